/*
 * Robolectric tests that step a game through a Host and then inspect GameCore's radio slots,
 * script counter pc, enemies and armor. They check that mission scripts post their radio lines in
 * stg_msg order, pause between lines and at a destroy-wait row, and reach their end. They also
 * check that hatches, attacks and mission endings behave. GameCanvas.nowstate and RecordData are
 * static, so their values outlive each Host.
 */
package jp.co.d3p.edf3m;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScriptTest {
	/** Frames, noting each radio line as it appears. */
	static void watch(Host h, int n, List<String> shown) {
		for (int i = 0; i < n; i++) {
			h.frames(1);
			for (int j = 0; j < GameCore.RADIO_LINE; j++) {
				// Only a slot whose radiotime is 1 is taken, so each line is recorded once however
				// long it stays shown.
				if (h.core.radio[j] != null && h.core.radiotime[j] == 1) shown.add(h.core.radio[j]);
			}
		}
	}

	@Test
	public void radioLinesShowInOrderAndTheScriptWaits() throws Exception {
		Host h = new Host();
		h.deploy(0, 0);
		String[] lines = h.core.gmsg.stg_msg[0];
		h.frames(1);
		assertSame(lines[0], h.core.radio[GameCore.RADIO_LINE - 1]);
		List<String> shown = new ArrayList<String>();
		// Ten frames with no new line show the script waiting between lines.
		watch(h, 10, shown);
		assertTrue(shown.isEmpty());
		watch(h, 300, shown);
		for (int i = 0; i < shown.size(); i++) {
			// The index is i + 1 because lines[0] was posted before watching began.
			assertSame(lines[i + 1], shown.get(i));
		}
		assertTrue(shown.size() >= 5);
		// the speaker's digit picks the colour and is not drawn
		assertTrue(h.drawn(lines[0].substring(1)));
		assertFalse(h.drawn(lines[0]));
	}

	@Test
	public void setEnemyRowsAppearAndDestroyWaitCountsThem() throws Exception {
		Host h = new Host();
		h.deploy(0, 0);
		int[][] s = h.core.script;
		int wait = 0;
		while (s[wait][0] != GameEnum.STG_DESTROY_WAIT) wait++;
		// Refilling armor keeps the script's enemies from ending the mission before pc passes the
		// destroy-wait row.
		while (h.core.pc <= wait) {
			h.core.armor = h.core.armormax;
			h.frames(1);
		}
		assertEquals(5, h.core.EnemyCount());
		h.frames(40);
		// After 40 frames pc still sits just past that row, so the wait lasts while enemies live,
		// not for a set time.
		assertEquals(wait + 1, h.core.pc);
		for (int i = 0; i < GameCore.ENEMY_MAX; i++) {
			GameCore.Enemy e = h.core.enemy[i];
			// EnemyCount is rechecked on each pass, so of 5 live enemies 4 die and one survives,
			// and that one still holds pc.
			if (e.live && h.core.EnemyCount() > 1) h.core.DamageEnemy(e, 99999, 0, 0);
		}
		h.frames(1);
		assertEquals(wait + 1, h.core.pc);
		for (int i = 0; i < GameCore.ENEMY_MAX; i++) {
			if (h.core.enemy[i].live) h.core.DamageEnemy(h.core.enemy[i], 99999, 0, 0);
		}
		h.frames(1);
		// With no enemy left, pc steps on once and the newest radio line is stg_msg[0][17].
		assertEquals(wait + 2, h.core.pc);
		assertSame(h.core.gmsg.stg_msg[0][17], h.core.radio[GameCore.RADIO_LINE - 1]);
	}

	@Test
	public void hatchesMustBeOpenForDamage() throws Exception {
		Host h = new Host();
		h.deploy(2, 0);
		GameCore.Enemy ufo = h.core.SetEnemy(GameEnum.ENEMY_UFO, 0, 0);
		GameCore.Enemy ship = h.core.SetEnemy(GameEnum.ENEMY_MOTHERSHIP, 0, 0);
		ufo.hatch = false;
		ship.hatch = false;
		int uhp = ufo.hp, shp = ship.hp;
		assertFalse(h.core.DamageEnemy(ufo, 100, 1, 0));
		assertFalse(h.core.DamageEnemy(ship, 100, 1, 0));
		assertEquals(uhp, ufo.hp);
		assertEquals(shp, ship.hp);
		// the hatches open in their cycle; the mothership's only from below
		for (int i = 0; i < 300 && !(ufo.hatch && ship.hatch); i++) {
			h.core.UpdateEnemy();
		}
		assertTrue(ufo.hatch && ship.hatch);
		assertTrue(h.core.DamageEnemy(ufo, 100, 1, 0));
		assertEquals(uhp - 100, ufo.hp);
		// Even with its hatch open, the mothership refuses a hit whose last argument is ship.m.y +
		// 1 and takes one with 0.
		assertFalse(h.core.DamageEnemy(ship, 100, 1, ship.m.y + 1));
		assertTrue(h.core.DamageEnemy(ship, 100, 1, 0));
		assertEquals(shp - 100, ship.hp);
	}

	@Test
	public void anAttackLowersArmorAndVibrates() throws Exception {
		Host h = new Host();
		h.deploy(0, 0);
		h.frames(1);
		h.core.SetEnemy(GameEnum.ENEMY_ANT, h.core.px + GameCore.UNIT, h.core.pz);
		h.frames(20);
		assertTrue(h.core.armor < h.core.armormax);
		Vibrator v = (Vibrator) h.main.getSystemService(Context.VIBRATOR_SERVICE);
		// Robolectric's shadow Vibrator reports the duration of the latest vibrate call, here 120
		// ms.
		assertEquals(120, shadowOf(v).getMilliseconds());
	}

	@Test
	public void clearingAndFailingEachEndTheMission() throws Exception {
		Host h = new Host();
		h.deploy(0, 0);
		h.frames(1);
		// Armor of 1 lets the adjacent ant fail the mission within 80 frames.
		h.core.armor = 1;
		h.core.SetEnemy(GameEnum.ENEMY_ANT, h.core.px + GameCore.UNIT, h.core.pz);
		assertTrue(h.until(GameEnum.GAME_STATUS, 80));
		assertFalse(h.core.cleared);
		assertEquals(0, GameCanvas.RecordData[4]);

		h.tap(200, 120);
		h.deploy(0, 0);
		h.frames(1);
		h.core.clearflag = true;
		assertTrue(h.until(GameEnum.GAME_STATUS, 60));
		assertTrue(h.core.cleared);
		assertEquals(1, GameCanvas.RecordData[4]);
	}

	@Test
	public void everyScriptRunsToItsEndShowingEachLine() throws Exception {
		Host h = new Host();
		h.deploy(0, 0);
		for (int m = 0; m < GameCore.MISSION_NUM; m++) {
			h.core.mission = m;
			h.core.InitMission();
			List<String> shown = new ArrayList<String>();
			for (int i = 0; i < 4000 && GameCanvas.nowstate == GameEnum.GAME_INGAME; i++) {
				// Clearing live and refilling armor every frame stop destroy waits and attacks
				// from stalling or failing the run.
				for (int j = 0; j < GameCore.ENEMY_MAX; j++) h.core.enemy[j].live = false;
				h.core.armor = h.core.armormax;
				watch(h, 1, shown);
			}
			assertEquals(GameEnum.GAME_STATUS, GameCanvas.nowstate);
			assertTrue(h.core.cleared);
			assertEquals(h.core.script.length, h.core.pc);
			String[] lines = h.core.gmsg.stg_msg[m];
			assertEquals(java.util.Arrays.asList(lines), shown);
			// nowstate is static and now GAME_STATUS, so it is reset for the next mission's loop.
			GameCanvas.nowstate = GameEnum.GAME_INGAME;
		}
	}
}
