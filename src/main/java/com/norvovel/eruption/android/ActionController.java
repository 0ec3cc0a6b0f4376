/*
 * Controls playback of an Action through per-track or all-track frame values, per-track weights,
 * frame enabling and a repeat mode, each applied by a native call on the controller's pointer. The
 * public constructor creates a native controller from an Action. The package-private one wraps a
 * pointer the native side already has, as returned by Animatable.getActionController. Most setters
 * send the native status to throwEx, while resetWeight, enableFrame and getRepeatMode do not.
 */
package com.norvovel.eruption.android;

/**
 * ActionControllerクラスは、Actionの再生フレームと重み付けを制御するクラスです。
 */
public final class ActionController extends Object3D {
	
	ActionController(int ptr) {
		setNtvPointer(ptr);
	}
	/**
	 * Actionクラスをもとにインスタンスを生成します。
	 * 
	 * @param action
	 *            本クラスが制御するActionクラス
	 */
	public ActionController(Action action) {
		// A null action becomes pointer 0 in the native create call.
		int act_ptr = 0;
		if (action != null) {
			act_ptr = action.getNtvPointer();
		}
		int ptr = NtvCreate(act_ptr);
		// The created pointer doubles as the status: it goes to throwEx first and is stored only
		// afterwards, using setNtvPointerNoRef rather than setNtvPointer.
		throwEx(ptr);
		setNtvPointerNoRef(ptr);
	}
	
	/**
	 * トラックインデックスを指定して、重み付けをします。
	 * @param index 重み付けするトラックのインデックス
	 * @param weight 重み付け係数
	 */
	public final void setWeight(int index, float weight) {
		throwEx(NtvSetWeight(getNtvPointer(), index, weight));
	}
	
	/**
	 * 全てのトラックを対象に、重み付けをします。
	 * @param weight 重み付け係数
	 */
	public final void setWeightAll(float weight) {
		throwEx(NtvSetWeightAll(getNtvPointer(), weight));
	}
	
	/**
	 * 全てのトラックを対象に、重み付けをリセットします。
	 */
	public final void resetWeight() {
		// No status is returned here, so nothing reaches throwEx.
		NtvResetWeight(getNtvPointer());
	}
	
	/**
	 * トラックインデックス指定でフレームを設定します。
	 * @param index インデックス
	 * @param frame フレーム値
	 */
	public final void setFrame(int index, float frame) {
		throwEx(NtvSetFrame(getNtvPointer(), index, frame));
	}

	/**
	 * ActionController.setFrameとの違いは設定するフレームが全トラック対象な点です。
	 * @param frame フレーム値
	 */
	public final void setFrameAll(float frame) {
		throwEx(NtvSetFrameAll(getNtvPointer(), frame));
	}
	
	/**
	 * フレーム設定の有効/無効を切り替えます。
	 * @param enabled true：有効、false：無効
	 */
	public final void enableFrame(boolean enabled) {
		// Only toggles frame use; like resetWeight, it returns no status.
		NtvEnableFrame(getNtvPointer(), enabled);
	}
	
	/**
	 * Actionのトラックのフレームをループ再生あるいは定数再生するか設定します。
	 * @param mode モード
	 */
	public final void setRepeatMode(int mode) {
		// mode is not checked in Java; the repeat-mode ints declared in Action are the values
		// meant for it.
		throwEx(NtvSetRepeatMode(getNtvPointer(), mode));
	}
	
	/**
	 * Actionのトラックのフレーム再生モードを取得します。
	 * @return モード
	 */
	public final int getRepeatMode() {
		return NtvGetRepeatMode(getNtvPointer());
	}
	
	/**
	 * Each native takes the controller pointer first; the int-returning setters return a status
	 * code.
	 */
	private static native int     NtvCreate(int act_ptr);
	private static native int     NtvSetWeight(int point, int index, float weight);
	private static native int     NtvSetWeightAll(int point, float weight);
	private static native void    NtvResetWeight(int point);
	private static native int     NtvSetFrame(int point, int index, float frame);
	private static native int     NtvSetFrameAll(int point, float frame);
	private static native void    NtvEnableFrame(int point, boolean enable);
	private static native int     NtvSetRepeatMode(int point, int mode);
	private static native int     NtvGetRepeatMode(int point);
}
