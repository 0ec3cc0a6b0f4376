/*
 * Runs the game as a full-screen Activity: it starts the Eruption runtime, builds a GameCore that
 * renders into the layout's GLSurfaceView, and picks the message set from the currentlocale
 * string. Lifecycle callbacks set GameCore flags and stop audio on the UI thread, while GameCore
 * pause and dispose are queued to the GL thread. Touch events become TouchDown, TouchMove, TouchUp
 * or TouchSwap calls keyed by pointer id, with touchID recording which ids are down. The back and
 * menu keys set GameCore flags, and back also opens a quit dialog.
 */
package jp.co.d3p.edf3m;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.norvovel.eruption.android.Eruption;

public class GameMain extends Activity {

	private GameCore erp = null;
	private GLSurfaceView mGLView;

	/**
	 * Down state per pointer id, 1 for down and 0 for up; an id of 8 or more indexes past the end,
	 * and onTouchEvent swallows the exception, so that event is dropped.
	 */
	private int[] touchID = new int[8];

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context appContext = this.getApplicationContext();
		// The runtime is started with the application context before any window or view setup.
		Eruption.mc_start(appContext);

		Window w = getWindow(); // 画面タイトルバーを消す。
		// requestFeature must run before setContentView, so the window feature and flags are set
		// first.
		w.requestFeature(Window.FEATURE_NO_TITLE);
		w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // フルスクリーン
		w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 画面ロックのOFF

		setContentView(R.layout.main);// ビューをセット

		mGLView = findViewById(R.id.glview);

		erp = new GameCore(this);
		erp.addGLSurfaceView(mGLView);
		mGLView.setRenderer(erp);

		mGLView.setFocusable(true);
		mGLView.setFocusableInTouchMode(true);
		mGLView.requestFocus();

		erp.localeJP = false;
		erp.localeCn = false;

		// "ja" selects GameMsg(0), "zh" selects GameMsg(2), and any other value selects
		// GameMsg(1); QuitAlert reads localeJP and localeCn again for its message.
		String locale = getString(R.string.currentlocale);
		if (locale.equals("ja")) {// 現在の言語設定
			erp.localeJP = true;
		} else if (locale.equals("zh")) {// 現在の言語設定
			erp.localeCn = true;
		}
		if (erp.localeJP == true) {
			erp.gmsg = new GameMsg(0);
		} else if (erp.localeCn == true) {
			erp.gmsg = new GameMsg(2);
		} else {
			erp.gmsg = new GameMsg(1);
		}

	}

	protected GLSurfaceView getGLSurfaceView() {
		return mGLView;
	}

	@Override
	protected void onPause() {
		// pauseapp is raised before super.onPause and audio is stopped here, but GameCore.pause is
		// queued to the GL thread rather than called directly.
		if (erp != null) {
			erp.pauseapp = true;
		}
		super.onPause();
		if (erp != null) {
			erp.StopBGM();
			erp.StopSeAll();// 全鳴ってるSE停止
		}
		mGLView.queueEvent(new Runnable() {
			public final void run() {
				if (erp != null) {
					erp.pause();
				}
			}
		});
		// On API level 4 and below, the UI thread waits until a runnable queued after
		// mGLView.onPause has run on the GL thread; the loop re-checks the flag, so an interrupt
		// or an early wakeup does not end the wait.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT) { // SDK1.6以前の対応
			final boolean[] is_pausing = new boolean[] {
					false,
			};
			synchronized (mGLView) {
				mGLView.onPause();
				mGLView.queueEvent(new Runnable() {
					public final void run() {
						synchronized (is_pausing) {
							is_pausing[0] = true;
							is_pausing.notify();
						}
					}
				});
			}
			synchronized (is_pausing) {
				while (is_pausing[0] == false) {
					try {
						is_pausing.wait();
					} catch (InterruptedException e) {
					}
				}
			}
		} else {
			mGLView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mGLView != null) {
			mGLView.onResume();
		}
		if (erp != null) {
			erp.pauseapp = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// dispose runs on the GL thread and erp is nulled there, so any later callback finds null
		// and skips GameCore.
		mGLView.queueEvent(new Runnable() {
			public final void run() {
				if (erp != null) {
					erp.dispose();
					erp = null;
				}
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration conf) {
		super.onConfigurationChanged(conf);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			int action = event.getAction();
			int id = event.getPointerId(0);
			if (event.getPointerCount() > 1) {
				// With more than one pointer, the id comes from the action's pointer bits; for
				// example, action 0x0105 gives id 1 and leaves action 5 after masking.
				id = (action & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
			}
			action = action & MotionEvent.ACTION_MASK;
			// ACTION_POINTER_DOWN / ACTION_POINTER_UP を DOWN / UP として扱う
			if (action < 7 && action > 4) {
				// Subtracting 5 turns ACTION_POINTER_DOWN (5) into ACTION_DOWN (0) and
				// ACTION_POINTER_UP (6) into ACTION_UP (1).
				action -= 5;
			}
			int index = event.findPointerIndex(id);
			int x = (int) event.getX(index);
			int y = (int) event.getY(index);

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				int num = event.getPointerCount();
				// When the first two pointers sit at the same integer coordinates, the down goes
				// to TouchSwap instead of TouchDown, and touchID is left unmarked.
				if (num > 1
						&& ((int) event.getX(0) == (int) event.getX(1) && (int) event
								.getY(0) == (int) event.getY(1))) {
					// 1.5以降の ボタン押しっぱなし＋押す位置入替の特別処理
					erp.TouchSwap();
				} else {
					erp.TouchDown(id, x, y);
					touchID[id] = 1;
				}
				break;
			case MotionEvent.ACTION_UP:
				erp.TouchUp(id, x, y);
				touchID[id] = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				int pointer_count = event.getPointerCount();
				for (int i = 0; i < pointer_count; i++) {
					id = event.getPointerId(i);
					// A pointer never marked down is reported through TouchDown here and then
					// marked, so its next move goes to TouchMove.
					if (touchID[id] == 0) {
						int next_id = ((i == 0) ? 1 : 0);
						erp.TouchDown(next_id, (int) event.getX(next_id),
								(int) event.getY(next_id));
						touchID[id] = 1;
					} else {
						erp.TouchMove(id, (int) event.getX(i),
								(int) event.getY(i));
					}
				}
				break;
			}
		} catch (Exception e) {

		}
		// The event is always reported as handled, even after an exception has been caught.
		return true;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (erp != null) {
			// Back and menu set GameCore flags only while erp exists, and each of their down and
			// up events is consumed.
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					erp.pushBackKey = true;
					erp.quitdialog = true;
					QuitAlert();
					return true;

				} else if (event.getAction() == KeyEvent.ACTION_UP) {
					return true;

				}

			} else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					erp.pushMenuKey = true;
					return true;
				} else if (event.getAction() == KeyEvent.ACTION_UP) {
					return true;
				}
			}
		}
		// ボリュームキーはシステムに渡す
		if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
			// Only the volume keys reach the system; every other key, including back and menu when
			// erp is null, is consumed by the final return.
			return super.dispatchKeyEvent(event);
		}

		return true;

	}

	void QuitAlert() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(getString(R.string.app_name));
		if (erp.localeJP == true) {
			alertDialogBuilder.setMessage("ゲームを終了します。よろしいですか？");
		} else if (erp.localeCn == true) {
			alertDialogBuilder.setMessage("真的要结束游戏吗？");
		} else {
			alertDialogBuilder.setMessage("Do you want to quit the game?");
		}
		alertDialogBuilder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (erp != null) {
							erp.finishapp = true;
							erp.StopBGM();
							erp.StopSeAll();
						}
						finish();
					}
				});
		alertDialogBuilder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (erp != null) {
							erp.quitdialog = false;
						}
					}
				});
		// With cancel disabled, the dialog closes only through Yes or No; quitdialog is cleared
		// only by No, and Yes stops audio before finish().
		alertDialogBuilder.setCancelable(false);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

}
