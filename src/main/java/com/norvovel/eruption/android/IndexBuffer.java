/*
 * Wraps a native index buffer that is reached through an int handle kept by the Object3D base
 * class. Each method passes that handle to a static native routine. A routine that can fail
 * returns an int that goes through throwEx, and constructors use the same path for the new handle.
 * A handle must be stored before any other call, since every method reads it back with
 * getNtvPointer. getUserData returns a value, so it reports its status through the shared
 * Eruption.ex slot instead.
 */
package com.norvovel.eruption.android;

public final class IndexBuffer extends Object3D {
	public final static int MCE_POINTS = 1;
	public final static int MCE_LINES = 2;
	public final static int MCE_LINE_STRIP = 3;
	public final static int MCE_TRIANGLES = 4;
	public final static int MCE_TRIANGLE_STRIP = 5;
	public final static int MCE_TRIANGLE_FAN = 6;
	public final static int MCE_SPRITES = 7;

	/**
	 * The native create call returns either a handle or a failure code in one int, so throwEx sees
	 * the result before it is stored with setNtvPointerNoRef.
	 */
	public IndexBuffer(int priSize, int idxSize) {
		int ptr = NtvCreate_e(priSize, idxSize);
		throwEx(ptr);
		setNtvPointerNoRef(ptr);
	}
	public IndexBuffer(int priSize) {
		// Delegates with a null pool to the BufferPool constructor, which never uses the pool.
		this(null, priSize);
	}
	public IndexBuffer(BufferPool bp, int priSize, int idxSize) {
		// The pool is ignored, so this builds the same buffer as the two-size constructor.
		this(priSize, idxSize);
	}
	public IndexBuffer(BufferPool bp, int priSize) {
		// In local mode no native object is created: the int argument itself is stored as the
		// handle through setNtvPointer.
		if (Eruption.isLocal()) {
			setNtvPointer(priSize);
		} else {
			int ptr = NtvCreate_i(priSize);
			throwEx(ptr);
			setNtvPointerNoRef(ptr);
		}
	}
	public final void set(int ptot, int[] priArray, short[] idxArray) {
		throwEx(NtvSet_e(getNtvPointer(), ptot, priArray, idxArray));
	}
	public final void set(int pidx, int pnum, int[] pinfo) {
		throwEx(NtvSet_i(getNtvPointer(), pidx, pnum, pinfo));
	}
	public final void fix() {
		throwEx(NtvFix(getNtvPointer()));
	}
	public final boolean isFix() {
		return NtvIsFix(getNtvPointer());
	}
	public final int getIndexLengths(int[] priArray) {
		return NtvGetIndexLengths(getNtvPointer(), priArray);
	}
	public final boolean isConvertStrip() {
		return NtvIsConvertStrip(getNtvPointer());
	}
	public final int getIndices(short[] idxP) {
		return NtvGetIndices(getNtvPointer(), idxP);
	}
	public final int getPolygonCount() {
		return NtvGetPolygonCount(getNtvPointer());
	}
	public final int getIndexType() {
		return NtvGetIndexType(getNtvPointer());
	}
	public final void setUserData(int idx, int[] dst, int align, int num) {
		throwEx(NtvSetUserData(getNtvPointer(), idx, dst, align, num));
	}
	public final int getUserData(int idx) {
		// Eruption.ex is a shared one-element status slot; clearing it first keeps a code left by
		// an earlier call from being reported here.
		Eruption.ex[0] = 0;
		int ret = NtvGetUserData(getNtvPointer(), idx, Eruption.ex);
		throwEx(Eruption.ex[0]);
		return ret;
	}

	public final void setAppearance(Appearance app) {
		// A null appearance is sent as handle 0, and this native setter returns no status to
		// check.
		int app_ptr = 0;
		if (app != null) {
			app_ptr = app.getNtvPointer();
		}
		NtvSetAppearance(getNtvPointer(), app_ptr);
	}
	public final Appearance getAppearance() {
		// getLocalRef maps the returned handle back to its Java wrapper, which is then cast to
		// Appearance.
		return (Appearance)getLocalRef(NtvGetAppearance(getNtvPointer()));
	}

	public final void setGeometricShape(GeometricShape bs) {
		int bs_ptr = 0;
		if (bs != null) {
			bs_ptr = bs.getNtvPointer();
		}
		throwEx(NtvSetGeometricShape(getNtvPointer(), bs_ptr));
	}
	public final GeometricShape getGeometricShape(int subIndex) {
		// The lookup returns either a shape handle or a failure code, so it passes through throwEx
		// before getLocalRef turns it into a wrapper.
		int bs_ptr = NtvGetGeometricShape(getNtvPointer(), subIndex);
		throwEx(bs_ptr);
		return (GeometricShape)getLocalRef(bs_ptr);
	}

	private native static int NtvCreate_e(int priSize, int idxSize);
	private native static int NtvCreate_i(int priSize);

	private native static int NtvSet_i(int nptr, int pidx, int pnum, int[] idxArray);
	private native static int NtvSet_e(int nptr, int ptot, int[] priArray, short[] idxArray);

	private native static int NtvFix(int nptr);
	private native static boolean NtvIsFix(int nptr);
	private native static int NtvGetIndexLengths(int nptr, int[] priArray);
	private native static boolean NtvIsConvertStrip(int nptr);
	private native static int NtvGetIndices(int nptr, short[] idxP);

	private native static int NtvGetPolygonCount(int nptr);
	private native static int NtvGetIndexType(int nptr);
	private native static int NtvSetUserData(int nptr, int idx, int[] dst, int align, int num);
	private native static int NtvGetUserData(int nptr, int idx, int[] ex);
	private native static int NtvGetAppearance(int nptr);
	private native static void NtvSetAppearance(int nptr, int app_ptr);
	private native static int NtvSetGeometricShape(int nptr, int bs_ptr);
	private native static int NtvGetGeometricShape(int nptr, int type);

}
