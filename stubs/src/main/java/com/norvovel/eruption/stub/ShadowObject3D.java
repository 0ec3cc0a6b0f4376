package com.norvovel.eruption.stub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in (see Native): Object3D's natives.
 */
@Implements(className = "com.norvovel.eruption.android.Object3D", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowObject3D {
	@Implementation
	protected static void NtvRef(int ptr) {
		Native.ref(ptr);
	}

	@Implementation
	protected static void NtvUnref(int ptr) {
		Native.unref(ptr);
	}

	@Implementation
	protected static int NtvGetClassType(int ptr) {
		return Native.classType(ptr);
	}

	/** A loaded figure holds no sub-objects here: every search finds none. */
	@Implementation
	protected static int NtvFindObject3D_a(int ptr, int id, int userId, int[] objs) {
		return 0;
	}
}
