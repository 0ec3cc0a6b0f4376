/*
 * Wraps a natively held texture behind int handles, forwarding each query and image operation to a
 * static native method together with the texture's native pointer and passing any returned status
 * code to throwEx. A texture is either built around an existing native pointer or created natively
 * from a gID, pixel format, size and mipmap flag. Both paths also obtain a second native handle,
 * ptr_info, that the image-buffer calls use and dispose frees. Bitmap uploads copy pixels into a
 * cached ByteBuffer, which is direct or heap-backed according to Eruption.useDirectBuffer() as
 * read when the texture is constructed.
 */
package com.norvovel.eruption.android;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL11;

public final class Texture extends Object3D
{
    /**
     * Pixel format codes 0 to 29 passed as pixelFormat or format to the native calls; setImage
     * with a Bitmap checks the Bitmap config against these values.
     */
    public static final int MCE_PIXEL_FORMAT_UNDEF                  = 0;
    public static final int MCE_PIXEL_FORMAT_RGB                    = 1;
    public static final int MCE_PIXEL_FORMAT_RGBA                   = 2;
    public static final int MCE_PIXEL_FORMAT_RGB565                 = 3;
    public static final int MCE_PIXEL_FORMAT_RGBA5551               = 4;
    public static final int MCE_PIXEL_FORMAT_RGBA4444               = 5;
    public static final int MCE_PIXEL_FORMAT_IDX8_RGB               = 6;
    public static final int MCE_PIXEL_FORMAT_IDX8_RGBA              = 7;
    public static final int MCE_PIXEL_FORMAT_IDX8_RGB565            = 8;
    public static final int MCE_PIXEL_FORMAT_IDX8_RGBA5551          = 9;
    public static final int MCE_PIXEL_FORMAT_IDX8_RGBA4444          = 10;
    public static final int MCE_PIXEL_FORMAT_IDX4_RGB               = 11;
    public static final int MCE_PIXEL_FORMAT_IDX4_RGBA              = 12;
    public static final int MCE_PIXEL_FORMAT_IDX4_RGB565            = 13;
    public static final int MCE_PIXEL_FORMAT_IDX4_RGBA5551          = 14;
    public static final int MCE_PIXEL_FORMAT_IDX4_RGBA4444          = 15;
    public static final int MCE_PIXEL_FORMAT_L                      = 16;
    public static final int MCE_PIXEL_FORMAT_A                      = 17;
    public static final int MCE_PIXEL_FORMAT_LA                     = 18;
    public static final int MCE_PIXEL_FORMAT_RESERVE0               = 19;
    public static final int MCE_PIXEL_FORMAT_DPY                    = 20;
    public static final int MCE_PIXEL_FORMAT_ATITC_RGB              = 21;
    public static final int MCE_PIXEL_FORMAT_ATITC_RGBA             = 22;
    public static final int MCE_PIXEL_FORMAT_DEPTH                  = 23;
    public static final int MCE_PIXEL_FORMAT_STENCIL                = 24;
    public static final int MCE_PIXEL_FORMAT_PVRTC_RGBA_4BPP        = 25;
    public static final int MCE_PIXEL_FORMAT_PVRTC_RGBA_2BPP        = 26;
    public static final int MCE_PIXEL_FORMAT_PVRTC_RGB_4BPP         = 27;
    public static final int MCE_PIXEL_FORMAT_PVRTC_RGB_2BPP         = 28;
    public static final int MCE_PIXEL_FORMAT_NORMALIZE_CUBE         = 29;

    /**
     * Copied from Eruption.useDirectBuffer() in the constructor, so changing the global setting
     * later does not affect this texture.
     */
    private boolean useDirectBuffer = false;
    /**
     * Last Bitmap copied by setImage, compared by identity to decide whether texBuffer can be
     * reused.
     */
    private Bitmap texBitmap = null;
    private ByteBuffer texBuffer = null;

    /**
     * Native handle filled in by NtvInitInfo or NtvCreate, passed to getImageBuffer and
     * updateImageBuffer, and released in dispose.
     */
    private int ptr_info = 0;


    /**
     * Wraps an existing native texture pointer, allocating only the info handle; its status from
     * NtvInitInfo goes to throwEx before the pointer is stored.
     */
    Texture (final int ptr)
    {
        int[] info = new int[1];
        int ex = NtvInitInfo (info);
        throwEx (ex);

        ptr_info = info[0];
        setNtvPointer (ptr);
        useDirectBuffer = Eruption.useDirectBuffer();
    }

    /**
     * Delegates to the five-argument constructor with the same texture parameters.
     */
    public Texture(
        BufferPool bp, int gID, int pixelFormat, int width, int height,
        boolean mipmap) {
        this (gID, pixelFormat, width, height, mipmap);
    }

    public Texture (
        int gID, int pixelFormat, int width, int height, boolean mipmap)
    {
        int[] info = new int[1];
        // The returned int is handed to throwEx and then kept as the native pointer, so one value
        // carries both the handle and the creation status.
        final int ptr = NtvCreate (
          gID, pixelFormat, width, height, mipmap, info);
        throwEx (ptr);

        ptr_info = info[0];

        setNtvPointerNoRef (ptr);
        useDirectBuffer = Eruption.useDirectBuffer();
    }

    /**
     * Tears down only when a nonzero native pointer is available, calling super.dispose before
     * releasing ptr_info and zeroing it.
     */
    @Override
    public final void dispose()
    {
        int ptr;
        try
        {
            ptr = getNtvPointer();
        }
        catch (java.lang.IllegalStateException ie)
        {
            // An IllegalStateException from getNtvPointer is treated like a zero pointer, so
            // dispose skips all teardown instead of propagating it.
            ptr = 0;
        }
        if (ptr != 0)
        {
            super.dispose();
            NtvFinalize (ptr_info);
            ptr_info = 0;
        }
    }

    public final int getPixelFormat()
    {
        return NtvGetPixelFormat (getNtvPointer());
    }

    public final TextureTable getTextureTable()
    {
        // The native call yields an int handle that getLocalRef maps back to its Java object.
        return (TextureTable) getLocalRef (NtvGetTextureTable (getNtvPointer()));
    }

    public final int getGid()
    {
        return NtvGetGid (getNtvPointer());
    }

    public final void createGLobject (Graphics3D g3d)
    {
        int ptr = 0;
        // A null Graphics3D is sent to native code as pointer 0.
        if (g3d != null)
        {
            ptr = g3d.getNtvPointer();
        }
        final int ex = NtvCreateGLobject (getNtvPointer(), ptr);
        throwEx (ex);
    }

    public final void purgeGLobject (Graphics3D g3d)
    {
        NtvPurgeGLobject (getNtvPointer());
    }

    public final int getLevelNum()
    {
        return NtvGetLevelNum (getNtvPointer());
    }

    public final void getLevelSize (int level, RegionI reg)
    {
        // Native code writes the size of the given mip level into reg; the status goes to throwEx.
        int ex = NtvGetLevelSize (getNtvPointer(), level, reg);
        throwEx (ex);
    }

    public final int getPaletteSize()
    {
        return NtvGetPaletteSize (getNtvPointer());
    }

    public final int getImageSize (int level)
    {
        // Eruption.ex is a shared one-slot status array; it is cleared first so throwEx sees only
        // this call's status, not one left by an earlier call.
        Eruption.ex[0] = 0;
        final int ret = NtvGetImageSize (
          getNtvPointer(), level, Eruption.ex);
        throwEx (Eruption.ex[0]);
        return ret;
    }

    public final int getImageSize (int width, int height)
    {
        // Same status handling as the level variant, but the size is computed from an explicit
        // width and height.
        Eruption.ex[0] = 0;
        final int ret = NtvGetImageSize_wh (
          getNtvPointer(), width, height, Eruption.ex);
        throwEx (Eruption.ex[0]);
        return ret;
    }

    /**
     * Both check methods report only through throwEx and return nothing.
     */
    public final void checkPaletteSize (int size)
    {
        final int ex = NtvCheckPaletteSize (getNtvPointer(), size);
        throwEx (ex);
    }

    public final void checkImageSize (int level, int pixelNum)
    {
        final int ex = NtvCheckImageSize (
          getNtvPointer(), level, pixelNum);
        throwEx (ex);
    }

    public final void setPalette (int format, byte[] palette)
    {
        final int ex = NtvSetPalette (getNtvPointer(), format, palette);
        throwEx (ex);
    }

    public final void getPalette (int format, byte[] palette)
    {
        final int ex = NtvGetPalette (getNtvPointer(), format, palette);
        throwEx (ex);
    }

    public final void setImage (
      int format, int level,
      int x, int y, int width, int height, byte[] image)
    {
        final int ex = NtvSetImage (
          getNtvPointer(),
          format, level, x, y, width, height, image);
        throwEx (ex);
    }

    public final void getImage (
      int format, int level,
      int x, int y, int width, int height, byte[] image)
    {
        final int ex = NtvGetImage (
          getNtvPointer(),
          format, level, x, y, width, height, image);
        throwEx (ex);
    }

    public final void setImage (
      int format,
      int level, int x, int y, Bitmap src)
    {
        // Bitmapの形式と指定ピクセルフォーマットが合っているか確認する。
        switch (src.getConfig())
        {
        // ALPHA_8 is accepted for either the L or the A format; each other supported config maps
        // to exactly one format.
        case ALPHA_8:  // ALPHA実装
            if ((format != Texture.MCE_PIXEL_FORMAT_L) &&
                (format != Texture.MCE_PIXEL_FORMAT_A))
                throwEx (1);
            break;
        case ARGB_4444:
            if (format != Texture.MCE_PIXEL_FORMAT_RGBA4444)
                throwEx (1);
            break;
        case ARGB_8888:
            if (format != Texture.MCE_PIXEL_FORMAT_RGBA)
                throwEx (1);
            break;
        case RGB_565:
            if (format != Texture.MCE_PIXEL_FORMAT_RGB565)
                throwEx (1);
            break;
        default:
            // Configs not listed, and any mismatch above, pass status 1 to throwEx.
            throwEx (1);
        }

        if (useDirectBuffer == true) {
            // キャッシュ(texBitmapとtexBuffer)有効性検証
            if (src == null) {
                texBitmap = null;
                texBuffer = null;
            } else {
                if (texBitmap != src) { // 初回および別Bitmap。直接比較(真値)を行う
                    // Buffer size is row bytes times height, so row padding is included; for
                    // example 256 row bytes and 32 rows give 8192 bytes.
                    final int capacity = src.getRowBytes() * src.getHeight();
                    texBuffer = ByteBuffer.allocateDirect(capacity);
                    texBitmap = src;
                }
                // copyPixelsToBuffer starts at the buffer's position and advances it, so a reused
                // buffer must be rewound or the copy would begin after the previous upload's data.
                texBuffer.rewind();    // ByteBufferの位置を初期化する
                src.copyPixelsToBuffer(texBuffer);
            }

            // The direct ByteBuffer itself is passed to native code, not an array.
            final int ex = NtvSetImage_db(
              getNtvPointer(),
              format, level,
              x, y,
              src.getWidth(), src.getHeight(),
              texBuffer);  // Java側はBufferを引数に取る(byte[]ではない)。
            throwEx (ex);
        } else {
            // キャッシュ(texBitmapとtexBuffer)有効性検証
            if (src == null) {
                texBitmap = null;
                texBuffer = null;
            } else {
                if (texBitmap != src) { // 初回および別Bitmap。直接比較(真値)を行う
                    final int capacity = src.getRowBytes() * src.getHeight();
                    // A heap buffer is used here because array() below needs a backing array,
                    // which allocateDirect does not guarantee.
                    texBuffer = ByteBuffer.allocate(capacity);
                    texBitmap = src;
                }
                texBuffer.rewind();    // ByteBufferの位置を初期化する
                src.copyPixelsToBuffer(texBuffer);
            }
            byte[] texByte;
            if (texBuffer != null) texByte = texBuffer.array();
            else                   texByte = null;

            // The heap path sends the backing byte array through the same NtvSetImage used by the
            // byte[] overload.
            final int ex = NtvSetImage(  // byte[]を引数に取る。
              getNtvPointer(),
              format, level,
              x, y,
              src.getWidth(), src.getHeight(),
              texByte);
            throwEx (ex);
        }
    }

    /**
     * Native code returns the image data as an Object that is cast to byte[]; status comes back
     * through the shared Eruption.ex slot, cleared beforehand.
     */
    public final byte[] getImageBuffer (int format, int level)
    {
        Eruption.ex[0] = 0;
        final Object ret = NtvGetImageBuffer (
          getNtvPointer(),
          format, level,
          ptr_info,
          Eruption.ex);
        throwEx (Eruption.ex[0]);
        return (byte[]) ret;
    }

    /**
     * Passes the level, region and ptr_info handle to native code; the returned status goes to
     * throwEx.
     */
    public final void updateImageBuffer (int level, RegionI regI)
    {
        final int ex = NtvUpdateImageBuffer (
          getNtvPointer(),
          level, regI, ptr_info);
        throwEx (ex);
    }

    /**
     * Delegates to the single-argument purgeGLobject.
     */
    public final void purgeGLobject (Graphics3D g3d, GL11 ogl)
    {
        purgeGLobject (g3d);
    }

    /**
     * Every native is static and takes the texture as an int handle where it needs one; most
     * return an int status for throwEx, while the size and buffer queries return their value and
     * report status in ex[0].
     */
    private native static int NtvInitInfo (int[] ptr_res);
    private native static int NtvCreate (
      int gID,
      int pixel_format,
      int width,
      int height,
      boolean use_mipmap,
      int[] info);
    private native static void NtvFinalize (int info);
    private native static int NtvGetPixelFormat (int t);
    private native static int NtvGetTextureTable (int t);
    private native static int NtvGetGid (int t);
    private native static int NtvCreateGLobject (int t, int g3d);
    private native static void NtvPurgeGLobject (int t);
    private native static int NtvGetLevelNum (int t);
    private native static int NtvGetLevelSize (int t, int level, Object r);
    private native static int NtvGetPaletteSize (int t);
    private native static int NtvGetImageSize (int t, int level, int[] ex);
    private native static int NtvGetImageSize_wh (int t, int w, int h, int[] ex);
    private native static int NtvCheckPaletteSize (int t, int num);
    private native static int NtvCheckImageSize (int t, int level, int pixelNum);
    private native static int NtvSetPalette (int t, int format, byte[] pal);
    private native static int NtvGetPalette (int t, int format, byte[] pal);
    private native static int NtvSetImage (
      int t,
      int format,
      int level,
      int x, int y, int width, int height,
      byte[] image);
    private native static int NtvSetImage_db (
      int t,
      int format,
      int level,
      int x, int y, int width, int height,
      Object image);
    private native static int NtvGetImage (
      int t,
      int format,
      int level,
      int x, int y, int width, int height,
      byte[] image);
    private native static Object NtvGetImageBuffer (
      int t,
      int format,
      int level,
      int info,
      int[] ex);
    private native static int NtvUpdateImageBuffer (
      int t, int level, Object r, int info);
}
