package com.norvovel.eruption.android;

/**
 * Wraps a native bone of a BoneDeformer.
 */
public final class Bone extends Object3D {
	Bone(int ptr) {
		setNtvPointer(ptr);
	}
}
