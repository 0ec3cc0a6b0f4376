/*
 * Cameras get class type 16; projection and fog arguments are dropped, and the setters return 0.
 */
package com.norvovel.eruption.stub;


import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in (see Native): cameras.
 */
@Implements(className = "com.norvovel.eruption.android.Camera", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowCamera {
	@Implementation
	protected static int NtvCreate() {
		return Native.create(16);
	}

	@Implementation
	protected static int NtvSetPerspectiveFov(int ptr, float aspect, float angle, float z_near, float z_far) {
		return 0;
	}

	@Implementation
	protected static int NtvSetParallel(int ptr, int width, int height, float z_near, float z_far) {
		return 0;
	}

	@Implementation
	protected static void NtvSetFogStartEnd(int ptr, float s, float e) {
	}

	@Implementation
	protected static void NtvSetFogHint(int ptr, boolean hint) {
	}
}
