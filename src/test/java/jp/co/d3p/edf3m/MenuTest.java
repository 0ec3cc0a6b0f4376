/*
 * Plays the menus through Host with taps in the 400 x 240 screen space, then checks the state,
 * mode, record or drawn text that each sequence of taps leads to. Each test starts its own Host,
 * and a second Host inside a test acts as a restart that reads back what was saved.
 */
package jp.co.d3p.edf3m;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void eachScreenIsReachedByTapsAndShowsItsTexts() throws Exception {
		Host h = new Host();
		GameMsg m = new GameMsg(GameMsg.LANG_E);
		h.toMenu();
		h.frames(1);
		assertTrue(h.drawn(m.stg_menu[0][2]));
		// Two taps on the same entry reach its screen, while the corner at (30, 225) goes back
		// with one.
		h.tap(90, 55);
		h.tap(90, 55);
		assertEquals(1, h.core.menumode);
		h.frames(1);
		assertTrue(h.drawn(m.stg_mission[0][5]));
		h.tap(30, 225);
		h.tap(90, 95);
		h.frames(1);
		assertTrue(h.drawn(m.stg_menu[1][1]));
		h.tap(90, 95);
		assertEquals(2, h.core.menumode);
		h.frames(1);
		assertTrue(h.drawn(m.weapon_name[0][0]));
		h.tap(30, 225);
		h.tap(90, 135);
		h.tap(90, 135);
		assertEquals(GameEnum.GAME_OPTION, GameCanvas.nowstate);
		h.frames(1);
		assertTrue(h.drawn(m.option_menu[0]));
		h.tap(30, 225);
		assertEquals(GameEnum.GAME_MODESELECT, GameCanvas.nowstate);
		h.tap(90, 175);
		h.tap(90, 175);
		assertEquals(GameEnum.GAME_HELP, GameCanvas.nowstate);
		h.frames(1);
		assertTrue(h.drawn(m.help_str[0][2]));
	}

	@Test
	public void lockedMissionCannotBeChosenAnOpenOneCan() throws Exception {
		Host h = new Host();
		h.toMenu();
		h.tap(90, 55);
		h.tap(90, 55);
		h.tap(50, 33);
		assertEquals(0, h.core.missionsel);
		h.tap(350, 225);
		h.until(GameEnum.GAME_INGAME, 3);
		assertEquals(0, h.core.mission);
		// RecordData[4 + m] marks mission m as cleared, which opens mission m + 1. Here it opens
		// mission 1.
		GameCanvas.RecordData[4] = 1;
		// The menu key opens the pause menu, and two taps on (200, 116) quit to mode select, where
		// the mission list is read again.
		h.key(android.view.KeyEvent.KEYCODE_MENU);
		h.frames(1);
		h.tap(200, 116);
		h.tap(200, 116);
		h.tap(90, 55);
		h.tap(90, 55);
		h.tap(50, 33);
		assertEquals(1, h.core.missionsel);
		h.tap(350, 225);
		assertTrue(h.until(GameEnum.GAME_INGAME, 3));
		assertEquals(1, h.core.mission);
	}

	@Test
	public void lockedWeaponCannotBeChosenAnOpenOneCan() throws Exception {
		Host h = new Host();
		h.toMenu();
		h.tap(90, 95);
		h.tap(90, 95);
		// AF14RAR needs Fire Arms rank 1
		h.tap(187, 119);
		assertEquals(0, GameCanvas.RecordData[14]);
		// 50 Fire Arms experience is enough for rank 1.
		GameCanvas.RecordData[1] = 50;
		h.tap(187, 119);
		// The slot stores category * 100 + index + 1, here 0 * 100 + 3 + 1 = 4.
		assertEquals(0 * 100 + 3 + 1, GameCanvas.RecordData[14]);
		// the second slot; Sniper Goggles open only with their bonus, whatever the rank
		h.tap(300, 14);
		h.tap(59, 184);
		h.tap(325, 145);
		GameCanvas.RecordData[1] = 4000;
		h.tap(325, 145);
		// Even 4000 experience leaves category 6, index 10 refused.
		assertEquals(0, GameCanvas.RecordData[15]);
		// RecordData[16] holds bonus 0.
		GameCanvas.RecordData[16] = 1;
		h.tap(325, 145);
		assertEquals(6 * 100 + 10 + 1, GameCanvas.RecordData[15]);
		// the choice is saved
		java.util.Arrays.fill(GameCanvas.RecordData, 0);
		h = new Host();
		h.until(GameEnum.GAME_LOGO, 30);
		assertEquals(611, GameCanvas.RecordData[15]);
		assertEquals(610, h.core.GetEquip(1));
	}

	@Test
	public void changedSettingSurvivesARestart() throws Exception {
		Host h = new Host();
		h.toMenu();
		// the first run keeps the written defaults
		assertEquals(1, GameCanvas.OptionData[0]);
		// Host writes the defaults {1, 0, 0, 0, 50, 1, ...} into OptionData before starting, so
		// after the restart only saved values can differ from them.
		assertEquals(50, GameCanvas.OptionData[4]);
		assertEquals(1, GameCanvas.OptionData[5]);
		h.tap(90, 135);
		h.tap(90, 135);
		// This toggles OptionData[5] from 1 to 0, and (355, 52) raises OptionData[4] by 10, from
		// 50 to 60.
		h.tap(355, 22);
		assertEquals(0, GameCanvas.OptionData[5]);
		h.tap(355, 52);
		assertEquals(60, GameCanvas.OptionData[4]);
		h.tap(225, 172);
		assertEquals(1, GameCanvas.OptionData[1]);
		h = new Host();
		h.until(GameEnum.GAME_LOGO, 30);
		assertEquals(0, GameCanvas.OptionData[5]);
		assertEquals(60, GameCanvas.OptionData[4]);
		assertEquals(1, GameCanvas.OptionData[1]);
	}

	@Test
	public void helpPagesStepForwardAndBack() throws Exception {
		Host h = new Host();
		h.toMenu();
		h.tap(90, 175);
		h.tap(90, 175);
		// On page 0 the previous-page button leaves the page at 0.
		h.tap(304, 225);
		assertEquals(0, h.core.helppage);
		for (int i = 1; i < 6; i++) {
			h.tap(368, 225);
			assertEquals(i, h.core.helppage);
		}
		// Next stops at page 5, the last of six pages.
		h.tap(368, 225);
		assertEquals(5, h.core.helppage);
		h.tap(304, 225);
		assertEquals(4, h.core.helppage);
		h.tap(30, 225);
		assertEquals(GameEnum.GAME_MODESELECT, GameCanvas.nowstate);
	}
}
