/*
 * The context gets class type 2 from Native; viewport, clip, camera, light and draw calls ignore
 * their arguments and return 0, and NtvGetStereoHardInfo reports 0 for any id.
 */
package com.norvovel.eruption.stub;


import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in (see Native): the drawing context. It draws nothing; every call the game makes succeeds.
 */
@Implements(className = "com.norvovel.eruption.android.Graphics3D", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowGraphics3D {
	@Implementation
	protected static int NtvCreate() {
		return Native.create(2);
	}

	@Implementation
	protected static void NtvSetContextSize(int ptr, int width, int height) {
	}

	@Implementation
	protected static void NtvFinalize(Object surface) {
	}

	@Implementation
	protected static int NtvGetStereoHardInfo(int id) {
		return 0;
	}

	@Implementation
	protected static int NtvSyncContext(int ptr) {
		return 0;
	}

	@Implementation
	protected static int NtvClear(int ptr, int cls_mode, int d_depth_or_abgr) {
		return 0;
	}

	@Implementation
	protected static int NtvSetViewport(int ptr, int l_x, int l_y, int l_wx, int l_wy) {
		return 0;
	}

	@Implementation
	protected static int NtvSetViewport2D(int ptr, int l_x, int l_y, int l_wx, int l_wy) {
		return 0;
	}

	@Implementation
	protected static int NtvSetClip(int ptr, int l_x, int l_y, int l_wx, int l_wy) {
		return 0;
	}

	@Implementation
	protected static int NtvSetStereoCameraParam2(int ptr, float rotation, float center_x, Object surface, int[] ex) {
		return 0;
	}

	@Implementation
	protected static int NtvSetCamera(int ptr, int camera, Object world_trans) {
		return 0;
	}

	@Implementation
	protected static int NtvSetCamera_at(int ptr, int camera, Object eye, Object center, Object up) {
		return 0;
	}

	@Implementation
	protected static int NtvSetLight(int ptr, int ix, int light, Object world_trans) {
		return 0;
	}

	@Implementation
	protected static int NtvSetProjectorTransform(int ptr, int index, Object world_trans) {
		return 0;
	}

	@Implementation
	protected static int NtvDrawVertexBuffer(int ptr, int vb, int ib, Object world_trans) {
		return 0;
	}

	@Implementation
	protected static int NtvDrawFigure(int ptr, int fig, Object world_trans, int prior) {
		return 0;
	}

	@Implementation
	protected static int NtvFlush(int ptr) {
		return 0;
	}

}
