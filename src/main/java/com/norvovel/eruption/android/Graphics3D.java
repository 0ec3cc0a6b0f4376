/*
 * Wraps a native 3D renderer behind one live Java instance and manages the EGL display, context
 * and pbuffer surfaces it draws into. getInstance replaces any previous instance with a new native
 * handle sized from a GLSurfaceView, a Bitmap or the default display; each drawing method then
 * passes that handle and its arguments to a native call and hands the returned status to
 * Object3D.throwEx. The EGL state is static and comes from one of two sources: setDefaultEgl,
 * where the host supplies display, context and surface, or widgetEglStart, where this class
 * creates its own and sets mWidget. In widget mode the surface helpers stop making pbuffers and
 * keep the single default surface made by widgetCreateSurface. Rendering to a Bitmap is a two-step
 * pair: bindRenderTarget(Bitmap) fills a cached buffer's native binding and releaseRenderTarget
 * copies the pixels back.
 */
package com.norvovel.eruption.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.WindowManager;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL11;

/**
 * Each public rendering call first reads the handle through getNtvPointer, so every one of them
 * goes through the same released-handle check before any native work. The MCE_ constants are
 * grouped by the parameter they belong to, so equal values in different groups are expected:
 * MCE_CAMERA_SORT and MCE_CLEAR_DEPTH are both 1<<0, and MCE_FRUSTUM_CULLING and MCE_CLEAR_COLOR
 * are both 1<<1. MCE_SHOW_DEBUG_ALL_GS is 1<<31, which is the sign bit and so a negative int.
 */
public final class Graphics3D
{
    /**
     * コンテキストの種類 (OpenGL ES 1.x)
     */
    public static final int MCE_CONTEXT_TYPE_ES1                      = 0;

    /**
     * デバッグ用のGS(グラフィックスサブシステムの略)表示モード
     */
    public static final int MCE_SHOW_DEBUG_GS                         = (1<<30);

    /**
     * デバッグ用のすべてのGSの表示モード
     */
    public static final int MCE_SHOW_DEBUG_ALL_GS                     = (1<<31);

    /**
     * 描画キューをカメラの視線でソートします
     */
    public static final int MCE_CAMERA_SORT                           = (1<<0);

    /**
     * デプスバッファをクリアします
     */
    public static final int MCE_CLEAR_DEPTH                           = (1<<0);

    /**
     * カラーバッファをクリアします
     */
    public static final int MCE_CLEAR_COLOR                           = (1<<1);

    /**
     * カメラの視錐台の外にあるものをカリングする
     */
    public static final int MCE_FRUSTUM_CULLING                       = (1<<1);

    /**
     * FigureのGS単位でカリングを行います
     */
    public static final int MCE_FRUSTUM_CULLING_FIGURE_GS             = (1<<3);

    /**
     * IndexBufferのGS単位でカリングを行います
     */
    public static final int MCE_FRUSTUM_CULLING_INDEXBUFFER_GS        = (1<<2);

    /**
     * getPropertiesで取得するプロパティ: ビューポートの最大幅
     */
    public static final int MCE_PROPERTIES_MAX_VIEWPORT_WIDTH         = 0x1;

    /**
     * getPropertiesで取得するプロパティ: ビューポートの最大高さ
     */
    public static final int MCE_PROPERTIES_MAX_VIEWPORT_HEIGHT        = 0x2;

    /**
     * getPropertiesで取得するプロパティ: ライトの最大数
     */
    public static final int MCE_PROPERTIES_MAX_LIGHT_NUM              = 0x3;

    /**
     * getPropertiesで取得するプロパティ: テクスチャの最大サイズ
     */
    public static final int MCE_PROPERTIES_MAX_TEXTURE_SIZE           = 0x4;

    /**
     * getPropertiesで取得するプロパティ: テクスチャユニットの最大数
     */
    public static final int MCE_PROPERTIES_MAX_TEXTURE_UNITS          = 0x5;

    /**
     * getPropertiesで取得するプロパティ: パレット行列の最大数
     */
    public static final int MCE_PROPERTIES_MAX_PALETTE_MATRIX         = 0x6;

    /**
     * getPropertiesで取得するプロパティ: 頂点ユニットの最大数
     */
    public static final int MCE_PROPERTIES_MAX_VERTEX_UNITS           = 0x7;

    /**
     * getPropertiesで取得するプロパティ: 拡張テクスチャフォーマット
     */
    public static final int MCE_PROPERTIES_EXT_TEXTURE_FORMATS        = 0x9;

    /**
     * getPropertiesで取得するプロパティ: テクスチャへのレンダリング
     */
    public static final int MCE_PROPERTIES_RENDER_TEXTURE             = 0xa;

    /**
     * プロパティ値: 偽
     */
    public static final int MCE_PROPERTIES_FALSE                      = 0x0;

    /**
     * プロパティ値: 真
     */
    public static final int MCE_PROPERTIES_TRUE                       = 0x1;

    /**
     * 拡張テクスチャフォーマットをサポートしていない
     */
    public static final int MCE_EXT_TEXTURE_FORMAT_NONE               = 0x0;

    /**
     * ATITCをサポートしている
     */
    public static final int MCE_EXT_TEXTURE_FORMAT_ATITC              = 0x1;

    /**
     * PVRTCをサポートしている
     */
    public static final int MCE_EXT_TEXTURE_FORMAT_PVRTC              = 0x2;
    
    /**
     * このGraphics3Dで扱えるライトの最大数
     */
    public static final int MCE_MAX_LIGHT 							= 0x8;

    /**
     * レンダリングモード: 通常
     */
    public static final int MCE_RENDERING_MODE_NORMAL				= 0x0;
    
    /**
     * レンダリングモード: ステレオ
     */
    public static final int MCE_RENDERING_MODE_STEREO_2				= 0x1;
    
    /**
     * OpenGL ESのオブジェクトをパージするリソースのタイプの指定.
     * すべてのリソースを対象とする
     */
    public static final int MCE_RESOURCE_TYPE_ALL					= 0x0;
    
    /**
     * OpenGL ESのオブジェクトをパージするリソースのタイプの指定.
     * テクスチャを対象とする
     */
    public static final int MCE_RESOURCE_TYPE_TEXTURE				= 0x1;
    
    /**
     * OpenGL ESのオブジェクトをパージするリソースのタイプの指定.
     * バッファオブジェクトを対象とする
     */
    public static final int MCE_RESOURCE_TYPE_BUFFER_OBJECT			= 0x2;
      
    /**
     * ステレオ表示での画像の組み方の指定.
     * Side-by-Sideフォーマット
     */
    public static final int MCE_S3D_TYPE_SIDE_BY_SIDE 				= 0x0;

    /**
     * ステレオ表示での画像の組み方の指定.
     * Top-and-Bottomフォーマット
     */
    public static final int MCE_S3D_TYPE_TOP_AND_BOTTOM 			= 0x1;
 
    /*
     * stereoの設定番号
     */
    private static final int STEREOHD_ID_USE_HANDLER                = 0;
    /**
     * Ids passed to NtvGetStereoHardInfo. When the query for STEREOHD_ID_USE_HANDLER returns above
     * 0, dispose and setStereoHard route their native surface call through surface.post instead of
     * calling it on the current thread.
     */
    private static final int STEREOHD_ID_S3D_TYPE                   = 1;

    /*
     * EGL関連
     */
    private static EGLDisplay		 eglDefaultDisplay;
    /**
     * The EGL display, surface and context are static, so they are shared by every instance and by
     * the surface helpers. They are filled either by setDefaultEgl or by widgetEglStart, and
     * widgetEglFinish sets them back to null.
     */
    private static EGLSurface		 eglDefaultSurface;
    private static EGLContext		 eglDefaultContext;
	/**
	 * Obtained from EGLContext.getEGL in both setup paths; the surface helpers dereference it, so
	 * one of those setup methods has to run before them.
	 */
	private static EGL10			 mEgl;
    /**
     * Holds the only live instance. _createInstance swaps it out, and once an instance has been
     * replaced its ptr is 0.
     */
    private static Graphics3D		 g_g3d					= null;

    // Pbuffer作成用のAttribList
    private static int[]             attribList                               = { EGL10.EGL_WIDTH, 0,
                                                                                 EGL10.EGL_HEIGHT, 0,
                                                                                 EGL10.EGL_NONE };
    // eglChooseConfig用
    private static EGLConfig[]       eglDefaultConfig                         = new EGLConfig[1];
    /**
     * Receives the count from eglChooseConfig. Only eglDefaultConfig[0] is read afterwards,
     * because each request asks for at most one config.
     */
    private static int[]             num_config                               = new int[1];

    /**
     * True only between a successful widgetEglStart and widgetEglFinish. While it is set,
     * setDefaultEgl is refused and the surface helpers reuse the default surface instead of
     * creating or switching pbuffers.
     */
    private static boolean           mWidget                                  = false;

    /*
     * インスタンス関連
     */
    private int                 ptr                 = 0;
    /**
     * This is non-null only for instances made from a GLSurfaceView. Stereo hardware calls and the
     * NtvFinalize in dispose depend on it, so Bitmap and Context instances skip both.
     */
    private GLSurfaceView		surface				= null;
    /**
     * The last state pushed to the stereo hardware. setStereo* compare the native result against
     * it so that NtvSetStereoHard runs only when the state changes.
     */
    private int				    stereoState			= 0;
    /**
     * Fixed once at construction from Eruption.useDirectBuffer. It chooses between the direct
     * ByteBuffer path and the heap byte[] path in both bindRenderTarget(Bitmap) and
     * releaseRenderTarget, so the two calls always take matching paths.
     */
    private boolean             useDirectBuffer     = false;
    /**
     * Set by a successful bindRenderTarget(Bitmap) and cleared by releaseRenderTarget. It decides
     * whether the release copies pixels back into targetBitmap.
     */
    private boolean             targetBmpOn         = false;
    /**
     * targetBitmap and targetBuffer form a cache. Binding the same Bitmap again reuses the buffer,
     * while binding a different one allocates a new buffer of rowBytes times height. A failed bind
     * nulls both fields.
     */
    private Bitmap     			targetBitmap        = null;
    /**
     * Holds the non-error return of NtvBindRenderTarget_i on the heap path. releaseRenderTarget
     * hands it back to the native side as its art argument.
     */
    private int                 targetPtr           = 0;
    private ByteBuffer          targetBuffer        = null;


    /**
     * Creates the native context and sizes it to width by height before publishing the handle in
     * ptr. It is private, so instances only come from _createInstance.
     */
    private Graphics3D(int width, int height, GLSurfaceView surface)
    {
        int tmpPtr = NtvCreate();
        // The raw NtvCreate result goes through throwEx, the same check used on status codes
        // elsewhere, before it is used as a handle. ptr is assigned only after that check and the
        // size call.
        Object3D.throwEx(tmpPtr);
        NtvSetContextSize(tmpPtr, width, height);
        this.ptr = tmpPtr;
        this.surface = surface;
        // The buffer mode is captured per instance. If the global setting changes later, it only
        // takes effect on the next getInstance.
        this.useDirectBuffer = Eruption.useDirectBuffer();
    }


    /**
     * Adopts EGL objects that the host already owns and picks a config that matches the given
     * attribute list, for the pbuffers surfaceCreate makes later. It returns true only if
     * eglGetError reports EGL_SUCCESS right after eglChooseConfig; the boolean that
     * eglChooseConfig itself returns is not looked at.
     */
    public static final boolean setDefaultEgl(EGLDisplay display, EGLContext context,
                                              EGLSurface surface, int[] config)
    {
        boolean ret = false;

        // In widget mode the static EGL fields belong to widgetEglStart, so the call is refused
        // with false and nothing is overwritten.
        if (mWidget) {
            return ret;
        }

        mEgl = (EGL10) EGLContext.getEGL();

        eglDefaultDisplay = display;
        eglDefaultContext = context;
        eglDefaultSurface = surface;

        // The chosen config is written into eglDefaultConfig[0]. It is shared with surfaceCreate
        // and widgetCreateSurface.
        mEgl.eglChooseConfig(eglDefaultDisplay, config, eglDefaultConfig, 1, num_config);
        ret = (mEgl.eglGetError() == EGL10.EGL_SUCCESS);

        return ret;
    }


    /**
     * Makes an offscreen pbuffer of the given size on the default display and config, and returns
     * null if EGL reports any error.
     */
    static final EGLSurface surfaceCreate(int width, int height)
    {
        EGLSurface pbuffer = null;

        // In widget mode no new pbuffer is made. Every caller receives the same default surface.
        if (mWidget) {
            return eglDefaultSurface;
        }

        // The width and height go into slots 1 and 3 of the shared static attribList, after
        // EGL_WIDTH and EGL_HEIGHT. widgetCreateSurface writes the same two slots.
        attribList[1] = width;
        attribList[3] = height;

        pbuffer = mEgl.eglCreatePbufferSurface(eglDefaultDisplay, eglDefaultConfig[0], attribList);
        // The error is read right after creation, so a failed create returns null instead of an
        // invalid surface.
        if (mEgl.eglGetError() != EGL10.EGL_SUCCESS) {
            pbuffer = null;
        }
        return pbuffer;
    }


    /**
     * Outside widget mode, destroys a pbuffer from surfaceCreate on the default display. In widget
     * mode it does nothing, so the shared default surface stays alive until widgetEglFinish.
     */
    static final void surfaceDestroy(EGLSurface surface)
    {
        if (mWidget) {
            return;
        }
        mEgl.eglDestroySurface(eglDefaultDisplay, surface);
    }


    /**
     * Makes the given surface current for both draw and read with the shared default context. In
     * widget mode it does nothing, so the widget's pbuffer stays current.
     */
    static final void surfaceChange(EGLSurface surface)
    {
        if (mWidget) {
            return;
        }
        mEgl.eglMakeCurrent(eglDefaultDisplay, surface, surface, eglDefaultContext);
    }


    /**
     * Restores the default surface as current for draw and read, undoing surfaceChange. It does
     * nothing in widget mode.
     */
    static final void surfaceChangeDefault()
    {
        if (mWidget) {
            return;
        }
        mEgl.eglMakeCurrent(eglDefaultDisplay, eglDefaultSurface, eglDefaultSurface,
                            eglDefaultContext);
    }


    /**
     * EGLの初期化（Widget用)
     * 
     * @param config EGLConfigの属性リスト
     */
    public static final void widgetEglStart(int[] config)
    {
        // Builds its own EGL state in a fixed order: display, initialize, config, context. A
        // failure at any step throws RuntimeException.
        mEgl = (EGL10) EGLContext.getEGL();

        eglDefaultDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (eglDefaultDisplay == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("eglGetDisplay failed");
        }

        int[] version = new int[2];
        // The version array is required by eglInitialize; the major and minor numbers it receives
        // are not used afterwards.
        if (!mEgl.eglInitialize(eglDefaultDisplay, version)) {
            throw new RuntimeException("eglInitialize failed");
        }

        if (!mEgl.eglChooseConfig(eglDefaultDisplay, config, eglDefaultConfig, 1, num_config)) {
            throw new RuntimeException("eglChooseConfig failed");
        }

        // EGL_NO_CONTEXT as the share argument means the new context shares no objects with
        // another one. The null attribute list means no attributes are requested.
        eglDefaultContext = mEgl.eglCreateContext(eglDefaultDisplay, eglDefaultConfig[0],
                                                  EGL10.EGL_NO_CONTEXT, null);
        if ((eglDefaultContext == null) || (eglDefaultContext == EGL10.EGL_NO_CONTEXT)) {
            eglDefaultContext = null;
            throw new RuntimeException("eglCreateContext failed");
        }
        // mWidget is set only after every step has succeeded, so a throw earlier in the method
        // leaves the surface helpers in non-widget mode.
        mWidget = true;
    }


    /**
     * Surfaceの作成(Widget用)<br>
     * 幅と高さは2のべき乗に切り上げられます
     * 
     * @param w width
     * @param h height
     */
    public static final void widgetCreateSurface(int w, int h)
    {
        // Needs widgetEglStart to have run first, because it uses the widget's display, config and
        // context.
        if (!mWidget) {
            Object3D.throwEx(4);
        }

        attribList[1] = w;
        attribList[3] = h;

        // (w - 1) & w is zero only for a power of two, and so is also zero for w = 0. Any other
        // width is rounded up to the next power of two: for w = 100, 99 & 100 = 96 > 0, log2(100)
        // = 6 and 1 << 7 gives 128. For w = 64, 63 & 64 = 0, so 64 is kept.
        if (((w - 1) & w) > 0) {
            attribList[1] = 1 << (log2(w) + 1);
        }
        if (((h - 1) & h) > 0) {
            attribList[3] = 1 << (log2(h) + 1);
        }

        // Unbinds the context before the old surface is destroyed, so the surface is no longer
        // current at the moment it is freed.
        if ((eglDefaultSurface != null) && (eglDefaultSurface != EGL10.EGL_NO_SURFACE)) {
            mEgl.eglMakeCurrent(eglDefaultDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                                EGL10.EGL_NO_CONTEXT);
            mEgl.eglDestroySurface(eglDefaultDisplay, eglDefaultSurface);
        }
        eglDefaultSurface = mEgl.eglCreatePbufferSurface(eglDefaultDisplay, eglDefaultConfig[0],
                                                         attribList);
        if ((eglDefaultSurface == null) || (eglDefaultSurface == EGL10.EGL_NO_SURFACE)) {
            throw new RuntimeException("eglCreatePbufferSurface failed");
        }

        // The new pbuffer is made current straight away, so rendering after this call goes to it.
        if (!mEgl.eglMakeCurrent(eglDefaultDisplay, eglDefaultSurface, eglDefaultSurface,
                                 eglDefaultContext)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }


    /**
     * EGLの終了処理(Widget用)
     */
    public static final void widgetEglFinish()
    {
        // Tears down in the reverse order of setup: unbind, destroy the surface, destroy the
        // context, terminate the display. Each field is set to null once it is freed, so a second
        // call skips work that is already done.
        if (mWidget && (eglDefaultDisplay != null)) {
            if (eglDefaultSurface != null) {
                mEgl.eglMakeCurrent(eglDefaultDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                                    EGL10.EGL_NO_CONTEXT);
                mEgl.eglDestroySurface(eglDefaultDisplay, eglDefaultSurface);
                eglDefaultSurface = null;
            }
            if (eglDefaultContext != null) {
                if (!mEgl.eglDestroyContext(eglDefaultDisplay, eglDefaultContext)) {
                    throw new RuntimeException("eglDestroyContext failed");
                }
                eglDefaultContext = null;
            }
            mEgl.eglTerminate(eglDefaultDisplay);
            eglDefaultDisplay = null;
        }
        // Cleared in every case, even when widget mode was never entered or the display was
        // already null.
        mWidget = false;
    }


    /**
     * 最上位ビットの位置を求める
     */
    private static final int log2(int v)
    {
        // The shifts copy the highest set bit into every lower position. For 100, binary 1100100,
        // this gives 127, binary 1111111.
        v |= v >> 1;
        v |= v >> 2;
        v |= v >> 4;
        v |= v >> 8;
        v |= v >> 16;
        // Keeps only the highest bit: 127 & ~63 = 64. The result now has a single bit set, at the
        // position the method is looking for.
        v = v & ~(v >> 1);

        // Each mask selects the positions whose index has one binary digit set, so the tests
        // assemble the bit index one digit at a time. For 64, which is bit 6, the 0xaaaaaaaa test
        // fails, 0xcccccccc adds 2 and 0xf0f0f0f0 adds 4, so res is 6.
        int res = 0;
        if ((v & 0xaaaaaaaa) > 0) {
            res |= 1;
        }
        if ((v & 0xcccccccc) > 0) {
            res |= 2;
        }
        if ((v & 0xf0f0f0f0) > 0) {
            res |= 4;
        }
        if ((v & 0xff00ff00) > 0) {
            res |= 8;
        }
        if ((v & 0xffff0000) > 0) {
            res |= 16;
        }

        return res;
    }


    /**
     * Sizes the context to the view's current width and height, and keeps the view for stereo
     * hardware and finalization. A view that has not been laid out yet reports 0 by 0, and those
     * values are passed on as they are.
     */
    public static final Graphics3D getInstance(GLSurfaceView obj)
    {
        if (obj == null) {
            Object3D.throwEx(2);
        }
        _createInstance(obj.getWidth(), obj.getHeight(), obj);

        return g_g3d;
    }


    /**
     * Only the Bitmap's dimensions are used; the Bitmap is not kept. Drawing into it needs
     * bindRenderTarget(Bitmap) afterwards.
     */
    public static final Graphics3D getInstance(Bitmap obj)
    {
        if (obj == null) {
            Object3D.throwEx(2);
        }
        _createInstance(obj.getWidth(), obj.getHeight(), null);

        return g_g3d;
    }


    /**
     * Uses the size of the default display from the window service, with no surface attached, so
     * stereo hardware calls are skipped for this instance.
     */
    public static final Graphics3D getInstance(Context obj)
    {
        if (obj == null) {
            Object3D.throwEx(2);
        }

        WindowManager wm = (WindowManager) obj.getSystemService(Context.WINDOW_SERVICE);
        _createInstance(wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight(), null);

        return g_g3d;
    }


    /**
     * Only one instance is live at a time. The previous instance's native handle is released and
     * its ptr zeroed before the new instance replaces g_g3d, so its dispose and finalize release
     * nothing more.
     */
    private static final void _createInstance(int width, int height, GLSurfaceView surface)
    {
        int instancePtr = 0;

        // An IllegalStateException from getNtvPointer leaves instancePtr at 0, so a handle that is
        // already released is not unreferenced again.
        if (g_g3d != null) {
            try {
                instancePtr = g_g3d.getNtvPointer();
            }
            catch (IllegalStateException e) {
            }
        }
        // Only a live handle is released. Zeroing ptr makes any reference a caller still holds to
        // the old instance fail in getNtvPointer instead of reaching a freed handle.
        if (instancePtr != 0) {
            Object3D.NtvUnref(instancePtr);
            g_g3d.ptr = 0;
        }
        // Each getInstance call ends here, so every call produces a fresh native context even when
        // the size has not changed.
        g_g3d = new Graphics3D(width, height, surface);
    }


    /**
     * ポインタのデクリメント
     */
    public final void dispose()
    {
        // Guarded by ptr, so calls after the first one, including the one from finalize, do
        // nothing.
        if (ptr != 0) {
            Object3D.NtvUnref(ptr);
            if (surface != null) {
                // With a handler in use, NtvFinalize is queued through surface.post, so it runs
                // later on the view's thread and may run after this method has returned.
                int useHandler = NtvGetStereoHardInfo(STEREOHD_ID_USE_HANDLER);
                if (useHandler > 0) {
                    surface.post(new Runnable() {
                        @Override
                        public void run()
                        {
                            NtvFinalize(surface);
                        }
                    });
                }
                else {
                    NtvFinalize(surface);
                }
            }
            // Cleared last, so getNtvPointer fails from now on and _createInstance will not
            // unreference this handle again.
            ptr = 0;
        }
    }


    /**
     * ポインタのデクリメント
     */
    @Override
    protected void finalize() throws Throwable
    {
        try {
            // dispose runs inside try so that super.finalize is reached even if it throws.
            dispose();
        }
        finally {
            super.finalize();
        }
    }


    /**
     * ポインタの取得．
     */
    final int getNtvPointer()
    {
        // A handle of 0 means the instance was disposed or replaced. Every public rendering call
        // passes through here, so all of them share this check.
        if (ptr == 0) {
            Object3D.throwEx(4);
        }
        return ptr;
    }


    // stereo3d

    /**
     * ステレオ表示出力タイプを設定する。
     * @param type ステレオ表示出力タイプ[MCE_S3D_TYPE_*]
     */
    public static final void setStereo3DType(int type)
    {
        // Static and given no handle, so the output type is set on the native side without needing
        // an instance.
        Object3D.throwEx(NtvSetStereo3DType(type));
    }

    
      
    // getProperties

    /**
     * OpenGL ESの機能の取得を行う。
     * 
     * @param property MCE_PROPERTIES_*
     * @return 処理結果
     */
    public final int getProperties(int property)
    {
        // The native result is returned directly and never goes to throwEx. For a property value
        // the meaning depends on the MCE_PROPERTIES_* id given.
        return NtvGetProperties(getNtvPointer(), property);
    }
    
    

    // purgeGLobject

    /**
     * OpenGLのオブジェクトのパージ機能
     * @param resourceType MCE_RESOURCE_TYPE_*
     */
    public final void purgeGLobject(int resourceType)
    {
        // resourceType is one of MCE_RESOURCE_TYPE_*, where ALL covers both textures and buffer
        // objects.
        Object3D.throwEx(NtvPurgeGLobject(getNtvPointer(), resourceType));
    }
    

    // syncContext

    /**
     * コンテキストの同期．
     */
    public final void syncContext()
    {
        Object3D.throwEx(NtvSyncContext(getNtvPointer()));
    }

    // clear

    /**
     * 描画のクリア.
     * 
     * @param cls_mode MCE_CLEAR_DEPTH, MCE_CLEAR_COLORの組み合わせ
     * @param d_depth_or_abgr クリア色(ABGR)
     */
    public final void clear(int cls_mode, int d_depth_or_abgr)
    {
        // cls_mode is a bitwise OR of MCE_CLEAR_DEPTH and MCE_CLEAR_COLOR, so a value of 3 clears
        // both buffers.
        Object3D.throwEx(NtvClear(getNtvPointer(), cls_mode, d_depth_or_abgr));
    }
    
    
    // setViewport

    /**
     * ビューポートの設定を行う．
     * 
     * @param l_x ビューポートの左上のx座標
     * @param l_y ビューポートの左上のy座標
     * @param l_wx ビューポートの幅
     * @param l_wy ビューポートの高さ
     */
    public final void setViewport(int l_x, int l_y, int l_wx, int l_wy)
    {
        Object3D.throwEx(NtvSetViewport(getNtvPointer(), l_x, l_y, l_wx, l_wy));
    }


    // setViewport2D

    /**
     * 2D用のビューポートの設定を行う．
     * 
     * @param l_x ビューポートの左上のx座標
     * @param l_y ビューポートの左上のy座標
     * @param l_wx ビューポートの幅
     * @param l_wy ビューポートの高さ
     */
    public final void setViewport2D(int l_x, int l_y, int l_wx, int l_wy)
    {
        Object3D.throwEx(NtvSetViewport2D(getNtvPointer(), l_x, l_y, l_wx, l_wy));
    }


    // setClip

    /**
     * クリップエリアの設定を行う．
     * 
     * @param l_x クリップエリアの左上のx座標
     * @param l_y クリップエリアの左上のy座標
     * @param l_wx クリップエリアの幅
     * @param l_wy クリップエリアの高さ
     */
    public final void setClip(int l_x, int l_y, int l_wx, int l_wy)
    {
        Object3D.throwEx(NtvSetClip(getNtvPointer(), l_x, l_y, l_wx, l_wy));
    }


    // setStereoCameraParam

    /**
     * ステレオのパラメータを設定する．<br>
     * ステレオハードが有効な場合のみ
     * 
     * @param head_phone_distance 眼球間距離
     * @param focal_length 焦点距離係数
     */
    public final void setStereoCameraParam(float head_phone_distance, float focal_length)
    {
        // When stereo hardware is not enabled the call does nothing at all: the native parameter
        // is not set and no exception is possible.
        if (Eruption.isEnabledStereoHard()) {
            // Eruption.ex is a static one-slot out-parameter shared with the other setStereo*
            // methods. It is reset before each call so that a code left over from an earlier call
            // cannot be thrown here.
            Eruption.ex[0] = 0;

            // The native call returns the stereo state that results, and reports any error
            // separately through ex[0], which is checked on the next line.
            int stereoState = NtvSetStereoCameraParam(getNtvPointer(), head_phone_distance,
                                                      focal_length, surface, Eruption.ex);
            Object3D.throwEx(Eruption.ex[0]);

            // The hardware is updated only on a change. setStereoHard does nothing when surface is
            // null, so for those instances stereoState stays at 0.
            if (stereoState != this.stereoState) {
                setStereoHard(stereoState);
            }
        }
    }


    // setStereoCameraParam2

    /**
     * ステレオのパラメータを設定する．<br>
     * ステレオハードが有効な場合のみ
     * 
     * @param rotation 傾き角
     * @param center_x 焦点位置係数
     */
    public final void setStereoCameraParam2(float rotation, float center_x)
    {
        if (Eruption.isEnabledStereoHard()) {
            Eruption.ex[0] = 0;

            // Works like setStereoCameraParam, using the same shared ex slot, the same check and
            // the same update only on change.
            int stereoState = NtvSetStereoCameraParam2(getNtvPointer(), rotation, center_x,
                                                       surface, Eruption.ex);
            Object3D.throwEx(Eruption.ex[0]);

            if (stereoState != this.stereoState) {
                setStereoHard(stereoState);
            }
        }
    }


    // setStereoReduceFactor

    /**
     * ステレオの係数を変更する．<br>
     * ステレオハードが有効な場合のみ
     * 
     * @param factor 係数
     */
    public final void setStereoReduceFactor(float factor)
    {
        if (Eruption.isEnabledStereoHard()) {
            Eruption.ex[0] = 0;

            // Works like setStereoCameraParam. The state that results is compared with stereoState
            // before the hardware is touched.
            int stereoState = NtvSetStereoReduceFactor(getNtvPointer(), factor, surface, Eruption.ex);
            Object3D.throwEx(Eruption.ex[0]);

            if (stereoState != this.stereoState) {
                setStereoHard(stereoState);
            }
        }
    }


    // getStereoReduceFactor

    /**
     * ステレオの係数を取得する．
     * 
     * @return 係数値
     */
    public final float getStereoReduceFactor()
    {
        // The native value is returned with no status check. getStereoReduceFactorFromInstrument
        // reads the device-side value instead.
        return NtvGetStereoReduceFactor(getNtvPointer());
    }


    // getStereoReduceFactorFromInstrument

    /**
     * 機器側のステレオの係数を取得する．
     * 
     * @return 係数値
     */
    public final float getStereoReduceFactorFromInstrument()
    {
        return NtvGetStereoReduceFactorFromInstrument(getNtvPointer());
    }


    // getRenderingMode

    /**
     * レンダリングモードを取得する．
     * 
     * @return MCE_RENDERING_MODE_*
     */
    public final int getRenderingMode()
    {
        // The result is compared with MCE_RENDERING_MODE_NORMAL or MCE_RENDERING_MODE_STEREO_2.
        return NtvGetRenderingMode(getNtvPointer());
    }


    // setCamera

    /**
     * カメラをワールド座標に設定する．
     * 
     * @param cam カメラ
     * @param world_trans カメラのワールド位置
     */
    public final void setCamera(Camera cam, Transform world_trans)
    {
        // A null camera becomes handle 0 and is passed on. What 0 means is decided by the native
        // side, and the same applies to every null-to-0 mapping below.
        int _cam;

        if (cam == null) {
            _cam = 0;
        }
        else {
            _cam = cam.getNtvPointer();
        }
        Object3D.throwEx(NtvSetCamera(getNtvPointer(), _cam, world_trans));
    }


    // setCamera_at

    /**
     * カメラを視点・注視点・上方向で設定する．
     * 
     * @param cam カメラ
     * @param eye 視点の位置
     * @param center 注視点の位置
     * @param up 上方向を表すベクトル
     */
    public final void setCamera(Camera cam, Vector3D eye, Vector3D center, Vector3D up)
    {
        int _cam;

        if (cam == null) {
            _cam = 0;
        }
        else {
            _cam = cam.getNtvPointer();
        }
        // The three Vector3D objects are passed as they are to the native look-at setup.
        Object3D.throwEx(NtvSetCamera_at(getNtvPointer(), _cam, eye, center, up));
    }


    // getProjectedPoint

    /**
     * 設定されているカメラの視点から，指定した点のスクリーン座標系での位置を求める．
     * 
     * @param point ワールド座標系での位置
     * @param screen_point スクリーン座標系での位置
     */
    public final void getProjectedPoint(Vector3D point, Vector3D screen_point)
    {
        // screen_point receives the result; point is the input in world coordinates.
        Object3D.throwEx(NtvGetProjectedPoint(getNtvPointer(), point, screen_point));
    }


    // getProjectedPointRev

    /**
     * 指定したカメラについて、スクリーン座標系の点から位置を逆算する.
     * 
     * @param camera カメラ
     * @param point 入力の位置
     * @param screen_point 結果の位置
     */
    public final void getProjectedPointRev(Camera camera, Vector3D point, Vector3D screen_point)
    {
        int _cam;

        if (camera == null) {
            _cam = 0;
        }
        else {
            _cam = camera.getNtvPointer();
        }
        // The camera is given explicitly, unlike getProjectedPoint, which uses the camera already
        // set.
        Object3D.throwEx(NtvGetProjectedPointRev(getNtvPointer(), _cam, point, screen_point));
    }


    // setLight

    /**
     * ix番にライトを設定する．
     * 
     * @param ix ライトを設定する番号
     * @param lit ライト
     * @param world_trans ライトのワールド位置
     */
    public final void setLight(int ix, Light lit, Transform world_trans)
    {
        int light;

        if (lit == null) {
            light = 0;
        }
        else {
            light = lit.getNtvPointer();
        }
        // ix selects the light slot. MCE_MAX_LIGHT, 8, is the count this class declares, and
        // getLightNum reports the count from the native side.
        Object3D.throwEx(NtvSetLight(getNtvPointer(), ix, light, world_trans));
    }


    // getLightNum

    /**
     * ライトの数を取得する．
     * 
     * @return ライトの数
     */
    public final int getLightNum()
    {
		return NtvGetLightNum(getNtvPointer());
	}
    

    // setProjectorTransform

    /**
     * index番のプロジェクターの変換を設定する.
     * 
     * @param index プロジェクターの番号
     * @param world_trans ワールド変換
     */
    public final void setProjectorTransform(int index, Transform world_trans)
    {
        // index selects which projector gets the world transform.
        Object3D.throwEx(NtvSetProjectorTransform(getNtvPointer(), index, world_trans));
    }


    // bindRenderTarget

    /**
     * テクスチャをレンダリングターゲットに設定します．
     * 
     * @param tx テクスチャ
     */
    public final void bindRenderTarget(Texture tx)
    {
        int _tx;

        // Binding a Texture does not touch the Bitmap fields, so targetBmpOn stays as it was.
        if (tx == null) {
            _tx = 0;
        }
        else {
            _tx = tx.getNtvPointer();
        }
        Object3D.throwEx(NtvBindRenderTarget(getNtvPointer(), _tx));
    }
    
    /**
     * Bitmapをレンダリングターゲットに設定します．<br>
     * 描画内容はreleaseRenderTargetでBitmapへコピーされます．
     * 
     * @param bmp ターゲットのBitmap
     */
    public final void bindRenderTarget(Bitmap bmp)
    {
        int imgType;
        int _t = 0;
        // Turns the Bitmap's config into the native image format code. Any config not listed maps
        // to 0.
        Bitmap.Config imgConf = bmp.getConfig();
        if (imgConf == Bitmap.Config.ALPHA_8) {
        	imgType = 7;
        }
        else if (imgConf == Bitmap.Config.ARGB_4444) {
        	imgType = 5;
        }
        else if (imgConf == Bitmap.Config.ARGB_8888) {
        	imgType = 2;
        }
        else if (imgConf == Bitmap.Config.RGB_565) {
        	imgType = 3;
        }
        else {
        	imgType = 0;
        }

        // Both paths size the buffer as rowBytes times height. For example, with rowBytes 1024 and
        // height 128 it holds 131072 bytes, which is the length copyPixelsFromBuffer reads back.
        if(useDirectBuffer) {
            if (targetBitmap != bmp) {
                // A direct buffer is allocated so the native side can write into it through the
                // ByteBuffer object, with no byte[] copy.
                targetBuffer = ByteBuffer.allocateDirect(bmp.getRowBytes() * bmp.getHeight());
                targetBitmap = bmp;
            }
            //dbを使用する
            _t = NtvBindRenderTarget_i_db(getNtvPointer(), imgType, bmp.getWidth(), bmp.getHeight(), targetBuffer);
            // A nonzero status throws away the cached Bitmap and buffer, so the next bind
            // allocates again. throwEx then receives that status.
            if (_t != 0) {
                targetBuffer = null;
                targetBitmap = null;
            }
            Object3D.throwEx(_t);
        } else {
            if (targetBitmap != bmp) {
                // A heap buffer is used so that array() can expose its backing byte[] for the
                // native call.
                targetBuffer = ByteBuffer.allocate(bmp.getRowBytes() * bmp.getHeight());
                targetBitmap = bmp;
            }
            byte[] imgArray = targetBuffer.array();
            // The return value is one of two things: values below Object3D.ERP_EXS_LENGTH are
            // error codes, which clear the cache and are thrown, and anything else is stored as
            // targetPtr.
            _t = NtvBindRenderTarget_i(getNtvPointer(), imgType, bmp.getWidth(), bmp.getHeight(), imgArray);
                
            // エラーコード以外の戻り値はネイティブ側のポインタ
            if (_t < Object3D.ERP_EXS_LENGTH) {
                targetBuffer = null;
                targetBitmap = null;
                Object3D.throwEx(_t);
            }
            targetPtr = _t;
        }

        // Reached only after a successful bind. It tells releaseRenderTarget to copy the pixels
        // into targetBitmap.
        targetBmpOn = true;
    }
    
    /**
     * レンダリングのターゲットを解除します．<br>
     * Bitmapがターゲットの場合は描画内容をBitmapへコピーします．
     */
    public final void releaseRenderTarget()
    {
        int ex;
        // The direct path always makes the native release call, whether or not a Bitmap is bound.
        // The pixels are copied only when a Bitmap was bound and the status is 0.
        if(useDirectBuffer) {
            ex = NtvReleaseRenderTarget_db(getNtvPointer());
            if (targetBmpOn) {
                if (ex == 0) {
                    // rewind sets the position back to 0 so that copyPixelsFromBuffer reads from
                    // the first byte.
                    targetBuffer.rewind();
                    targetBitmap.copyPixelsFromBuffer(targetBuffer);
                }
                targetBmpOn = false;
            }
        } else {
            // On the heap path the release call gets the same byte[] and the targetPtr from the
            // bind, so the native side can fill the buffer before it is copied.
            if (targetBmpOn) {
                byte[] imgArray = targetBuffer.array();
                ex = NtvReleaseRenderTarget(getNtvPointer(), imgArray, targetPtr);
                if (ex == 0) {
                    targetBuffer.rewind();
                    targetBitmap.copyPixelsFromBuffer(targetBuffer);
                }
                // Cleared whatever the status, so a failed release still ends the Bitmap binding.
                // The cached buffer is kept for a later bind of the same Bitmap.
                targetBmpOn = false;
            }else {
                // With no Bitmap bound, the release is still made, with a null array and 0 in
                // place of targetPtr.
                ex = NtvReleaseRenderTarget(getNtvPointer(), null, 0);
            }
        }
        // The status is checked after the copy attempt, so a failure is raised only once the
        // binding state has been reset.
        Object3D.throwEx(ex);
    }


    // drawRect

    /**
     * 指定された色か、または指定されたアピアランスで矩形領域の描画を行う.
     * 
     * @param l_x 矩形の左上のx座標
     * @param t_y 矩形の左上のy座標
     * @param l_wx 矩形の幅
     * @param l_wy 矩形の高さ
     * @param rot 回転
     * @param col 色(ABGR)
     * @param appmb アピアランス
     * @param reg_array リージョン配列
     */
    public final void drawRect(short l_x, short t_y, short l_wx, short l_wy, float rot, int col,
                               Appearance appmb, RegionF[] reg_array)
    {
        int _mb;

        if (appmb == null) {
            _mb = 0;
        }
        else {
            _mb = appmb.getNtvPointer();
        }
        // The reg_array elements are passed as an Object[]. A null Appearance becomes handle 0,
        // which leaves col to describe the rectangle.
        Object3D.throwEx(NtvDrawRect(getNtvPointer(), l_x, t_y, l_wx, l_wy, rot, col, _mb, reg_array));
    }


    // drawVertexBuffer

    /**
     * VertexBufferとIndexBufferで描画
     * 
     * @param vb VertexBuffer
     * @param ib IndexBuffer
     * @param world_trans ワールド変換行列
     */
    public final void drawVertexBuffer(VertexBuffer vb, IndexBuffer ib, Transform world_trans)
    {
        int _vb;
        int _ib;

        // Each buffer is mapped to a handle on its own, so either one may be null independently.
        if (vb == null) {
            _vb = 0;
        }
        else {
            _vb = vb.getNtvPointer();
        }
        if (ib == null) {
            _ib = 0;
        }
        else {
            _ib = ib.getNtvPointer();
        }
        Object3D.throwEx(NtvDrawVertexBuffer(getNtvPointer(), _vb, _ib, world_trans));
    }


    // addDrawQueueVertexBuffer

    /**
     * VertexBufferとIndexBufferを描画キューに追加
     * 
     * @param vb VertexBuffer
     * @param ib IndexBuffer
     * @param world_trans ワールド変換行列
     */
    public final void addDrawQueueVertexBuffer(VertexBuffer vb, IndexBuffer ib,
                                               Transform world_trans)
    {
        int _vb;
        int _ib;

        if (vb == null) {
            _vb = 0;
        }
        else {
            _vb = vb.getNtvPointer();
        }
        if (ib == null) {
            _ib = 0;
        }
        else {
            _ib = ib.getNtvPointer();
        }
        // Queued calls only record the draw. Nothing is drawn until flushDrawQueue.
        Object3D.throwEx(NtvAddDrawQueueVertexBuffer(getNtvPointer(), _vb, _ib, world_trans));
    }


    // drawFigure

    /**
     * Figureを描画する.
     * 
     * @param fig 描画するFigure
     * @param world_trans Figureのワールド変換行列
     * @param prior 描画パラメータ
     */
    public final void drawFigure(Figure fig, Transform world_trans, int prior)
    {
        int _fig;

        if (fig == null) {
            _fig = 0;
        }
        else {
            _fig = fig.getNtvPointer();
        }
        // prior is passed unchanged to the native draw call.
        Object3D.throwEx(NtvDrawFigure(getNtvPointer(), _fig, world_trans, prior));
    }


    // addDrawQueueFigure

    /**
     * Figureを描画キューに追加
     * 
     * @param fig 描画するFigure
     * @param world_trans Figureのワールド変換行列
     */
    public final void addDrawQueueFigure(Figure fig, Transform world_trans)
    {
        int _fig;

        if (fig == null) {
            _fig = 0;
        }
        else {
            _fig = fig.getNtvPointer();
        }
        Object3D.throwEx(NtvAddDrawQueueFigure(getNtvPointer(), _fig, world_trans));
    }
    

    // drawEffectSource

    /**
     * Effect sourceを描画する.
     * 
     * @param imitater 描画するEffect source
     * @param world_trans Effect sourceのワールド変換行列
     */
    public final void drawEffectSource(EffectSource imitater, Transform world_trans)
    {
        int _ims;

        if (imitater == null) {
            _ims = 0;
        }
        else {
            _ims = imitater.getNtvPointer();
        }
        Object3D.throwEx(NtvDrawEffectSource(getNtvPointer(), _ims, world_trans));
    }


    // addDrawQueueEffectSource

    /**
     * Effect sourceを描画キューに追加
     * 
     * @param imitater 描画するEffect source
     * @param world_trans Effect sourceのワールド変換行列
     */
    public final void addDrawQueueEffectSource(EffectSource imitater, Transform world_trans)
    {
        int _ims;

        if (imitater == null) {
            _ims = 0;
        }
        else {
            _ims = imitater.getNtvPointer();
        }
        Object3D.throwEx(NtvAddDrawQueueEffectSource(getNtvPointer(), _ims, world_trans));
    }


    // flushDrawQueue

    /**
     * 描画キューの施行
     * 
     * @param mode MCE_CAMERA_SORT
     */
    public final void flushDrawQueue(int mode)
    {
        // mode is MCE_CAMERA_SORT to sort the queue along the camera's view before drawing, or 0
        // for no sorting.
        Object3D.throwEx(NtvFlushDrawQueue(getNtvPointer(), mode));
    }


    // flush

    /**
     * 描画命令などのFlush
     */
    public final void flush()
    {
        Object3D.throwEx(NtvFlush(getNtvPointer()));
    }


    // finish

    /**
     * 描画命令などのFinish
     */
    public final void finish()
    {
        Object3D.throwEx(NtvFinish(getNtvPointer()));
    }


    // reset

    /**
     * 描画キューのリセット
     */
    public final void resetDrawQueue()
    {
        // The native call returns nothing, so unlike resetDrawQueueSize there is no status for
        // throwEx.
        NtvResetDrawQueue(getNtvPointer());
    }
    

    // reset

    /**
     * 描画キューのサイズのリセット
     */
    public final void resetDrawQueueSize()
    {
        Object3D.throwEx(NtvResetDrawQueueSize(getNtvPointer()));
    }


    // setAttribute

    /**
     * 属性の変更
     * 
     * @param val 属性
     */
    public final void setAttribute(int val)
    {
        // val is given as it is, with no status check. getAttribute reads back the value from the
        // native side.
        NtvSetAttribute(getNtvPointer(), val);
    }


    // getAttribute

    /**
     * 属性の取得
     */
    public final int getAttribute()
    {
        return NtvGetAttribute(getNtvPointer());
    }


    // stereoHard

    /**
     * ステレオハードの状態を設定する
     */
    private final void setStereoHard(int state)
    {
        // Instances without a surface skip the hardware call, and stereoState is not updated for
        // them.
        if (surface != null) {
            int useHandler = NtvGetStereoHardInfo(STEREOHD_ID_USE_HANDLER);
            // With a handler in use, the hardware call is queued on the view's thread. state is
            // captured by the Runnable, which runs later.
            if (useHandler > 0) {
                surface.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        NtvSetStereoHard(surface, state);
                    }
                });
            }
            else {
                NtvSetStereoHard(surface, state);
            }
            // Updated at once, before a posted call has actually run, so the next comparison
            // already sees the new state.
            this.stereoState = state;
        }
    }


    /**
     * purgeGLobject(GL11引数は使用しない)
     */
    public final void purgeGLobject(GL11 context, int resourceType)
    {
        // Each GL11 overload that follows ignores context and calls the overload without it, so
        // the handle check and status handling are the same.
        purgeGLobject(resourceType);
    }


    /**
     * syncContext(GL11引数は使用しない)
     */
    public final void syncContext(GL11 context)
    {
        syncContext();
    }


    // clear

    /**
     * 描画のクリア(GL11引数は使用しない)
     * 
     * @param cls_mode MCE_CLEAR_DEPTH, MCE_CLEAR_COLORの組み合わせ
     * @param d_depth_or_abgr クリア色(ABGR)
     */
    public final void clear(GL11 context, int cls_mode, int d_depth_or_abgr)
    {
        clear(cls_mode, d_depth_or_abgr);
    }


    // setViewport

    /**
     * ビューポートの設定を行う(GL11引数は使用しない)
     * 
     * @param l_x ビューポートの左上のx座標
     * @param l_y ビューポートの左上のy座標
     * @param l_wx ビューポートの幅
     * @param l_wy ビューポートの高さ
     */
    public final void setViewport(GL11 context, int l_x, int l_y, int l_wx, int l_wy)
    {
        setViewport(l_x, l_y, l_wx, l_wy);
    }


    // setClip

    /**
     * クリップエリアの設定を行う(GL11引数は使用しない)
     * 
     * @param l_x クリップエリアの左上のx座標
     * @param l_y クリップエリアの左上のy座標
     * @param l_wx クリップエリアの幅
     * @param l_wy クリップエリアの高さ
     */
    public final void setClip(GL11 context, int l_x, int l_y, int l_wx, int l_wy)
    {
        setClip(l_x, l_y, l_wx, l_wy);
    }


    // setLight

    /**
     * ix番にライトを設定する(GL11引数は使用しない)
     * 
     * @param ix ライトを設定する番号
     * @param lit ライト
     * @param world_trans ライトのワールド位置
     */
    public final void setLight(GL11 context, int ix, Light lit, Transform world_trans)
    {
        setLight(ix, lit, world_trans);
    }


    // bindRenderTarget

    /**
     * テクスチャをレンダリングターゲットに設定します(GL11引数は使用しない)
     * 
     * @param tx テクスチャ
     */
    public final void bindRenderTarget(GL11 context, Texture tx)
    {
        bindRenderTarget(tx);
    }
    
    /**
     * Bitmapをレンダリングターゲットに設定します(GL11引数は使用しない)
     * 
     * @param bmp ターゲットのBitmap
     */
    public final void bindRenderTarget(GL11 context, Bitmap bmp)
    {
    	bindRenderTarget(bmp);
    }


    /**
     * レンダリングのターゲットを解除します(GL11引数は使用しない)
     */
    public final void releaseRenderTarget(GL11 context)
    {
        releaseRenderTarget();
    }


    // drawRect

    /**
     * 矩形領域の描画を行う(GL11引数は使用しない)
     * 
     * @param l_x 矩形の左上のx座標
     * @param t_y 矩形の左上のy座標
     * @param l_wx 矩形の幅
     * @param l_wy 矩形の高さ
     * @param rot 回転
     * @param col 色(ABGR)
     * @param appmb アピアランス
     * @param reg_array リージョン配列
     */
    public final void drawRect(GL11 context, short l_x, short t_y, short l_wx, short l_wy,
                               float rot, int col, Appearance appmb, RegionF[] reg_array)
    {
        drawRect(l_x, t_y, l_wx, l_wy, rot, col, appmb, reg_array);
    }


    // drawVertexBuffer

    /**
     * VertexBufferとIndexBufferで描画(GL11引数は使用しない)
     * 
     * @param vb VertexBuffer
     * @param ib IndexBuffer
     * @param world_trans ワールド変換行列
     */
    public final void drawVertexBuffer(GL11 context, VertexBuffer vb, IndexBuffer ib,
                                       Transform world_trans)
    {
        drawVertexBuffer(vb, ib, world_trans);
    }


    // addDrawQueueVertexBuffer

    /**
     * VertexBufferとIndexBufferを描画キューに追加(GL11引数は使用しない)
     * 
     * @param vb VertexBuffer
     * @param ib IndexBuffer
     * @param world_trans ワールド変換行列
     */
    public final void addDrawQueueVertexBuffer(GL11 context, VertexBuffer vb, IndexBuffer ib,
                                               Transform world_trans)
    {
        addDrawQueueVertexBuffer(vb, ib, world_trans);
    }


    // drawFigure

    /**
     * Figureを描画する(GL11引数は使用しない)
     * 
     * @param fig 描画するFigure
     * @param world_trans Figureのワールド変換行列
     * @param prior 描画パラメータ
     */
    public final void drawFigure(GL11 context, Figure fig, Transform world_trans, int prior)
    {
        drawFigure(fig, world_trans, prior);
    }


    // addDrawQueueFigure

    /**
     * Figureを描画キューに追加(GL11引数は使用しない)
     * 
     * @param fig 描画するFigure
     * @param world_trans Figureのワールド変換行列
     */
    public final void addDrawQueueFigure(GL11 context, Figure fig, Transform world_trans)
    {
        addDrawQueueFigure(fig, world_trans);
    }


    // drawEffectSource

    /**
     * Effect sourceを描画する(GL11引数は使用しない)
     * 
     * @param imitater 描画するEffect source
     * @param world_trans Effect sourceのワールド変換行列
     */
    public final void drawEffectSource(GL11 context, EffectSource imitater, Transform world_trans)
    {
        drawEffectSource(imitater, world_trans);
    }


    // addDrawQueueEffectSource

    /**
     * Effect sourceを描画キューに追加(GL11引数は使用しない)
     * 
     * @param imitater 描画するEffect source
     * @param world_trans Effect sourceのワールド変換行列
     */
    public final void addDrawQueueEffectSource(GL11 context, EffectSource imitater,
                                               Transform world_trans)
    {
        addDrawQueueEffectSource(imitater, world_trans);
    }


    // flushDrawQueue

    /**
     * 描画キューの施行(GL11引数は使用しない)
     * 
     * @param mode MCE_CAMERA_SORT
     */
    public final void flushDrawQueue(GL11 context, int mode)
    {
        flushDrawQueue(mode);
    }


    // flush

    /**
     * 描画命令などのFlush(GL11引数は使用しない)
     */
    public final void flush(GL11 context)
    {
        flush();
    }


    // finish

    /**
     * 描画命令などのFinish(GL11引数は使用しない)
     */
    public final void finish(GL11 context)
    {
        finish();
    }


    // setAttribute

    /**
     * 属性の変更(GL11引数は使用しない)
     * 
     * @param val 属性
     */
    public final void setAttribute(GL11 context, int val)
    {
        setAttribute(val);
    }



    /**
     * Returns a handle, or a value that throwEx rejects. All the int ptr parameters below take
     * this handle.
     */
    private static native int NtvCreate();


    /**
     * Takes the GLSurfaceView as a plain Object and does not need the handle, so it can still run
     * from a post after ptr has been cleared.
     */
    private static native void NtvFinalize(Object surface);


    private static native int NtvSetStereo3DType(int type);
    

    private static native int NtvGetProperties(int ptr, int property);


    private static native int NtvPurgeGLobject(int ptr, int resourceType);


    private static native int NtvSyncContext(int ptr);


    private static native int NtvClear(int ptr, int cls_mode, int d_depth_or_abgr);


    private static native int NtvSetViewport(int ptr, int l_x, int l_y, int l_wx, int l_wy);


    private static native int NtvSetViewport2D(int ptr, int l_x, int l_y, int l_wx, int l_wy);


    private static native int NtvSetClip(int ptr, int l_x, int l_y, int l_wx, int l_wy);


    private static native int NtvSetStereoCameraParam(int ptr, float head_phone_distance,
                                                      float focal_length, Object surface,
                                                      int[] ex);


    private static native int NtvSetStereoCameraParam2(int ptr, float rotation, float center_x,
                                                       Object surface, int[] ex);


    private static native int NtvSetStereoReduceFactor(int ptr, float factor, Object surface,
                                                       int[] ex);


    private static native void NtvSetStereoReduceFactorHard(int h);


    private static native void NtvSetStereoHard(Object surface, int state);


    private static native float NtvGetStereoReduceFactor(int ptr);


    private static native float NtvGetStereoReduceFactorFromInstrument(int ptr);


    private static native int NtvGetStereoHardInfo(int id);


    private static native int NtvGetRenderingMode(int ptr);


    private static native int NtvSetCamera(int ptr, int camera, Object world_trans);


    private static native int NtvSetCamera_at(int ptr, int camera, Object eye, Object center,
                                              Object up);


    private static native int NtvGetProjectedPoint(int ptr, Object point, Object screen_point);


    private static native int NtvGetProjectedPointRev(int ptr, int camera, Object point,
                                                      Object screen_point);


    private static native int NtvSetLight(int ptr, int ix, int light, Object world_trans);


    private static native int NtvGetLightNum(int ptr);


    private static native int NtvSetProjectorTransform(int ptr, int index, Object world_trans);


    private static native int NtvBindRenderTarget(int ptr, int tex_ptr);


    /**
     * Returns either an error code below Object3D.ERP_EXS_LENGTH or a value kept as targetPtr.
     */
    private static native int NtvBindRenderTarget_i(int ptr, int imgType, int width, int height, byte[] imgArray);


    private static native int NtvBindRenderTarget_i_db(int ptr, int imgType, int width, int height, Object imgObj);


    /**
     * art receives targetPtr from the matching bind, or 0 when no Bitmap is bound.
     */
    private static native int NtvReleaseRenderTarget(int ptr, byte[] imgArray, int art);


    private static native int NtvReleaseRenderTarget_db(int ptr);


    private static native int NtvDrawRect(int ptr, short l_x, short t_y, short l_wx, short l_wy,
                                          float rot, int col, int appmb, Object[] reg_array);


    private static native int NtvDrawVertexBuffer(int ptr, int vb, int ib, Object world_trans);


    private static native int NtvAddDrawQueueVertexBuffer(int ptr, int vb, int ib, Object world_trans);


    private static native int NtvDrawFigure(int ptr, int fig, Object world_trans, int prior);


    private static native int NtvAddDrawQueueFigure(int ptr, int fig, Object world_trans);


    private static native int NtvDrawEffectSource(int ptr, int imitater, Object world_trans);


    private static native int NtvAddDrawQueueEffectSource(int ptr, int imitater, Object world_trans);


    private static native int NtvFlushDrawQueue(int ptr, int mode);


    private static native int NtvFlush(int ptr);


    private static native int NtvFinish(int ptr);


    private static native void NtvResetDrawQueue(int ptr);


    private static native int NtvResetDrawQueueSize(int ptr);


    private static native void NtvSetAttribute(int ptr, int val);


    private static native int NtvGetAttribute(int ptr);
    
    /**
     * Called once, from the constructor, before the handle is published.
     */
    private static native void NtvSetContextSize(int ptr, int width, int height);	
}
