package com.norvovel.eruption.android;

/**
 * Wraps a native particle. The no-argument constructor leaves the pointer unset for subclasses
 * such as EffectSource.
 */
public class Particle extends Object3D {
	Particle(int ptr) {
		setNtvPointer(ptr);
	}

	Particle() {}
}
