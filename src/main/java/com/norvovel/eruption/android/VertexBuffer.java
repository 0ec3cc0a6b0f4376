/*
 * Wraps a native vertex buffer held as two integer handles: the object pointer kept through
 * Object3D, and a separate info handle in ptr_info that only the array-view and update calls use.
 * Each accessor forwards to a static native method and passes the returned status to throwEx.
 * Calls that also return a value get their status through the shared Eruption.ex slot, which is
 * cleared first. A buffer adopts a native pointer in the package constructor or gets one from
 * NtvCreate in the public one, and dispose releases the object before the info handle.
 */
package com.norvovel.eruption.android;

public final class VertexBuffer extends Object3D {
	public static final int MCE_COORDTYPE_COORD = 0;
	public static final int MCE_COORDTYPE_INT = 2;
	public static final int MCE_COORDTYPE_SHORT = 3;
	/**
	 * Component flags are single bits (0x01 through 0x80, then 0x100000, 0x200000 and 0x1000000),
	 * so they can be OR-ed together; for example MCE_POSITION | MCE_COLOR gives 0x11.
	 */
	public static final int MCE_POSITION = 0x01;
	public static final int MCE_NORMAL = 0x02;
	public static final int MCE_BINORMAL = 0x04;
	public static final int MCE_TANGENT = 0x08;
	public static final int MCE_COLOR = 0x10;
	public static final int MCE_TEXTURE2D_0 = 0x20;
	public static final int MCE_TEXTURE2D_1 = 0x40;
	public static final int MCE_SPRITE = 0x80;
	public static final int MCE_TEXTURECOORDF_0 = 0x100000;
	public static final int MCE_TEXTURECOORDF_1 = 0x200000;
	public static final int MCE_SPRITE_PER_OBJ = 0x1000000;
	/**
	 * Native info handle filled in by NtvInitInfo or NtvCreate; only NtvGetVerticesArray and
	 * NtvUpdateVertices receive it, and dispose sets it back to 0.
	 */
	private int ptr_info = 0;

	/**
	 * Adopts an existing native object: the info handle is fetched through a one-element out array
	 * and its status passed to throwEx before the pointer is stored with setNtvPointer.
	 */
	VertexBuffer(int ptr) {
		int[] res = new int[1];
		throwEx(NtvInitInfo(res));
		
		ptr_info = res[0];
		setNtvPointer(ptr);
	}
	
	public final void dispose()
	{
		// ptr stays 0 when getNtvPointer throws IllegalStateException, and then dispose makes no
		// native call at all.
		int ptr = 0;
		try
		{
			ptr = getNtvPointer();
		}
		catch(IllegalStateException e){}
		if(ptr != 0)
		{	
			// The object is released through Object3D first and the info handle second; after
			// ptr_info is cleared, later calls that take it receive 0 rather than the released
			// handle.
			super.dispose();
			NtvFinalize(ptr_info);
			ptr_info = 0;
		}
	}
	public final int getVerticesComponentNum(int component_flag) {
		// Eruption.ex is a static one-element array shared by every wrapper that returns a value,
		// so it is zeroed just before the native call and read just after; without the reset an
		// old nonzero code would be reported here.
		Eruption.ex[0] = 0;
		int _ret = NtvGetVerticesComponentNum(getNtvPointer(),component_flag,Eruption.ex);
		throwEx(Eruption.ex[0]);
		return _ret;
	}
	public final int getVerticesComponentType(int component_flag) {
		Eruption.ex[0] = 0;
		int _ret = NtvGetVerticesComponentType(getNtvPointer(),component_flag,Eruption.ex);
		throwEx(Eruption.ex[0]);
		return _ret;
	}
	public final void setVertices(int component_flag, int scalenum, float[] data, int offset, int vtxnum) {
		// The float, byte and short overloads each map to their own native suffix (_c, _b, _s) and
		// read or fill data from offset for vtxnum vertices, with the returned status going
		// straight to throwEx.
		throwEx(NtvSetVertices_c(getNtvPointer(),component_flag,scalenum,data,offset,vtxnum));
	}
	public final void getVertices(int component_flag, int scalenum, float[] data, int offset, int vtxnum) {
		throwEx(NtvGetVertices_c(getNtvPointer(),component_flag,scalenum,data,offset,vtxnum));
	}
	public final void setVertices(int component_flag, int scalenum, byte[] data, int offset, int vtxnum) {
		throwEx(NtvSetVertices_b(getNtvPointer(),component_flag,scalenum,data,offset,vtxnum));
	}
	public final void getVertices(int component_flag, int scalenum, byte[] data, int offset, int vtxnum) {
		throwEx(NtvGetVertices_b(getNtvPointer(),component_flag,scalenum,data,offset,vtxnum));
	}
	public final void setVertices(int component_flag, int scalenum, short[] data, int offset, int vtxnum) {
		throwEx(NtvSetVertices_s(getNtvPointer(),component_flag,scalenum,data,offset,vtxnum));
	}
	public final void getVertices(int component_flag, int scalenum, short[] data, int offset, int vtxnum) {
		throwEx(NtvGetVertices_s(getNtvPointer(),component_flag,scalenum,data,offset,vtxnum));
	}
	public final Object getVerticesArray(int component_flag) {
		Eruption.ex[0] = 0;
		// Unlike the other getters this also passes ptr_info; updateVertices is the only other
		// call that does.
		Object _ret = NtvGetVerticesArray(getNtvPointer(),component_flag,ptr_info,Eruption.ex);
		throwEx(Eruption.ex[0]);
		return _ret;
	}
	public final void updateVertices(int component_flag) {
		throwEx(NtvUpdateVertices(getNtvPointer(),component_flag,ptr_info));
	}
	public final void setTexCoordScale(int index,float scale,float[] offset) {
		throwEx(NtvSetTexCoordScale(getNtvPointer(),index,scale,offset));
	}
	public final void getTexCoordScale(int index,float[] rets) {
		throwEx(NtvGetTexCoordScale(getNtvPointer(),index,rets));
	}
	public final int getParams()
	{
		// getParams and getMaxVerticesNum return the native value directly, with no status check.
		return NtvGetParams(getNtvPointer());
	}
	public final int getMaxVerticesNum()
	{
		return NtvGetMaxVerticesNum(getNtvPointer());
	}
	public final int getVerticesNum(int idx) {
		Eruption.ex[0] = 0;
		int _ret = NtvGetVerticesNum(getNtvPointer(),idx,Eruption.ex);
		throwEx(Eruption.ex[0]);
		return _ret;
	}
	public final void multiVertexColors(float a, float r, float g, float b) {
		throwEx(NtvMultiVertexColors(getNtvPointer(),a,r,g,b));
	}
	public final boolean pick(IndexBuffer idx, Vector3D org, Vector3D dir, IntersectionAttributes attr, int face_mode, boolean multi_pick, Transform transform) {
		// A null index buffer or attribute object reaches native code as handle 0, while org, dir
		// and transform are passed as objects unchanged.
		int idx_ptr = 0;
		int attr_ptr = 0;

		if(idx != null){
			idx_ptr = idx.getNtvPointer();
		}
		if(attr != null){
			attr_ptr = attr.getNtvPointer();
		}
		Eruption.ex[0] =0;
		boolean _ret = NtvPick(getNtvPointer(),idx_ptr, org, dir, attr_ptr, face_mode, multi_pick, transform,Eruption.ex);
		throwEx(Eruption.ex[0]);
		return _ret;
	}
	public final boolean pick(IndexBuffer idx, Graphics3D g3d,int x, int y,  IntersectionAttributes attr, int face_mode, boolean multi_pick, Transform transform) {
		// Same pattern as the ray pick, but with screen point x, y and g3d instead of org and dir;
		// a null idx, g3d or attr becomes handle 0.
		int idx_ptr = 0;
		int g3d_ptr = 0;
		int attr_ptr = 0;

		if(idx != null){
			idx_ptr = idx.getNtvPointer();
		}
		if(g3d != null){
			g3d_ptr = g3d.getNtvPointer();
		}
		if(attr != null){
			attr_ptr = attr.getNtvPointer();
		}
		Eruption.ex[0] =0;
		boolean _ret = NtvPick_2d(getNtvPointer(),idx_ptr, g3d_ptr, x, y, attr_ptr, face_mode, multi_pick, transform,Eruption.ex);
		throwEx(Eruption.ex[0]);
		return _ret;
	}
	/**
	 * The BufferPool argument is not used; objparams and max_vertices go unchanged to the direct
	 * constructor.
	 */
	@SuppressWarnings("unused")
	public VertexBuffer(BufferPool bp,int objparams, int max_vertices) 
	{
		this(objparams, max_vertices);		
	}
	/**
	 * 普通はpoolを使って作成する
	 * アドバンス用のコンストラクタ
	 */
	@SuppressWarnings("unused")
	public VertexBuffer(int objparams, int max_vertices) 
	{
		int[] res = new int[1];
		// NtvCreate returns the new pointer and writes the info handle to res[0]; the return value
		// goes through throwEx and is then stored with setNtvPointerNoRef, not setNtvPointer as in
		// the package constructor.
		int ptr = NtvCreate(objparams, max_vertices, res);
		throwEx(ptr);
		
		ptr_info = res[0];
		setNtvPointerNoRef(ptr);
	}
	/**
	 * Every native here is static and takes the object pointer first, so each wrapper reads
	 * getNtvPointer at call time.
	 */
	private static native int NtvInitInfo(int[] ret);
	private static native void NtvFinalize(int ret);
	private static native int NtvCreate(int objparams, int max_vertices, int[] ret);
	private static native int NtvGetMaxVerticesNum(int ptr);
	private static native int NtvGetParams(int ptr);
	private static native int NtvGetVerticesComponentNum(int ptr,int component_flag, int[] ret);
	private static native int NtvGetVerticesComponentType(int ptr,int component_flag, int[] ret);
	private static native int NtvSetVertices_c(int ptr,int component_flag,int scalenum,float[] data, int offset, int vtxnum);
	private static native int NtvGetVertices_c(int ptr,int component_flag,int scalenum,float[] data, int offset, int vtxnum);
	private static native int NtvSetVertices_b(int ptr,int component_flag,int scalenum,byte[] data, int offset, int vtxnum);
	private static native int NtvGetVertices_b(int ptr,int component_flag,int scalenum,byte[] data, int offset, int vtxnum);
	private static native int NtvSetVertices_s(int ptr,int component_flag,int scalenum,short[] data, int offset, int vtxnum);
	private static native int NtvGetVertices_s(int ptr,int component_flag,int scalenum,short[] data, int offset, int vtxnum);
	private static native Object NtvGetVerticesArray(int ptr,int component_flag, int ptr_vb_info,int[] ret);
	private static native int NtvUpdateVertices(int ptr,int component_flag, int ptr_vb_info);
	private static native int NtvSetTexCoordScale(int ptr,int index,float scale,float[] offset);
	private static native int NtvGetTexCoordScale(int ptr,int index,float[] rets);
	private static native int NtvGetVerticesNum(int ptr,int idx, int[] ret);
	private static native int NtvMultiVertexColors(int ptr,float a, float r, float g, float b);
	private static native boolean NtvPick(int ptr,int idx, Object org, Object dir, int attr, int face_mode, boolean multi_pick, Object transform, int[] ret);
	private static native boolean NtvPick_2d(int ptr,int idx,int g3d, int x, int y, int attr, int face_mode, boolean multi_pick, Object transform, int[] ret);

}
