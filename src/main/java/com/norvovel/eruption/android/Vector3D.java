package com.norvovel.eruption.android;

/**
 * Vector(to be as an array of 3 floats)
 */
public final class Vector3D {
	/**
	 * 0 means no native vector: either creation failed or dispose() has run.
	 */
	private int ptr = 0;
	/**
	 * Creates a null vector
	 */
	public Vector3D() {
	    int ptr = NtvCreate();
	    Object3D.throwEx(ptr);
	    this.ptr = ptr;
	}
	/**
	 * Creates a element with the delivered element of vector
	 * @param x 	x element
	 * @param y 	y element
	 * @param z 	z element
	 */
	public Vector3D(float x, float y, float z) {
	    int ptr = NtvCreate();
	    Object3D.throwEx(ptr);
	    this.ptr = ptr;
	    // NtvSet returns nothing, so there is no status to check after creation.
	    NtvSet(ptr, x, y, z);
	}
	/**
	 * Creates a vector transferring data from the delivered vector
	 * @param source		param vectors
	 * @exception IllegalArgumentException if the argument is null
	 */
	public Vector3D(Vector3D source) {
	    int ptr = NtvCreate();
	    Object3D.throwEx(ptr);
	    this.ptr = ptr;
	    // The null check runs after the native vector is allocated and stored. If it throws,
	    // finalize can still release that vector.
	    if (source == null) Object3D.throwEx(2);
	    Object3D.throwEx(NtvSet_v(ptr, source));
	}

	/**
	 * Release this object
	 */
	public final void dispose() {
		// Clearing ptr keeps a later finalize or a repeated dispose from releasing the native
		// vector twice.
		if (ptr != 0) {
			NtvFinalize(ptr);
			ptr = 0;
		}
	}
	@Override
	protected void finalize() throws Throwable {
		try {
			dispose();
		} finally {
			super.finalize();
		}
	}


	/**
	 * All methods take the handle from here, so use after dispose raises code 4 instead of passing
	 * 0 to native code.
	 */
	final int getNtvPointer() {
		if (ptr == 0) {
			// already disposed
			Object3D.throwEx(4);
		}
		return ptr;
	}

	/**
	 * Returns the x element
	 * @return x element
	 */
	public final float getX() {
		return NtvGetX(getNtvPointer());
	}
	/**
	 * Returns the y element
	 * @return y element
	 */
	public final float getY() {
		return NtvGetY(getNtvPointer());
	}
	/**
	 * Returns the z element
	 * @return z element
	 */
	public final float getZ() {
		return NtvGetZ(getNtvPointer());
	}
	/**
	 * The sum of the delivered vector, and then sets the results to its own vector
	 * @param v1		The first vector of the sum
	 * @param v2		The second vector of the sum
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void add(Vector3D v1, Vector3D v2) {
		// Nulls are rejected in Java because the status NtvAdd returns is discarded here.
		if (v1 == null || v2 == null) Object3D.throwEx(2);
		NtvAdd(getNtvPointer(), v1, v2);
	}

	/**
	 * The difference of the delivered vector, and then sets the results to its own vector
	 * @param v1		The first vector of the difference
	 * @param v2		The second vector of the difference
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void sub(Vector3D v1, Vector3D v2) {
		// The status from NtvSub is discarded, so the null check here is the only argument check.
		if (v1 == null || v2 == null) Object3D.throwEx(2);
		NtvSub(getNtvPointer(), v1, v2);
	}

	/**
	 * Multiplies the delivered vector and the delivered value and sets the result to its own vector
	 * @param v				param vector
	 * @param n				param values
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void mul(Vector3D v, float n) {
		// The status from NtvMul is discarded; nulls are caught only by this check.
		if (v == null) Object3D.throwEx(2);
		NtvMul(getNtvPointer(), v, n);
	}

	/**
	 * Set elements
	 * @param x 	x element
	 * @param y 	y element
	 * @param z 	z element
	 */
	public final void set(float x, float y, float z) {
		NtvSet(getNtvPointer(), x, y, z);
	}

	/**
	 * Set elements
	 * @param source		source vectors
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void set(Vector3D source) {
		// Nulls are rejected here, and the native status is also checked.
		if (source == null) Object3D.throwEx(2);
		Object3D.throwEx(NtvSet_v(getNtvPointer(), source));
	}

	/**
	 * Inner product of delivered vectors
	 * @param v				vectors to be inner product with its own vectors
	 * @exception IllegalArgumentException if the argument is null
	 * @return inner product volume
	 */
	public final float dot(Vector3D v) {
		// The native call returns the product, not a status, so a null has to be caught before it.
		if (v == null) Object3D.throwEx(2);
		return NtvDot(getNtvPointer(), v);
	}

	/**
	 * The set of its own vectors and external products, and then sets the results back to its own vectors
	 * @param v				Vectors to take the outer product with its own vectors
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void cross(Vector3D v) {
		if (v == null) Object3D.throwEx(2);
		// The result replaces this vector. Use the two-argument cross to keep both inputs.
		NtvCross(getNtvPointer(), v);
	}

	/**
	 * Sets vectors taking the outer product of the two-delivered vectors to its own vectors
	 * @param u		1st vectors of outer product
	 * @param v		2nd vectors of outer product
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void cross(Vector3D u, Vector3D v) {
		if (v == null || u == null) Object3D.throwEx(2);
		NtvCross2(getNtvPointer(), u, v);
	}

	/**
	 * Normalize vectors so that the length of vectors will be set to 1
	 * @param source		of target of normalization vector
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void normalize(Vector3D source) {
		if (source == null) Object3D.throwEx(2);
		NtvNormalize(getNtvPointer(), source);
	}

	/**
	 * The distance between its own vectors and the delivered vectors
	 * @param v				2nd vectors for distance calculation
	 * @exception IllegalArgumentException if the argument is null
	 * @return distance between vectors
	 */
	public final float distance(Vector3D v) {
		if (v == null) Object3D.throwEx(2);
		return NtvDistance(getNtvPointer(), v);
	}

	/**
	 * Calculates the length of the axis of the delivered values
	 * @param x 	x element
	 * @param y 	y element
	 * @param z 	z element
	 * @return length of the vector of the delivered axis value
	 */
	public static final float length(float x, float y, float z) {
		// This is computed in float. For example, (3, 4, 0) gives sqrt(9 + 16 + 0) = 5. A
		// component above about 1.8e19 squares past Float.MAX_VALUE, and the result becomes
		// Infinity.
		return Util3D.sqrt(x * x + y * y + z * z);
	}
	
	/**
	 * These natives are instance methods, unlike the static ones in Transform, but they still take
	 * the handle explicitly.
	 */
	private native int NtvCreate();
	private native void NtvFinalize(int ptr);

	private native float NtvGetX(int nativeRef);
	private native float NtvGetY(int nativeRef);
	private native float NtvGetZ(int nativeRef);
	private native int NtvAdd(int nativeRef,
			Object v1, Object v2);	
	private native int NtvSub(int nativeRef,
			Object v1, Object v2);	
	private native int NtvMul(int nativeRef,
			Object v1, float n);	
	private native void NtvSet(int nativeRef,
			float x, float y, float z);	
	private native int NtvSet_v(int nativeRef,
			Object v);	
	private native float NtvDot(int nativeRef,
			Object v);	
	private native void NtvCross(int nativeRef,
			Object v);	
	private native void NtvCross2(int nativeRef,
			Object v1, Object v2);		
	private native void NtvNormalize(int nativeRef,
			Object v);	
	private native float NtvDistance(int nativeRef,
			Object v);	
	}
