package com.norvovel.eruption.android;

import static org.junit.Assert.*;

import org.junit.Test;

/** The engine's status codes become exceptions; pointers and 0 pass. */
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
		Object3D.throwEx(Object3D.ERP_NoException);
		Object3D.throwEx(Object3D.ERP_IOException);
		Object3D.throwEx(Object3D.ERP_EXS_LENGTH);
		assertEquals(10, Object3D.ERP_EXS_LENGTH);
		assertNull(Object3D.getLocalRef(Object3D.ERP_IllegalStateException));
	}
}
