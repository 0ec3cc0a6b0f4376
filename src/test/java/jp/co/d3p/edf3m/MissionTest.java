/*
 * Deploys mission 0 at level 0 through the menus, then feeds touches, keys and Host pauses frame
 * by frame and checks what the player, weapons, script clock, pause menu, music and camera do.
 * Coordinates given to touch are in the 800 x 480 touch space, and those given to tap are in the
 * 400 x 240 screen space.
 */
package jp.co.d3p.edf3m;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MissionTest {
	@Test
	public void deployStartsTheMission() throws Exception {
		Host h = new Host();
		h.deploy(0, 0);
		assertEquals(GameEnum.GAME_INGAME, GameCanvas.nowstate);
		h.frames(40);
		assertEquals(GameEnum.GAME_INGAME, GameCanvas.nowstate);
		assertEquals(0, h.core.mission);
		// its STG_BGM row names battle track 0
		assertEquals(GameCore.BGM_BATTLE, h.music());
		// A fresh deployment starts with full ARMY_BASE armour, collision vertex rows of 12
		// entries and a shot texture loaded.
		assertEquals(GameData.ARMY_BASE, h.core.armor);
		assertNotNull(h.core.objfig[0]);
		assertNotNull(h.core.enmfig[0]);
		assertEquals(12, h.core.objcol[0].vtx[0].length);
		assertNotNull(h.core.texShot);
	}

	@Test
	public void stickMovesThePlayerAndABuildingStopsIt() throws Exception {
		Host h = new Host();
		h.deploy(0, 0);
		h.frames(2);
		// building {0, -240, -120}: its south face is at z = -128 m
		h.core.px = -240 * GameCore.UNIT;
		h.core.pz = -140 * GameCore.UNIT;
		h.core.pangle = 1024;
		h.touch(MotionEvent.ACTION_DOWN, 100, 150);
		h.frames(80);
		// After 80 frames the player has moved past -135 m but stops short of -128 m.
		assertTrue(h.core.pz > -135 * GameCore.UNIT);
		assertTrue(h.core.pz < -128 * GameCore.UNIT);
		// in the open the same push goes on
		h.core.px = 0;
		h.core.pz = -200 * GameCore.UNIT;
		h.frames(20);
		assertTrue(h.core.pz > -197 * GameCore.UNIT);
	}

	@Test
	public void shotSpendsAmmunitionAndTheMagazineReloads() throws Exception {
		Host h = new Host();
		h.deploy(0, 0);
		h.frames(2);
		// Holding (700, 100) fires. 3 of 30 rounds go in 6 frames and all 30 in 60, so one round
		// goes every two frames.
		h.touch(MotionEvent.ACTION_DOWN, 700, 100);
		h.frames(6);
		assertEquals(27, h.core.ammo[0]);
		h.frames(54);
		assertEquals(0, h.core.ammo[0]);
		assertTrue(h.core.reload[0] > 0);
		h.touch(MotionEvent.ACTION_UP, 700, 100);
		// Releasing fire lets the reload finish within 25 frames, which refills the magazine to
		// 30.
		h.frames(25);
		assertEquals(30, h.core.ammo[0]);
	}

	@Test
	public void weaponButtonSwitchesWeapons() throws Exception {
		Host h = new Host();
		h.deploy(0, 0);
		assertEquals(0, h.core.wsel);
		// The button at (350, 200) toggles wsel between 0 and 1.
		h.tap(350, 200);
		assertEquals(1, h.core.wsel);
		h.tap(350, 200);
		assertEquals(0, h.core.wsel);
	}

	@Test
	public void pauseMenuEntriesEachDoTheirPart() throws Exception {
		Host h = new Host();
		h.deploy(0, 0);
		h.frames(5);
		int pc = h.core.pc, wait = h.core.scriptwait;
		h.key(KeyEvent.KEYCODE_MENU);
		h.frames(1);
		assertTrue(h.core.paused);
		h.frames(20);
		// While the game is paused, the mission script's pc and scriptwait do not move.
		assertEquals(pc, h.core.pc);
		assertEquals(wait, h.core.scriptwait);
		// resume
		h.tap(200, 44);
		assertFalse(h.core.paused);
		// settings, and back to the pause menu
		h.key(KeyEvent.KEYCODE_MENU);
		h.frames(1);
		h.tap(200, 152);
		h.tap(200, 152);
		assertEquals(GameEnum.GAME_OPTION, GameCanvas.nowstate);
		// Leaving settings with back returns to the mission, still paused.
		h.tap(30, 225);
		assertEquals(GameEnum.GAME_INGAME, GameCanvas.nowstate);
		assertTrue(h.core.paused);
		// restart
		h.core.armor = 10;
		h.tap(200, 80);
		h.tap(200, 80);
		assertTrue(h.until(GameEnum.GAME_INGAME, 5));
		assertEquals(GameData.ARMY_BASE, h.core.armor);
		assertFalse(h.core.paused);
		// quit
		h.key(KeyEvent.KEYCODE_MENU);
		h.frames(1);
		h.tap(200, 116);
		h.tap(200, 116);
		assertEquals(GameEnum.GAME_MODESELECT, GameCanvas.nowstate);
	}

	@Test
	public void pauseStopsMusicAndInputAndResumeGoesOn() throws Exception {
		Host h = new Host();
		h.deploy(0, 0);
		h.touch(MotionEvent.ACTION_DOWN, 100, 150);
		h.touch(MotionEvent.ACTION_DOWN, 700, 100);
		h.frames(2);
		// Pausing stops the music, releases g3d and clears the held fire and stick input.
		h.pause();
		assertEquals(-1, h.music());
		assertNull(GameCanvas.g3d);
		assertFalse(h.core._shotbutton);
		assertEquals(0, h.core._analogY1);
		int t = h.core.statetime, z = h.core.pz;
		h.frames(5);
		assertEquals(t, h.core.statetime);
		h.resume();
		// After the resume, 20 frames pass with statetime held, and the 21st frame advances it by
		// one. pz stays put because the stick input was cleared.
		h.frames(20);
		assertEquals(t, h.core.statetime);
		h.frames(1);
		assertEquals(t + 1, h.core.statetime);
		assertEquals(GameCore.BGM_BATTLE, h.music());
		assertEquals(z, h.core.pz);
	}

	@Test
	public void aimRollAndZoomFollowTheControls() throws Exception {
		Host h = new Host();
		h.deploy(0, 0);
		h.frames(1);
		GameCore c = h.core;
		// a drag on the right turns, scaled by aim speed; invert horizontal flips it
		c.pangle = 1024;
		h.touch(MotionEvent.ACTION_DOWN, 500, 240);
		h.touch(MotionEvent.ACTION_MOVE, 540, 240);
		h.frames(1);
		// A 40 px drag turns by 160, which is 4 angle units per touch pixel. With OptionData[3]
		// set, the next 40 px drag turns back by the same amount.
		assertEquals(1024 - 160, c.pangle);
		GameCanvas.OptionData[3] = 1;
		h.touch(MotionEvent.ACTION_MOVE, 580, 240);
		h.frames(1);
		assertEquals(1024, c.pangle);
		h.touch(MotionEvent.ACTION_UP, 580, 240);
		// auto aim pulls toward an enemy in view
		c.SetEnemy(GameEnum.ENEMY_SUANA, c.px + GameCanvas.GetCos(1224) * (50 * GameCore.UNIT / 4096),
				c.pz + GameCanvas.GetSin(1224) * (50 * GameCore.UNIT / 4096));
		h.frames(1);
		assertTrue(c.pangle > 1024 && c.pangle < 1224);
		// With OptionData[5] at 0, auto aim no longer turns the player.
		GameCanvas.OptionData[5] = 0;
		int a = c.pangle;
		h.frames(1);
		assertEquals(a, c.pangle);
		// a stick held for a second does not roll; a flick of it rolls aside
		c.pangle = 1024;
		int z = c.pz;
		h.touch(MotionEvent.ACTION_DOWN, 100, 240);
		h.frames(30);
		// The stick is released 90 px above where it went down. Held for 30 frames first, it
		// leaves pz unchanged.
		h.touch(MotionEvent.ACTION_UP, 100, 150);
		h.frames(8);
		assertEquals(z, c.pz);
		h.touch(MotionEvent.ACTION_DOWN, 100, 240);
		h.touch(MotionEvent.ACTION_UP, 100, 150);
		h.frames(8);
		// The same motion done at once rolls the player more than 5 m.
		assertTrue(c.pz - z > 5 * GameCore.UNIT);
		// a sniper rifle zooms while aiming
		c.equip[0] = 200;
		h.touch(MotionEvent.ACTION_DOWN, 500, 240);
		h.frames(1);
		assertTrue(c.zoom);
		// Zoom narrows camera_pers to 35 / 360, and releasing restores default_camera_pers.
		assertEquals(35f / 360, c.camera_pers, 1e-6);
		h.touch(MotionEvent.ACTION_UP, 500, 240);
		h.frames(1);
		assertEquals(c.default_camera_pers, c.camera_pers, 1e-6);
	}
}
