/*
 * Round-trips sampled angles through GetCos, GetSin and GetAtan2, then checks fixed values of
 * GetSqrt and split.
 */
package jp.co.d3p.edf3m;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GameCanvas's fixed-point maths, on which movement, aim and the radar rest. */
@RunWith(RobolectricTestRunner.class)
public class ToolkitTest {
	@Test
	public void anglesRoundTripAndRootsFloor() {
		GameCanvas c = new GameCanvas();
		for (int a = 0; a < 4096; a += 97) {
			// A turn is 4096 steps and 1.0 is 4096; & 4095 wraps atan2's result, and Math.min
			// measures the gap the short way round, within 8 steps.
			int back = c.GetAtan2(GameCanvas.GetCos(a), GameCanvas.GetSin(a)) & 4095;
			int d = Math.abs(back - a);
			assertTrue(a + " -> " + back, Math.min(d, 4096 - d) <= 8);
		}
		assertEquals(4096, GameCanvas.GetSin(1024));
		assertEquals(-4096, GameCanvas.GetCos(2048));
		assertEquals(3, c.GetSqrt(10));
		assertEquals(1, c.GetSqrt(0));
		assertArrayEquals(new String[] {"v", "1", "2", "3", null}, c.split("v 1 2 3", " "));
	}
}
