/*
 * Runs static collision and visibility tests, all computed natively, between rays, triangles,
 * geometric shapes, figures, vertex and index buffers, and camera view volumes. Each method turns
 * its wrapper arguments into int handles, with 0 for null, and passes vectors and transforms as
 * plain Objects. Every method except getDrawRegion clears the shared Eruption.ex[0], passes
 * Eruption.ex to the native call and then gives slot 0 to Object3D.throwEx. Methods that take a
 * result array allocate a parallel int array for native handles. After the call they map those
 * handles back to wrapper objects with Object3D.getLocalRef.
 */
package com.norvovel.eruption.android;

public final class Collision3D {

	/**
	 * The flag values are distinct powers of two, so they can be combined with |. For example, 1 |
	 * 4 gives 5, which sets the first and third flags.
	 */
	public static final int MCE_ISHIT_NOT_NODEDEFORMER_GS = 1;
	public static final int MCE_ISHIT_NOT_FIGURE_GS = 2;
	public static final int MCE_ISHIT_NOT_INDEXBUFFER_GS = 4;

	/**
	 * Tests a ray, origin plus dir, against one shape placed by trans. intersectPt is handed to
	 * the native call along with the ray.
	 */
	public static final boolean isHit(Vector3D origin, Vector3D dir, GeometricShape bs, Transform trans, Vector3D intersectPt) {
		int bs_ptr = 0;
		if (bs != null) {
			bs_ptr = bs.getNtvPointer();
		}
		// Eruption.ex is one static array shared by every method here. Clearing slot 0 first means
		// throwEx sees 0 unless this native call writes a code.
		Eruption.ex[0] = 0;
		boolean ishit = NtvIsHitRayToGeometricShape(origin, dir, bs_ptr, trans, intersectPt, Eruption.ex);
		Object3D.throwEx(Eruption.ex[0]);
		return ishit;
	}
	/**
	 * Tests two shapes, each placed by its own transform. isInvolved is a caller-supplied boolean
	 * array passed straight to native code.
	 */
	public static final boolean isHit(GeometricShape bs0, GeometricShape bs1, Transform trans0, Transform trans1, boolean[] isInvolved) {
		int bs0_ptr = 0;
		if (bs0 != null) {
			bs0_ptr = bs0.getNtvPointer();
		}
		int bs1_ptr = 0;
		if (bs1 != null) {
			bs1_ptr = bs1.getNtvPointer();
		}
		Eruption.ex[0] = 0;
		boolean ishit = NtvIsHitGeometricShapeToGeometricShape(bs0_ptr, bs1_ptr, trans0, trans1, isInvolved, Eruption.ex);
		Object3D.throwEx(Eruption.ex[0]);
		return ishit;
	}
	public static final boolean isHit(Vector3D pos0, Vector3D pos1, Vector3D pos2, GeometricShape bs, Transform trans) {
		int bs_ptr = 0;
		if (bs != null) {
			bs_ptr = bs.getNtvPointer();
		}
		Eruption.ex[0] = 0;
		boolean ishit = NtvIsHitTriangleToGeometricShape(pos0, pos1, pos2, bs_ptr, trans, Eruption.ex);
		Object3D.throwEx(Eruption.ex[0]);
		return ishit;
	}
	/**
	 * Tests a ray against the shapes inside a figure. Matching shapes come back through gsArray,
	 * and the count comes back in gsArrayResultNum[0] when that array is given.
	 */
	public static final boolean isHit(Vector3D origin, Vector3D dir, Figure figure, Transform figTrans, GeometricShape[] gsArray, int[] gsArrayResultNum, int param) {
		int fig_ptr = 0;
		if (figure != null) {
			fig_ptr = figure.getNtvPointer();
		}
		// The native side only handles ints, so it receives an int array of the same length in
		// place of gsArray. A null gsArray leaves that array null and num at 0.
		int num = 0;
		int[] gsArray_ptr = null;
		if (gsArray != null) {
			num = gsArray.length;
			gsArray_ptr = new int[num];
		}
		Eruption.ex[0] = 0;
		boolean ishit = NtvIsHitRayToGeometricShapeInFigure(origin, dir, fig_ptr, figTrans, gsArray_ptr, gsArrayResultNum, param, Eruption.ex);
		Object3D.throwEx(Eruption.ex[0]);

		// When gsArrayResultNum is null, every slot up to gsArray.length is examined. Otherwise
		// slot 0 of gsArrayResultNum gives the count.
		if (gsArray_ptr != null) {
			int count = num;
			if (gsArrayResultNum != null) {
				count = 0;
				// count is set to 0 only so it can serve as the index, which makes this read
				// gsArrayResultNum[0].
				count = gsArrayResultNum[count];
			}
			// The loop stops at the smaller of count and gsArray.length, or at the first zero
			// handle. Example: length 4, count 6 and handles {a, b, 0, c} fill gsArray[0] and
			// gsArray[1] and leave gsArray[2] and gsArray[3] as they were.
			for (int i = 0; i < count && i < num; i++) {
				if (gsArray_ptr[i] != 0) {
					gsArray[i] = (GeometricShape) Object3D.getLocalRef(gsArray_ptr[i]);
					gsArray_ptr[i] = 0;
				} else {
					break;
				}
			}
		}
		return ishit;
	}
	/**
	 * Uses a shape and its transform as the probe against a figure's shapes, with the same
	 * result-array handling as the ray version.
	 */
	public static final boolean isHit(GeometricShape gs, Figure figure, Transform gsTrans, Transform figTrans, GeometricShape[] gsArray, int[] gsArrayResultNum, int param) {
		int gs_ptr = 0;
		if (gs != null) {
			gs_ptr = gs.getNtvPointer();
		}
		int fig_ptr = 0;
		if (figure != null) {
			fig_ptr = figure.getNtvPointer();
		}
		int num = 0;
		int[] gsArray_ptr = null;
		if (gsArray != null) {
			num = gsArray.length;
			gsArray_ptr = new int[num];
		}
		Eruption.ex[0] = 0;
		boolean ishit = NtvIsHitGeometricShapeToGeometricShapeInFigure(gs_ptr, fig_ptr, gsTrans, figTrans, gsArray_ptr, gsArrayResultNum, param, Eruption.ex);
		Object3D.throwEx(Eruption.ex[0]);

		if (gsArray_ptr != null) {
			int count = num;
			if (gsArrayResultNum != null) {
				count = 0;
				count = gsArrayResultNum[count];
			}
			for (int i = 0; i < count && i < num; i++) {
				if (gsArray_ptr[i] != 0) {
					gsArray[i] = (GeometricShape) Object3D.getLocalRef(gsArray_ptr[i]);
					gsArray_ptr[i] = 0;
				} else {
					break;
				}
			}
		}
		return ishit;
	}
	/**
	 * Tests the triangle pos0, pos1, pos2 against a figure's shapes. Results are gathered as in
	 * the other figure tests.
	 */
	public static final boolean isHit(Vector3D pos0, Vector3D pos1, Vector3D pos2, Figure figure, Transform figTrans, GeometricShape[] gsArray, int[] gsArrayResultNum, int param) {
		int fig_ptr = 0;
		if (figure != null) {
			fig_ptr = figure.getNtvPointer();
		}
		int num = 0;
		int[] gsArray_ptr = null;
		if (gsArray != null) {
			num = gsArray.length;
			gsArray_ptr = new int[num];
		}
		Eruption.ex[0] = 0;
		boolean ishit = NtvIsHitTriangleToGeometricShapeInFigure(pos0, pos1, pos2, fig_ptr, figTrans, gsArray_ptr, gsArrayResultNum, param, Eruption.ex);
		Object3D.throwEx(Eruption.ex[0]);

		if (gsArray_ptr != null) {
			int count = num;
			if (gsArrayResultNum != null) {
				count = 0;
				count = gsArrayResultNum[count];
			}
			for (int i = 0; i < count && i < num; i++) {
				if (gsArray_ptr[i] != 0) {
					gsArray[i] = (GeometricShape) Object3D.getLocalRef(gsArray_ptr[i]);
					gsArray_ptr[i] = 0;
				} else {
					break;
				}
			}
		}
		return ishit;
	}
	/**
	 * Tests whether a figure lies in a camera's view volume, with the camera placed by camTrans.
	 * Matching index buffers come back through ibArray.
	 */
	public static final boolean isInViewVolume(Figure figure, Transform figTrans, Camera camera, Transform camTrans, IndexBuffer[] ibArray, int[] ibArrayResultNum, int param) {
		int fig_ptr = 0;
		if (figure != null) {
			fig_ptr = figure.getNtvPointer();
		}
		int cam_ptr = 0;
		if (camera != null) {
			cam_ptr = camera.getNtvPointer();
		}
		int num = 0;
		int[] ibArray_ptr = null;
		if (ibArray != null) {
			num = ibArray.length;
			ibArray_ptr = new int[num];
		}
		Eruption.ex[0] = 0;
		boolean isin = NtvIsInViewVolume(fig_ptr, figTrans, cam_ptr, camTrans, ibArray_ptr, ibArrayResultNum, param, Eruption.ex);
		Object3D.throwEx(Eruption.ex[0]);

		// ibArrayResultNum[0] is read here without a null check, so ibArrayResultNum must be
		// non-null whenever ibArray is non-null. There is no stop at a zero handle: each slot
		// below the smaller of ibArrayResultNum[0] and ibArray.length is converted. Example:
		// length 3 and count 2 fill ibArray[0] and ibArray[1].
		if (ibArray_ptr != null) {
			for (int i = 0; i < ibArrayResultNum[0] && i < num; i++) {
				ibArray[i] = (IndexBuffer) Object3D.getLocalRef(ibArray_ptr[i]);
				ibArray_ptr[i] = 0;
			}
		}
		return isin;
	}
	/**
	 * Runs the same view-volume test with the camera placed by pos, look and up vectors instead of
	 * a transform.
	 */
	public static final boolean isInViewVolume(Figure figure, Transform figTrans, Camera camera, Vector3D pos, Vector3D look, Vector3D up, IndexBuffer[] ibArray, int[] ibArrayResultNum, int param) {
		int fig_ptr = 0;
		if (figure != null) {
			fig_ptr = figure.getNtvPointer();
		}
		int cam_ptr = 0;
		if (camera != null) {
			cam_ptr = camera.getNtvPointer();
		}
		int num = 0;
		int[] ibArray_ptr = null;
		if (ibArray != null) {
			num = ibArray.length;
			ibArray_ptr = new int[num];
		}
		Eruption.ex[0] = 0;
		boolean isin = NtvIsInViewVolume_at(fig_ptr, figTrans, cam_ptr, pos, look, up, ibArray_ptr, ibArrayResultNum, param, Eruption.ex);
		Object3D.throwEx(Eruption.ex[0]);

		if (ibArray_ptr != null) {
			for (int i = 0; i < ibArrayResultNum[0] && i < num; i++) {
				ibArray[i] = (IndexBuffer) Object3D.getLocalRef(ibArray_ptr[i]);
				ibArray_ptr[i] = 0;
			}
		}
		return isin;
	}
	/**
	 * Tests a single vertex and index buffer pair against the view volume. There is no result
	 * array, so only the boolean comes back.
	 */
	public static final boolean isInViewVolume(VertexBuffer vb, IndexBuffer ib, Transform trans, Camera camera, Transform camTrans, int param) {
		int vb_ptr = 0;
		if (vb != null) {
			vb_ptr = vb.getNtvPointer();
		}
		int ib_ptr = 0;
		if (ib != null) {
			ib_ptr = ib.getNtvPointer();
		}
		int cam_ptr = 0;
		if (camera != null) {
			cam_ptr = camera.getNtvPointer();
		}
		Eruption.ex[0] = 0;
		boolean isin = NtvIsInViewVolume_vb(vb_ptr, ib_ptr, trans, cam_ptr, camTrans, param, Eruption.ex);
		Object3D.throwEx(Eruption.ex[0]);

		return isin;
	}
	/**
	 * Runs the same pair test with the camera placed by pos, look and up.
	 */
	public static final boolean isInViewVolume(VertexBuffer vb, IndexBuffer ib, Transform trans, Camera camera, Vector3D pos, Vector3D look, Vector3D up, int param) {
		int vb_ptr = 0;
		if (vb != null) {
			vb_ptr = vb.getNtvPointer();
		}
		int ib_ptr = 0;
		if (ib != null) {
			ib_ptr = ib.getNtvPointer();
		}
		int cam_ptr = 0;
		if (camera != null) {
			cam_ptr = camera.getNtvPointer();
		}
		Eruption.ex[0] = 0;
		boolean isin = NtvIsInViewVolume_vb_at(vb_ptr, ib_ptr, trans, cam_ptr, pos, look, up, param, Eruption.ex);
		Object3D.throwEx(Eruption.ex[0]);

		return isin;
	}
	/**
	 * Unlike the other methods, the native call returns its status directly instead of through
	 * Eruption.ex. area is passed to the native call as an Object.
	 */
	public static final void  getDrawRegion(Figure figure, Transform figTrans, Graphics3D g3d, RegionI area) {
		int fig_ptr = 0;
		if (figure != null) {
			fig_ptr = figure.getNtvPointer();
		}
		int g3d_ptr = 0;
		if (g3d != null) {
			g3d_ptr = g3d.getNtvPointer();
		}
		Object3D.throwEx( NtvGetDrawRegion(fig_ptr, figTrans, g3d_ptr, area) );
	}
	/**
	 * Vectors, transforms and result holders cross as Object, and each ex parameter receives
	 * Eruption.ex.
	 */
	private static native boolean NtvIsHitRayToGeometricShape(Object origin, Object dir, int bs_ptr, Object trans, Object intersectPt, int[] ex);
	private static native boolean NtvIsHitGeometricShapeToGeometricShape(int bs0_ptr, int bs1_ptr, Object trans0, Object trans1, boolean[] isInvolved, int[] ex);
	private static native boolean NtvIsHitTriangleToGeometricShape(Object pos0, Object pos1, Object pos2, int bs_ptr, Object trans, int[] ex);
	private static native boolean NtvIsHitRayToGeometricShapeInFigure(Object origin, Object dir, int fig_ptr, Object figTrans, int[] gsArray_ptr, int[] gsArrayResultNum, int param, int[] ex);
	private static native boolean NtvIsHitGeometricShapeToGeometricShapeInFigure(int gs_ptr, int fig_ptr, Object gsTrans, Object figTrans, int[] gsArray_ptr, int[] gsArrayResultNum, int param, int[] ex);
	private static native boolean NtvIsHitTriangleToGeometricShapeInFigure(Object pos0, Object pos1, Object pos2, int fig_ptr, Object figTrans, int[] gsArray_ptr, int[] gsArrayResultNum, int param, int[] ex);
	private static native boolean NtvIsInViewVolume(int fig_ptr, Object figTrans, int cam_ptr, Object camTrans, int[] ibArray_ptr, int[] ibArrayResultNum, int param, int[] ex);
	private static native boolean NtvIsInViewVolume_at(int fig_ptr, Object figTrans, int cam_ptr, Object pos, Object look, Object up, int[] ibArray_ptr, int[] ibArrayResultNum, int param, int[] ex);
	private static native boolean NtvIsInViewVolume_vb(int vb_ptr, int ib_ptr, Object trans, int cam_ptr, Object camTrans, int param, int[] ex);
	private static native boolean NtvIsInViewVolume_vb_at(int vb_ptr, int ib_ptr, Object trans, int cam_ptr, Object pos, Object look, Object up, int param, int[] ex);
	private static native int NtvGetDrawRegion(int fig_ptr, Object figTrans, int g3d_ptr, Object area);
}
