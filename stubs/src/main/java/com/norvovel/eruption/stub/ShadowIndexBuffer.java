/*
 * Buffers get class type 4; index data and appearance are discarded.
 */
package com.norvovel.eruption.stub;


import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in (see Native): index buffers.
 */
@Implements(className = "com.norvovel.eruption.android.IndexBuffer", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowIndexBuffer {
	@Implementation
	protected static int NtvCreate_i(int priSize) {
		return Native.create(4);
	}

	@Implementation
	protected static int NtvSet_i(int nptr, int pidx, int pnum, int[] idxArray) {
		return 0;
	}

	@Implementation
	protected static int NtvFix(int nptr) {
		return 0;
	}

	@Implementation
	protected static void NtvSetAppearance(int nptr, int app_ptr) {
	}
}
