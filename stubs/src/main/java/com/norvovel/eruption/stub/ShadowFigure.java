package com.norvovel.eruption.stub;


import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in (see Native): figures. A loaded figure has no sub-objects, index buffers or vertex buffer.
 */
@Implements(className = "com.norvovel.eruption.android.Figure", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowFigure {
	@Implementation
	protected static int NtvSetCamera(int ptr, int cameraPtr) {
		return 0;
	}

	@Implementation
	protected static int NtvBindTexture(int ptr, int texturePtr) {
		return 0;
	}

}
