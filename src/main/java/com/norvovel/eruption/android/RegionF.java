/*
 * Float rectangle held in native memory, given by corners (x0, y0) and (x1, y1). It is not
 * reference counted: the wrapper alone owns its pointer and frees it with NtvFinalize in dispose
 * or finalize. After that every accessor throws IllegalStateException through getNtvPointer.
 * Errors reuse the Object3D codes and throwEx.
 */
package com.norvovel.eruption.android;

public final class RegionF {
	private native int NtvCreate();
	private native void NtvFinalize(int ptr);
	private native float NtvGetX0(int ptr);
	private native float NtvGetY0(int ptr);
	private native float NtvGetX1(int ptr);
	private native float NtvGetY1(int ptr);
	private native void NtvSet(int ptr, float x0, float y0, float x1, float y1);
	private native boolean NtvCompare(int ptr, Object rgn1);
	private native void NtvCopy(int ptr, Object rgn1);
	private native boolean NtvIntersect(int ptr, Object rgn1, Object rgn0);
	private int ptr = 0;
	public RegionF() {
		// A result from 1 to 9 is an error code and throws; a 0 result is stored and leaves the
		// object behaving as disposed.
		int ptr = NtvCreate();
        Object3D.throwEx(ptr);
        this.ptr = ptr;
	}
	public RegionF(float x0, float y0, float x1, float y1) {
		int ptr = NtvCreate();
        Object3D.throwEx(ptr);
        NtvSet(ptr, x0, y0, x1, y1);
        this.ptr = ptr;
	}
	public final void dispose() {
		if(ptr!=0){
			NtvFinalize(ptr);
			ptr = 0;	
		}
	}
	@Override
	protected void finalize() throws Throwable {
		try{
			dispose();
		}finally{
			super.finalize();
		}
	}
	final int getNtvPointer(){
		if(ptr==0){
			Object3D.throwEx(Object3D.ERP_IllegalStateException);
		}
		return ptr;
	}
	public final float getX0(){
		return NtvGetX0(this.getNtvPointer());
	}
	public final float getY0(){
		return NtvGetY0(this.getNtvPointer());
	}
	public final float getX1(){
		return NtvGetX1(this.getNtvPointer());
	}
	public final float getY1(){
		return NtvGetY1(this.getNtvPointer());
	}
	public final void set(float x0, float y0, float x1, float y1){
		NtvSet(this.getNtvPointer(), x0, y0, x1, y1);
	}
	public final boolean compare(RegionF rgn1){
		return NtvCompare(this.getNtvPointer(), rgn1);
	}
	public final void copy(RegionF rgn1){
		NtvCopy(this.getNtvPointer(), rgn1);
	}
	public final boolean intersect(RegionF rgn0, RegionF rgn1){
		// Only rgn0 is checked; rgn1 goes to native code as given, possibly null.
		if(rgn0==null){
			Object3D.throwEx(Object3D.ERP_NullPointerException);
		}
		return NtvIntersect(this.getNtvPointer(), rgn0, rgn1);
	}
}
