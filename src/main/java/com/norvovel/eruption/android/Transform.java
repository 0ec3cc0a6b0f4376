package com.norvovel.eruption.android;

/**
 * Spatial Transformation Matrix
 */
public final class Transform {
	/**
	 *  Rotation element X, Y, Z
	 */
	public static final int MCE_ROTATE_EULER_XYZ = 0;
	/**
	 *  Rotation element X, Z, Y 
	 */
	public static final int MCE_ROTATE_EULER_XZY = 1;
	/**
	 *  Rotation element Y, X, Z 
	 */
	public static final int MCE_ROTATE_EULER_YXZ = 2;
	/**
	 * Rotation element Y, Z, X
	 */
	public static final int MCE_ROTATE_EULER_YZX = 3;
	/**
	 * Rotation element Z, X, Y
	 */
	public static final int MCE_ROTATE_EULER_ZXY = 4;
	/**
	 * Rotation element Z, Y, X
	 */
	public static final int MCE_ROTATE_EULER_ZYX = 5;
	
	/**
	 * 0 means no native matrix: either creation failed or dispose() has run. getNtvPointer raises
	 * code 4 in that state.
	 */
	private int ptr = 0;
	/**
	 * Creates Transform
	 */
	public Transform() {
	    // This local shadows the field. The field is assigned only after throwEx has accepted the
	    // value, so a failed create leaves it at 0.
	    int ptr = NtvCreate();
	    Object3D.throwEx(ptr);
	    this.ptr = ptr;
	}

	/**
	 * Creates Transform
	 * @param source		An array of floats with 12 elements
	 * @exception IllegalArgumentException if the argument is null
	 */
	public Transform(float[] source) {
	    int ptr = NtvCreate();
	    Object3D.throwEx(ptr);
	    this.ptr = ptr;
	    // The native matrix is already allocated and stored when this can throw, so finalize can
	    // still release it. The source array is read as 3 rows x 4 columns = 12 floats.
	    Object3D.throwEx(NtvSet(ptr, source));
	}

	/**
	 * Release this object
	 */
	public final void dispose() {
		// Clearing ptr makes dispose idempotent. A second call, or finalize after an explicit
		// dispose, does not release the native matrix twice.
		if (ptr != 0) {
			NtvFinalize(ptr);
			ptr = 0;
		}
	}

	@Override
	protected void finalize() throws Throwable {
		// The finally block ensures super.finalize runs even if dispose throws.
		try {
			dispose();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Every public method takes the handle from here, so using the object after dispose raises
	 * code 4 instead of handing 0 to native code.
	 */
	final int getNtvPointer() {
		if (ptr == 0) {
			// already disposed
			Object3D.throwEx(4);
		}
		return ptr;
	}

	/**
	 * Set Spatial Transformation Matrix 
	 * @param source		An array of floats with 12 elements
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void set(float[] source) {
		Object3D.throwEx(NtvSet(getNtvPointer(), source));
	}
	/**
	 * Get contents of Spatial Transformation Matrix 
	 * @param matrix		Conversion target Spatial Transformation Matrix
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void get(float[] matrix) {
		// The caller's array is filled in place and must hold 12 floats (3x4).
		Object3D.throwEx(NtvGet(getNtvPointer(), matrix));
	}

	/**
	 * Sets the contents of the Spatial Transformation Matrix to a basic single matrix. 
	 */
	public final void setIdentity() {
		// This native returns nothing, so there is no status to check.
		NtvSetIdentity(getNtvPointer());
	}

	/**
	 * Transfers data from the space conversion matrix that is specified in the argument
	 * @param source		param space conversion matrices
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void copy(Transform source) {
		// The Transform object itself is passed, not its handle. A null source is left to the
		// native side to report.
		Object3D.throwEx(NtvCopy(getNtvPointer(), source));
	}
	/**
	 * Multiplies its own Spatial Transformation Matrix to the delivered matrix and saves it to its own matrix
	 * @param matrix		Spatial Transformation Matrix to be multiplied
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void multiply(Transform matrix) {
		Object3D.throwEx(NtvMultiply(getNtvPointer(), matrix));
	}

	/**
	 * Multiplies the 1st and the 2nd matrices and sets it to its own Spatial Transformation Matrix
	 * @param matrix1		The first matrix to be multiplied
	 * @param matrix2		The second matrix to be multiplied
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void multiply(Transform matrix1, Transform matrix2) {
		Object3D.throwEx(NtvMultiply2(getNtvPointer(), matrix1, matrix2));
	}
	/**
	 * Sets the amount of parallel movement to its own Spatial Transformation Matrix
	 * @param x				x element
	 * @param y				y element
	 * @param z				z element
	 */
	public final void setTranslate(float x, float y, float z) {
		// The float overload has no status to check. Only the Vector3D overload can report a null
		// argument.
		NtvSetTranslate(getNtvPointer(), x, y, z);
	}
	/**
	 * Sets the amount of parallel movement to its own Spatial Transformation Matrix
	 * @param translate		The amount of parallel movement
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void setTranslate(Vector3D translate) {
		Object3D.throwEx(NtvSetTranslate_v(getNtvPointer(), translate));
	}
	/**
	 *  Sets the scaling ratio to its own Spatial Transformation Matrix
	 * @param x				x element
	 * @param y				y element
	 * @param z				z element
	 */
	public final void setScale(float x, float y, float z) {
		// As with setTranslate, only the Vector3D overload returns a status.
		NtvSetScale(getNtvPointer(), x, y, z);
	}
	/**
	 * Sets the scaling ratio to its own Spatial Transformation Matrix
	 * @param scale			scaling ratio
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void setScale(Vector3D scale) {
		Object3D.throwEx(NtvSetScale_v(getNtvPointer(), scale));
	}
	/**
	 * Sets the amount of rotation around the axis specified as in the argument to its own Spatial Transformation Matrix
	 * @param axis			Rotaing axis
	 * @param radian			rotation angle
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void setRotate(Vector3D axis, float radian) {
		// The angle is in radians here. TransformTree's rotation and restriction setters take
		// degrees.
		Object3D.throwEx(NtvSetRotate(getNtvPointer(), axis, radian));
	}
	/**
	 * Convert the Euler angle delivered as in the argument to the rotation matrix
	 * @param type			Euler angle type
	 * @param angle			Euler angle
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void setRotateEuler(int type, Vector3D angle) {
		Object3D.throwEx(NtvSetRotateEuler(getNtvPointer(), type, angle));
	}
	/**
	 * Multiply the Spatial Transformation Matrix and the delivered Vector3D.
	 * @param position 	The supplied Vector3D. The product obtained will be input as in the argument. 
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void transPosition(Vector3D position) {
		// The result overwrites the given vector. Use the two-argument overload to keep the input
		// unchanged.
		Object3D.throwEx(NtvTransPosition_v(getNtvPointer(), position));
	}
	/**
	 * Multiply the Spatial Transformation Matrix and the delivered Vector3D.
	 * @param position 	Supplied Vector3D
	 * @param tansedPosition 	Product of Spatial Transformation Matrix and supplied Vector3D.
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void transPosition(Vector3D position, Vector3D tansedPosition) {
		Object3D.throwEx(NtvTransPosition_v2(getNtvPointer(), position, tansedPosition));
	}
	
	/**
	 * The inverse matrix of the delivered matrix sets it to its own matrix
	 * @param source		The original matrix to find the inverse matrix
	 */
	public final void setInvert(Transform source) {
		Object3D.throwEx(NtvSetInvert(getNtvPointer(), source));
	}
	/**
	 *  The transposed matrix of the delivered matrix sets it to its own matrix
	 * @param source		param matrix to be transposed matrix
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void setTranspose(Transform source) {
		Object3D.throwEx(NtvSetTranspose(getNtvPointer(), source));
	}

	private static native int NtvCreate();
	private static native void NtvFinalize(int ptr);
	
	private static native int NtvSet(int nativeRef,
			float[] matrix3x4);	
	private static native int NtvGet(int nativeRef,
			float[] matrix3x4);	
	private static native void NtvSetIdentity(int nativeRef);
	private static native int NtvCopy(int nativeRef,
			Object source);
	private static native int NtvMultiply(int nativeRef,
			Object matrix);
	private static native int NtvMultiply2(int nativeRef,
			Object matrix1, Object matrix2);
	private static native void NtvSetTranslate(int nativeRef,
			float x, float y, float z);
	private static native int NtvSetTranslate_v(int nativeRef,
			Object translate);
	private static native void NtvSetScale(int nativeRef,
			float x, float y, float z);
	private static native int NtvSetScale_v(int nativeRef,
			Object scale);
	private static native int NtvSetRotate(int nativeRef,
			Object axis, float radian);
	private static native int NtvSetRotateEuler(int nativeRef,
			int type, Object angle);
	private static native int NtvTransPosition_v(int nativeRef,
			Object position);
	private static native int NtvTransPosition_v2(int nativeRef,
			Object position, Object tansedPosition);
	private static native int NtvSetInvert(int nativeRef,
			Object source);
	private static native int NtvSetTranspose(int nativeRef,
			Object source);
}
