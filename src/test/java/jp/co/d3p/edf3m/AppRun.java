package jp.co.d3p.edf3m;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the game on its host (Robolectric). -Dlocale=ja or zh picks the language
 * (English by default); -Dscript gives the steps, separated by ';': "frames N", "tap X Y",
 * "down X Y", "move X Y", "up X Y" (touch space, 800 x 480), "back", "menu", "yes", "no",
 * "pause", "resume".
 * It prints the game state's name each time it changes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
	static final String[] STATE = {"GAME_INIT", "GAME_LOGO", "GAME_TITLE", "GAME_DEMO", "GAME_INGAME",
		"GAME_RANKING", "GAME_OPTION", "GAME_HELP", "GAME_ENDING", "GAME_MODESELECT", "GAME_ADVERTISE",
		"GAME_STATUS"};
	int last = -99;

	@Test
	public void run() throws Exception {
		String locale = System.getProperty("locale", "");
		if (!locale.isEmpty()) {
			RuntimeEnvironment.setQualifiers("+" + locale);
		}
		Host h = new Host();
		print();
		for (String step : System.getProperty("script", "frames 60; tap 400 240; frames 30").split(";")) {
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
			case "frames":
				for (int i = Integer.parseInt(w[1]); i > 0; i--) {
					h.frames(1);
					print();
				}
				break;
			case "tap":
				h.touch(MotionEvent.ACTION_DOWN, Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				h.touch(MotionEvent.ACTION_UP, Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				break;
			case "down":
			case "move":
			case "up":
				int a = w[0].equals("down") ? MotionEvent.ACTION_DOWN : w[0].equals("up") ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
				h.touch(a, Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				break;
			case "back":
				h.key(KeyEvent.KEYCODE_BACK);
				System.out.println("quit dialog open");
				break;
			case "menu":
				h.key(KeyEvent.KEYCODE_MENU);
				break;
			case "pause":
				h.pause();
				System.out.println("activity paused");
				break;
			case "resume":
				h.resume();
				System.out.println("activity resumed");
				break;
			case "yes":
			case "no":
				h.answer(w[0].equals("yes"));
				System.out.println(h.main.isFinishing() ? "finished" : "resumed");
				break;
			}
		}
	}

	void print() {
		if (GameCanvas.nowstate != last) {
			last = GameCanvas.nowstate;
			System.out.println(last == GameEnum.GAME_LOAD ? "GAME_LOAD" : STATE[last]);
		}
	}
}
