/*
 * Wraps a native node deformer held by an int handle and forwards each operation to a static
 * native call on that handle. Native results that are pointers also carry error codes: throwEx
 * turns codes 1 to 9 into exceptions, and getLocalRef wraps a real pointer in a new Java object of
 * the matching class. Indexed getters that return plain values get their error code through the
 * shared Eruption.ex slot, which is cleared before the call and checked after it.
 */
package com.norvovel.eruption.android;

public final class NodeDeformer extends Animatable {
	/**
	 * When Eruption.isLocal() is set, as createInstance does, nodeNum is an existing native
	 * pointer and is referenced; otherwise it goes to NtvCreate, whose new pointer is stored
	 * without an extra reference.
	 */
	public NodeDeformer(int nodeNum) {
        if(Eruption.isLocal()){
        	setNtvPointer(nodeNum);
        }else{
        	int ptr = NtvCreate(nodeNum);
            throwEx(ptr);
            setNtvPointerNoRef(ptr);
        }
	}
	private static final native int NtvCreate(int nodeNum);
	private static final native boolean NtvIsNode(int nodePtr);
	private static final native int NtvGetRefTransformTree(int ptr);
	private static final native int NtvSetNode(int ptr, int index, int nodePtr, int tix, Object offset);
	private static final native int NtvAddNode(int ptr, int nodePtr, int tix, Object offset);
	private static final native int NtvRemoveNode(int ptr, int index);
	private static final native int NtvGetNode(int ptr, int index);
	private static final native int NtvGetNodeNum(int ptr);
	private static final native int NtvSetVisible(int ptr, int index, boolean flag);
	private static final native boolean NtvIsVisible(int ptr, int index, int[] ex);
	private static final native int NtvGetTransformIndex(int ptr, int index, int[] ex);
	public static final boolean isNode(Object node){
	    int node_ptr = 0;
		// A null or non-Object3D argument reaches the native check as pointer 0.
		if(node!=null && node instanceof Object3D){
			node_ptr = ((Object3D)node).getNtvPointer();
        }
        return NtvIsNode(node_ptr);
	}
	public final TransformTree getRefTransformTree(){
		// The result skips throwEx, so an error code below ERP_EXS_LENGTH comes back as null
		// rather than an exception.
		return (TransformTree)getLocalRef(NtvGetRefTransformTree(getNtvPointer()));
	}
	public final void setNode(int index, NodeDeformerNode node, int tix, Transform offset) {
        int node_ptr = 0;
        // A null node is sent as pointer 0; a NodeDeformerNode that is not an Object3D has no
        // native pointer and raises IllegalArgumentException.
        if(node!=null){
        	if(node instanceof Object3D){
            	node_ptr = ((Object3D)node).getNtvPointer();
            }else{
            	throwEx(ERP_IllegalArgumentException);
            }
        }
        throwEx(NtvSetNode(getNtvPointer(), index, node_ptr, tix, offset));
	}
	public final void addNode(NodeDeformerNode node, int tix, Transform offset) {
		int node_ptr = 0;
        if(node!=null){
        	if(node instanceof Object3D){
            	node_ptr = ((Object3D)node).getNtvPointer();
            }else{
            	throwEx(ERP_IllegalArgumentException);
            }
        }
        throwEx(NtvAddNode(getNtvPointer(), node_ptr, tix, offset));
	}
	public final void removeNode(int index) {
		throwEx(NtvRemoveNode(getNtvPointer(), index));
	}
	public final NodeDeformerNode getNode(int index){
		final int nd_ptr = NtvGetNode(getNtvPointer(), index);
		throwEx(nd_ptr);
		return (NodeDeformerNode)getLocalRef(nd_ptr);
	}
	public final int getNodeNum(){
		return NtvGetNodeNum(getNtvPointer());
	}
	public final void setVisible(int index, boolean flag) {
		throwEx(NtvSetVisible(getNtvPointer(), index, flag));
	}
	public final boolean isVisible(int index){
		// Cleared first so a code left in the shared slot by an earlier call is not rethrown.
		Eruption.ex[0] = ERP_NoException;
		final boolean b = NtvIsVisible(getNtvPointer(), index, Eruption.ex);
		throwEx(Eruption.ex[0]);
		return b;
	}
	public final int getTransformIndex(int index){
		Eruption.ex[0] = ERP_NoException;
		final int tidx = NtvGetTransformIndex(getNtvPointer(), index, Eruption.ex);
		throwEx(Eruption.ex[0]);
		return tidx;
	}
}
