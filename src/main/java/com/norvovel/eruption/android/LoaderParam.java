/*
 * Holds a native loader parameter block through its own raw handle rather than through Object3D.
 * The constructor creates the block, and dispose frees it and zeroes the handle; finalize calls
 * dispose if the caller never did. Every setter reads the handle through getNtvPointer, so using
 * the object after dispose is reported with code 4. The gid array setters are the only ones whose
 * native status is checked. Loader passes the whole object to its native load routines.
 */
package com.norvovel.eruption.android;

public final class LoaderParam {
	public final static int MCE_TEXTURE_FORMAT_RGB = 1;
	public final static int MCE_TEXTURE_FORMAT_RGBA = 2;
	public final static int MCE_TEXTURE_FORMAT_RGB565 = 3;
	public final static int MCE_TEXTURE_FORMAT_RGBA5551 = 4;
	public final static int MCE_TEXTURE_FORMAT_RGBA4444 = 5;
	public final static int MCE_TEXTURE_FORMAT_L = 6;
	public final static int MCE_TEXTURE_FORMAT_A = 7;
	public final static int MCE_TEXTURE_FORMAT_LA = 8;

	/**
	 * Zero means no native block is held, either before creation succeeds or after dispose.
	 */
	private int ptr = 0;

	public LoaderParam() {
		int nptr = NtvCreate();
		Object3D.throwEx(nptr);
		ptr = nptr;
	}
	/**
	 * Zeroing the handle makes repeated dispose calls, including the one from finalize, do
	 * nothing.
	 */
	public final void dispose() {
		if (ptr != 0) {
			NtvFinalize(ptr);
			ptr = 0;
		}
	}
	@Override
	protected void finalize() throws Throwable {
		// super.finalize runs in finally, so it still runs if dispose throws.
		try {
			dispose();
		} finally {
			super.finalize();
		}
	}
	final int getNtvPointer() {
		// A zero handle is reported with code 4 instead of being passed to native code.
		if (ptr == 0) {
			Object3D.throwEx(4);
		}
		return ptr;
	}
	public final void setGraphics3D(Graphics3D g3d) {
		// A null Graphics3D is sent as handle 0.
		int g3d_ptr = 0;
		if (g3d != null) {
			g3d_ptr = g3d.getNtvPointer();
		}
		NtvSetGraphics3D(getNtvPointer(), g3d_ptr);
	}
	public final void setMcmParam(int flags) {
		NtvSetMcmParam(getNtvPointer(), flags);
	}
	public final void setImgParam(int flags) {
		NtvSetImgParam(getNtvPointer(), flags);
	}
	public final void setImgGid(int gid) {
		NtvSetImgGid(getNtvPointer(), gid);
	}
	public final void setImgFormat(int format) {
		NtvSetImgFormat(getNtvPointer(), format);
	}
	public final void setImgSize(short w, short h) {
		NtvSetImgSize(getNtvPointer(), w, h);
	}
	public final void setImgAlpha(byte alpha) {
		NtvSetImgAlpha(getNtvPointer(), alpha);
	}
	public final void setMbacParam(int flags) {
		NtvSetMbacParam(getNtvPointer(), flags);
	}
	public final void setMbacScale(float scale) {
		NtvSetMbacScale(getNtvPointer(), scale);
	}
	public final void setMbacTexsize(short texsize) {
		NtvSetMbacTexsize(getNtvPointer(), texsize);
	}
	public final void setMbacGid(int[] gids) {
		// The gid array goes to native code as given, and the returned status is checked by
		// throwEx.
		Object3D.throwEx(NtvSetMbacGid(getNtvPointer(), gids));
	}
	public final void setMbacEnvmapGid(int[] gids) {
		Object3D.throwEx(NtvSetMbacEnvmapGid(getNtvPointer(), gids));
	}
	private native int NtvCreate();
	private native void NtvFinalize(int nptr);
	private native void NtvSetGraphics3D(int nptr, int g3d_ptr);
	private native void NtvSetMcmParam(int nptr, int flags);
	private native void NtvSetImgParam(int nptr, int flags);
	private native void NtvSetImgGid(int nptr, int gid);
	private native void NtvSetImgFormat(int nptr, int format);
	private native void NtvSetImgSize(int nptr, short w, short h);
	private native void NtvSetImgAlpha(int nptr, byte alpha);
	private native void NtvSetMbacParam(int nptr, int flags);
	private native void NtvSetMbacScale(int nptr, float scale);
	private native void NtvSetMbacTexsize(int nptr, short size);
	private native int NtvSetMbacGid(int nptr, int[] gids);
	private native int NtvSetMbacEnvmapGid(int nptr, int[] gids);
}
