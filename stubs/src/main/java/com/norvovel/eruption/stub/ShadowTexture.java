/*
 * Image uploads are dropped; NtvGetLevelSize shifts the stored size right by level (256 at level 2
 * gives 64; unknown handles give 0).
 */
package com.norvovel.eruption.stub;


import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in (see Native): textures, each with its size.
 */
@Implements(className = "com.norvovel.eruption.android.Texture", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowTexture {
	@Implementation
	protected static int NtvCreate(int gID, int pixel_format, int width, int height, boolean use_mipmap, int[] info) {
		int h = Native.create(11);
		info[0] = Native.create(0);
		Native.size.put(h, new int[] {width, height});
		return h;
	}

	@Implementation
	protected static int NtvInitInfo(int[] ptr_res) {
		ptr_res[0] = Native.create(0);
		return 0;
	}

	@Implementation
	protected static void NtvFinalize(int info) {
	}

	@Implementation
	protected static void NtvPurgeGLobject(int t) {
	}

	@Implementation
	protected static int NtvGetLevelSize(int t, int level, Object r) {
		int[] s = Native.size.get(t);
		ShadowRegionI reg = org.robolectric.shadow.api.Shadow.extract(r);
		reg.x0 = 0;
		reg.y0 = 0;
		reg.x1 = s == null ? 0 : s[0] >> level;
		reg.y1 = s == null ? 0 : s[1] >> level;
		return 0;
	}

	@Implementation
	protected static int NtvSetImage_db(int t, int format, int level, int x, int y, int width, int height, Object image) {
		return 0;
	}

}
