/*
 * Corners live in this shadow object; only x1 and y1 are read back.
 */
package com.norvovel.eruption.stub;


import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in (see Native): an integer rectangle, kept in the shadow.
 */
@Implements(className = "com.norvovel.eruption.android.RegionI", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowRegionI {
	int x0, y0, x1, y1;

	@Implementation
	protected int NtvCreate() {
		return Native.create(0);
	}

	@Implementation
	protected void NtvFinalize(int ptr) {
	}

	@Implementation
	protected int NtvGetX1(int ptr) {
		return x1;
	}

	@Implementation
	protected int NtvGetY1(int ptr) {
		return y1;
	}

	@Implementation
	protected void NtvSet(int ptr, int x0, int y0, int x1, int y1) {
		this.x0 = x0;
		this.y0 = y0;
		this.x1 = x1;
		this.y1 = y1;
	}
}
