/*
 * Deploys missions through Host, forces a clear by setting the gains and clearflag and killing
 * every enemy each frame, then checks the records, ranks, unlocks, ending pages and the saved data
 * read back by a fresh Host.
 */
package jp.co.d3p.edf3m;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
	/** Clears the mission being played, with the given gains. */
	static void clear(Host h, int fire, int heavy, int armorItems) {
		h.frames(1);
		h.core.expgain[0] = fire;
		h.core.expgain[1] = heavy;
		h.core.armorgain = armorItems;
		h.core.clearflag = true;
		// The clear flag only leads to GAME_STATUS once the field is empty, so enemies are killed
		// every frame, for at most 120 frames. Ten more frames let the results settle.
		for (int i = 0; i < 120 && GameCanvas.nowstate != GameEnum.GAME_STATUS; i++) {
			for (int j = 0; j < GameCore.ENEMY_MAX; j++) h.core.enemy[j].live = false;
			h.frames(1);
		}
		assertEquals(GameEnum.GAME_STATUS, GameCanvas.nowstate);
		h.frames(10);
	}

	@Test
	public void clearingRaisesRecordsThatSurviveARestart() throws Exception {
		Host h = new Host();
		h.until(GameEnum.GAME_LOGO, 30);
		// Marks mission 1 as cleared so that mission 2 opens.
		GameCanvas.RecordData[4 + 1] = 1;
		h.deploy(2, 1);
		clear(h, 10, 20, 3);
		assertTrue(h.core.cleared);
		// At level 1 the gains count double, for example 3 armour items become 6 and 10 Fire Arms
		// points become 20.
		assertEquals(3 * 2, GameCanvas.RecordData[0]);
		assertEquals(10 * 2, GameCanvas.RecordData[1]);
		assertEquals(20 * 2, GameCanvas.RecordData[2]);
		// RecordData[4 + 2] stores level + 1 = 2 for mission 2.
		assertEquals(2, GameCanvas.RecordData[4 + 2]);
		// bonus 0 (Sniper Goggles) comes with mission 3
		assertEquals(1, GameCanvas.RecordData[16]);
		assertEquals(1, h.core.res_bonus);
		h.tap(200, 120);
		assertEquals(GameEnum.GAME_MODESELECT, GameCanvas.nowstate);

		// Only memory is cleared, so the values below come from the save. Mission 3 opens and
		// mission 4 does not.
		Arrays.fill(GameCanvas.RecordData, 0);
		h = new Host();
		h.until(GameEnum.GAME_LOGO, 30);
		assertEquals(6, GameCanvas.RecordData[0]);
		assertEquals(20, GameCanvas.RecordData[1]);
		assertEquals(2, GameCanvas.RecordData[6]);
		assertTrue(h.core.MissionOpen(3));
		assertFalse(h.core.MissionOpen(4));
	}

	@Test
	public void enoughExperienceRaisesARankAndOpensAWeapon() throws Exception {
		Host h = new Host();
		h.deploy(0, 0);
		assertFalse(h.core.WeaponOpen(0, 3));
		// 60 Fire Arms points from rank 0 reach rank 1, which opens weapon 3 but not weapon 5.
		clear(h, 60, 0, 0);
		assertEquals(1, h.core.res_rank[0]);
		assertTrue(h.core.res_rankup[0]);
		assertFalse(h.core.res_rankup[1]);
		assertTrue(h.core.WeaponOpen(0, 3));
		assertFalse(h.core.WeaponOpen(0, 5));
		h.frames(1);
		assertTrue(h.drawn("RANK UP!"));
	}

	@Test
	public void clearingTheLastMissionShowsTheEndingThenTheTitle() throws Exception {
		Host h = new Host();
		h.until(GameEnum.GAME_LOGO, 30);
		// Marks mission 8 as cleared so that mission 9, the last, can be deployed.
		GameCanvas.RecordData[4 + 8] = 1;
		h.deploy(9, 0);
		assertEquals(9, h.core.mission);
		clear(h, 0, 0, 0);
		h.tap(200, 120);
		assertEquals(GameEnum.GAME_ENDING, GameCanvas.nowstate);
		assertEquals(GameCore.BGM_ENDING, h.music());
		// Each of the five ending pages shows its first line and lasts ENDING_TIME frames.
		for (int p = 0; p < 5; p++) {
			assertEquals(p, h.core.endpage);
			h.frames(1);
			assertTrue(h.drawn(h.core.gmsg.ending_msg[p][0]));
			h.frames(GameCore.ENDING_TIME);
		}
		h.frames(30);
		assertTrue(h.drawn("Producer"));
		assertEquals(GameEnum.GAME_ENDING, GameCanvas.nowstate);
		// After the credits the game returns to the title within 1300 frames.
		assertTrue(h.until(GameEnum.GAME_TITLE, 1300));
	}
}
