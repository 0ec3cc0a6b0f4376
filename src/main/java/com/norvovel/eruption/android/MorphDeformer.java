/*
 * Builds a native morph deformer from an array of vertex buffer targets by handing native code
 * their handles, and exposes target lookup and weight setting. The package-private constructor
 * wraps an existing handle, while the public one creates a new deformer.
 */
package com.norvovel.eruption.android;

public final class MorphDeformer extends Animatable {
	public final static int MCE_TARGET_MAX = 4;
	MorphDeformer(int nptr) {
		setNtvPointer(nptr);
	}
	public MorphDeformer(VertexBuffer[] targets) {
		// A null array is passed as a null handle array and a null element as 0; for example
		// {bufA, null} becomes {handle of bufA, 0}.
		int[] targets_ptr = null;
		if (targets != null) {
			int targetNum = targets.length;
			targets_ptr = new int[targetNum];
			for (int i = 0; i < targetNum; ++i) {
				if (targets[i] != null) {
					targets_ptr[i] = targets[i].getNtvPointer();
				} else {
					targets_ptr[i] = 0;
				}
			}
		}
		int nptr = NtvCreate(targets_ptr);
		throwEx(nptr);
		setNtvPointerNoRef(nptr);
	}
	public final VertexBuffer getTargetBuffer(int idx) {
		// The result is either a buffer handle or a failure code, so it passes through throwEx
		// before getLocalRef maps it to a VertexBuffer.
		int vb_ptr = NtvGetTargetBuffer(getNtvPointer(), idx);
		throwEx(vb_ptr);
		return (VertexBuffer)getLocalRef(vb_ptr);
	}
	public final int getTargetNum() {
		return NtvGetTargetNum(getNtvPointer());
	}
	/**
	 * The weight array is passed to native code as given, and its status is checked by throwEx.
	 */
	public final void setWeight(float[] weight) {
		throwEx(NtvSetWeight(getNtvPointer(), weight));
	}
	private native static int NtvCreate(int[] targets_ptr);
	private native static int NtvGetTargetBuffer(int ptr, int idx);
	private native static int NtvGetTargetNum(int ptr);
	private native static int NtvSetWeight(int ptr, float[] weight);
}
