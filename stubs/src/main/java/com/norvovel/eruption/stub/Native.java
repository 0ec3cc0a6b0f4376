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

	static int create(int classType)
	{
		int h = next.getAndIncrement();
		type.put(h, classType);
		return h;
	}

	static void unref(int h)
	{
		// 参照数は数えない: 開放は描画しない代わりに何もしない
	}

	static int classType(int h)
	{
		Integer t = type.get(h);
		return t == null ? 0 : t;
	}
}
