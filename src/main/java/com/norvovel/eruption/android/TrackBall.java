package com.norvovel.eruption.android;

/**
 * TrackBall
 */
public final class TrackBall extends Object3D {
	/**
	 * The reference point is the object.
	 */
	public static final int MCE_MOVE_MODE_OBJECT = 0;
	/**
	 * The reference point is the camera
	 */
	public static final int MCE_MOVE_MODE_CAMERA = 1;
	
	/**
	 * Default value of dragging type
	 */
	public static final int MCE_DRAG_FUNC_UNDEF = 0;
	/**
	 * Operate the object on an x,y plane
	 */
	public static final int MCE_DRAG_FUNC_MOVE_XY = 1;	
	/**
	 * Move the object on the z axis, front and back
	 */
	public static final int MCE_DRAG_FUNC_MOVE_Z = 2;		
	/**
	 * Roll the object around its center of gravity
	 */
	public static final int MCE_DRAG_FUNC_ROLL = 3;		

	/**
	 * Wraps a native handle obtained elsewhere. It is registered through setNtvPointer, unlike the
	 * public constructor, which uses setNtvPointerNoRef for a handle it has just created itself.
	 */
	TrackBall(int ptr) {
		super.setNtvPointer(ptr);
	}
	/**
	 * Create TrackBall.
	 */
	public TrackBall() {
		// When Eruption.isLocal() is true, no native TrackBall is created and no pointer is set
		// here.
		if (!Eruption.isLocal()) {
			int ptr = NtvCreate();
			// The creation result goes through throwEx before it is stored, so a failure code
			// raises an exception instead of becoming the pointer.
			throwEx(ptr);
			super.setNtvPointerNoRef(ptr);
		}
	}
	/**
	 * Select the reference point of TrackBall operation.
	 * @param mode	reference point type
	 * @exception IllegalArgumentException Occurs if an argument is invalid
	 */
	public final void setMoveMode(int mode) {
		throwEx(NtvSetMoveMode(getNtvPointer(), mode));
	}

	/**
	 * Gets the reference point for TrackBall operation.
	 * @return	reference point type
	 */
	public final int getMoveMode() {
		// The result is returned as is. Unlike the setters, nothing here is passed through
		// throwEx.
		return NtvGetMoveMode(getNtvPointer());
	}
	/**
	 * Sets the reference point for the TrackBall operation.
	 * @param transform	object reference data
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void setTransform(Transform transform) {
		throwEx(NtvSetTransform(getNtvPointer(), transform));
	}

	/**
	 * Gets the reference point for TrackBall operation
	 * @param transform	object reference data
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void getTransform(Transform transform) {
		throwEx(NtvGetTransform(getNtvPointer(), transform));
	}

	/**
	 * Select the Camera object and source data acquisition matrix
	 * @param camera		Camera object
	 * @param transform	source data acquisition matrix
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void setCamera(Camera camera, Transform transform) {
		// A null camera is not rejected here. It is sent as handle 0, and the native call decides
		// what to report.
		int cam = 0;
		if (camera != null)
			cam = camera.getNtvPointer();
		throwEx(NtvSetCamera(getNtvPointer(), cam, transform));
	}

	/**
	 * Acquires the Camera object and source data to acquire the gaze position, gaze direction and upward vector
	 * @param camera		Camera object
	 * @param pos 		gaze position
	 * @param at 			gaze direction
	 * @param up 			upward vector
	 * @exception IllegalArgumentException if the argument is null
	 */
	public final void setCamera(Camera camera, Vector3D pos, Vector3D at, Vector3D up) {
		// Same null handling as the other setCamera: a missing camera becomes handle 0.
		int cam = 0;
		if (camera != null)
			cam = camera.getNtvPointer();
		throwEx(NtvSetCamera_at(getNtvPointer(), cam, pos, at, up));
	}

	/**
	 * Sets the screen size
	 * @param width		screen width
	 * @param height	screen height
	 */
	public final void setScreenSize(int width, int height) {
		throwEx(NtvSetScreenSize(getNtvPointer(), width, height));
	}

	/**
	 * Make the TrackBall valid and set a starting point
	 * @param x			starting point x coordinate
	 * @param y			starting point y coordinate
	 * @param func		operation type at the time of dragging
	 */
	public final void dragStart(int x, int y, int func) {
		throwEx(NtvDragStart(getNtvPointer(), x, y, func));
	}

	/**
	 * Make TrackBall invalid and make it not an operation target
	 * @param x			x coordinate where operation ended
	 * @param y			y coordinate where operation ended 
	 */
	public final void dragStop(int x, int y) {
		throwEx(NtvDragStop(getNtvPointer(), x, y));
	}

	/**
	 * Move the TrackBall by dragging
	 * @param dx		x coordinate
	 * @param dy		y coordinate
	 */
	public final void drag(int dx, int dy) {
		throwEx(NtvDrag(getNtvPointer(), dx, dy));
	}

	private static native int NtvCreate();
	private static native int NtvSetMoveMode(int nativeRef, int mode);
	private static native int NtvGetMoveMode(int nativeRef);
	private static native int NtvSetTransform(int nativeRef,
			Object module);
	private static native int NtvGetTransform(int nativeRef,
			Object module);
	private static native int NtvSetCamera(int nativeRef,
			int camera, Object module);
	private static native int NtvSetCamera_at(int nativeRef,
			int camera, Object ppos, Object pat, Object pup);
	private static native int NtvSetScreenSize(int nativeRef,
			int width, int height);
	private static native int NtvDragStart(int nativeRef, int px, int py, int type);
	private static native int NtvDragStop(int nativeRef, int px, int py);
	private static native int NtvDrag(int nativeRef, int px, int py);
}
