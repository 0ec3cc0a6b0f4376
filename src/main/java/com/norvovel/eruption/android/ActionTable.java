package com.norvovel.eruption.android;

/**
 * ActionTableクラスは、簡易アニメーションのアクションを管理するテーブルクラスです。<BR>
 * ＳＤＫ側では本クラスのインスタンス生成を行いません。
 */
public final class ActionTable extends Object3D {

	// ネイティブポインタを設定しないインスタンスを生成する
	ActionTable() {
	}
	
	ActionTable(int ptr) {
		setNtvPointer(ptr);
	}
	
	/**
	 * ActionTableから、指定のActionを検索します。
	 * @param gid Actionの固有グループID
	 * @return 該当するAction
	 */
	public final Action findAction(int gid) {
		// The lookup result is cast to Action through getLocalRef without a throwEx check;
		// findAction_t follows the same path.
		return (Action)getLocalRef(NtvFindAction(getNtvPointer(), gid));
	}
	
	/**
	 * ActionTable以下のすべてのActionの最大フレーム数を取得します。
	 * @return Actionの最大フレーム数
	 */
	public final float getMaxFrame() {
		return NtvGetMaxFrame(getNtvPointer());
	}

	/**
	 * ActionTableから、指定タイプのActionを検索します。
	 * @param actionType Actionのタイプ
	 * @return 該当するAction
	 */
	public final Action findAction_t(int actionType) {
		return (Action)getLocalRef(NtvFindAction_t(getNtvPointer(), actionType));
	}
	
	// native method list
	private static native int NtvFindAction(int ptr, int gid);
	private static native float NtvGetMaxFrame(int ptr);
	private static native int NtvFindAction_t(int ptr, int actionType);
}
