/*
 * Drives Object3D's static status-code check and Graphics3D's context handling directly, with one
 * 8 x 8 Robolectric bitmap as the only setup.
 */
package com.norvovel.eruption.android;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine's status codes become exceptions; pointers and 0 pass; a released handle is refused. */
@RunWith(RobolectricTestRunner.class)
public class ErrorCodeTest {
	@Test
	public void codesBelowTenThrowTheirExceptionPointersPass() {
		try {
			Object3D.throwEx(Object3D.ERP_IllegalDataException);
			fail();
		} catch (IllegalDataException e) {
		}
		try {
			Object3D.throwEx(Object3D.ERP_NotEnoughMemory);
			fail();
		} catch (OutOfMemoryError e) {
		}
		// No exception is expected for the no-exception code, the IO code or the table length
		// itself, and the next line pins that length at 10.
		Object3D.throwEx(Object3D.ERP_NoException);
		Object3D.throwEx(Object3D.ERP_IOException);
		Object3D.throwEx(Object3D.ERP_EXS_LENGTH);
		assertEquals(10, Object3D.ERP_EXS_LENGTH);
		// A status code passed to getLocalRef gives null, not a reference.
		assertNull(Object3D.getLocalRef(Object3D.ERP_IllegalStateException));
	}

	@Test
	public void aReplacedContextRefusesCalls() {
		Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		Graphics3D old = Graphics3D.getInstance(bmp);
		// A second getInstance on the same bitmap replaces the context that old still holds.
		Graphics3D.getInstance(bmp);
		try {
			old.syncContext();
			fail();
		} catch (IllegalStateException e) {
		}
	}
}
