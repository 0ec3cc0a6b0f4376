package com.norvovel.eruption.android;

/**
 * Eruptionにおいて提供される中心となる3Dモデルを表現するクラス。<br>
 * メッシュのインデックスデータとその頂点属性、
 * 変形や姿勢などの3Dモデルを構成する要素をまとめ上げ、ひとまとまりにして周辺機能から参照できるようにする。<br>
 */

public final class Figure extends Object3D implements NodeDeformerNode {
	/**
	 * Wraps a pointer that already exists on the native side. The public constructors create a new
	 * native object instead.
	 */
	Figure(int ptr) {
		setNtvPointer(ptr);
	}

	/**
	 * <p>
	 * Figureを生成する。
	 * </p>
	 * <p>
	 * ローカルメソッド使用時はネイティブのオブジェクトを生成しない。
	 * </p>
	 **/
	public Figure() {
		// In local mode no native object is created and the pointer is left as it was.
		if (Eruption.isLocal() == false) {
			// The create result goes through throwEx before it is stored as this object's pointer.
			int ptr = NtvCreateNb();
			throwEx(ptr);
			setNtvPointerNoRef(ptr);
		}
	}

	/**
	 * 
	 * <p>
	 * {@link VertexBuffer VertexBuffer}と{@link IndexBuffer IndexBuffer}の配列からFigureを生成する。
	 * </p>
	 * 
	 * @param vertexBuffer
	 *            頂点バッファ
	 * @param indexBuffers
	 *            インデックスバッファの配列
	 */
	public Figure(VertexBuffer vertexBuffer, IndexBuffer[] indexBuffers) {
		// A null vertex buffer is sent as pointer 0.
		int vb_ptr = 0;
		if (vertexBuffer != null) {
			vb_ptr = vertexBuffer.getNtvPointer();
		}

		// A null array is sent as null. Null entries become 0, so length and positions are kept:
		// {ib0, null, ib2} becomes {p0, 0, p2}.
		int[] ibArray_ptr = null;
		if (indexBuffers != null) {
			int num = indexBuffers.length;
			ibArray_ptr = new int[num];
			for (int i = 0; i < num; i++) {
				if (indexBuffers[i] != null) {
					ibArray_ptr[i] = indexBuffers[i].getNtvPointer();
				} else {
					ibArray_ptr[i] = 0;
				}
			}
		}

		// Both buffer arguments have been reduced to raw pointers by this point.
		int ptr = NtvCreateVb(vb_ptr, ibArray_ptr);
		throwEx(ptr);
		setNtvPointerNoRef(ptr);
	}

	/**
	 * NodeDeformerを登録する。
	 * 
	 * @param deformer
	 *            NodeDeformerインスタンス
	 */
	public final void setNodeDeformer(NodeDeformer deformer) {
		// A null deformer is sent as pointer 0. Every setter below follows the same null-to-0
		// rule.
		int def_ptr = 0;
		if (deformer != null) {
			def_ptr = deformer.getNtvPointer();
		}
		// The setter's return value is an error code handed to throwEx.
		throwEx(NtvSetNodeDeformer(getNtvPointer(), def_ptr));
	}

	/**
	 * 登録された{@link NodeDeformer NodeDeformer}を返す。
	 * 
	 * @return 登録されたNodeDeformer
	 */
	public final NodeDeformer getNodeDeformer() {
		// The returned pointer is turned back into its Java wrapper by getLocalRef. The cast
		// assumes the native slot holds a NodeDeformer.
		return (NodeDeformer) getLocalRef(NtvGetNodeDeformer(getNtvPointer()));
	}

	/**
	 * BoneDeformerを登録する。
	 * 
	 * @param deformer
	 *            BoneDeformerインスタンス
	 */
	public final void setBoneDeformer(BoneDeformer deformer) {
		int def_ptr = 0;
		if (deformer != null) {
			def_ptr = deformer.getNtvPointer();
		}
		throwEx(NtvSetBoneDeformer(getNtvPointer(), def_ptr));
	}

	/**
	 * 登録された{@link BoneDeformer BoneDeformer}を返す。
	 * 
	 * @return 登録された{@link BoneDeformer BoneDeformer}
	 */
	public final BoneDeformer getBoneDeformer() {
		// Same lookup as getNodeDeformer, cast to BoneDeformer.
		return (BoneDeformer) getLocalRef(NtvGetBoneDeformer(getNtvPointer()));
	}

	/**
	 * MorphDeformerを登録する。
	 * 
	 * @param deformer
	 *            MorphDeformerインスタンス
	 */
	public final void setMorphDeformer(MorphDeformer deformer) {
		int def_ptr = 0;
		if (deformer != null) {
			def_ptr = deformer.getNtvPointer();
		}
		throwEx(NtvSetMorphDeformer(getNtvPointer(), def_ptr));
	}

	/**
	 * 登録された{@link MorphDeformer MorphDeformer}を返す。
	 * 
	 * @return 登録された{@link MorphDeformer MorphDeformer}
	 */
	public final MorphDeformer getMorphDeformer() {
		return (MorphDeformer) getLocalRef(NtvGetMorphDeformer(getNtvPointer()));
	}

	/**
	 * TransformTreeを登録する。
	 * 
	 * @param ttree
	 *            TransformTreeインスタンス
	 */
	public final void setTransformTree(TransformTree ttree) {
		int tt_ptr = 0;
		if (ttree != null) {
			tt_ptr = ttree.getNtvPointer();
		}
		throwEx(NtvSetTransformTree(getNtvPointer(), tt_ptr));
	}

	/**
	 * 登録された{@link TransformTree TransformTree}を返す。
	 * 
	 * @return 登録された{@link TransformTree TransformTree}
	 */
	public final TransformTree getTransformTree() {
		return (TransformTree) getLocalRef(NtvGetTransformTree(getNtvPointer()));
	}

	/**
	 * カメラを登録する。
	 * 
	 * @param camera
	 *            登録するカメラオブジェクト
	 */
	public final void setCamera(Camera camera) {
		int cam_ptr = 0;
		if (camera != null) {
			cam_ptr = camera.getNtvPointer();
		}
		throwEx(NtvSetCamera(getNtvPointer(), cam_ptr));
	}

	/**
	 * 登録されたカメラを返す。
	 * 
	 * @return 登録されたカメラ
	 */
	public final Camera getCamera() {
		return (Camera) getLocalRef(NtvGetCamera(getNtvPointer()));
	}

	/**
	 * インデックスバッファ数を返す。
	 * 
	 * @return int インデックスバッファ数
	 */
	public final int getIndexNum() {
		// Returned as is; this value is not passed to throwEx.
		return NtvGetIndexNum(getNtvPointer());
	}

	/**
	 * 指定したインデックス番号に登録された{@link IndexBuffer IndexBuffer}を返す。
	 * 
	 * @param index
	 *            インデックス番号
	 * @return インデックスバッファ
	 */
	public final IndexBuffer getIndexBuffer(int index) {
		// Unlike the other single getters, this pointer passes through throwEx before it is looked
		// up.
		int ib_ptr = NtvGetIndexBuffer(getNtvPointer(), index);
		throwEx(ib_ptr);
		return (IndexBuffer) getLocalRef(ib_ptr);
	}

	/**
	 * 登録されている全ての{@link IndexBuffer}を返す。{@link IndexBuffer
	 * IndexBuffer}が登録されていなければnullを返す。
	 * 
	 * @return IndexBufferの配列
	 */
	public final IndexBuffer[] getIndexBuffer() {
		// Both a null and an empty native result give null, never an empty array.
		int[] ib_ptrs = NtvGetIndexBuffer_a(getNtvPointer());
		IndexBuffer[] ibs;

		if ((ib_ptrs == null) || (ib_ptrs.length == 0)) {
			ibs = null;
		} else {
			ibs = new IndexBuffer[ib_ptrs.length];

			for (int i = 0; i < ib_ptrs.length; i++) {
				// Each pointer maps to one wrapper, so the result has the same length and order as
				// the native array.
				ibs[i] = (IndexBuffer) getLocalRef(ib_ptrs[i]);
			}
		}
		return ibs;
	}

	/**
	 * 登録された{@link VertexBuffer VertexBuffer}を返す。<br>
	 * 
	 * @return VertexBuffer
	 */
	public final VertexBuffer getVertexBuffer() {
		return (VertexBuffer) getLocalRef(NtvGetVertexBuffer(getNtvPointer()));
	}

	/**
	 * フレーム値を設定する。
	 *
	 * @param frame
	 *            フレーム値
	 */
	public final void setFrame(float frame) {
		// The frame value goes to the native side unchanged. getFrame reads it back without an
		// error check.
		throwEx(NtvSetFrame(getNtvPointer(), frame));
	}

	/**
	 * 現在、{@link #setFrame(float)}で設定されているフレーム値を返す。
	 * 
	 * @return 現在セットされているフレーム
	 */
	public final float getFrame() {
		return NtvGetFrame(getNtvPointer());
	}

	/**
	 * Figureの姿勢を計算する。
	 * @param toWorld ワールド座標系へ変換する座標変換行列
	 */
	public final void updatePosture(Transform toWorld) {
		// toWorld is passed as an object, not as a pointer.
		throwEx(NtvUpdatePosture(getNtvPointer(), toWorld));
	}

	/**
	 * ActionTableの登録を行う。
	 * 
	 * @param actions
	 *            登録するActionTable
	 */
	public final void bindAction(ActionTable actions) {
		// A null table is sent as 0. This overload uses the native entry that takes no reset flag.
		int act_ptr = 0;
		if (actions != null) {
			act_ptr = actions.getNtvPointer();
		}
		throwEx(NtvBindAction(getNtvPointer(), act_ptr));
	}

	/**
	 * ActionTableの登録を行う。
	 * 
	 * @param actions
	 *            登録するActionTable
	 * @param resetTime
	 *            再生していたアクションをリセットするかを指定する
	 */
	public final void bindAction(ActionTable actions, boolean resetTime) {
		int act_ptr = 0;
		if (actions != null) {
			act_ptr = actions.getNtvPointer();
		}
		// resetTime picks whether the action in progress is restarted.
		throwEx(NtvBindAction_r(getNtvPointer(), act_ptr, resetTime));
	}

	/**
	 * {@link TextureTable}の登録を行う。
	 *
	 * @param textures
	 *            {@link TextureTable TextureTable}
	 */
	public final void bindTexture(TextureTable textures) {
		int tex_ptr = 0;
		if (textures != null) {
			tex_ptr = textures.getNtvPointer();
		}
		throwEx(NtvBindTexture(getNtvPointer(), tex_ptr));
	}

    /**
     * 頂点カラーに乗算する係数を設定する。
     *
     * @param a
     *            アルファ成分の係数
     * @param b
     *            青成分の係数
     * @param g
     *            緑成分の係数
     * @param r
     *            赤成分の係数
     */
	public final void multiVertexColors(float a, float b, float g, float r) {
		// The order a, b, g, r is kept through to the native call.
		throwEx(NtvMultiVertexColors(getNtvPointer(), a, b, g, r));
	}

    /**
     * 以後の描画で使用される頂点データの組み合わせを示すパターンを指定する。
     *
     * @param pattern
     *            パターン
     */
	public final void setPattern(int pattern) {
		throwEx(NtvSetPattern(getNtvPointer(), pattern));
	}

	/**
	 * 現在の{@link VertexBuffer VertexBuffer}の属性組み合わせを表すパターンを取得する。
	 * 
	 * @return 現在の{@link VertexBuffer VertexBuffer}の属性組み合わせを表すパターン
	 */
	public final int getPattern() {
	    // ex[0] is cleared first so an old code is not thrown again. The error comes back through
	    // ex because the return value is the pattern itself. Eruption.ex is one static slot shared
	    // by every caller, so such calls must not overlap between threads.
	    Eruption.ex[0] = 0;
		int pattern;
		pattern = NtvGetPattern(getNtvPointer(), Eruption.ex);
		throwEx(Eruption.ex[0]);
		return pattern;
	}

	/**
	 * GeometricShapeを登録する。
	 * 
	 * @param bs
	 *            登録する{@link GeometricShape GeometricShape}インスタンス
	 **/
	public final void setGeometricShape(GeometricShape bs) {
		int bs_ptr = 0;
		if (bs != null) {
			bs_ptr = bs.getNtvPointer();
		}
		throwEx(NtvSetGeometricShape(getNtvPointer(), bs_ptr));
	}

	/**
	 * 登録された{@link GeometricShape GeometricShape}を返す。
	 * 
	 * @return 登録された{@link GeometricShape GeometricShape}インスタンス
	 */
	public final GeometricShape getGeometricShape() {
		return (GeometricShape) getLocalRef(NtvGetGeometricShape(getNtvPointer()));
	}

	/**
	 * Appearance(描画属性)をセットする。
	 * 
	 * @param appearance
	 *            登録する{@link Appearance Appearance}インスタンス
	 */
	public final void setAppearance(Appearance appearance) {
		int app_ptr = 0;
		if (appearance != null) {
			app_ptr = appearance.getNtvPointer();
		}
		// The native setter returns void, so there is no code to pass to throwEx.
		NtvSetAppearance(getNtvPointer(), app_ptr);
	}

	/**
	 * 登録した{@link Appearance Appearance}を返す。<br>
	 * 
	 * @return Appearance 登録されたAppearanceインスタンス
	 */
	public final Appearance getAppearance() {
		return (Appearance) getLocalRef(NtvGetAppearance(getNtvPointer()));
	}

	/**
	 * 始点と方向ベクトルによる選択処理(Picking）を行う。
	 * 
	 * @param origin
	 *            始点
	 * @param direction
	 *            方向ベクトル
	 * @param attr
	 *            処理結果を格納するIntersectionAttributes
	 * @param targetFlag
	 *            対象フラグ
	 * @param isAllPick
	 *            真の場合は再帰的に配下も処理する
	 * @param toWorld
	 *            ワールド座標系へ変換する座標変換行列
	 * @return 交差点の有無
	 **/
	public final boolean pick(Vector3D origin, Vector3D direction, IntersectionAttributes attr, int targetFlag,
			boolean isAllPick, Transform toWorld) {
		int attr_ptr = 0;
		if (attr != null) {
			attr_ptr = attr.getNtvPointer();
		}

		// Same out-parameter error path as getPattern. A null attr is sent as 0.
		Eruption.ex[0] = 0;
		boolean pick = NtvPick(getNtvPointer(), origin, direction, attr_ptr, targetFlag, isAllPick, toWorld, Eruption.ex);
		throwEx(Eruption.ex[0]);
		return pick;
	}

	/**
	 * 指定された2次元スクリーン上の座標に対する選択処理(Picking）を行う。
	 *
	 * @param g3d
	 *            処理基準となるGraphics3D
	 * @param xp
	 *            スクリーン上の点のx座標
	 * @param yp
	 *            スクリーン上の点のy座標
	 * @param attr
	 *            処理結果を格納するIntersectionAttributes
	 * @param targetFlag
	 *            対象フラグ
	 * @param isAllPick
	 *            真の場合は再帰的に配下も処理する
	 * @param toWorld
	 *            ワールド座標系へ変換する座標変換行列
	 * @return 交差点の有無
	 */
	public final boolean pick(Graphics3D g3d, int xp, int yp, IntersectionAttributes attr, int targetFlag,
			boolean isAllPick, Transform toWorld) {
		// A null Graphics3D is sent as 0. xp and yp are screen coordinates passed unchanged.
		int g3d_ptr = 0;
		if (g3d != null) {
			g3d_ptr = g3d.getNtvPointer();
		}
		int attr_ptr = 0;
		if (attr != null) {
			attr_ptr = attr.getNtvPointer();
		}

		Eruption.ex[0] = 0;
		// Same cleared-then-checked ex[0] path as the ray pick.
		boolean pick = NtvPick_2d(getNtvPointer(), g3d_ptr, xp, yp, attr_ptr, targetFlag, isAllPick, toWorld, Eruption.ex);
		throwEx(Eruption.ex[0]);
		return pick;
	}

	/*
	 * 以下はNodeDeformerNodeの実装で、Object3Dの共通処理を呼び出す。
	 */

    /**
     * NodeDeformerNodeの[NodeDeformerNodeの座標系→ワールド座標系]変換行列を返す。
     * @param dst
     *            取得対象となる{@link Transform}インスタンス
     */
	@Override
	public final void getToWorldTransform(Transform dst) {
		// The NodeDeformerNode methods below only forward to the shared Object3D helpers.
		super._getToWorldTransform(dst);
	}

    /**
     * 本オブジェクトの<var>Transform</var>をTransformクラスのインスタンス<var>src</var>によって設定する。
     * @param src
     *            登録する{@link Transform}インスタンス
     */
	@Override
	public final void setTransform(Transform src) {
		super._setTransform(src);
	}

    /**
     * 本オブジェクトの<var>Transform</var>をTransformクラスインスタンス<var>dst</var>
     * に取得する。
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
     * @param type
     *            回転の種類
     * @param v
     *            回転量
     * @see Transform#setRotateEuler(int,Vector3D)
     */
	@Override
	public final void setRotateEuler(int type, Vector3D v) {
		super._setRotateEuler(type, v);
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
	 * 本ノードの<var>Transform</var>をリセットする。
	 */
	@Override
	public final void resetTransform() {
		super._resetTransform();
	}

    /**
     * 兄弟ノード<var>node</var>を追加する。
     *
     * @param node
     *            兄弟ノード
     * @param offset
     *            オフセットとなる{@link Transform}
     */
	@Override
	public final void addSiblingNode(NodeDeformerNode node, Transform offset) {
		super._addSiblingNode(node, offset);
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
     * @param visible
     *            trueなら表示、falseなら非表示
     */
	@Override
	public final void setVisible(boolean visible) {
		super._setVisible(visible);
	}

    /**
     * 本インスタンスの表示・非表示状態を返す
     * @return 表示ならtrue、 非表示ならfalse
     */
	@Override
	public final boolean isVisible() {
		return super._isVisible();
	}

	/**
	 * 自身の親ノードを取得する。
	 * @return 親ノード
	 */
	@Override
	public final NodeDeformer getParent() {
		return super._getParent();
	}

    /**
     * 親ノードにおける自身のインデックスを返す。
     * @return 親ノードにおけるインデックス
     */
	@Override
	public final int getParentIndex() {
		return super._getParentIndex();
	}

	// native部分
	private static native int NtvCreateNb();

	/**
	 * Buffers are passed as int pointers. A null array means no index buffers.
	 */
	private static native int NtvCreateVb(int vbPtr, int[] ibPtr);

	private static native int NtvSetNodeDeformer(int ptr, int nodePtr);

	private static native int NtvGetNodeDeformer(int ptr);

	private static native int NtvSetBoneDeformer(int ptr, int boneDeformerPtr);

	private static native int NtvGetBoneDeformer(int ptr);

	private static native int NtvSetMorphDeformer(int ptr, int morphDeformerPtr);

	private static native int NtvGetMorphDeformer(int ptr);

	private static native int NtvSetTransformTree(int ptr, int transformTreePtr);

	private static native int NtvGetTransformTree(int ptr);

	private static native int NtvSetCamera(int ptr, int cameraPtr);

	private static native int NtvGetCamera(int ptr);

	private static native int NtvGetIndexNum(int ptr);

	private static native int NtvGetIndexBuffer(int ptr, int index);

	private static native int[] NtvGetIndexBuffer_a(int ptr);

	private static native int NtvGetVertexBuffer(int ptr);

	private static native int NtvSetFrame(int ptr, float fm);

	private static native float NtvGetFrame(int ptr);

	private static native int NtvUpdatePosture(int ptr, Object toWorld);

	private static native int NtvBindAction(int ptr, int actionPtr);

	private static native int NtvBindAction_r(int ptr, int actionPtr, boolean r);

	private static native int NtvBindTexture(int ptr, int texturePtr);

	private static native int NtvMultiVertexColors(int ptr, float a, float b, float g, float r);

	private static native int NtvSetPattern(int ptr, int dispatchPattern);

	/**
	 * The native side writes an error code into element 0 of ex.
	 */
	private static native int NtvGetPattern(int ptr, int[] ex);

	private static native void NtvSetAppearance(int ptr, int appearancePtr);

	private static native int NtvGetAppearance(int ptr);

	private static native int NtvSetGeometricShape(int ptr, int geometricShapePtr);

	private static native int NtvGetGeometricShape(int ptr);

	/**
	 * Vectors and the transform are passed as Java objects. Errors come back in ex[0], not in the
	 * return value.
	 */
	private static native boolean NtvPick(int ptr, Object origin, Object ray, int attrPtr, int targetFlag,
			boolean isAllPick, Object toWorld, int[] ex);

	private static native boolean NtvPick_2d(int ptr, int g3dPtr, int xp, int yp, int attrPtr, int targetFlag,
			boolean isAllPick, Object toWorld, int[] ex);
}
