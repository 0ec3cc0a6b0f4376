package jp.co.d3p.edf3m;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsAndReachesTitleThenMenu() throws Exception {
		Host h = new Host();
		assertTrue(h.until(GameEnum.GAME_TITLE, 100));
		h.tap(200, 120);
		assertEquals(GameEnum.GAME_MODESELECT, GameCanvas.nowstate);
	}
}
