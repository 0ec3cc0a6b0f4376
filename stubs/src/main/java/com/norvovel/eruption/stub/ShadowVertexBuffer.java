/*
 * Arrays are made on first request, sized from max_vertices (100 vertices with flag 0x10 give 400
 * bytes); NtvUpdateVertices and NtvSetVertices ignore their data.
 */
package com.norvovel.eruption.stub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in (see Native): vertex buffers. getVerticesArray hands out the buffer's own live arrays: floats for
 * positions (3 a vertex) and sprites (7), shorts for texture coordinates (2), bytes for colours (4).
 */
@Implements(className = "com.norvovel.eruption.android.VertexBuffer", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowVertexBuffer {
	@Implementation
	protected static int NtvCreate(int objparams, int max_vertices, int[] ret) {
		int h = Native.create(3);
		ret[0] = Native.create(0);
		Native.vbcount.put(h, max_vertices);
		return h;
	}

	@Implementation
	protected static void NtvFinalize(int ret) {
	}

	@Implementation
	protected static Object NtvGetVerticesArray(int ptr, int component_flag, int ptr_vb_info, int[] ret) {
		Map<Integer, Object> m = Native.arrays.get(ptr);
		if (m == null) {
			m = new ConcurrentHashMap<Integer, Object>();
			Native.arrays.put(ptr, m);
		}
		Object a = m.get(component_flag);
		if (a == null) {
			Integer n = Native.vbcount.get(ptr);
			int num = n == null ? 0 : n;
			switch (component_flag) {
			case 0x10:
				a = new byte[num * 4];
				break;
			case 0x20:
			case 0x40:
				a = new short[num * 2];
				break;
			case 0x80:
				a = new float[num * 7];
				break;
			default:
				a = new float[num * 3];
				break;
			}
			m.put(component_flag, a);
		}
		return a;
	}

	@Implementation
	protected static int NtvUpdateVertices(int ptr, int component_flag, int ptr_vb_info) {
		return 0;
	}

	@Implementation
	protected static int NtvSetVertices_c(int ptr, int component_flag, int scalenum, float[] data, int offset, int vtxnum) {
		return 0;
	}

	@Implementation
	protected static int NtvSetVertices_b(int ptr, int component_flag, int scalenum, byte[] data, int offset, int vtxnum) {
		return 0;
	}
}
