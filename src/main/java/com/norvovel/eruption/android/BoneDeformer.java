/*
 * Wraps a native bone deformer, created for a given vertex count and transform count, that holds
 * per-index transform ids with weights, a transform index map and a link to a TransformTree. Each
 * method forwards getNtvPointer() to a static native function and passes int status results to
 * throwEx, except getTransNum and getTransIndexMap, which return native results unchecked.
 */
package com.norvovel.eruption.android;

public final class BoneDeformer extends Object3D {
  /**
   * transIds and weights are parallel arrays sent together with num. getTransformAndWeights
   * returns nothing, so it fills caller-supplied arrays of the same shape.
   */
  public final void setTransformAndWeights( int index, short[] transIds, float[] weights, int num )
  {
    throwEx( NtvSetTransformAndWeights( getNtvPointer(), index, transIds, weights, num ) );
  }

  public final void getTransformAndWeights( int index, short[] transIds, float[] weights )
  {
    throwEx( NtvGetTransformAndWeights( getNtvPointer(), index, transIds, weights ) );
  }

  public final int getTransNum()
  {
    return NtvGetTransNum( getNtvPointer() );
  }

  public final short[] getTransIndexMap()
  {
    return NtvGetTransIndexMap( getNtvPointer() );
  }

  public final void setTransIndexMap( short[] trIxMap )
  {
    throwEx( NtvSetTransIndexMap( getNtvPointer(), trIxMap ) );
  }

  /**
   * A null tree is sent as pointer 0 instead of calling getNtvPointer() on it.
   */
  public final void couplingTransformTree( TransformTree tTree, int meshTix )
  {
    int tt_ptr = 0;

    if( tTree != null )
      tt_ptr = tTree.getNtvPointer();

    throwEx( NtvCouplingTransformTree( getNtvPointer(), tt_ptr, meshTix ) );
  }

  BoneDeformer(int ptr)
  {
    setNtvPointer( ptr );
  }

  /**
   * The creation result doubles as pointer and status; throwEx checks it before setNtvPointerNoRef
   * stores it.
   */
  public BoneDeformer(int vertNum, int transNum)
  {
    int ptr = NtvCreate( vertNum, transNum );
    throwEx( ptr );
    setNtvPointerNoRef( ptr );
  }

  private static native int NtvCreate(int vertNum, int transNum);
  private static native int NtvSetTransformAndWeights( int ptr, int index, short[] transIds, float[] weights, int num );
  private static native int NtvGetTransformAndWeights( int ptr, int index, short[] transIds, float[] weights );
  private static native int NtvGetTransNum( int ptr );
  private static native short[] NtvGetTransIndexMap( int ptr );
  private static native int NtvSetTransIndexMap( int ptr, short[] trIxMap );

  private static native int NtvCouplingTransformTree( int ptr, int tt_ptr, int meshTix );
}
