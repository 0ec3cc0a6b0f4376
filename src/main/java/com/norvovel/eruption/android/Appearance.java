/*
 * Wraps a native appearance object that holds render state for a drawn surface: material colors,
 * shininess, packed property bits, blending, culling, shading, draw order, polygon offset,
 * silhouette, and per-slot texture settings indexed by ix. Every method forwards getNtvPointer()
 * plus its arguments to a matching static native function, so the Java object keeps no state of
 * its own beyond that pointer. Setters, getTransform and the object-returning getters pass the
 * native int result to throwEx. Scalar getters that take ix or a color type report their status
 * through the shared Eruption.ex slot instead. The remaining getters return the native value
 * unchecked.
 */
package com.norvovel.eruption.android;

public final class Appearance extends Animatable {
  /**
   * Each property flag is a distinct single bit (bits 0 through 12), so flags combine with | and
   * are tested with &; for example MCE_LIGHTING | MCE_DEPTH_TEST is 1 | 8 = 9.
   */
  public static final int MCE_LIGHTING        = (1<<0);
  public static final int MCE_ALPHA_WRITE     = (1<<1);
  public static final int MCE_COLOR_WRITE     = (1<<2);
  public static final int MCE_DEPTH_TEST      = (1<<3);
  public static final int MCE_DEPTH_WRITE     = (1<<4);
  public static final int MCE_PERSPECTIVE_CORRECT = (1<<5);
  public static final int MCE_VERTEX_COLOR    = (1<<6);
  public static final int MCE_DEPTH_OFFSET    = (1<<7);
  public static final int MCE_LIGHT_TWO_SIDE  = (1<<8);
  public static final int MCE_DRAW_SILHOUETTE = (1<<9);
  public static final int MCE_VISIBLE         = (1<<10);
  public static final int MCE_USE_FIGURE_APPEARANCE = (1<<11);
  public static final int MCE_POLYGON_SORT    = (1<<12);

  /**
   * These are plain enumerated values 0 to 3, not bit flags, so they must not be OR'd together.
   */
  public static final int MCE_MATERIAL_TYPE_AMBIENT             = 0;
  public static final int MCE_MATERIAL_TYPE_DIFFUSE             = 1;
  public static final int MCE_MATERIAL_TYPE_EMISSIVE            = 2;
  public static final int MCE_MATERIAL_TYPE_SPECULAR            = 3;

  /**
   * The source and destination factor sets reuse the values 0 to 7, and only the source set has a
   * ninth entry, 8. A value means a source or destination factor only by which argument of
   * setBlendMode(src, dst) receives it; for example, 4 is SRC_ALPHA in one position and
   * DST_SRC_ALPHA in the other.
   */
  public static final int MCE_BLEND_MODE_SRC_ZERO                   = 0;
  public static final int MCE_BLEND_MODE_SRC_ONE                    = 1;
  public static final int MCE_BLEND_MODE_SRC_DST_COLOR              = 2;
  public static final int MCE_BLEND_MODE_SRC_ONE_MINUS_DST_COLOR    = 3;
  public static final int MCE_BLEND_MODE_SRC_SRC_ALPHA              = 4;
  public static final int MCE_BLEND_MODE_SRC_ONE_MINUS_SRC_ALPHA    = 5;
  public static final int MCE_BLEND_MODE_SRC_DST_ALPHA              = 6;
  public static final int MCE_BLEND_MODE_SRC_ONE_MINUS_DST_ALPHA    = 7;
  public static final int MCE_BLEND_MODE_SRC_SRC_ALPHA_SATURATE     = 8;
  public static final int MCE_BLEND_MODE_DST_ZERO                   = 0;
  public static final int MCE_BLEND_MODE_DST_ONE                    = 1;
  public static final int MCE_BLEND_MODE_DST_SRC_COLOR              = 2;
  public static final int MCE_BLEND_MODE_DST_ONE_MINUS_SRC_COLOR    = 3;
  public static final int MCE_BLEND_MODE_DST_SRC_ALPHA              = 4;
  public static final int MCE_BLEND_MODE_DST_ONE_MINUS_SRC_ALPHA    = 5;
  public static final int MCE_BLEND_MODE_DST_DST_ALPHA              = 6;
  public static final int MCE_BLEND_MODE_DST_ONE_MINUS_DST_ALPHA    = 7;

  /**
   * These presets, numbered 0 to 4, overlap numerically with the factor constants above, so
   * nothing in the value itself tells a preset from a factor; which setBlendMode overload receives
   * it decides.
   */
  public static final int MCE_BLEND_MODE_ALPHA                  = 0;
  public static final int MCE_BLEND_MODE_ALPHA_ADD              = 1;
  public static final int MCE_BLEND_MODE_MODULATE               = 2;
  public static final int MCE_BLEND_MODE_MODULATE_X2            = 3;
  public static final int MCE_BLEND_MODE_REPLACE                = 4;

  public static final int MCE_SHADING_MODE_FLAT                 = 0;
  public static final int MCE_SHADING_MODE_GOURAUD              = 1;

  public static final int MCE_CULLING_MODE_CULL_BACK            = 0;
  public static final int MCE_CULLING_MODE_CULL_FRONT           = 1;
  public static final int MCE_CULLING_MODE_CULL_NONE            = 2;

  public static final int MCE_TEXTURE_TYPE_COLORMAP             = 0;
  public static final int MCE_TEXTURE_TYPE_REFLECTMAP           = 1;
  public static final int MCE_TEXTURE_TYPE_LIGHTMAP             = 2;
  public static final int MCE_TEXTURE_TYPE_NORMALMAP            = 3;
  public static final int MCE_TEXTURE_TYPE_PROJECTIVE           = 4;

  /**
   * These filter slot selectors are 0 and 1, a range that overlaps the filter mode values 0 to 5
   * below, so the two kinds must go to the right argument.
   */
  public static final int MCE_TEXTURE_FILTER_TYPE_MIN           = 0;
  public static final int MCE_TEXTURE_FILTER_TYPE_MAG           = 1;

  public static final int MCE_TEXTURE_FILTER_NEAREST            = 0;
  public static final int MCE_TEXTURE_FILTER_LINEAR             = 1;
  public static final int MCE_TEXTURE_FILTER_NEAREST_MIPMAP_NEAREST = 2;
  public static final int MCE_TEXTURE_FILTER_LINEAR_MIPMAP_NEAREST  = 3;
  public static final int MCE_TEXTURE_FILTER_NEAREST_MIPMAP_LINEAR  = 4;
  public static final int MCE_TEXTURE_FILTER_LINEAR_MIPMAP_LINEAR   = 5;

  public static final int MCE_TEXTURE_FUNC_REPLACE              = 0;
  public static final int MCE_TEXTURE_FUNC_ADD                  = 1;
  public static final int MCE_TEXTURE_FUNC_BLEND                = 2;
  public static final int MCE_TEXTURE_FUNC_DECAL                = 3;
  public static final int MCE_TEXTURE_FUNC_MODULATE             = 4;

  public static final int MCE_TEXTURE_WRAP_REPEAT               = 0;
  public static final int MCE_TEXTURE_WRAP_CLAMP                = 1;

  /**
   * The Java methods taking a texture index ix never compare it against this count themselves; an
   * index is checked, if at all, only by the native call whose status reaches throwEx.
   */
  public static final int MCE_MAX_TEXTURE_NUM                   = 2;

  /**
   * The native call returns one int that serves both as the new object's pointer and as the status
   * given to throwEx; after that check, getLocalRef maps the pointer to its Java wrapper, which is
   * cast to Appearance.
   */
  public final Appearance duplicate()
  {
    int app_ptr = NtvDuplicate( getNtvPointer() );
    throwEx( app_ptr );

    return (Appearance)getLocalRef( app_ptr );
  }

  public final void setColor( int colorType, int abgr )
  {
    throwEx( NtvSetColor( getNtvPointer(), colorType, abgr ) );
  }

  public final int getColor( int colorType )
  {
    // Eruption.ex is a shared static status array. It is cleared first so that a status left by an
    // earlier call is not reported, then the native call may write into ex[0], and throwEx checks
    // it before the value is returned. The same three-step order recurs in every indexed getter
    // below and must stay intact.
    Eruption.ex[0] = 0;
    int abgr = NtvGetColor( getNtvPointer(), colorType, Eruption.ex );
    throwEx( Eruption.ex[0] );

    return abgr;
  }

  public final void setShininess( int shininess )
  {
    throwEx( NtvSetShininess( getNtvPointer(), shininess ) );
  }

  /**
   * Returns the native value directly; unlike the indexed getters, no status is read or checked.
   */
  public final int getShininess()
  {
    return NtvGetShininess( getNtvPointer() );
  }

  public final void setProperties( int properties )
  {
    throwEx( NtvSetProperties( getNtvPointer(), properties ) );
  }

  public final int getProperties()
  {
    return NtvGetProperties( getNtvPointer() );
  }

  public final void setAlphaThreshold( int alphaThreshold )
  {
    throwEx( NtvSetAlphaThreshold( getNtvPointer(), alphaThreshold ) );
  }

  public final int getAlphaThreshold()
  {
    return NtvGetAlphaThreshold( getNtvPointer() );
  }

  /**
   * factor and unit go to native together in one call but are read back separately by the two
   * getters below.
   */
  public final void setPolygonOffset( float factor, float unit )
  {
    throwEx( NtvSetPolygonOffset( getNtvPointer(), factor, unit ) );
  }

  public final float getPolygonOffsetFactor()
  {
    return NtvGetPolygonOffsetFactor( getNtvPointer() );
  }

  public final float getPolygonOffsetUnits()
  {
    return NtvGetPolygonOffsetUnits( getNtvPointer() );
  }

  /**
   * There are two overloads: this one sends one preset value, and the other sends a source and
   * destination factor pair to a separate native entry. Only the factor pair can be read back,
   * through getBlendModeSrc and getBlendModeDst.
   */
  public final void setBlendMode( int mode )
  {
    throwEx( NtvSetBlendMode( getNtvPointer(), mode ) );
  }

  public final void setBlendMode( int src, int dst )
  {
    throwEx( NtvSetBlendMode_sd( getNtvPointer(), src, dst ) );
  }

  public final int getBlendModeSrc()
  {
    return NtvGetBlendModeSrc( getNtvPointer() );
  }

  public final int getBlendModeDst()
  {
    return NtvGetBlendModeDst( getNtvPointer() );
  }

  public final void setCullingMode( int mode )
  {
    throwEx( NtvSetCullingMode( getNtvPointer(), mode ) );
  }

  public final int getCullingMode()
  {
    return NtvGetCullingMode( getNtvPointer() );
  }

  public final void setShadingMode( int mode )
  {
    throwEx( NtvSetShadingMode( getNtvPointer(), mode ) );
  }

  public final int getShadingMode()
  {
    return NtvGetShadingMode( getNtvPointer() );
  }

  public final void setDrawOrder( int order )
  {
    throwEx( NtvSetDrawOrder( getNtvPointer(), order ) );
  }

  public final int getDrawOrder()
  {
    return NtvGetDrawOrder( getNtvPointer() );
  }

  /**
   * ix selects the texture slot, and the same index convention runs through every texture method
   * below.
   */
  public final void setTextureUvStream( int ix, int uvStream )
  {
    throwEx( NtvSetTextureUvStream( getNtvPointer(), ix, uvStream ) );
  }

  public final int getTextureUvStream( int ix )
  {
    Eruption.ex[0] = 0;
    int uvStream = NtvGetTextureUvStream( getNtvPointer(), ix, Eruption.ex );
    throwEx( Eruption.ex[0] );

    return uvStream;
  }

  public final void setTextureBlendMode( int ix, int mode )
  {
    throwEx( NtvSetTextureBlendMode( getNtvPointer(), ix, mode ) );
  }

  public final int getTextureBlendMode( int ix )
  {
    Eruption.ex[0] = 0;
    int mode = NtvGetTextureBlendMode( getNtvPointer(), ix, Eruption.ex );
    throwEx( Eruption.ex[0] );

    return mode;
  }

  public final void setTextureBlendColor( int ix, int abgr )
  {
    throwEx( NtvSetTextureBlendColor( getNtvPointer(), ix, abgr ) );
  }

  public final int getTextureBlendColor( int ix )
  {
    Eruption.ex[0] = 0;
    int abgr = NtvGetTextureBlendColor( getNtvPointer(), ix, Eruption.ex );
    throwEx( Eruption.ex[0] );

    return abgr;
  }

  /**
   * Both wrap axes are set in one native call but read back one at a time by getTextureWrapModeS
   * and getTextureWrapModeT.
   */
  public final void setTextureWrapMode( int ix, int wrapS, int wrapT )
  {
    throwEx( NtvSetTextureWrapMode( getNtvPointer(), ix, wrapS, wrapT ) );
  }

  public final int getTextureWrapModeS( int ix )
  {
    Eruption.ex[0] = 0;
    int wrapS = NtvGetTextureWrapModeS( getNtvPointer(), ix, Eruption.ex );
    throwEx( Eruption.ex[0] );

    return wrapS;
  }

  public final int getTextureWrapModeT( int ix )
  {
    Eruption.ex[0] = 0;
    int wrapT = NtvGetTextureWrapModeT( getNtvPointer(), ix, Eruption.ex );
    throwEx( Eruption.ex[0] );

    return wrapT;
  }

  public final void setTextureFilter( int ix, int type, int fmode )
  {
    throwEx( NtvSetTextureFilter( getNtvPointer(), ix, type, fmode ) );
  }

  /**
   * The value is identified by both ix and type; the status path is the same as in getColor.
   */
  public final int getTextureFilter( int ix, int type )
  {
    Eruption.ex[0] = 0;
    int fmode = NtvGetTextureFilter( getNtvPointer(), ix, type, Eruption.ex );
    throwEx( Eruption.ex[0] );

    return fmode;
  }

  public final void setTextureLodBias( int ix, float bias )
  {
    throwEx( NtvSetTextureLodBias( getNtvPointer(), ix, bias ) );
  }

  /**
   * This follows the same clear, call, check order as getColor, but the native result is a float,
   * so the status still travels through the int array.
   */
  public final float getTextureLodBias( int ix )
  {
    Eruption.ex[0] = 0;
    float bias = NtvGetTextureLodBias( getNtvPointer(), ix, Eruption.ex );
    throwEx( Eruption.ex[0] );

    return bias;
  }

  /**
   * The Transform is passed to native as a plain Object. getTransform mirrors this by passing dst
   * for native to fill, so the caller must supply an existing Transform.
   */
  public final void setTransform( int ix, Transform src )
  {
    throwEx( NtvSetTransform( getNtvPointer(), ix, src) );
  }

  public final void getTransform( int ix, Transform dst )
  {
    throwEx( NtvGetTransform( getNtvPointer(), ix, dst ) );
  }

  public final void setIdentity( int ix )
  {
    throwEx( NtvSetIdentity( getNtvPointer(), ix ) );
  }

  public final void setTranslate( int ix, Vector3D v )
  {
    throwEx( NtvSetTranslate( getNtvPointer(), ix, v ) );
  }

  public final void setRotateEuler( int ix, int type, Vector3D v )
  {
    throwEx( NtvSetRotateEuler( getNtvPointer(), ix, type, v ) );
  }

  public final void setScale( int ix, Vector3D v )
  {
    throwEx( NtvSetScale( getNtvPointer(), ix, v ) );
  }

  /**
   * A null texture is sent as pointer 0, so null never reaches getNtvPointer().
   */
  public final void setTexture( int ix, Texture texture )
  {
    int tex_ptr = 0;

    if( texture != null) {
      tex_ptr = texture.getNtvPointer();
    }

    throwEx( NtvSetTexture( getNtvPointer(), ix, tex_ptr ) );
  }

  /**
   * As in duplicate, the returned int is both pointer and status: throwEx checks it, then
   * getLocalRef supplies the Java Texture wrapper.
   */
  public final Texture getTexture( int ix )
  {
    int tex_ptr = NtvGetTexture( getNtvPointer(), ix );
    throwEx( tex_ptr );

    return (Texture)getLocalRef( tex_ptr );
  }

  public final void setTextureRefGid( int ix, int rgid )
  {
    throwEx( NtvSetTextureRefGid( getNtvPointer(), ix, rgid ) );
  }

  public final int getTextureRefGid( int ix )
  {
    Eruption.ex[0] = 0;
    int rgid = NtvGetTextureRefGid( getNtvPointer(), ix, Eruption.ex );
    throwEx( Eruption.ex[0] );

    return rgid;
  }

  /**
   * Stores one int per ix; getUserData reads it back through the shared status slot.
   */
  public final void setUserData( int ix, int val )
  {
    throwEx( NtvSetUserData( getNtvPointer(), ix, val ) );
  }

  public final int getUserData( int ix )
  {
    Eruption.ex[0] = 0;
    int data = NtvGetUserData( getNtvPointer(), ix, Eruption.ex );
    throwEx( Eruption.ex[0] );

    return data;
  }

  public final void setTextureType( int ix, int type )
  {
    throwEx( NtvSetTextureType( getNtvPointer(), ix, type ) );
  }

  public final int getTextureType( int ix )
  {
    Eruption.ex[0] = 0;
    int type = NtvGetTextureType( getNtvPointer(), ix, Eruption.ex );
    throwEx( Eruption.ex[0] );

    return type;
  }

  /**
   * width and the packed color are stored in one call and read back separately by
   * getSilhouetteWidth and getSilhouetteColor, neither of which checks a status.
   */
  public final void setSilhouette( float width, int bgr )
  {
    throwEx( NtvSetSilhouette( getNtvPointer(), width, bgr ) );
  }

  public final float getSilhouetteWidth()
  {
    return NtvGetSilhouetteWidth( getNtvPointer() );
  }

  public final int getSilhouetteColor()
  {
    return NtvGetSilhouetteColor( getNtvPointer() );
  }

  /**
   * This uses the same null-to-0 conversion as setTexture; getSoftwareLight reverses it through
   * getLocalRef after throwEx checks the returned pointer.
   */
  public final void setSoftwareLight( int ix, Light light )
  {
    int light_ptr = 0;

    if( light != null ) {
      light_ptr = light.getNtvPointer();
    }

    throwEx( NtvSetSoftwareLight( getNtvPointer(), ix, light_ptr ) );
  }

  public final Light getSoftwareLight( int ix )
  {
    int light_ptr = NtvGetSoftwareLight( getNtvPointer(), ix );
    throwEx( light_ptr );

    return (Light)getLocalRef( light_ptr );
  }

  /**
   * A null camera is sent as pointer 0, as in setTexture and setSoftwareLight.
   */
  public final void setProjector( int ix, Camera projector )
  {
    int cam_ptr = 0;

    if( projector != null ) {
      cam_ptr = projector.getNtvPointer();
    }

    throwEx( NtvSetProjector( getNtvPointer(), ix, cam_ptr ) );
  }

  public final Camera getProjector( int ix )
  {
    int cam_ptr = NtvGetProjector( getNtvPointer(), ix );
    throwEx( cam_ptr );

    return (Camera)getLocalRef( cam_ptr );
  }

  public final void setTextureHint( int ix, boolean hint )
  {
    throwEx( NtvSetTextureHint( getNtvPointer(), ix, hint ) );
  }

  /**
   * A boolean return cannot carry a status, so the error comes back through Eruption.ex, as in the
   * int getters.
   */
  public final boolean getTextureHint( int ix )
  {
    Eruption.ex[0] = 0;
    boolean hint = NtvGetTextureHint( getNtvPointer(), ix, Eruption.ex );
    throwEx( Eruption.ex[0] );

    return hint;
  }

  /**
   * Wraps an already existing native pointer and stores it with setNtvPointer, whereas the public
   * constructor creates the object itself and uses setNtvPointerNoRef; keep each constructor with
   * its own call.
   */
  Appearance(int ptr)
  {
    setNtvPointer( ptr );
  }

  public Appearance()
  {
    // NtvCreate's result is both the new pointer and the status, so throwEx runs before the
    // pointer is stored.
    int ptr = NtvCreate();
    throwEx( ptr );
    setNtvPointerNoRef( ptr );
  }

  /**
   * Every native function is static and takes the raw int pointer first, so all per-object state
   * lives on the native side.
   */
  private static native int NtvCreate();
  private static native int NtvDuplicate( int ptr  );
  private static native int NtvSetColor( int ptr, int colorType, int abgr );
  private static native int NtvGetColor( int ptr, int colorType, int[] exStatus );
  private static native int NtvSetShininess( int ptr, int shininess );
  private static native int NtvGetShininess( int ptr );
  private static native int NtvSetProperties( int ptr, int properties );
  private static native int NtvGetProperties( int ptr );
  private static native int NtvSetAlphaThreshold( int ptr, int alphaThreshold );
  private static native int NtvGetAlphaThreshold( int ptr );
  private static native int NtvSetPolygonOffset( int ptr, float factor, float units );
  private static native float NtvGetPolygonOffsetFactor( int ptr );
  private static native float NtvGetPolygonOffsetUnits( int ptr );
  private static native int NtvSetBlendMode( int ptr, int mode );
  private static native int NtvSetBlendMode_sd( int ptr, int sfactor, int dfactor );
  private static native int NtvGetBlendModeSrc( int ptr );
  private static native int NtvGetBlendModeDst( int ptr );
  private static native int NtvSetCullingMode( int ptr, int mode );
  private static native int NtvGetCullingMode( int ptr );
  private static native int NtvSetShadingMode( int ptr, int mode );
  private static native int NtvGetShadingMode( int ptr );
  private static native int NtvSetDrawOrder( int ptr, int order );
  private static native int NtvGetDrawOrder( int ptr );
  private static native int NtvSetTextureUvStream( int ptr, int ix, int uvStream );
  private static native int NtvGetTextureUvStream( int ptr, int ix, int[] exStatus );
  private static native int NtvSetTextureBlendMode( int ptr, int ix, int mode );
  private static native int NtvGetTextureBlendMode( int ptr, int ix, int[] exStatus );
  private static native int NtvSetTextureBlendColor( int ptr, int ix, int abgr );
  private static native int NtvGetTextureBlendColor( int ptr, int ix, int[] exStatus );
  private static native int NtvSetTextureWrapMode( int ptr, int ix, int wrapS, int wrapT );
  private static native int NtvGetTextureWrapModeS( int ptr, int ix, int[] exStatus );
  private static native int NtvGetTextureWrapModeT( int ptr, int ix, int[] exStatus );
  private static native int NtvSetTextureFilter( int ptr, int ix, int type, int fmode );
  private static native int NtvGetTextureFilter( int ptr, int ix, int type, int[] exStatus );
  private static native int NtvSetTextureLodBias( int ptr, int ix, float bias );
  private static native float NtvGetTextureLodBias( int ptr, int ix, int[] exStatus );

  private static native int NtvSetTransform( int ptr, int ix, Object src );
  private static native int NtvGetTransform( int ptr, int ix, Object dst );
  private static native int NtvSetIdentity( int ptr, int ix );
  private static native int NtvSetTranslate( int ptr, int ix, Object v );
  private static native int NtvSetRotateEuler( int ptr, int ix, int type, Object v );
  private static native int NtvSetScale( int ptr, int ix, Object v );
  private static native int NtvSetTexture( int ptr, int ix, int tex_ptr );
  private static native int NtvGetTexture( int ptr, int ix );
  private static native int NtvSetTextureRefGid( int ptr, int ix, int rgid );
  private static native int NtvGetTextureRefGid( int ptr, int ix, int[] exStatus );
  private static native int NtvSetUserData( int ptr, int ix, int val );
  private static native int NtvGetUserData( int ptr, int ix, int[] exStatus );
  private static native int NtvSetTextureType( int ptr, int ix, int type );
  private static native int NtvGetTextureType( int ptr, int ix, int[] exStatus );
  private static native int NtvSetSilhouette( int ptr, float width, int abgr );

  private static native float NtvGetSilhouetteWidth( int ptr );
  private static native int NtvGetSilhouetteColor( int ptr );

  private static native int NtvSetSoftwareLight( int ptr, int ix, int light_ptr );
  private static native int NtvGetSoftwareLight( int ptr, int ix );

  private static native int NtvSetProjector( int ptr, int ix, int cam_ptr );
  private static native int NtvGetProjector( int ptr, int ix );

  private static native int NtvSetTextureHint( int ptr, int ix, boolean hint );
  private static native boolean NtvGetTextureHint( int ptr, int ix, int[] exStatus );
}
