/*
 * Holds all on-screen text for three languages in static tables, and on each instance points a
 * fixed set of fields at the tables of one language. The constructor takes a language code. LANG_E
 * (1) picks the English tables. LANG_C (2) picks the Chinese tables, but weapon categories, weapon
 * names and bonus-weapon names fall back to English. Any other value picks Japanese. Callers read
 * the instance fields, so reading text needs no language test of its own. LevelName and credit_str
 * sit outside this switch and hold the same text whichever language is chosen.
 */
package jp.co.d3p.edf3m;

/**
 * Declared final, so no subclass can change the language switch. Each instance is only a set of
 * references chosen once in the constructor.
 */
public final class GameMsg {
	/**
	 * Code passed to the constructor for English. There is no Japanese constant: Japanese is what
	 * any value other than 1 or 2 yields, so 0, 3 and -1 all select the _j tables.
	 */
	static final int LANG_E = 1;
	/**
	 * Code for Chinese. It selects _c tables where they exist. weapon_category, weapon_name and
	 * BonusWeapon have no _c arrays and take the _e ones instead.
	 */
	static final int LANG_C = 2;
	/**
	 * Help lines for the six entries of the options screen, one string per entry. option_menu_c
	 * and option_menu_e also hold six, so the same index works in every language. The C-style
	 * brackets after the name declare the same String[] type. static final fixes only the
	 * reference: an element written through any alias changes this table for every instance.
	 */
	static final String option_menu_j[] = {
		"敵の方に照準を向けると自動補正します。",
		"照準の移動速度を調整します。",
		"照準操作の上下を反転します。",
		"照準操作の左右を反転します。",
		"振動を設定します。",
		"カメラ位置を設定します。"
	};
	/**
	 * Chinese counterpart, with the same six slots in the same order.
	 */
	static final String option_menu_c[] = {
		"瞄准敌方就会自动补正。",
		"调整瞄准移动速度。",
		"上下逆转瞄准操作。",
		"左右逆转瞄准操作。",
		"设定振动。",
		"设定视点位置。"
	};
	/**
	 * English counterpart, six slots, indexed the same way as the Japanese table.
	 */
	static final String option_menu_e[] = {
		"Auto targets upon aiming at the enemy.",
		"Adjust the movement speed of the aim.",
		"Invert vertical aim controls.",
		"Invert horizontal aim controls.",
		"Set the vibration options.",
		"Set the camera position."
	};
	/**
	 * Help lines for the four pause menu entries. Judged by the text, they are resume, restart,
	 * quit to main menu and settings, in that order. The _c and _e tables keep the same four
	 * slots.
	 */
	static final String pause_menu_j[] = {
		"ミッションを続きから再開します。",
		"ミッションを始めからやり直します。",
		"ミッションを中断してメインメニューへ戻ります。",
		"ゲームの各種設定をします。"
	};
	/**
	 * Chinese pause help, four entries in the same order.
	 */
	static final String pause_menu_c[] = {
		"重新开始继续任务。",
		"重新开始任务。",
		"中断任务回到主菜单。",
		"进行游戏的各种设定。"
	};
	/**
	 * English pause help, four entries in the same order.
	 */
	static final String pause_menu_e[] = {
		"Resume the mission.",
		"Restart the mission. Unsaved progress will be lost.",
		"Quit the mission. Unsaved progress will be lost.",
		"Configure game settings."
	};
	/**
	 * One inner array per stage menu entry, each holding one to three display lines; judged by the
	 * text, the entries are mission select, weapon select, settings and help. The inner lengths
	 * differ by language: the first group has three lines here and in stg_menu_e but only two in
	 * stg_menu_c. A loop that prints a group must therefore take its bound from the inner array,
	 * not from a fixed count.
	 */
	static final String stg_menu_j[][] = {
		{
			"ミッション、難易度を選択し出撃します。",
			"難易度が高いほど、より多くのアーマー、",
			"経験値を入手できます。"
		},{
			"武器を選択します。",
			"武器は２つまで持つことが可能です。"
		},{
			"ゲームの各種設定をします。"
		},{
			"ヘルプを確認します。"
		}
	};
	/**
	 * Chinese version, with inner line counts {2, 2, 1, 1}. The first group puts the reward
	 * sentence on one line where Japanese uses two.
	 */
	static final String stg_menu_c[][] = {
		{
			"选择任务和难易度后出击。",
			"难度越高越能获取更多的装甲和经验值。"
		},{
			"选择武器。",
			"最多可拥有2件武器。"
		},{
			"进行游戏的各种设定。"
		},{
			"确认帮助。"
		}
	};
	/**
	 * English version, with line counts {3, 2, 1, 1}, the same shape as the Japanese table.
	 */
	static final String stg_menu_e[][] = {
		{
			"Select the mission and difficulty to play.",
			"The higher the difficulty,",
			"the more armor and EXP you can obtain."
		},{
			"Select the weapon.",
			"You may equip up to two weapons at once."
		},{
			"Configure game settings."
		},{
			"View the help section."
		}
	};
	/**
	 * Mission briefings, one inner array per mission, ten missions in all. Each inner array is a
	 * list of lines already split in the source; this class does no wrapping. Several Japanese
	 * lines end with an ASCII space that is part of the string and counts toward its length.
	 */
	static final String stg_mission_j[][] = {
		{
			"驚くべき事態です。市街地上空に、地球外",
			"生命体のものと思われる宇宙船が出現しま",
			"した。空をおおうような大船団です。現在、",
			"交渉の準備が進められていますが、万一に",
			"そなえ、レンジャーチーム、ストームチー",
			"ムは、配置についてください。 "
		},{
			"ＥＤＦ総司令部からの通達です。 「遺憾",
			"ながら彼らを侵略者と認識せざるをえず」",
			"ついにフォーリナーへの攻撃が始まります。",
			"世界各国の航空戦力を結集。敵船団への総",
			"攻撃をおこないます。その間、我々陸戦歩",
			"兵の任務は、地上の巨大生物を掃討するこ",
			"とです。 "
		},{
			"フォーリナーの大型円盤が世界各地で巨大",
			"生物を投下し続けています。円盤は、巨大",
			"生物を運搬する空母のような存在だと思わ",
			"れます。このままでは、巨大生物による被",
			"害が拡大する一方です。なんとしても円盤",
			"を撃墜しなければなりません。 "
		},{
			"フォーリナーの大型円盤が巨大生物を投下",
			"しています。どうやら新種のようです。被",
			"害が拡大する前に殲滅しなければなりませ",
			"ん。すでにレンジャーチームが交戦中です。",
			"援護に向かってください。 "
		},{
			"新しい情報が入りました。事態はさらに悪",
			"化したようです。驚くべき事に、巨大生物",
			"は地底から出現しているとことです。地表",
			"に開いた穴から次々と巨大生物が出現して",
			"います。穴を爆破して被害を食い止めねば",
			"なりません。 "
		},{
			"巣穴から女王アリと思われる巨大生物が出",
			"現しました。今までとは比べものにならな",
			"い驚くべき大きさです。圧倒的な攻撃で、",
			"このままでは市街地が完全に壊滅してしま",
			"います。各部隊結集し、この超巨大生物を",
			"撃破してください。"
		},{
			"巨大生物の大群です。驚くべき数の巨大生",
			"物が市街地を闊歩しています。戦略情報部",
			"によると、巨大生物を率いるリーダー的な",
			"存在が確認されたとのことです。リーダー",
			"は身体が大きく、高い戦闘能力を持ってい",
			"るようです。"
		},{
			"異形の生物が出現しました。巨大モンスタ",
			"ーであるヴァラクのサイボーグ体と思われ",
			"ます。既に多数の部隊が、圧倒的な火力の",
			"前に全滅寸前との連絡がありました。あれ",
			"ほどの巨大モンスターを破壊した事例は、",
			"世界全土でも未だ存在しません。我々がそ",
			"の先例となる時です。"
		},{
			"世界各地で抵抗を続けていたＥＤＦは、我",
			"々を除き、ほぼ壊滅しました。支援も無く、",
			"孤立した我々が敵に屈するのも、もはや時",
			"間の問題でしょう。敵の大部隊が廃墟とな",
			"った東京に結集しています。どうやら総攻",
			"撃が開始されるようです。逆に我々から敵",
			"を攻撃。最後の抵抗を試みます。 "
		},{
			"ついに、マザーシップがその姿をあらわし",
			"ました。抵抗を続ける我々を全滅させるの",
			"が目的だと思われます。もはや逃げる場所",
			"はありません。我々は残存兵力を結集し、",
			"マザーシップに対する最後の攻撃を行いま",
			"す。 "
		}
	};
	/**
	 * Chinese briefings, also ten missions in the same order. They are broken into fewer, longer
	 * lines than the Japanese ones; the first mission has four lines against six. Line indexes
	 * therefore do not match across languages, and only the mission index does.
	 */
	static final String stg_mission_c[][] = {
		{
			"骇人事态发生。城市上空突现来自外星球的",
			"宇宙飞船舰队。黑压压一片覆盖了整片天空。",
			"现在正在准备谈判，但是以防万一，",
			"请突击部队和风暴部队各就其位。"
		},{
			"EDF总司令部宣布：“很遗憾，我们只能将",
			"他们视作侵略者”。外星异族攻击战终于开始。",
			"集结全球各国的空军力量。",
			"发动对敌方舰队的总攻击。",
			"其间我们陆战步兵的任务是对地面上的",
			"巨大生物进行扫荡。"
		},{
			"外星异族的大型飞碟在全球各地不断投放",
			"巨大生物。飞碟就像是一只运载巨大生物的",
			"航空母舰。放任其肆虐的话，巨大生物将会",
			"造成更大灾害。无论如何也要尽快击落飞碟。"
		},{
			"外星异族的大型飞碟正在投放巨大生物。",
			"好像是新型物种。在灾害蔓延之前必须歼灭。",
			"突击部队已经开始投入战斗。请去应援。"
		},{
			"最新战讯。事态好像愈加不妙。",
			"更可怕的是巨大生物竟然来自地底。",
			"巨大生物从地表的孔穴接二连三地冒出来。",
			"必须炸毁孔穴阻止灾害蔓延。"
		},{
			"女王蚁模样的巨大生物从巢穴中爬出。",
			"其身躯之大史无前例，且攻击力超群，",
			"这样下去的话城市将完全毁灭。",
			"请集结各方部队击溃这只超级巨大生物。"
		},{
			"浩浩荡荡的巨大生物群。",
			"数量惊人的巨大生物横行在城市街头。",
			"据战略情报部侦查，这些巨大生物中存在",
			"领队的首领。首领身躯庞大，具有高度战斗力。"
		},{
			"出现异型生物。可能是巨大怪物双头龙的",
			"半机械人。有联络称多数部队已经被强劲的",
			"火力打得几近全军覆灭。",
			"击毁那么大的怪物在世界上还尚无先例。",
			"现在是我们勇战成为首例的时刻了。"
		},{
			"除了我们以外，在全球各地顽强抵抗的",
			"EDF几乎全军覆灭。而我们孤立无援，",
			"迟早也会屈服于敌方。",
			"敌方大部队集结在已化作废墟的东京。",
			"好像就要展开总攻击。这次让我们主动攻击，",
			"尽全力勇战这最后的抵抗！"
		},{
			"母舰终于亮相。",
			"看来对方的目的就是要将我们打得全军覆灭。",
			"已经无处可逃。让我们集结残余兵力，",
			"对母舰发动最后的攻击。"
		}
	};
	/**
	 * English briefings, ten missions. Line counts vary per mission: the second has eight lines
	 * and the fourth five. A reader must take each mission's length from its own inner array. An
	 * escaped \" inside a literal puts a real quotation mark into the text.
	 */
	static final String stg_mission_e[][] = {
		{
			"An extraterrestrial spaceship has appeared above",
			"the city. The alien force is so large in number that",
			"it covers the entire sky. Negotiations are currently",
			"underway,but in case of an emergency,all Ranger",
			"Teams and Storm Teams are to report to their ",
			"designated posts."
		},{
			"From the EDF Command Center: \"We regret to",
			"inform you that we have no choice but to officially",
			"recognize the Ravagers as a full invasion force.\"",
			"An assault on the Ravagers will begin at once.",
			"Air forces around the world will team up to perform",
			"a joint strike on their spacecraft fleet. Meanwhile,",
			"ground infantry units are to seek out and eliminate",
			"the giant bugs on the ground."
		},{
			"The Ravagers' large UFOs are deploying giant bugs",
			"around the globe. It appears these UFOs act as",
			"something like aircraft carriers. If we don't stop",
			"the UFOs,the giant bugs will continue to cause",
			"more damage. These UFOs need to be taken down",
			"at once."
		},{
			"The Ravagers' UFOs are deploying a new type of",
			"giant bug. They need to be destroyed before the",
			"situation gets out of hand. The Ranger Teams are",
			"already engaged in combat. Reinforce them ",
			"immediately."
		},{
			"Some new intel just came in and the situation",
			"keeps getting worse. Giant bugs have been spotted",
			"outside eastern Japan and it appears they are",
			"coming from beneath the ground. Several bugs have",
			"been seen emerging from these holes. The holes",
			"need to be blown up to prevent the damage from",
			"spreading any further."
		},{
			"A giant creature, believed to be the Queen Ant",
			"has appeared from the nest. With its astonishingly",
			"larger body and overwhelming attacks, the city is",
			"in dangered of complete destruction.",
			"Each squadron is requested to gather and defeat",
			"this super-sized creature."
		},{
			"An extremely large number of giant bugs are",
			"patrolling the city. Recon has identified",
			"a leader-like creature that we believe is",
			"controlling these bugs. This leader is apparently",
			"enormous and highly combat capable.",
			"Be careful."
		},{
			"A new type of alien creature has appeared.",
			"It appears to be a cyborg version of the Vallak",
			"Dino-mech. Several units were already deployed to",
			"combat the creature, but we have been informed",
			"that we had nearly 100% casualties due to the",
			"creature's tremendous firepower. We will deploy",
			"three Ranger Teams to provide backup. You are to",
			"go with them and destroy the beast."
		},{
			"With the exception of our division, EDF forces",
			"around the world have been beaten to the brink of",
			"defeat. Without reinforcements available, our",
			"defeat too, seems inevitable. A large enemy",
			"division is gathering in the ruins of what was",
			"once Tokyo. It appears they are preparing for an",
			"all-out assault. We will issue a preemptive strike",
			"and fight back no matter what the cost is!"
		},{
			"The mothership has finally shown its true form.",
			"It appears it is intent on destroying us and putting",
			"an end to our existence. There is nowhere to run.",
			"We will gather our remaining troops and conduct",
			"one final assault on the mothership."
		}
	};
	/**
	 * Radio dialogue, one inner array per mission, ten groups, the same count as stg_mission.
	 * Every string starts with a single digit, 0, 1 or 2, before the message itself. This class
	 * keeps that digit as part of the string and gives it no meaning, so whatever shows a line has
	 * to read or strip the first character. For example, in "0総員、配置に着け！" the digit is '0' and the
	 * message starts at index 1. A comma after a group's last element, as in the sixth to ninth
	 * groups, is legal in a Java array initializer and adds no empty element.
	 */
	static final String stg_msg_j[][] = {
		{
			"1見ろ！本当に円盤だ！",
			"1信じられん。なんという光景だ",
			"0総員、配置に着け！",
			"1こちらストーム2。了解！",
			"1訓練じゃないぞ！続け！",
			"1Yes, Sir!",
			"1こちらレンジャー4。きょ、巨大生物です！巨大生物を発見！",
			"0レンジャー4。巨大生物とは何か？",
			"1昆虫です！大きな昆虫です！こっちへ来ます！撃て！撃てぇ！",
			"1こちらレンジャー4。現在巨大生物と交戦中！応援を要請します！",
			"0こちら本部。了解した",
			"0本部よりストームチームへ。",
			"0レンジャー4が巨大生物と交戦中だ、直ちに救援に向かえ。",
			"1こちらストーム3。巨大生物とは何か？",
			"0こちら本部。敵の正体は不明。繰り返す。敵の正体は不明。",
			"1レンジャー4の救援に向かう。着いて来い！",
			"1Yes Sir!",
			"1巨大生物5匹を撃破しました！",
			"1…まだいるぞ",
			"1多すぎる…。退却しろーっ！",
			"0本部よりストーム1へ。レンジャー4が巨大生物と交戦中、援護に向かえ"
		},{
			"0空軍がフォーリナーに対する攻撃を行なう。",
			"0空の敵は任せて、我々は巨大生物を殲滅する。",
			"1巨大生物との戦闘になるぞ。勇敢に戦え！",
			"1Sir! Yes, Sir!",
			"2フォーリナーに対する攻撃が行なわれようとしています！",
			"2フォーリナーのガンシップが現れました！空を覆うような数です！",
			"2一方的です！EJ24戦闘機が次々と撃墜されていきます！",
			"2キャーッ！",
			"0空軍は壊滅だ！ガンシップがこちらに向かっている！総員退却！急げ！",
			"1逃げろーっ！",
			"1おい、置いてかないでくれぇ！",
			"1走れぇ！",
			"1逃げろーっ！",
			"1どうしたんだ！？",
			"1空軍が壊滅した！ガンシップが来るぞ！",
			"0総員退却！敵のガンシップが来るぞ！すぐに退却しろ！",
			"0本部からストーム1へ。撤退中のレンジャー2-5が敵に捕捉された。",
			"0すぐに救援に向かえ！",
			"1こちらレンジャー2-5。敵の攻撃を受けている！",
			"1このままでは全滅だ！すぐに救援を！",
			"0レンジャー2-5。ストーム1が救援に向かった。持ちこたえろ！",
			"1レンジャー2-5。了解！うっ、うおぁーっ！",
			"1ストーム１が敵と交戦中のようです。",
			"1救援に向かう許可を！",
			"0許可する。すぐにストーム1の救援に向かえ！"
		},{
			"1巨大生物との戦闘になるぞ。勇敢に戦え！",
			"2円盤の表面は特殊なシールドに守られており、破壊するのは不可能です。",
			"2現在、弱点の分析を進めています。",
			"0本部より各員。敵大型円盤の装甲は厚く、",
			"0我々の武器では損傷を与えることは出来ない。",
			"0だが、どんな強靭なものにも必ず弱点はある。",
			"0弱点を探すんだ！",
			"0本部より各員へ。大型円盤の弱点が分かった。",
			"0大型円盤の弱点は下側にあるハッチだ！ハッチが開いた時に攻撃しろ！",
			"0繰り返す、大型円盤のハッチが開いた瞬間を狙え！"
		},{
			"1こちらレンジャー4-3！巨大生物が糸のようなものを吐き出しています！",
			"1なんだこれは！？糸！？糸だっ！",
			"1身動きが取れないっ！来る！来るぞーっ！",
			"1うわぁーっ！！",
			"1…まだいるぞ"
		},{
			"1きょ、巨大生物を発見！市民を襲っている！攻撃を開始します！",
			"1巨大生物だ！穴から巨大生物が出てくるぞ！撃て！",
			"1こちらレンジャー2。大きな穴を発見。中から巨大生物が出現している。",
			"0こちら本部。すぐに穴を爆破しろ。",
			"0このままでは街は巨大生物だらけになるぞ。",
			"1こちらスカウト3。地面が盛り上がっています。",
			"1地底への穴が出現しました！",
			"0こちら本部。地底へと続く穴から巨大生物が出現している。",
			"0穴を発見し、破壊するんだ。",
			"0このままだと街が巨大生物だらけになるぞ。急げ！",
			"1見ろ！地面が盛り上がる！穴が開くぞ！",
			"0地底への穴が出現した。破壊しろ",
			"2フォーリナーは世界各国に巨大生物を投下しました。",
			"2巨大生物は地中に巣を作り、増殖を始めているようです。",
			"2世界中で巨大生物の巣穴が発見されています。",
			"1E・D・F! E・D・F!"
		},{
			"1あれが女王か…",
			"1大きい…大きすぎる…",
			"0女王アリは高い戦闘能力を持っている。総員油断するな。行け！",
			"1攻撃を開始します！",
			"1Yes, Sir!",
			"1こちらレンジャー3!",
			"1女王です!女王を発見!",
			"1…大きい…。こちらに向かってきます!",
			"1うあぁーっ!",
			"0レンジャー3、応答せよ!レンジャー3、応答せよ!",
			"0ミッションコンプリートだ！",
			"0だがこれほどの犠牲を出すことになるとは…",
			"0支払った代償はあまりにも大きい…",
		},{
			"1本部、応答を願います。新種の巨大生物を発見しました。",
			"1戦闘を開始します！",
			"1あの糸に絡め取られたら最期だ！",
			"1入隊したときはこれほど恐ろしい目に遭うなんて思ってなかったぜ！",
			"0レンジャー4-6、レンジャー4-7はストーム1を援護せよ。",
			"1こちらレンジャー2-1。何とか間に合った。戦闘を開始します！",
			"0了解。幸運を祈る。",
		},{
			"1こちらレンジャー4-8！激しい攻撃を受けています！",
			"1うわ、うわぁーっ！",
			"1凄まじい攻撃力だ！",
			"1なんてことだ！あんな奴に勝てるもんか！",
			"1戦士の誇りを忘れるな！どんなに絶望的な状況だろうとな！",
			"1あのデカブツとの戦闘になる！準備はいいな！",
			"1Sir! Yes Sir!",
			"1続けーっ！",
			"1うぉぉぉーっ！",
			"0敵は一種のサイボーグだ。",
			"0どんな武器を持っているか分からん。注意しろ。",
			"1EDFは最後まで戦う！例え希望のない戦いであってもだ！",
			"1E・D・F!",
			"1絶望的な状況だが、我々は最期まで諦めない！",
			"1うぉぉぉーっ！",
			"2機密通信です。",
			"2欧州司令部、北米司令部に続き、南米司令部も壊滅した模様。",
			"2中東、極東、シベリアからの連絡も途絶えました。",
			"2もはや抵抗を続けているのは我々だけのようです。",

		},{
			"0敵の大部隊がこの地に結集している。",
			"0おそらく総攻撃のためだと思われる。",
			"0だが、我々は攻撃されるのを待ちはしない。",
			"0残った戦力で敵を強襲する。総員戦闘開始だ！",
			"1なんて大軍なんだ…",
			"1地球はもう終わりだ！",
			"1勝ち目のない戦いだ、派手にやろうぜ！",
			"0フォーリナーの攻撃で世界は壊滅状態、EDFも最早我々だけだ。",
			"0だが、我々は諦めるわけにはいかない。",
			"0集結した敵に損害を与え、地球を救う！",
			"1地球を救うか…、虚しい響きだ…",
			"1もう守るものなんてなくなっちまったよ！",
			"1敵のガンシップが来るぞ！",
			"1あの赤いガンシップは一体…!",
			"0欧州司令部を壊滅させた恐るべき高性能ガンシップ編隊です。",
			"0まともに戦えば、甚大な被害が出ることは間違いありません。",
			"0本部からストーム1へ。敵を全て殲滅せよ!",
		},{
			"0マザーシップの攻撃が始まろうとしている。",
			"0敵の力は凄まじく、世界が滅びるのも時間の問題だ。",
			"0希望はひとつしかない。今この場でマザーシップを撃墜する。",
			"0それだけが、人類が助かる道である。",
			"0だが、EDFに残された力は少なく、マザーシップの力は強大だ。",
			"0それでも我々は戦わねばならない。",
			"0なぜなら、EDFは敵に後ろを見せないからだ！",
			"0残された戦力を結集して、マザーシップに最後の攻撃をかける。",
			"0総員、戦闘開始せよ！",
			"0こちら本部。まず邪魔者を片づける。敵部隊をすべて殲滅せよ！",
			"0こちら本部。敵部隊を殲滅しろ。マザーシップを丸裸にしてやれ！",
			"1本部、応答願います！マザーシップの周囲に何か…何かが飛んでいます！",
			"1こ、攻撃してくる！？",
			"2マザーシップの周囲を浮遊しているのは、砲台です！総数、およそ200！",
			"0なんという…なんという要塞だ！",
			"0総員、砲台を攻撃しろ！砲台を破壊するんだ！",
			"1うわぁーっ！",
			"1本部！応答願います！敵の攻撃は苛烈！負傷者多数！",
			"1本部！本部！このままでは全滅を待つだけです！",
			"0くそっ…！総員、敵砲台を破壊せよ！最後まであきらめるな！",
			"2見てください！マザーシップの下側が開いています！",
			"0どういうことだ？",
			"2おそらく、大気の吸収口です。",
			"2マザーシップは地球の大気を吸収していました。",
			"2そして、すさまじい攻撃力を発揮するためには、",
			"2さらに大量の大気を必要とするものと思われます。",
			"0激しい運動をするためには、多くの空気を必要とするということか！",
			"2大気吸収口には、シールドを展開できないはずです。",
			"2つまり、あそこが弱点です！",
			"0総員、マザーシップ下部の大気吸収口を攻撃せよ。",
			"0大気吸収口が開いたときを狙え！",
			"1うわぁぁぁーっ！",
			"1ぐわぁーっ！",
			"0レンジャー9、応答せよ！レンジャー9！",
			"0レンジャー10、応答せよ！どうした、レンジャー10！",
			"0ストーム4！どうした、ストーム4！",
			"2攻撃部隊は…壊滅状態です。",
			"0弱点がわかってもどうにもならないか…",
			"1こちらスカウト4。誰かが敵の弱点を攻撃しています。",
			"1マザーシップが黒煙を上げています！",
			"0信じられん…",
			"0あの攻撃の中を生き残った者がいる！そしてまだ戦いを続けている！",
			"1こちらスカウト4。我々も戦闘に参加します！",
			"0…許可する！",
			"1うわぁぁぁーっ！",
			"1ぐわぁーっ！",
			"1こちらスカウト4。もうだめです！うわぁぁぁーっ！",
			"2攻撃部隊との交信不能！",
			"0もはやここまでか…",
			"1本部！応答願います！負傷者多数！戦線を離脱しました！",
			"0誰か戦場に残っている者はいるか？",
			"1誰か…誰かが戦っている…誰かは分からない…どうぞ…",
			"1俺は見たぞ…ストーム1だ…",
			"1ストーム1が戦っている…たったひとりで…",
			"1こちら、レンジャー7！生き残ったのは私だけです！",
			"1…！",
			"1ストーム1がたった一人でマザーシップと交戦中！",
			"1繰り返します。ストーム1はマザーシップと交戦中！",
			"2マザーシップ大破！墜落します！",
			"0総員退避せよ！マザーシップが落ちる！できるだけ遠くに逃げろ！"
		}
	};
	
	/**
	 * Chinese dialogue, the same ten groups with the same leading digit on every line. The first
	 * group has 21 lines in all three languages, but any index into a group should still be
	 * bounded by that group's own length.
	 */
	static final String stg_msg_c[][] = {
			{
				"1快看！真的是飞碟！",
				"1眼前的景象简直让人不敢相信！",
				"0全体人员，各就各位！",
				"1我是风暴2队。明白！",
				"1现在可不是训练！继续！",
				"1是，长官！",
				"1我是突击4队。巨，巨大生物！发现巨大生物！",
				"0突击4队。巨大生物到底什么模样？",
				"1是昆虫！硕大无比的昆虫！正向这里冲过来！射击！快射击！",
				"1我是突击4队。现在正在和巨大生物交战！请求应援！",
				"0我是总部。明白了。",
				"0总部呼叫风暴部队。",
				"0突击4队正在和巨大生物作战。请速去救援！",
				"1我是风暴3队。巨大生物到底什么样？",
				"0我是总部。敌况未明。再说一遍。敌况未明。",
				"1现在去救援突击4队。跟上来！",
				"1是，长官！",
				"1击溃5只巨大生物！",
				"1…还有很多啊！",
				"1太多了…。撤退！",
				"0总部呼叫风暴1队。突击4队正在和巨大生物作战。请速去应援！"
			},{
				"0空军部队对外星异族展开攻击。",
				"0空中敌军交给他们，我们负责歼灭巨大生物。",
				"1即将向巨大生物开战。让我们奋勇抗敌！",
				"1长官，是，长官！",
				"2即将开始对外星异族的攻击！",
				"2外星异族的武装直升机出现！数量惊人,简直覆盖了天空！",
				"2简直不堪一击！EJ24战斗机一架架地被击落！",
				"2太可怕了！",
				"0空军覆灭了！武装直升机正逼近我们！全员撤退！快！",
				"1快逃！",
				"1别丢下我！",
				"1快跑！",
				"1快逃！",
				"1怎么了！？",
				"1空军覆灭了！武装直升机开过来了！",
				"0全员撤退！敌人的武装直升机来了！立刻撤退！",
				"0总部呼叫风暴1队。正在撤退的突击2-5队被敌军抓住了。",
				"0速去救援！",
				"1我是突击2-5队。正在遭受敌人的攻击！",
				"1这样下去将全军覆灭！速派救援！",
				"0突击2-5队。风暴1队即将赶到。挺住啊！",
				"1我是突击2-5队。明白！啊啊，拼啊！",
				"1风暴1队好像正在和敌军交战。",
				"1请派我们前往救援！",
				"0批准！请速去救援风暴1队！"
			},{
				"1即将向巨大生物开战。让我们奋勇抗敌！",
				"2飞碟表面覆盖有一特殊保护盾，无法破坏。",
				"2现在正在分析其弱点。",
				"0总部呼叫全体人员。敌军的大型飞碟装甲非常坚厚，",
				"0单靠我们的武器无法伤其毫发。",
				"0但是再强韧的武器也一定存在弱点。",
				"0找出飞碟弱点！",
				"0总部呼叫全体人员。发现了大型飞碟的弱点。",
				"0大型飞碟的弱点就在其下方的舱口！趁舱口打开时予以攻击！",
				"0再说一遍。要趁大型飞碟的舱口打开之际予以攻击！"
			},{
				"1我是突击4-3队！巨大生物正在吐出丝线一般的东西。",
				"1这是什么！？丝线！？是丝线！",
				"1无法动弹！来了！又来了！",
				"1啊啊！！",
				"1…还有很多啊！"
			},{
				"1发，发现巨大生物！正在袭击市民！开始攻击！",
				"1巨大生物！巨大生物正从孔穴中钻出来！射击！",
				"1我是突击2队。发现巨大孔穴。巨大生物正从里面钻出来。",
				"0我是总部。立刻炸毁孔穴！",
				"0否则城市将被巨大生物占领。",
				"1我是侦查3队。地面向上拱起。",
				"1出现通向地底的孔穴！",
				"0我是总部。巨大生物正从这些通往地底的孔穴中钻出来。",
				"0搜索孔穴并炸毁它们！",
				"0否则城市将被巨大生物占领。快！",
				"1快看！地面拱起来了！孔穴出现了！",
				"0出现了通向地底的孔穴。炸毁它！",
				"2外星异族向世界各国投放了巨大生物。",
				"2巨大生物正在地下作巢，开始增殖蔓延。",
				"2在世界各地均发现了巨大生物的巢穴。",
				"1E・D・F！E・D・F！"
			},{
				"1那个就是女王啊…",
				"1太大了…实在太大了…",
				"0女王蚁具有高度战斗力。每个人都要警惕！上！",
				"1开始攻击！",
				"1是，长官！",
				"1我是突击3队。",
				"1发现女王！发现女王！",
				"1…太大了…。她正在逼近我们！",
				"1啊啊！",
				"0突击3队，请回答！突击3队，请回答！",
				"0任务完成！",
				"0但是付出的惨痛代价超乎想象…",
				"0我们的牺牲实在太大了…",
			},{
				"1总部，听到请回答。发现了新型巨大生物。",
				"1现在开始战斗！",
				"1要是被那丝线缠住就完了！",
				"1我参军的时候哪里想到会遭这份罪！",
				"0突击4-6队和突击4-7队速去应援风暴1队。",
				"1我是突击2-1队。总算及时赶到。现在开始战斗！",
				"0明白。祝你好运。",
			},{
				"1我是突击4-8队！敌军正在对我们展开激烈攻击！",
				"1哇啊！",
				"1攻击力极其凶猛！",
				"1怎么会这样！我们哪里是他们的对手！",
				"1莫忘战士的荣誉！现实再残酷也不能退缩！",
				"1和那个庞然大物开始作战！准备好了吗！",
				"1长官，是，长官！",
				"1继续！",
				"1啊啊！",
				"0敌人是一种半机械人。",
				"0不清楚它持何种武器。注意！",
				"1哪怕胜利无望，EDF都将战斗到底！",
				"1E・D・F！",
				"1战况让人绝望，但是我们将坚持到最后！",
				"1啊啊！",
				"2机密战讯。",
				"2继欧洲司令部和北美司令部之后，南美司令部也已全陷。",
				"2中东、远东、西伯利亚的消息也已中断。",
				"2好像只剩下我们在继续抵抗了。"
			},{
				"0敌人大部队集结此地。",
				"0看来是要开始总攻了。",
				"0但是我们怎能坐以待毙。",
				"0我们要使出最后的战斗力猛攻敌军。全员开始战斗！",
				"1何等庞大的军队…",
				"1地球末日到了！",
				"1反正是要输了，就让我们打个痛快！",
				"0外星异族毁灭了世界，EDF也只剩下我们了。",
				"0但是我们绝不放弃。",
				"0让我们击溃敌人大部队，拯救地球！",
				"1拯救地球…，多么飘渺虚幻的呐喊…",
				"1已经没有可防卫的了！",
				"1敌人的武装直升机来了！",
				"1那个红色的武装直升机到底是什么？！",
				"0那就是毁灭欧洲司令部的高性能武装直升机编队，非常可怕。",
				"0要是正面作战肯定会造成巨大伤亡。",
				"0总部呼叫风暴1队。全歼敌军！",
			},{
				"0母舰的攻击即将开始。",
				"0敌军威力无比，迟早将毁灭世界。",
				"0唯一的希望是现在就从这里击落母舰。",
				"0只有这样才能挽救人类。",
				"0但是EDF所剩战斗力薄弱，而母舰又是如此强大。",
				"0即便如此我们也必须战斗到底。",
				"0因为EDF决不向敌人示弱！",
				"0集结所剩战斗力，发动对母舰的最后攻击。",
				"0全体人员，开始作战！",
				"0我是总部。首先清除碍事的家伙。将敌军全部歼灭！",
				"0我是总部。歼灭敌军！将母舰打得片甲不留！",
				"1总部，听到请回答。母舰的四周好像…好像有什么东西在飞！",
				"1要，要攻击我们吗？",
				"2在母舰周围浮游的是炮台！总共约200架！",
				"0天哪…多么恐怖的要塞！",
				"0全体人员，攻击炮台！要捣毁炮台！",
				"1啊啊！",
				"1总部！听到请回答！敌人的攻击非常残酷激烈！有很多人负伤！",
				"1总部！总部！这样下去我们只能坐以待毙！",
				"0该死的…！全体人员，捣毁敌人炮台！一定要拼到最后！",
				"2看！母舰下侧是开着的。",
				"0这是怎么回事？",
				"2那个可能是大气吸入口。",
				"2母舰正在吸收地球的大气。",
				"2而且为了发挥强大的攻击力，",
				"2母舰需要更多的大气。",
				"0也就是说必须拥有大量的空气才能展开猛烈的攻击！",
				"2保护盾应该是覆盖不了大气吸入口的。",
				"2也就是说，这是其弱点所在！",
				"0全体人员注意了，攻击母舰下部的大气吸入口！",
				"0趁大气吸入口打开的时候进行攻击！",
				"1啊啊！",
				"1噢哦！",
				"0突击9队，请回答！突击9队！",
				"0突击10队，请回答！突击10队，怎么了！",
				"0风暴4队！怎么了,风暴4队！",
				"2攻击部队…已经全军覆灭。",
				"0虽然发现了敌人弱点也还是无能无力啊…",
				"1我是侦查4队。有人正在攻击敌人弱点。",
				"1母舰正在冒黑烟！",
				"0简直不敢相信…",
				"0那场攻击战中竟然有人生还！而且还在继续战斗！",
				"1我是侦查4队。请让我们也投入战斗！",
				"0…批准！",
				"1啊啊！",
				"1噢哦！",
				"1我是侦查4队。不行了！啊啊！",
				"2无法联系上攻击部队！",
				"0已经到极限了…",
				"1总部！听到请回答！有很多人负伤！脱离了战线！",
				"0有人留在战场吗？",
				"1有…有人在战斗…不知道是谁…你看…",
				"1我看到了…是风暴1队的战士…",
				"1风暴1队的战士仍在作战…而且是孤军奋战…",
				"1我是突击7队。只有我还活着！",
				"1…！",
				"1风暴1的战士一个人在和母舰作战！",
				"1再说一遍。风暴1队的战士在和母舰作战！",
				"2母舰被击溃了！坠毁了！",
				"0全员退避！母舰掉下来了！尽可能逃远些！"
			}
		};

/**
 * English dialogue with the same 0/1/2 digit prefix on every line. The last line wraps its message
 * in escaped quotation marks, which become part of the text after the digit.
 */
static final String stg_msg_e[][] = {
	{
		"1Look at that! It's a real flying saucer!",
		"1I'll be damned. What a sight...",
		"0All troops take your positions.",
		"1This is Storm 2. Roger that.",
		"1This is for real men! Let's get moving!",
		"1Yes, Sir!",
		"1This is Ranger 4. We..we've spotted a large alien lifeform here!",
		"0Ranger 4, what kind of lifeform?",
		"1A bug! A very huge bug! It's coming this way! Fire! Fire!!",
		"1This is Ranger 4. We're under attack, requesting backup.",
		"0This is headquarters. Roger that.",
		"0HQ to Storm Team.",
		"0Ranger 4 is in combat. Get over there for reinforcements immediately.",
		"1This is Storm 3. What type of lifeform are we dealing with?",
		"0This is HQ. Lifeform still unidentified. I repeat, the lifeform is still unidentified.",
		"1We're heading out to support Ranger 4! Follow me!",
		"1Yes Sir!",
		"1We just took out 5 of those things.",
		"1What the...?! There's more!!",
		"1There's too many of them! Retreat! Retreat!",
		"0HQ to Storm 1. Ranger 4 is in combat with the aliens. Get over there now!"
	},{
		"0The air force is about to make a strike on the Ravagers.",
		"0They'll take care of the enemies in the sky.",
		"1These bugs are our enemies, don't let a single one get away, you got that?!",
		"1Sir! Yes, Sir!",
		"2A major attack is being prepared against the Ravagers.",
		"2Here come the Ravager's gunships, they're almost blocking out the sky!",
		"2It's no use! The EDF's EJ24 fighter jets are dropping like flies!",
		"2Ahhhhhhhhh!!!",
		"0The air force has been annihilated. The gunships are heading this way. Retreat!",
		"1Move! Move! Move! We're retreating!!",
		"1We've gotta get outta here or we're toast!",
		"1Move it boys! Run!",
		"1Let's get outta here!!",
		"1What's going on?!",
		"1They wiped out the airforce. The gunships are coming this way!",
		"0All troops fall back. Enemy gunships are approaching. Retreat immediately.",
		"0HQ to Storm 1.Ranger 25 has been intercepted by enemy gunships.",
		"0Get over there and back them up immediately.",
		"1This is Ranger 25. We're under fire from the enemy gunships.",
		"1We're all dead if we don't get some backup RIGHT NOW!",
		"0Ranger 25, Storm 1 is en route to your location. Hold your positions!",
		"1Roger that. What the..Ahh! Agggghhhhh!",
		"1It appears Storm 1 is engaged in combat with the enemy!",
		"1Requesting permission to head there with reinforcements!",
		"0Permission granted. Get there ASAP."
	},{
		"1Bugs are coming out of that UFO!",
		"2The outside of the spacecraft is protected by a special shield.",
		"2We are currently searching for a weak point.",
		"0HQ to all troops. The enemy spacecraft's armor is extremely thick",
		"0and can not be penetrated by our weaponry.",
		"0However, all seemingly strong defenses must have a weak point!",
		"0Find that weak point!",
		"0HQ to all troops. We have found the spacecraft's weak point.",
		"0That point is the craft's underside hatch the moment it opens!",
		"0I repeat, focus all attacks on the hatch the moment it opens!"
	},{
		"1This is Ranger 43. The spiders are spitting out some kind of thread.",
		"1What the.. It's thread! Like on a spider web!!",
		"1I can't move!! It's coming...It's coming right for me!!",
		"1Agggghhhhhh!!",
		"1What the...?! There's more!!"
	},{
		"1It's.. It's those bugs again! I think they're attacking civilians?! I'm going in!",
		"1It's those giant bugs?! They're coming out of that hole! Fire!!",
		"1This is Ranger 2. We've discovered a large hole and those are swarming out of it.",
		"0This is HQ. Destroy that hole NOW.",
		"0At this rate, the city will be overrun by them.",
		"1This is Scout 3. The ground is raised here.",
		"1Aahhh!! Another hole leading underground has appeared!",
		"0This is HQ. The aliens are coming out of holes that lead underground.",
		"0Search out these holes and destroy them immediately.",
		"0At this rate the streets will be flooded by aliens. Move it!",
		"1Look, they're about to open another hole!",
		"0A hole leading underground has been formed. Destroy it.",
		"2The Ravagers have deployed aliens around the world.",
		"2Reports say that they have built nests underground and are reproducing there.",
		"2Reports of nests have been coming in from around the globe.",
		"1Yes! We've done it! E!D!F! E!D!F!"
	},{
		"1Look....look! That's the queen!!",
		"1How the hell does anything get that big?",
		"0The queen that awaits inside is extremely powerful. Don't let your guard down!",
		"1I'm going in!",
		"1Yes, Sir!",
		"1This is Ranger 3.",
		"1We've just found the queen.",
		"1She's enormous, and.....shes coming this way.",
		"1Ahhhhhhhhhh!!!",
		"0Ranger 3, come in. Do you copy Ranger 3?",
		"0Mission accomplished.",
		"0I can't believe we had to lose this many men to do it though...",
		"0We paid a big price for success today."
	},{
		"1HQ, do you copy? We've spotted an even larger alien lifeform.",
		"1Initiating combat.",
		"1If you get caught in their web it's over!",
		"1When I entered the corps, I thought it'd be all fun and games.",
		"0Ranger 46, Ranger 47, aid Storm 1 in combat.",
		"1Ranger 21 here, looks like we made it in time. Going into combat.",
		"0Copy that. Good luck out there."
	},{
		"1This is Ranger 48. We're under heavy fire!",
		"1Agghh! Ahhhhhhh!",
		"1Holy hell, did you see that?",
		"1How the hell are we supposed to beat that thing?!",
		"1Soldier, don't ever forget that you are all part of the EDF.",
		"1We're tough enough to take on those monsters ! You got that?",
		"1Sir! Yes Sir!",
		"1Now lets move!!!!",
		"1E!D!F!",
		"0The enemy is a type of cyborg.",
		"0We don't know what kind of weapons it's using. Be careful.",
		"1We're the EDF dammit. Nothing is going to stop us.",
		"1E!D!F!",
		"1It's a tough battle, but you have to hold your ground!",
		"1E!D!F!",
		"2This is confidential.",
		"2Now the South American command center appears to have been destroyed.",
		"2Contact has been lost with EDF forces in the Middle East, Far East, and Siberia.",
		"2...It appears that... we're the only ones continuing to fight back.",

	},{
		"0A large unit of enemies is gathering in this area.",
		"0We think they are planning an all out attack.",
		"0But we aren't going to sit around and just let them have their way.",
		"0We're going to hit them with all the firepower we have left first.",
		"1I've never seen such a huge army...",
		"1The world is going to end...",
		"1We're not going to win, but I sure as hell ain't going down without a fight.",
		"0The whole world is in a state of ruin. The EDF, too, consists of only us now.",
		"0But that doesn't mean we are going to give up.",
		"0We will destroy the enemy army and save Earth.",
		"1\"Save the world\", That's a laugh...",
		"1Those aliens didn't leave anything for us to protect!",
		"1Enemy gunships are approaching!",
		"1What's that?!",
		"0The red gunships are protected by a special armor.",
		"0They won't go down that easily...",
		"0This is HQ to Storm 1. Eliminate the aliens!",
	},{
		"0The mothership is about to begin its attack. The enemy is extremely powerful,",
		"0and the Earth will be destroyed if they are not stopped.",
		"0We only have one hope. We must destroy their mothership NOW.",
		"0That is the only way we can save humanity.",
		"0However, the EDF has been left weak, and the enemy has the advantage.",
		"0But no matter the circumstances we have to fight.",
		"0We will never let the enemy see the EDF retreat from battle.",
		"0Focus all our remaining forces on the mothership and bring it down.",
		"0Troops, prepare for battle!",
		"0This is HQ. Kill everything in your way. Destroy all enemy units.",
		"0This is HQ. Eliminate all enemies. Take out all their units. Isolate the mothership.",
		"1HQ do you copy? There's something... floating around the mothership.",
		"1It's... going to attack!",
		"2The objects floating around the mothership are cannons!",
		"0What the... What kind of fortress is this thing!",
		"0Troops, attack the cannons! Destroy them NOW!",
		"1Whoaaa!!!",
		"1HQ do you copy? Their attacks are relentless! We're taking heavy damage!",
		"1HQ! HQ! We're never gonna make it!",
		"0Shit!! Troops, focus on taking out the cannons. Don't give up!",
		"2Look at that! The bottom of the mothership is opening up!",
		"0What the hell's going on?!",
		"2Perhaps it is the mothership's air collection mechanism.",
		"2The mothership has been sucking up the Earth's air.",
		"2We think they are collecting air in order to",
		"2unleash their most powerful attack.",
		"0eh... Bastards...",
		"2The air collection chamber should not be protected by their shields.",
		"2That's their weak point!",
		"0Troops, attack the air collection chamber on the bottom of the mothership!",
		"0When it opens, focus your all your firepower on it!",
		"1Ahhhhhhh!",
		"1Agghhhhh!",
		"0Ranger 9 do you copy? Ranger 9?!",
		"0Ranger 10 please respond! Ranger 10, do you copy?!",
		"0Storm 4! What's your location Storm 4?!",
		"2Our attacking forces are nearly wiped out...",
		"0We know their weakness and we still can't win...",
		"1This is Scout 4. Someone is attacking the enemy's weakpoint.",
		"1Black smoke is pouring from the mothership!",
		"0Well I'll be damned...",
		"0Somebody survived all of those attacks. And they're still fighting the battle...",
		"1This is Scout 4. Requesting permission to enter combat!",
		"0Permission granted!",
		"1Whoaaaa!",
		"1Urrrrggghhh!",
		"1This is Scout 4. It's no use... Ahhhh!!!",
		"2Communication can not be established with the attack team...",
		"0So this is it...",
		"1HQ do you copy? Lots of men down! We're falling back!",
		"0Is anybody left on the battlefield?",
		"1Somebody... Somebody's still fighting. I don't know who it is... Over...",
		"1I saw him. It's Storm 1.",
		"1Storm 1 is fighting by himself!",
		"1This is Ranger 7. I'm the only one left...",
		"1...!!!!!!!!!!!",
		"1Storm 1 is in combat with the mothership... Alone!!!",
		"1I repeat!!! Storm 1 is in combat with the mothership!!!",
		"2The mothership has taken critical damage! It's going down!!!",
		"0\"Troops, withdraw from the area! Get as far away from the area as possible!\""
	}
};
	 
	/**
	 * Seven weapon category names, written in half-width katakana forms except the last.
	 * weapon_name_j has exactly seven groups, one per slot here.
	 */
	static final String weapon_category_j[] = {
		"ｱｻﾙﾄﾗｲﾌﾙ",
		"ｼｮｯﾄｶﾞﾝ",
		"ｽﾅｲﾊﾟｰﾗｲﾌﾙ",
		"ﾛｹｯﾄﾗﾝﾁｬｰ",
		"ﾐｻｲﾙ",
		"ｸﾞﾚﾈｰﾄﾞ",
		"特殊武器"
	};
	/**
	 * English category names, also seven entries. Chinese mode points weapon_category here too,
	 * since there is no _c table.
	 */
	static final String weapon_category_e[] = {
			"Assault Rifle",
			"Shot Gun",
			"Sniper Rifle",
			"Rocket Launcher",
			"Missile",
			"Grenade",
			"Special Weapon"
		};

	/**
	 * Weapon names grouped by category, seven groups holding 25, 19, 20, 21, 16, 19 and 15 names.
	 * A weapon is addressed by its group index and then its position in that group. Because the
	 * groups differ in size, the position must be checked against that group's own length.
	 */
	static final String weapon_name_j[][] = {
		{
			"AF14", "AF14RA", "AF14ST", "AF14RAR", "AF14-B3", "AF15", "AF15ST", "AF16",
			"AF-V", "AF16RA", "AF17", "AF18", "AF18RA", "AF18X", "AF19ST", "AF19",
			"AF19RA", "AF19X-B3", "AF20", "AF20ST", "AF20RAR", "AF21-B4", "AF99", "AF99ST", "AF100"
		},
		{
			"ﾊﾞｯﾌｧﾛｰG1", "ﾊﾞｯﾌｧﾛｰG2", "ｶﾞﾊﾞﾅｰ25", "ﾜｲﾄﾞｼｮｯﾄ", "ﾜｲﾄﾞｼｮｯﾄVR", "ｽﾊﾟﾛｰｼｮｯﾄ", "ﾊﾞｯﾌｧﾛｰG3Burst", "ﾊﾞｯﾌｧﾛｰG3", "ｽﾊﾟﾛｰｼｮｯﾄM2", "ｶﾞﾊﾞﾅｰ50",
			"ﾜｲﾄﾞｼｮｯﾄA1", "ﾊﾞｯﾌｧﾛｰG4", "ﾜｲﾄﾞｼｮｯﾄA1VR", "ﾊﾞｯﾌｧﾛｰG9", "ｽﾊﾟﾛｰｼｮｯﾄM3", "ｶﾞﾊﾞﾅｰ100", "ﾊﾞｯﾌｧﾛｰGSS", "ｽﾊﾟﾛｰｼｮｯﾄMX", "ﾊﾞｯﾌｧﾛｰ・ﾜｲﾄﾞ"
		},
		{
			"MMF40", "MMF40RA", "ｽﾄﾘﾝｶﾞｰ", "MMF41", "MMF41-B3", "ﾗｲｻﾝﾀﾞｰ", "MMF42", "MMF42RA", "零式ﾚｰｻﾞｰﾗｲﾌﾙ",
			"MMF43", "MMF43-B2", "ｽﾄﾘﾝｶﾞｰJ2", "MMF50", "ﾌｧｲﾌﾞｶｰﾄﾞXA", "ﾗｲｻﾝﾀﾞｰ2", "MMF100", "ﾌｧｲﾌﾞｶｰﾄﾞXB", "MMF200", "ﾗｲｻﾝﾀﾞｰF", "ﾗｲｻﾝﾀﾞｰZ"
		},
		{
			"ｽﾃｨﾝｸﾞﾚｲM1", "ｽﾃｨﾝｸﾞﾚｲST", "ﾎﾞﾙｹｰﾉ3A", "ｽﾃｨﾝｸﾞﾚｲST2", "ﾎﾞﾙｹｰﾉ3W-Burst", "ｶｽｹｰﾄﾞ1", "A1ﾌﾟﾗｽﾞﾏﾗﾝﾁｬｰ", "ｺﾞﾘｱｽD1",
			"ｽﾃｨﾝｸﾞﾚｲM2", "ｽﾃｨﾝｸﾞﾚｲM3", "A2ﾌﾟﾗｽﾞﾏﾗﾝﾁｬｰ", "ｶｽｹｰﾄﾞ2", "ｺﾞﾘｱｽD2", "ｽﾃｨﾝｸﾞﾚｲM4", "ﾎﾞﾙｹｰﾉB10",
			"ｺﾞﾘｱｽZ", "ﾎﾞﾙｹｰﾉ6W", "A3ﾌﾟﾗｽﾞﾏﾗﾝﾁｬｰ", "ｽﾃｨﾝｸﾞﾚｲM99", "ｽﾃｨﾝｸﾞﾚｲMF", "ｼﾞｪﾉｻｲﾄﾞｶﾞﾝ"
		},
		{
			"ｴｱﾄｰﾀｽ01", "ME1ｴﾒﾛｰﾄﾞ", "MLRA", "ｴｱﾄｰﾀｽ02", "ME2ｴﾒﾛｰﾄﾞ", "MLRA-2", "ME3ｴﾒﾛｰﾄﾞ",
			"MLRA-3", "ﾌﾟﾛﾐﾈﾝｽM1", "FORK-A20", "MLRA-TW", "MEXｴﾒﾛｰﾄﾞ", "ｴｱﾄｰﾀｽME", "ﾌﾟﾛﾐﾈﾝｽM2", "FORK-X20", "ﾌﾟﾛﾐﾈﾝｽMA"
		},
		{
			"ｸﾞﾚﾈｰﾄﾞﾗﾝﾁｬｰUM1", "ｸﾞﾚﾈｰﾄﾞﾗﾝﾁｬｰUM1-J", "ｽﾀﾝﾋﾟｰﾄﾞM1", "ｸﾞﾚﾈｰﾄﾞﾗﾝﾁｬｰUM2", "ｸﾞﾚﾈｰﾄﾞﾗﾝﾁｬｰUM2-J", "ｸﾞﾚﾈｰﾄﾞﾗﾝﾁｬｰUMRA", "ｸﾞﾚﾈｰﾄﾞﾗﾝﾁｬｰUM3-J", "ｽﾌﾟﾗｯｼｭｸﾞﾚﾈｰﾄﾞ",
			"ｽﾃｨｯｷｰｸﾞﾚﾈｰﾄﾞ試作型", "ｸﾞﾚﾈｰﾄﾞﾗﾝﾁｬｰUM4", "3連GﾗﾝﾁｬｰBRUTEJ", "ｽﾌﾟﾗｯｼｭｸﾞﾚﾈｰﾄﾞα", "3連GﾗﾝﾁｬｰBRUTE", "ｽﾃｨｯｷｰｸﾞﾚﾈｰﾄﾞ",
			"ｽﾀﾝﾋﾟｰﾄﾞM2", "2連GﾗﾝﾁｬｰCRUMBLE", "ｽﾃｨｯｷｰｸﾞﾚﾈｰﾄﾞα", "ｸﾞﾚﾈｰﾄﾞﾗﾝﾁｬｰUMAX", "ｽﾀﾝﾋﾟｰﾄﾞXM"
		},
		{
			"ｱｼｯﾄﾞ・ｼｮｯﾄ試作型", "ｱｼｯﾄﾞｶﾞﾝ", "ｱｼｯﾄﾞ・ｼｮｯﾄ", "ﾜｲﾄﾞ・ｱｼｯﾄﾞｶﾞﾝ", "ｽｰﾊﾟｰ・ｱｼｯﾄﾞｶﾞﾝ",
			"ﾊﾞｰﾅｰ", "火炎放射器", "火炎放射器α", "火炎砲", "ﾏｸﾞﾏ砲", "ｽﾅｲﾊﾟｰｺﾞｰｸﾞﾙ", "回復ﾊﾟｯｸ", "ｸｲｯｸﾘﾛｰﾄﾞ", "ｲﾝﾌｨﾆｯﾄｼｮｯﾄ", "ｽｶｳﾀｰ"
		}
	};
	/**
	 * English weapon names, with the same group sizes (25, 19, 20, 21, 16, 19, 15) as
	 * weapon_name_j. A group/position pair that is valid in one language is valid in the other.
	 * Chinese mode uses this table as well.
	 */
	static final String weapon_name_e[][] = {
		{
			"AF14", "AF14RA", "AF14ST", "AF14RAR", "AF14-B3", "AF15", "AF15ST", "AF16",
			"AF-V", "AF16RA", "AF17", "AF18", "AF18RA", "AF18X", "AF19ST", "AF19",
			"AF19RA", "AF19X-B3", "AF20", "AF20ST", "AF20RAR", "AF21-B4", "AF99", "AF99ST", "AF100"
		},
		{
			"Buffalo G1", "Buffalo G2", "Governor 25", "Wideshot", "Wideshot VR", "Sparrow Shot", "Buffalo G3-Burst", "Buffalo G3", "Sparrow Shot M2", "Governor 50",
			"Wideshot A1", "Buffalo G4", "Wideshot A1-VR", "Buffalo G9", "Sparrow Shot M3", "Governor 100", "Buffalo GSS", "Sparrow Shot MX", "Buffalo Wide"
		},
		{
			"MMF40", "MMF40RA", "Stringer", "MMF41", "MMF41-B3", "Lysander", "MMF42", "MMF42RA", "Zero Laser Rifle", 
			"MMF43", "MMF43-B2", "Stringer J2", "MMF50", "Five Card XA", "Lysander 2", "MMF100", "Five Card XB", "MMF200", "Lysander F", "Lysander Z"
		},
		{
			"Stingray M1", "Stingray ST", "Volcano 3A", "Stingray ST2", "Volcano 3W-Burst", "Cascade 1", "A1 Plasma Launcher", "Goliath D1",
			"Stingray M2", "Stingray M3", "A2 Plasma Launcher", "Cascade 2", "Goliath D2", "Stingray M4", "Volcano B10", 
			"Goliath Z", "Volcano 6W", "A3 Plasma Launcher", "Stingray M99", "Stingray MF", "Genocide Gun"
		},
		{
			"Air Tortoise 01", "ME1 Emerald", "MLRA", "Air Tortoise 02", "ME2 Emerald", "MLRA-2", "ME3 Emerald", 
			"MLRA-3", "Prominence M1", "FORK-A20", "MLRA-TW", "MEX Emerald", "Air Tortoise ME", "Prominence M2", "FORK-X20", "Prominence MA"
		},
		{
			"UM1 G.Launcher", "UM1-J G.Launcher", "Stampede M1", "UM2 G.Launcher", "UM2-J G.Launcher", "UMRA G.Launcher", "UM3-J G.Launcher", "Splash Grenade",
			"Sticky Grenade Proto", "UM4 G.Launcher", "BRUTE-J Triple GL", "Splash Grenade Alpha", "BRUTE Triple GL", "Sticky Grenade", "Stampede M2", 
			"CRUMBLE Twin GL", "Sticky Grenade Alpha", "UMAX G.Launcher", "Stampede XM"
		},
		{
			"Acid Gun Prototype", "Acid Gun", "Acid Shot", "Wide Acid Gun", "Super Acid Gun", "Burner", "Flame Thrower", "Flame Thrower Alpha",
			"Flame Cannon", "Magma Cannon", "Sniper Goggles", "Extra Health", "Quick Reload", "Infinity Shot", "Scouter"
		}
	};

	/**
	 * Three skill group names. Each language's SkillName table has three entries, so the same
	 * index is valid in all of them.
	 */
	static final String SkillName_j[] = {
		"銃器", "重火器", "支援物資"
	};
	
	/**
	 * Chinese skill names. The third element is the same English word used in SkillName_e, so
	 * Chinese mode shows that entry in English.
	 */
	static final String SkillName_c[] = {
		"枪械", "重型武器", "Supplies"
	};

	/**
	 * English skill names, three slots in the same order.
	 */
	static final String SkillName_e[] = {
		"Fire Arms", "Heavy Arms", "Supplies"
	};

	/**
	 * Seven bonus-weapon entries. The last string holds two names separated by a comma inside one
	 * literal. It is a single element, so it counts as one of the seven, and a reader that wants
	 * the two names must split it.
	 */
	static final String BonusWeapon_j[] = {
		"ｽﾅｲﾊﾟｰｺﾞｰｸﾞﾙ", "回復ﾊﾟｯｸ", "ｸｲｯｸﾘﾛｰﾄﾞ", "強力兵器", "ﾗｲｻﾝﾀﾞｰZ", "ｽｶｳﾀｰ", "ｼﾞｪﾉｻｲﾄﾞｶﾞﾝ,ｲﾝﾌｨﾆｯﾄｼｮｯﾄ"
	};
	/**
	 * English bonus-weapon names, seven entries, with the same comma-joined last element. Chinese
	 * mode points BonusWeapon here too.
	 */
	static final String BonusWeapon_e[] = {
		"Sniper Goggles", "Extra Health", "Quick Reload", "Powerful Weapons", "Lysander Z", "Scouter", "Genocide Gun,Infinity Shot"
	};

	/**
	 * Help pages, one inner array per page, six pages. Element 0 of each page is its title and
	 * element 1 is an empty string; body lines, if any, start at index 2. The last three pages
	 * stop after the empty string, so their body is empty in every language. Many Japanese lines
	 * end in ideographic spaces (U+3000), which are part of each string's length. The comma after
	 * the last page adds no page.
	 */
	static final String help_str_j[][] = {
		{
			"ゲームの進め方", "",
			"WEAPON SELECTを選び、持って行く武器を選択します。　　　　　　　　 ",
			"ミッションによって、武器選択がとても重要です。クリアできない時は、",
			"武器選択を色々変えてみましょう。　　　　　　　　　　　　　　　　　",
			"",
			"ミッションを選び、出撃し、右上のレーダーを頼りに全ての敵を殲滅して",
			"下さい。敵を倒すとアイテムが出現する時があります。集めることで、",
			"体力を回復したり、主人公を成長させることができます。",
			"",
			"主人公の体力が０になると、ミッション失敗となります。　　　　　　　"
		},{
			"武器経験値について", "",
			"武器を使い、敵に弾を当てることで武器経験値が増えていきます。　　　",
			"経験値が一定まで貯まると武器ランクが上がります。　　　　　　　　　",
			"銃器を使うと銃器の経験値が、重火器を使うと重火器の経験値が上がり、",
			"ランクアップすることで使用可能な武器が増えていきます。　　　　　　",
			"",
			"銃器…アサルトライフル、ショットガン、スナイパーライフル、特殊武器",
			"重火器…ロケットランチャー、ミサイル、グレネード　　　　　　　　　",
		},{
			"難易度について", "",
			"５つの難易度から選択してプレイできます。難易度が高いほど武器経験値",
			"アーマー（体力）をより多く成長させることができます。　　　　　　　",
			"",
			"EASY…あまりゲームが得意ではない人向け。",
			"NORMAL…通常の難易度です。",
			"HARD…上級ゲーム。ある程度成長していないとクリアは難しいでしょう。",
			"HARDEST…超上級ゲーム。挑戦する為には熟練した技能が必要です。",
			"INFERNO…一握りの秀でたプレイヤーのみが挑戦できる超超上級ゲーム。"
		},{
			"操作方法１", "",
		},{
			"操作方法２", ""
		},{
			"アイテムについて", ""
		},
	};
	
	/**
	 * Chinese help pages, six, with the same title-then-empty-string layout. The first page has
	 * nine body lines, as in Japanese, including two empty strings that stand as blank lines.
	 */
	static final String help_str_c[][] = {
		{
			"游戏攻略", "",
			"选择WEAPON SELECT，选择所携武器。",
			"要完成不同的任务，武器的选择很关键。",
			"难以完成任务时不妨尝试变换各种武器。",
			"",
			"选择任务进行出击。凭借右上部的雷达歼灭全部敌军。",
			"有时在击倒敌人后会出现道具。",
			"积累这些道具会恢复体力，帮助主人公成长。",
			"",
			"若主人公体力降为O，任务以失败告终。"
		},{
			"有关武器经验值", "",
			"操纵武器击中敌人时，武器经验值增加。",
			"当武器经验值储存到一定数值时武器级别就会上升。",
			"使用枪械可提高枪械经验值，使用重型武器可提高重型武器经验值。",
			"随着级别的上升可使用的武器种类也会增多。",
			"",
			"枪械・・・突击步枪、散弹枪、狙击步枪、特种武器",
			"重型武器・・・火箭筒、导弹、手榴弹",
		},{
			"有关难易度", "",
			"共有5个级别的难易度可选。难度越高可以获得更多的",
			"武器经验值和装甲（体力）。",
			"",
			"EASY・・・针对不太擅长游戏的人。",
			"NORMAL・・・普通的难度。",
			"HARD・・・上级游戏。要想完成任务必须积累一定的能力。",
			"HARDEST・・・超上级游戏。只有拥有熟练技能的玩家才能挑战。",
			"INFERNO・・・只有极少数高超玩家才能挑战的超超上级游戏。"
		},{
			"有关移动1", "",
		},{
			"有关移动2", "",
		},{
			"有关道具", "",
		},
	};

	/**
	 * English help pages, also six, with the title at index 0 and an empty string at index 1.
	 * Empty strings inside a body, such as index 5 of the first page, act as blank lines between
	 * paragraphs.
	 */
	static final String help_str_e[][] = {
		{
			"Gameplay Progression", "",
			"Select a weapon to take with WEAPON SELECT.",
			"It is important to choose your weapon wisely, depending on the mission.",
			"If you cannot complete the mission, try using a different weapon.",
			"",
			"Select a mission, deploy to battle, and defeat all enemies",
			"by using the radar to the upper right. Defeating enemies may spawn items. ",
			"Collect these items to recover health and increase your character's stats.",
			"",
			"You will fail the mission when your character's health reaches 0."
		},{
			"Weapon Experience", "",
			"Defeat enemies with bullets from certain weapons to gain weapon experience.",
			"When a certain amount of experience has been gained, the weapon will rank up.",
			"Using firearms will raise Firearms Experience. Using heavy arms will raise",
			"Heavy Arms Experience. The higher the rank, the more weapons you can use.",
			"",
			"Fire Arms - Assault Rifle, Shot Gun, Sniper Rifle, Special Weapon",
			"Heavy Arms - Rocket Launcher, Missile, Grenade", 
		},{
			"About Difficulty.", "",
			"Select from 5 difficulty levels. The higher the difficulty,",
			"the more weapon experience and armor (health) you will be able to gain.",
			"",
			"EASY: For players who are not familiar with this game.",
			"NORMAL: Normal difficulty.",
			"HARD: It may be difficulty to clear without a certain amount of upgrades.",
			"HARDEST: For experienced player with quite a bit of skill.",
			"INFERNO: It can only be challenged by a handful of talented players.",
		},{
			"Movement", "",
		},{
			"Screen Explanation", "",
		},{
			"Items", "",
		},
	};

	/**
	 * Ending text, five screens of exactly two strings each. Where a screen has only one line, the
	 * second slot is an empty string, which keeps every inner array at length two in all three
	 * languages.
	 */
	static final String ending_msg_j[][] = {
		{
			"２０１８年　ＥＤＦはマザーシップ撃墜に成功　　　　",
			"　　　　　　巨大な星船はまばゆい光を放ち、四散した"
		},{
			"フォーリナー残存部隊は撤退を開始",""
		},{
			"静けさを取り戻したこの星に、",
			"高らかに轟く声があった。　　"
		},{
			"それは・・・・・", ""
		},{
			"ＥＤＦ",""
		}
	};

	/**
	 * Chinese ending, the same five two-slot screens. The third screen fits on one line with an
	 * empty second slot, whereas Japanese and English use both slots there.
	 */
	static final String ending_msg_c[][] = {
		{
			"2018年 EDF成功击落母舰。",
			"巨大星船四射光芒，闪耀天际。"
		},{
			"外星异族的残兵败将开始撤退。",""
		},{
			"在这个重回静谧的星球上响起了巨大的轰鸣声。",""
		},{
			"那就是・・・・・", ""
		},{
			"EDF",""
		}
	};

	/**
	 * English ending, five screens of two strings each, the same shape as the Japanese table.
	 */
	static final String ending_msg_e[][] = {
		{
			"2018 AD The EDF successfully takes down the alien mothership.",
			"With a bright flash, the giant spacecraft explodes into pieces."			
		},{
			"Soon, the surviving Ravagers are also exterminated.",""
		},{
			"As peace returns to the planet,",
			"the people are heard chanting a single name."
		},{
			"That name is...",""
		},{
			"EDF",""
		}
	};

	/**
	 * Six difficulty names. Unlike the tables above, this is an instance field that the
	 * constructor does not touch, so every GameMsg holds these same English names whatever
	 * language it was built with. Being non-static, it gives each instance its own array.
	 */
	final String LevelName[] = {
		"EASY", "NORMAL", "HARD", "HARDEST", "INFERNO", "IMPOSSIBLE"
	};
	
	/**
	 * Credit lines in order. Empty strings are spacer lines, and names are indented with a leading
	 * ideographic space. Like LevelName, it is created per instance and is not switched by
	 * language.
	 */
	final String credit_str[] = {
		"Producer",
		"　Staff 01",
		"",
		"",
		"Designer",
		"　Staff 02",
		"　Staff 03",
		"",
		"",
		"3D Modeling",
		"　Staff 02",
		"",
		"",
		"Art support",
		"　Staff 03",
		"",
		"",
		"Sound",
		"　Staff 04",
		"",
		"",
		"Program",
		"　Staff 05",
		"",
		"",
		"Tester",
		"　Staff 06",
		"　Staff 07",
		"",
		"",
		"Promotion Planning",
		"　Staff 08",
		"　Staff 09",
		"　Staff 10",
		"",
		"　Staff 11",
		"　Staff 12",
		"　Staff 13",
		"",
		"",
		"Special Thanks",
		"　Staff 14",
		"　Staff 15",
		"　Staff 16",
		"",
		"　Staff 17",
		"　Staff 18",
		"　Staff 19",
		"",
		"　Staff 20",
		"　Staff 21",
		"　Staff 22",
		"",
		"　Staff 23",
		"　Staff 24",
		"　Staff 25",
		"",
		"　Staff 26",
		"　Staff 27",
		"　Staff 28",
		"",
		"　Staff 29",
		"　Staff 30",
		"　Staff 31",
		"",
		"　Staff 32",
		"　Staff 33",
		"　Staff 34",
		"",
		"　Staff 35",
		"　Staff 36",
		"　Staff 37",
		"",
		"　Staff 38",
		"",
		"",
		"",
		"Super Visor",
		"　Staff 39",
		"",
		"",
		"",
		"Executive Producer",
		"　Staff 40",
		"",
		"",
		"",
		"",
		"",
		"Earth Defense Force 3 is powered by NorvoVel(R) eruption.",
		"NorvoVel and the NorvoVel logo are trademarks or",
		"registered trademarks of HI CORPORATION in Japan",
		"and/or other countries.",
		"",
		"",
		"",
		"",
		"",
		"Copyright",
		"　STUDIO ONE",
		"　STUDIO TWO",
		"　PUBLISHER ONE",
		"",
		"",
		""
	};

	/**
	 * Options help for the chosen language, pointed at one of the option_menu tables by the
	 * constructor. Assigning an array copies only the reference, so this is the same object as the
	 * static table, and writing an element through it changes that table for all instances.
	 */
	String option_menu[];
	/**
	 * Pause menu help, pointed at pause_menu_e, pause_menu_c or pause_menu_j.
	 */
	String pause_menu[];

	/**
	 * Stage menu lines for the chosen language. The inner lengths vary per group and per language.
	 */
	String stg_menu[][];
	/**
	 * Mission briefings for the chosen language, ten inner arrays of pre-split lines.
	 */
	String stg_mission[][];
	/**
	 * Radio dialogue for the chosen language. Each line still carries its leading digit.
	 */
	String stg_msg[][];
	/**
	 * Category names. These are English in both the English and Chinese modes and Japanese
	 * otherwise.
	 */
	String weapon_category[];
	/**
	 * Weapon names by category. These are English in both the English and Chinese modes and
	 * Japanese otherwise.
	 */
	String weapon_name[][];

	/**
	 * Skill names. Each of the three languages has its own table here.
	 */
	String SkillName[];
	/**
	 * Bonus-weapon names. These are English for both the English and Chinese modes.
	 */
	String BonusWeapon[];
	/**
	 * Help pages for the chosen language, with a title at index 0 and an empty string at index 1.
	 */
	String help_str[][];
	/**
	 * Ending screens for the chosen language, two strings each.
	 */
	String ending_msg[][];

	/**
	 * Chooses the language once. Each branch of the switch assigns all eleven language-dependent
	 * fields, so none is left null whatever code is passed. Example: new GameMsg(2) makes stg_msg
	 * refer to stg_msg_c and weapon_name refer to weapon_name_e, while new GameMsg(0) takes the
	 * default branch and refers every field to a _j table. The fields are not final, so code in
	 * the same package can still reassign them later.
	 */
	public GameMsg(int lang){
		// LANG_E and LANG_C are static final ints with constant initializers, which is what lets
		// them serve as case labels.
		switch(lang){
			// English branch: every field points at its _e table.
			case LANG_E:
				option_menu = option_menu_e;
				pause_menu = pause_menu_e;
				stg_menu = stg_menu_e;
				stg_mission = stg_mission_e;
				stg_msg = stg_msg_e;
				weapon_category = weapon_category_e;
				weapon_name = weapon_name_e;
				SkillName = SkillName_e;
				BonusWeapon = BonusWeapon_e;
				help_str = help_str_e;
				ending_msg = ending_msg_e;
				// Without this break the English branch would fall through into the Chinese case
				// and end up holding mostly Chinese tables.
				break;
			// Chinese branch: uses the _c tables where they exist.
			case LANG_C:
				option_menu = option_menu_c;
				pause_menu = pause_menu_c;
				stg_menu = stg_menu_c;
				stg_mission = stg_mission_c;
				stg_msg = stg_msg_c;
				// There are no Chinese category or weapon-name tables, so these two fields, and
				// BonusWeapon below, point at the English arrays.
				weapon_category = weapon_category_e;
				weapon_name = weapon_name_e;
				SkillName = SkillName_c;
				// BonusWeapon has no _c table either, so it too refers to the English names.
				BonusWeapon = BonusWeapon_e;
				help_str = help_str_c;
				ending_msg = ending_msg_c;
				// Without this break the Chinese branch would fall through into the default case
				// and leave every field on Japanese.
				break;
			// Every value other than 1 and 2 lands here, so an unknown or uninitialized code
			// selects Japanese instead of failing.
			default:
				option_menu = option_menu_j;
				pause_menu = pause_menu_j;
				stg_menu = stg_menu_j;
				stg_mission = stg_mission_j;
				stg_msg = stg_msg_j;
				weapon_category = weapon_category_j;
				weapon_name = weapon_name_j;
				SkillName = SkillName_j;
				BonusWeapon = BonusWeapon_j;
				help_str = help_str_j;
				ending_msg = ending_msg_j;
				break;
		}
	}
}
