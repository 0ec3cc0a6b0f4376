/*
 * Loads the engine's JNI library and records device facts that other classes read through
 * package-private getters. mc_start must run first: it classifies the device from telephony data,
 * then tries the app's lib folder, then a copy of the asset in private storage, then the system
 * library path. Only after a load succeeds does it query native stereo support and choose direct
 * buffers by API level. A total load failure returns early, leaving both flags false.
 */
package com.norvovel.eruption.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

final public class Eruption {
	private static final String localname = "libmc_eruption_for_android_jni.so";
	private static final String libname = "mc_eruption_for_android_jni";

	private static boolean local_method = false; // ローカルメソッドを使用するか
	private static boolean mStereoHard = false;
	private static boolean mUseDirectBuffer = false;

	// mIsEmulator == 0 非エミュレータ
	// mIsEmulator == 1 エミュレータ
	// mIsEmulator == -1 不明
	// mIsEmulator == -2 初期値
	private static int mIsEmulator = -2;

	private static final int LIBLOAD_CHECK_ERROR = -1;
	private static final int LIBLOAD_CHECK_NONE = -2;
	private static final int LIBLOAD_CHECK_FALSE = 0;
	private static final int LIBLOAD_CHECK_TRUE = 1;

	/**
	 * Shared one-element slot that native calls fill with an error code; callers zero it before
	 * the call and pass it to throwEx afterwards.
	 */
	static int[] ex = new int[1];

	/**
	 * 全ての eruption ライブラリの初期化処理を行う。
	 * @param context アプリケーションコンテキスト
	 */
	public static final void mc_start(Context context) {
		// エミュレーターかどうかチェック
		_checkTelephonyInfo(context);

		// ローカルライブラリからロード
		if (_local_lib_load(context) == false) {
			try {
				// Last fallback: System.loadLibrary resolves the bare name against the platform's
				// library search path.
				System.loadLibrary(libname);
				Log.i("ERUPTION_JNI", "Loaded" + libname + "(/system/lib)");
			} catch (Throwable e) {
				Log.w("ERUPTION_JNI", "WARNING: Could not load (system)" + libname);
				return;
			}
		}

		// Stereo Hardware Check
		mStereoHard = NtvCheckStereoHard(context);

		// FROYO is API level 8, so direct buffers are used from that level upward.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			mUseDirectBuffer = true;
		} else {
			mUseDirectBuffer = false;
		}
	}

	private static final boolean _local_lib_load(Context context) {
		boolean ret = false;

		ApplicationInfo info = context.getApplicationInfo();
		if (info == null) {
			return false;
		}

		// ライブラリフォルダから検索
		try {
			// An UnsatisfiedLinkError here moves on to the asset copy below; any other Throwable
			// skips it and goes to the outer catch.
			System.load(info.dataDir + "/lib/" + localname);
			Log.i("ERUPTION_JNI", "Loaded " + libname + "(local:/lib/armeabi)");
			ret = true;
		} catch (UnsatisfiedLinkError e) {
			// assetsからコピーしてロード
			try {
				// Copies the asset in 16384-byte chunks. read returns -1 at end, and each pass
				// writes only the n bytes actually read.
				// Both streams are closed in finally, also when opening the output or copying fails.
				InputStream is = context.getAssets().open(localname);
				FileOutputStream os = null;
				try {
					int chunksz = 16384;
					byte[] chunk = new byte[chunksz];
					os = context.openFileOutput(localname, Context.MODE_WORLD_READABLE);
					int n;
					while ((n = is.read(chunk)) >= 0) {
						os.write(chunk, 0, n);
					}
				} finally {
					is.close();
					if (os != null) os.close();
				}

				// getFileStreamPath resolves the same name openFileOutput wrote, so the file
				// loaded is the one just copied; deleting it afterwards does not unload the
				// library.
				File f = context.getFileStreamPath(localname);
				String sopath = f.getAbsolutePath();
				System.load(sopath);
				Log.i("ERUPTION_JNI", "Loaded " + libname + "(local:/assets)");

				// ローカルライブラリの破棄
				f.delete();
				ret = true;
			} catch (Throwable e1) {
				Log.w("ERUPTION_JNI", "WARNING: Could not load (local)" + libname);
			}
		} catch (Throwable e) {
			Log.w("ERUPTION_JNI", "WARNING: Could not load (local)" + libname);
		}

		return ret;
	}

	private static final void _checkTelephonyInfo(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Stays -1 when there is no telephony service or the query throws.
		mIsEmulator = -1;
		if (tm != null) {
			try {
				String devId = tm.getDeviceSoftwareVersion();
				if (devId == null) {
					mIsEmulator = 1; // エミュレータの可能性あり
				} else {
					mIsEmulator = 0;
				}
			} catch (Throwable e) {
				// 例外は投げない
			}
		}
	}

	static final void setLocal() {
		local_method = true;
	}

	static final void resetLocal() {
		local_method = false;
	}

	static final boolean isLocal() {
		return local_method;
	}

	static final boolean isEnabledStereoHard() {
		return mStereoHard;
	}

	static final boolean useDirectBuffer() {
		return mUseDirectBuffer;
	}

    /**
     * Called only after a library load succeeded, because the native symbol lives in that library.
     */
    private static native boolean  NtvCheckStereoHard(Object context);
}
