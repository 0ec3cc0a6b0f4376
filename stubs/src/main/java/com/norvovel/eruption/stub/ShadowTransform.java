/*
 * Handles have class type 0 and no reference count; setters and NtvMultiply ignore their
 * arguments.
 */
package com.norvovel.eruption.stub;


import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in (see Native): matrices. The game only hands them to drawing calls, so no value is kept.
 */
@Implements(className = "com.norvovel.eruption.android.Transform", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowTransform {
	@Implementation
	protected static int NtvCreate() {
		return Native.create(0);
	}

	@Implementation
	protected static void NtvFinalize(int ptr) {
	}

	@Implementation
	protected static void NtvSetIdentity(int nativeRef) {
	}

	@Implementation
	protected static int NtvMultiply(int nativeRef, Object matrix) {
		return 0;
	}

	@Implementation
	protected static void NtvSetTranslate(int nativeRef, float x, float y, float z) {
	}

	@Implementation
	protected static void NtvSetScale(int nativeRef, float x, float y, float z) {
	}

	@Implementation
	protected static int NtvSetRotate(int nativeRef, Object axis, float radian) {
		return 0;
	}

	@Implementation
	protected static int NtvSetRotateEuler(int nativeRef, int type, Object angle) {
		return 0;
	}
}
