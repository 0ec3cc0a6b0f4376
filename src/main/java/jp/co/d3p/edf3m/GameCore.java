/*
 * Runs the whole game as a per-frame state machine. runexec is called once per frame: it opens
 * drawing, lets the handler for nowstate both draw and read taps, draws the fade, and closes
 * drawing. SetState moves between screens and restarts statetime, which is how every timed screen
 * counts. The menus read and write the saved OptionData and RecordData. GameLoad loads the field
 * models once and resets the mission through InitMission. GameInGame then drives the script,
 * player, shots, enemies and items, all kept in fixed pools of slots flagged live, and
 * MissionResult folds the gains back into RecordData before the status and ending screens.
 */
package jp.co.d3p.edf3m;

import static jp.co.d3p.edf3m.GameEnum.*;

import android.content.Context;

import com.norvovel.eruption.android.Figure;
import com.norvovel.eruption.android.Texture;

//---------------------------------------------------------------------------
//ゲーム本体
//---------------------------------------------------------------------------
public class GameCore extends GameCanvas
{
	/**
	 * Source of every string drawn, from menu descriptions to radio lines, so it must be set
	 * before the first menu frame reads it.
	 */
	GameMsg gmsg;

	//---------------------------------------------------------------------------
	//効果音（番号はPlaySe/PlaySeWに渡す値）
	//---------------------------------------------------------------------------
	static final int SE_ARIFLE = 0;
	static final int SE_SGUN = 1;
	static final int SE_SRIFLE = 2;
	static final int SE_ROCKET = 3;
	static final int SE_MISSILE = 4;
	static final int SE_GRENADE = 5;
	static final int SE_EXPLOSION = 6;
	static final int SE_ACID = 7;
	static final int SE_FIRE = 8;
	static final int SE_RELOAD = 9;
	static final int SE_CHANGE = 10;
	static final int SE_DAMAGE = 11;
	static final int SE_ITEM = 12;
	static final int SE_ESCAPE = 13;
	static final int SE_RADIO = 14;
	static final int SE_HATCH_OPEN = 15;
	static final int SE_HATCH_CLOSE = 16;
	static final int SE_MOTHER_OPEN = 17;
	static final int SE_MOTHER_DOWN = 18;
	static final int SE_RESULT = 19;
	static final int SE_BITE = 20;
	static final int SE_THREAD = 21;
	static final int SE_GUNSHIP = 22;
	static final int SE_ENEMY_DOWN = 23;
	static final int SE_NEST = 24;
	static final int SE_DROP = 25;
	static final int SE_BOSS = 26;
	static final int SE_CYBORG = 27;
	static final int SE_MOTHER_FIRE = 28;
	static final int SE_SELECT = 29;
	static final int SE_DECIDE = 30;

	/**
	 * Indexed by the SE_ numbers, so entry n is the sound for the constant of value n: 31 entries
	 * for 0 to 30. seloop below lines up the same way, so a new sound needs an entry in both
	 * arrays at its number.
	 */
	int[] sename = {
		R.raw.se2, R.raw.se3, R.raw.se4, R.raw.se5, R.raw.se6, R.raw.se7, R.raw.se8, R.raw.se9,
		R.raw.se10, R.raw.se11, R.raw.se12, R.raw.se13, R.raw.se14, R.raw.se15, R.raw.se16,
		R.raw.se17_a, R.raw.se17_b, R.raw.se18_a, R.raw.se18_b, R.raw.se19,
		R.raw.enm1, R.raw.enm2, R.raw.enm3, R.raw.enm4, R.raw.enm5, R.raw.enm6,
		R.raw.enm12, R.raw.enm13, R.raw.enm14, R.raw.menu1, R.raw.menu2
	};
	// 火炎放射器だけループ
	boolean[] seloop = {
		false, false, false, false, false, false, false, false,
		true, false, false, false, false, false, false,
		false, false, false, false, false,
		false, false, false, false, false, false,
		false, false, false, false, false
	};

	//BGM番号
	static final int BGM_TITLE = 0;
	static final int BGM_MENU = 1;
	static final int BGM_ENDING = 2;
	/**
	 * STG_BGM plays BGM_BATTLE plus the script's argument, so any further battle tracks take the
	 * numbers above this one.
	 */
	static final int BGM_BATTLE = 3;

	/**
	 * One metre in world units (engine unit 1.0, _WORLD_SIZE_F).
	 */
	static final int UNIT = 40960;
	/**
	 * A tenth of a metre, 4096 world units. Speeds, sizes and blast radii in the data tables are
	 * counted in these tenths, so a speed of 20 becomes 81920 units, two metres a frame.
	 */
	static final int DM = UNIT / 10;

	/**
	 * Frames since the last SetState. runexec stops counting while the quit dialog is up, so timed
	 * screens wait for it.
	 */
	int statetime = 0;
	Texture imgLogo = null;
	Texture imgTitle = null;
	Texture[] imgHelp = new Texture[3];

	//---------------------------------------------------------------------------
	//コンストラクタ
	//---------------------------------------------------------------------------
	public GameCore(Context context)
	{
		mContext = context;
		game = this;
		// 作り直された時も初期化から始める
		nowstate = GAME_INIT;
	}

	/**
	 * Every state change goes through here, so each screen's timer starts at 0 on entry;
	 * GameEnding calls it with its own state to restart the timer for each page. fadeStyle and
	 * fadeCount are reset for FadeDraw, which runs after the state's own drawing.
	 */
	void SetState(int st)
	{
		nowstate = st;
		statetime = 0;
		fadeStyle = 0;
		fadeCount = 255;
	}

	//---------------------------------------------------------------------------
	//メインループ（1フレーム）
	//---------------------------------------------------------------------------
	public void runexec()
	{
		// 終了ダイアログ中は描画のみ
		boolean stop = quitdialog;
		// バックキーは終了ダイアログ（GameMain）が受け持つ
		pushBackKey = false;

		// DrawStart and DrawEnd bracket every frame, so each state handler draws between them and
		// must not open or close drawing itself.
		DrawStart();
		switch(nowstate){
		case GAME_INIT:
			GameInit();
			break;
		case GAME_LOGO:
			GameLogo(stop);
			break;
		case GAME_TITLE:
			GameTitle(stop);
			break;
		case GAME_MODESELECT:
			GameModeSelect(stop);
			break;
		case GAME_OPTION:
			GameOption(stop);
			break;
		case GAME_HELP:
			GameHelp(stop);
			break;
		case GAME_LOAD:
			GameLoad(stop);
			break;
		case GAME_INGAME:
			GameInGame(stop);
			break;
		case GAME_STATUS:
			GameStatus(stop);
			break;
		case GAME_ENDING:
			GameEnding(stop);
			break;
		}
		// Runs after the state handler so the fade lies over everything that state drew.
		FadeDraw();
		DrawEnd();

		// Counted only when not stopped, so the logo's 32 frames and the status screen's tap delay
		// wait out the quit dialog.
		if(!stop){
			statetime++;
		}
		// 読まれなかったタップは次のフレームへ持ち越さない
		_tapsingle = false;
		// Both taps and the menu key last one frame: GameInGame and PauseMenu read pushMenuKey
		// earlier in this same frame.
		pushMenuKey = false;
	}

	//---------------------------------------------------------------------------
	//初期化
	//---------------------------------------------------------------------------
	void GameInit()
	{
		// Runs on the first frame, and again whenever the constructor has put the state back to
		// GAME_INIT. Options, record and sounds are read before any screen that uses them.
		LoadOption();
		LoadRecord();
		LoadSeData();
		imgLogo = LoadRes("logo");
		imgTitle = LoadRes("title");
		for(int i=0;i<imgHelp.length;i++){
			// Loads help4 to help6 for help pages 4 to 6, which GameHelp picks as
			// imgHelp[helppage-3].
			imgHelp[i] = LoadRes("help"+(i+4));
		}
		SetState(GAME_LOGO);
	}

	//---------------------------------------------------------------------------
	//ロゴ（約２秒）
	//---------------------------------------------------------------------------
	void GameLogo(boolean stop)
	{
		SetColor(255,255,255);
		FillRect(0,0,SCREEN_SIZE_X,SCREEN_SIZE_Y);
		DrawImageCenter(imgLogo);
		// Leaves after 32 counted frames and starts the title music once, on the switch.
		if(!stop && statetime >= 32){
			SetState(GAME_TITLE);
			PlayBGM(BGM_TITLE, true);
		}
	}

	//---------------------------------------------------------------------------
	//タイトル
	//---------------------------------------------------------------------------
	void GameTitle(boolean stop)
	{
		DrawImageCenter(imgTitle);
		// Bit 3 of the timer blinks the prompt: shown for frames 0 to 7, hidden for 8 to 15, and
		// so on.
		if((statetime & 8) == 0){
			SetColor(255,255,255);
			DrawStringBold("TOUCH SCREEN", SCREEN_SIZE_X/2, 190, STR_CENTER);
		}
		// Any tap on the whole screen starts the menu; menumode is reset so the top menu shows,
		// not a sub-screen left from before.
		if(!stop && SingleTap(0,0,SCREEN_SIZE_X,SCREEN_SIZE_Y)){
			PlaySe(SE_DECIDE);
			menumode = 0;
			SetState(GAME_MODESELECT);
			PlayBGM(BGM_MENU, true);
		}
	}

	//---------------------------------------------------------------------------
	//部品
	//---------------------------------------------------------------------------
	static final int BTN_NORMAL = 0;
	static final int BTN_SELECT = 1;
	static final int BTN_LOCK = 2;

	/**
	 * A button: a solid box whose colour tells its state (blue, orange when selected, grey when
	 * locked) with its word in the middle.
	 */
	void DrawButton(int x, int y, int w, int h, String str, int mode)
	{
		if(mode == BTN_SELECT)SetColor(220,120,0);
		else if(mode == BTN_LOCK)SetColor(70,70,70);
		else SetColor(30,60,140);
		FillRect(x,y,w,h);
		if(mode == BTN_LOCK)SetColor(150,150,150);
		else SetColor(255,255,255);
		// Centres a 16-pixel line of text: a 22-pixel button puts the text 3 pixels below its top.
		DrawString(str, x+w/2, y+(h-16)/2, STR_CENTER);
	}

	void DrawPanel(int x, int y, int w, int h)
	{
		SetColor(0,0,40,200);
		FillRect(x,y,w,h);
	}

	void DrawBack()
	{
		SetColor(10,20,50);
		FillRect(0,0,SCREEN_SIZE_X,SCREEN_SIZE_Y);
	}


	/**
	 * One rectangle for every screen's BACK button, shared by the drawing and the tap test so the
	 * two cannot drift apart.
	 */
	static final int BACK_X = 4;
	static final int BACK_Y = 214;
	static final int BACK_W = 64;
	static final int BACK_H = 22;

	//---------------------------------------------------------------------------
	//メインメニュー
	//---------------------------------------------------------------------------
	static final String[] MenuLabel = {"MISSION", "WEAPON", "OPTION", "HELP"};
	int menumode = 0;	// 0:メニュー 1:ミッション選択 2:武器選択
	int menusel = 0;
	int missionsel = 0;
	int levelsel = 0;
	int weaponslot = 0;
	int categorysel = 0;
	int weaponpage = 0;

	/**
	 * menumode 1 and 2 hand the whole frame to the mission and weapon screens after the background
	 * is drawn. In mode 0 a tap on a new button only selects it and shows its text in the panel; a
	 * tap on the button already selected carries it out.
	 */
	void GameModeSelect(boolean stop)
	{
		DrawBack();
		if(menumode == 1){
			MissionSelect(stop);
			return;
		}else if(menumode == 2){
			WeaponSelect(stop);
			return;
		}
		for(int i=0;i<MenuLabel.length;i++){
			DrawButton(20, 40+i*40, 140, 30, MenuLabel[i], i == menusel ? BTN_SELECT : BTN_NORMAL);
		}
		DrawPanel(176, 40, 216, 150);
		SetColor(255,255,255);
		for(int i=0;i<gmsg.stg_menu[menusel].length;i++){
			DrawString(gmsg.stg_menu[menusel][i], 184, 50+i*20);
		}
		// Drawing comes before this check so the screen still shows under the quit dialog while
		// taps are ignored.
		if(stop)return;
		for(int i=0;i<MenuLabel.length;i++){
			if(SingleTap(20, 40+i*40, 140, 30)){
				if(i != menusel){
					menusel = i;
					PlaySe(SE_SELECT);
				}else{
					PlaySe(SE_DECIDE);
					switch(i){
					case 0:
						menumode = 1;
						break;
					case 1:
						menumode = 2;
						break;
					case 2:
						// optreturn tells GameOption where BACK leads; the pause menu sets it to
						// GAME_INGAME instead.
						optreturn = GAME_MODESELECT;
						optsel = 0;
						SetState(GAME_OPTION);
						break;
					case 3:
						helppage = 0;
						SetState(GAME_HELP);
						break;
					}
				}
			}
		}
	}

	//---------------------------------------------------------------------------
	//ミッション選択
	//---------------------------------------------------------------------------
	static final int MISSION_NUM = 10;
	static final int LEVEL_NUM = 5;

	/**
	 * RecordData[4 + m] holds the best level cleared on mission m plus one, 0 if never cleared, as
	 * MissionResult writes it. Mission 0 is always open and each later one opens once the one
	 * before is cleared at any level: clearing mission index 1 on level index 2 stores 3 in
	 * RecordData[5] and opens index 2.
	 */
	boolean MissionOpen(int m)
	{
		return m == 0 || RecordData[4+m-1] > 0;
	}

	void MissionSelect(boolean stop)
	{
		for(int i=0;i<MISSION_NUM;i++){
			String str = "MISSION " + (i+1);
			if(RecordData[4+i] > 0)str += " *";
			DrawButton(4, 4+i*20, 96, 18, str,
					!MissionOpen(i) ? BTN_LOCK : (i == missionsel ? BTN_SELECT : BTN_NORMAL));
		}
		DrawPanel(106, 4, 290, 178);
		SetColor(255,255,255);
		DrawStringBold("MISSION " + (missionsel+1), 112, 8);
		if(RecordData[4+missionsel] > 0){
			SetColor(255,220,0);
			// The stored value is level plus one, so subtracting one picks the name of the best
			// level cleared.
			DrawString("CLEAR: " + gmsg.LevelName[RecordData[4+missionsel]-1], 390, 8, STR_RIGHT);
		}
		SetColor(255,255,255);
		for(int i=0;i<gmsg.stg_mission[missionsel].length;i++){
			DrawString(gmsg.stg_mission[missionsel][i], 112, 30+i*18);
		}
		for(int i=0;i<LEVEL_NUM;i++){
			DrawButton(74+i*64, 188, 60, 22, gmsg.LevelName[i], i == levelsel ? BTN_SELECT : BTN_NORMAL);
		}
		DrawButton(BACK_X, BACK_Y, BACK_W, BACK_H, "BACK", BTN_NORMAL);
		DrawButton(316, 214, 80, 22, "DEPLOY", BTN_NORMAL);
		if(stop)return;

		for(int i=0;i<MISSION_NUM;i++){
			// Taps on locked missions are ignored, but the level buttons below are never locked.
			if(SingleTap(4, 4+i*20, 96, 18) && MissionOpen(i)){
				missionsel = i;
				PlaySe(SE_SELECT);
			}
		}
		for(int i=0;i<LEVEL_NUM;i++){
			if(SingleTap(74+i*64, 188, 60, 22)){
				levelsel = i;
				PlaySe(SE_SELECT);
			}
		}
		// else-if gives BACK priority, so one frame never both leaves and deploys.
		if(SingleTap(BACK_X, BACK_Y, BACK_W, BACK_H)){
			PlaySe(SE_DECIDE);
			menumode = 0;
		}else if(SingleTap(316, 214, 80, 22) && MissionOpen(missionsel)){
			PlaySe(SE_DECIDE);
			mission = missionsel;
			level = levelsel;
			StopBGM();
			SetState(GAME_LOAD);
		}
	}

	//---------------------------------------------------------------------------
	//武器選択
	//---------------------------------------------------------------------------
	static final int WEAPON_PAGE = 12;

	/**
	 * RecordData[1 + group] is the experience of group 0 to 2. The loop keeps the last index whose
	 * threshold is reached and skips index 0, so below RankExp[1] the rank is 0; with thresholds
	 * {0, 100, 300}, 150 experience gives rank 1.
	 */
	int GetRank(int group)
	{
		int r = 0;
		for(int i=1;i<gdata.RankExp.length;i++){
			if(RecordData[1+group] >= gdata.RankExp[i])r = i;
		}
		return r;
	}

	/**
	 * Index of the BonusWeapon entry that opens this weapon, or -1 for a weapon that ranks open.
	 */
	int GetBonusIndex(int cat, int idx)
	{
		// Weapons are coded as category * 100 + index, so category 3 index 5 is 305. The row found
		// doubles as a bit number in RecordData[16].
		for(int i=0;i<gdata.BonusList.length;i++){
			for(int j=0;j<gdata.BonusList[i].length;j++){
				if(gdata.BonusList[i][j] == cat*100+idx)return i;
			}
		}
		return -1;
	}

	boolean WeaponOpen(int cat, int idx)
	{
		int b = GetBonusIndex(cat, idx);
		if(b >= 0){
			// Bonus weapons ignore rank and open only when their bit, set by MissionResult from
			// BonusClear, is present.
			return (RecordData[16] & (1 << b)) != 0;
		}
		return GetRank(gdata.WeaponGroup[cat]) >= gdata.WeaponData[cat][idx][GameData.W_RANK];
	}

	/**
	 * The weapon in a slot as category * 100 + index; RecordData[14 + slot] holds it plus one,
	 * 0 for the default.
	 */
	int GetEquip(int slot)
	{
		int w = RecordData[14+slot];
		if(w <= 0){
			// An empty slot falls back to a default weapon, so both slots hold a weapon even on a
			// fresh record.
			return slot == 0 ? GameData.DEFAULT_WEAPON0 : GameData.DEFAULT_WEAPON1;
		}
		return w - 1;
	}

	/**
	 * Draws the two slots, the category list and one page of up to 12 weapons in two columns of
	 * six: i / 6 is the column and i % 6 the row, so i = 7 lands at x 258, y 56.
	 */
	void WeaponSelect(boolean stop)
	{
		for(int i=0;i<2;i++){
			int w = GetEquip(i);
			DrawButton(4+i*198, 4, 192, 20, (i+1) + ": " + gmsg.weapon_name[w/100][w%100],
					i == weaponslot ? BTN_SELECT : BTN_NORMAL);
		}
		for(int i=0;i<gmsg.weapon_category.length;i++){
			DrawButton(4, 30+i*24, 110, 20, gmsg.weapon_category[i], i == categorysel ? BTN_SELECT : BTN_NORMAL);
		}
		// The page length comes from the name table, so weapon_name and WeaponData must list the
		// same weapons per category.
		int num = gmsg.weapon_name[categorysel].length;
		int eq = GetEquip(weaponslot);
		for(int i=0;i<WEAPON_PAGE;i++){
			int idx = weaponpage*WEAPON_PAGE + i;
			if(idx >= num)break;
			int mode = WeaponOpen(categorysel, idx) ? BTN_NORMAL : BTN_LOCK;
			// The equipped weapon is drawn as selected whether or not it is locked.
			if(eq == categorysel*100+idx)mode = BTN_SELECT;
			DrawButton(120+(i/6)*138, 30+(i%6)*26, 134, 22, gmsg.weapon_name[categorysel][idx], mode);
		}
		DrawButton(120, 188, 40, 20, "<", BTN_NORMAL);
		DrawButton(352, 188, 40, 20, ">", BTN_NORMAL);
		SetColor(255,255,255);
		for(int i=0;i<3;i++){
			DrawString(gmsg.SkillName[i] + " " + GetRank(i), 80+i*106, 216);
		}
		DrawButton(BACK_X, BACK_Y, BACK_W, BACK_H, "BACK", BTN_NORMAL);
		if(stop)return;

		for(int i=0;i<2;i++){
			if(SingleTap(4+i*198, 4, 192, 20)){
				weaponslot = i;
				PlaySe(SE_SELECT);
			}
		}
		for(int i=0;i<gmsg.weapon_category.length;i++){
			if(SingleTap(4, 30+i*24, 110, 20)){
				categorysel = i;
				// The page resets with the category so it cannot point past the end of a shorter
				// list.
				weaponpage = 0;
				PlaySe(SE_SELECT);
			}
		}
		for(int i=0;i<WEAPON_PAGE;i++){
			int idx = weaponpage*WEAPON_PAGE + i;
			if(idx >= num)break;
			if(SingleTap(120+(i/6)*138, 30+(i%6)*26, 134, 22) && WeaponOpen(categorysel, idx)){
				// Stores the code plus one because 0 means the default, and saves at once, so a
				// choice is kept even without playing.
				RecordData[14+weaponslot] = categorysel*100 + idx + 1;
				SaveRecord();
				PlaySe(SE_DECIDE);
			}
		}
		if(SingleTap(120, 188, 40, 20) && weaponpage > 0){
			weaponpage--;
			PlaySe(SE_SELECT);
		}
		// Pages forward only if a weapon lies beyond this page: with 20 weapons, page 0 may go on
		// since 12 < 20, but page 1 may not since 24 is not below 20.
		if(SingleTap(352, 188, 40, 20) && (weaponpage+1)*WEAPON_PAGE < num){
			weaponpage++;
			PlaySe(SE_SELECT);
		}
		if(SingleTap(BACK_X, BACK_Y, BACK_W, BACK_H)){
			PlaySe(SE_DECIDE);
			menumode = 0;
		}
	}

	//---------------------------------------------------------------------------
	//オプション
	//---------------------------------------------------------------------------
	static final String[] OptionLabel = {"AUTO AIM", "AIM SPEED", "INVERT Y", "INVERT X", "VIBRATION", "CAMERA"};
	/**
	 * OptionData index of each option_menu entry.
	 */
	static final int[] OptionIndex = {5, 4, 2, 3, 0, 1};
	int optsel = 0;
	int optreturn = GAME_MODESELECT;

	/**
	 * OptionData index 4 is the aim speed shown as a number and index 1 the camera distance; the
	 * rest are on/off.
	 */
	String OptionValue(int i)
	{
		int v = OptionData[OptionIndex[i]];
		switch(OptionIndex[i]){
		case 4:
			return "" + v;
		case 1:
			return v == 0 ? "NEAR" : "FAR";
		default:
			return v == 0 ? "OFF" : "ON";
		}
	}

	/**
	 * Aim speed moves in steps of 10 and stays within 10 to 100; for every other option d is
	 * ignored, so both arrows flip it. Each change is saved at once.
	 */
	void OptionChange(int i, int d)
	{
		int n = OptionIndex[i];
		if(n == 4){
			OptionData[n] += d*10;
			if(OptionData[n] < 10)OptionData[n] = 10;
			if(OptionData[n] > 100)OptionData[n] = 100;
		}else{
			OptionData[n] = OptionData[n] == 0 ? 1 : 0;
		}
		SaveOption();
		// 振動のONは確認のため震わせる
		if(n == 0)VibOn(1);
	}

	/**
	 * Tapping an arrow also selects its row, so the help line at the bottom follows whichever
	 * option was just changed.
	 */
	void GameOption(boolean stop)
	{
		DrawBack();
		for(int i=0;i<OptionLabel.length;i++){
			DrawButton(40, 10+i*30, 150, 24, OptionLabel[i], i == optsel ? BTN_SELECT : BTN_NORMAL);
			DrawButton(210, 10+i*30, 30, 24, "<", BTN_NORMAL);
			SetColor(255,255,255);
			DrawString(OptionValue(i), 290, 14+i*30, STR_CENTER);
			DrawButton(340, 10+i*30, 30, 24, ">", BTN_NORMAL);
		}
		DrawPanel(4, 190, 392, 20);
		SetColor(255,255,255);
		DrawString(gmsg.option_menu[optsel], 10, 192);
		DrawButton(BACK_X, BACK_Y, BACK_W, BACK_H, "BACK", BTN_NORMAL);
		if(stop)return;

		for(int i=0;i<OptionLabel.length;i++){
			if(SingleTap(40, 10+i*30, 150, 24)){
				optsel = i;
				PlaySe(SE_SELECT);
			}
			if(SingleTap(210, 10+i*30, 30, 24)){
				optsel = i;
				OptionChange(i, -1);
				PlaySe(SE_SELECT);
			}
			if(SingleTap(340, 10+i*30, 30, 24)){
				optsel = i;
				OptionChange(i, 1);
				PlaySe(SE_SELECT);
			}
		}
		if(SingleTap(BACK_X, BACK_Y, BACK_W, BACK_H)){
			PlaySe(SE_DECIDE);
			// Returning to GAME_INGAME skips GameLoad, so the mission carries on where it stood,
			// and since paused is still set the pause menu shows again.
			SetState(optreturn);
		}
	}

	//---------------------------------------------------------------------------
	//ヘルプ
	//---------------------------------------------------------------------------
	int helppage = 0;

	void GameHelp(boolean stop)
	{
		DrawBack();
		String[] page = gmsg.help_str[helppage];
		SetColor(255,220,0);
		DrawStringBold(page[0], 10, 6);
		SetColor(255,255,255);
		for(int i=2;i<page.length;i++){
			DrawString(page[i], 10, 8+i*16);
		}
		// 4～6ページは絵で説明する
		if(helppage >= 3){
			DrawImage(imgHelp[helppage-3], 50, 30);
		}
		SetColor(255,255,255);
		DrawString((helppage+1) + "/" + gmsg.help_str.length, 200, 218, STR_CENTER);
		DrawButton(BACK_X, BACK_Y, BACK_W, BACK_H, "BACK", BTN_NORMAL);
		DrawButton(276, 214, 56, 22, "<", BTN_NORMAL);
		DrawButton(340, 214, 56, 22, ">", BTN_NORMAL);
		if(stop)return;

		// The else-if chain allows one action per frame.
		if(SingleTap(276, 214, 56, 22) && helppage > 0){
			helppage--;
			PlaySe(SE_SELECT);
		}else if(SingleTap(340, 214, 56, 22) && helppage < gmsg.help_str.length-1){
			helppage++;
			PlaySe(SE_SELECT);
		}else if(SingleTap(BACK_X, BACK_Y, BACK_W, BACK_H)){
			PlaySe(SE_DECIDE);
			SetState(GAME_MODESELECT);
		}
	}

	//---------------------------------------------------------------------------
	//ミッション
	//---------------------------------------------------------------------------
	int mission = 0;
	int level = 0;

	static final int SHOT_MAX = 96;
	static final int ENEMY_MAX = 40;
	static final int ITEM_MAX = 16;
	static final int BLAST_MAX = 16;
	/**
	 * Radio lines kept on screen at once; ShowMsg drops the oldest to add a new one.
	 */
	static final int RADIO_LINE = 3;
	/**
	 * Far clip distance of 600 metres given to M3D_SetPers.
	 */
	static final int FAR = 600*UNIT;
	/**
	 * Walking distance per frame at full stick, 0.3 metres or 12288 units.
	 */
	static final int WALK = UNIT*3/10;
	/**
	 * How far ahead of a move the wall test reaches, so the player stops a metre short of a solid
	 * object.
	 */
	static final int PLAYER_R = UNIT;

	/**
	 * One pooled projectile. enemy marks shots that hurt the player rather than enemies, life
	 * counts down frames, blast is a radius in world units with 0 for a direct hit, group indexes
	 * expgain, and model is the weapon model or -1 for enemy shots.
	 */
	class Shot {
		boolean live = false;
		boolean enemy;
		int x, y, z, vx, vy, vz;
		int life, damage, blast, group, model;
	}

	/**
	 * timer counts frames from a random start of 0 to 31, so enemies of one kind do not all act on
	 * the same frame. vy is used by jumping spiders and hatch by the UFO and mothership.
	 */
	class Enemy {
		boolean live = false;
		int kind, hp, timer, atk, vy;
		boolean hatch;
		GameModelData m = new GameModelData();
	}

	/**
	 * kind 0 counts toward armor gained at the result, kind 1 repairs armor on the spot; life is
	 * the frames before it vanishes.
	 */
	class Item {
		boolean live = false;
		int kind, life;
		GameModelData m = new GameModelData();
	}

	/**
	 * Only the explosion sprite; its damage is dealt once in Explode.
	 */
	class Blast {
		boolean live = false;
		int x, y, z, size, life;
	}

	Shot[] shot = new Shot[SHOT_MAX];
	Enemy[] enemy = new Enemy[ENEMY_MAX];
	Item[] item = new Item[ITEM_MAX];
	Blast[] blast = new Blast[BLAST_MAX];
	{
		for(int i=0;i<SHOT_MAX;i++)shot[i] = new Shot();
		for(int i=0;i<ENEMY_MAX;i++)enemy[i] = new Enemy();
		for(int i=0;i<ITEM_MAX;i++)item[i] = new Item();
		for(int i=0;i<BLAST_MAX;i++)blast[i] = new Blast();
	}

	//モデル
	boolean fieldload = false;
	Figure[] objfig = new Figure[35];
	ColData[] objcol = new ColData[35];
	/**
	 * Placed copies of objfig built from CityData; only objects with a collision in objcol block
	 * moves and shots.
	 */
	GameModelData[] city;
	Figure[] enmfig = new Figure[11];
	Figure[] armyfig = new Figure[12];
	Figure[] itemfig = new Figure[2];
	GameModelData player = new GameModelData();
	GameModelData gun = new GameModelData();
	Texture texShot, texEShot, texFire, texBlast;

	//プレイヤー
	int px, py, pz, pangle, ppitch;
	int armor, armormax;
	/**
	 * equip holds weapon codes; reload is the frames left before the magazine refills, 0 when the
	 * gun is ready.
	 */
	int[] equip = new int[2];
	int[] ammo = new int[2];
	int[] reload = new int[2];
	int wsel = 0;
	int shottimer = 0;
	/**
	 * Frames of dodge left, with the step per frame kept in rollx and rollz.
	 */
	int roll = 0;
	int rollx, rollz;
	boolean zoom = false;
	/**
	 * Bounds of the mission area as min x, min z, max x, max z.
	 */
	int[] rect = new int[4];

	//スクリプト
	int[][] script;
	/**
	 * pc is the next script row. scriptwait counts frames, destroywait is the enemy count to wait
	 * for (-1 when not waiting), and timestop counts frames of the scripted camera.
	 */
	int pc = 0;
	int scriptwait = 0;
	int destroywait = -1;
	boolean clearflag = false;
	int timestop = 0;
	int tscamx, tscamz;
	String[] radio = new String[RADIO_LINE];
	int[] radiotime = new int[RADIO_LINE];

	//結果
	int[] expgain = new int[3];
	int armorgain = 0;
	int endtimer = 0;
	boolean cleared = false;
	boolean paused = false;
	int pausesel = 0;

	/**
	 * Loads each obj model and, where ObjSize marks it solid, its collision. Each CityData row
	 * gives an object index, x and z in metres and a rotation; csize is ObjSize times UNIT / 4096,
	 * that is times 10.
	 */
	void LoadField()
	{
		for(int i=0;i<objfig.length;i++){
			objfig[i] = M3D_LoadFigure("obj"+i);
			if(objfig[i] != null)M3D_SetAppearance(objfig[i], 0xff808080);
			if(gdata.ObjSize[i][3] == 1){
				objcol[i] = M3D_LoadCollision("obj"+i);
			}
		}
		city = new GameModelData[gdata.CityData.length];
		for(int i=0;i<city.length;i++){
			int[] c = gdata.CityData[i];
			city[i] = new GameModelData();
			city[i].fig = objfig[c[0]];
			city[i].set(c[1]*UNIT, 0, c[2]*UNIT);
			city[i].rot_y = c[3];
			city[i].size(UNIT);
			city[i].csize = gdata.ObjSize[c[0]][0]*UNIT/4096;
		}
		for(int i=0;i<enmfig.length;i++){
			enmfig[i] = M3D_LoadFigure("enemy"+i);
			if(enmfig[i] != null)M3D_SetAppearance(enmfig[i], 0xff606060);
		}
		for(int i=0;i<armyfig.length;i++){
			armyfig[i] = M3D_LoadFigure("army"+i);
		}
		for(int i=0;i<itemfig.length;i++){
			itemfig[i] = M3D_LoadFigure("item"+i);
		}
		player.fig = M3D_LoadFigure("player");
		if(player.fig != null)M3D_SetAppearance(player.fig, 0xff808080);
		texShot = LoadRes("spr_shot");
		texEShot = LoadRes("spr_eshot");
		texFire = LoadRes("spr_fire");
		texBlast = LoadRes("spr_blast");
		fieldload = true;
	}

	/**
	 * Runs on each deploy and on RESTART: clears every pool, fills both magazines and sets the
	 * armor. Armor is the base plus RecordData[0], half as much again with the health item, never
	 * above ARMYHP_MAX: a total of 200 becomes 300 with the item.
	 */
	void InitMission()
	{
		for(int i=0;i<SHOT_MAX;i++)shot[i].live = false;
		for(int i=0;i<ENEMY_MAX;i++)enemy[i].live = false;
		for(int i=0;i<ITEM_MAX;i++)item[i].live = false;
		for(int i=0;i<BLAST_MAX;i++)blast[i].live = false;
		for(int i=0;i<2;i++){
			equip[i] = GetEquip(i);
			ammo[i] = WeaponRow(i)[GameData.W_MAGAZINE];
			reload[i] = 0;
		}
		armormax = GameData.ARMY_BASE + RecordData[0];
		if(HasItem(GameData.ITEM_HEALTH))armormax = armormax * 3 / 2;
		if(armormax > ARMYHP_MAX)armormax = ARMYHP_MAX;
		armor = armormax;
		// Starts at the origin facing 1024, a quarter turn, until the script's STG_SET moves the
		// player.
		px = 0; py = 0; pz = 0; pangle = 1024; ppitch = 0;
		// A 600-metre square until the script sets its own with STG_RECT.
		rect[0] = -300*UNIT; rect[1] = -300*UNIT; rect[2] = 300*UNIT; rect[3] = 300*UNIT;
		wsel = 0; shottimer = 0; roll = 0;
		script = gdata.StageData[mission];
		pc = 0; scriptwait = 0; destroywait = -1; clearflag = false; timestop = 0;
		for(int i=0;i<RADIO_LINE;i++)radio[i] = null;
		for(int i=0;i<3;i++)expgain[i] = 0;
		armorgain = 0;
		endtimer = 0;
		cleared = false;
		paused = false;
		// Also restores the normal camera lens if the last mission ended zoomed in.
		SetZoom(false);
		M3D_SetFog(150*UNIT, 500*UNIT);
		// Drops any input still held from the menu so it does not act on the first game frame.
		KeyStateClear();
	}

	void GameLoad(boolean stop)
	{
		DrawBack();
		SetColor(255,255,255);
		DrawStringBold("MISSION " + (mission+1), SCREEN_SIZE_X/2, 100, STR_CENTER);
		DrawString("LOADING", SCREEN_SIZE_X/2, 130, STR_CENTER);
		// Returns while statetime is 0 so the LOADING frame is shown once before the slow load
		// below.
		if(stop || statetime < 1)return;
		if(!fieldload)LoadField();
		InitMission();
		SetState(GAME_INGAME);
	}

	/**
	 * Splits the weapon code into category and index to reach its data row.
	 */
	int[] WeaponRow(int slot)
	{
		return gdata.WeaponData[equip[slot]/100][equip[slot]%100];
	}

	boolean HasItem(int idx)
	{
		// Support items are worn in a weapon slot with codes from 600 up, so an item counts if
		// either slot holds it.
		return equip[0] == 600+idx || equip[1] == 600+idx;
	}

	int EnemyCount()
	{
		int n = 0;
		for(int i=0;i<ENEMY_MAX;i++){
			if(enemy[i].live)n++;
		}
		return n;
	}

	//---------------------------------------------------------------------------
	//ミッション中
	//---------------------------------------------------------------------------
	void GameInGame(boolean stop)
	{
		// The menu key pauses only during play, not while the ending banner runs. Clearing it here
		// keeps PauseMenu, later this frame, from reading the same press as resume.
		if(!stop && !paused && endtimer == 0 && pushMenuKey){
			pushMenuKey = false;
			paused = true;
			pausesel = 0;
			StopSe(SE_FIRE);
			PlaySe(SE_SELECT);
		}else if(!stop && !paused){
			// While the ending banner runs and during a scripted camera the world stands still;
			// only the timer counts down, and radio lines still age.
			if(endtimer > 0){
				endtimer--;
				if(endtimer == 0){
					MissionResult();
					SetState(GAME_STATUS);
				}
			}else if(timestop > 0){
				timestop--;
			}else{
				RunScript();
				UpdatePlayer();
				UpdateShot();
				UpdateEnemy();
				UpdateItem();
				CheckEnd();
			}
			for(int i=0;i<RADIO_LINE;i++){
				// Each radio line disappears 160 frames after it was shown.
				if(radio[i] != null && ++radiotime[i] > 160)radio[i] = null;
			}
		}
		DrawField();
		DrawHud();
		// Drawn last so the pause menu covers the field and HUD.
		if(paused)PauseMenu(stop);
	}

	/**
	 * Defeat is tested first, so losing all armor on the frame the last enemy dies counts as
	 * failed. Winning needs both the script's clear flag and no live enemies. GameInGame stops
	 * calling this once endtimer is set, so the result sound plays once.
	 */
	void CheckEnd()
	{
		if(armor <= 0){
			armor = 0;
			cleared = false;
			endtimer = 40;
		}else if(clearflag && EnemyCount() == 0){
			cleared = true;
			endtimer = 40;
		}
		if(endtimer > 0){
			StopSe(SE_FIRE);
			PlaySe(SE_RESULT);
			if(zoom)SetZoom(false);
		}
	}

	//---------------------------------------------------------------------------
	//スクリプト
	//---------------------------------------------------------------------------
	void RunScript()
	{
		// Executes rows until one must wait: a frame wait, an enemy-count wait, the end of the
		// script or a scripted camera. Every other row runs in the same frame as the one before.
		while(true){
			if(scriptwait > 0){
				scriptwait--;
				return;
			}
			if(destroywait >= 0){
				// Holds the script until live enemies are no more than the set number:
				// STG_DESTROY_WAIT 0 waits for all of them to die.
				if(EnemyCount() > destroywait)return;
				destroywait = -1;
			}
			if(pc >= script.length)return;
			int[] r = script[pc++];
			switch(r[0]){
			case STG_SET:
				px = r[1]*UNIT;
				pz = r[2]*UNIT;
				pangle = r[3];
				break;
			case STG_RECT:
				rect[0] = r[1]*UNIT; rect[1] = r[2]*UNIT; rect[2] = r[3]*UNIT; rect[3] = r[4]*UNIT;
				break;
			case STG_MSG:
				ShowMsg(r[1]);
				break;
			case STG_MSG_WAIT:
				ShowMsg(r[1]);
				// 読み終わるまで待つ
				scriptwait = 24 + gmsg.stg_msg[mission][r[1]].length()/4;
				break;
			case STG_WAIT:
				// The decrement at the top of the loop runs on this same frame, so STG_WAIT 2
				// resumes the script two frames later.
				scriptwait = r[1];
				break;
			case STG_DESTROY_WAIT:
				destroywait = r[1];
				break;
			case STG_SET_ENEMY:
				SetEnemy(r[1], r[2]*UNIT, r[3]*UNIT);
				break;
			case STG_SET_ENEMY_RND:
				for(int i=0;i<r[2];i++){
					// Each enemy gets a random angle and a distance of between half and all of
					// r[3] metres. l is divided by 4096 beforehand so that multiplying by the
					// 4096-scaled cosine lands in world units. The spot is then clamped into the
					// mission rectangle.
					int a = GetRandom(0, 4095);
					int l = GetRandom(r[3]/2, r[3])*UNIT/4096;
					int x = px + GetCos(a)*l;
					int z = pz + GetSin(a)*l;
					x = Math.max(rect[0], Math.min(rect[2], x));
					z = Math.max(rect[1], Math.min(rect[3], z));
					SetEnemy(r[1], x, z);
				}
				break;
			case STG_BGM:
				PlayBGM(BGM_BATTLE + r[1], true);
				break;
			// Returns at once, and GameInGame skips the script while timestop runs, so the rows
			// after this one wait until the camera is done.
			case STG_TIMESTOPCAM:
				tscamx = r[1]*UNIT;
				tscamz = r[2]*UNIT;
				timestop = r[3];
				return;
			case STG_CLEARFLAG_ON:
				// Only arms the win; CheckEnd also needs every enemy gone.
				clearflag = true;
				break;
			}
		}
	}

	/**
	 * Scrolls the lines up, dropping the oldest, and puts the new one at the bottom with its age
	 * at 0. The first character of each message picks its colour in DrawHud.
	 */
	void ShowMsg(int n)
	{
		for(int i=0;i<RADIO_LINE-1;i++){
			radio[i] = radio[i+1];
			radiotime[i] = radiotime[i+1];
		}
		radio[RADIO_LINE-1] = gmsg.stg_msg[mission][n];
		radiotime[RADIO_LINE-1] = 0;
		PlaySe(SE_RADIO);
	}

	//---------------------------------------------------------------------------
	//プレイヤー
	//---------------------------------------------------------------------------
	void UpdatePlayer()
	{
		//視点操作
		int ax = _analogX2;
		// The right-stick deltas are cleared once read, so each movement turns the view only once.
		int ay = _analogY2;
		_analogX2 = 0;
		_analogY2 = 0;
		if(OptionData[3] == 1)ax = -ax;
		if(OptionData[2] == 1)ay = -ay;
		// Turn scales with the aim-speed option: a stick delta of 50 at speed 50 turns by 50 * 50
		// * 4 / 50 = 200.
		pangle -= ax * OptionData[4] * 4 / 50;
		ppitch -= ay * OptionData[4] * 3 / 50;
		if(ppitch > 700)ppitch = 700;
		if(ppitch < -300)ppitch = -300;
		// The mask also wraps negatives: -200 becomes 3896.
		pangle &= 4095;

		//オートエイム
		if(OptionData[5] == 1){
			// Finds the nearest live enemy within 300 of facing and 150 metres, then turns a
			// quarter of the gap per frame, so a gap of 200 closes by 50.
			int best = -1, bl = 0, bd = 0;
			for(int i=0;i<ENEMY_MAX;i++){
				Enemy e = enemy[i];
				if(!e.live)continue;
				int d = AngleDiff(GetAtan2(e.m.x-px, e.m.z-pz), pangle);
				int l = GetLength(px,0,pz, e.m.x,0,e.m.z);
				if(Absolute(d) < 300 && l < 150*UNIT && (best < 0 || l < bl)){
					best = i;
					bl = l;
					bd = d;
				}
			}
			if(best >= 0)pangle = (pangle + bd/4) & 4095;
		}

		//移動
		int dx, dz;
		// A dodge moves on the frame it starts and on six more after it, each step three times the
		// walking speed: WALK * 3 / 4096 is 9, times the 4096-scaled cosine gives 0.9 metres.
		if(roll > 0){
			roll--;
			dx = rollx;
			dz = rollz;
		}else if(_escapebutton){
			_escapebutton = false;
			// 弾いた方向へ転がる
			int a = pangle - 1024 + GetAtan2(_escapeX, -_escapeY);
			rollx = GetCos(a) * (WALK*3/4096);
			rollz = GetSin(a) * (WALK*3/4096);
			roll = 6;
			dx = rollx;
			dz = rollz;
			PlaySe(SE_ESCAPE);
		}else{
			int f = -_analogY1;
			int s = _analogX1;
			// The stick seems to range to 100, so full forward moves exactly WALK. The long casts
			// matter: 4096 * 100 * 12288 is above the int range.
			dx = (int)(((long)GetCos(pangle)*f + (long)GetCos(pangle-1024)*s) * WALK / (4096*100));
			dz = (int)(((long)GetSin(pangle)*f + (long)GetSin(pangle-1024)*s) * WALK / (4096*100));
		}
		if(dx != 0 || dz != 0)MovePlayer(dx, dz);

		//武器切り替え
		if(_weaponbutton){
			_weaponbutton = false;
			// Toggles between slot 0 and slot 1 and cuts the flame loop of the weapon put away.
			wsel ^= 1;
			StopSe(SE_FIRE);
			PlaySe(SE_CHANGE);
		}

		//リロード
		for(int i=0;i<2;i++){
			// The magazine refills on the frame the countdown reaches 0.
			if(reload[i] > 0 && --reload[i] == 0){
				ammo[i] = WeaponRow(i)[GameData.W_MAGAZINE];
			}
		}
		if(shottimer > 0)shottimer--;
		if(_shotbutton){
			Fire();
		}else{
			// Releasing fire stops the flamethrower loop.
			StopSe(SE_FIRE);
		}

		//ズーム（狙撃銃・スナイパーゴーグル）
		boolean z = (equip[wsel]/100 == 2 || HasItem(GameData.ITEM_GOGGLE))
				&& (_touchmode[0] == 2 || _touchmode[1] == 2);
		// Only calls SetZoom on a change, so the lens is not reset every frame.
		if(z != zoom)SetZoom(z);
	}

	void SetZoom(boolean z)
	{
		zoom = z;
		// The goggle gives a stronger zoom, 20 rather than 35; the perspective is set again after
		// either change.
		if(zoom)M3D_SetZoom(HasItem(GameData.ITEM_GOGGLE) ? 20 : 35);
		else M3D_ResetZoom();
		M3D_SetPers(0, FAR);
	}

	int AngleDiff(int a, int b)
	{
		// Signed gap from b to a in the range -2048 to 2047: a = 100, b = 4000 gives 196, and
		// swapping them gives -196.
		int d = (a - b) & 4095;
		return d >= 2048 ? d - 4096 : d;
	}

	/**
	 * Moves the player, stopped by the mission rectangle and by solid objects. A hit slides the
	 * move along the face that was hit.
	 */
	void MovePlayer(int dx, int dz)
	{
		int hit = HitField(px, pz, dx, dz);
		if(hit >= 0){
			// n is the move's dot product with nml_vec. Both are 4096-scaled, hence the division
			// by 4096 squared, and removing n times the normal leaves the part of the move along
			// the face. If the slid move also hits, the player does not move this frame.
			long n = (long)nml_vec.x*dx + (long)nml_vec.z*dz;
			dx -= (int)(nml_vec.x * n / (4096L*4096L));
			dz -= (int)(nml_vec.z * n / (4096L*4096L));
			if(HitField(px, pz, dx, dz) >= 0)return;
		}
		// Clamping after the wall test keeps the player inside the mission rectangle whatever the
		// slide gave.
		px = Math.max(rect[0], Math.min(rect[2], px + dx));
		pz = Math.max(rect[1], Math.min(rect[3], pz + dz));
	}

	/**
	 * Tests the move from (x, z) by (dx, dz), reaching ahead by the player's radius, against the
	 * solid objects. Returns the city index hit, or -1.
	 */
	int HitField(int x, int z, int dx, int dz)
	{
		// The tested segment runs past the move by PLAYER_R in its direction: a step of 12288
		// along x ends 12288 + 40960 ahead. It is tested at a height of one metre.
		int l = GetSqrt((long)dx*dx + (long)dz*dz);
		int ex = x + dx + (int)((long)dx*PLAYER_R/l);
		int ez = z + dz + (int)((long)dz*PLAYER_R/l);
		return HitCity(x, UNIT, z, ex, UNIT, ez, 1);
	}

	int HitCity(int x1, int y1, int z1, int x2, int y2, int z2, int ref)
	{
		// Returns the first solid city object the segment meets, in CityData order.
		for(int i=0;i<city.length;i++){
			ColData col = objcol[gdata.CityData[i][0]];
			if(col == null)continue;
			if(M3D_HitTest(col, city[i].x, 0, city[i].z, city[i].rot_y, x1, y1, z1, x2, y2, z2, ref, 0)){
				return i;
			}
		}
		return -1;
	}

	void DamagePlayer(int d)
	{
		// Hits after the ending banner starts are ignored. Armor may go below 0; CheckEnd sets it
		// back to 0.
		if(endtimer > 0)return;
		armor -= d;
		VibOn(2);
		PlaySe(SE_DAMAGE);
	}

	//---------------------------------------------------------------------------
	//武器
	//---------------------------------------------------------------------------
	static final int[] ShotSe = {
		SE_ARIFLE, SE_SGUN, SE_SRIFLE, SE_ROCKET, SE_MISSILE, SE_GRENADE,
		SE_FIRE, SE_ACID, SE_GRENADE, SE_GRENADE, SE_ROCKET, SE_ROCKET
	};

	void Fire()
	{
		int[] w = WeaponRow(wsel);
		int model = w[GameData.W_MODEL];
		// Items have no model and fire nothing; firing also waits for reloads and for the interval
		// between shots.
		if(model < 0 || reload[wsel] > 0 || shottimer > 0)return;
		for(int i=0;i<w[GameData.W_SHOTS];i++){
			// Each of W_SHOTS pellets gets its own random yaw of up to half the spread and pitch
			// of up to a quarter of it.
			int a = pangle + GetRandom(-w[GameData.W_SPREAD], w[GameData.W_SPREAD])/2;
			int p = ppitch + GetRandom(-w[GameData.W_SPREAD], w[GameData.W_SPREAD])/4;
			// With a speed of 30 the shot flies 30 * 4096 = 122880 units, three metres, per frame.
			int sp = w[GameData.W_SPEED]*DM;
			int c = GetCos(p);
			// Shots start a metre ahead of the player and 1.5 metres up. The horizontal parts are
			// cosine and sine of yaw times cosine of pitch, each divided back by 4096.
			AddShot(false, px + GetCos(pangle)*(UNIT/4096), UNIT*3/2, pz + GetSin(pangle)*(UNIT/4096),
					(int)((long)GetCos(a)*c/4096*sp/4096), GetSin(p)*(sp/4096), (int)((long)GetSin(a)*c/4096*sp/4096),
					w[GameData.W_RANGE], w[GameData.W_DAMAGE], w[GameData.W_BLAST]*DM,
					gdata.WeaponGroup[equip[wsel]/100], model);
		}
		if(model == ARMY_MODEL_FIRE){
			// The flamethrower loop is started once and held while fire stays down; the other
			// weapons play a positioned shot sound on each shot.
			if(playse_fire == false)PlaySe(SE_FIRE);
			playse_fire = true;
		}else{
			PlaySeW(ShotSe[model], px, py, pz);
		}
		shottimer = w[GameData.W_INTERVAL];
		if(!HasItem(GameData.ITEM_INFINITY)){
			ammo[wsel]--;
		}
		// On an empty magazine the reload begins at once, halved with the reload item; with the
		// infinity item ammo never drops, so this never triggers.
		if(ammo[wsel] <= 0){
			reload[wsel] = w[GameData.W_RELOAD];
			if(HasItem(GameData.ITEM_RELOAD))reload[wsel] /= 2;
			StopSe(SE_FIRE);
			PlaySe(SE_RELOAD);
		}
	}

	/**
	 * True while the flamethrower loop sounds; the StopSe override clears it, so any stop lets the
	 * next shot start it again.
	 */
	boolean playse_fire = false;

	@Override
	public void StopSe(int i)
	{
		if(i == SE_FIRE)playse_fire = false;
		super.StopSe(i);
	}

	Shot AddShot(boolean en, int x, int y, int z, int vx, int vy, int vz, int life, int dmg, int bl, int grp, int model)
	{
		// Takes the first free slot; with all 96 in use the shot is dropped and null returned,
		// which the callers ignore.
		for(int i=0;i<SHOT_MAX;i++){
			Shot s = shot[i];
			if(!s.live){
				s.live = true;
				s.enemy = en;
				s.x = x; s.y = y; s.z = z;
				s.vx = vx; s.vy = vy; s.vz = vz;
				s.life = life;
				s.damage = dmg;
				s.blast = bl;
				s.group = grp;
				s.model = model;
				return s;
			}
		}
		return null;
	}

	void UpdateShot()
	{
		for(int i=0;i<SHOT_MAX;i++){
			Shot s = shot[i];
			if(!s.live)continue;
			// Thrown weapons lose a tenth of a metre of vertical speed each frame. Player missiles
			// keep three quarters of their velocity and add a quarter aimed at the nearest enemy a
			// metre above its feet, at the same speed.
			int ox = s.x, oy = s.y, oz = s.z;
			// 投げる武器は落ちる、ミサイルは追う
			if(s.model == ARMY_MODEL_GRENADE || s.model == ARMY_MODEL_BOMB
					|| s.model == ARMY_MODEL_IMPULSE || s.model == ARMY_MODEL_THROW){
				s.vy -= DM;
			}else if(s.model == ARMY_MODEL_MISSILE && !s.enemy){
				Enemy t = Nearest(s.x, s.z);
				if(t != null){
					int sp = GetSqrt((long)s.vx*s.vx + (long)s.vy*s.vy + (long)s.vz*s.vz);
					int l = GetLength(s.x,s.y,s.z, t.m.x,t.m.y+UNIT,t.m.z);
					s.vx = (s.vx*3 + (int)((long)(t.m.x-s.x)*sp/l))/4;
					s.vy = (s.vy*3 + (int)((long)(t.m.y+UNIT-s.y)*sp/l))/4;
					s.vz = (s.vz*3 + (int)((long)(t.m.z-s.z)*sp/l))/4;
				}
			}
			s.x += s.vx;
			s.y += s.vy;
			s.z += s.vz;
			boolean hit = false;
			// Each step is tested as a segment from the old to the new position, so fast shots
			// cannot pass through a target between frames. Enemy shots test only the player;
			// player shots stop at the first enemy hit.
			if(s.enemy){
				if(HitSphere(ox,oy,oz, s.x,s.y,s.z, px,UNIT,pz, UNIT*3/2)){
					DamagePlayer(s.damage);
					hit = true;
				}
			}else{
				for(int j=0;j<ENEMY_MAX && !hit;j++){
					Enemy e = enemy[j];
					if(e.live && HitSphere(ox,oy,oz, s.x,s.y,s.z, e.m.x,e.m.y+EnemySize(e)/2,e.m.z, EnemySize(e))){
						// Shots with a blast radius do no direct damage here; Explode deals it
						// below.
						if(s.blast == 0)DamageEnemy(e, s.damage, s.group, s.y);
						hit = true;
					}
				}
			}
			// Tests run in this order: targets, then the ground, then city objects. The ground
			// puts the shot at height 0 and a city hit moves it to cross_pos shifted left by 12,
			// so a blast goes off at the impact point.
			if(!hit && s.y < 0){
				hit = true;
				s.y = 0;
			}
			if(!hit && HitCity(ox,oy,oz, s.x,s.y,s.z, 0) >= 0){
				hit = true;
				s.x = cross_pos.x<<12;
				s.y = cross_pos.y<<12;
				s.z = cross_pos.z<<12;
			}
			if(hit && s.blast > 0){
				Explode(s.x, s.y, s.z, s.blast, s.damage, s.group);
			}
			// A shot that runs out of life without hitting disappears without exploding.
			if(hit || --s.life <= 0)s.live = false;
		}
	}

	boolean HitSphere(int x1, int y1, int z1, int x2, int y2, int z2, int cx, int cy, int cz, int r)
	{
		long dx = x2-x1, dy = y2-y1, dz = z2-z1;
		long ll = dx*dx + dy*dy + dz*dz;
		long t = ll == 0 ? 0 : ((cx-x1)*dx + (cy-y1)*dy + (cz-z1)*dz) * 4096 / ll;
		if(t < 0)t = 0;
		if(t > 4096)t = 4096;
		return GetLength(x1+(int)(dx*t/4096), y1+(int)(dy*t/4096), z1+(int)(dz*t/4096), cx, cy, cz) < r;
	}

	/**
	 * The sprite takes the first free of 16 blast slots and is skipped if none is free, but the
	 * damage still lands. Each live enemy whose centre is within r plus its size is hurt, with the
	 * blast height given for the mothership's hatch rule.
	 */
	void Explode(int x, int y, int z, int r, int dmg, int grp)
	{
		PlaySeW(SE_EXPLOSION, x, y, z);
		for(int i=0;i<BLAST_MAX;i++){
			Blast b = blast[i];
			if(!b.live){
				b.live = true;
				b.x = x; b.y = y; b.z = z;
				b.size = r;
				b.life = 8;
				break;
			}
		}
		for(int i=0;i<ENEMY_MAX;i++){
			Enemy e = enemy[i];
			if(e.live && GetLength(x,y,z, e.m.x,e.m.y,e.m.z) < r + EnemySize(e)){
				DamageEnemy(e, dmg, grp, y);
			}
		}
	}

	Enemy Nearest(int x, int z)
	{
		Enemy ret = null;
		int bl = 0;
		for(int i=0;i<ENEMY_MAX;i++){
			Enemy e = enemy[i];
			if(!e.live)continue;
			int l = GetLength(x,0,z, e.m.x,0,e.m.z);
			if(ret == null || l < bl){
				ret = e;
				bl = l;
			}
		}
		return ret;
	}

	//---------------------------------------------------------------------------
	//敵
	//---------------------------------------------------------------------------
	int EnemySize(Enemy e)
	{
		// Serves as the enemy's hit radius and, halved, as the height of its centre for shot
		// tests.
		return gdata.EnemyData[e.kind][GameData.E_SIZE]*DM;
	}

	/**
	 * Fills the first free slot. Armor and attack are scaled by the level's percentage: armor 50
	 * at 150 gives 75, and attack is never below 1. With all 40 slots in use the spawn is dropped
	 * and null returned.
	 */
	Enemy SetEnemy(int kind, int x, int z)
	{
		for(int i=0;i<ENEMY_MAX;i++){
			Enemy e = enemy[i];
			if(!e.live){
				int[] d = gdata.EnemyData[kind];
				e.live = true;
				e.kind = kind;
				e.hp = d[GameData.E_ARMOR] * gdata.LevelPower[level] / 100;
				e.atk = Math.max(1, d[GameData.E_ATTACK] * gdata.LevelPower[level] / 100);
				e.timer = GetRandom(0, 31);
				e.vy = 0;
				e.hatch = false;
				e.m.fig = enmfig[kind];
				e.m.set(x, d[GameData.E_HEIGHT]*DM, z);
				e.m.size(d[GameData.E_SIZE]*4096/10);
				return e;
			}
		}
		return null;
	}

	/**
	 * A UFO or the mothership is hurt only while its hatch is open, the mothership only from
	 * below, through its bottom hatch.
	 */
	boolean DamageEnemy(Enemy e, int dmg, int grp, int y)
	{
		if(e.kind == ENEMY_UFO || e.kind == ENEMY_MOTHERSHIP){
			if(!e.hatch)return false;
			if(e.kind == ENEMY_MOTHERSHIP && y > e.m.y)return false;
		}
		// Every damaging hit gives one experience point to the weapon's group, and a kill adds the
		// enemy's E_EXP on top.
		e.hp -= dmg;
		expgain[grp]++;
		if(e.hp <= 0){
			e.live = false;
			expgain[grp] += gdata.EnemyData[e.kind][GameData.E_EXP];
			PlaySeW(e.kind == ENEMY_MOTHERSHIP ? SE_MOTHER_DOWN : SE_ENEMY_DOWN, e.m.x, e.m.y, e.m.z);
			//アイテムを落とす
			if(GetRandom(0, 2) == 0){
				for(int i=0;i<ITEM_MAX;i++){
					Item it = item[i];
					if(!it.live){
						it.live = true;
						it.kind = GetRandom(0, 3) == 0 ? 1 : 0;
						it.life = 480;
						it.m.fig = itemfig[it.kind];
						it.m.set(e.m.x, 0, e.m.z);
						break;
					}
				}
			}
		}
		return true;
	}

	void EnemyShot(Enemy e, int y, int sp, int spread, int se)
	{
		// Aims at the player's chest height with a random offset of up to spread metres on x and
		// z. Speed is scaled by the distance to the player's true spot, so the offset changes it a
		// little. Shots live 60 frames and count toward group 0.
		int l = GetLength(e.m.x,y,e.m.z, px,UNIT,pz);
		if(l <= 0)return;
		int tx = px + GetRandom(-spread, spread)*UNIT;
		int tz = pz + GetRandom(-spread, spread)*UNIT;
		AddShot(true, e.m.x, y, e.m.z, (int)((long)(tx-e.m.x)*sp/l), (int)((long)(UNIT-y)*sp/l),
				(int)((long)(tz-e.m.z)*sp/l), 60, e.atk, 0, 0, -1);
		PlaySeW(se, e.m.x, y, e.m.z);
	}

	/**
	 * Moves the enemy by sp toward the player, who is (dx, dz) away at distance l.
	 */
	void EnemyMove(Enemy e, int dx, int dz, int l, int sp)
	{
		// l must be above 0; every caller moves only when the player is farther than some positive
		// distance.
		e.m.x += (int)((long)dx*sp/l);
		e.m.z += (int)((long)dz*sp/l);
	}

	void UpdateEnemy()
	{
		for(int i=0;i<ENEMY_MAX;i++){
			Enemy e = enemy[i];
			if(!e.live)continue;
			int[] d = gdata.EnemyData[e.kind];
			int sp = d[GameData.E_SPEED]*DM;
			int dx = px - e.m.x;
			int dz = pz - e.m.z;
			int l = GetSqrt((long)dx*dx + (long)dz*dz);
			// near is the enemy's size plus 1.5 metres, the range at which biting enemies stop and
			// bite.
			int near = EnemySize(e) + UNIT*3/2;
			e.timer++;
			// Enemies with a speed turn to face the player except when close.
			if(sp > 0 && l > near){
				e.m.rot_y = 1024 - GetAtan2(dx, dz);
			}
			switch(e.kind){
			case ENEMY_ANT:
			case ENEMY_ANT_RED:
			case ENEMY_ANT_BIG:
				//歩いて噛む
				if(l > near){
					EnemyMove(e, dx, dz, l, sp);
				}else if(e.timer % 16 == 0){
					DamagePlayer(e.atk);
					PlaySeW(SE_BITE, e.m.x, e.m.y, e.m.z);
				}
				if(e.kind == ENEMY_ANT_BIG && e.timer % 40 == 0){
					EnemyShot(e, EnemySize(e), 20*DM, 3, SE_BOSS);
				}
				break;
			case ENEMY_KUMO:
			case ENEMY_KUMO_BIG:
				//跳んで糸を吐く
				if(e.m.y > 0 || e.vy > 0){
					e.m.x += (int)((long)dx*sp*2/Math.max(l,1));
					e.m.z += (int)((long)dz*sp*2/Math.max(l,1));
					e.m.y += e.vy;
					e.vy -= DM*2;
					if(e.m.y <= 0){
						e.m.y = 0;
						e.vy = 0;
					}
				}else if(e.timer % 24 == 0 && l > near){
					e.vy = DM*12;
				}
				// Up close it bites every 16 frames. Otherwise within 80 metres it spits every 12
				// frames if big and every 48 if small.
				if(l <= near && e.timer % 16 == 0){
					DamagePlayer(e.atk);
					PlaySeW(SE_BITE, e.m.x, e.m.y, e.m.z);
				}else if(e.timer % (e.kind == ENEMY_KUMO_BIG ? 12 : 48) == 0 && l < 80*UNIT){
					EnemyShot(e, e.m.y+UNIT, 15*DM, 2, e.kind == ENEMY_KUMO_BIG ? SE_BOSS : SE_THREAD);
				}
				break;
			case ENEMY_GUNSHIP:
			case ENEMY_GUNSHIP_RED:
				//回りながら撃つ
				if(l > 40*UNIT){
					EnemyMove(e, dx, dz, l, sp);
				}else{
					e.m.x += (int)((long)dz*sp/Math.max(l,1));
					e.m.z -= (int)((long)dx*sp/Math.max(l,1));
				}
				if(e.timer % 20 == 0 && l < 100*UNIT){
					EnemyShot(e, e.m.y, 20*DM, 2, SE_GUNSHIP);
				}
				break;
			case ENEMY_SUANA:
				//巣穴から蟻が出る
				if(e.timer % 80 == 0 && EnemyCount() < 24){
					SetEnemy(ENEMY_ANT, e.m.x + GetRandom(-5,5)*UNIT, e.m.z + GetRandom(-5,5)*UNIT);
					PlaySeW(SE_NEST, e.m.x, e.m.y, e.m.z);
				}
				break;
			case ENEMY_UFO:
			case ENEMY_MOTHERSHIP:
				//ハッチが開いている間だけ攻撃が効く
				boolean mother = e.kind == ENEMY_MOTHERSHIP;
				// UFOs run a 160-frame cycle open for the first 50, the mothership 240 frames open
				// for the first 80: a UFO at timer 170 is at 10 and open. The sound plays only
				// when the hatch changes.
				int cycle = e.timer % (mother ? 240 : 160);
				boolean open = cycle < (mother ? 80 : 50);
				if(open != e.hatch){
					e.hatch = open;
					if(mother)PlaySeW(open ? SE_MOTHER_OPEN : SE_HATCH_CLOSE, e.m.x, e.m.y, e.m.z);
					else PlaySeW(open ? SE_HATCH_OPEN : SE_HATCH_CLOSE, e.m.x, e.m.y, e.m.z);
				}
				if(l > 30*UNIT){
					EnemyMove(e, dx, dz, l, sp);
				}
				if(mother){
					// The mothership fires every 40 frames and drops a gunship when timer % 200 is
					// 100 while fewer than 8 enemies live. A UFO drops every 25 frames while open,
					// spiders on mission index 3 and ants elsewhere.
					if(e.timer % 40 == 0)EnemyShot(e, e.m.y, 25*DM, 4, SE_MOTHER_FIRE);
					if(e.timer % 200 == 100 && EnemyCount() < 8){
						SetEnemy(ENEMY_GUNSHIP, e.m.x, e.m.z);
						PlaySeW(SE_DROP, e.m.x, e.m.y, e.m.z);
					}
				}else if(open && e.timer % 25 == 0 && EnemyCount() < 24){
					SetEnemy(mission == 3 ? ENEMY_KUMO : ENEMY_ANT, e.m.x, e.m.z);
					PlaySeW(SE_DROP, e.m.x, e.m.y, e.m.z);
				}
				break;
			case ENEMY_UNKNOWN:
				//激しく撃つ
				if(l > 40*UNIT){
					EnemyMove(e, dx, dz, l, sp);
				}
				// Fires in bursts: in the first 12 frames of each 48, every third frame, so four
				// shots a burst.
				if(e.timer % 48 < 12 && e.timer % 3 == 0){
					EnemyShot(e, EnemySize(e), 25*DM, 4, SE_CYBORG);
				}
				break;
			}
		}
	}

	//---------------------------------------------------------------------------
	//アイテム
	//---------------------------------------------------------------------------
	void UpdateItem()
	{
		for(int i=0;i<ITEM_MAX;i++){
			Item it = item[i];
			if(!it.live)continue;
			// Pickup range is two metres across the ground. Each pickup gives 5 experience to
			// group 2; the armor kind pays off only at the result, and repair restores a fifth of
			// the maximum without going over it.
			if(GetLength(px,0,pz, it.m.x,0,it.m.z) < UNIT*2){
				it.live = false;
				if(it.kind == 0){
					armorgain++;
				}else{
					armor = Math.min(armormax, armor + armormax/5);
				}
				expgain[2] += 5;
				PlaySe(SE_ITEM);
			}else if(--it.life <= 0){
				it.live = false;
			}
			it.m.rot_y += 64;
		}
		// Blasts age here too, so their sprites fade out in eight frames.
		for(int i=0;i<BLAST_MAX;i++){
			if(blast[i].live && --blast[i].life <= 0)blast[i].live = false;
		}
	}

	//---------------------------------------------------------------------------
	//描画
	//---------------------------------------------------------------------------
	void DrawField()
	{
		//カメラ
		if(timestop > 0){
			// The scripted camera looks at a point 10 metres up from 60 metres back along the
			// player's facing and 30 metres up.
			cam_look.set(tscamx, UNIT*10, tscamz);
			cam_pos.set(tscamx - GetCos(pangle)*(UNIT*60/4096), UNIT*30, tscamz - GetSin(pangle)*(UNIT*60/4096));
		}else{
			// The camera sits 4 or 7 metres behind the player, by the camera option, and one metre
			// lower than that distance. It looks 20 metres ahead, tilted by pitch.
			int dist = OptionData[1] == 0 ? 4 : 7;
			cam_pos.set(px - GetCos(pangle)*(dist*UNIT/4096), UNIT*(dist-1), pz - GetSin(pangle)*(dist*UNIT/4096));
			int c = GetCos(ppitch);
			cam_look.set(px + (int)((long)GetCos(pangle)*c/4096*(UNIT*20)/4096), UNIT*2 + GetSin(ppitch)*(UNIT*20/4096),
					pz + (int)((long)GetSin(pangle)*c/4096*(UNIT*20)/4096));
		}
		cam_up.set(0, 4096, 0);
		M3D_SetCamera();

		for(int i=0;i<city.length;i++){
			M3D_DrawModel(city[i]);
		}
		// The player and gun are drawn at the player's position with the model rotation 1024 -
		// pangle, the same turn used for enemies.
		player.set(px, py, pz);
		player.rot_y = 1024 - pangle;
		M3D_DrawModel(player);
		int model = WeaponRow(wsel)[GameData.W_MODEL];
		if(model >= 0){
			gun.fig = armyfig[model];
			gun.set(px, UNIT, pz);
			gun.rot_y = player.rot_y;
			M3D_DrawModel(gun);
		}
		for(int i=0;i<ENEMY_MAX;i++){
			if(enemy[i].live)M3D_DrawModel(enemy[i].m);
		}
		for(int i=0;i<ITEM_MAX;i++){
			if(item[i].live)M3D_DrawModel(item[i].m);
		}
		// Shots and blasts are sprites, closed by M3D_DrawSprEnd after the last one.
		for(int i=0;i<SHOT_MAX;i++){
			Shot s = shot[i];
			if(!s.live)continue;
			Texture t = s.enemy ? texEShot : (s.model == ARMY_MODEL_FIRE ? texFire : texShot);
			M3D_DrawSprDirect(t, s.x, s.y, s.z, 5, 5, 0, 0, 0, 8, 8, 255, 0f, 0f, 1f, 1f);
		}
		for(int i=0;i<BLAST_MAX;i++){
			Blast b = blast[i];
			// Blast sprites grow with the radius and fade as life falls: the fourth value drops
			// from 240 to 30.
			if(b.live)M3D_DrawSprDirect(texBlast, b.x, b.y, b.z, b.size*20/UNIT, b.size*20/UNIT, 0, 0, 0, 8, 8, b.life*30, 0f, 0f, 1f, 1f);
		}
		M3D_DrawSprEnd();
	}

	static final int RADAR_X = 356;
	static final int RADAR_Y = 44;
	static final int[][] RadioColor = {{120,255,120}, {255,255,255}, {255,200,80}};

	void DrawHud()
	{
		//アーマー
		SetColor(0,0,0,160);
		FillRect(4, 4, 96, 10);
		// The bar turns red below a quarter of the maximum: with 400 max and 90 left, 360 < 400,
		// and it is 96 * 90 / 400 = 21 pixels wide.
		SetColor(armor*4 < armormax ? 255 : 60, armor*4 < armormax ? 60 : 220, 60);
		FillRect(4, 4, 96*armor/Math.max(1,armormax), 10);
		SetColor(255,255,255);
		DrawStringBold("" + armor, 4, 14);

		//武器
		for(int i=0;i<2;i++){
			int[] w = WeaponRow(i);
			String str = gmsg.weapon_name[equip[i]/100][equip[i]%100];
			if(w[GameData.W_MODEL] >= 0){
				// Only weapons with a model show a count or RELOAD; items show their name alone.
				str += reload[i] > 0 ? " RELOAD" : " " + ammo[i];
			}
			if(i == wsel)SetColor(255,220,0);
			else SetColor(180,180,180);
			DrawStringBold(str, 4, 34+i*16);
		}

		//無線
		for(int i=0;i<RADIO_LINE;i++){
			if(radio[i] == null)continue;
			// A first character of 0 to 2 picks the colour and anything else falls back to 0; the
			// rest of the string is the text.
			int c = radio[i].charAt(0) - '0';
			if(c < 0 || c > 2)c = 0;
			SetColor(0,0,0,120);
			FillRect(104, 4+i*18, 206, 18);
			SetColor(RadioColor[c][0], RadioColor[c][1], RadioColor[c][2]);
			DrawString(radio[i].substring(1), 106, 5+i*18);
		}

		//レーダー
		SetColor(0,60,0,160);
		FillRect(RADAR_X-40, RADAR_Y-40, 80, 80);
		// The radar covers 100 metres each way, or 200 with the scouter, which also shows items.
		int range = (HasItem(GameData.ITEM_SCOUTER) ? 200 : 100)*UNIT;
		SetColor(255,40,40);
		for(int i=0;i<ENEMY_MAX;i++){
			if(enemy[i].live)DrawRadar(enemy[i].m.x, enemy[i].m.z, range);
		}
		if(HasItem(GameData.ITEM_SCOUTER)){
			SetColor(255,255,0);
			for(int i=0;i<ITEM_MAX;i++){
				if(item[i].live)DrawRadar(item[i].m.x, item[i].m.z, range);
			}
		}
		SetColor(255,255,255);
		FillRect(RADAR_X-1, RADAR_Y-1, 3, 3);

		//スティックとボタン
		SetColor(255,255,255,60);
		FillRect(20, 90, 60, 60);
		SetColor(255,255,255,140);
		// The knob moves with the left stick, a quarter of its value in pixels.
		FillRect(45+_analogX1/4, 115+_analogY1/4, 10, 10);
		DrawButton(304, 164, 92, 72, "WEAPON", BTN_NORMAL);
		SetColor(255,255,255,60);
		FillRect(304, 90, 92, 70);
		SetColor(255,255,255);
		DrawString("SHOT", 350, 117, STR_CENTER);

		if(endtimer > 0){
			SetColor(255,220,0);
			DrawStringBold(cleared ? "MISSION CLEAR" : "MISSION FAILED", SCREEN_SIZE_X/2, 110, STR_CENTER);
		}
	}

	void DrawRadar(int x, int z, int range)
	{
		int dx = x - px, dz = z - pz;
		// Turns the offset into the player's view: rx is sideways and ry forward. Anything beyond
		// range on either axis is skipped, and the rest is scaled into the 40-pixel half width
		// with forward drawn upward.
		long rx = ((long)dx*GetCos(pangle-1024) + (long)dz*GetSin(pangle-1024)) / 4096;
		long ry = ((long)dx*GetCos(pangle) + (long)dz*GetSin(pangle)) / 4096;
		if(Math.abs(rx) >= range || Math.abs(ry) >= range)return;
		FillRect(RADAR_X-1 + (int)(rx*40/range), RADAR_Y-1 - (int)(ry*40/range), 3, 3);
	}

	//---------------------------------------------------------------------------
	//ポーズ
	//---------------------------------------------------------------------------
	static final String[] PauseLabel = {"RESUME", "RESTART", "QUIT", "OPTION"};

	void PauseMenu(boolean stop)
	{
		SetColor(0,0,0,160);
		FillRect(0,0,SCREEN_SIZE_X,SCREEN_SIZE_Y);
		for(int i=0;i<PauseLabel.length;i++){
			DrawButton(130, 30+i*36, 140, 28, PauseLabel[i], i == pausesel ? BTN_SELECT : BTN_NORMAL);
		}
		DrawPanel(4, 190, 392, 20);
		SetColor(255,255,255);
		DrawString(gmsg.pause_menu[pausesel], 10, 192);
		if(stop)return;
		// The menu key resumes. GameInGame clears the press that paused, so it cannot resume on
		// the same frame.
		if(pushMenuKey){
			paused = false;
			return;
		}
		// Same two-tap rule as the main menu: the first tap selects and shows the help line, a
		// second tap on it acts.
		for(int i=0;i<PauseLabel.length;i++){
			if(!SingleTap(130, 30+i*36, 140, 28))continue;
			if(i != pausesel){
				pausesel = i;
				PlaySe(SE_SELECT);
				continue;
			}
			PlaySe(SE_DECIDE);
			switch(i){
			case 0:
				paused = false;
				break;
			case 1:
				StopSeAll();
				// RESTART goes through GAME_LOAD, which reruns InitMission but keeps the loaded
				// field.
				SetState(GAME_LOAD);
				break;
			case 2:
				StopSeAll();
				SetZoom(false);
				menumode = 0;
				SetState(GAME_MODESELECT);
				PlayBGM(BGM_MENU, true);
				break;
			case 3:
				optreturn = GAME_INGAME;
				optsel = 0;
				SetState(GAME_OPTION);
				break;
			}
		}
	}

	//---------------------------------------------------------------------------
	//結果
	//---------------------------------------------------------------------------
	int res_armor = 0;
	/**
	 * Kept for GameStatus to show after MissionResult has already updated RecordData.
	 */
	int[] res_exp = new int[3];
	int[] res_rank = new int[3];
	boolean[] res_rankup = new boolean[3];
	int res_bonus = 0;	// 今回得たボーナスのビット

	/**
	 * Runs once when the ending banner ends, win or lose. Armor pickups times the level factor are
	 * added, held so the base plus RecordData[0] never passes ARMYHP_MAX. Experience times the
	 * level factor is added, held at COUNTER_STOP, and the rank before and after marks a rank up.
	 * Everything is saved in one SaveRecord.
	 */
	void MissionResult()
	{
		StopSeAll();
		//アーマー
		res_armor = armorgain * gdata.LevelArmor[level];
		if(GameData.ARMY_BASE + RecordData[0] + res_armor > ARMYHP_MAX){
			res_armor = ARMYHP_MAX - GameData.ARMY_BASE - RecordData[0];
		}
		RecordData[0] += res_armor;
		//経験値
		for(int i=0;i<3;i++){
			int old = GetRank(i);
			res_exp[i] = expgain[i] * gdata.LevelExp[level];
			RecordData[1+i] = Math.min(COUNTER_STOP, RecordData[1+i] + res_exp[i]);
			res_rank[i] = GetRank(i);
			res_rankup[i] = res_rank[i] > old;
		}
		//クリア記録とボーナス
		res_bonus = 0;
		if(cleared){
			// Keeps only the best level: clearing at a lower level than before leaves the record
			// as it was.
			if(RecordData[4+mission] < level+1)RecordData[4+mission] = level+1;
			for(int i=0;i<gdata.BonusClear.length;i++){
				// A bonus is given once, when its bit is still clear and this mission was cleared
				// at its level or higher; res_bonus keeps just the bits new this time.
				if((RecordData[16] & (1 << i)) == 0 && mission == gdata.BonusClear[i][0]
						&& level >= gdata.BonusClear[i][1]){
					RecordData[16] |= 1 << i;
					res_bonus |= 1 << i;
				}
			}
		}
		SaveRecord();
		KeyStateClear();
		PlayBGM(BGM_MENU, true);
	}

	void GameStatus(boolean stop)
	{
		DrawBack();
		SetColor(255,220,0);
		DrawStringBold(cleared ? "MISSION CLEAR" : "MISSION FAILED", SCREEN_SIZE_X/2, 16, STR_CENTER);
		SetColor(255,255,255);
		DrawString("MISSION " + (mission+1) + "  " + gmsg.LevelName[level], SCREEN_SIZE_X/2, 40, STR_CENTER);
		DrawString("ARMOR +" + res_armor + "  (" + (GameData.ARMY_BASE + RecordData[0]) + ")", 60, 70);
		for(int i=0;i<3;i++){
			SetColor(255,255,255);
			DrawString(gmsg.SkillName[i] + " +" + res_exp[i] + "  RANK " + res_rank[i], 60, 94+i*20);
			if(res_rankup[i]){
				SetColor(255,120,0);
				DrawStringBold("RANK UP!", 300, 94+i*20);
			}
		}
		SetColor(120,255,120);
		for(int i=0, y=164;i<gmsg.BonusWeapon.length;i++){
			if((res_bonus & (1 << i)) != 0){
				DrawStringBold("BONUS: " + gmsg.BonusWeapon[i], 60, y);
				y += 20;
			}
		}
		if(stop)return;
		// Waits 8 frames so a tap from the moment play ended does not skip the screen. Clearing
		// the last mission leads to the ending.
		if(statetime > 8 && SingleTap(0,0,SCREEN_SIZE_X,SCREEN_SIZE_Y)){
			PlaySe(SE_DECIDE);
			if(cleared && mission == MISSION_NUM-1){
				endpage = 0;
				SetState(GAME_ENDING);
				PlayBGM(BGM_ENDING, true);
			}else{
				menumode = 0;
				SetState(GAME_MODESELECT);
			}
		}
	}

	//---------------------------------------------------------------------------
	//エンディング
	//---------------------------------------------------------------------------
	static final int ENDING_TIME = 48;
	int endpage = 0;

	void GameEnding(boolean stop)
	{
		SetColor(0,0,0);
		FillRect(0,0,SCREEN_SIZE_X,SCREEN_SIZE_Y);
		SetColor(255,255,255);
		// Each page shows for ENDING_TIME frames or until a tap; SetState restarts the timer for
		// the next page.
		if(endpage < gmsg.ending_msg.length){
			DrawString(gmsg.ending_msg[endpage][0], SCREEN_SIZE_X/2, 100, STR_CENTER);
			DrawString(gmsg.ending_msg[endpage][1], SCREEN_SIZE_X/2, 124, STR_CENTER);
			if(!stop && (statetime >= ENDING_TIME || SingleTap(0,0,SCREEN_SIZE_X,SCREEN_SIZE_Y))){
				endpage++;
				SetState(GAME_ENDING);
			}
			return;
		}
		//スタッフロール
		int y = SCREEN_SIZE_Y - statetime*2;
		for(int i=0;i<gmsg.credit_str.length;i++){
			DrawString(gmsg.credit_str[i], SCREEN_SIZE_X/2, y+i*20, STR_CENTER);
		}
		if(!stop && y + gmsg.credit_str.length*20 < 0){
			SetState(GAME_TITLE);
			PlayBGM(BGM_TITLE, true);
		}
	}
}
