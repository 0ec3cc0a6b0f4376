/*
 * Holds the game's shared integer codes as package-private constants, grouped by comments into
 * object models, game states, soft key modes, key config slots, weapon models, enemy kinds, text
 * alignment, stage script commands and a few record and counter values. The class declares only
 * constants and runs no code. The values themselves are the contract: changing one changes the
 * meaning of every value stored or compared against it elsewhere in the package.
 */
package jp.co.d3p.edf3m;

public final class GameEnum {
	
	/**
	 * Object model numbers cover 0 through 34, each used once but not in declaration order:
	 * OBJ_KANBAN_BIG3 is 23, between OBJ_KANBAN_SIDE3 (22) and OBJ_KANBAN_SIDE4 (24). A new entry
	 * must take 35 or above to stay unique.
	 */
	static final int OBJ_BUIL1 = 0;
	static final int OBJ_BUIL2 = 1;
	static final int OBJ_BUIL3 = 2;
	static final int OBJ_BUIL4 = 3;
	static final int OBJ_BUIL5 = 4;
	static final int OBJ_BUIL6 = 5;
	static final int OBJ_BUIL7 = 6;
	static final int OBJ_BUIL8 = 7;
	static final int OBJ_POLE1 = 8;
	static final int OBJ_POLE2 = 9;
	static final int OBJ_WOOD1 = 10;
	static final int OBJ_GUARD1 = 11;
	static final int OBJ_HIGHWAY1 = 12;
	static final int OBJ_HANDRAIL1 = 13;
	static final int OBJ_TOWER1 = 14;
	static final int OBJ_TOWER2 = 15;
	static final int OBJ_KANBAN_BIG1 = 16;
	static final int OBJ_KANBAN_BIG2 = 17;
	static final int OBJ_KANBAN_BIG3 = 23;
	static final int OBJ_KANBAN_MIDDLE1 = 18;
	static final int OBJ_KANBAN_MIDDLE2 = 19;
	static final int OBJ_KANBAN_SIDE1 = 20;
	static final int OBJ_KANBAN_SIDE2 = 21;
	static final int OBJ_KANBAN_SIDE3 = 22;
	static final int OBJ_KANBAN_SIDE4 = 24;
	static final int OBJ_KANBAN_SIDE5 = 25;
	static final int OBJ_GAREKI1 = 26;
	static final int OBJ_GAREKI2 = 27;
	static final int OBJ_LINE1 = 28;
	static final int OBJ_LINE2 = 29;
	static final int OBJ_LINE3 = 30;
	static final int OBJ_LINE4 = 31;
	static final int OBJ_LINE5 = 32;
	static final int OBJ_LINE6 = 33;
	static final int OBJ_LINE7 = 34;


	//ゲーム状態
	static final int GAME_LOAD = -1;
	/**
	 * GAME_LOAD sits at -1 just below GAME_INIT, so the game states run -1 through 11 with no
	 * gaps.
	 */
	static final int GAME_INIT = 0;
	static final int GAME_LOGO = 1;
	static final int GAME_TITLE = 2;
	static final int GAME_DEMO = 3;
	static final int GAME_INGAME = 4;
	static final int GAME_RANKING = 5;
	static final int GAME_OPTION = 6;
	static final int GAME_HELP = 7;
	static final int GAME_ENDING = 8;
	static final int GAME_MODESELECT = 9;
	static final int GAME_ADVERTISE = 10;	// 通販・情報表示中
	static final int GAME_STATUS = 11;
	
	//ソフトキーモード
	static final int SOFTKEYMODE_NONE = 0;
	static final int SOFTKEYMODE_NORMAL = 1;
	static final int SOFTKEYMODE_DLG = 2;

	//キーコンフィグ用キー定義
	static final int KEYNUM_0 = 0;
	/**
	 * Key slots run 0 through 19, and KEYNUM_MAXNUM (20) equals their count. The arrows are
	 * numbered LEFT 12, UP 13, RIGHT 14, DOWN 15, which differs from their declaration order.
	 */
	static final int KEYNUM_1 = 1;
	static final int KEYNUM_2 = 2;
	static final int KEYNUM_3 = 3;
	static final int KEYNUM_4 = 4;
	static final int KEYNUM_5 = 5;
	static final int KEYNUM_6 = 6;
	static final int KEYNUM_7 = 7;
	static final int KEYNUM_8 = 8;
	static final int KEYNUM_9 = 9;
	static final int KEYNUM_ASTERISK = 10;//*
	static final int KEYNUM_POUND = 11;//#
	static final int KEYNUM_LEFT = 12;
	static final int KEYNUM_RIGHT = 14;
	static final int KEYNUM_UP = 13;
	static final int KEYNUM_DOWN = 15;
	static final int KEYNUM_SELECT = 16;
	static final int KEYNUM_SOFT1 = 17;
	static final int KEYNUM_SOFT2 = 18;
	static final int KEYNUM_DMY = 19;
	static final int KEYNUM_MAXNUM = 20;

	//ARMY
	static final int ARMY_MODEL_ARIFLE =0;
	/**
	 * Weapon models run 0 through 11 with no gaps; ARMYHP_MAX, 9999, is a separate value and not a
	 * model number.
	 */
	static final int ARMY_MODEL_SGUN = 1;
	static final int ARMY_MODEL_SRIFLE = 2;
	static final int ARMY_MODEL_ROCKET = 3;
	static final int ARMY_MODEL_MISSILE = 4;
	static final int ARMY_MODEL_GRENADE = 5;
	static final int ARMY_MODEL_FIRE = 6;
	static final int ARMY_MODEL_THROW = 7;
	static final int ARMY_MODEL_BOMB = 8;
	static final int ARMY_MODEL_IMPULSE = 9;
	static final int ARMY_MODEL_SENTRY = 10;
	static final int ARMY_MODEL_GENOCIDE = 11;
	static final int ARMYHP_MAX = 9999;
		
	//ENEMY
	static final int ENEMY_ANT = 0;
	/**
	 * Enemy kinds run 0 through 10, and colored or big variants such as ENEMY_ANT_RED get their
	 * own numbers instead of sharing the base kind's.
	 */
	static final int ENEMY_KUMO = 1;
	static final int ENEMY_GUNSHIP = 2;
	static final int ENEMY_SUANA = 3;
	static final int ENEMY_UFO = 4;
	static final int ENEMY_ANT_RED = 5;
	static final int ENEMY_GUNSHIP_RED = 6;
	static final int ENEMY_ANT_BIG = 7;
	static final int ENEMY_KUMO_BIG = 8;
	static final int ENEMY_UNKNOWN = 9;
	static final int ENEMY_MOTHERSHIP = 10;
	
	//STR
	static final int STR_LEFT = 0;
	static final int STR_RIGHT = 1;
	static final int STR_CENTER = 2;

	static final int CUNIT = 4096;

	//STAGE用
	static final int STG_SET = 0;
	/**
	 * Stage command codes run 0 through 10 with no gaps; COUNTER_STOP, 999999999, is a separate
	 * value that still fits in an int.
	 */
	static final int STG_RECT = 1;
	static final int STG_MSG = 2;
	static final int STG_MSG_WAIT = 3;
	static final int STG_WAIT = 4;
	static final int STG_DESTROY_WAIT = 5;
	static final int STG_SET_ENEMY = 6;
	static final int STG_SET_ENEMY_RND = 7;
	static final int STG_BGM = 8;
	static final int STG_TIMESTOPCAM = 9;
	static final int STG_CLEARFLAG_ON = 10;
	static final int COUNTER_STOP = 999999999;
	
	
	static final int POS_CERTIFY = 0;
	static final int POS_OPTION = 1;
	static final int POS_RECORD = 2;
	static final int RECORD_NUM = 31;
	
	
}
