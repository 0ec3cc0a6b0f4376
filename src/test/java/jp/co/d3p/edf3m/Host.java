package jp.co.d3p.edf3m;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Does the host's part for the game under Robolectric: builds GameMain, drives its renderer a
 * frame at a time with the clock advanced by a frame, and feeds touches (800 x 480), keys and
 * the quit dialog's answers. Its media player plays the game's sounds (the placeholders last
 * 10 ms), and the activity can be paused and resumed.
 */
final class Host {
	final ActivityController<GameMain> ctrl;
	final GameMain main;
	final GameCore core;

	Host() throws Exception {
		// 前のテストの設定を残さない
		System.arraycopy(new int[] {1, 0, 0, 0, 50, 1, 0, 0, 0, 0}, 0, GameCanvas.OptionData, 0, 10);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10, 0));
		ctrl = Robolectric.buildActivity(GameMain.class).setup();
		main = ctrl.get();
		Field f = GameMain.class.getDeclaredField("erp");
		f.setAccessible(true);
		core = (GameCore) f.get(main);
		core.onSurfaceCreated(null, null);
		core.onSurfaceChanged(null, 800, 480);
	}

	/** Paused, and waits until the GL thread has run what onPause queued for it. */
	void pause() throws Exception {
		ctrl.pause();
		CountDownLatch done = new CountDownLatch(1);
		main.getGLSurfaceView().queueEvent(done::countDown);
		done.await(10, TimeUnit.SECONDS);
	}

	/** Resumed, with the surface created and sized again as GLSurfaceView does after a resume. */
	void resume() {
		ctrl.resume();
		core.onSurfaceCreated(null, null);
		core.onSurfaceChanged(null, 800, 480);
	}

	/** The track that is playing, or -1. */
	int music() throws Exception {
		Field f = GameCanvas.class.getDeclaredField("player");
		f.setAccessible(true);
		MediaPlayer p = ((MediaPlayer[]) f.get(core))[0];
		return p != null && p.isPlaying() ? core.musicnum : -1;
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(core.FPS_TIME));
			core.onDrawFrame(null);
		}
	}

	/** Frames until the state is reached, at most max; true when it was. */
	boolean until(int state, int max) {
		for (int i = 0; i < max && GameCanvas.nowstate != state; i++) {
			frames(1);
		}
		return GameCanvas.nowstate == state;
	}

	void touch(int action, int x, int y) {
		MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		main.onTouchEvent(e);
		e.recycle();
	}

	/** A tap in screen space (400 x 240), then one frame to read it. */
	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x * 2, y * 2);
		touch(MotionEvent.ACTION_UP, x * 2, y * 2);
		frames(1);
	}

	void key(int code) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** True when the string was drawn as text since the start (in the text cache, keyed with boldness and colour). */
	boolean drawn(String str) throws Exception {
		Field f = GameCanvas.class.getDeclaredField("fc_str");
		f.setAccessible(true);
		for (String key : (String[]) f.get(core)) {
			if (key != null && key.replaceFirst("[\\x00\\x01]-?\\d+$", "").equals(str)) return true;
		}
		return false;
	}

	/** From the start to the main menu. */
	void toMenu() {
		until(GameEnum.GAME_TITLE, 100);
		tap(200, 120);
	}

	/** From the start into a mission, through the menus. */
	void deploy(int mission, int level) {
		toMenu();
		tap(90, 55);
		tap(90, 55);
		tap(50, 13 + mission * 20);
		tap(100 + level * 64, 199);
		tap(350, 225);
		until(GameEnum.GAME_INGAME, 10);
	}

	void answer(boolean yes) {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
