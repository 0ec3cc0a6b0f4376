package com.norvovel.eruption.android;

/**
 * Eruptionにおいて提供されるCapsuleや球などの単純な形状を表現するクラス。<br>
 */
public final class GeometricShape extends Object3D implements NodeDeformerNode {

	/**
	 * Wraps a pointer that already exists on the native side. The public constructors create a new
	 * native object instead.
	 */
	GeometricShape(int ptr) {
		setNtvPointer(ptr);
	}

	/**
	 * 本クラスの図形形状の種類。球。
	 */
	public static final int MCE_GEOMETRICSHAPE_TYPE_SPHERE = 0x1;

	/**
	 * 本クラスの図形形状の種類。円柱。
	 */
	public static final int MCE_GEOMETRICSHAPE_TYPE_CYLINDER = 0x2;

	/**
	 * 本クラスの図形形状の種類。カプセル。
	 */
	public static final int MCE_GEOMETRICSHAPE_TYPE_CAPSULE = 0x3;

	/**
	 * 本クラスの図形形状の種類。箱。
	 */
	public static final int MCE_GEOMETRICSHAPE_TYPE_BOX = 0x4;

	/**
	 * 本クラスの図形形状の種類。サイズを自動的に決定する球。
	 */
	public static final int MCE_GEOMETRICSHAPE_TYPE_SPHERE_AUTO = 0x5;

	/**
	 * 形状の回転タイプを意味する。
	 */
	public static final int MCE_ROTATE_TYPE_NONE = 0x01;

	/**
	 * 形状の回転タイプを意味する。
	 */
	public static final int MCE_ROTATE_TYPE_X = 0x02;

	/**
	 * 形状の回転タイプを意味する。
	 */
	public static final int MCE_ROTATE_TYPE_Z = 0x03;

	/**
	 * 指定した{@link #getShapeType() 図形形状の種類}でGeometricShapeを生成する。
	 *
	 * @param type
	 *            図形形状の種類
	 * @param center
	 *            図形中心座標
	 * @param size
	 *            図形の大きさ
	 * @param radius
	 *            半径
	 */
	public GeometricShape(int type, Vector3D center, Vector3D size, float radius) {
		// type is passed unchanged. It is expected to be one of the MCE_GEOMETRICSHAPE_TYPE_
		// values. The create result goes through throwEx before it is stored.
		int ptr = NtvCreate(type, center, size, radius);
		throwEx(ptr);
		setNtvPointerNoRef(ptr);
	}

	/**
	 * 頂点バッファとインデックスバッファからGeometricShapeを生成する。
	 *
	 * @param type
	 *            図形形状の種類
	 * @param rotType
	 *            回転タイプ(MCE_ROTATE_TYPE_*)
	 * @param vb
	 *            頂点バッファ
	 * @param ibs
	 *            インデックスバッファの配列
	 * @param fitting
	 *            フィッティング係数
	 */
	public GeometricShape(int type, int rotType, VertexBuffer vb, IndexBuffer[] ibs, float fitting) {
		// A null vertex buffer is sent as 0. Null index buffer entries become 0 so positions are
		// kept.
		int vb_ptr = 0;
		if (vb != null) {
			vb_ptr = vb.getNtvPointer();
		}
		int[] ibArray_ptr = null;
		if (ibs != null) {
			int num = ibs.length;
			ibArray_ptr = new int[num];
			for (int i = 0; i < num; i++) {
				if (ibs[i] != null) {
					ibArray_ptr[i] = ibs[i].getNtvPointer();
				} else {
					ibArray_ptr[i] = 0;
				}
			}
		}

		// rotType is passed unchanged. It is expected to be one of the MCE_ROTATE_TYPE_ values.
		int ptr = NtvCreateFromBuffer(type, rotType, vb_ptr, ibArray_ptr, fitting);
		throwEx(ptr);
		setNtvPointerNoRef(ptr);
	}

	/**
	 * 図形の中心座標、大きさ・半径を変更する。
	 * 
	 * @param center
	 *            図形中心座標
	 * @param size
	 *            図形の大きさ
	 * @param radius
	 *            半径
	 */
	public final void set(Vector3D center, Vector3D size, float radius) {
		// Replaces center, size and radius together in one native call.
		throwEx(NtvSet(getNtvPointer(), center, size, radius));
	}

	/**
	 * 図形の種類を返す。
	 * 
	 * @return GeometricShapeが表す図形形状の種類
	 */
	public final int getShapeType() {
		return NtvGetShapeType(getNtvPointer());
	}

	/**
	 * 図形の中心座標を取得する。
	 * 
	 * @param dst
	 *            取得先
	 */
	public final void getCenter(Vector3D dst) {
		// The caller supplies dst, and it is filled in place.
		throwEx(NtvGetCenter(getNtvPointer(), dst));
	}

	/**
	 * 図形の大きさを取得する。
	 * 
	 * @param dst
	 *            取得先
	 */
	public final void getSize(Vector3D dst) {
		throwEx(NtvGetSize(getNtvPointer(), dst));
	}

	/**
	 * 図形の半径を返す。
	 *
	 * @return 半径
	 */
	public final float getRadius() {
		// The radius comes back as the return value, so there is no error code to check.
		return NtvGetRadius(getNtvPointer());
	}

	/**
	 * 図形の中心座標のワールド座標を取得する。
	 * 
	 * @param dst
	 *            取得先
	 */
	public final void getWorldCenter(Vector3D dst) {
		// World values come from the native side, separately from the local getters.
		throwEx(NtvGetWorldCenter(getNtvPointer(), dst));
	}

	/**
	 * 図形の大きさのワールド座標系での値を取得する。
	 * 
	 * @param dst
	 *            取得先
	 */
	public final void getWorldSize(Vector3D dst) {
		throwEx(NtvGetWorldSize(getNtvPointer(), dst));
	}

	/**
	 * 図形の半径のワールド座標系での値を返す。
	 *
	 * @return ワールド座標系での半径
	 */
	public final float getWorldRadius() {
		// No error check, the same as getRadius.
		return NtvGetWorldRadius(getNtvPointer());
	}

	/**
	 * GeometricShapeの形状のメッシュ描画のON/OFFを切り替える
	 *
	 * @param swtch
	 *            trueなら描画する
	 */
	public final void showMesh(boolean swtch) {
		// The native call returns void, so its result is not checked.
		NtvShowMesh(getNtvPointer(), swtch);
	}

	/*
	 * 以下はNodeDeformerNodeの実装で、Object3Dの共通処理を呼び出す。
	 */

	/**
	 * NodeDeformerNodeの[NodeDeformerNodeの座標系→ワールド 座標系]変換行列を返す。
	 *
	 * @param dst
	 *            取得対象となる{@link Transform}インスタンス
	 */
	@Override
	public final void getToWorldTransform(Transform dst) {
		// The NodeDeformerNode methods below only forward to the shared Object3D helpers.
		super._getToWorldTransform(dst);
	}

	/**
	 * 本オブジェクトの<var>Transform</var>をTransformクラスのインスタンス
	 * <var>src</var>によって設定する。
	 * 
	 * @param src
	 *            登録する{@link Transform}インスタンス
	 */
	@Override
	public final void setTransform(Transform src) {
		super._setTransform(src);
	}

	/**
	 * 本オブジェクトの<var>Transform</var>をTransformクラスインスタンス
	 * <var>dst</var>に取得する。
	 * 
	 * @param dst
	 *            設定先となる{@link Transform}インスタンス
	 */
	@Override
	public final void getTransform(Transform dst) {
		super._getTransform(dst);
	}

	/**
	 * <var>Transform</var>行列をIdentity行列に設定する。
	 */
	@Override
	public final void setIdentity() {
		super._setIdentity();
	}

	/**
	 * <var>Transform</var>行列の移動成分を設定する。
	 *
	 * @param v
	 *            移動ベクトル
	 */
	@Override
	public final void setTranslate(Vector3D v) {
		super._setTranslate(v);
	}

	/**
	 * <var>Transform</var>行列の回転成分を設定する。
	 *
	 * @param axis
	 *            回転の種類
	 * @param a
	 *            回転量
	 * @see Transform#setRotateEuler(int,Vector3D)
	 */
	@Override
	public final void setRotateEuler(int axis, Vector3D a) {
		super._setRotateEuler(axis, a);
	}

	/**
	 * <var>Transform</var>行列に拡大縮小成分を乗算設定する。
	 *
	 * @param v
	 *            拡大縮小ベクトル
	 * @see Transform#mulScale(Vector3D)
	 */
	@Override
	public final void mulScale(Vector3D v) {
		super._mulScale(v);
	}

	/**
	 * <var>Transform</var>をリセットする。
	 */
	@Override
	public final void resetTransform() {
		super._resetTransform();
	}

	/**
	 * 兄弟ノード<var>sibling</var>を追加する。
	 * 
	 * @param sibling
	 *            兄弟ノード
	 * @param anchor
	 *            オフセットとなる{@link Transform}
	 */
	@Override
	public final void addSiblingNode(NodeDeformerNode sibling, Transform anchor) {
		super._addSiblingNode(sibling, anchor);
	}

	/**
	 * 自身の親ノードとの関係を切断する。
	 */
	@Override
	public final void removeFromParent() {
		super._removeFromParent();
	}

	/**
	 * 本インスタンスの表示 / 非表示を制御する。
	 * 
	 * @param swtch
	 *            trueなら表示、falseなら非表示
	 */
	@Override
	public final void setVisible(boolean swtch) {
		super._setVisible(swtch);
	}

	/**
	 * 本インスタンスの表示・非表示状態を返す。
	 * 
	 * @return 表示ならtrue、非表示ならfalse
	 */
	@Override
	public final boolean isVisible() {
		return super._isVisible();
	}

	/**
	 * 自身の親ノードを取得する。
	 * 
	 * @return 親ノード
	 */
	@Override
	public final NodeDeformer getParent() {
		return super._getParent();
	}

	/**
	 * 親ノードにおける自身のインデックスを返す。
	 * 
	 * @return 親ノードにおけるインデックス
	 */
	@Override
	public final int getParentIndex() {
		return super._getParentIndex();
	}

	private static native int NtvCreate(int shapetype, Object center, Object size, float radius);

	/**
	 * roundtype receives the rotType argument. Index buffers arrive as an int pointer array that
	 * may be null.
	 */
	private static native int NtvCreateFromBuffer(int shapetype, int roundtype, int vbPtr, int[] ibPtr, float fitting);

	private static native int NtvSet(int ptr, Object center, Object size, float radius);

	private static native int NtvGetShapeType(int ptr);

	private static native int NtvGetCenter(int ptr, Object dest);

	private static native int NtvGetSize(int ptr, Object dest);

	private static native float NtvGetRadius(int ptr);

	private static native int NtvGetWorldCenter(int ptr, Object ws);

	private static native int NtvGetWorldSize(int ptr, Object ws);

	private static native float NtvGetWorldRadius(int ptr);

	private static native void NtvShowMesh(int ptr, boolean swtch);
}
