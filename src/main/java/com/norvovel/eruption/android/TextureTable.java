/*
 * Wraps a native texture table as an Object3D, returning Texture wrappers by index or id and
 * passing GL object creation and purging to native code.
 */
package com.norvovel.eruption.android;

import javax.microedition.khronos.opengles.GL11;

public final class TextureTable extends Object3D {
	/**
	 * Leaves the pointer at 0, so any call throws IllegalStateException.
	 */
	TextureTable() {
	}
	TextureTable(int ptr) {
		setNtvPointer(ptr);
	}
	private static final native int NtvGetTextureNum(int ptr);
	private static final native int NtvGetTexture(int ptr, int offset);
	private static final native int NtvFindTexture(int ptr, int gtxId);
	private static final native int NtvCreateGLobjectAll(int ptr, int g3d);
	private static final native void NtvPurgeGLobjectAll(int ptr);
	public final int getTextureNum() {
		return NtvGetTextureNum(this.getNtvPointer());
	}
	public final Texture getTexture(int index) {
		int tex_ptr = NtvGetTexture(this.getNtvPointer(), index);
	    Object3D.throwEx(tex_ptr);
		return (Texture)getLocalRef(tex_ptr);
	}
	public final Texture findTexture(int gtxId) {
		// Skips throwEx, so any result below ERP_EXS_LENGTH returns null instead of throwing.
		return (Texture)getLocalRef(NtvFindTexture(this.getNtvPointer(), gtxId));
	}
	public final void createGLobjectAll(Graphics3D g3d) {
		int g3d_ptr = 0;
        // A null g3d is sent as pointer 0.
        if(g3d!=null){
        	g3d_ptr = g3d.getNtvPointer();
        }
        int ex = NtvCreateGLobjectAll(this.getNtvPointer(), g3d_ptr);
        Object3D.throwEx(ex);
	}
	public final void purgeGLobjectAll(Graphics3D g3d) {
		// g3d is unused; only this table's pointer is passed.
		NtvPurgeGLobjectAll(this.getNtvPointer());
	}
	public final void purgeGLobjectAll(Graphics3D g3d, GL11 gl) {
		// gl is ignored and the call goes to the one-argument form.
		purgeGLobjectAll(g3d);
	}
}
