/*
 * Wraps a native particle emitter handle and configures how its seeds launch. The settings cover
 * launch vectors, flow with looping, external acceleration, position, rotation, emitter shape and
 * size, and a texture table. setFrame and updateParticles drive the emitter. Each of these calls
 * forwards the handle and its arguments to a static native method whose int result goes to
 * throwEx. The transform and hierarchy methods forward to underscore-prefixed methods inherited
 * from Particle.
 */
package com.norvovel.eruption.android;

public final class EffectSource extends Particle implements NodeDeformerNode {

	/**
	 * Codes for the two arguments of setShapeType: the first group for shapeType and the second
	 * for shapeMode.
	 */
	public static final int MCE_SHAPE_TYPE_POINT =  0;
	public static final int MCE_SHAPE_TYPE_LINE =  1;
	public static final int MCE_SHAPE_TYPE_RECTANGLE =  2;
	public static final int MCE_SHAPE_TYPE_CIRCLE =  3;
	public static final int MCE_SHAPE_TYPE_SPHERE =  4;
	public static final int MCE_SHAPE_TYPE_BOX =  5;
	public static final int MCE_SHAPE_MODE_LINE =  0;
	public static final int MCE_SHAPE_MODE_FILL =  1;

	/**
	 * Both constructors are package-private, so no code outside the package can create instances.
	 * The no-argument form stores no handle.
	 */
	EffectSource(int ptr) {
		setNtvPointer(ptr);
	}

	EffectSource() {}

	public final int getSeedNum() {
		return NtvGetSeedNum(getNtvPointer());
	}

	/**
	 * The native handle for seed ix goes through throwEx before getLocalRef maps it to its
	 * Object3D wrapper.
	 */
	public final Object3D getSeed(int ix) {
		int obj_ptr = NtvGetSeed(getNtvPointer(), ix);
		throwEx(obj_ptr);
		return getLocalRef(obj_ptr);
	}

	public final void setFrame(float frame) {
		throwEx( NtvSetFrame(getNtvPointer(), frame) );
	}

	public final void updateParticles() {
		throwEx( NtvUpdateParticles(getNtvPointer()) );
	}

	public final void setLaunchVector(Vector3D upperVal, Vector3D lowerVal, boolean normalize) {
		throwEx( NtvSetLaunchVector(getNtvPointer(), upperVal, lowerVal, normalize) );
	}

	public final void setFlow(float upperVal, float lowerVal, boolean isLoop) {
		throwEx( NtvSetFlow(getNtvPointer(), upperVal, lowerVal, isLoop) );
	}

	public final void setExtFactorAcceleration(Vector3D acc) {
		throwEx( NtvSetExtFactorAcceleration(getNtvPointer(), acc) );
	}

	public final void setPosition(Vector3D pos) {
		throwEx( NtvSetPosition(getNtvPointer(), pos) );
	}

	public final void setRotation(Vector3D rot) {
		throwEx( NtvSetRotation(getNtvPointer(), rot) );
	}

	public final void setShapeType(int shapeType, int shapeMode) {
		throwEx( NtvSetShapeType(getNtvPointer(), shapeType, shapeMode) );
	}

	public final void setShapeSize(Vector3D size) {
		throwEx( NtvSetShapeSize(getNtvPointer(), size) );
	}

	/**
	 * A null table sends handle 0 to the native call.
	 */
	public final void bindTexture(TextureTable textures) {
		int tex_ptr = 0;
		if (textures != null) {
			tex_ptr = textures.getNtvPointer();
		}
		throwEx( NtvBindTexture(getNtvPointer(), tex_ptr) );
	}

	/**
	 * These forwarders follow the same pattern as in Camera, but the underscore methods come from
	 * Particle.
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
	 * NtvGetSeed returns a handle rather than a status, yet getSeed also passes that handle to
	 * throwEx.
	 */
	private static native int NtvGetSeedNum(int ptr);
	private static native int NtvGetSeed(int ptr, int ix);
	private static native int NtvSetFrame(int ptr, float frame);
	private static native int NtvUpdateParticles(int ptr);
	private static native int NtvSetLaunchVector(int ptr, Object upperVal, Object lowerVal, boolean normalize);
	private static native int NtvSetFlow(int ptr, float upperVal, float lowerVal, boolean isLoop);
	private static native int NtvSetExtFactorAcceleration(int ptr, Object acc);
	private static native int NtvSetPosition(int ptr, Object pos);
	private static native int NtvSetRotation(int ptr, Object rot);
	private static native int NtvSetShapeType(int ptr, int shapeType, int shapeMode);
	private static native int NtvSetShapeSize(int ptr, Object size);
	private static native int NtvBindTexture(int ptr, int tex_ptr);
}
