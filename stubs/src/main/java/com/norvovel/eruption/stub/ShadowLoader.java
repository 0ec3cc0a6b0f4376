package com.norvovel.eruption.stub;

import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in (see Native): the loader. A PNG stream becomes a TextureTable whose texture 0 has the PNG's
 * size; any other stream (a model) becomes a Figure.
 */
@Implements(className = "com.norvovel.eruption.android.Loader", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowLoader {
	@Implementation
	protected static int[] NtvLoadIs(Object is, int flags, int[] ex) {
		byte[] head = new byte[24];
		int n = 0;
		try {
			InputStream in = (InputStream) is;
			while (n < head.length) {
				int r = in.read(head, n, head.length - n);
				if (r < 0) {
					break;
				}
				n += r;
			}
		} catch (Exception e) {
			ex[0] = 7;
			return null;
		}
		if (n == 24 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
			int w = ((head[16] & 0xff) << 24) | ((head[17] & 0xff) << 16) | ((head[18] & 0xff) << 8) | (head[19] & 0xff);
			int h = ((head[20] & 0xff) << 24) | ((head[21] & 0xff) << 16) | ((head[22] & 0xff) << 8) | (head[23] & 0xff);
			int tex = Native.create(11);
			Native.size.put(tex, new int[] {w, h});
			int tbl = Native.create(12);
			Native.table.put(tbl, tex);
			return new int[] {tbl};
		}
		return new int[] {Native.create(10)};
	}
}
