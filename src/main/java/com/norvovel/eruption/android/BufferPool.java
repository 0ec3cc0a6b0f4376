/*
 * Declares an empty final class with no members or behavior.
 */
package com.norvovel.eruption.android;

public final class BufferPool {}
