package jp.co.d3p.edf3m;

import static jp.co.d3p.edf3m.GameEnum.*;

import android.content.Context;

//---------------------------------------------------------------------------
//ゲームデータ（武器・敵・街・ミッションのテーブル）
//---------------------------------------------------------------------------
public class GameData
{
	public GameData(Context context)
	{
		// テーブルは全てこのクラスに書いてあるので、読み込むものはない
	}

	//---------------------------------------------------------------------------
	//武器
	//---------------------------------------------------------------------------
	/**
	 * Columns of WeaponData. Speed is in 0.1 m a frame, range in frames, blast radius in 0.1 m,
	 * spread in 4096ths of a turn. A model of -1 is a carried item of the special category.
	 */
	static final int W_MODEL = 0;
	static final int W_DAMAGE = 1;
	static final int W_SHOTS = 2;
	static final int W_INTERVAL = 3;
	static final int W_MAGAZINE = 4;
	static final int W_RELOAD = 5;
	static final int W_SPEED = 6;
	static final int W_RANGE = 7;
	static final int W_BLAST = 8;
	static final int W_RANK = 9;
	static final int W_SPREAD = 10;

	/**
	 * One row per weapon_name entry, same categories and order.
	 */
	final int[][][] WeaponData = {
		{
			{ARMY_MODEL_ARIFLE, 8, 1, 2, 30, 24, 60, 25, 0, 0, 40},	// AF14
			{ARMY_MODEL_ARIFLE, 10, 1, 2, 32, 24, 60, 25, 0, 0, 40},	// AF14RA
			{ARMY_MODEL_ARIFLE, 12, 1, 3, 35, 24, 60, 25, 0, 0, 40},	// AF14ST
			{ARMY_MODEL_ARIFLE, 14, 1, 2, 38, 24, 60, 25, 0, 1, 40},	// AF14RAR
			{ARMY_MODEL_ARIFLE, 16, 3, 8, 41, 24, 60, 25, 0, 1, 40},	// AF14-B3
			{ARMY_MODEL_ARIFLE, 18, 1, 2, 44, 24, 60, 25, 0, 2, 40},	// AF15
			{ARMY_MODEL_ARIFLE, 21, 1, 3, 47, 24, 60, 25, 0, 2, 40},	// AF15ST
			{ARMY_MODEL_ARIFLE, 23, 1, 2, 50, 24, 60, 25, 0, 2, 40},	// AF16
			{ARMY_MODEL_ARIFLE, 25, 1, 2, 53, 24, 60, 25, 0, 3, 40},	// AF-V
			{ARMY_MODEL_ARIFLE, 27, 1, 2, 56, 24, 60, 25, 0, 3, 40},	// AF16RA
			{ARMY_MODEL_ARIFLE, 29, 1, 2, 59, 24, 60, 25, 0, 4, 40},	// AF17
			{ARMY_MODEL_ARIFLE, 31, 1, 2, 62, 24, 60, 25, 0, 4, 40},	// AF18
			{ARMY_MODEL_ARIFLE, 34, 1, 2, 65, 24, 60, 25, 0, 4, 40},	// AF18RA
			{ARMY_MODEL_ARIFLE, 36, 1, 2, 67, 24, 60, 25, 0, 5, 40},	// AF18X
			{ARMY_MODEL_ARIFLE, 38, 1, 3, 70, 24, 60, 25, 0, 5, 40},	// AF19ST
			{ARMY_MODEL_ARIFLE, 40, 1, 2, 73, 24, 60, 25, 0, 6, 40},	// AF19
			{ARMY_MODEL_ARIFLE, 42, 1, 2, 76, 24, 60, 25, 0, 6, 40},	// AF19RA
			{ARMY_MODEL_ARIFLE, 44, 3, 8, 79, 24, 60, 25, 0, 6, 40},	// AF19X-B3
			{ARMY_MODEL_ARIFLE, 47, 1, 2, 82, 24, 60, 25, 0, 7, 40},	// AF20
			{ARMY_MODEL_ARIFLE, 49, 1, 3, 85, 24, 60, 25, 0, 7, 40},	// AF20ST
			{ARMY_MODEL_ARIFLE, 51, 1, 2, 88, 24, 60, 25, 0, 8, 40},	// AF20RAR
			{ARMY_MODEL_ARIFLE, 53, 4, 8, 91, 24, 60, 25, 0, 8, 40},	// AF21-B4
			{ARMY_MODEL_ARIFLE, 55, 1, 2, 94, 24, 60, 25, 0, 8, 40},	// AF99
			{ARMY_MODEL_ARIFLE, 57, 1, 3, 97, 24, 60, 25, 0, 9, 40},	// AF99ST
			{ARMY_MODEL_ARIFLE, 60, 1, 2, 100, 24, 60, 25, 0, 9, 40}	// AF100
		},
		{
			{ARMY_MODEL_SGUN, 6, 8, 10, 4, 32, 50, 8, 0, 0, 200},	// Buffalo G1
			{ARMY_MODEL_SGUN, 7, 8, 10, 4, 32, 50, 8, 0, 0, 200},	// Buffalo G2
			{ARMY_MODEL_SGUN, 9, 16, 16, 4, 32, 50, 8, 0, 1, 200},	// Governor 25
			{ARMY_MODEL_SGUN, 11, 12, 10, 5, 32, 50, 8, 0, 1, 400},	// Wideshot
			{ARMY_MODEL_SGUN, 13, 12, 10, 5, 32, 50, 8, 0, 2, 400},	// Wideshot VR
			{ARMY_MODEL_SGUN, 15, 5, 4, 5, 32, 50, 8, 0, 2, 200},	// Sparrow Shot
			{ARMY_MODEL_SGUN, 17, 8, 10, 6, 32, 50, 8, 0, 3, 200},	// Buffalo G3-Burst
			{ARMY_MODEL_SGUN, 19, 8, 10, 6, 32, 50, 8, 0, 3, 200},	// Buffalo G3
			{ARMY_MODEL_SGUN, 21, 5, 4, 6, 32, 50, 8, 0, 4, 200},	// Sparrow Shot M2
			{ARMY_MODEL_SGUN, 23, 16, 16, 7, 32, 50, 8, 0, 4, 200},	// Governor 50
			{ARMY_MODEL_SGUN, 24, 12, 10, 7, 32, 50, 8, 0, 5, 400},	// Wideshot A1
			{ARMY_MODEL_SGUN, 26, 8, 10, 7, 32, 50, 8, 0, 5, 200},	// Buffalo G4
			{ARMY_MODEL_SGUN, 28, 12, 10, 8, 32, 50, 8, 0, 6, 400},	// Wideshot A1-VR
			{ARMY_MODEL_SGUN, 30, 8, 10, 8, 32, 50, 8, 0, 6, 200},	// Buffalo G9
			{ARMY_MODEL_SGUN, 32, 5, 4, 8, 32, 50, 8, 0, 7, 200},	// Sparrow Shot M3
			{ARMY_MODEL_SGUN, 34, 16, 16, 9, 32, 50, 8, 0, 7, 200},	// Governor 100
			{ARMY_MODEL_SGUN, 36, 8, 10, 9, 32, 50, 8, 0, 8, 200},	// Buffalo GSS
			{ARMY_MODEL_SGUN, 38, 5, 4, 9, 32, 50, 8, 0, 8, 200},	// Sparrow Shot MX
			{ARMY_MODEL_SGUN, 40, 12, 10, 10, 32, 50, 8, 0, 9, 400}	// Buffalo Wide
		},
		{
			{ARMY_MODEL_SRIFLE, 60, 1, 16, 1, 40, 120, 20, 0, 0, 0},	// MMF40
			{ARMY_MODEL_SRIFLE, 104, 1, 16, 1, 40, 120, 20, 0, 0, 0},	// MMF40RA
			{ARMY_MODEL_SRIFLE, 148, 1, 16, 1, 40, 120, 20, 0, 1, 0},	// Stringer
			{ARMY_MODEL_SRIFLE, 192, 1, 16, 2, 40, 120, 20, 0, 1, 0},	// MMF41
			{ARMY_MODEL_SRIFLE, 236, 1, 16, 2, 40, 120, 20, 0, 2, 0},	// MMF41-B3
			{ARMY_MODEL_SRIFLE, 562, 1, 16, 1, 40, 120, 20, 0, 2, 0},	// Lysander
			{ARMY_MODEL_SRIFLE, 325, 1, 16, 3, 40, 120, 20, 0, 3, 0},	// MMF42
			{ARMY_MODEL_SRIFLE, 369, 1, 16, 3, 40, 120, 20, 0, 3, 0},	// MMF42RA
			{ARMY_MODEL_SRIFLE, 413, 1, 16, 3, 40, 120, 20, 0, 4, 0},	// Zero Laser Rifle
			{ARMY_MODEL_SRIFLE, 457, 1, 16, 4, 40, 120, 20, 0, 4, 0},	// MMF43
			{ARMY_MODEL_SRIFLE, 502, 1, 16, 4, 40, 120, 20, 0, 5, 0},	// MMF43-B2
			{ARMY_MODEL_SRIFLE, 546, 1, 16, 5, 40, 120, 20, 0, 5, 0},	// Stringer J2
			{ARMY_MODEL_SRIFLE, 590, 1, 16, 5, 40, 120, 20, 0, 6, 0},	// MMF50
			{ARMY_MODEL_SRIFLE, 634, 5, 16, 5, 40, 120, 20, 0, 6, 30},	// Five Card XA
			{ARMY_MODEL_SRIFLE, 1356, 1, 16, 1, 40, 120, 20, 0, 7, 0},	// Lysander 2
			{ARMY_MODEL_SRIFLE, 723, 1, 16, 6, 40, 120, 20, 0, 7, 0},	// MMF100
			{ARMY_MODEL_SRIFLE, 767, 5, 16, 6, 40, 120, 20, 0, 8, 30},	// Five Card XB
			{ARMY_MODEL_SRIFLE, 811, 1, 16, 7, 40, 120, 20, 0, 8, 0},	// MMF200
			{ARMY_MODEL_SRIFLE, 1710, 1, 16, 1, 40, 120, 20, 0, 9, 0},	// Lysander F
			{ARMY_MODEL_SRIFLE, 1800, 1, 16, 1, 40, 120, 20, 0, 9, 0}	// Lysander Z
		},
		{
			{ARMY_MODEL_ROCKET, 100, 1, 20, 1, 48, 30, 40, 60, 0, 0},	// Stingray M1
			{ARMY_MODEL_ROCKET, 170, 1, 20, 1, 48, 30, 40, 63, 0, 0},	// Stingray ST
			{ARMY_MODEL_ROCKET, 240, 3, 20, 1, 48, 30, 40, 66, 0, 120},	// Volcano 3A
			{ARMY_MODEL_ROCKET, 310, 1, 20, 1, 48, 30, 40, 69, 1, 0},	// Stingray ST2
			{ARMY_MODEL_ROCKET, 380, 3, 20, 1, 48, 30, 40, 72, 1, 120},	// Volcano 3W-Burst
			{ARMY_MODEL_ROCKET, 450, 1, 20, 1, 48, 30, 40, 75, 2, 0},	// Cascade 1
			{ARMY_MODEL_ROCKET, 520, 1, 20, 1, 48, 60, 40, 78, 2, 0},	// A1 Plasma Launcher
			{ARMY_MODEL_ROCKET, 1180, 1, 20, 1, 60, 30, 40, 81, 3, 0},	// Goliath D1
			{ARMY_MODEL_ROCKET, 660, 1, 20, 2, 48, 30, 40, 84, 3, 0},	// Stingray M2
			{ARMY_MODEL_ROCKET, 730, 1, 20, 2, 48, 30, 40, 87, 4, 0},	// Stingray M3
			{ARMY_MODEL_ROCKET, 800, 1, 20, 2, 48, 60, 40, 90, 4, 0},	// A2 Plasma Launcher
			{ARMY_MODEL_ROCKET, 870, 1, 20, 2, 48, 30, 40, 93, 5, 0},	// Cascade 2
			{ARMY_MODEL_ROCKET, 1880, 1, 20, 1, 60, 30, 40, 96, 5, 0},	// Goliath D2
			{ARMY_MODEL_ROCKET, 1010, 1, 20, 2, 48, 30, 40, 99, 6, 0},	// Stingray M4
			{ARMY_MODEL_ROCKET, 1080, 6, 20, 3, 48, 30, 40, 102, 6, 120},	// Volcano B10
			{ARMY_MODEL_ROCKET, 2300, 1, 20, 1, 60, 30, 40, 105, 7, 0},	// Goliath Z
			{ARMY_MODEL_ROCKET, 1220, 6, 20, 3, 48, 30, 40, 108, 7, 120},	// Volcano 6W
			{ARMY_MODEL_ROCKET, 1290, 1, 20, 3, 48, 60, 40, 111, 8, 0},	// A3 Plasma Launcher
			{ARMY_MODEL_ROCKET, 1360, 1, 20, 3, 48, 30, 40, 114, 8, 0},	// Stingray M99
			{ARMY_MODEL_ROCKET, 1430, 1, 20, 3, 48, 30, 40, 117, 9, 0},	// Stingray MF
			{ARMY_MODEL_GENOCIDE, 9999, 1, 30, 1, 999, 30, 60, 400, 9, 0}	// Genocide Gun
		},
		{
			{ARMY_MODEL_MISSILE, 80, 1, 24, 1, 60, 25, 60, 40, 0, 0},	// Air Tortoise 01
			{ARMY_MODEL_MISSILE, 128, 1, 24, 1, 60, 25, 60, 40, 0, 0},	// ME1 Emerald
			{ARMY_MODEL_MISSILE, 176, 6, 4, 1, 60, 25, 60, 40, 1, 0},	// MLRA
			{ARMY_MODEL_MISSILE, 224, 1, 24, 2, 60, 25, 60, 40, 1, 0},	// Air Tortoise 02
			{ARMY_MODEL_MISSILE, 272, 1, 24, 2, 60, 25, 60, 40, 2, 0},	// ME2 Emerald
			{ARMY_MODEL_MISSILE, 320, 6, 4, 2, 60, 25, 60, 40, 3, 0},	// MLRA-2
			{ARMY_MODEL_MISSILE, 368, 1, 24, 3, 60, 25, 60, 40, 3, 0},	// ME3 Emerald
			{ARMY_MODEL_MISSILE, 416, 6, 4, 3, 60, 25, 60, 40, 4, 0},	// MLRA-3
			{ARMY_MODEL_MISSILE, 1392, 1, 4, 3, 60, 25, 60, 100, 5, 0},	// Prominence M1
			{ARMY_MODEL_MISSILE, 512, 1, 24, 4, 60, 25, 60, 40, 5, 0},	// FORK-A20
			{ARMY_MODEL_MISSILE, 560, 6, 4, 4, 60, 25, 60, 40, 6, 0},	// MLRA-TW
			{ARMY_MODEL_MISSILE, 608, 1, 24, 4, 60, 25, 60, 40, 6, 0},	// MEX Emerald
			{ARMY_MODEL_MISSILE, 656, 1, 24, 5, 60, 25, 60, 40, 7, 0},	// Air Tortoise ME
			{ARMY_MODEL_MISSILE, 2112, 1, 4, 5, 60, 25, 60, 100, 8, 0},	// Prominence M2
			{ARMY_MODEL_MISSILE, 752, 1, 24, 5, 60, 25, 60, 40, 8, 0},	// FORK-X20
			{ARMY_MODEL_MISSILE, 2400, 1, 4, 6, 60, 25, 60, 100, 9, 0}	// Prominence MA
		},
		{
			{ARMY_MODEL_GRENADE, 100, 1, 16, 1, 40, 25, 30, 50, 0, 0},	// UM1 G.Launcher
			{ARMY_MODEL_GRENADE, 161, 1, 16, 1, 40, 25, 30, 55, 0, 0},	// UM1-J G.Launcher
			{ARMY_MODEL_IMPULSE, 222, 10, 16, 1, 40, 25, 30, 61, 1, 300},	// Stampede M1
			{ARMY_MODEL_GRENADE, 283, 1, 16, 2, 40, 25, 30, 66, 1, 0},	// UM2 G.Launcher
			{ARMY_MODEL_GRENADE, 344, 1, 16, 2, 40, 25, 30, 72, 2, 0},	// UM2-J G.Launcher
			{ARMY_MODEL_GRENADE, 405, 1, 16, 2, 40, 25, 30, 77, 2, 0},	// UMRA G.Launcher
			{ARMY_MODEL_GRENADE, 466, 1, 16, 3, 40, 25, 30, 83, 3, 0},	// UM3-J G.Launcher
			{ARMY_MODEL_GRENADE, 527, 5, 16, 3, 40, 25, 30, 44, 3, 200},	// Splash Grenade
			{ARMY_MODEL_BOMB, 588, 1, 16, 4, 40, 25, 30, 94, 4, 0},	// Sticky Grenade Proto
			{ARMY_MODEL_GRENADE, 650, 1, 16, 4, 40, 25, 30, 100, 4, 0},	// UM4 G.Launcher
			{ARMY_MODEL_GRENADE, 711, 3, 16, 4, 40, 25, 30, 105, 5, 150},	// BRUTE-J Triple GL
			{ARMY_MODEL_GRENADE, 772, 5, 16, 5, 40, 25, 30, 55, 5, 200},	// Splash Grenade Alpha
			{ARMY_MODEL_GRENADE, 833, 3, 16, 5, 40, 25, 30, 116, 6, 150},	// BRUTE Triple GL
			{ARMY_MODEL_BOMB, 894, 1, 16, 6, 40, 25, 30, 122, 6, 0},	// Sticky Grenade
			{ARMY_MODEL_IMPULSE, 955, 10, 16, 6, 40, 25, 30, 127, 7, 300},	// Stampede M2
			{ARMY_MODEL_GRENADE, 1016, 2, 16, 6, 40, 25, 30, 133, 7, 100},	// CRUMBLE Twin GL
			{ARMY_MODEL_BOMB, 1077, 1, 16, 7, 40, 25, 30, 138, 8, 0},	// Sticky Grenade Alpha
			{ARMY_MODEL_GRENADE, 1138, 1, 16, 7, 40, 25, 30, 144, 8, 0},	// UMAX G.Launcher
			{ARMY_MODEL_IMPULSE, 1200, 10, 16, 8, 40, 25, 30, 150, 9, 300}	// Stampede XM
		},
		{
			{ARMY_MODEL_THROW, 20, 1, 3, 40, 30, 30, 20, 0, 0, 60},	// Acid Gun Prototype
			{ARMY_MODEL_THROW, 27, 1, 3, 42, 30, 30, 20, 0, 2, 60},	// Acid Gun
			{ARMY_MODEL_THROW, 34, 1, 3, 45, 30, 30, 20, 0, 4, 60},	// Acid Shot
			{ARMY_MODEL_THROW, 41, 3, 3, 48, 30, 30, 20, 0, 6, 60},	// Wide Acid Gun
			{ARMY_MODEL_THROW, 48, 1, 3, 51, 30, 30, 20, 0, 8, 60},	// Super Acid Gun
			{ARMY_MODEL_FIRE, 4, 2, 1, 100, 40, 20, 8, 0, 3, 120},	// Burner
			{ARMY_MODEL_FIRE, 14, 2, 1, 125, 40, 20, 8, 0, 4, 120},	// Flame Thrower
			{ARMY_MODEL_FIRE, 24, 2, 1, 150, 40, 20, 8, 0, 5, 120},	// Flame Thrower Alpha
			{ARMY_MODEL_FIRE, 34, 2, 1, 175, 40, 20, 8, 0, 6, 120},	// Flame Cannon
			{ARMY_MODEL_FIRE, 44, 2, 1, 200, 40, 20, 8, 0, 7, 120},	// Magma Cannon
			{-1, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0},	// Sniper Goggles
			{-1, 0, 0, 0, 0, 0, 0, 0, 0, 3, 0},	// Extra Health
			{-1, 0, 0, 0, 0, 0, 0, 0, 0, 4, 0},	// Quick Reload
			{-1, 0, 0, 0, 0, 0, 0, 0, 0, 8, 0},	// Infinity Shot
			{-1, 0, 0, 0, 0, 0, 0, 0, 0, 6, 0}	// Scouter
		}
	};

	/**
	 * SkillName group of each weapon category: Fire Arms 0, 1, 2, 6 and Heavy Arms 3, 4, 5.
	 */
	final int[] WeaponGroup = {0, 0, 0, 1, 1, 1, 0};

	//特殊武器の支援物資（カテゴリ6の番号）
	static final int ITEM_GOGGLE = 10;
	static final int ITEM_HEALTH = 11;
	static final int ITEM_RELOAD = 12;
	static final int ITEM_INFINITY = 13;
	static final int ITEM_SCOUTER = 14;

	/**
	 * Weapons each BonusWeapon entry opens, as category * 100 + index. Entry 3 names no single
	 * weapon and opens the strongest one of three categories.
	 */
	final int[][] BonusList = {
		{610}, {611}, {612}, {24, 118, 518}, {219}, {614}, {320, 613}
	};

	/**
	 * Milestone of each bonus: clearing mission [0] (0 based) at difficulty [1] or higher.
	 */
	final int[][] BonusClear = {
		{2, 0}, {4, 0}, {6, 0}, {9, 2}, {7, 1}, {8, 1}, {9, 4}
	};

	/**
	 * Experience needed for each rank; the rank is the count of entries reached, less one.
	 */
	final int[] RankExp = {0, 50, 150, 300, 500, 800, 1200, 1700, 2300, 3000, 4000};

	//難易度ごとの倍率
	final int[] LevelPower = {50, 100, 200, 350, 600};	// 敵の体力・攻撃（%）
	final int[] LevelExp = {1, 2, 3, 4, 6};
	final int[] LevelArmor = {1, 2, 3, 5, 8};

	static final int ARMY_BASE = 200;
	static final int DEFAULT_WEAPON0 = 0*100+0;	// AF14
	static final int DEFAULT_WEAPON1 = 3*100+0;	// Stingray M1

	//---------------------------------------------------------------------------
	//敵
	//---------------------------------------------------------------------------
	static final int E_ARMOR = 0;
	static final int E_SPEED = 1;
	static final int E_ATTACK = 2;
	static final int E_SIZE = 3;
	static final int E_EXP = 4;
	static final int E_HEIGHT = 5;

	/**
	 * One row per ENEMY_* kind: armor, speed (0.1 m a frame), attack, size (radius, 0.1 m),
	 * experience, flying height (0.1 m).
	 */
	final int[][] EnemyData = {
		{60, 4, 10, 30, 2, 0},			// ENEMY_ANT
		{40, 6, 6, 25, 3, 0},			// ENEMY_KUMO
		{80, 5, 8, 40, 4, 150},			// ENEMY_GUNSHIP
		{600, 0, 0, 60, 15, 0},			// ENEMY_SUANA
		{900, 3, 0, 120, 20, 300},		// ENEMY_UFO
		{150, 5, 18, 35, 4, 0},			// ENEMY_ANT_RED
		{400, 5, 12, 45, 8, 150},		// ENEMY_GUNSHIP_RED
		{6000, 4, 40, 150, 100, 0},		// ENEMY_ANT_BIG
		{5000, 6, 30, 150, 100, 0},		// ENEMY_KUMO_BIG
		{8000, 3, 20, 200, 150, 0},		// ENEMY_UNKNOWN
		{30000, 1, 40, 800, 500, 800}	// ENEMY_MOTHERSHIP
	};

	//---------------------------------------------------------------------------
	//街
	//---------------------------------------------------------------------------
	/**
	 * Size of each OBJ_* kind in metres: half width in x, half width in z, height, and 1 for a
	 * solid object that loads a collision mesh.
	 */
	final int[][] ObjSize = {
		{8, 8, 30, 1}, {9, 9, 40, 1}, {7, 7, 25, 1}, {10, 10, 50, 1},
		{8, 8, 20, 1}, {9, 9, 35, 1}, {6, 6, 60, 1}, {10, 10, 45, 1},
		{1, 1, 8, 0}, {1, 1, 10, 0}, {2, 2, 6, 0}, {10, 1, 1, 0},
		{20, 6, 8, 1}, {20, 1, 2, 0}, {5, 5, 80, 1}, {6, 6, 100, 1},
		{6, 1, 8, 0}, {6, 1, 8, 0}, {3, 1, 5, 0}, {3, 1, 5, 0},
		{1, 2, 4, 0}, {1, 2, 4, 0}, {1, 2, 4, 0}, {6, 1, 8, 0},
		{1, 2, 4, 0}, {1, 2, 4, 0}, {4, 4, 2, 0}, {5, 5, 2, 0},
		{1, 10, 1, 0}, {1, 10, 1, 0}, {1, 10, 1, 0}, {1, 10, 1, 0},
		{1, 10, 1, 0}, {1, 10, 1, 0}, {1, 10, 1, 0}
	};

	/**
	 * The city: kind, x, z (metres) and rotation (4096 a turn).
	 */
	final int[][] CityData = {
		{OBJ_TOWER2, -240, -240, 0}, {OBJ_BUIL1, -240, -120, 0}, {OBJ_BUIL2, -240, 0, 1024},
		{OBJ_BUIL3, -240, 120, 2048}, {OBJ_BUIL4, -240, 240, 3072}, {OBJ_BUIL5, -120, -240, 0},
		{OBJ_BUIL6, -120, -120, 1024}, {OBJ_BUIL7, -120, 0, 2048}, {OBJ_BUIL8, -120, 120, 3072},
		{OBJ_BUIL1, -120, 240, 0}, {OBJ_BUIL2, 0, -240, 1024}, {OBJ_BUIL3, 0, -120, 2048},
		{OBJ_WOOD1, -20, -20, 0}, {OBJ_WOOD1, 20, -20, 0}, {OBJ_WOOD1, -20, 20, 0},
		{OBJ_WOOD1, 20, 20, 0}, {OBJ_WOOD1, 0, 30, 0}, {OBJ_BUIL4, 0, 120, 3072}, {OBJ_BUIL5, 0, 240, 0},
		{OBJ_BUIL6, 120, -240, 1024}, {OBJ_BUIL7, 120, -120, 2048}, {OBJ_BUIL8, 120, 0, 3072},
		{OBJ_BUIL1, 120, 120, 0}, {OBJ_BUIL2, 120, 240, 1024}, {OBJ_BUIL3, 240, -240, 2048},
		{OBJ_BUIL4, 240, -120, 3072}, {OBJ_BUIL5, 240, 0, 0}, {OBJ_BUIL6, 240, 120, 1024},
		{OBJ_TOWER1, 240, 240, 0}, {OBJ_HIGHWAY1, -280, 300, 0}, {OBJ_HANDRAIL1, -280, 290, 0},
		{OBJ_HIGHWAY1, -240, 300, 0}, {OBJ_HANDRAIL1, -240, 290, 0}, {OBJ_HIGHWAY1, -200, 300, 0},
		{OBJ_HANDRAIL1, -200, 290, 0}, {OBJ_HIGHWAY1, -160, 300, 0}, {OBJ_HANDRAIL1, -160, 290, 0},
		{OBJ_HIGHWAY1, -120, 300, 0}, {OBJ_HANDRAIL1, -120, 290, 0}, {OBJ_HIGHWAY1, -80, 300, 0},
		{OBJ_HANDRAIL1, -80, 290, 0}, {OBJ_HIGHWAY1, -40, 300, 0}, {OBJ_HANDRAIL1, -40, 290, 0},
		{OBJ_HIGHWAY1, 0, 300, 0}, {OBJ_HANDRAIL1, 0, 290, 0}, {OBJ_HIGHWAY1, 40, 300, 0},
		{OBJ_HANDRAIL1, 40, 290, 0}, {OBJ_HIGHWAY1, 80, 300, 0}, {OBJ_HANDRAIL1, 80, 290, 0},
		{OBJ_HIGHWAY1, 120, 300, 0}, {OBJ_HANDRAIL1, 120, 290, 0}, {OBJ_HIGHWAY1, 160, 300, 0},
		{OBJ_HANDRAIL1, 160, 290, 0}, {OBJ_HIGHWAY1, 200, 300, 0}, {OBJ_HANDRAIL1, 200, 290, 0},
		{OBJ_HIGHWAY1, 240, 300, 0}, {OBJ_HANDRAIL1, 240, 290, 0}, {OBJ_HIGHWAY1, 280, 300, 0},
		{OBJ_HANDRAIL1, 280, 290, 0}, {OBJ_POLE1, 60, -260, 0}, {OBJ_POLE2, -60, -260, 2048},
		{OBJ_POLE1, 60, -180, 0}, {OBJ_POLE2, -60, -180, 2048}, {OBJ_POLE1, 60, -100, 0},
		{OBJ_POLE2, -60, -100, 2048}, {OBJ_POLE1, 60, -20, 0}, {OBJ_POLE2, -60, -20, 2048},
		{OBJ_POLE1, 60, 60, 0}, {OBJ_POLE2, -60, 60, 2048}, {OBJ_POLE1, 60, 140, 0},
		{OBJ_POLE2, -60, 140, 2048}, {OBJ_POLE1, 60, 220, 0}, {OBJ_POLE2, -60, 220, 2048},
		{OBJ_GUARD1, -240, 60, 0}, {OBJ_GUARD1, -240, -60, 0}, {OBJ_GUARD1, -120, 60, 0},
		{OBJ_GUARD1, -120, -60, 0}, {OBJ_GUARD1, 0, 60, 0}, {OBJ_GUARD1, 0, -60, 0},
		{OBJ_GUARD1, 120, 60, 0}, {OBJ_GUARD1, 120, -60, 0}, {OBJ_GUARD1, 240, 60, 0},
		{OBJ_GUARD1, 240, -60, 0}, {OBJ_KANBAN_BIG1, -120, -100, 1024},
		{OBJ_KANBAN_BIG2, 120, -100, 1024}, {OBJ_KANBAN_BIG3, -240, 20, 1024},
		{OBJ_KANBAN_MIDDLE1, 240, 20, 1024}, {OBJ_KANBAN_MIDDLE2, -120, 140, 1024},
		{OBJ_KANBAN_SIDE1, 120, 140, 1024}, {OBJ_KANBAN_SIDE2, 20, -240, 1024},
		{OBJ_KANBAN_SIDE3, -20, 240, 1024}, {OBJ_KANBAN_SIDE4, 140, -20, 1024},
		{OBJ_KANBAN_SIDE5, -140, -20, 1024}, {OBJ_GAREKI1, -60, -150, 0}, {OBJ_GAREKI2, 60, 150, 0},
		{OBJ_GAREKI1, -180, 60, 0}, {OBJ_GAREKI2, 180, -60, 0}, {OBJ_GAREKI1, 100, -200, 0},
		{OBJ_GAREKI2, -100, 200, 0}, {OBJ_LINE1, -180, -60, 1024}, {OBJ_LINE2, -120, 0, 0},
		{OBJ_LINE3, -60, -60, 1024}, {OBJ_LINE4, 0, 0, 0}, {OBJ_LINE5, 60, -60, 1024},
		{OBJ_LINE6, 120, 0, 0}, {OBJ_LINE7, 180, -60, 1024}
	};

	//---------------------------------------------------------------------------
	//ミッション
	//---------------------------------------------------------------------------
	/**
	 * One script per mission, run a row at a time by GameCore. Coordinates are metres, angles
	 * 4096 a turn, times frames. Rows:
	 * STG_SET x z angle / STG_RECT x1 z1 x2 z2 / STG_MSG n / STG_MSG_WAIT n / STG_WAIT frames /
	 * STG_DESTROY_WAIT n / STG_SET_ENEMY kind x z / STG_SET_ENEMY_RND kind count area /
	 * STG_BGM n / STG_TIMESTOPCAM x z frames / STG_CLEARFLAG_ON.
	 */
	final int[][][] StageData = {
		{	// 1: 巨大生物
			{STG_SET, 0, -180, 1024}, {STG_RECT, -300, -300, 300, 300}, {STG_BGM, 0},
			{STG_MSG_WAIT, 0}, {STG_MSG_WAIT, 1}, {STG_MSG_WAIT, 2}, {STG_MSG, 3}, {STG_MSG, 4}, {STG_MSG_WAIT, 5},
			{STG_MSG_WAIT, 6}, {STG_MSG_WAIT, 7}, {STG_MSG_WAIT, 8},
			{STG_SET_ENEMY_RND, ENEMY_ANT, 5, 100}, {STG_MSG_WAIT, 9}, {STG_MSG_WAIT, 10}, {STG_MSG_WAIT, 11},
			{STG_MSG_WAIT, 12}, {STG_MSG_WAIT, 13}, {STG_MSG_WAIT, 14}, {STG_MSG, 15}, {STG_MSG, 16},
			{STG_DESTROY_WAIT, 0}, {STG_MSG_WAIT, 17}, {STG_SET_ENEMY_RND, ENEMY_ANT, 8, 120},
			{STG_TIMESTOPCAM, 0, 0, 32}, {STG_MSG_WAIT, 18}, {STG_MSG_WAIT, 19}, {STG_DESTROY_WAIT, 3},
			{STG_MSG, 20}, {STG_SET_ENEMY, ENEMY_ANT, 60, 100}, {STG_CLEARFLAG_ON}
		},{	// 2: 空爆
			{STG_SET, 0, 0, 1024}, {STG_RECT, -300, -300, 300, 300}, {STG_BGM, 1},
			{STG_MSG_WAIT, 0}, {STG_MSG_WAIT, 1}, {STG_SET_ENEMY_RND, ENEMY_ANT, 6, 100},
			{STG_MSG_WAIT, 2}, {STG_MSG, 3}, {STG_DESTROY_WAIT, 2},
			{STG_MSG_WAIT, 4}, {STG_MSG_WAIT, 5}, {STG_MSG_WAIT, 6}, {STG_MSG_WAIT, 7}, {STG_MSG_WAIT, 8},
			{STG_MSG, 9}, {STG_MSG_WAIT, 10}, {STG_MSG, 11}, {STG_MSG_WAIT, 12}, {STG_MSG_WAIT, 13}, {STG_MSG_WAIT, 14},
			{STG_SET_ENEMY_RND, ENEMY_GUNSHIP, 4, 150}, {STG_TIMESTOPCAM, 0, 150, 32},
			{STG_MSG_WAIT, 15}, {STG_DESTROY_WAIT, 0}, {STG_MSG_WAIT, 16}, {STG_MSG_WAIT, 17},
			{STG_MSG_WAIT, 18}, {STG_MSG_WAIT, 19}, {STG_SET_ENEMY_RND, ENEMY_GUNSHIP, 6, 150},
			{STG_MSG_WAIT, 20}, {STG_MSG_WAIT, 21}, {STG_DESTROY_WAIT, 3}, {STG_MSG_WAIT, 22}, {STG_MSG_WAIT, 23},
			{STG_MSG, 24}, {STG_SET_ENEMY_RND, ENEMY_ANT, 4, 120}, {STG_CLEARFLAG_ON}
		},{	// 3: 円盤
			{STG_SET, 0, -150, 1024}, {STG_RECT, -300, -300, 300, 300}, {STG_BGM, 2},
			{STG_SET_ENEMY, ENEMY_UFO, 0, 60}, {STG_TIMESTOPCAM, 0, 60, 32}, {STG_MSG_WAIT, 0},
			{STG_MSG_WAIT, 1}, {STG_MSG_WAIT, 2}, {STG_WAIT, 64}, {STG_MSG_WAIT, 3}, {STG_MSG_WAIT, 4},
			{STG_MSG_WAIT, 5}, {STG_MSG_WAIT, 6}, {STG_WAIT, 64}, {STG_MSG_WAIT, 7}, {STG_MSG_WAIT, 8},
			{STG_MSG, 9}, {STG_SET_ENEMY, ENEMY_UFO, -150, 150}, {STG_CLEARFLAG_ON}
		},{	// 4: 蜘蛛
			{STG_SET, 0, -150, 1024}, {STG_RECT, -300, -300, 300, 300}, {STG_BGM, 0},
			{STG_SET_ENEMY_RND, ENEMY_KUMO, 6, 100}, {STG_MSG_WAIT, 0}, {STG_MSG_WAIT, 1},
			{STG_MSG_WAIT, 2}, {STG_MSG, 3}, {STG_DESTROY_WAIT, 1}, {STG_SET_ENEMY, ENEMY_UFO, 100, 100},
			{STG_SET_ENEMY_RND, ENEMY_KUMO, 6, 120}, {STG_MSG, 4}, {STG_CLEARFLAG_ON}
		},{	// 5: 巣穴
			{STG_SET, 0, -200, 1024}, {STG_RECT, -300, -300, 300, 300}, {STG_BGM, 1},
			{STG_SET_ENEMY_RND, ENEMY_ANT, 4, 80}, {STG_MSG_WAIT, 0}, {STG_MSG_WAIT, 1},
			{STG_SET_ENEMY, ENEMY_SUANA, 60, -60}, {STG_TIMESTOPCAM, 60, -60, 32}, {STG_MSG_WAIT, 2},
			{STG_MSG_WAIT, 3}, {STG_MSG_WAIT, 4}, {STG_DESTROY_WAIT, 2}, {STG_MSG_WAIT, 5}, {STG_MSG_WAIT, 6},
			{STG_SET_ENEMY, ENEMY_SUANA, -180, 60}, {STG_TIMESTOPCAM, -180, 60, 32}, {STG_MSG_WAIT, 7},
			{STG_MSG_WAIT, 8}, {STG_MSG_WAIT, 9}, {STG_DESTROY_WAIT, 2}, {STG_MSG_WAIT, 10},
			{STG_SET_ENEMY, ENEMY_SUANA, 180, 180}, {STG_MSG_WAIT, 11}, {STG_DESTROY_WAIT, 3},
			{STG_MSG_WAIT, 12}, {STG_MSG_WAIT, 13}, {STG_MSG, 14}, {STG_DESTROY_WAIT, 0}, {STG_MSG_WAIT, 15}, {STG_CLEARFLAG_ON}
		},{	// 6: 女王
			{STG_SET, 0, -200, 1024}, {STG_RECT, -300, -300, 300, 300}, {STG_BGM, 3},
			{STG_SET_ENEMY, ENEMY_ANT_BIG, 0, 120}, {STG_TIMESTOPCAM, 0, 120, 40}, {STG_MSG_WAIT, 0},
			{STG_MSG_WAIT, 1}, {STG_MSG_WAIT, 2}, {STG_MSG, 3}, {STG_MSG, 4},
			{STG_SET_ENEMY_RND, ENEMY_ANT, 6, 120}, {STG_WAIT, 48}, {STG_MSG_WAIT, 5}, {STG_MSG_WAIT, 6},
			{STG_MSG_WAIT, 7}, {STG_MSG_WAIT, 8}, {STG_MSG_WAIT, 9}, {STG_SET_ENEMY_RND, ENEMY_ANT_RED, 4, 120},
			{STG_DESTROY_WAIT, 0}, {STG_MSG_WAIT, 10}, {STG_MSG_WAIT, 11}, {STG_MSG_WAIT, 12}, {STG_CLEARFLAG_ON}
		},{	// 7: 大蜘蛛
			{STG_SET, 0, -200, 1024}, {STG_RECT, -300, -300, 300, 300}, {STG_BGM, 2},
			{STG_SET_ENEMY_RND, ENEMY_KUMO, 8, 120}, {STG_SET_ENEMY, ENEMY_KUMO_BIG, 0, 150},
			{STG_TIMESTOPCAM, 0, 150, 40}, {STG_MSG_WAIT, 0}, {STG_MSG, 1}, {STG_WAIT, 32}, {STG_MSG_WAIT, 2},
			{STG_MSG_WAIT, 3}, {STG_DESTROY_WAIT, 4}, {STG_MSG_WAIT, 4}, {STG_MSG_WAIT, 5},
			{STG_SET_ENEMY_RND, ENEMY_KUMO, 6, 150}, {STG_MSG, 6}, {STG_CLEARFLAG_ON}
		},{	// 8: 謎の巨大生物
			{STG_SET, 0, -200, 1024}, {STG_RECT, -300, -300, 300, 300}, {STG_BGM, 3},
			{STG_MSG_WAIT, 0}, {STG_MSG_WAIT, 1}, {STG_SET_ENEMY, ENEMY_UNKNOWN, 0, 150},
			{STG_TIMESTOPCAM, 0, 150, 40}, {STG_MSG_WAIT, 2}, {STG_MSG_WAIT, 3}, {STG_MSG_WAIT, 4},
			{STG_MSG_WAIT, 5}, {STG_MSG_WAIT, 6}, {STG_MSG_WAIT, 7}, {STG_MSG_WAIT, 8}, {STG_MSG_WAIT, 9},
			{STG_MSG_WAIT, 10}, {STG_WAIT, 64}, {STG_MSG_WAIT, 11}, {STG_MSG_WAIT, 12}, {STG_MSG_WAIT, 13},
			{STG_MSG_WAIT, 14}, {STG_DESTROY_WAIT, 0}, {STG_MSG_WAIT, 15},
			{STG_MSG_WAIT, 16}, {STG_MSG_WAIT, 17}, {STG_MSG_WAIT, 18}, {STG_CLEARFLAG_ON}
		},{	// 9: 決戦前夜
			{STG_SET, 0, -200, 1024}, {STG_RECT, -300, -300, 300, 300}, {STG_BGM, 1},
			{STG_MSG_WAIT, 0}, {STG_MSG_WAIT, 1}, {STG_MSG_WAIT, 2}, {STG_MSG_WAIT, 3},
			{STG_SET_ENEMY_RND, ENEMY_ANT_RED, 6, 120}, {STG_SET_ENEMY_RND, ENEMY_KUMO, 4, 150},
			{STG_MSG_WAIT, 4}, {STG_MSG_WAIT, 5}, {STG_MSG_WAIT, 6}, {STG_DESTROY_WAIT, 4}, {STG_MSG_WAIT, 7},
			{STG_MSG_WAIT, 8}, {STG_MSG_WAIT, 9}, {STG_MSG_WAIT, 10}, {STG_MSG_WAIT, 11},
			{STG_SET_ENEMY_RND, ENEMY_GUNSHIP, 4, 150}, {STG_MSG_WAIT, 12}, {STG_SET_ENEMY_RND, ENEMY_GUNSHIP_RED, 3, 150},
			{STG_TIMESTOPCAM, 0, 150, 32}, {STG_MSG_WAIT, 13}, {STG_MSG_WAIT, 14}, {STG_MSG_WAIT, 15},
			{STG_MSG, 16}, {STG_CLEARFLAG_ON}
		},{	// 10: 母船
			{STG_SET, 0, -250, 1024}, {STG_RECT, -300, -300, 300, 300}, {STG_BGM, 3},
			{STG_MSG_WAIT, 0}, {STG_MSG_WAIT, 1}, {STG_MSG_WAIT, 2}, {STG_MSG_WAIT, 3}, {STG_MSG_WAIT, 4},
			{STG_MSG_WAIT, 5}, {STG_MSG_WAIT, 6}, {STG_MSG_WAIT, 7}, {STG_MSG, 8},
			{STG_SET_ENEMY, ENEMY_MOTHERSHIP, 0, 0}, {STG_TIMESTOPCAM, 0, 0, 40},
			{STG_SET_ENEMY_RND, ENEMY_GUNSHIP, 4, 150}, {STG_MSG_WAIT, 9}, {STG_DESTROY_WAIT, 3},
			{STG_MSG_WAIT, 10}, {STG_MSG_WAIT, 11}, {STG_MSG_WAIT, 12}, {STG_MSG_WAIT, 13}, {STG_MSG_WAIT, 14},
			{STG_MSG_WAIT, 15}, {STG_SET_ENEMY_RND, ENEMY_GUNSHIP_RED, 3, 150}, {STG_MSG_WAIT, 16},
			{STG_MSG_WAIT, 17}, {STG_MSG_WAIT, 18}, {STG_MSG_WAIT, 19}, {STG_DESTROY_WAIT, 1},
			{STG_MSG_WAIT, 20}, {STG_MSG_WAIT, 21}, {STG_MSG_WAIT, 22}, {STG_MSG_WAIT, 23}, {STG_MSG_WAIT, 24},
			{STG_MSG_WAIT, 25}, {STG_MSG_WAIT, 26}, {STG_MSG_WAIT, 27}, {STG_MSG_WAIT, 28}, {STG_MSG_WAIT, 29},
			{STG_MSG_WAIT, 30}, {STG_SET_ENEMY_RND, ENEMY_ANT_RED, 4, 120}, {STG_MSG_WAIT, 31},
			{STG_MSG_WAIT, 32}, {STG_MSG_WAIT, 33}, {STG_MSG_WAIT, 34}, {STG_MSG_WAIT, 35}, {STG_MSG_WAIT, 36},
			{STG_MSG_WAIT, 37}, {STG_MSG_WAIT, 38}, {STG_MSG_WAIT, 39}, {STG_MSG_WAIT, 40}, {STG_MSG_WAIT, 41},
			{STG_MSG_WAIT, 42}, {STG_MSG_WAIT, 43}, {STG_MSG_WAIT, 44}, {STG_MSG_WAIT, 45}, {STG_MSG_WAIT, 46},
			{STG_MSG_WAIT, 47}, {STG_MSG_WAIT, 48}, {STG_MSG_WAIT, 49}, {STG_MSG_WAIT, 50}, {STG_MSG_WAIT, 51},
			{STG_MSG_WAIT, 52}, {STG_MSG_WAIT, 53}, {STG_MSG_WAIT, 54}, {STG_MSG_WAIT, 55}, {STG_MSG_WAIT, 56},
			{STG_MSG_WAIT, 57}, {STG_DESTROY_WAIT, 0}, {STG_MSG_WAIT, 58}, {STG_MSG_WAIT, 59}, {STG_CLEARFLAG_ON}
		}
	};
}
