package com.norvovel.eruption.stub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in (see Native): Util3D's maths. Angles come in turns (1.0 = 360 degrees).
 */
@Implements(className = "com.norvovel.eruption.android.Util3D", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowUtil3D {
	@Implementation
	protected static float NtvSin(float x) {
		return (float)Math.sin(2 * Math.PI * x);
	}

	@Implementation
	protected static float NtvSqrt(float x) {
		return (float)Math.sqrt(x);
	}
}
