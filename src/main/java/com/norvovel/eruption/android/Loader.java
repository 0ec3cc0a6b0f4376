/*
 * Static entry points that load data from a byte array or stream, with either a flag word or a
 * LoaderParam, into an array of Object3D wrappers. Native code returns an array of handles and
 * writes a status into Eruption.ex, which is cleared first. That status is passed to throwIOE and
 * then to throwEx, and only after both calls are the handles turned into wrappers. The BufferPool
 * overloads discard the pools and call the matching plain overload.
 */
package com.norvovel.eruption.android;

import java.io.InputStream;

public final class Loader {
	public final static int MCE_MAX_MBAC_TEXTURE_NUM = 16;

	public final static int MCE_BMP_USE_ALPHA_PLAIN = (1<<0);

	/**
	 * The mask 15 covers bits 0 to 3, so it takes in MCE_USE_POST_SCALE (1) and
	 * MCE_USE_LOCAL_SCALE (2) but not the buffer object (16) or hardware blend (32) bits.
	 */
	public final static int MCE_SCALE_FUNC_MASK = (15 << 0);
	public final static int MCE_USE_POST_SCALE = (1<<0);
	public final static int MCE_USE_LOCAL_SCALE = (1<<1);
	public final static int MCE_USE_BUFFER_OBJECT = (1<<4);
	public final static int MCE_USE_HW_VERTEX_BLEND = (1<<5);

	public final static Object3D[] load(byte[] addr, int flags)
		throws java.io.IOException
	{
		Eruption.ex[0] = 0;
		int[] objs_ptr = NtvLoad(addr, flags, Eruption.ex);
		// The same code is given to throwIOE and then to throwEx, and this order decides which of
		// them reports it.
		Object3D.throwIOE(Eruption.ex[0]);
		Object3D.throwEx(Eruption.ex[0]);

		return getObjectFromNptr(objs_ptr);
	}

	public final static Object3D[] load(InputStream is, int flags)
		throws java.io.IOException
	{
		Eruption.ex[0] = 0;
		int[] objs_ptr = NtvLoadIs(is, flags, Eruption.ex);
		Object3D.throwIOE(Eruption.ex[0]);
		Object3D.throwEx(Eruption.ex[0]);

		return getObjectFromNptr(objs_ptr);
	}

	public final static Object3D[] load(byte[] addr, LoaderParam param)
		throws java.io.IOException
	{
		Eruption.ex[0] = 0;
		int[] objs_ptr = NtvLoad_p(addr, param, Eruption.ex);
		Object3D.throwIOE(Eruption.ex[0]);
		Object3D.throwEx(Eruption.ex[0]);

		return getObjectFromNptr(objs_ptr);
	}
	public final static Object3D[] load(InputStream is, LoaderParam param)
		throws java.io.IOException
	{
		Eruption.ex[0] = 0;
		int[] objs_ptr = NtvLoadIs_p(is, param, Eruption.ex);
		Object3D.throwIOE(Eruption.ex[0]);
		Object3D.throwEx(Eruption.ex[0]);

		return getObjectFromNptr(objs_ptr);
	}
	/**
	 * The pools are ignored; only the data and flags reach the loader.
	 */
	public final static Object3D[] load(BufferPool[] bps, byte[] addr, int flags)
		throws java.io.IOException
	{
		return load(addr, flags);
	}
	public final static Object3D[] load(BufferPool[] bps, InputStream is, int flags)
		throws java.io.IOException
	{
		return load(is, flags);
	}
	public final static Object3D[] load(BufferPool[] bps, byte[] addr, LoaderParam param)
		throws java.io.IOException
	{
		return load(addr, param);
	}
	public final static Object3D[] load(BufferPool[] bps, InputStream is, LoaderParam param)
		throws java.io.IOException
	{
		return load(is, param);
	}

	public final static void initializeLoaderParam(LoaderParam param) {
		// A null param is reported with code 2 before native code can receive it.
		if (param == null) {
			Object3D.throwEx(2);
		}
		NtvInitializeLoaderParam(param);
	}

	private final static Object3D[] getObjectFromNptr(int[] objs_ptr) {
		Object3D[] objs;
		// A null or empty handle array gives null rather than an empty array, so callers must test
		// for null.
		if (objs_ptr == null || objs_ptr.length == 0) {
			objs = null;
		} else {
			objs = new Object3D[objs_ptr.length];
			for (int i = 0; i < objs_ptr.length; ++i) {
				// Each handle is wrapped separately; for example, handles whose class types are 10
				// and an unlisted value give a Figure and a null entry.
				objs[i] = loadInstance(objs_ptr[i]);
			}
		}
		return objs;
	}

	private final static Object3D loadInstance(int ptr) {
		Object3D obj = null;
		// The wrapper is constructed while local mode is set, and resetLocal clears it afterwards;
		// the handle is attached later with setNtvPointerNoRef.
		Eruption.setLocal();
		switch (Object3D.NtvGetClassType(ptr)) {
		case 12:
			obj = new TextureTable();
			break;
		case 14:
			obj = new ActionTable();
			break;
		case 10:
			obj = new Figure();
			break;
		case 21:
			obj = new EffectSource();
			break;
		// Any class type not listed leaves obj null, so no handle is attached and a null goes into
		// the result.
		default:
		}
		if (obj != null) {
			obj.setNtvPointerNoRef(ptr);
		}
		Eruption.resetLocal();
		return obj;
	}

	private native static int[] NtvLoad(byte[] addr, int flags, int[] ex);
	private native static int[] NtvLoad_p(byte[] addr, Object param, int[] ex);
	private native static int[] NtvLoadIs(Object is, int flags, int[] ex);
	private native static int[] NtvLoadIs_p(Object is, Object param, int[] ex);
	private native static void NtvInitializeLoaderParam(Object param);
}
