package com.norvovel.eruption.stub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the engine's native library (libmc_eruption_for_android_jni), a renderer that is
 * not rebuilt: the shared state of the Robolectric shadows in this folder. It draws nothing. It
 * hands out handles (10 and up, never reused) and keeps only what the game reads back: each
 * handle's class type, a texture's size, a table's texture and a vertex buffer's arrays. Unref
 * arrives late on the finalizer thread, so the maps are thread-safe and unknown handles ignored.
 */
public final class Native {
	static final AtomicInteger next = new AtomicInteger(10);
	static final Map<Integer, Integer> type = new ConcurrentHashMap<Integer, Integer>();
	static final Map<Integer, int[]> size = new ConcurrentHashMap<Integer, int[]>();
	static final Map<Integer, Integer> table = new ConcurrentHashMap<Integer, Integer>();
	static final Map<Integer, Map<Integer, Object>> arrays = new ConcurrentHashMap<Integer, Map<Integer, Object>>();
	static final Map<Integer, Integer> vbcount = new ConcurrentHashMap<Integer, Integer>();
	static final Map<Integer, Integer> refs = new ConcurrentHashMap<Integer, Integer>();

	/** A new object of the class type, holding one reference; 0 for a plain value (vector, matrix). */
	static int create(int classType)
	{
		int h = next.getAndIncrement();
		if (classType != 0) {
			type.put(h, classType);
			refs.put(h, 1);
		}
		return h;
	}

	static void ref(int h)
	{
		refs.computeIfPresent(h, (k, n) -> n + 1);
	}

	static void unref(int h)
	{
		if (refs.computeIfPresent(h, (k, n) -> n > 1 ? n - 1 : null) == null) {
			type.remove(h);
			size.remove(h);
			table.remove(h);
			arrays.remove(h);
			vbcount.remove(h);
		}
	}

	static int classType(int h)
	{
		Integer t = type.get(h);
		return t == null ? 0 : t;
	}
}
