/*
 * Ignores the context and always returns false.
 */
package com.norvovel.eruption.stub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in (see Native): no stereo display hardware.
 */
@Implements(className = "com.norvovel.eruption.android.Eruption", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowEruption {
	@Implementation
	protected static boolean NtvCheckStereoHard(Object context) {
		return false;
	}
}
