package com.norvovel.eruption.android;

/**
 * Trees that go around the parent-child relationship Transform 
 */
public final class TransformTree extends Animatable {

/**
 * Normal
 */
public static final int MCE_SCALE_TYPE_NORMAL = 0;
 /**
 * post
 */
public static final int MCE_SCALE_TYPE_POST = 1;
 /**
 * Local
 */
public static final int MCE_SCALE_TYPE_LOCAL = 2;
 /**
  * root
  */
public static final int MCE_TRANSFORMTREE_ROOT = -1;


    /**
     * Wraps a native handle obtained elsewhere, through setNtvPointer rather than the NoRef
     * variant used by the public constructor.
     */
    TransformTree(int ptr) {
        super.setNtvPointer(ptr);
    }
    
    /**
     * Creates TransformTree. 
     * @param numTree			number of transform matrix to control
     * @param scaleType		scale composite mode
     */
    public TransformTree (int numTree, int scaleType) {
        // numTree fixes how many matrices the tree controls. scaleType is one of the
        // MCE_SCALE_TYPE_* values. The status is checked before the pointer is stored.
        int ptr = NtvCreate(numTree, scaleType);
        throwEx(ptr);
        super.setNtvPointerNoRef(ptr);
    }

    /**
     * Recursively collects the scale factor of the parent and maintains the result as transform (origin + scale).
     * @param mIdx		origin transform matrix identifier
     * @param transform	calculation result of origin accumulation and scale accumulation
     * @exception IllegalArgumentException if the argument is null
     */
    public final void getToWorldTransform(int mIdx, Transform transform) {
        // The result is written into the caller's Transform. mIdx selects the starting matrix
        // within this tree.
        throwEx(NtvGetToWorldTransform(getNtvPointer(), mIdx, transform));
    }

    /**
     * Multiply transform of all targeted TransformTree.
     */
    public final void relatedMultiply() {
        throwEx(NtvRelatedMultiply(getNtvPointer()));
    }

    /**
     * Register parent-child relation of Transform Tree.
     * @param index				index of focused series
     * @param parentIdx			index of its parent series
     * @exception IndexOutOfBoundsException if the index parameter is incorrect.
     */
    public final void setParent(int index, int parentIdx) {
        // Parent links are registered one at a time. loopCheck reports whether the relations
        // registered so far form a cycle.
        throwEx(NtvSetParent(getNtvPointer(), index, parentIdx));
    }

    /**
     * Return the series identifier of the parent of the focused series.
     * @param index		index of focused series
     * @return		the series identifier of the parent of the focused series
     * @exception IndexOutOfBoundsException if the index parameter is incorrect.
     */
    public final int getParent(int index) {
        // The return value carries the parent index, so errors come back through Eruption.ex[0].
        // It must be cleared before the native call, or a code left by an earlier call would be
        // thrown again.
        Eruption.ex[0] = 0;
        int ret = NtvGetParent(getNtvPointer(), index, Eruption.ex);
		// The code is checked before ret is returned. When it is nonzero, the caller gets the
		// exception, not the index.
		throwEx(Eruption.ex[0]);
        return ret;
    }

    /**
     * Set a transform to specified index
     * @param index			index
     * @param source			transform of specified index
     * @exception IndexOutOfBoundsException if the index parameter is incorrect.
     * @exception IllegalArgumentException if the transform parameter is null.
     */
    public final void setTransform(int index, Transform source) {
        throwEx(NtvSetTransform(getNtvPointer(), index, source));
    }

    /**
     * Return number of the internally possessed TransformTree.
     * @return number of the internally possessed TransformTree
     */
    public final int getNumTransform() {
        // The count is returned as is, with no status check.
        return NtvGetNumTransform(getNtvPointer());
    }

    /**
     * Return a transform at the specified index
     * @param index			index
     * @param destination	transform of specified index
     * @exception IndexOutOfBoundsException if the index parameter is incorrect.
     * @exception IllegalArgumentException if the destination parameter is null.
     */
    public final void getTransform(int index, Transform destination) {
        throwEx(NtvGetTransform(getNtvPointer(), index, destination));
    }

    /**
     * Set a identity transform at the specified index<br>
     * *Scale is unaffected.
     * @param index			index
     * @exception IndexOutOfBoundsException if the index parameter is incorrect.
     */
    public final void setIdentity(int index) {
        throwEx(NtvSetIdentity(getNtvPointer(), index));
    }

    /**
     * Set a translate to a transform at the specified index<br>
     * *Scale and rotate are unaffected.
     * @param index			index
     * @param translate	translate
     * @exception IndexOutOfBoundsException if the index parameter is incorrect.
     * @exception IllegalArgumentException if the translate parameter is null.
     */
    public final void setTranslate(int index, Vector3D translate) {
        throwEx(NtvSetTranslate(getNtvPointer(), index, translate));
    }

    /**
     * Convert euler rotate to quaternion,<br>
     * and set a rotate matrix to transform at the specified index<br>
     * *Scale and translate are unaffected.
     * @param index		index
     * @param order		euler order
     * @param angle		angle(degree)
     * @exception IndexOutOfBoundsException if the index parameter is incorrect.
     * @exception IllegalArgumentException if the angle parameter is null.
     */
    public final void setRotateEuler(int index, int order, Vector3D angle) {
        // The angle is in degrees, unlike Transform.setRotate, which takes radians. Only rotation
        // is replaced; scale and translate stay.
        throwEx(NtvSetRotateEuler(getNtvPointer(), index, order, angle));
    }

    /**
     * Multiply vector3d to transform at the specified number.<br>
     * *Rotate is unaffected.
     * @param index			index
     * @param scale			scaling vector
     * @exception IndexOutOfBoundsException if the index parameter is incorrect.
     * @exception IllegalArgumentException if the scale parameter is null.
     */
    public final void mulScale(int index, Vector3D scale) {
        throwEx(NtvMulScale(getNtvPointer(), index, scale));
    }

    /**
     * Recursively generate relation for own parent and compare own indices, and return whether they are linked properly or not.<br>
     * *Scale is unaffected.
     * @return (true if there is no loop in the relation, false otherwise)
     */
    public final boolean loopCheck() {
        // The boolean is returned directly. No error status is checked on this path.
        return NtvLoopCheck(getNtvPointer());
    }
    /**
     * initialize the transform indicated from all own index<br>
     * *The target is only local scale matrix.
     */
    public final void reset() {
        throwEx(NtvReset(getNtvPointer()));
    }

    /**
     * Initialize the transform at the specified index<br>
     * *Scale is unaffected.
     * @param index		index of target
     * @exception IndexOutOfBoundsException if the index parameter is incorrect.
     */
    public final void reset(int index) {
        // This overload resets one index and keeps its scale. The no-argument reset targets only
        // the local scale matrices.
        throwEx(NtvReset_i(getNtvPointer(), index));
    }

    /**
     * Solve Inverse Kinematics
     * @param endIdx			The parent index of the series that corresponds to the edge
     * @param traceBackNum	The number of the series that will be used for the calculation tracing the parent from the edge
     * @param goalPosition	In world coordinates, target position
     * @param isDamping		true for damping angle calculation, false for normal calculation
     * @param loopNum			number of repeated calculations
     * @return	process completion (true if operation completed, false otherwise)
     */
    public final boolean solveIK(int endIdx, int traceBackNum, Vector3D goalPosition, boolean isDamping, int loopNum) {
        // Same error channel as getParent. The boolean result is needed for the
        // completed/not-completed answer, so the native status goes through the cleared
        // Eruption.ex slot.
        Eruption.ex[0] = 0;
    	boolean ret = NtvSolveIK(getNtvPointer(), endIdx, traceBackNum, goalPosition, isDamping, loopNum, Eruption.ex);
		throwEx(Eruption.ex[0]);
		// false means the solve did not complete. Errors are reported only through the exception
		// above.
		return ret;
    }

    /**
     * set restriction angle at the limit rotation (inverse kinematics)
     * @param index		index of the transform to set the restriction angle
     * @param minAngle	lower limit of restriction angle(degree)
     * @param maxAngle	upper limit of restriction angle(degree)
     * @exception IndexOutOfBoundsException if the index parameter is incorrect.
     */
    public final void setRestrictionAngle(int index, Vector3D minAngle, Vector3D maxAngle) {
        // Both limits are in degrees and apply to the matrix at index.
        throwEx(NtvSetRestrictionAngle(getNtvPointer(), index, minAngle, maxAngle));
    }

    /**
     * set damping angle at the rotation (inverse kinematics)
     * @param index		index of the transform to set the damping angle
     * @param angle		damping angle(degree)
     * @exception IndexOutOfBoundsException if the index parameter is incorrect.
     */
    public final void setDampingAngle(int index, float angle) {
        // The damping angle is in degrees. It only matters when solveIK is called with isDamping
        // true.
        throwEx(NtvSetDampingAngle(getNtvPointer(), index, angle));
    }

    // ---  Native Method ---------
    private static native int NtvCreate(int size, int scaleType);
    private static native int NtvGetToWorldTransform(int nativeRef, int index, Object dstMatRef);
    private static native int NtvRelatedMultiply(int nativeRef);
    private static native int NtvSetParent(int nativeRef, int index, int parentIdx);
    private static native int NtvGetParent(int nativeRef, int index, int[] ex);
    private static native int NtvSetTransform(int nativeRef, int index, Object srcMatRef);
    private static native int NtvGetNumTransform(int nativeRef);
    private static native int NtvGetTransform(int nativeRef, int index, Object dstMatRef);
    private static native int NtvSetIdentity(int nativeRef, int index);
    private static native int NtvSetTranslate(int nativeRef, int index, Object translateVecRef);
    private static native int NtvSetRotateEuler(int nativeRef, int index, int eulerOrder, Object eulerVecRef);
    private static native int NtvMulScale(int nativeRef, int index, Object mulScaleVecRef);
    private static native boolean NtvLoopCheck(int nativeRef);
    private static native int NtvReset(int nativeRef);
    private static native int NtvReset_i(int nativeRef, int index);
    private static native boolean NtvSolveIK(int nativeRef, int endIdx, int traceBackNum, Object goalPosVecRef, boolean doesDamping, int loopNum, int[] ex);
    private static native int NtvSetRestrictionAngle(int nativeRef, int index, Object minAngleVecRef, Object maxAngleVecRef);
    private static native int NtvSetDampingAngle(int nativeRef, int index, float dampingAngle);
}
