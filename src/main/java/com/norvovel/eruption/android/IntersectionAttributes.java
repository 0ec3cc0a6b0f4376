/*
 * Reads the results of a native intersection query: a hit count, then per-hit data chosen by
 * index. The package-private constructor wraps an existing handle with setNtvPointer, while the
 * public one creates a fresh native object and stores it with setNtvPointerNoRef. Vector results
 * come back in new arrays of length 3, 4 or 2, filled by native code, and each returned status
 * goes through throwEx.
 */
package com.norvovel.eruption.android;

public final class IntersectionAttributes extends Object3D {
	IntersectionAttributes(int nptr) {
		setNtvPointer(nptr);
	}

	public IntersectionAttributes() {
		int nptr = NtvCreate();
		Object3D.throwEx(nptr);
		setNtvPointerNoRef(nptr);
	}

    public final int getNum() {
		return NtvGetNum(getNtvPointer());
    }
    public final float getDistance(int idx) {
		// A float cannot carry a status, so the native call writes any failure into Eruption.ex,
		// which is cleared first and checked after.
		Eruption.ex[0] = 0;
		float dst = NtvGetDistance(getNtvPointer(), idx, Eruption.ex);
		Object3D.throwEx(Eruption.ex[0]);
    	return dst;
    }
    public final float[] getNormal(int idx) {
    	// A new array is allocated on each call, so callers can keep the result without it being
    	// overwritten by a later query.
    	float[] dst = new float[] {0, 0, 0};
		Object3D.throwEx(NtvGetNormal(getNtvPointer(), idx, dst));
		return dst;
    }
    public final float[] getColor(int idx) {
    	float[] dst = new float[] {0, 0, 0, 0};
		Object3D.throwEx(NtvGetColor(getNtvPointer(), idx, dst));
		return dst;
    }
    public final float[] getTextureCoord(int idx, int layer) {
    	float[] dst = new float[] {0, 0};
		Object3D.throwEx(NtvGetTextureCoord(getNtvPointer(), idx, layer, dst));
		return dst;
    }
    public final int getUserData(int idx) {
		Eruption.ex[0] = 0;
		int dst = NtvGetUserData(getNtvPointer(), idx, Eruption.ex);
		Object3D.throwEx(Eruption.ex[0]);
    	return dst;
    }
    public final Figure getFigure(int idx) {
		int fig_ptr =  NtvGetFigure(getNtvPointer(), idx);
    	Object3D.throwEx(fig_ptr);
		return (Figure)getLocalRef(fig_ptr);
    }
    public final Appearance getAppearance(int idx) {
		int app_ptr = NtvGetAppearance(getNtvPointer(), idx);
    	Object3D.throwEx(app_ptr);
		return (Appearance)getLocalRef(app_ptr);
    }

	private native int NtvGetNum(int nptr);
	private native int NtvGetFigure(int nptr, int idx);
	private native int NtvCreate();
	private native float NtvGetDistance(int nptr, int idx, int[] ex);
	private native int NtvGetNormal(int nptr, int idx, float[] ptr);
	private native int NtvGetColor(int nptr, int idx, float[] ptr);
	private native int NtvGetTextureCoord(int nptr, int idx, int layer, float[] ptr);
	private native int NtvGetUserData(int nptr, int idx, int[] ex);
	private native int NtvGetAppearance(int nptr, int idx);
}
