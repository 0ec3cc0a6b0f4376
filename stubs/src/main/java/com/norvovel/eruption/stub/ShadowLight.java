/*
 * Every light gets class 17, whatever type is requested.
 */
package com.norvovel.eruption.stub;


import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in (see Native): lights.
 */
@Implements(className = "com.norvovel.eruption.android.Light", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowLight {
	@Implementation
	protected static int NtvCreate(int type) {
		return Native.create(17);
	}

	@Implementation
	protected static void NtvSetColor(int nptr, int bgr) {
	}

	@Implementation
	protected static void NtvSetIntensity(int nptr, float intensity) {
	}
}
