/*
 * Base wrapper for reference-counted native scene objects, each held by an int pointer that
 * getNtvPointer checks before any native call. A wrapper either references an existing pointer or
 * adopts a newly created one, and gives it up with one unref in dispose or finalize. Native calls
 * report failure as a small int, as a return value or in the Eruption.ex slot, and throwEx maps it
 * to a preallocated exception. createInstance turns a returned pointer into a wrapper of the class
 * the native side reports.
 */
package com.norvovel.eruption.android;

import java.io.IOException;

public abstract class Object3D {
	/**
	 * Class type codes as returned by NtvGetClassType; createInstance switches on them.
	 */
	public static final int MCE_CLASS_TYPE_OBJECT3D = 1;
	public static final int MCE_CLASS_TYPE_GRAPHICS3D = 2;
	public static final int MCE_CLASS_TYPE_VERTEXBUFFER = 3;
	public static final int MCE_CLASS_TYPE_INDEXBUFFER = 4;
	public static final int MCE_CLASS_TYPE_TRANSFORMTREE = 5;
	public static final int MCE_CLASS_TYPE_BONEDEFORMER = 7;
	public static final int MCE_CLASS_TYPE_NODEDEFORMER = 8;
	public static final int MCE_CLASS_TYPE_MORPHDEFORMER = 9;
	public static final int MCE_CLASS_TYPE_FIGURE = 10;
	public static final int MCE_CLASS_TYPE_TEXTURE = 11;
	public static final int MCE_CLASS_TYPE_TEXTURETABLE = 12;
	public static final int MCE_CLASS_TYPE_ACTION = 13;
	public static final int MCE_CLASS_TYPE_ACTIONTABLE = 14;
	public static final int MCE_CLASS_TYPE_APPEARANCE = 15;
	public static final int MCE_CLASS_TYPE_CAMERA = 16;
	public static final int MCE_CLASS_TYPE_LIGHT = 17;
	public static final int MCE_CLASS_TYPE_ACTIONCONTROLLER = 18;
	public static final int MCE_CLASS_TYPE_BONE = 19;
	public static final int MCE_CLASS_TYPE_PARTICLE = 20;
	public static final int MCE_CLASS_TYPE_EFFECTSOURCE = 21;
	public static final int MCE_CLASS_TYPE_GEOMETRICSHAPE = 22;
	public static final int MCE_CLASS_TYPE_INTERSECTIONATTRIBUTES = 25;
	public static final int MCE_CLASS_TYPE_TRACKBALL = 27;
	static final native void NtvRef(int ptr);
	static final native void NtvUnref(int ptr);
	static final native int NtvGetClassType(int ptr);
	private static final native int NtvFindObject3D(int ptr, int id, int userId);
	private static final native int NtvFindObject3D_a(int ptr, int id, int userId, int[] objs);
	private static final native void NtvSetUserId(int ptr, int userId);
	private static final native int NtvGetUserId(int ptr);
	private static final native void NtvSetRenderEnable(int ptr, boolean flag);
	private static final native boolean NtvIsRenderEnable(int ptr);
	private static final native int NtvGetToWorldTransform(int ptr, Object m);
	private static final native int NtvSetTransform(int ptr, Object m);
	private static final native int NtvGetTransform(int ptr, Object m);
	private static final native int NtvSetIdentity(int ptr);
	private static final native int NtvSetTranslate(int ptr, Object v);
	private static final native int NtvSetRotateEuler(int ptr, int axis, Object radian);
	private static final native int NtvMulScale(int ptr, Object scale);
	private static final native int NtvResetTransform(int ptr);
	private static final native int NtvAddSiblingNode(int ptr, int nodePtr, Object offset);
	private static final native int NtvRemoveFromParent(int ptr);
	private static final native int NtvSetVisible(int ptr, boolean flag);
	private static final native boolean NtvIsVisible(int ptr, int[] ex);
	private static final native int NtvGetParent(int ptr);
    private static final native int NtvGetParentIndex(int ptr, int[] ex);
	/**
	 * Error codes from native calls; each is also the index of its exception in exs, and any value
	 * below ERP_EXS_LENGTH is read as a code, not a pointer.
	 */
	static final int ERP_NoException = 0;
	static final int ERP_IllegalArgumentException = 1;
	static final int ERP_NullPointerException = 2;
	static final int ERP_IndexOutOfBoundsException = 3;
	static final int ERP_IllegalStateException = 4;
	static final int ERP_NotEnoughMemory = 5;
	static final int ERP_ArithmeticException = 6;
	static final int ERP_IOException = 7;
	static final int ERP_IllegalDataException = 8;
	static final int ERP_UnsupportedOperationException = 9;
	/**
	 * Shared instances thrown by throwEx. The null slots are never read: code 0 means no error,
	 * code 5 throws oom and code 7 is skipped.
	 */
	private static final RuntimeException[] exs = {
		null,
		new IllegalArgumentException(),
		new NullPointerException(),
		new IndexOutOfBoundsException(),
		new IllegalStateException(),
		null,
		new java.lang.ArithmeticException(),
		null,
		new IllegalDataException(),
		new UnsupportedOperationException()
	};
	static final int ERP_EXS_LENGTH = exs.length;
	private static final Error oom = new OutOfMemoryError();
	/**
	 * Native pointer; 0 before a subclass sets it and after dispose.
	 */
	private int ptr = 0;
	@Override
	public boolean equals(Object obj) {
		return !(obj instanceof Object3D) ? false : ptr == ((Object3D)obj).getNtvPointer();
	}
	@Override
	public int hashCode() {
		return ptr;
	}
	/**
	 * Drops this wrapper's single native reference; the ptr check makes a second call do nothing.
	 */
	public void dispose() {
		if(ptr!=0){
			NtvUnref(ptr);
			ptr = 0;		
		}
	}
	public boolean isDisposed() {
		return ptr == 0;
	}
	@Override
	protected void finalize() throws Throwable {
		try{
			dispose();
		}finally{
			super.finalize();
		}
	}
	/**
	 * Takes a new native reference for a pointer that already belongs to another object, so the
	 * later unref in dispose is balanced.
	 */
	final void setNtvPointer(int ptr){
		NtvRef(ptr);
		this.ptr = ptr;
	}
	/**
	 * For a pointer just returned by a native create call, whose reference this wrapper keeps as
	 * its own.
	 */
	final void setNtvPointerNoRef(int ptr){
		this.ptr = ptr;
	}
	final int getNtvPointer(){
		// Every native call passes through here, so a disposed wrapper throws
		// IllegalStateException before reaching native code.
		if(ptr==0){
			throw exs[ERP_IllegalStateException];
		}
		return ptr;
	}
	final static Object3D getLocalRef(int ptr){
		// Values 0 to 9 are error codes and give null; for example 3 gives null, while a real
		// pointer is wrapped by createInstance.
		return ptr<Object3D.ERP_EXS_LENGTH ? null : createInstance(ptr);
	}
	final static Object3D createInstance(int ptr){
		Object3D obj = null;
		// NodeDeformer's constructor branches on Eruption.isLocal(); setting it here makes such a
		// constructor take ptr as an existing pointer and reference it instead of creating a new
		// object.
		Eruption.setLocal();
        switch (Object3D.NtvGetClassType(ptr)) {
        case Object3D.MCE_CLASS_TYPE_VERTEXBUFFER:
            obj = new VertexBuffer(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_BONEDEFORMER:
        	obj = new BoneDeformer(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_NODEDEFORMER:
        	obj = new NodeDeformer(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_MORPHDEFORMER:
        	obj = new MorphDeformer(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_FIGURE:
            obj = new Figure(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_TEXTURE:
            obj = new Texture(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_TEXTURETABLE:
        	obj = new TextureTable(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_ACTION:
            obj = new Action(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_ACTIONTABLE:
        	obj = new ActionTable(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_APPEARANCE:
        	obj = new Appearance(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_CAMERA:
        	obj = new Camera(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_LIGHT:
        	obj = new Light(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_ACTIONCONTROLLER:
        	obj = new ActionController(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_BONE:
        	obj = new Bone(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_PARTICLE:
        	obj = new Particle(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_EFFECTSOURCE:
        	obj = new EffectSource(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_GEOMETRICSHAPE:
        	obj = new GeometricShape(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_INTERSECTIONATTRIBUTES:
        	obj = new IntersectionAttributes(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_TRANSFORMTREE:
            obj = new TransformTree(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_INDEXBUFFER:
        	obj = new IndexBuffer(ptr);
            break;
        case Object3D.MCE_CLASS_TYPE_TRACKBALL:
        	obj = new TrackBall(ptr);
            break;
        // Type codes without a case, such as the Object3D and Graphics3D codes, yield null.
        default:
            break;
        }
        // Restored after construction so a later direct NodeDeformer(int) call creates a new
        // native object again.
        Eruption.resetLocal();
        return obj;
	}
	/**
	 * Code 7 is skipped by throwEx, so callers that declare IOException check it here; a new
	 * checked exception is made on each throw.
	 */
	static final void throwIOE(int ex) throws IOException {
		if(ex==ERP_IOException){
			throw new IOException();
        }
	}
	static final void throwEx(int ex){
		// Code 0 and values from ERP_EXS_LENGTH up, which are pointers, pass silently; for example
		// 4 throws IllegalStateException and 5 throws the shared OutOfMemoryError.
		if(ex>ERP_NoException && ex < ERP_EXS_LENGTH){
        	if(ex==ERP_NotEnoughMemory){
        		throw oom;
        	}else if(ex!=ERP_IOException){
        		throw exs[ex];
        	}
		}
	}
	public final int getClassType(){
		return NtvGetClassType(getNtvPointer());
	}
	/**
	 * The native result is a match or an error code, and getLocalRef turns a code into null rather
	 * than an exception.
	 */
	public final Object3D findObject3D(int classType, int userId){
		return Object3D.getLocalRef(NtvFindObject3D(getNtvPointer(), classType, userId));
	}
	/**
	 * Fills res with up to res.length matches and returns the native total, which may be larger:
	 * with res of length 2 and 5 matches, res[0] and res[1] are set and 5 is returned. A null res
	 * sends a null buffer and only the count comes back.
	 */
	public final int findObject3D(int classType, int userId, Object3D[] res){
		int res_ptr[] = null;
        if (res != null) {
        	res_ptr = new int[res.length];
        }
        int n = NtvFindObject3D_a(getNtvPointer(), classType, userId, res_ptr);
        if ((res != null)) {
            for (int i = 0; i < n; i++) {
                if (i < res.length) {
                    res[i] = Object3D.getLocalRef(res_ptr[i]);
                    res_ptr[i] = 0;
                }
            }
        }
	    return n;
	}
	public final void setUserId(int userId){
		NtvSetUserId(getNtvPointer(), userId);
	}
	public final int getUserId(){
		return NtvGetUserId(getNtvPointer());
	}
	public final void setRenderEnable(boolean enable){
		NtvSetRenderEnable(getNtvPointer(), enable);
	}
	public final boolean isRenderEnable(){
		return NtvIsRenderEnable(getNtvPointer());
	}
	final void _getToWorldTransform(Transform m){
		throwEx(NtvGetToWorldTransform(getNtvPointer(), m));
	}
	final void _setTransform(Transform m){
		throwEx(NtvSetTransform(getNtvPointer(), m));
	}
	final void _getTransform(Transform m){
		throwEx(NtvGetTransform(getNtvPointer(), m));
	}
	final void _setIdentity(){
		throwEx(NtvSetIdentity(getNtvPointer()));
	}
	final void _setTranslate(Vector3D v){
		throwEx(NtvSetTranslate(getNtvPointer(), v));
	}
	final void _setRotateEuler(int axis, Vector3D radian){
		throwEx(NtvSetRotateEuler(getNtvPointer(), axis, radian));
	}
	final void _mulScale(Vector3D scale){
		throwEx(NtvMulScale(getNtvPointer(), scale));
	}
	final void _resetTransform(){
		throwEx(NtvResetTransform(getNtvPointer()));
	}
	final void _addSiblingNode(NodeDeformerNode nd, Transform offset){
		int node_ptr = 0;
        // Pointer 0 stands for a null node; a non-Object3D node raises IllegalArgumentException
        // before the native call.
        if(nd!=null){
        	if(nd instanceof Object3D){
            	node_ptr = ((Object3D)nd).getNtvPointer();
            }else{
            	throwEx(ERP_IllegalArgumentException);
            }
        }
        throwEx(NtvAddSiblingNode(getNtvPointer(), node_ptr, offset));
	}
	final void _removeFromParent(){
		throwEx(NtvRemoveFromParent(getNtvPointer()));
	}
	final void _setVisible(boolean flag){
		throwEx(NtvSetVisible(getNtvPointer(), flag));
	}
	final boolean _isVisible(){
		// Cleared first so a code left by an earlier call is not rethrown; native code writes any
		// error into this slot.
		Eruption.ex[0] = ERP_NoException;
		boolean b = NtvIsVisible(getNtvPointer(), Eruption.ex);
		throwEx(Eruption.ex[0]);
        return b;
	}
	final NodeDeformer _getParent(){
		// The return is a pointer or an error code: throwEx raises codes 1 to 9 except 7, and
		// getLocalRef then maps 0 to null.
		final int node_ptr = NtvGetParent(getNtvPointer());
        throwEx(node_ptr);
		return (NodeDeformer)getLocalRef(node_ptr);
	}
	final int _getParentIndex(){
		Eruption.ex[0] = ERP_NoException;
        int i = NtvGetParentIndex(getNtvPointer(), Eruption.ex);
        throwEx(Eruption.ex[0]);
		return i;
	}
}
