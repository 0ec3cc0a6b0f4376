/*
 * Builds GameData and, for each of the three languages, a GameMsg, then checks that the weapon,
 * bonus and stage tables match the message tables in length and that the enemy and city-object
 * tables fit their enums.
 */
package jp.co.d3p.edf3m;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** GameData's tables line up with GameMsg and GameEnum. */
public class DataTest {
	@Test
	public void tablesCoverEveryWeaponEnemyAndObject() {
		// GameData is built with null, so reading its tables must not need that argument.
		GameData d = new GameData(null);
		for (int lang = 0; lang < 3; lang++) {
			GameMsg m = new GameMsg(lang);
			assertEquals(m.weapon_category.length, d.WeaponData.length);
			for (int c = 0; c < d.WeaponData.length; c++) {
				assertEquals(m.weapon_name[c].length, d.WeaponData[c].length);
			}
			assertEquals(m.BonusWeapon.length, d.BonusList.length);
			assertEquals(m.stg_msg.length, d.StageData.length);
		}
		assertEquals(GameEnum.ENEMY_MOTHERSHIP + 1, d.EnemyData.length);
		Set<Integer> kinds = new HashSet<Integer>();
		// CityData's first column should hold 35 distinct kinds, one for each ObjSize row.
		for (int[] c : d.CityData) kinds.add(c[0]);
		assertEquals(35, kinds.size());
		assertEquals(35, d.ObjSize.length);
	}
}
