/*
 * Creation registers a handle of class type 15 in Native; the setters return a fixed 0 whatever
 * their arguments.
 */
package com.norvovel.eruption.stub;


import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in (see Native): appearances. Settings are taken and not kept.
 */
@Implements(className = "com.norvovel.eruption.android.Appearance", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowAppearance {
	@Implementation
	protected static int NtvCreate() {
		return Native.create(15);
	}

	@Implementation
	protected static int NtvSetProperties(int ptr, int properties) {
		return 0;
	}

	@Implementation
	protected static int NtvSetTextureFilter(int ptr, int ix, int type, int mode) {
		return 0;
	}

	@Implementation
	protected static int NtvSetBlendMode(int ptr, int mode) {
		return 0;
	}

	@Implementation
	protected static int NtvSetColor(int ptr, int colorType, int abgr) {
		return 0;
	}

	@Implementation
	protected static int NtvSetCullingMode(int ptr, int mode) {
		return 0;
	}

	@Implementation
	protected static int NtvSetTextureBlendMode(int ptr, int ix, int mode) {
		return 0;
	}

	@Implementation
	protected static int NtvSetTextureWrapMode(int ptr, int ix, int wrapS, int wrapT) {
		return 0;
	}

	@Implementation
	protected static int NtvSetTexture(int ptr, int ix, int tex) {
		return 0;
	}
}
