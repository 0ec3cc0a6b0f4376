package com.norvovel.eruption.android;

/**
 * Mathematical Function Library
 */
public final class Util3D {
	/**
	 * Sin function
	 * @param x	radian
	 * @return SIN value
	 */
	public static final float sin(float x) {
		// All functions here delegate to native float implementations, not to java.lang.Math.
		// Arguments and results stay in float precision.
		return NtvSin(x);
	}
	/**
	 * Cos function
	 * @param x	radian
	 * @return COS value
	 */
	public static final float cos(float x) {
		return NtvCos(x);
	}
	/**
	 * SIN-1function (arc sine)
	 * @param x	sine value
	 * @return SIN-1(Arc SIN) value
	 */
	public static final float asin(float x) {
		return NtvAsin(x);
	}
	/**
	 * COS-1function (arc cosine)
	 * @param x	cosine value
	 * @return COS-1(Arc COS) value
	 */
	public static final float acos(float x) {
		return NtvAcos(x);
	}
	/**
	 * TAN-1function (arc tangent)
	 * @param x	trigonometric tangent
	 * @return TAN-1(Arc TAN) value
	 */
	public static final float atan(float x) {
		return NtvAtan(x);
	}
	/**
	 * Arc tangent to return using two arguments
	 * @param x	trigonometric tangent A value
	 * @param y	trigonometric tangent B value
	 * @return TAN-1 (Arc TAN) value of the two arguments
	 */
	public static final float atan2(float x, float y) {
		// Arguments are forwarded in the order given, as (x, y). java.lang.Math.atan2 takes (y,
		// x), so check the order when moving code between the two.
		return NtvAtan2(x, y);
	}
	/**
	 * Root function
	 * @param x multiplier
	 * @return root value x
	 */
	public static final float sqrt(float x) {
		// Vector3D.length relies on this for its result.
		return NtvSqrt(x);
	}
	
	/**
	 * Gets the version of the dynamic library
	 * @return version
	 */
	public static final int getVersion() {
		// The version and build number come back as plain ints, with no status check.
		return NtvGetVersion();
	}

	/**
	 * Gets the build version of dynamic library
	 * @return build number
	 */
	public static final int getBuildNo() {
		return NtvGetBuildNo();
	}
	
	private static native float NtvSin(float x);
	private static native float NtvCos(float x);
	private static native float NtvAsin(float x);
	private static native float NtvAcos(float x);
	private static native float NtvAtan(float x);
	private static native float NtvAtan2(float x, float y);
	private static native float NtvSqrt(float x);
	    
	private static native int NtvGetVersion();
	private static native int NtvGetBuildNo();
}
