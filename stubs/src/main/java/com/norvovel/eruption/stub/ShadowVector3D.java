package com.norvovel.eruption.stub;


import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in (see Native): vectors. The game only hands them to drawing calls, so no value is kept.
 */
@Implements(className = "com.norvovel.eruption.android.Vector3D", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowVector3D {
	@Implementation
	protected int NtvCreate() {
		return Native.create(0);
	}

	@Implementation
	protected void NtvFinalize(int ptr) {
	}

	@Implementation
	protected void NtvSet(int nativeRef, float x, float y, float z) {
	}
}
