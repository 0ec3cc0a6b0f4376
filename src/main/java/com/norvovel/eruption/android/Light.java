/*
 * Light node that wraps a native light, whose kind is chosen by the type constants -1 through 3.
 * Color, intensity, attenuation, spot and target settings are forwarded to native setters and
 * getters. Its NodeDeformerNode methods each forward to the matching underscore method of
 * Animatable, so transform and hierarchy handling reuse that base code. In local mode the
 * constructor stores its argument as an existing handle instead of creating a light.
 */
package com.norvovel.eruption.android;

public final class Light extends Animatable implements NodeDeformerNode {

	public final static int MCE_LIGHT_TYPE_NONE = -1;

	public final static int MCE_LIGHT_TYPE_AMBIENT = 0;

	public final static int MCE_LIGHT_TYPE_DIRECTION = 1;

	public final static int MCE_LIGHT_TYPE_OMNI = 2;

	public final static int MCE_LIGHT_TYPE_SPOT = 3;

	/**
	 * In local mode the type argument is stored as the handle itself, and no native light is
	 * created.
	 */
	public Light(int type) {
		if (Eruption.isLocal()) {
			setNtvPointer(type);
		} else {
			int ptr = NtvCreate(type);
			throwEx(ptr);
			setNtvPointerNoRef(ptr);
		}
	}

	public final int getLightType() {
		return NtvGetLightType(getNtvPointer());
	}
	/**
	 * The color is packed into one int and handed to native code unchanged.
	 */
	public final void setColor(int bgr) {
		NtvSetColor(getNtvPointer(), bgr);
	}
	public final int getColor() {
		return NtvGetColor(getNtvPointer());
	}
	public final void setIntensity(float intensity) {
		NtvSetIntensity(getNtvPointer(), intensity);
	}
	public final float getIntensity() {
		return NtvGetIntensity(getNtvPointer());
	}
	/**
	 * Only the attenuation, spot and target setters return a status for throwEx; color and
	 * intensity setters return none.
	 */
	public final void setAttenuation(float cAtten, float lAtten, float qAtten) {
		throwEx(NtvSetAttenuation(getNtvPointer(), cAtten, lAtten, qAtten));
	}
	public final float getAttenuationConstant() {
		return NtvGetAttenuationConstant(getNtvPointer());
	}
	public final float getAttenuationLinear() {
		return NtvGetAttenuationLinear(getNtvPointer());
	}
	public final float getAttenuationQuadratic() {
		return NtvGetAttenuationQuadratic(getNtvPointer());
	}
	public final void setSpot(float cutoff, float exponent) {
		throwEx(NtvSetSpot(getNtvPointer(), cutoff, exponent));
	}
	public final float getSpotCutoff() {
		return NtvGetSpotCutoff(getNtvPointer());
	}
	public final float getSpotExponent() {
		return NtvGetSpotExponent(getNtvPointer());
	}
	/**
	 * Only an Object3D carries a native handle, so any other NodeDeformerNode implementation is
	 * reported with code 1, while null clears the target by sending 0.
	 */
	public final void setTargetNode(NodeDeformerNode target) {
		int target_ptr = 0;
		if (target != null) {
			if (target instanceof Object3D) {
				target_ptr = ((Object3D)target).getNtvPointer();
			} else {
				throwEx(1);
			}
		}
		throwEx(NtvSetTargetNode(getNtvPointer(), target_ptr));
	}
	public final NodeDeformerNode getTargetNode() {
		// The native handle is mapped back to its Java wrapper by getLocalRef and cast to the
		// interface.
		return (NodeDeformerNode)getLocalRef(NtvGetTargetNode(getNtvPointer()));
	}
	/*
	 * for NodeDeformerNode
	 */
	@Override
	public final void getToWorldTransform(Transform dst) {
		// Each interface method below calls the underscore version in the superclass, so transform
		// and parent state stay in one shared place.
		super._getToWorldTransform(dst);
	}
	@Override
	public final void setTransform(Transform transform) {
		super._setTransform(transform);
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
	public final void setRotateEuler(int order, Vector3D angles) {
		super._setRotateEuler(order, angles);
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
	public final void addSiblingNode(NodeDeformerNode node, Transform transform) {
		super._addSiblingNode(node, transform);
	}
	@Override
	public final void removeFromParent() {
		super._removeFromParent();
	}
	@Override
	public final void setVisible(boolean vis) {
		super._setVisible(vis);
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

	private native static int NtvCreate(int type);
	private native static void NtvSetColor(int nptr, int bgr);
	private native static int NtvGetColor(int nptr);
	private native static void NtvSetIntensity(int nptr, float intensity);
	private native static float NtvGetIntensity(int nptr);
	private native static int NtvSetAttenuation(int nptr, float c, float l, float q);
	private native static float NtvGetAttenuationConstant(int nptr);
	private native static float NtvGetAttenuationLinear(int nptr);
	private native static float NtvGetAttenuationQuadratic(int nptr);
	private native static int NtvSetSpot(int nptr, float cutoff, float exp);
	private native static float NtvGetSpotCutoff(int nptr);
	private native static float NtvGetSpotExponent(int nptr);
	private native static int NtvGetLightType(int nptr);
	private native static int NtvSetTargetNode(int ptr, int target_ptr);
	private native static int NtvGetTargetNode(int ptr);
}
