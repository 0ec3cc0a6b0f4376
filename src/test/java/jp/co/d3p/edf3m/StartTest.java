/*
 * Robolectric tests of start-up: the logo, title and mode-select states with their music, message
 * tables chosen by locale, and the back key's quit dialog, which pauses statetime until it is
 * answered.
 */
package jp.co.d3p.edf3m;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsAndReachesTitleThenMenu() throws Exception {
		Host h = new Host();
		assertTrue(h.until(GameEnum.GAME_LOGO, 30));
		assertTrue(h.until(GameEnum.GAME_TITLE, 40));
		// the title's text went through TexString (RGBA upload) without an exception
		h.frames(2);
		assertTrue(h.drawn("TOUCH SCREEN"));
		assertEquals(GameCore.BGM_TITLE, h.music());
		h.tap(200, 120);
		assertEquals(GameEnum.GAME_MODESELECT, GameCanvas.nowstate);
		assertEquals(GameCore.BGM_MENU, h.music());
	}

	@Test
	public void languageFollowsCurrentLocale() throws Exception {
		// A leading + adds the language to the current qualifiers, and each Host built afterwards
		// picks its tables from it.
		RuntimeEnvironment.setQualifiers("+ja");
		Host h = new Host();
		assertTrue(h.core.localeJP);
		assertSame(GameMsg.option_menu_j, h.core.gmsg.option_menu);
		RuntimeEnvironment.setQualifiers("+zh");
		h = new Host();
		assertTrue(h.core.localeCn);
		assertSame(GameMsg.stg_msg_c, h.core.gmsg.stg_msg);
		RuntimeEnvironment.setQualifiers("+fr");
		h = new Host();
		// Locales other than Japanese and Chinese get the _e tables.
		assertFalse(h.core.localeJP || h.core.localeCn);
		assertSame(GameMsg.help_str_e, h.core.gmsg.help_str);
	}

	@Test
	public void backOpensQuitDialogNoResumesYesFinishes() throws Exception {
		Host h = new Host();
		h.until(GameEnum.GAME_TITLE, 100);
		h.key(KeyEvent.KEYCODE_BACK);
		assertTrue(h.core.quitdialog);
		int t = h.core.statetime;
		h.frames(5);
		// statetime does not advance while the dialog is open, and a tap leaves the title state
		// unchanged.
		assertEquals(t, h.core.statetime);
		h.tap(200, 120);
		assertEquals(GameEnum.GAME_TITLE, GameCanvas.nowstate);
		h.answer(false);
		assertFalse(h.core.quitdialog);
		assertFalse(h.main.isFinishing());
		h.frames(1);
		assertEquals(t + 1, h.core.statetime);
		h.key(KeyEvent.KEYCODE_BACK);
		h.answer(true);
		// Answering yes both finishes the activity and sets finishapp.
		assertTrue(h.main.isFinishing());
		assertTrue(h.core.finishapp);
	}
}
