package com.norvovel.eruption.android;

/**
 * Thrown when the engine meets data it cannot read (ERP_IllegalDataException).
 */
public class IllegalDataException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public IllegalDataException() {
		super();
	}
}
