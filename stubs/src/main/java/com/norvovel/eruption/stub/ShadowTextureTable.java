package com.norvovel.eruption.stub;


import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in (see Native): texture tables: a loaded PNG holds one texture.
 */
@Implements(className = "com.norvovel.eruption.android.TextureTable", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowTextureTable {
	@Implementation
	protected static int NtvFindTexture(int ptr, int gtxId) {
		Integer t = Native.table.get(ptr);
		return gtxId == 0 && t != null ? t : 0;
	}

	@Implementation
	protected static void NtvPurgeGLobjectAll(int ptr) {
	}
}
