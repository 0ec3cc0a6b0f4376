package com.norvovel.eruption.android;

/**
 * A node that a NodeDeformer can hold: its transform and its place under a parent node.
 */
public interface NodeDeformerNode {
	public void getToWorldTransform(Transform dst);
	public void setTransform(Transform src);
	public void getTransform(Transform dst);
	public void setIdentity();
	public void setTranslate(Vector3D v);
	public void setRotateEuler(int type, Vector3D v);
	public void mulScale(Vector3D v);
	public void resetTransform();
	public void addSiblingNode(NodeDeformerNode node, Transform offset);
	public void removeFromParent();
	public void setVisible(boolean visible);
	public boolean isVisible();
	public NodeDeformer getParent();
	public int getParentIndex();
}
