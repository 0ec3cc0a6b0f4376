/*
 * Base for animated nodes that binds Actions, reference group IDs and ActionControllers to a
 * native node, either in a single slot or by index. To change a pose, set an action or
 * controllers, then the frame with setFrame, then call updatePosture, because setFrame alone does
 * not change the posture. Getters that return objects pass the native pointer to throwEx and then
 * map it through getLocalRef. getRefGid(int) and getFrame return numbers, so their status comes
 * back through the shared Eruption.ex array.
 */
package com.norvovel.eruption.android;

/**
 * Animatableクラスは、簡易アニメーションの抽象ノードクラスです。
 */
public abstract class Animatable extends Object3D {

	/**
	 * 参照GIDを設定します。
	 * 
	 * @param referenceGID
	 *            参照GID
	 */
	public final void setRefGid(int referenceGID) {
		throwEx(NtvSetRefGid(getNtvPointer(), referenceGID));
	}
	
	/**
	 * 参照GIDを取得します。
	 * 
	 * @return 参照GID
	 */
	public final int getRefGid() {
		return NtvGetRefGid(getNtvPointer());
	}
	
	/**
	 * モーションを設定します。
	 * 
	 * @param action
	 *            モーション（null可）
	 */
	public final void setAction(Action action) {
		// A null action is sent as pointer 0.
		int act_ptr = 0;
		if (action != null) {
			act_ptr = action.getNtvPointer();
		}
		throwEx(NtvSetAction(getNtvPointer(), act_ptr));
	}
	
	/**
	 * 現在設定中のモーションを取得します。
	 * 
	 * @return 現在設定中のモーション
	 */
	public final Action getAction() {
		// The returned pointer also acts as the status: throwEx checks it before getLocalRef turns
		// it into an Action.
		int act_ptr = NtvGetAction(getNtvPointer());
		throwEx(act_ptr);
		return (Action)getLocalRef(act_ptr);
	}
	
	/**
	 * 参照モーション番号を指定して参照GIDを設定します。
	 * 
	 * @param referenceGID
	 *            参照GID
	 * @param index
	 *            参照モーション番号
	 */
	public final void setRefGid(int referenceGID, int index) {
		throwEx(NtvSetRefGids(getNtvPointer(), referenceGID, index));
	}
	
	/**
	 * 参照モーションGIDを取得します。
	 * 
	 * @param index
	 *            参照モーション番号
	 * @return 参照モーションGID
	 */
	public final int getRefGid(int index) {
		// Slot 0 of the shared Eruption.ex is cleared so that a status left by another method
		// using it is not reported here.
		Eruption.ex[0] = 0;
		int gid = NtvGetRefGids(getNtvPointer(), index, Eruption.ex);
		throwEx(Eruption.ex[0]);
		return gid;
	}
	
	/**
	 * モーションを設定します。
	 * 
	 * @param action
	 *            モーション（null可）
	 * @param index
	 *            モーション番号
	 */
	public final void setAction(Action action, int index) {
		// Same null-to-0 mapping as setAction(Action), but the native call also receives the slot
		// index.
		int act_ptr = 0;
		if (action != null) {
			act_ptr = action.getNtvPointer();
		}
		throwEx(NtvSetActions(getNtvPointer(), act_ptr, index));
	}
	
	/**
	 * モーションを取得します。
	 * 
	 * @param index
	 *            モーション番号
	 * @return モーション
	 */
	public final Action getAction(int index) {
		// Same pointer-as-status pattern as getAction(), for the given slot.
		int act_ptr = NtvGetActions(getNtvPointer(), index);
		throwEx(act_ptr);
		return (Action)getLocalRef(act_ptr);
	}
	
	/**
	 * モーションのフレームを設定します。<BR>
	 * 姿勢に反映させるには、設定後にupdatePosture()を呼び出してください。
	 * 
	 * @param frame
	 *            フレーム値
	 */
	public final void setFrame(float frame) {
		throwEx(NtvSetFrame(getNtvPointer(), frame));
	}
	
	/**
	 * 設定したモーションのフレームを取得します。
	 * 
	 * @return フレーム値
	 */
	public final float getFrame() {
		// Cleared before the call for the same reason as in getRefGid(int); the float return
		// leaves no room for a status.
		Eruption.ex[0] = 0;
		float frame = NtvGetFrame(getNtvPointer(), Eruption.ex);
		throwEx(Eruption.ex[0]);
		return frame;
	}
	
	/**
	 * 現在のフレームに対応する姿勢への更新を行います。
	 */
	public final void updatePosture() {
		throwEx(NtvUpdatePosture(getNtvPointer()));
	}
	
	/**
	 * updatePostureの際に使用するActionControllerの数を設定します。
	 * 
	 * @param useControllerNum
	 *            使用するActionControllerの数
	 */
	public final void setUseActionControllerNum(int useControllerNum) {
		// The count goes to the native side unchecked and controls how many controller slots
		// updatePosture uses.
		throwEx(NtvSetUseActionControllerNum(getNtvPointer(), useControllerNum));
	}
	
	/**
	 * 指定インデックスにActionControllerを設定します。
	 * @param actioncontroller
	 * 	モーションコントローラ（null可）
	 * @param index
	 * 	モーションコントローラのインデックス
	 */
	public final void setActionController(ActionController actioncontroller, int index) {
		// A null controller is sent as pointer 0 for the given slot.
		int ptr = 0;
		if (actioncontroller != null) {
			ptr = actioncontroller.getNtvPointer();
		}
		throwEx(NtvSetActionController(getNtvPointer(), ptr, index));
	}
	
	/**
	 * 指定インデックスのActionControllerを取得します。
	 * @param index
	 * 	モーションコントローラのインデックス
	 * @return actioncontroller
	 */
	public final ActionController getActionController(int index) {
		// The pointer is checked by throwEx before being mapped to an ActionController, which is
		// the object the package-private ActionController constructor wraps.
		int ptr = NtvGetActionController(getNtvPointer(), index);
		throwEx(ptr);
		return (ActionController)getLocalRef(ptr);
	}
	
	public static final int MCE_MAX_ACTION_NUM = 4;
	
	// modelcontroller
	private static native int   NtvSetRefGid(int point, int rgid);
	private static native int   NtvGetRefGid(int point);
	
	private static native int   NtvSetAction(int point, int act_point);
	private static native int   NtvGetAction(int point);
	
	private static native int   NtvSetRefGids(int point, int rgid, int index);
	private static native int   NtvGetRefGids(int point, int index, int[] ex);
	
	private static native int   NtvSetActions(int point, int act_point, int index);
	private static native int   NtvGetActions(int point, int index);
	
	private static native int   NtvSetFrame(int point, float frame);
	private static native float   NtvGetFrame(int point, int[] ex);

	private static native int   NtvUpdatePosture(int point);

	private static native int   NtvSetUseActionControllerNum(int point, int use_actcrl_num);

	private static native int   NtvSetActionController(int point, int ptr, int index);
	private static native int   NtvGetActionController(int point, int index);
}
