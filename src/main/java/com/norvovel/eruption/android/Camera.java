/*
 * Wraps a native camera object reached through an int handle and exposes its projection, its
 * target and up nodes, its fog settings and its place in the node tree. Most setters pass
 * getNtvPointer() and their arguments to a static native method and hand the returned int status
 * to throwEx. The fog colour, density, range and hint setters call natives that return nothing, so
 * they report no status. Getters return the native value directly. Target and up nodes cross as
 * Object3D handles. The transform and hierarchy methods forward to underscore-prefixed methods
 * inherited from Animatable.
 */
package com.norvovel.eruption.android;

public final class Camera extends Animatable implements NodeDeformerNode {

	/**
	 * Codes that the result of getCameraType can be compared against.
	 */
	public static final int MCE_CAMERA_TYPE_PARALLEL =  0;
	public static final int MCE_CAMERA_TYPE_PERSPECTIVE =  1;
	public static final int MCE_CAMERA_TYPE_FRUSTUM =  2;

	/**
	 * Fog codes passed to setFogType and compared against the result of getFogType.
	 */
	public static final int MCE_FOG_TYPE_NONE =  0;
	public static final int MCE_FOG_TYPE_LINEAR =  1;
	public static final int MCE_FOG_TYPE_EXPONENT =  2;

	/**
	 * Creates a new native camera. The returned handle goes to throwEx first and is then stored
	 * with setNtvPointerNoRef, unlike the package constructor, which stores an existing handle
	 * with setNtvPointer.
	 */
	public Camera() {
		int ptr = NtvCreate();
		throwEx(ptr);
		setNtvPointerNoRef(ptr);
	}

	/**
	 * Wraps a native handle that already exists instead of creating a new camera.
	 */
	Camera(int ptr) {
		setNtvPointer(ptr);
	}

	/**
	 * Each projection setter makes its own native call on this camera's handle, and the int it
	 * returns is a status that goes to throwEx.
	 */
	public final void setPerspectiveFov(float aspect, float angle, float z_near, float z_far) {
		throwEx( NtvSetPerspectiveFov(getNtvPointer(), aspect, angle, z_near, z_far) );

	}
	public final void setFrustum(float left, float right, float bottom, float top, float z_near, float z_far) {
		throwEx( NtvSetFrustum(getNtvPointer(), left, right, bottom, top, z_near, z_far) );

	}
	public final void setParallel(int width, int height, float z_near, float z_far) {
		throwEx( NtvSetParallel(getNtvPointer(), width, height, z_near, z_far) );

	}
	/**
	 * This overload also passes an optical centre, opcx and opcy, and uses a separate native entry
	 * point.
	 */
	public final void setPerspectiveFov(float aspect, float angle, float z_near, float z_far, float opcx, float opcy) {
		throwEx( NtvSetPerspectiveFov_op(getNtvPointer(), aspect, angle, z_near, z_far, opcx, opcy) );

	}

	/**
	 * This getter and the ones after it read straight from the native object with no status check.
	 * Compare this result with the MCE_CAMERA_TYPE constants.
	 */
	public final int getCameraType() {
		return NtvGetCameraType(getNtvPointer());
	}

	public final float getAspect() {
		return NtvGetAspect(getNtvPointer());
	}

	public final float getAngle() {
		return NtvGetAngle(getNtvPointer());
	}

	public final int getWidth() {
		return NtvGetWidth(getNtvPointer());
	}

	public final int getHeight() {
		return NtvGetHeight(getNtvPointer());
	}

	public final float getNear() {
		return NtvGetNear(getNtvPointer());
	}

	public final float getFar() {
		return NtvGetFar(getNtvPointer());
	}

	public final float getOpticalCenterX() {
		return NtvGetOpticalCenterX(getNtvPointer());
	}

	public final float getOpticalCenterY() {
		return NtvGetOpticalCenterY(getNtvPointer());
	}

	/**
	 * A null node sends handle 0 to native code. A non-null node must be an Object3D, because that
	 * class supplies the getNtvPointer used here. Any other NodeDeformerNode implementation sends
	 * code 1 to throwEx instead of a handle. Both handles are resolved before the one native call,
	 * so the target and up nodes are set together.
	 */
	public final void setTargetAndUpNode(NodeDeformerNode target, NodeDeformerNode up) {
		int target_ptr = 0;
		if (target != null) {
			if (target instanceof Object3D) {
				Object3D t_obj = (Object3D) target;
				target_ptr = t_obj.getNtvPointer();
			} else {
				throwEx(1);
			}
		}
		int up_ptr = 0;
		if (up != null) {
			if (up instanceof Object3D) {
				Object3D u_obj = (Object3D) up;
				up_ptr = u_obj.getNtvPointer();
			} else {
				throwEx(1);
			}
		}
		throwEx( NtvSetTargetAndUpNode(getNtvPointer(), target_ptr, up_ptr) );
	}

	/**
	 * Turns the returned native handle back into its Java wrapper through getLocalRef and casts
	 * it. getUpNode works the same way.
	 */
	public final NodeDeformerNode getTargetNode() {
		return (NodeDeformerNode) getLocalRef( NtvGetTargetNode(getNtvPointer()) );
	}

	public final NodeDeformerNode getUpNode() {
		return (NodeDeformerNode) getLocalRef( NtvGetUpNode(getNtvPointer()) );
	}

	public final void setFogType(int type) {
		throwEx( NtvSetFogType(getNtvPointer(), type) );
	}

	public final int getFogType() {
		return NtvGetFogType(getNtvPointer());
	}

	/**
	 * Unlike setFogType, this setter and the other fog value setters call natives that return
	 * nothing, so no status goes through throwEx. The colour is a single packed int.
	 */
	public final void setFogColor(int bgr) {
		NtvSetFogColor(getNtvPointer(), bgr);
	}

	public final int getFogColor() {
		return NtvGetFogColor(getNtvPointer());
	}

	public final void setFogDensity(float d) {
		NtvSetFogDensity(getNtvPointer(), d);
	}

	public final float getFogDensity() {
		return NtvGetFogDensity(getNtvPointer());
	}

	public final void setFogStartEnd(float s, float e) {
		NtvSetFogStartEnd(getNtvPointer(), s, e);
	}

	public final float getFogStart() {
		return NtvGetFogStart(getNtvPointer());
	}

	public final float getFogEnd() {
		return NtvGetFogEnd(getNtvPointer());
	}

	public final void setFogHint(boolean enable) {
		NtvSetFogHint(getNtvPointer(), enable);
	}

	public final boolean getFogHint() {
		return NtvGetFogHint(getNtvPointer());
	}

	/**
	 * Each NodeDeformerNode method here is final and only forwards to the matching
	 * underscore-prefixed method inherited from Animatable.
	 */
	@Override
	public final void getToWorldTransform(Transform dst) {
		super._getToWorldTransform(dst);
	}

	@Override
	public final void setTransform(Transform src) {
		super._setTransform(src);
	}

	@Override
	public final void getTransform(Transform dst) {
		super._getTransform(dst);
	}

	@Override
	public final void setIdentity() {
		super._setIdentity();
	}

	@Override
	public final void setTranslate(Vector3D v) {
		super._setTranslate(v);
	}

	@Override
	public final void setRotateEuler(int type, Vector3D v) {
		super._setRotateEuler(type, v);
	}

	@Override
	public final void mulScale(Vector3D v) {
		super._mulScale(v);
	}

	@Override
	public final void resetTransform() {
		super._resetTransform();
	}

	@Override
	public final void addSiblingNode(NodeDeformerNode node, Transform offset) {
		super._addSiblingNode(node, offset);
	}

	@Override
	public final void removeFromParent() {
		super._removeFromParent();
	}

	@Override
	public final void setVisible(boolean visible) {
		super._setVisible(visible);
	}

	@Override
	public final boolean isVisible() {
		return super._isVisible();
	}

	@Override
	public final NodeDeformer getParent() {
		return super._getParent();
	}

	@Override
	public final int getParentIndex() {
		return super._getParentIndex();
	}

	/**
	 * The natives are static and take the handle explicitly. Ints returned by setters are status
	 * codes, and ints returned by getters are values or handles.
	 */
	private static native int		NtvCreate();
	private static native int		NtvSetPerspectiveFov(int ptr, float aspect, float angle, float z_near, float z_far);
	private static native int		NtvSetFrustum(int ptr, float left, float right, float bottom, float top, float z_near, float z_far);
	private static native int		NtvSetParallel(int ptr, int width, int height, float z_near, float z_far);
	private static native int		NtvSetPerspectiveFov_op(int ptr, float aspect, float angle, float z_near, float z_far, float opcx, float opcy);
	private static native int		NtvGetCameraType(int ptr);
	private static native float		NtvGetAspect(int ptr);
	private static native float		NtvGetAngle(int ptr);
	private static native int		NtvGetWidth(int ptr);
	private static native int		NtvGetHeight(int ptr);
	private static native float		NtvGetNear(int ptr);
	private static native float		NtvGetFar(int ptr);
	private static native float		NtvGetOpticalCenterX(int ptr);
	private static native float		NtvGetOpticalCenterY(int ptr);
	private static native int		NtvSetTargetAndUpNode(int ptr, int target, int up);
	private static native int		NtvGetTargetNode(int ptr);
	private static native int		NtvGetUpNode(int ptr);
	private static native int		NtvSetFogType(int ptr, int type);
	private static native int		NtvGetFogType(int ptr);
	private static native void		NtvSetFogColor(int ptr, int bgr);
	private static native int		NtvGetFogColor(int ptr);
	private static native void		NtvSetFogDensity(int ptr, float d);
	private static native float		NtvGetFogDensity(int ptr);
	private static native void		NtvSetFogStartEnd(int ptr, float s, float e);
	private static native float		NtvGetFogStart(int ptr);
	private static native float		NtvGetFogEnd(int ptr);
	private static native void		NtvSetFogHint(int ptr, boolean enable);
	private static native boolean	NtvGetFogHint(int ptr);
}
