/*
 * Wraps a native animation action that is held only as an int pointer, and forwards each query to
 * a static native function keyed by that pointer. The constructor is package-private, so instances
 * wrap pointers the native side hands back, such as those turned into objects by getLocalRef.
 * Simple getters return the native value directly. The interpolation methods fill a new Transform
 * and pass the native status to throwEx.
 */
package com.norvovel.eruption.android;

/**
 * Actionクラスは、簡易アニメｰションのアクションを担うクラスです。<BR>
 * ＳＤＫ側では本クラスのインスタンス生成を行いません。
 */
public final class Action extends Object3D {

	/**
	 * Wraps a pointer that already exists on the native side; nothing is allocated here.
	 */
	Action(int ptr) {
		setNtvPointer(ptr);
		
	}
	

	/**
	 * ActionTableクラスを戻します。
	 * @return ActionTable
	 */
	public final ActionTable getActionTable() {
		// The native call returns a pointer, which getLocalRef maps to a Java object; the cast
		// means a non-ActionTable object would raise ClassCastException.
		return (ActionTable)getLocalRef(NtvGetActionTable(getNtvPointer()));
	}
	
	/**
	 * Actionの固有グループIDを戻します。
	 * @return 固有グループID
	 */
	public final int getGid() {
		return NtvGetGid(getNtvPointer());
	}
	
	/**
	 * Actionのアニメｰションフレーム数を取得します。
	 * 
	 * @return アニメｰションのフレーム数
	 */
	public final float getNumFrame() {
		return NtvGetNumFrame(getNtvPointer());
	}
	
	/**
	 * Actionでコントロール可能なインターフェースのタイプを戻します。
	 * @return コントロール可能なインターフェースのタイプ
	 */
	public final int getActionType() {
		return NtvGetActionType(getNtvPointer());
	}
	
	/**
	 * 指定フレームで補間されたTransformを取得します。
	 * @param ix インデックス
	 * @param frame フレーム値
	 * @param base 基準となるTransformTree（null可）
	 * @return 補間されたTransform
	 */
	public final Transform getInterpolatedTransform(int ix, float frame, TransformTree base) {
		// A null base is sent to the native side as pointer 0.
		int ttree_ptr = 0;
		if (base != null) {
			ttree_ptr = base.getNtvPointer();
		}		
		// The native side writes into this Transform, and each call allocates a new one, so
		// results from two calls are separate objects.
		Transform result = new Transform();
		// The native int result is a status, not the transform, so it goes to throwEx.
		throwEx(NtvGetInterpolatedTransform(getNtvPointer(), ix, frame, ttree_ptr, result));
		return result;
	}
	
	/**
	 * 指定フレームで補間されたTransformを取得します。
	 * @param ix インデックス
	 * @param frame フレーム値
	 * @param base 基準となるTransformTree（null可）
	 * @param rscale スケールの受け取り先
	 * @return 補間されたTransform
	 */
	public final Transform getInterpolatedTransform(int ix, float frame, TransformTree base, Vector3D rscale) {
		int ttree_ptr = 0;
		if (base != null) {
			ttree_ptr = base.getNtvPointer();
		}
		Transform result = new Transform();
		// rscale is passed without a null check and receives the scale apart from the returned
		// Transform.
		throwEx(NtvGetInterpolatedTransform_s(getNtvPointer(), ix, frame, ttree_ptr, result, rscale));
		return result;
	}
	
	/**
	 * Actionのパターンを取得します。
	 * @param frame フレーム値
	 * @return パターン
	 */
	public final int getInterpolatedPattern(float frame) {
		// The return value carries the pattern, so the status comes back through the shared
		// Eruption.ex slot 0, which is cleared first so a status left by an earlier call is not
		// passed on.
		Eruption.ex[0] = 0;
		int result = NtvGetInterpolatedPattern(getNtvPointer(), frame, Eruption.ex);
		throwEx(Eruption.ex[0]);
		return result;
	}
	
	// native method list
	// Action
	private static native int NtvGetActionTable(int ptr);
	private static native int NtvGetGid(int ptr);
	private static native float NtvGetNumFrame(int ptr);
	private static native int NtvGetActionType(int ptr);
	
	// Action SEG
	private static native int NtvGetInterpolatedTransform(int ptr, int ix, float frame, int ttreePtr, Object result);
	private static native int NtvGetInterpolatedTransform_s(int ptr, int ix, float frame, int ttreePtr, Object result, Object rscale);
	private static native int NtvGetInterpolatedPattern(int ptr, float frame, int[] ex);
	/**
	 * Plain int codes; ActionController.setRepeatMode and getActionType pass such ints through
	 * without checking them here.
	 */
	public static final int MCE_REPEAT_MODE_CONSTANT = 1;
	public static final int MCE_REPEAT_MODE_LOOP = 2;
	public final static int MMCE_ACTION_TYPE_TRANSFORM = 1;
	public final static int MMCE_ACTION_TYPE_APPEARANCE = 2;
	public final static int MMCE_ACTION_TYPE_LIGHT = 3;
	public final static int MMCE_ACTION_TYPE_CAMERA = 4;
	public final static int MMCE_ACTION_TYPE_NODE_DEFORMER = 5;
	public final static int MMCE_ACTION_TYPE_MORPH_DEFORMER = 6;

	

}
