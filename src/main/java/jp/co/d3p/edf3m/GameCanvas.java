package jp.co.d3p.edf3m;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.os.Vibrator;

import com.norvovel.eruption.android.ActionTable;
import com.norvovel.eruption.android.Appearance;
import com.norvovel.eruption.android.Camera;
import com.norvovel.eruption.android.Figure;
import com.norvovel.eruption.android.GeometricShape;
import com.norvovel.eruption.android.Graphics3D;
import com.norvovel.eruption.android.IndexBuffer;
import com.norvovel.eruption.android.Light;
import com.norvovel.eruption.android.Loader;
import com.norvovel.eruption.android.Object3D;
import com.norvovel.eruption.android.RegionI;
import com.norvovel.eruption.android.Texture;
import com.norvovel.eruption.android.TextureTable;
import com.norvovel.eruption.android.Transform;
import com.norvovel.eruption.android.Util3D;
import com.norvovel.eruption.android.Vector3D;
import com.norvovel.eruption.android.VertexBuffer;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

//---------------------------------------------------------------------------
//キャンバス クラス
//---------------------------------------------------------------------------
public class GameCanvas implements GLSurfaceView.Renderer
{

	/**
	 * Integer world coordinates are divided by this (40960) before they reach the 3D library, so a
	 * position of 81920 becomes 2.0 in library units.
	 */
	static final float _WORLD_SIZE_F = 4096*10;
	
	static int nowstate;
	static int scr_width;
	static int scr_height;
	static int scr_offset_x;
	static int scr_offset_y;
	
	/**
	 * Chooses between the stereo camera parameters and zero stereo in M3D_Reset3DMode,
	 * M3D_SetZoom, M3D_ResetZoom and the focus setters.
	 */
	boolean FlgMode3D = true;
	
	boolean LowSpec = false;

	boolean DelObject = false;

	/**
	 * Logical 2D screen size; the draw helpers skip anything whose x or y starts at or beyond
	 * these bounds, and camera_2d is built with the same 400x240 extent.
	 */
	int SCREEN_SIZE_X = 400;
	int SCREEN_SIZE_Y = 240;
	int SCREEN_OFFSET_X = -26;

    /**
     * Static and null until onSurfaceChanged creates it; pause disposes and clears it, and
     * onDrawFrame does nothing while it is null.
     */
    static Graphics3D g3d = null;

    boolean disableBack = false;
    boolean pushBackKey = false;
    boolean pushMenuKey = false;
    
    /**
     * Picks the text width rule in DrawString and DrawStringBold and, together with localeCn, the
     * font size chosen in M3D_Init.
     */
    boolean localeJP = true;
    boolean localeCn = true;
	
	private int mWidth;
    private int mHeight;
    /**
     * Multiplies raw touch pixels into an 800x480 touch space, twice SCREEN_SIZE_X and
     * SCREEN_SIZE_Y; a 1600-wide surface gives 0.5, so a touch at x=1200 becomes 600.
     */
    public float xWidth;
    public float xHeight;

	/**
	 * Number of frames onDrawFrame skips after Graphics3D is created; onSurfaceChanged sets it to
	 * 20.
	 */
	private int bufwait = 0;

    private GLSurfaceView mGLView = null;
    Thread thread = null;

    GL11 ogl = null;
    
    /**
     * Guards M3D_Init so it runs once, on the GL thread, on the first frame after bufwait reaches
     * zero.
     */
    private boolean m3dinit = false;

    /**
     * When set, onDrawFrame draws nothing and the music and sound calls start nothing.
     */
    boolean finishapp = false;
    /**
     * While set, PlayBGM and PlaySeVol start no playback, though PlayBGM still records musicnum
     * and musicloop.
     */
    boolean pauseapp = false;
    String[] sdRanking = new String[32];
    
    /**
     * When true, onDrawFrame restarts the current BGM, with looping, on any frame where player 0
     * is not playing.
     */
    boolean musicloop = false;
    
    /**
     * While set, PlaySeW plays nothing.
     */
    boolean KeyLock = false;
    
	/**
	 * Uptime taken after the throttle sleep of the previous frame; the next frame measures its
	 * interval from here.
	 */
	public long curtime = 0;
	public long fpstime = 0;
	public int fpsnum = 0;
	public int fpscount = 0;
	
	public int fps = 0;

	private Bitmap fpsBmp = null;
    private Canvas fpsCvs = null;
	
	/**
	 * Index 0 is read by VibOn, where 1 enables vibration; entries are stored under keys "opt0"
	 * upward, and these initial values stand until LoadOption finds saved keys.
	 */
	static int[] OptionData = {1, 0, 0, 0, 50, 1, 0, 0, 0, 0};
	static boolean vibAvailable = false;
	/**
	 * Persisted under keys "rec0" upward by SaveRecord and LoadRecord.
	 */
	static int[] RecordData = new int[GameEnum.RECORD_NUM];
	
	static boolean sound_mode = true;
	static int softkey_mode = 0;
	/**
	 * Cleared by KeyStateClear, which pause and the input reset paths call.
	 */
	static boolean[] keystate = new boolean[GameEnum.KEYNUM_MAXNUM];
	static int vib_timer = 0;

	// プレーヤ数
	private static final int PLAYER_NUM = 1;
	
	/**
	 * Minimum milliseconds per frame: onDrawFrame sleeps for the rest of this span, so the loop
	 * runs at most about 16 frames per second.
	 */
	public final int FPS_TIME = 60;
	
	/**
	 * Scratch region reused by every texture size query here, so a size read from it is valid only
	 * until the next getLevelSize call.
	 */
	private RegionI reg = new RegionI();
	
	/**
	 * Text texture cache: fc_tex_num bounds the lookup scan, fc_tex_max is the slot count, and
	 * fc_tex_ct is the next slot TexString fills in round-robin order.
	 */
	private int fc_tex_num = 0;
	private final int fc_tex_max = 150;
	private Texture[] fc_tex = new Texture[fc_tex_max];
	/**
	 * Holds the lookup key of each slot, combining text, bold flag and colour; null marks an empty
	 * slot.
	 */
	private String[] fc_str = new String[fc_tex_max];
	/**
	 * A true entry pins the slot so TexString never recycles it; only TexStringDispose clears
	 * these flags.
	 */
	private boolean[] fc_fixed = new boolean[fc_tex_max];
	private int fc_tex_ct = 0;

	GameData gdata;
	
	static final String PREFS_NAME = "EDFPrefFile";

	/**
	 * With fadeStyle 0, FadeDraw lowers fadeCount toward 0 (fade in); with any other value it
	 * raises fadeCount toward 255 (fade out).
	 */
	int fadeStyle = 0;
	int fadeCount = 255;

	/**
	 * While set, the 2D batch places sprites with a separate depth formula so dialog elements sit
	 * at their own layer.
	 */
	boolean quitdialog = false;
	
	private AssetManager am;
	
    public Context mContext;
	
	GameCore game;
	
	//アナログ入力の中心座標
	int _centerX1;
	int _centerY1;
	int _centerX2;
	int _centerY2;
	
	/**
	 * Current colour used by rectangles and baked into text textures; SetColor with three
	 * arguments resets alpha to 255.
	 */
	private int ColorR = 255;
	private int ColorG = 255;
	private int ColorB = 255;
	private int ColorA = 255;
	
	int Width3D = 4;
	
	//---------------------------------------------------------------------------
	//コンストラクタ
	//---------------------------------------------------------------------------
	public GameCanvas()
	{
		
	}
	
    /**
     * Must be called before the first onSurfaceChanged, since Graphics3D.getInstance receives this
     * view.
     */
    public void addGLSurfaceView(GLSurfaceView glView)
    {
        mGLView = glView;
    }
    
    /**
     * Drops the view and context references; any later call that needs mContext, such as SaveData
     * or VibOn, would fail.
     */
    protected void dispose()
    {
    	mGLView = null;
    	mContext = null;
    }
    


    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
    	// On a recreated surface with Graphics3D still alive, only the stereo settings are applied
    	// again; after pause g3d is null and this does nothing.
    	if (g3d != null) M3D_Reset3DMode();
    }


    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {  
    	
    	// Zero sizes and portrait sizes are ignored, so the scale factors and viewport are only
    	// set from landscape surfaces.
    	if(width == 0 || height == 0 || width < height){
    		return;
    	}
        // サイズ変更
        mWidth = width;
        mHeight = height;
        
        // For a 1280x720 surface, xWidth = 800/1280 = 0.625 and xHeight = 480/720 ≈ 0.667.
        xWidth = (float)(SCREEN_SIZE_X*2) / mWidth;
		xHeight = (float)(SCREEN_SIZE_Y*2) / mHeight;
    	
    	if (g3d == null) 
	    {
    		// Created here rather than in onSurfaceCreated so the surface size is known; the
    		// 20-frame wait lets the context settle before M3D_Init runs.
    		g3d = Graphics3D.getInstance(mGLView);
    		// 立体視の設定
    		M3D_Reset3DMode();
    		bufwait = 20;
	    }
	    
	    // ここでg3dが生成されることがある
	    if (g3d != null) 
	    {
    		// Runs on every size change, including after re-creation; the lights are set again
    		// only once M3D_Init has created them, as light[] holds null before.
    		g3d.syncContext();
    		// コンテキストをg3dにセットする
	    	g3d.setViewport((GL11)gl, 0, 0, mWidth, mHeight);
	    	g3d.setClip((GL11)gl, 0, 0, mWidth, mHeight);
	    	g3d.setViewport2D(0, 0, mWidth+2, mHeight+2);
	    	// ライトと投影を設定
	    	if (light[0] != null) g3d.setLight(ogl, 0, light[0], null);
	    	if (light[1] != null) g3d.setLight(ogl, 1, light[1], ligTrans);
    		g3d.setProjectorTransform(1, projTrans);
	    }
    	
    }

    @Override
    public void onDrawFrame(GL10 gl)
    {
    	
    	// Cached each frame because game.runexec and every helper here pass ogl to the library.
    	ogl = (GL11)gl;

    	// Checked before the wait so a finished application draws nothing and a missing Graphics3D
    	// instance, as after pause, skips the frame entirely.
    	if (finishapp) return;
    	if (g3d == null) return;

    	//初期化直後は数フレーム待つ
		if(bufwait > 0){
			bufwait--;
			return;
		}
    	
    	long tm = 0;

		// Exceptions are swallowed so a null player 0, before any music is loaded, does not stop
		// the frame.
		if(musicloop){
	    	try{
	    		if(player[0].isPlaying()==false){
	    			PlayBGM(musicnum,true);
	    		}
	    	}catch(Exception e){
	    	}
		}
		
		//ロード処理
    	if(m3dinit == false){
    		// Deferred to the first real frame because it needs g3d, the GL context and mContext
    		// to exist.
    		M3D_Init();
    		m3dinit = true;
    	}
    	
		// The interval runs from the previous frame's post-sleep mark, so it covers that frame's
		// game work and buffer swap; at 40 ms fps becomes 25 and the code sleeps 20 ms. On the
		// first frame curtime is 0, so the interval is large and no sleep happens.
		tm = SystemClock.uptimeMillis() - curtime;
		if(tm > 0){
			fps = (int)(1000 / tm);
		}
		// A negative interval, possible only if the clock value goes backwards, skips the sleep.
		if(tm < FPS_TIME && tm >= 0){
			try {
				Thread.sleep(FPS_TIME - tm);
			} catch (Exception e) {}
		}
		
		curtime = SystemClock.uptimeMillis();
		
		// game must be assigned before the first frame gets here; all game logic and drawing for
		// the frame runs inside this call.
		game.runexec();
		
		
    }

    public void pause()
    {
        // Disposing Graphics3D makes onDrawFrame idle until onSurfaceChanged creates a new
        // instance, and clearing input stops held touches from carrying over the pause.
        if(g3d != null)
        {
            g3d.dispose();
            g3d = null;
        }
        
		KeyStateClear();
		_touchmode[0] = 0;
		_touchmode[1] = 0;
		_analogX1 = 0;
		_analogY1 = 0;
		_analogX2 = 0;
		_analogY2 = 0;
		
    }

	boolean GetKeyState(int k){
		return false;
	}

	
	//---------------------------------------------------------------------------
	//画面↓
	//---------------------------------------------------------------------------
	
	//描画領域を初期化する。
	public void DrawStart()
	{
		// Clears both colour and depth to black; every frame's drawing sits between this call and
		// DrawEnd.
		M3D_Clear(0,0,0);
	}

	//描画領域を解放する。
	public void DrawEnd()
	{
		// Draws the last pending 2D batch and switches back to the 3D camera before the library
		// flush; without this the final texture's images would stay queued.
		M3D_DrawImageBufferEnd();
		
        try
        {
    		g3d.flush();
        }
        catch(Exception e)
        {
        }
	}



	//---------------------------------------------------------------------------
	//アプリ終了処理
	public void EndAppli()
	{


	}
	
	//---------------------------------------------------------------------------
	//αチャンネル値を設定する。
	public void SetAlpha(int a)
	{
		ColorA =  a;
	}

	//---------------------------------------------------------------------------
	//色を設定する。
	public void SetColor(int r, int g, int b)
	{
		ColorR = r;
		ColorG = g;
		ColorB = b;
		ColorA = 255;
	}


	//---------------------------------------------------------------------------
	//色を設定する。
	public void SetColor(int r, int g, int b, int a)
	{
		ColorR = r;
		ColorG = g;
		ColorB = b;
		ColorA = a;
	}

	//---------------------------------------------------------------------------
	//画面をクリアする。
	public void ClearScreen()
	{
		// Clears colour only, leaving depth as it was.
		g3d.clear(ogl, Graphics3D.MCE_CLEAR_COLOR, 0xff000000);
	}

	//---------------------------------------------------------------------------
	//画面をクリアする。
	public void ClearScreen(int r, int g, int b)
	{
		// Packs the colour as red in the low byte and blue in bits 16 to 23; (255, 0, 0) gives
		// 0xff0000ff.
		g3d.clear(ogl, Graphics3D.MCE_CLEAR_COLOR, 0xff000000 | (b<<16) | (g<<8) | r);
	}

	//---------------------------------------------------------------------------
	//色で矩形を塗りつぶす。
	public void FillRect(int x, int y, int sx, int sy)
	{
		// M3D_DrawRect flushes pending images and draws the rectangle at once, so each filled
		// rectangle costs its own draw call.
		M3D_DrawRect(x,y,sx,sy);		
	}

	public void DrawRect(int x, int y, int sx, int sy)
	{
	}


	
	public void DrawLine(int x, int y, int x2, int y2)
	{
	}


	//---------------------------------------------------------------------------
	//イメージを描画する。
	public void DrawImage(Texture img, int x, int y)
	{
	    // Only the right and bottom edges are checked here; images starting left of or above the
	    // screen are still queued.
	    if(x < SCREEN_SIZE_X && y < SCREEN_SIZE_Y){
			if (img == null){
				 //もし、イメージがnullの場合は処理しない。
				return;
		    }
			
			int sx,sy;
			// Uses level 0 of the texture as both the on-screen size and the source region size.
			img.getLevelSize(0, reg);
			sx = reg.getX1();
			sy = reg.getY1();
			M3D_DrawImage(img, x, y, sx, sy, 0, ColorA, 0, 0, sx, sy);
	    }
	}

	//---------------------------------------------------------------------------
	//イメージを画面中央に描画する。
	public void DrawImageCenter(Texture img)
	{
		if (img == null){
			//もし、イメージがnullの場合は処理しない。
			return;
	    }
		
		int sx,sy;
		img.getLevelSize(0, reg);
		sx = reg.getX1();
		sy = reg.getY1();
		// Centres on the 400x240 screen; a 128x64 image lands at (136, 88).
		M3D_DrawImage(img, (SCREEN_SIZE_X-sx)/2, (SCREEN_SIZE_Y-sy)/2, sx, sy, 0, ColorA, 0, 0, sx, sy);
	}

	//---------------------------------------------------------------------------
	//イメージを描画する。
	public void DrawImage(Texture img, int x, int y, int px, int py, int sx, int sy)
	{
		
	    // The extra checks drop pieces that end left of or above the screen, as well as null
	    // images.
	    if(x < SCREEN_SIZE_X && y < SCREEN_SIZE_Y
	    		&& img != null
	    		&& (x+sx) >= 0 && (y+sy) >= 0){
	    	
			M3D_DrawImage(img, x, y, sx, sy, 0, ColorA, px, py, sx, sy);
	    }
	}

	//---------------------------------------------------------------------------
	//イメージを描画する。
	public void DrawImage(Texture img, int x, int y, int w, int h, int px, int py, int sx, int sy)
	{
	    if(x < SCREEN_SIZE_X && y < SCREEN_SIZE_Y
	    		&& img != null){
			
			// w and h are the on-screen size and sx, sy the source region; when they match the
			// image is drawn unscaled.
			if(sx == w && sy == h){
				M3D_DrawImage(img, x, y, sx, sy, 0, ColorA, px, py, sx, sy);
	    	}else{
				M3D_DrawImage(img, x, y, w, h, 0, ColorA, px, py, sx, sy);
	    	}
	    }
	}

	//---------------------------------------------------------------------------
	//テクスチャ文字作成
	public int TexString(String str, boolean bold, boolean fix)
	{
		// Returns the slot holding str rendered as a texture, or -1 for an empty string. Needs
		// M3D_Init to have created fpsPaint and fpsBmp, and uses the current colour in both the
		// key and the image.
		int num = -1; 
		
		// Cached by text, boldness and colour together, since each gives a different image.
		String key = str + (bold ? "\1" : "\0") + (ColorA<<24|ColorR<<16|ColorG<<8|ColorB);
		//文字生成済チェック
		for(int i=0;i<fc_tex_num;i++){
			// A linear scan of the first fc_tex_num slots; a hit returns without drawing anything
			// new.
			if(fc_str[i] != null && fc_str[i].equals(key)){
				return i;
			}
		}

		//テクスチャ作成
		//文字数によってBMPサイズを変える					
		int w = str.length() * 24;
	    // Width is estimated at 24 bitmap pixels per character, so an empty string creates nothing
	    // and the method returns -1.
	    if(w > 0){
			// Rounds up to a power of two from 32, capped at 1024; a 10-character string needs 240
			// and steps 32, 64, 128, 256.
			int w2 = 32; for(;w2<w;w2*=2){}
			if(w2 > 1024)w2 = 1024;

			//新しい番号を決める(キャッシュも兼ねている)
			while(fc_fixed[fc_tex_ct] == true){
				// Skips pinned slots, wrapping to slot 0 at fc_tex_max.
				fc_tex_ct++;
				if(fc_tex_ct >= fc_tex_max){
					fc_tex_ct = 0;
				}
			}
			//使用するテクスチャが設定済なら削除する
			if(fc_tex[fc_tex_ct] != null){
				// Whatever string held this slot is evicted and its GL object released, so a slot
				// index from an earlier call may now show different text.
				fc_tex[fc_tex_ct].purgeGLobject(g3d, ogl);
				fc_tex[fc_tex_ct] = null;
			}
			//テクスチャ用意
			fc_tex[fc_tex_ct] = new Texture(null,0,Texture.MCE_PIXEL_FORMAT_RGBA,w2,32,false);
			
			// All strings share one bitmap, so it is cleared to transparent before each string is
			// drawn.
			fpsBmp.eraseColor(0);
			// Baseline sits 4 pixels above the font's full height so the glyphs fit the 32-pixel
			// texture.
			int y = (int)(fpsPaint.descent()-fpsPaint.ascent())-4;
			
			// Bold text is drawn six times in black at offsets to form an outline, then twice in
			// colour at x 1 and 2; plain text is drawn twice at x 0 and 1 for a thicker stroke.
			if(bold){
				fpsPaint.setColor(0xff000000);
				fpsCvs.drawText(str, 0, y, fpsPaint);
				fpsCvs.drawText(str, 3, y, fpsPaint);
				fpsCvs.drawText(str, 1, y-1, fpsPaint);
				fpsCvs.drawText(str, 1, y+1, fpsPaint);
				fpsCvs.drawText(str, 2, y-1, fpsPaint);
				fpsCvs.drawText(str, 2, y+1, fpsPaint);
				
				fpsPaint.setColor(ColorA<<24|ColorR<<16|ColorG<<8|ColorB);
				fpsCvs.drawText(str, 1, y, fpsPaint);
				fpsCvs.drawText(str, 2, y, fpsPaint);
				
			}else{
				fpsPaint.setColor(ColorA<<24|ColorR<<16|ColorG<<8|ColorB);
				fpsCvs.drawText(str, 0, y, fpsPaint);
				fpsCvs.drawText(str, 1, y, fpsPaint);	
			}
			
			// Uploads the shared bitmap into the slot's texture, which is w2 pixels wide and 32
			// high.
			fc_tex[fc_tex_ct].setImage(Texture.MCE_PIXEL_FORMAT_RGBA, 0, 0, 0, fpsBmp);
			
			//リストに文字を登録
			fc_str[fc_tex_ct] = key;
			
			//固定フラグ
			if(fix)fc_fixed[fc_tex_ct] = true;
			
			//カウンタを進める
			num = fc_tex_ct;
			// The cursor moves past the filled slot so the next new string takes the following
			// one, wrapping at fc_tex_max.
			fc_tex_ct++;
			if(fc_tex_ct >= fc_tex_max){
				fc_tex_ct = 0;
			}
			// Grows with each new string until it reaches fc_tex_max, so once the cache has been
			// full every slot is scanned on lookup.
			fc_tex_num++;
			if(fc_tex_num > fc_tex_max){
				fc_tex_num = fc_tex_max;
			}
	    }
		return num;
	}

	//---------------------------------------------------------------------------
	//テクスチャ文字開放
	public void TexStringDispose()
	{
		// Clears every slot, pinned ones included, and releases their GL objects; fc_tex_ct keeps
		// its position.
		for(int i=0;i<fc_tex_max;i++){
			if(fc_tex[i] != null){
				fc_tex[i].purgeGLobject(g3d, ogl);
				fc_tex[i] = null;
				fc_str[i] = null;
				fc_fixed[i] = false;
			}
		}
		fc_tex_num = 0;
	}

	//---------------------------------------------------------------------------
	//文字列を描画する。
	public void DrawString(String str, int x, int y)
	{
	    if(x < SCREEN_SIZE_X && y < SCREEN_SIZE_Y){
	    	// Anchor 0 places the left edge of the text at x.
	    	DrawString(str, x, y, 0);
	    }
	}

	//---------------------------------------------------------------------------
	//文字列を描画する。
	public void DrawString(String str, int x, int y, int anch)
	{
	    // Text more than 24 units above the screen is skipped, as is text starting beyond the
	    // right or bottom edge.
	    if(x < SCREEN_SIZE_X && y < SCREEN_SIZE_Y && y >= -24){
	    	
	    	if(str.length() <= 0)return;
	    	
			int num = TexString(str, false, false);
			if(num >= 0){
				int w;
				// w is in bitmap pixels; the text is drawn at half that width and 16 high because
				// the 32-pixel bitmap maps onto the 400x240 screen at half scale. "ABC" in
				// Japanese mode gives w=72 and a 36x16 sprite.
				if(localeJP)w = str.length() * 24;	//日本語
				else w = (int)(fpsPaint.measureText(str)) + 2;	//それ以外は幅で決める

				// Anchor 0 puts the left edge at x, 1 the right edge at x, and 2 the centre at x;
				// with w=72 these give x, x-36 and x-18. Any other anchor draws nothing.
				switch(anch){
				case 0:
			    	M3D_DrawImage(fc_tex[num], x, y, w>>1, 16, 0, 255, 0, 0, w>>1, 16);
					break;
				case 1:
					M3D_DrawImage(fc_tex[num], x-(w>>1), y, w>>1, 16, 0, 255, 0, 0, w>>1, 16);
					break;
				case 2:
					M3D_DrawImage(fc_tex[num], x-(w>>2), y, w>>1, 16, 0, 255, 0, 0, w>>1, 16);
					break;
				}

			}
	    }
	}

	//---------------------------------------------------------------------------
	//文字列を描画する。
	public void DrawStringBold(String str, int x, int y)
	{
		DrawStringBold(str, x, y, 0);
	}

	//---------------------------------------------------------------------------
	//文字列を描画する。
	public void DrawStringBold(String str, int x, int y, int anch)
	{
	    // Same bounds, width and anchor rules as DrawString, but the texture carries a black
	    // outline and is cached separately under the bold key.
	    if(x < SCREEN_SIZE_X && y < SCREEN_SIZE_Y && y >= -24){
	    	
	    	if(str.length() <= 0)return;
	    	
			int num = TexString(str, true, false);
			if(num >= 0){
				int w;
				if(localeJP)w = str.length() * 24;	//日本語
				else w = (int)(fpsPaint.measureText(str)) + 2;	//それ以外は幅で決める

				switch(anch){
				case 0:
			    	M3D_DrawImage(fc_tex[num], x, y, w>>1, 16, 0, 255, 0, 0, w>>1, 16);
					break;
				case 1:
					M3D_DrawImage(fc_tex[num], x-(w>>1), y, w>>1, 16, 0, 255, 0, 0, w>>1, 16);
					break;
				case 2:
					M3D_DrawImage(fc_tex[num], x-(w>>2), y, w>>1, 16, 0, 255, 0, 0, w>>1, 16);
					break;
				}

			}	    	
	    }
	}

	//---------------------------------------------------------------------------
	//画面コピー
	public void CopyArea(int x, int y, int sx, int sy, int px, int py)
	{
	    if(x < SCREEN_SIZE_X && y >= SCREEN_SIZE_Y){
	    	
	    }
	}

	public void GetScreenImage()
	{
	}

	public void SetSoftKey(String key1, String key2)
	{
	}

	//---------------------------------------------------------------------------
	//リセットソフトキーラベルを設定する。
	public void ResetSoftKey()
	{
		softkey_mode = 1;
	}



	//---------------------------------------------------------------------------
	//フェード描画
	void FadeDraw()
	{
		
		// Fading in from 255 loses 20 per call: the twelfth call draws at 15 and the thirteenth
		// clamps to 0 and returns without drawing. Fading out keeps drawing opaque black once it
		// reaches 255.
		if(fadeStyle == 0){
			fadeCount -= 20;
			if(fadeCount < 0){
				fadeCount = 0;
				return;
			}
		}else{
			fadeCount += 20;
			if(fadeCount >= 255){
				fadeCount = 255;
			}
		}
		
		// Resets the 2D depth layer so the overlay's depth offset is zero.
		_ImageDepth = _ImageDepthDeafault;
		SetColor(0,0,0,fadeCount);
		FillRect(0,0,SCREEN_SIZE_X,SCREEN_SIZE_Y);
		// Restores full alpha but leaves the colour black for the next rectangle or text.
		SetAlpha(255);
		
	}
	
	void SaveData(String key, int val){

		// Each call opens the preferences and commits one key synchronously, so SaveOption and
		// SaveRecord perform one commit per entry.
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();

	    editor.putInt(key, val);
	    editor.commit();
	    
	}

	int LoadData(String key){

		SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Missing keys read as 0. LoadOption reads only saved keys, so on the first run the
		// initial values in OptionData stand.
		return settings.getInt(key, 0);
	}

	void LoadOption(){

		//---------------------------
		// load option data
		//---------------------------
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		for(int i=0;i<OptionData.length;i++){
			// Only keys that exist overwrite OptionData, so entries never saved keep their initial
			// values.
			if(settings.contains("opt"+i))OptionData[i] = LoadData("opt"+i);
		}
		
	}
	
	void SaveOption(){

		//---------------------------
		// save option data
		//---------------------------

		for(int i=0;i<OptionData.length;i++){
			// Writes every option, including values never changed.
			SaveData("opt"+i, OptionData[i]);
		}
		
	}
	
	void LoadRecord(){
		for(int i=0;i<RecordData.length;i++){
			// Unlike LoadOption, missing keys are read as 0 and overwrite the current record
			// values.
			RecordData[i] = LoadData("rec"+i);
		}
	}
	
	void SaveRecord(){
		for(int i=0;i<RecordData.length;i++){
			SaveData("rec"+i, RecordData[i]);
		}
	}
	
	

	/**
	 * A single MediaPlayer, index 0, carries all background music.
	 */
	private MediaPlayer[] player = new MediaPlayer[PLAYER_NUM];
	
	private float BGMVolume = 1.0f;

	/**
	 * Number of the track last started; -1 until PlayBGM succeeds, which forces the first load.
	 */
	int musicnum = -1;
	
	/**
	 * Indexed by the music number given to PlayBGM, so that number must lie within this array.
	 */
	int[] BGM_Res = {
        R.raw.title_b,
        R.raw.mission_b,
        R.raw.ending_b,
        R.raw.bgm1_b,
        R.raw.bgm2_b,
        R.raw.bgm3_b,
        R.raw.bgm4_b
    };
	
	public void LoadBGM(int n, int res)
    {
    	
		try{
	    	// The previous player is released before a new one is created so two players never
	    	// hold decoder resources at once.
	    	if(player[n] != null){
	    		player[n].release();
	    		player[n] = null;
	    		System.gc();
	    	}
	    	// MediaPlayer.create returns null on failure; later calls on the null player throw
	    	// inside their own try blocks and are ignored.
	    	player[n] = MediaPlayer.create(mContext, res );
    	}catch(Exception e){
    	}
		System.gc();
    }

    public void PlayBGM(int num,boolean loop)
    {
    	// Rewinds any playing track first, so replaying the same number starts from the beginning.
    	StopBGM();
    	
    	int id = 0;
    	// A number outside BGM_Res throws here, outside the try block.
    	int res = BGM_Res[num];
    	//音をロード
    	if(musicnum != num){
    		// The resource is reloaded only when the track changes; the same number reuses the
    		// existing player.
    		LoadBGM(id, res );
    	}
	    if(finishapp == false){
	    	try{
	    		// While paused nothing starts, but the loop flag and number are recorded, so
	    		// onDrawFrame restarts the track once pauseapp clears if looping was asked for.
	    		if(pauseapp == false){
		    		player[id].setLooping(loop);
		    		player[id].setVolume(BGMVolume,BGMVolume);
		    		player[id].start();
	    		}
	    		musicloop = loop;
	    		musicnum = num;
	    	}catch(Exception e){
	    	}
	    }
    }

    public void StopBGM()
    {
    	try{
	    	int id = 0;
	    	if (player[id] != null)
	        {
		    	// Pauses and seeks to 0 instead of stopping, because a stopped MediaPlayer must be
		    	// prepared again before it can start.
		    	if(player[id].isPlaying()){
		
	                player[id].pause();
	                player[id].seekTo(0);

		        }
	        }
    	}catch(Exception e){
    	}
    }

    public void SetBGMVol(int vol)
    {
    	try{
	    	// Maps a 0 to 100 setting onto the 0.0 to 1.0 range; 50 gives 0.5, which later PlayBGM
	    	// calls also use.
	    	BGMVolume = vol / 100f;
	    	for(int i =0;i<PLAYER_NUM;i+=1){
	    		if(player[i] != null){
	    			player[i].setVolume(BGMVolume, BGMVolume);
	    		}
	    	}
    	}catch(Exception e){
    	}
    }

    /**
     * Created on the first LoadSe call and shared by all instances; soundPoolMap maps the game's
     * effect index to the pool's sound id.
     */
    private static SoundPool soundPool = null;
	private static boolean soundinit = false;
    private static HashMap<Integer, Integer> soundPoolMap;
    
    private static final int SE_MAX = 30;

    public void LoadSe(int num, int resId){

    	if(soundinit == false){//初回
	    	try{
		    	// Up to SE_MAX (30) streams play at once on the music stream.
		    	soundPool = new SoundPool(SE_MAX, AudioManager.STREAM_MUSIC, 100);
		    	soundPoolMap = new HashMap<Integer, Integer>();
		    	soundinit = true;
	    	}catch(Exception e){
	    	}
    	}
    	
	    try{
	    	// Loads asynchronously; playing an index whose load has not finished may produce no
	    	// sound.
	    	soundPoolMap.put(num, soundPool.load(mContext, resId, 1));
    	}catch(Exception e){
    	}
    	
    }
    
    
	public void LoadSeData(){
		
    	// Releasing the pool discards every loaded sound, so all effects are loaded again from
    	// game.sename.
    	if(soundPool != null){
    		soundPool.release();
    		soundPool = null;
    		System.gc();
    		soundinit = false;
    	}
		
	    // Sized to game.sename, which fixes the valid effect index range for PlaySeVol and StopSe.
	    playseid = new int[game.sename.length];
		
		for(int i =0;i<game.sename.length;i++){
			//音をロード
			playseid[i] = -1;
			// A negative resource entry means no sound for that index; its playseid entry stays
			// -1.
			if(game.sename[i] >= 0){
		    	LoadSe(i,game.sename[i] );
			}
			System.gc();
		}
	}

	private float SEVolume = 1f;
	public void PlaySe(int num)
	{
		PlaySeVol(num, SEVolume);
	}

	public void PlaySeVol(int i,float sevol)
	{
		
		// Zero or negative volume plays nothing; above 1 is clamped to 1 below.
		if(sevol <= 0)return;
		
		try{
			
			// Silences any earlier stream of the same effect, so each index tracks at most one
			// playing stream.
			StopSe(i);
			if(finishapp == false){
				if(sevol > 1)sevol = 1;
				if(pauseapp == false){
					// A loop count of -1 makes SoundPool repeat the effect until StopSe silences
					// it.
					if(game.seloop[i]){
						playseid[i] = soundPool.play(soundPoolMap.get(i), sevol, sevol, 1, -1, 1.0f);
					}else{
				        playseid[i] = soundPool.play(soundPoolMap.get(i), sevol, sevol, 1, 0, 1.0f);
					}
				}
			}
			
		}catch(Exception e){
		}
	}
	

	private int[] playseid = null;
	int lastse_num = -1;
	long lastse_time = 0;
	public void PlaySeW(int num, int x, int y, int z)
	{
		if(num >= game.sename.length)return;
		
		if(KeyLock)return;
		
		// The same effect requested again within 100 ms is dropped, which keeps bursts of
		// identical events from stacking.
		if(lastse_num == num && lastse_time + 100 > System.currentTimeMillis()){
			return;
		}
		
		float vol;
		int l;
		
		// Volume falls with distance from the camera: each 2,097,152 units (l >> 21) costs one
		// percent.
		l = GetLength(cam_pos.x,cam_pos.y,cam_pos.z, x,y,z);
		// At a distance of 41,943,040 the shift gives 20, so the volume is 80 percent; from
		// 209,715,200 on it reaches zero and nothing plays.
		l = 100 - (l >> 21);

		if(l > 100)l = 100;
		if(l < 1)return;
		
		vol = (float)l / 100;
		PlaySeVol(num, vol);
		// Recorded only after a play attempt, so silent distant calls do not start the 100 ms
		// block.
		lastse_num = num;
		lastse_time = System.currentTimeMillis();
		
	}

	public void StopSe(int i)
	{
		// i must be within playseid; a -1 entry means nothing is tracked.
		if(playseid != null && playseid[i] != -1){
			try{
				// The stream is silenced and its looping ended rather than stopped, and the handle
				// is then forgotten.
				soundPool.setLoop(playseid[i], 0);
				soundPool.setVolume(playseid[i], 0, 0);
				playseid[i] = -1;
			}catch(Exception e){
			}
		}
	}
	
	public void StopSeAll(){
		for(int i =0;i<game.sename.length;i++){
			StopSe(i);
		}
	}

	public void SetSeVol(int vol)
	{
		
	}

	public boolean IsPlaySe(int i)
	{
		return true;
	}


	//---------------------------------------------------------------------------
	void VibOn(int tm)
	{
		// Only when option 0 equals 1; any failure, such as a missing vibrator service, is
		// ignored.
		if(OptionData[0]==1){
		    try{
		    	Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		        // The argument is in 60 ms units; VibOn(5) vibrates for 300 ms.
		        v.vibrate(tm*60);
		    }catch(Exception e){
		    }
		}
		
	}

	//---------------------------------------------------------------------------
	void VibStop()
	{
	}

	//---------------------------------------------------------------------------
	//リソースをロードする
	public Texture LoadRes(String str)
	{
		// str must name an existing .mct asset: M3D_LoadTexture returns null on failure, and the
		// call below would then throw. Only the first texture of the table is kept.
		TextureTable tbl = M3D_LoadTexture(str);
	    Texture t = tbl.findTexture(0);
	    tbl.dispose();
		return t;
	}

	Texture fpsTex = null;
	private Paint fpsPaint = null;
	
	/**
	 * Fixed at 400/240 ≈ 1.667 for M3D_SetPers, while M3D_Init builds the first camera from the
	 * surface's own ratio.
	 */
	float aspectratio = (float)SCREEN_SIZE_X / SCREEN_SIZE_Y;
	


	//---------------------------------------------------------------------------
	//カメラ
	//---------------------------------------------------------------------------
	        
	Camera camera;
	Camera camera2;
	
	/**
	 * Projector transform for slot 1, built in M3D_Init and applied again on each
	 * onSurfaceChanged.
	 */
	Transform projTrans = new Transform();
	
	/**
	 * Filled by M3D_Init; onSurfaceChanged only applies the lights once these entries are
	 * non-null.
	 */
	Light light[] = new Light[Graphics3D.MCE_MAX_LIGHT];	
	Transform ligTrans = new Transform();
	
	
//*****************************************************************************
// 初期化（一度だけ呼ばれる）
//*****************************************************************************
	
	void M3D_Init()
	{
		// Any exception leaves the remaining objects unset, and m3dinit is still set afterward, so
		// the init is not retried.
		try{
		    //透視投影カメラを生成する
			camera = new Camera();
			// Uses the surface aspect ratio; a later M3D_SetPers replaces it with the fixed
			// 400/240 ratio.
			camera.setPerspectiveFov((float)mWidth/mHeight, 0.19444445f, 1f, 65536f);
			camera.setFogHint(false);
			
			
			// Second camera, later used as the projector for the texture in M3D_SetProjection.
			camera2 = new Camera();
			camera2.setPerspectiveFov(1f,0.25f,1.0f,65536f);
	
			// Order matters: the translation is set first and the rotation multiplied after it,
			// through the shared scratch vector v and transform trans.
			projTrans.setIdentity();
			projTrans.setTranslate(0,9000,0);
			v.set(1,0,0);
			trans.setRotate(v,-0.25f);
			
			projTrans.multiply(trans);
			
			g3d.setProjectorTransform(1, projTrans);
			
			// Light 0 has intensity 0.3 and no transform; light 1 has full intensity and uses
			// ligTrans.
			light[0] = new Light( 0 );
			light[0].setColor( 0xffffffff );
			light[0].setIntensity( 0.3f );

			g3d.setLight(ogl, 0, light[0], null );

			light[1] = new Light( 1 );
			light[1].setColor( 0xffffffff );
			light[1].setIntensity( 1.0f );

			ligTrans.setIdentity();
			ligTrans.setTranslate(10.0f, 0.0f, 10.0f);
			v.set(0,1,0);
			trans2.setRotate(v,0.0625f);
			ligTrans.multiply(trans2);

			g3d.setLight(ogl, 1, light[1], ligTrans );
			
			// Builds the sprite buffers, the appearances and camera_2d that every 2D draw needs,
			// then the line-drawing buffers.
			M3D_SprInit();
			M3D_VtxInit();
			
			// Every loader here opens its files through this asset manager, so no model, texture
			// or collision file can load before this line runs.
			am = mContext.getAssets();
			
			gdata = new GameData(mContext); 
	
			// フォントテクスチャの作成
			fpsTex = new Texture(null,0,Texture.MCE_PIXEL_FORMAT_RGBA4444,1024,32,false);
			
			fpsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			fpsPaint.setTypeface(Typeface.DEFAULT);
			// Japanese and Chinese text use size 23, other locales 20; the 24-per-character width
			// in DrawString assumes the larger size.
			if(localeJP){
				fpsPaint.setTextSize(23);
			}else if(localeCn){
				fpsPaint.setTextSize(23);
			}else{
				fpsPaint.setTextSize(20);
			}
			fpsPaint.setColor(0xffffffff);
			
			// A single shared 1024x32 ARGB_8888 bitmap and canvas, uploaded as RGBA (ARGB_4444 is
			// made as ARGB_8888 since API 19). TexString draws every string into it, so TexString
			// needs this init to have run.
			fpsBmp  = Bitmap.createBitmap(1024, 32, Bitmap.Config.ARGB_8888);
			fpsCvs  = new Canvas(fpsBmp);
			
			System.gc();
		}catch(Exception e){
		}
		
	}
	
	//*****************************************************************************
	// ３Ｄ描画
	//*****************************************************************************
		
	GameModelData cam_pos = new GameModelData();
	/**
	 * cam_pos, cam_look and cam_up are set by the game in world units; cam_pos also drives the
	 * distance culling and the positional sound volume.
	 */
	GameModelData cam_look = new GameModelData();
	GameModelData cam_up = new GameModelData();

	public void M3D_Begin(int mode)
	{
	}

	public void M3D_End()
	{
	}

	public void M3D_Flush()
	{

	}		

	public void M3D_Clear(int r, int g, int b)
	{
		g3d.clear(ogl, Graphics3D.MCE_CLEAR_DEPTH | Graphics3D.MCE_CLEAR_COLOR, 0x00000000);
	}		

	public void M3D_Clear()
	{
		g3d.clear(ogl, Graphics3D.MCE_CLEAR_DEPTH, 0x00000000);
	}		


	//*****************************************************************************
	// カメラセット
	//*****************************************************************************
	public void M3D_SetCamera()
	{
		Vector3D v_eye;
		Vector3D v_at;
		Vector3D v_up;

		// Converts the eye to library units.
		v_eye = new Vector3D(cam_pos.x/_WORLD_SIZE_F,cam_pos.y/_WORLD_SIZE_F,cam_pos.z/_WORLD_SIZE_F);
		// Passed as a direction from the eye toward the look point rather than as a target
		// position.
		v_at = new Vector3D((cam_look.x-cam_pos.x)/_WORLD_SIZE_F,
				(cam_look.y-cam_pos.y)/_WORLD_SIZE_F,(cam_look.z-cam_pos.z)/_WORLD_SIZE_F);
		// The up vector is scaled by 4096, treating cam_up as a fixed-point vector with 4096 as
		// 1.0.
		v_up = new Vector3D(cam_up.x/4096f,cam_up.y/4096f,cam_up.z/4096f);
		
		g3d.setCamera(camera, v_eye, v_at, v_up);
		
		// The view angle in 4096-per-turn units that the culling in M3D_DrawModel and
		// M3D_DrawSprDirect rotates from.
		camera_angle = GetAtan2(cam_look.x-cam_pos.x,cam_look.z-cam_pos.z);
		// Marks the 3D camera as set, so the next 2D draw switches to camera_2d again.
		_CameraMode = 0;

		
	}
	
	
	void M3D_SetFog(int st, int ed)
	{
		// Start and end distances are given in world units and scaled like positions.
		camera.setFogStartEnd(st/_WORLD_SIZE_F,ed/_WORLD_SIZE_F);
	}		


	void M3D_SetPers(int a,int b)
	{	
		// Applies camera_pers set by M3D_SetZoom or M3D_ResetZoom; zoom changes take effect only
		// when this runs.
		camera.setPerspectiveFov(aspectratio, camera_pers, 1f, b/_WORLD_SIZE_F);
	}		

	void M3D_SetZoom(int r){
		// r=70 gives camera_pers 70/360 ≈ 0.194 and culling angle 650; r=35 gives about 0.097 and
		// 475.
		camera_pers = (float)r / 360;
		_CULLING_ANGLE = r*5+300;
		
		//立体感
		
		if(FlgMode3D){
			// The stereo value works out to _stereoRTH * r / 70, so r=35 gives 0.0025 and r=70
			// leaves 0.005.
			float focpow = 1.0f + (float)(70-r) / 70;
			g3d.setStereoCameraParam2(_stereoRTH - (_stereoRTH*focpow-_stereoRTH) , _stereoFocus);
		}

	}
	
	void M3D_ResetZoom(){
		// Restores the default view and a culling angle of 600, which is not the value SetZoom
		// gives for any integer r.
		camera_pers = default_camera_pers;
		_CULLING_ANGLE = 600;

		//立体感
		if(FlgMode3D){
			g3d.setStereoCameraParam2(_stereoRTH, _stereoFocus);			
		}

	}
	
	
	/**
	 * Set by M3D_SetCamera; 2048 is half a turn in these units.
	 */
	int camera_angle = 0;

	//---------------------------------------------------------------------------
	//モデルの管理
	//---------------------------------------------------------------------------
	class GameModelData
	{
		int data[];
		/**
		 * Rotation per axis, divided by 4096 before it reaches setRotateEuler.
		 */
		int rot_x,rot_y,rot_z;
		/**
		 * Position in world units.
		 */
		int x,y,z;
		Figure fig = null;
		/**
		 * Surface normal with 4096 as unit length; the default (0, 4096, 0) adds no tilt.
		 */
		int nml_x=0,nml_y=4096,nml_z=0;
		/**
		 * Divided by 40960 for setScale, so the default 4096 becomes 0.1 on each axis.
		 */
		int size_x=4096,size_y=4096,size_z=4096;
		boolean lig = false;
		int frame = 0;
		/**
		 * Moves the culling apex away from the camera by csize*4096 world units so large models
		 * near the edges are not dropped too early.
		 */
		int csize = 2500;
		/**
		 * Per-model culling distance; 0 or below uses the default of 69,632,000.
		 */
		int pc = 0;
		
		void set(int _x,int _y,int _z){
			x = _x;
			y = _y;
			z = _z;
		}
		void size(int _s){
			size_x = _s;
			size_y = _s;
			size_z = _s;
		}
		/**
		 * Snapshot of the values the cached transform was built from; the -1 start forces a build
		 * on the first draw.
		 */
		int old_x = -1,old_y = -1,old_z = -1;
		int old_rot_x = -1,old_rot_y = -1,old_rot_z = -1;
		int old_nml_x = -1,old_nml_y = -1,old_nml_z = -1;
		int old_size_x = -1,old_size_y = -1,old_size_z = -1;
		/**
		 * Cached world transform, rebuilt only when a tracked value changes.
		 */
		Transform trans = new Transform();
	}
	
	/**
	 * Draws m at once and returns true, or returns false when it has no figure or is culled; the
	 * transform is rebuilt only when position, rotation, size or normal changed.
	 */
	public boolean M3D_DrawModel(GameModelData m){
		if(m.fig == null)return false;
		
		//距離によるカリング
		int pc = 69632000;
		// The distance test compares x and z separately, so models up to 69,632,000 away on each
		// axis pass, even beyond that distance on the diagonal.
		if(m.pc > 0)pc = m.pc;

		if(Absolute(cam_pos.x - m.x) > pc
				|| Absolute(cam_pos.z - m.z) > pc){
			return false;
		}

		//簡易カリング
		
		
		//カメラ位置から距離（サイズ分）
		int csx = cam_pos.x + GetCos(camera_angle+2048) * m.csize;
		int csz = cam_pos.z + GetSin(camera_angle+2048) * m.csize;
		
		//直線ベクトル
		long v1x,v1y;
		long v2x,v2y;
		
		// v2 is the model's x, z position measured from a point moved from the camera by
		// csize*4096 along camera_angle plus half a turn.
		v2x = m.x - csx;
		v2y = m.z - csz;
		
		// Two cross-product sign tests keep only models between rays at ±_CULLING_ANGLE from
		// camera_angle; 600 is about 53 degrees each side.
		v1x = GetCos(camera_angle+_CULLING_ANGLE);
		v1y = GetSin(camera_angle+_CULLING_ANGLE);

		if(v1x*v2y-v1y*v2x > 0){
			return false;
		}
		
		v1x = GetCos(camera_angle-_CULLING_ANGLE);
		v1y = GetSin(camera_angle-_CULLING_ANGLE);

		if(v1x*v2y-v1y*v2x < 0){
			return false;
		}
		
		// Rebuilding the transform costs several matrix products, so it is skipped when nothing
		// tracked has changed since the last draw.
		if(m.old_x != m.x
				|| m.old_y != m.y
				|| m.old_z != m.z
				
				|| m.old_rot_x != m.rot_x
				|| m.old_rot_y != m.rot_y
				|| m.old_rot_z != m.rot_z
				
				|| m.old_size_x != m.size_x
				|| m.old_size_y != m.size_y
				|| m.old_size_z != m.size_z
				
				|| m.nml_x != m.old_nml_x
				|| m.nml_y != m.old_nml_y
				|| m.nml_z != m.old_nml_z
			){
			

			m.old_x = m.x;
			m.old_y = m.y;
			m.old_z = m.z;
			
			m.old_rot_x = m.rot_x;
			m.old_rot_y = m.rot_y;
			m.old_rot_z = m.rot_z;
			
			m.old_size_x = m.size_x;
			m.old_size_y = m.size_y;
			m.old_size_z = m.size_z;
			
			m.old_nml_x = m.nml_x;
			m.old_nml_y = m.nml_y;
			m.old_nml_z = m.nml_z;

			
			// Built in order: translation, optional tilt from the normal, Euler rotation, then
			// scale.
			m.trans.setTranslate(m.x/_WORLD_SIZE_F,m.y/_WORLD_SIZE_F,m.z/_WORLD_SIZE_F);
			// Any non-default normal tilts the model, for instance to follow sloped ground.
			if(m.nml_x != 0 || m.nml_y != 4096 || m.nml_z != 0){
			
				// The x tilt comes from the y-z part of the normal and the z tilt from the y-x
				// part, both in 4096-per-turn units.
				int tx = GetAtan2(m.nml_y, m.nml_z);
				int tz = GetAtan2(m.nml_y, m.nml_x);
	
				v.set(tx/4096f,0f,tz/4096f);
				trans2.setRotateEuler(Transform.MCE_ROTATE_EULER_XZY, v);
			    m.trans.multiply(trans2);
			}
			
			v.set(m.rot_x/4096f,m.rot_y/4096f,m.rot_z/4096f);
			trans2.setRotateEuler(Transform.MCE_ROTATE_EULER_XZY, v);
			m.trans.multiply(trans2);
			trans2.setScale(m.size_x/_WORLD_SIZE_F,m.size_y/_WORLD_SIZE_F,m.size_z/_WORLD_SIZE_F);
			m.trans.multiply(trans2);
			
		}
		
		// Both frustum culling flags are passed; M3D_SetGS gives figures the sphere shapes those
		// flags can use.
		g3d.drawFigure(ogl, m.fig, m.trans, Graphics3D.MCE_FRUSTUM_CULLING
				| Graphics3D.MCE_FRUSTUM_CULLING_INDEXBUFFER_GS);
		
		return true;
	}
	
	
/**
 * Runs the same culling and transform caching as M3D_DrawModel but adds the figure to the
 * library's draw queue; nothing appears until M3D_QueueFlush runs.
 */
public boolean M3D_DrawModelQ(GameModelData m){
		
		if(m.fig == null)return false;
		
		//距離によるカリング
		int pc = 69632000;
		if(m.pc > 0)pc = m.pc;

		if(Absolute(cam_pos.x - m.x) > pc
				|| Absolute(cam_pos.z - m.z) > pc){
			return false;
		}


		
		//簡易カリング
		
		
		//カメラ位置から距離（サイズ分）
		int csx = cam_pos.x + GetCos(camera_angle+2048) * m.csize;
		int csz = cam_pos.z + GetSin(camera_angle+2048) * m.csize;
		
		//直線ベクトル
		long v1x,v1y;
		long v2x,v2y;
		
		v2x = m.x - csx;
		v2y = m.z - csz;
		
		v1x = GetCos(camera_angle+_CULLING_ANGLE);
		v1y = GetSin(camera_angle+_CULLING_ANGLE);

		if(v1x*v2y-v1y*v2x > 0){
			return false;
		}
		
		v1x = GetCos(camera_angle-_CULLING_ANGLE);
		v1y = GetSin(camera_angle-_CULLING_ANGLE);

		if(v1x*v2y-v1y*v2x < 0){
			return false;
		}

		if(m.old_x != m.x
				|| m.old_y != m.y
				|| m.old_z != m.z
				
				|| m.old_rot_x != m.rot_x
				|| m.old_rot_y != m.rot_y
				|| m.old_rot_z != m.rot_z
				
				|| m.old_size_x != m.size_x
				|| m.old_size_y != m.size_y
				|| m.old_size_z != m.size_z
				
				|| m.nml_x != m.old_nml_x
				|| m.nml_y != m.old_nml_y
				|| m.nml_z != m.old_nml_z
			){
			

			m.old_x = m.x;
			m.old_y = m.y;
			m.old_z = m.z;
			
			m.old_rot_x = m.rot_x;
			m.old_rot_y = m.rot_y;
			m.old_rot_z = m.rot_z;
			
			m.old_size_x = m.size_x;
			m.old_size_y = m.size_y;
			m.old_size_z = m.size_z;
			
			m.old_nml_x = m.nml_x;
			m.old_nml_y = m.nml_y;
			m.old_nml_z = m.nml_z;
			
			m.trans.setTranslate(m.x/_WORLD_SIZE_F,m.y/_WORLD_SIZE_F,m.z/_WORLD_SIZE_F);
			if(m.nml_x != 0 || m.nml_y != 4096 || m.nml_z != 0){
			
				int tx = GetAtan2(m.nml_y, m.nml_z);
				int tz = GetAtan2(m.nml_y, m.nml_x);
	
				v.set(tx/4096f,0f,tz/4096f);
				trans2.setRotateEuler(Transform.MCE_ROTATE_EULER_XZY, v);
			    m.trans.multiply(trans2);
			}
			
			v.set(m.rot_x/4096f,m.rot_y/4096f,m.rot_z/4096f);
			trans2.setRotateEuler(Transform.MCE_ROTATE_EULER_XZY, v);
			m.trans.multiply(trans2);
			trans2.setScale(m.size_x/_WORLD_SIZE_F,m.size_y/_WORLD_SIZE_F,m.size_z/_WORLD_SIZE_F);
			m.trans.multiply(trans2);
			
		}
		
		g3d.addDrawQueueFigure(ogl, m.fig, m.trans);
		
		return true;
	}
	
	/**
	 * Draws everything queued by M3D_DrawModelQ, with the same culling flags as M3D_DrawModel.
	 */
	void M3D_QueueFlush(){
		g3d.flushDrawQueue(ogl, Graphics3D.MCE_FRUSTUM_CULLING
				| Graphics3D.MCE_FRUSTUM_CULLING_INDEXBUFFER_GS);
	}
	
	/**
	 * Three-vertex buffer reused by every M3D_LineDraw call; its position and texture arrays are
	 * written in place.
	 */
	VertexBuffer dvtx_vbuf = null;
	float[] dvtx_vArray;
	short[] dvtx_pArray;
	IndexBuffer dvtx_ibuf = null;
	int[] dvtx_idx = new int[1];
	void M3D_VtxInit(){
		
		// Three vertices with a position and a 2D texture coordinate each.
		dvtx_vbuf = new VertexBuffer(null, VertexBuffer.MCE_POSITION | VertexBuffer.MCE_TEXTURE2D_0, 3);
		dvtx_vArray = (float[])dvtx_vbuf.getVerticesArray(VertexBuffer.MCE_POSITION);
		dvtx_pArray = (short[])dvtx_vbuf.getVerticesArray(VertexBuffer.MCE_TEXTURE2D_0);
		
		// A single index buffer entry holding the value 3, finalised so it can be drawn
		// repeatedly.
		dvtx_ibuf = new IndexBuffer(1);
		dvtx_idx[0] = 3;
		dvtx_ibuf.set(4, 0, dvtx_idx);
		dvtx_ibuf.fix();
		
	}
	
	/**
	 * Draws a line as one thin triangle from its two end points and the second point shifted by
	 * ww/10 library units on every axis; ww=16 adds 1.6.
	 */
	void M3D_LineDraw(Texture tex, int x,int y,int z,int x2,int y2,int z2,int ww)
	{
		//頂点位置の設定
		dvtx_vArray[0] = x/_WORLD_SIZE_F;
		dvtx_vArray[1] = y/_WORLD_SIZE_F;
		dvtx_vArray[2] = z/_WORLD_SIZE_F;
		
		dvtx_vArray[3] = x2/_WORLD_SIZE_F;
		dvtx_vArray[4] = y2/_WORLD_SIZE_F;
		dvtx_vArray[5] = z2/_WORLD_SIZE_F;
		
		// The third corner gives the triangle its width; a ww of 0 would make it a degenerate
		// triangle.
		dvtx_vArray[6] = x2/_WORLD_SIZE_F + (float)ww/10;
		dvtx_vArray[7] = y2/_WORLD_SIZE_F + (float)ww/10;
		dvtx_vArray[8] = z2/_WORLD_SIZE_F + (float)ww/10;
		
		//テクスチャ座標の設定
		dvtx_pArray[0] = 1;
		dvtx_pArray[1] = 0;
		dvtx_pArray[2] = 1;
		
		dvtx_pArray[3] = 1;
		
		dvtx_pArray[4] = 0;
		dvtx_pArray[5] = 0;
	
		
		// Both arrays were written in place, so both must be pushed to the buffer before drawing.
		dvtx_vbuf.updateVertices(VertexBuffer.MCE_POSITION);
		dvtx_vbuf.updateVertices(VertexBuffer.MCE_TEXTURE2D_0);
		
		// The shared sprite appearance is reused, so its texture, blend mode and colour stay
		// changed after this call.
		pspr_ape.setProperties(Appearance.MCE_COLOR_WRITE | Appearance.MCE_DEPTH_TEST
				| Appearance.MCE_VISIBLE);

		pspr_ape.setTexture(0, tex);
		pspr_ape.setBlendMode(spr_blendtbl[spr_blendmode]);
		pspr_ape.setColor(Appearance.MCE_MATERIAL_TYPE_DIFFUSE, 0xffffffff);
		// Culling is disabled because the triangle can face either way depending on the end
		// points, and it is set back to back-face culling at the end.
		pspr_ape.setCullingMode(Appearance.MCE_CULLING_MODE_CULL_NONE);
		
		pspr_ape.setTextureFilter(0, Appearance.MCE_TEXTURE_FILTER_TYPE_MAG, Appearance.MCE_TEXTURE_FILTER_LINEAR);
		pspr_ape.setTextureFilter(0, Appearance.MCE_TEXTURE_FILTER_TYPE_MIN, Appearance.MCE_TEXTURE_FILTER_LINEAR);	
		
		dvtx_ibuf.setAppearance(pspr_ape);
		
		//描画
		g3d.drawVertexBuffer(ogl, dvtx_vbuf, dvtx_ibuf, null);	
		
		pspr_ape.setCullingMode(Appearance.MCE_CULLING_MODE_CULL_BACK);
		
	}
	
	//スプライト用初期化
	VertexBuffer pspr_vbuf = null;
	float[] pspr_vArray;
	float[] pspr_pArray;
	IndexBuffer pspr_ibuf = null;
	int[] pspr_idx = new int[1];
	/**
	 * Appearance for the line path, with depth testing and back-face culling once M3D_SprInit has
	 * run.
	 */
	Appearance pspr_ape = new Appearance(); 
	/**
	 * Appearance for textured 2D images, using vertex colours and clamped texture coordinates.
	 */
	Appearance pspr_ape2 = new Appearance(); 
	/**
	 * Appearance for untextured 2D rectangles, using vertex colours.
	 */
	Appearance pspr_ape3 = new Appearance(); 
	
	/**
	 * Capacity of the shared sprite batch used by both the 3D sprite and 2D image paths.
	 */
	private final int sprmaxnum = 200;
	/**
	 * Three position floats per sprite.
	 */
	private float[] sprdata_v = new float[3*sprmaxnum];
	/**
	 * Seven floats per sprite: width, height, angle, then the texture rectangle as start and end
	 * coordinates.
	 */
	private float[] sprdata_p = new float[7*sprmaxnum];
	/**
	 * Four colour bytes per sprite, red, green, blue and alpha.
	 */
	private byte[] sprdata_c = new byte[4*sprmaxnum];
	/**
	 * Number of sprites queued; when it would pass 199 it stays at 199, so extra sprites overwrite
	 * the last entry until a flush.
	 */
	private int sprdata_ct = 0;
		
	//---------------------------------------------------------------------------
	//細切れ用
	//---------------------------------------------------------------------------
	int[] pspr_idx2 = new int[1];
	/**
	 * Appearance for batched 3D sprites, with depth testing and vertex colours.
	 */
	Appearance pspr_ape_ds = new Appearance();
	/**
	 * Blend mode of the pending 3D sprite batch; -1 before any sprite is queued.
	 */
	int _lastspr_blendmode = -1;
	int spr_blendmode = 0;
	int spr_texfilter = 0;
	/**
	 * Index 0 replaces, 1 alpha-blends, 2 alpha-adds; spr_blendmode indexes this table for lines
	 * and 3D sprites.
	 */
	int[] spr_blendtbl = {Appearance.MCE_BLEND_MODE_REPLACE, Appearance.MCE_BLEND_MODE_ALPHA,
			Appearance.MCE_BLEND_MODE_ALPHA_ADD};
	
	/**
	 * Must run before any 2D or sprite drawing, since it builds the appearances and camera_2d
	 * those paths use.
	 */
	void M3D_SprInit(){

		// Single-sprite buffer, set up here with its index buffer and appearance.
		pspr_vbuf = new VertexBuffer(null, VertexBuffer.MCE_POSITION | VertexBuffer.MCE_SPRITE, 1);
		pspr_vArray = (float[])pspr_vbuf.getVerticesArray(VertexBuffer.MCE_POSITION);
		pspr_pArray = (float[])pspr_vbuf.getVerticesArray(VertexBuffer.MCE_SPRITE);
		
		pspr_idx[0] = 1;
		pspr_ibuf = new IndexBuffer(1);
		pspr_ibuf.set(7, 0, pspr_idx);
		pspr_ibuf.fix();
		
		// Depth testing is on and colour comes from the diffuse setting rather than vertex
		// colours.
		pspr_ape.setProperties(Appearance.MCE_COLOR_WRITE | Appearance.MCE_DEPTH_TEST
				| Appearance.MCE_VISIBLE);
		pspr_ape.setTextureFilter(0, Appearance.MCE_TEXTURE_FILTER_TYPE_MAG, Appearance.MCE_TEXTURE_FILTER_LINEAR);
		pspr_ape.setTextureFilter(0, Appearance.MCE_TEXTURE_FILTER_TYPE_MIN, Appearance.MCE_TEXTURE_FILTER_LINEAR);
		pspr_ape.setBlendMode(Appearance.MCE_BLEND_MODE_ALPHA);
		pspr_ape.setColor(Appearance.MCE_MATERIAL_TYPE_DIFFUSE, 0x00ffffff);
		pspr_ape.setCullingMode(Appearance.MCE_CULLING_MODE_CULL_BACK);
		pspr_ape.setTextureBlendMode(0, Appearance.MCE_TEXTURE_FUNC_MODULATE);
		pspr_ibuf.setAppearance(pspr_ape);
		
		// No depth test, so 2D images draw in submission order over whatever is already on screen.
		pspr_ape2.setProperties(Appearance.MCE_COLOR_WRITE | Appearance.MCE_VERTEX_COLOR
				| Appearance.MCE_VISIBLE);
		pspr_ape2.setBlendMode(Appearance.MCE_BLEND_MODE_ALPHA);
		pspr_ape2.setTextureFilter(0, Appearance.MCE_TEXTURE_FILTER_TYPE_MAG, Appearance.MCE_TEXTURE_FILTER_LINEAR);
		pspr_ape2.setTextureFilter(0, Appearance.MCE_TEXTURE_FILTER_TYPE_MIN, Appearance.MCE_TEXTURE_FILTER_LINEAR);	
		pspr_ape2.setTextureWrapMode(0, Appearance.MCE_TEXTURE_WRAP_CLAMP, Appearance.MCE_TEXTURE_WRAP_CLAMP);
		pspr_ape2.setTextureBlendMode(0, Appearance.MCE_TEXTURE_FUNC_MODULATE);
		
		pspr_ape3.setProperties(Appearance.MCE_COLOR_WRITE | Appearance.MCE_VERTEX_COLOR
				| Appearance.MCE_VISIBLE);
		pspr_ape3.setTexture(0, null);
		pspr_ape3.setBlendMode(Appearance.MCE_BLEND_MODE_ALPHA);
		
		// Unlike the 2D appearances this one depth-tests, so 3D sprites are hidden behind nearer
		// geometry.
		pspr_ape_ds.setProperties(Appearance.MCE_COLOR_WRITE | Appearance.MCE_DEPTH_TEST
				| Appearance.MCE_VERTEX_COLOR | Appearance.MCE_VISIBLE);
		pspr_ape_ds.setTextureFilter(0, Appearance.MCE_TEXTURE_FILTER_TYPE_MAG, Appearance.MCE_TEXTURE_FILTER_LINEAR);
		pspr_ape_ds.setTextureFilter(0, Appearance.MCE_TEXTURE_FILTER_TYPE_MIN, Appearance.MCE_TEXTURE_FILTER_LINEAR);
		pspr_ape_ds.setTextureBlendMode(0, Appearance.MCE_TEXTURE_FUNC_MODULATE);
		pspr_ape_ds.setBlendMode(Appearance.MCE_BLEND_MODE_ALPHA);
		
		// Parallel camera spanning the 400x240 logical screen, used by all 2D drawing.
		camera_2d = new Camera();
		camera_2d.setParallel(SCREEN_SIZE_X, SCREEN_SIZE_Y, 1.0F, 65535F);
	}

	/**
	 * Queues one camera-facing sprite at world position x, y, z, flushing the batch first when the
	 * texture or blend mode differs from the pending one.
	 */
	void M3D_DrawSprDirect(Texture tex,int x,int y,int z,int sx,int sy,int angle,int tx,int ty,int tsx,int tsy,int ap,float ax,float ay,float ax2,float ay2)
	{
		
		// Sprites with alpha below 16 are dropped as nearly invisible.
		if(ap < 16)return;
		
	    // Changing texture or blend mode forces the pending sprites out first, because one batch
	    // draws with a single texture and blend.
	    if(tex != _lasttex || spr_blendmode != _lastspr_blendmode){
	        M3D_DrawSprFlush(_lasttex,_lastspr_blendmode);
	        _lasttex = tex;
	        _lastspr_blendmode = spr_blendmode;
	    }
	    
	    //カリング
	    int cx = cam_pos.x + GetCos(camera_angle+2048) * sx;
	    // Same two-ray culling as M3D_DrawModel, with the sprite width sx standing in for the
	    // model's csize.
	    int cz = cam_pos.z + GetSin(camera_angle+2048) * sx;
		
		//直線ベクトル
		long v1x,v1y;
		long v2x,v2y;
		
		v2x = x - cx;
		v2y = z - cz;
		
		v1x = GetCos(camera_angle+_CULLING_ANGLE);
		v1y = GetSin(camera_angle+_CULLING_ANGLE);

		// Outside the first ray the sprite is dropped; the second test below accepts points lying
		// exactly on its ray.
		if(v1x*v2y-v1y*v2x > 0){
		}else{
			v1x = GetCos(camera_angle-_CULLING_ANGLE);
			v1y = GetSin(camera_angle-_CULLING_ANGLE);
			if(v1x*v2y-v1y*v2x >= 0){
			    
			    // Offsets are per sprite: 3 floats into sprdata_v, 7 into sprdata_p and 4 bytes
			    // into sprdata_c.
			    int i = sprdata_ct*3;
			    	//頂点データセット
			    sprdata_v[i+0] = x/_WORLD_SIZE_F;
			    sprdata_v[i+1] = y/_WORLD_SIZE_F;
			    sprdata_v[i+2] = z/_WORLD_SIZE_F;

			    	//パラメータデータセット
			    i = sprdata_ct*7;
			    // Sizes are divided by 10 into library units, so sx=20 gives 2.0.
			    sprdata_p[i+0] = sx/10f;//posx
			    sprdata_p[i+1] = sy/10f;//posy
			    // The texture rectangle runs from (ax, ay) to (ax+ax2, ay+ay2) in normalised
			    // coordinates.
			    sprdata_p[i+2] = angle/4096f;	    //angle
			    sprdata_p[i+3] = ax;	//ax0
			    sprdata_p[i+4] = ay;		//ay0
			    sprdata_p[i+5] = ax+ax2;		//ax1
			    sprdata_p[i+6] = ay+ay2;	//ay1
				
			    	//カラーセット
			    i = sprdata_ct*4;
			    // Vertex colour stays white and only alpha varies, so the texture's own colours
			    // show.
			    sprdata_c[i+0] = (byte)0xff;
			    sprdata_c[i+1] = (byte)0xff;
			    sprdata_c[i+2] = (byte)0xff;
			    sprdata_c[i+3] = (byte)ap;
			    sprdata_ct++;
			    if(sprdata_ct > sprmaxnum-1)sprdata_ct = sprmaxnum-1;
			   
			}
		}
	}
	
	//---------------------------------------------------------------------------
	//スプライト一括描画
	//---------------------------------------------------------------------------
	void M3D_DrawSprFlush(Texture tex,int blend)
	{
		
		// Nothing is drawn and the count is kept when the batch is empty or no texture is given.
		if(sprdata_ct != 0 && tex != null)
		{
		    // Temporary buffers sized to the batch, disposed after the draw below.
		    VertexBuffer v = new VertexBuffer(null, VertexBuffer.MCE_POSITION
		    		| VertexBuffer.MCE_COLOR | VertexBuffer.MCE_SPRITE, sprdata_ct);
		    
		    //インデックスバッファ
		    pspr_idx2 = new int[sprdata_ct];
		    // Every index entry holds 1, matching the single-sprite index buffer built in
		    // M3D_SprInit.
		    for(int j=0;j<sprdata_ct;j++){
		    	pspr_idx2[j] = 1;
		    }
		    IndexBuffer i = new IndexBuffer(sprdata_ct);

		    i.set(7, 0, pspr_idx2);
		    i.fix();
		    
		    // Copies only the first sprdata_ct entries of each array.
		    v.setVertices(VertexBuffer.MCE_POSITION, 0, sprdata_v, 0, sprdata_ct);
		    v.setVertices(VertexBuffer.MCE_SPRITE,0,sprdata_p,0,sprdata_ct);
		    v.setVertices(VertexBuffer.MCE_COLOR,0,sprdata_c,0,sprdata_ct);
		    
		    // The texture and blend are set on the shared appearance just before drawing, so the
		    // pending batch uses the values passed in.
		    pspr_ape_ds.setTexture(0, tex);

		    pspr_ape_ds.setBlendMode(spr_blendtbl[blend]);
		    
		    i.setAppearance(pspr_ape_ds);
		    
			g3d.drawVertexBuffer(ogl, v, i, null);
		    
		    v.dispose();
		    i.dispose();
		    
		    // Resetting the count starts the next batch at slot 0.
		    sprdata_ct = 0;
		}
	}
	
	public void M3D_DrawSprEnd()
	{
	    // Ends a 3D sprite pass; _lasttex is cleared so the next sprite or image starts a fresh
	    // batch.
	    if(_lasttex != null)
	    {
	        M3D_DrawSprFlush(_lasttex,_lastspr_blendmode);
	        _lasttex = null;
	    }
	}
	
	public void M3D_DrawImageBufferEnd()
	{
	    // Ends a 2D pass: draws the pending images and then restores the 3D camera, which also
	    // sets _CameraMode back to 0.
	    if(_lasttex != null)
	    {
	        M3D_DrawImageBFlush(_lasttex);
	        _lasttex = null;
	    }
	    M3D_SetCamera();
	}
	
	/**
	 * Queues one 2D sprite in camera_2d space; callers go through M3D_DrawImage, which converts
	 * the texture rectangle and handles flushing and the camera switch.
	 */
	void M3D_DrawImageB(int x,int y,int z,int sx,int sy,int angle,int ap,float ax,float ay,float ax2,float ay2)
	{
	    
		    //頂点データセット
		    int i = sprdata_ct*3;
		    // Converts top-left screen coordinates to the centre-origin, y-up space of camera_2d:
		    // x=0, y=0, sx=40, sy=20 gives (-180, 110). Odd sizes lose half a unit to integer
		    // division.
		    sprdata_v[i+0] = (x-(SCREEN_SIZE_X/2)) + (sx/2);
		    sprdata_v[i+1] = SCREEN_SIZE_Y/2 - y - (sy/2);
		    // Depth depends on the layer and the stereo focus: with the default layer z is 0,
		    // giving -200. With quitdialog set, -(z+100)*2 is used instead, giving -400.
		    sprdata_v[i+2] = 0 - z*3 -_stereoFocus;

		    //ダイアログ用z高くする
		    if(quitdialog)sprdata_v[i+2] = 0 - (z+100)*2 -_stereoFocus;
		    
		    //パラメータデータセット
		    i = sprdata_ct*7;
		    // 2D sizes are in screen units, not divided by 10 as in the 3D path.
		    sprdata_p[i+0] = sx;//posx
		    sprdata_p[i+1] = sy;//posy
		    
		    // The angle is in 4096-per-turn units, passed as a fraction of a turn.
		    sprdata_p[i+2] = angle/4096f;	    //angle
		    sprdata_p[i+3] = ax;	//ax0
		    sprdata_p[i+4] = ay;		//ay0
		    sprdata_p[i+5] = ax+ax2;		//ax1
		    sprdata_p[i+6] = ay+ay2;	//ay1
		    
		    //カラーセット
		    i = sprdata_ct*4;
		    sprdata_c[i+0] = (byte)0xff;
		    sprdata_c[i+1] = (byte)0xff;
		    sprdata_c[i+2] = (byte)0xff;
		    
		    // Alpha comes from the caller; colour stays white.
		    sprdata_c[i+3] = (byte)ap;
		    sprdata_ct++;
		    if(sprdata_ct > sprmaxnum-1)sprdata_ct = sprmaxnum-1;
	}
	
	/**
	 * Queues one untextured rectangle at the same positions and depths as M3D_DrawImageB, coloured
	 * with the current ColorR to ColorA.
	 */
	void M3D_DrawRectB(int x,int y,int z,int sx,int sy)
	{
	    
		    //頂点データセット
		    int i = sprdata_ct*3;
		    sprdata_v[i+0] = (x-(SCREEN_SIZE_X/2)) + (sx/2);
		    sprdata_v[i+1] = SCREEN_SIZE_Y/2 - y - (sy/2);
		    sprdata_v[i+2] = 0 - z*3 -_stereoFocus;
		    
		    
		    //ダイアログ用z高くする
		    if(quitdialog)sprdata_v[i+2] = 0 - (z+100)*2 -_stereoFocus;

		    
		    //パラメータデータセット
		    i = sprdata_ct*7;
		    sprdata_p[i+0] = sx;//posx
		    sprdata_p[i+1] = sy;//posy
		    
		    sprdata_p[i+2] = 0f;	    //angle
		    // The full 0 to 1 texture range is set, though the rectangle appearance has no
		    // texture.
		    sprdata_p[i+3] = 0;		//ax0
		    sprdata_p[i+4] = 0;	    //ay0
		    sprdata_p[i+5] = 1;		//ax1
		    sprdata_p[i+6] = 1;		//ay1
		    
		    //カラーセット
		    i = sprdata_ct*4;
		    // Casting to byte keeps the low 8 bits, so 255 becomes the byte 0xff.
		    sprdata_c[i+0] = (byte)ColorR;
		    sprdata_c[i+1] = (byte)ColorG;
		    sprdata_c[i+2] = (byte)ColorB;
		    
		    sprdata_c[i+3] = (byte)ColorA;
		    sprdata_ct++;
		    if(sprdata_ct > sprmaxnum-1)sprdata_ct = sprmaxnum-1;
	}
	
	//---------------------------------------------------------------------------
	//イメージ一括描画
	//---------------------------------------------------------------------------
	void M3D_DrawImageBFlush(Texture tex)
	{
		
		// As in M3D_DrawSprFlush, an empty batch or null texture draws nothing and keeps the
		// count.
		if(sprdata_ct != 0 && tex != null)
		{
		    VertexBuffer v = new VertexBuffer(null, VertexBuffer.MCE_POSITION
		    		| VertexBuffer.MCE_COLOR | VertexBuffer.MCE_SPRITE, sprdata_ct);
		    
		    //インデックスバッファ
		    pspr_idx2 = new int[sprdata_ct];
		    for(int j=0;j<sprdata_ct;j++){
		    	pspr_idx2[j] = 1;
		    }
		    IndexBuffer i = new IndexBuffer(sprdata_ct);

		    i.set(7, 0, pspr_idx2);
		    i.fix();
		    
		    v.setVertices(VertexBuffer.MCE_POSITION, 0, sprdata_v, 0, sprdata_ct);
		    v.setVertices(VertexBuffer.MCE_SPRITE,0,sprdata_p,0,sprdata_ct);
		    v.setVertices(VertexBuffer.MCE_COLOR,0,sprdata_c,0,sprdata_ct);
		    
		    // Textured 2D batches use pspr_ape2, which has no depth test, so later batches cover
		    // earlier ones.
		    pspr_ape2.setTexture(0, tex);

		    // The 2D batches map spr_blendmode 2 to additive blending and anything else to alpha.
		    // Sprites map through spr_blendtbl instead.
		    if(spr_blendmode == 2){
		    	pspr_ape2.setBlendMode(Appearance.MCE_BLEND_MODE_ALPHA_ADD);
		    }else{
		    	pspr_ape2.setBlendMode(Appearance.MCE_BLEND_MODE_ALPHA);
		    }
		    
		    i.setAppearance(pspr_ape2);
		    
			g3d.drawVertexBuffer(ogl, v, i, null);
		    
		    v.dispose();
		    i.dispose();
		    
		    sprdata_ct = 0;
		}
	}
	
	/**
	 * Draws any queued rectangles without a texture; M3D_DrawRect calls this right after queuing
	 * one.
	 */
	void M3D_DrawRectBFlush()
	{
		
		if(sprdata_ct != 0)
		{
		    VertexBuffer v = new VertexBuffer(null, VertexBuffer.MCE_POSITION
		    		| VertexBuffer.MCE_COLOR | VertexBuffer.MCE_SPRITE, sprdata_ct);
		    
		    //インデックスバッファ
		    pspr_idx2 = new int[sprdata_ct];
		    for(int j=0;j<sprdata_ct;j++){
		    	pspr_idx2[j] = 1;
		    }
		    IndexBuffer i = new IndexBuffer(sprdata_ct);

		    i.set(7, 0, pspr_idx2);
		    i.fix();
		    
		    v.setVertices(VertexBuffer.MCE_POSITION, 0, sprdata_v, 0, sprdata_ct);
		    v.setVertices(VertexBuffer.MCE_SPRITE,0,sprdata_p,0,sprdata_ct);
		    v.setVertices(VertexBuffer.MCE_COLOR,0,sprdata_c,0,sprdata_ct);
		    
		    // Clears the texture on each flush so no earlier texture is sampled.
		    pspr_ape3.setTexture(0, null);

		    if(spr_blendmode == 2){
		    	pspr_ape3.setBlendMode(Appearance.MCE_BLEND_MODE_ALPHA_ADD);
		    }else{
		    	pspr_ape3.setBlendMode(Appearance.MCE_BLEND_MODE_ALPHA);
		    }
		    
		    i.setAppearance(pspr_ape3);
		    
			g3d.drawVertexBuffer(ogl, v, i, null);
		    
		    v.dispose();
		    i.dispose();
		    
		    sprdata_ct = 0;
		}
	}
	
	/**
	 * 2D layer set by callers; the depth offset passed on is this value minus 50, so the default
	 * of 0 gives -50 and 50 gives 0.
	 */
	public int _ImageDepth = 0;
	public final int _ImageDepthDeafault = 50;
	//---------------------------------------------------------------------------
	//最適化イメージ描画用
	//---------------------------------------------------------------------------
	public void M3D_DrawImage(Texture img, int x, int y, int sx, int sy, int tex_rev, int rdiv,int px,int py,int tw,int th)
	{		
	    // Main entry for 2D images: tex_rev is the angle and rdiv the alpha passed to
	    // M3D_DrawImageB; px, py, tw, th describe the source rectangle.
	    if(x < SCREEN_SIZE_X && y < SCREEN_SIZE_Y){
	    	// A zero or negative alpha skips the draw and leaves the batch untouched.
	    	if(ColorA <= 0){
	    		return;
	    	}

			///////////////////////////////////////
            //Texture変更が発生したらバッファ描画
            ///////////////////////////////////////
            if(img != _lasttex)
            {
            	// A change of texture draws the pending images first, so consecutive calls with
            	// the same texture share one draw call.
            	M3D_DrawImageBFlush(_lasttex);
            	_lasttex = img;
            }
            
            //カメラ変更が発生した場合
            if(_CameraMode==0)
            {
            	// Switches to the parallel camera once per 2D run; M3D_SetCamera sets the mode
            	// back to 0, forcing the switch again after 3D drawing.
            	g3d.setCamera(camera_2d, null);
            	_CameraMode =1;
            }
            
            // Source offsets and sizes are doubled before being divided by the texture's level-0
            // size, so they are given at half the texture's pixel scale. px=16, tw=32 on a
            // 128-wide texture gives a start of 0.25 and a width of 0.5.
            px=px<<1;
            py=py<<1;
            tw=tw<<1;
            th=th<<1;
            
            img.getLevelSize(0, reg);
            float tw2 = reg.getX1();
            float th2 = reg.getY1();
            M3D_DrawImageB(x,y,_ImageDepth-_ImageDepthDeafault,sx,sy,tex_rev,rdiv,px/tw2,py/th2,tw/tw2,th/th2);
            
	    }
	}
	
	/**
	 * Draws a filled rectangle in the current colour at once; used by FillRect and FadeDraw.
	 */
	void M3D_DrawRect(int x, int y, int sx, int sy)
	{
	    if(x < SCREEN_SIZE_X && y < SCREEN_SIZE_Y){
	    	if(ColorA <= 0){
	    		return;
	    	}

			///////////////////////////////////////
            //Texture変更が発生したらバッファ描画
            ///////////////////////////////////////
            if(_lasttex != null)
            {
            	// Pending textured images must go out first so they are not drawn over the
            	// rectangle that follows.
            	M3D_DrawImageBFlush(_lasttex);
            	_lasttex = null;
            }
            
            //カメラ変更が発生した場合
            if(_CameraMode==0)
            {
            	g3d.setCamera(camera_2d, null);
            	_CameraMode =1;
            }
                
            M3D_DrawRectB(x,y,_ImageDepth-_ImageDepthDeafault,sx,sy);
            // Flushed at once, so each rectangle is one draw call and none stays queued.
            M3D_DrawRectBFlush();
            

	    }
	}

		
	/**
	 * Scratch transforms and vector shared by M3D_Init, M3D_DrawModel and M3D_DrawModelQ; their
	 * contents last only until the next of these calls.
	 */
	Transform trans = new Transform();
	Transform trans2 = new Transform();
	Vector3D v = new Vector3D();
	float default_camera_pers = 0.19444445f;
	/**
	 * Field of view value passed to M3D_SetPers; changed by M3D_SetZoom and M3D_ResetZoom.
	 */
	float camera_pers = default_camera_pers;
	
	/**
	 * Texture of the pending batch, shared by the 3D sprite and 2D image paths; null means no
	 * textured batch is pending.
	 */
	Texture _lasttex = null;
	/**
	 * 0 while the 3D camera is set, 1 once camera_2d has been set.
	 */
	private int _CameraMode = 0;
	Camera camera_2d = null;
	
	//---------------------------------------------------------------------------
	//アビアランス
	//---------------------------------------------------------------------------
	void M3D_SetAppearance(Figure fig,int ambient)
	{
		
		// The first call with a null array returns the count, so the second call fills an array of
		// exactly that size.
		int num = fig.findObject3D(Object3D.MCE_CLASS_TYPE_APPEARANCE, -1, null);
		Object3D[] objs = new Object3D[num];
		fig.findObject3D(Object3D.MCE_CLASS_TYPE_APPEARANCE, -1, objs);
		
		for(int i = 0; i < num; i++)
		{
			Appearance app = (Appearance) objs[i];
            app.setProperties(Appearance.MCE_LIGHTING | Appearance.MCE_COLOR_WRITE
                    | Appearance.MCE_DEPTH_TEST | Appearance.MCE_DEPTH_WRITE | Appearance.MCE_VISIBLE);
			app.setCullingMode(Appearance.MCE_CULLING_MODE_CULL_BACK);

			app.setColor(Appearance.MCE_MATERIAL_TYPE_AMBIENT, 0xffffffff);
            app.setColor(Appearance.MCE_MATERIAL_TYPE_DIFFUSE, 0xffffffff);
            // ambient is written to the emissive colour, so it brightens the model regardless of
            // the lights.
            app.setColor(Appearance.MCE_MATERIAL_TYPE_EMISSIVE, ambient);//環境光
            app.setColor(Appearance.MCE_MATERIAL_TYPE_SPECULAR, 0xff000000);
            
            //テクスチャフィルタ
            app.setTextureFilter(0, Appearance.MCE_TEXTURE_FILTER_TYPE_MAG, Appearance.MCE_TEXTURE_FILTER_LINEAR);
            app.setTextureFilter(0, Appearance.MCE_TEXTURE_FILTER_TYPE_MIN, Appearance.MCE_TEXTURE_FILTER_LINEAR);

		}
	}
	
    void M3D_SetNoDepth(Figure fig)
    {
        int num = fig.findObject3D(Object3D.MCE_CLASS_TYPE_APPEARANCE, -1, null);
        Object3D[] objs = new Object3D[num];
        fig.findObject3D(Object3D.MCE_CLASS_TYPE_APPEARANCE, -1, objs);

        for(int i = 0; i < num; i++)
        {
            Appearance app = (Appearance) objs[i];
            // Turns off depth writing and lighting, so the figure is still depth-tested but does
            // not hide what is drawn after it.
            app.setProperties(Appearance.MCE_COLOR_WRITE | Appearance.MCE_DEPTH_TEST
                    | Appearance.MCE_PERSPECTIVE_CORRECT | Appearance.MCE_VISIBLE);
        }
    }
    
	/**
	 * Each sub-figure with an index buffer gets its own sphere GeometricShape built from its own
	 * vertex and index buffers.
	 */
	void M3D_SetGS(Figure fig)
	{
		
		int num = fig.findObject3D(Object3D.MCE_CLASS_TYPE_FIGURE, -1, null);
		Object3D[] objs = new Object3D[num];
		fig.findObject3D(Object3D.MCE_CLASS_TYPE_FIGURE, -1, objs);
		
		GeometricShape gs = null;
		
		for(int i = 0; i < num; i++)
		{
			Figure subfig = (Figure) objs[i];
			
			if(subfig.getIndexBuffer() != null){
				//ジオメトリックシェイプの設定
	            gs = new GeometricShape(GeometricShape.MCE_GEOMETRICSHAPE_TYPE_SPHERE,
	            		GeometricShape.MCE_ROTATE_TYPE_NONE, subfig.getVertexBuffer(), subfig.getIndexBuffer(), 1.0F);
	            subfig.setGeometricShape(gs);
			}
		}
	}
	
	
	/**
	 * Prepares a freshly loaded figure: index buffers are finalised, appearances reset without
	 * lighting or textures, and embedded lights and cameras hidden.
	 */
	void M3D_FigureStateClear(Figure fig)
	{
		
		//インデックスの設定
		int num = fig.findObject3D(Object3D.MCE_CLASS_TYPE_FIGURE, -1, null);
		Object3D[] objs = new Object3D[num];
		fig.findObject3D(Object3D.MCE_CLASS_TYPE_FIGURE, -1, objs);

		Figure subfig;
		
		for(int i = 0; i < num; i++)
		{
			subfig = (Figure) objs[i];

			if(subfig.getIndexBuffer() != null){
				//インデックスバッファを確定
				for (int j = 0; j < subfig.getIndexNum(); j++) {
					// Every index buffer of a sub-figure is finalised, not only the first.
					subfig.getIndexBuffer(j).fix();
				}
			}
		}

		
		//アピアランス、ライト、カメラの設定クリア
		num = fig.findObject3D(Object3D.MCE_CLASS_TYPE_APPEARANCE, -1, null);
		objs = new Object3D[num];
		
		fig.findObject3D(Object3D.MCE_CLASS_TYPE_APPEARANCE, -1, objs);
		
		for(int i = 0; i < num; i++)
		{
			Appearance app = (Appearance) objs[i];
            // Lighting is left out here; M3D_SetAppearance adds it back for figures that need it.
            app.setProperties(Appearance.MCE_COLOR_WRITE | Appearance.MCE_DEPTH_TEST
                    | Appearance.MCE_DEPTH_WRITE | Appearance.MCE_PERSPECTIVE_CORRECT | Appearance.MCE_VISIBLE);
            
            // Clears both texture units, so unit 1 holds nothing until M3D_SetReflection or
            // M3D_SetProjection sets it.
            app.setTexture(0, null);
            app.setTexture(1, null);
            app.setTextureBlendMode(0, Appearance.MCE_TEXTURE_FUNC_MODULATE);
		}
		
		num = fig.findObject3D(Object3D.MCE_CLASS_TYPE_LIGHT, -1, null);
		objs = new Object3D[num];
		fig.findObject3D(Object3D.MCE_CLASS_TYPE_LIGHT, -1, objs);
		
		for(int i = 0; i < num; i++)
		{
			Light lig = (Light) objs[i];
			// Hidden so the figure's own lights do not affect the scene lit by light[0] and
			// light[1].
			lig.setVisible(false);
		}
		
		num = fig.findObject3D(Object3D.MCE_CLASS_TYPE_CAMERA, -1, null);
		objs = new Object3D[num];
		
		fig.findObject3D(Object3D.MCE_CLASS_TYPE_CAMERA, -1, objs);
		
		for(int i = 0; i < num; i++)
		{
			Camera cam = (Camera) objs[i];
			// Hidden for the same reason as the embedded lights.
			cam.setVisible(false);
		}
		
		System.gc();
	}
	


	
    void M3D_SetAdd(Figure fig)
    {
        int num = fig.findObject3D(Object3D.MCE_CLASS_TYPE_APPEARANCE, -1, null);
        Object3D[] objs = new Object3D[num];
        fig.findObject3D(Object3D.MCE_CLASS_TYPE_APPEARANCE, -1, objs);

        for(int i = 0; i < num; i++)
        {
            Appearance app = (Appearance) objs[i];
            // Additive blending with source alpha and destination one, so the figure only
            // brightens what is behind it.
            app.setBlendMode(Appearance.MCE_BLEND_MODE_SRC_SRC_ALPHA, Appearance.MCE_BLEND_MODE_DST_ONE);
        }
    }
	
	//---------------------------------------------------------------------------
	//アビアランス
	//---------------------------------------------------------------------------
	void M3D_SetReflection(Figure fig,Texture tex)
	{
		
		int num = fig.findObject3D(Object3D.MCE_CLASS_TYPE_APPEARANCE, -1, null);
		Object3D[] objs = new Object3D[num];
		fig.findObject3D(Object3D.MCE_CLASS_TYPE_APPEARANCE, -1, objs);
		
		for(int i = 0; i < num; i++)
		{
			Appearance app = (Appearance) objs[i];
			// Texture unit 1 is used, leaving the model's base texture in unit 0.
			app.setTexture(1, tex);

            //テクスチャフィルタ
            app.setTextureFilter(1, Appearance.MCE_TEXTURE_FILTER_TYPE_MAG, Appearance.MCE_TEXTURE_FILTER_LINEAR);
            app.setTextureFilter(1, Appearance.MCE_TEXTURE_FILTER_TYPE_MIN, Appearance.MCE_TEXTURE_FILTER_LINEAR);
            
            // Repeat wrapping lets the reflection texture tile across the surface.
            app.setTextureWrapMode(1, Appearance.MCE_TEXTURE_WRAP_REPEAT, Appearance.MCE_TEXTURE_WRAP_REPEAT);
            
            // Added on top of unit 0, so the reflection brightens the surface.
            app.setTextureBlendMode(1, Appearance.MCE_TEXTURE_FUNC_ADD);
            
            app.setTextureType(1, Appearance.MCE_TEXTURE_TYPE_REFLECTMAP);


			Vector3D v = new Vector3D(0.01f,0.01f,0.01f);
			// A new vector per appearance, because v is the shared scratch vector used elsewhere.
			app.setScale(1, v);
			
		}
	}
	
	
	
	//---------------------------------------------------------------------------
	//アビアランス
	//---------------------------------------------------------------------------
	void M3D_SetProjection(Figure fig,Texture tex)
	{
		
		// Gives each appearance of the figure a projected texture in unit 1, positioned by camera2
		// and the slot-1 transform set in M3D_Init.
		int num = fig.findObject3D(Object3D.MCE_CLASS_TYPE_APPEARANCE, -1, null);
		Object3D[] objs = new Object3D[num];
		fig.findObject3D(Object3D.MCE_CLASS_TYPE_APPEARANCE, -1, objs);
		
		for(int i = 0; i < num; i++)
		{
			Appearance app = (Appearance) objs[i];
			app.setTexture(1, tex);

            //テクスチャフィルタ
            app.setTextureFilter(1, Appearance.MCE_TEXTURE_FILTER_TYPE_MAG, Appearance.MCE_TEXTURE_FILTER_LINEAR);
            app.setTextureFilter(1, Appearance.MCE_TEXTURE_FILTER_TYPE_MIN, Appearance.MCE_TEXTURE_FILTER_LINEAR);
            
            app.setTextureWrapMode(1, Appearance.MCE_TEXTURE_WRAP_REPEAT, Appearance.MCE_TEXTURE_WRAP_REPEAT);
            
            app.setTextureBlendMode(1, Appearance.MCE_TEXTURE_FUNC_BLEND);
            
            app.setTextureType(1, Appearance.MCE_TEXTURE_TYPE_PROJECTIVE);
            
            // camera2 is created in M3D_Init, so this must run after it.
            app.setProjector(1, camera2);
			
		}
	}
	
	
    /**
     * objectfignum and objecttexnum count loaded figures and texture tables, raised by the loaders
     * and lowered by the delete helpers.
     */
    int objectfignum = 0;
	int objecttexnum = 0;
	/**
	 * Loads filepath+".mcm" and returns its first object as a Figure, or null on any failure.
	 */
	Figure M3D_LoadFigure(String filepath){
	    
	        if(filepath == null)
            {
                return null;
            }

    		Object3D obj1[];
    		Figure ret = null;

    		try {
    			
    			// A null path returns early; am must already be set by M3D_Init.
    			obj1 = Loader.load(am.open(filepath+".mcm"), 0);

    			// The first loaded object must be a Figure; anything else throws and is caught
    			// below as a failure.
    			ret = (Figure) obj1[0];
    			ret.setCamera(null);

                // テクスチャを無効にする
                ret.bindTexture(null);
                
                // The figure is reset to a known state, then given sphere shapes for culling.
                M3D_FigureStateClear(ret);
                M3D_SetGS(ret);
                objectfignum++;
    		}catch (Throwable t) {
    			// Catching Throwable also covers out-of-memory errors and class cast failures,
    			// which all give null.
    			return null;
    		}

    		return ret;
	}

    //---------------------------------------------------------------------------
    //テクスチャローダ
    //---------------------------------------------------------------------------
	TextureTable M3D_LoadTexture(String filepath){
		if(filepath == null){
			return null;
		}
		TextureTable ret = null;
		try {
			Object3D obj[];
			// Loads filepath+".mct"; the first object must be a TextureTable or the cast throws
			// and null is returned.
			obj = Loader.load(am.open(filepath+".mct"), 0);
			objecttexnum++;
			
			ret = (TextureTable)obj[0];
			
		}catch (Throwable t) {}
		return ret;
	}

    //---------------------------------------------------------------------------
    //アクションローダ
    //---------------------------------------------------------------------------
	ActionTable M3D_LoadAction(String filepath){
		ActionTable a = null;
		try{
			if (filepath == null) return null;
			// Loads filepath+".mca" and returns its first object; any failure gives null.
			a = (ActionTable)Loader.load(am.open(filepath+".mca"), 0)[0];
    	}catch(Throwable t){}
		return a;
	}

	//立体視パラメータ
	final float _stereoRTH = 0.005f;
	final float _stereoFocusDefault = 200;
	/**
	 * Also used as a depth offset in the 2D batch, so changing the focus moves 2D sprites in
	 * depth.
	 */
	float _stereoFocus = _stereoFocusDefault;
	final float _stereoFactor = 1.0f;
	

	/**
	 * Shared by all instances and by both culling paths; M3D_SetZoom and M3D_ResetZoom change it.
	 */
	static int _CULLING_ANGLE = 600;
	
	//乱数の種
	static long random_seed = 22695478L;
	
	//サインテーブル（4096で一周、1024で1/4周）
	static int[] SIN_TBL12 = new int[1025];
	static {
		// Stores a quarter wave of 1025 entries scaled by 4096; GetSin mirrors it to cover the
		// full 4096-unit turn.
		for(int i=0;i<=1024;i++){
			SIN_TBL12[i] = (int)(Util3D.sin(i/4096f)*4096f);
		}
	}
	
    //---------------------------------------------------------------------------
	//ベクトル演算
	//---------------------------------------------------------------------------
	class VECTOR {
		/**
		 * Integer vector; the collision code treats 4096 as 1.0 in its products.
		 */
		int x,y,z;
	}
	
	VECTOR cross_pos = new VECTOR();
	VECTOR ref_vec = new VECTOR();
	VECTOR nml_vec = new VECTOR();
	
	class ColData {
		/**
		 * Indexed [rotation][face][corner], holding the mesh at four quarter-turn rotations so
		 * rotated objects need no rotation per test.
		 */
		VECTOR vtx[][][] = null;
		/**
		 * Unit normals per rotation and face, 4096 long.
		 */
		VECTOR nml[][] = null;
		/**
		 * Largest absolute coordinate per axis for each rotation, in world units, used for the
		 * quick rejection in M3D_HitTest.
		 */
		VECTOR maxsize[] = null;
	}
	
	/**
	 * Writes i - j into k; the output may be one of the inputs.
	 */
	void sub_vector(VECTOR i,VECTOR j,VECTOR k){
		k.x = i.x - j.x;
		k.y = i.y - j.y;
		k.z = i.z - j.z;
	}

	void add_vector(VECTOR i,VECTOR j,VECTOR k){
		k.x = i.x + j.x;
		k.y = i.y + j.y;
		k.z = i.z + j.z;
	}

	/**
	 * Each product is shifted right 12 bits, so inputs scaled by 4096 give an output on the same
	 * scale.
	 */
	void outer_product(VECTOR i,VECTOR j,VECTOR k)
	{
		k.x = (i.y*j.z>>12)-(i.z*j.y>>12);
		k.y = (i.z*j.x>>12)-(i.x*j.z>>12);
		k.z = (i.x*j.y>>12)-(i.y*j.x>>12);
	}

	/**
	 * Each term is shifted right 12 bits before adding, keeping the result on the 4096 scale.
	 */
	int inner_product(VECTOR i,VECTOR j)
	{
		return((i.x*j.x>>12)+(i.y*j.y>>12)+(i.z*j.z>>12));
	}

	void normal_vector(VECTOR i)
	{
		// A zero vector gets size 1 so the division is safe, and stays zero.
		int size = (int) Util3D.sqrt(i.x*i.x+i.y*i.y+i.z*i.z);
		if(size == 0){
			size = 1;
		}
	
		// Scales each component to length 4096 and clamps to ±4096; (3, 4, 0) has size 5 and
		// becomes (2457, 3276, 0).
		i.x = (i.x<<12)/size;
		if(i.x > 4096)i.x = 4096;
		if(i.x < -4096)i.x = -4096;
		i.y = (i.y<<12)/size;
		if(i.y > 4096)i.y = 4096;
		if(i.y < -4096)i.y = -4096;
		i.z = (i.z<<12)/size;
		if(i.z > 4096)i.z = 4096;
		if(i.z < -4096)i.z = -4096;
		
	}

	/**
	 * Builds the plane through p1, p2 and p3 and returns true when dp lies on the side opposite
	 * its normal, with the dot product below p1's.
	 */
	boolean in_plane_check(VECTOR p1,VECTOR p2,VECTOR p3,VECTOR dp)
	{
		int db1,db2;
		VECTOR nml = new VECTOR(),t1 = new VECTOR(),t2 = new VECTOR();
		
		sub_vector(p1,p2,t1);
		sub_vector(p3,p2,t2);
		outer_product(t1,t2,nml);
		normal_vector(nml);
		// Comparing dot products against p1's avoids computing a plane distance.
		db1 = inner_product(nml,p1);
		db2 = inner_product(nml,dp);
		return db1 > db2;
	}

	/**
	 * Removes the part of spd along nor and then adds nor once more, pushing the result slightly
	 * off the surface.
	 */
	void slide_vector(VECTOR spd,VECTOR nor,VECTOR r)
	{
		int t;
		// The projection factor uses long arithmetic and integer division, which truncates toward
		// zero.
		t=(int)(-((long)nor.x*spd.x+(long)nor.y*spd.y+(long)nor.z*spd.z)/((long)nor.x*nor.x+(long)nor.y*nor.y+(long)nor.z*nor.z));
		r.x = spd.x + nor.x*t;
		r.y = spd.y + nor.y*t;
		r.z = spd.z + nor.z*t;
		// With nor (0, 4096, 0) and spd (8192, -8192, 0), t is 2, the projection gives (8192, 0,
		// 0), and this push makes it (8192, 4096, 0).
		r.x += nor.x;
		r.y += nor.y;
		r.z += nor.z;
	}

	/**
	 * Mirrors spd about the plane with normal nor by adding twice the projection.
	 */
	void reflect_vector(VECTOR spd,VECTOR nor, VECTOR r)
	{
		int t;
		t=(int)(-((long)nor.x*spd.x+(long)nor.y*spd.y+(long)nor.z*spd.z)/((long)nor.x*nor.x+(long)nor.y*nor.y+(long)nor.z*nor.z));
		// With nor (0, 4096, 0) and spd (8192, -16384, 0), t is 4 and the result is (8192, 16384,
		// 0); non-multiples of the normal length lose precision to truncation.
		r.x = spd.x + ((nor.x*t)<<1);
		r.y = spd.y + ((nor.y*t)<<1);
		r.z = spd.z + ((nor.z*t)<<1);
	}

	/**
	 * Straight-line distance between a and b, computed in int before the square root.
	 */
	int length_vector(VECTOR a,VECTOR b)
	{
		int x=b.x-a.x,y=b.y-a.y,z=b.z-a.z;
		return((int)Util3D.sqrt(x*x+y*y+z*z));
	}

	/**
	 * Scratch vectors shared by M3D_DrawHitTest, M3D_HitTest and M3D_LoadCollision.
	 */
	VECTOR p1 = new VECTOR();
	VECTOR p2 = new VECTOR();
	VECTOR p3 = new VECTOR();
	
	/**
	 * Draws each collision triangle of the chosen rotation as three line triangles, for viewing
	 * the mesh in the scene.
	 */
	void M3D_DrawHitTest(ColData col,int xxx,int yyy,int zzz,int rot,Texture tex)
	{
		int i;
		
		// Brings a negative angle into range before the quadrant is chosen.
		while(rot < 0)
		{
			rot += 4096 ;
		}
		
		// Picks the quarter-turn copy: rot=5000 gives 4, taken modulo 4 as 0; rot=-1024 becomes
		// 3072 and gives 3.
		rot = Absolute((rot >> 10)%4);
		
		for(i=0;i<col.vtx[rot].length;i++)
		{
			// Collision units are shifted left 12 bits into world units before the object's
			// position is added.
			p1.x = xxx+(col.vtx[rot][i][0].x<<12);
			p1.y = yyy+(col.vtx[rot][i][0].y<<12);
			p1.z = zzz+(col.vtx[rot][i][0].z<<12);
			p2.x = xxx+(col.vtx[rot][i][1].x<<12);
			p2.y = yyy+(col.vtx[rot][i][1].y<<12);
			p2.z = zzz+(col.vtx[rot][i][1].z<<12);
			p3.x = xxx+(col.vtx[rot][i][2].x<<12);
			p3.y = yyy+(col.vtx[rot][i][2].y<<12);
			p3.z = zzz+(col.vtx[rot][i][2].z<<12);
			
			M3D_LineDraw(tex, p1.x, p1.y, p1.z, p2.x, p2.y, p2.z, 16);
			M3D_LineDraw(tex, p2.x, p2.y, p2.z, p3.x, p3.y, p3.z, 16);
			M3D_LineDraw(tex, p3.x, p3.y, p3.z, p1.x, p1.y, p1.z, 16);

		}		
	}
	
	/**
	 * Scratch vectors for M3D_HitTest; its results go to cross_pos, ref_vec and nml_vec.
	 */
	VECTOR t1 = new VECTOR();
	VECTOR t2 = new VECTOR();
	VECTOR t3 = new VECTOR();
	VECTOR dp1 = new VECTOR();
	VECTOR dp2 = new VECTOR();
	VECTOR dp3 = new VECTOR();
	VECTOR dp4 = new VECTOR();
	VECTOR crs = new VECTOR();
	VECTOR nml = new VECTOR();
	VECTOR refv = new VECTOR();
	/**
	 * Tests the segment from (vx1, vy1, vz1) to (vx2, vy2, vz2) against the collision mesh placed
	 * at (xxx, yyy, zzz). ref 1 computes a slide vector, ref 2 a reflection, and chk filters faces
	 * by the vertical part of their normal.
	 */
	boolean M3D_HitTest(ColData col,int xxx,int yyy,int zzz,int rot,int vx1,int vy1,int vz1,int vx2,int vy2,int vz2,int ref,int chk)
	{
		int i;
		boolean hit = false;
		int t,x,y,z;
		int d0,d1,d2;
		
		// A missing collision mesh never hits.
		if(col == null){
			return false;
		}
		
		while(rot < 0)
		{
			rot += 4096 ;
		}
		
		// Same quarter-turn selection as M3D_DrawHitTest.
		rot = Absolute((rot >> 10)%4);
		
		// The mesh extent is widened by the segment's own span so long segments are not rejected
		// too early.
		x = col.maxsize[rot].x+Absolute(vx1-vx2);
		z = col.maxsize[rot].z+Absolute(vz1-vz2);
		
		// Rejects only when both end points lie outside the extent on both x and z.
		if(Absolute(xxx-vx1) > x && Absolute(zzz-vz1) > z && Absolute(xxx-vx2) > x && Absolute(zzz-vz2) > z)
		{
			return false;
		}

		hit = false;
		
		// End points are shifted from world units into collision units for the face tests.
		dp1.x = vx1>>12;
		dp1.y = vy1>>12;
		dp1.z = vz1>>12;
		dp2.x = vx2>>12;
		dp2.y = vy2>>12;
		dp2.z = vz2>>12;
		dp3.x = dp2.x-dp1.x;
		dp3.y = dp2.y-dp1.y;
		dp3.z = dp2.z-dp1.z;
		
		// A segment shorter than one collision unit on every axis is treated as no movement.
		if(dp3.x == 0 && dp3.y == 0 && dp3.z == 0){
			return false;
		}
		
		x = xxx>>12;
		y = yyy>>12;
		z = zzz>>12;
		
		// The reflection uses the full motion in world units, not the shortened collision units.
		if(ref == 2)
		{
			dp4.x = vx2 - vx1;
			dp4.y = vy2 - vy1;
			dp4.z = vz2 - vz1;
		}
		
		for(i=0;i<col.vtx[rot].length;i++)
		{
			nml.x = col.nml[rot][i].x;
			nml.y = col.nml[rot][i].y;
			nml.z = col.nml[rot][i].z;
			
			// chk 1 skips faces whose normal has a vertical part above 512, leaving the steeper
			// faces; chk 2 keeps only those faces.
			if(chk==1 && Absolute(nml.y) > 512)continue;
			if(chk==2 && Absolute(nml.y) <= 512)continue;
			
			// Only faces the segment moves against, with a non-positive dot product of normal and
			// motion, are tested.
			if((d0=inner_product(nml,dp3)) <= 0)
			{
				p1.x = col.vtx[rot][i][0].x+x;
				p1.y = col.vtx[rot][i][0].y+y;
				p1.z = col.vtx[rot][i][0].z+z;
				
				// d0 is the face plane's offset along the normal; d1 and d2 are the two end
				// points' offsets.
				d0=inner_product(nml,p1);
				d1=inner_product(nml,dp1);
				d2=inner_product(nml,dp2);
				
				// The plane lies between the end points and they differ, which also keeps the
				// division below from dividing by zero.
				if((d0 <= d1 || d0 <= d2) && (d0 >= d1 || d0 >= d2) && d2 != d1)
				{
					// Crossing fraction in 4096 units: d1=100, d2=-100 and d0=0 give 2048, the
					// midpoint.
					t = ((d0-d1)<<12)/(d2-d1);

					// Intersection point in collision units.
					crs.x = dp1.x+(((dp2.x-dp1.x)*t)>>12);
					crs.y = dp1.y+(((dp2.y-dp1.y)*t)>>12);
					crs.z = dp1.z+(((dp2.z-dp1.z)*t)>>12);
					
					p2.x = col.vtx[rot][i][1].x+x;
					p2.y = col.vtx[rot][i][1].y+y;
					p2.z = col.vtx[rot][i][1].z+z;
					
					// Each edge test uses a plane through the edge and a point offset along the
					// face normal, so together they check that the crossing lies inside the
					// triangle.
					add_vector(p1,nml,t1);
					
					if(in_plane_check(p2,p1,t1,crs)==false)
					{
						p3.x = col.vtx[rot][i][2].x+x;
						p3.y = col.vtx[rot][i][2].y+y;
						p3.z = col.vtx[rot][i][2].z+z;
						
						add_vector(p2,nml,t2);
						
						if(in_plane_check(p3,p2,t2,crs)==false)
						{
							add_vector(p3,nml,t3);
							
							if(in_plane_check(p1,p3,t3,crs)==false)
							{
								// The response vector is computed only when asked for.
								if(ref > 0)
								{
									if(ref == 1)
									{
										// Slides the remaining motion, from the crossing to the
										// end point, scaled back up by 4096.
										sub_vector(dp2,crs,t1);
										t1.x = t1.x<<12;
										t1.y = t1.y<<12;
										t1.z = t1.z<<12;
										slide_vector(t1,nml,refv);
									}
									else
									{
										reflect_vector(dp4,nml,refv);
									}
								}
								
								if(hit)
								{
									// With two hits, the one nearer the segment start is kept.
									d0 = length_vector(cross_pos,dp1);
									d1 = length_vector(crs,dp1);
									if(d0 > d1)
									{
										cross_pos.x = crs.x;
										cross_pos.y = crs.y;
										cross_pos.z = crs.z;
										if(ref > 0){
											ref_vec.x = refv.x;
											ref_vec.y = refv.y;
											ref_vec.z = refv.z;
										}
										nml_vec.x = nml.x;
										nml_vec.y = nml.y;
										nml_vec.z = nml.z;
									}
									
								}
								else
								{
									// The first hit fills the shared result fields.
									cross_pos.x = crs.x;
									cross_pos.y = crs.y;
									cross_pos.z = crs.z;
									if(ref > 0){
										ref_vec.x = refv.x;
										ref_vec.y = refv.y;
										ref_vec.z = refv.z;
									}
									nml_vec.x = nml.x;
									nml_vec.y = nml.y;
									nml_vec.z = nml.z;
								}
								// Returns at the second hit, after keeping the nearer of the two;
								// a single hit returns true once the loop ends.
								if(hit)
								{
									return (hit);
								}
								hit=true;

							}
						}
					}
				}
			}
		}
		
		// Also false when the quick rejection, zero movement or face filter removed every face.
		return(hit);
	}

	//---------------------------------------------------------------------------
	//コリジョンデータ（objファイル）の読み込み
	//---------------------------------------------------------------------------
	ColData M3D_LoadCollision(String filepath)
	{
		// Returned even on failure; if reading fails before the arrays are built, the vtx, nml and
		// maxsize fields stay null.
		ColData data = new ColData();
		// A file may hold at most 10000 vertices and 10000 faces.
		int[][] vtx = new int[10000][3];
		int[][] face = new int[10000][3];
		
		try{
			int vnum = 0;
			int fnum = 0;
			// Reads filepath+".obj" from the assets.
			DataInputStream in = new DataInputStream(am.open(filepath+".obj"));
			BufferedReader br = new BufferedReader(new InputStreamReader(in), 8192);
			
			String line;
			while((line = br.readLine()) != null){
				// Lines of 2 characters or fewer are skipped.
				if(line.length() > 2){
					// Tokens must be separated by single spaces; a double space gives an empty
					// token and the parse throws.
					String[] str = split(line, " ");
					if(str[0].equals("v")){
						// Coordinates are truncated to integers, so the file must use collision
						// units large enough to survive truncation.
						vtx[vnum][0] = (int)Float.parseFloat(str[1]);
						vtx[vnum][1] = (int)Float.parseFloat(str[2]);
						vtx[vnum][2] = (int)Float.parseFloat(str[3]);
						vnum++;
					}else if(str[0].equals("f")){
						//頂点の並びを逆順にする
						face[fnum][0] = Integer.parseInt(str[3]) - 1;
						// Face tokens must be plain 1-based vertex numbers; a token with slashes
						// fails to parse, and only the first three vertices are used.
						face[fnum][1] = Integer.parseInt(str[2]) - 1;
						face[fnum][2] = Integer.parseInt(str[1]) - 1;
						fnum++;
					}
				}
			}
			// Builds the four rotated copies only after the whole file is read, since fnum must be
			// known.
			in.close();
			
			data.vtx = new VECTOR[4][fnum][3];
			data.nml = new VECTOR[4][fnum];
			data.maxsize = new VECTOR[4];
			for(int k=0;k<4;k++){
				data.maxsize[k] = new VECTOR();
			}
			
			//90度ごとに回転させたデータを作る
			for(int i=0;i<fnum;i++){
				for(int k=0;k<4;k++){
					for(int j=0;j<3;j++){
						p1.x = vtx[face[i][j]][0];
						p1.y = vtx[face[i][j]][1];
						p1.z = vtx[face[i][j]][2];
						if(k > 0){
							int s = GetSin(k*1024);
							int c = GetCos(k*1024);
							int rx = (p1.x*c>>12) - (p1.z*s>>12);
							int rz = (p1.x*s>>12) + (p1.z*c>>12);
							p1.x = rx;
							p1.z = rz;
						}
						VECTOR vt = new VECTOR();
						vt.x = p1.x;
						vt.y = p1.y;
						vt.z = p1.z;
						data.vtx[k][i][j] = vt;
						
						// The extent is kept in world units by shifting the collision coordinates
						// left 12 bits.
						if(Absolute(vt.x)<<12 > data.maxsize[k].x)data.maxsize[k].x = Absolute(vt.x)<<12;
						if(Absolute(vt.y)<<12 > data.maxsize[k].y)data.maxsize[k].y = Absolute(vt.y)<<12;
						if(Absolute(vt.z)<<12 > data.maxsize[k].z)data.maxsize[k].z = Absolute(vt.z)<<12;
					}
					data.nml[k][i] = new VECTOR();
					// The normal is (v0 - v1) × (v2 - v1); reversing the face order on load sets
					// which side it points to.
					sub_vector(data.vtx[k][i][0], data.vtx[k][i][1], t1);
					sub_vector(data.vtx[k][i][2], data.vtx[k][i][1], t2);
					outer_product(t1, t2, data.nml[k][i]);
					normal_vector(data.nml[k][i]);
				}
			}
			return data;
		}catch(Exception e){
		}
		return data;
	}

	//---------------------------------------------------------------------------
	//文字列分割（末尾に null が一つ付く）
	//---------------------------------------------------------------------------
	String[] split(String str, String sep)
	{
		// Returns null for a null or empty string, which callers must not index.
		if(str == null || str.length() < 1){
			return null;
		}
		
		// At most 31 pieces, so a line with more than 30 separators throws.
		int[] index = new int[32];
		int cnt = 1;
		int n = 0;
		
		// index[k] is the start of piece k; each found separator adds the next start.
		while(true){
			n = str.indexOf(sep, n);
			if(n == -1)break;
			n++;
			index[cnt] = n;
			cnt++;
		}
		// One past the end, so the last piece's end index works out to the string length.
		index[cnt] = str.length() + 1;
		
		String[] data = new String[cnt + 1];
		for(int i=0;i<cnt;i++){
			// "v 1 2 3" gives "v", "1", "2", "3" and a trailing null, five entries in all.
			data[i] = str.substring(index[i], index[i+1] - 1);
		}
		return data;
	}

	boolean M3D_DeleteTextureTable(TextureTable tex)
	{
		if(tex != null){
			try{
				// Releases the GL objects of every texture in the table.
				tex.purgeGLobjectAll(g3d, ogl);
				objecttexnum--;
				return true;
			}catch(Exception e){
			}
		}
		return false;
	}

	boolean M3D_DeleteFigure(Figure fig)
	{
		if(fig != null){
			try{
				objectfignum--;
				return true;
			}catch(Exception e){
			}
		}
		return false;
	}

	//---------------------------------------------------------------------------
	//立体視
	//---------------------------------------------------------------------------
	void M3D_Reset3DMode()
	{
		// Does nothing before Graphics3D exists; onSurfaceCreated and onSurfaceChanged call it
		// again later.
		if(g3d != null){
			if(FlgMode3D){
				g3d.setStereoCameraParam2(_stereoRTH, _stereoFocus);
			}else{
				g3d.setStereoCameraParam(0f, 0f);
			}
		}
	}

	void M3D_3DMode(boolean mode)
	{
		FlgMode3D = mode;
		M3D_Reset3DMode();
	}

	void M3D_Set3DFocus(float f)
	{
		// The focus is 1.5 times the argument, so 100 gives 150; the new value also shifts the
		// depth of 2D sprites.
		_stereoFocus = 1.5f * f;
		if(g3d != null && FlgMode3D){
			g3d.setStereoCameraParam2(_stereoRTH, _stereoFocus);
		}
	}

	void M3D_Reset3DFocus()
	{
		_stereoFocus = _stereoFocusDefault;
		if(g3d != null && FlgMode3D){
			g3d.setStereoCameraParam2(_stereoRTH, _stereoFocus);
		}
	}

	//---------------------------------------------------------------------------
	//乱数
	//---------------------------------------------------------------------------
	void SetRandom(int s)
	{
		// Replaces the shared seed, making later GetRandom results repeatable from that point.
		random_seed = s;
	}

	/**
	 * Linear congruential step on the shared random_seed. The result covers min..max inclusive.
	 * When max <= min it returns min and leaves the seed unchanged. Example: GetRandom(1, 6) takes
	 * a remainder 0..5 and adds 1.
	 */
	public int GetRandom(int min, int max)
	{
		int ret = min;
		if(max - min > 0){
			// The long product wraps silently, which the generator relies on.
			random_seed = random_seed * 22695477L + 1L;
			// Takes bits 16 to 47 of the seed; Absolute makes the remainder non-negative before
			// min is added.
			ret = Absolute((int)(random_seed >> 16) % (max - min + 1)) + min;
		}
		return ret;
	}

	public int Absolute(int a)
	{
		return a < 0 ? -a : a;
	}

	//---------------------------------------------------------------------------
	//三角関数（4096で一周）
	//---------------------------------------------------------------------------
	static int GetSin(int a)
	{
		// Reduces any angle, negative included, to 0..4095.
		int i = a % 4096;
		if(i < 0)i += 4096;
		
		// The quadrant is i >> 10: 0 reads the table directly, 1 mirrors it, 2 negates it, 3
		// negates the mirror.
		switch(i >> 10){
		case 0:
			return SIN_TBL12[i];
		case 1:
			return SIN_TBL12[2048 - i];
		case 2:
			// For a=3000 the quadrant is 2 and the result is the negated entry at 952.
			return -SIN_TBL12[i - 2048];
		default:
			// For a=-1024 the angle becomes 3072 and the result is the negated entry at 1024.
			return -SIN_TBL12[4096 - i];
		}
	}

	static int GetCos(int a)
	{
		// A quarter turn (1024) ahead of the sine.
		return GetSin(a + 1024);
	}

	//アークタンジェントテーブル（0～45度）
	private int[] AtanTable = {
		0, 40, 81, 122, 162, 203, 244, 285, 325, 366, 407, 447, 488, 529, 569, 610,
		651, 691, 732, 772, 813, 853, 894, 934, 974, 1015, 1055, 1096, 1136, 1176, 1216, 1256,
		1297, 1337, 1377, 1417, 1457, 1497, 1537, 1576, 1616, 1656, 1696, 1735, 1775, 1814, 1854, 1893,
		1933, 1972, 2011, 2051, 2090, 2129, 2168, 2207, 2246, 2285, 2323, 2362, 2401, 2439, 2478, 2516,
		2555, 2593, 2631, 2669, 2708, 2746, 2784, 2821, 2859, 2897, 2935, 2972, 3010, 3047, 3084, 3122,
		3159, 3196, 3233, 3270, 3307, 3343, 3380, 3416, 3453, 3489, 3526, 3562, 3598, 3634, 3670, 3706,
		3742, 3777, 3813, 3848, 3884, 3919, 3954, 3989, 4024, 4059, 4094, 4129, 4164, 4198, 4233, 4267,
		4301, 4335, 4369, 4403, 4437, 4471, 4505, 4538, 4572, 4605, 4638, 4671, 4704, 4737, 4770, 4803,
		4836, 4868, 4901, 4933, 4965, 4997, 5029, 5061, 5093, 5125, 5156, 5188, 5219, 5251, 5282, 5313,
		5344, 5375, 5406, 5436, 5467, 5497, 5528, 5558, 5588, 5618, 5648, 5678, 5708, 5738, 5767, 5797,
		5826, 5855, 5884, 5913, 5942, 5971, 6000, 6028, 6057, 6085, 6114, 6142, 6170, 6198, 6226, 6254,
		6282, 6309, 6337, 6364, 6391, 6419, 6446, 6473, 6500, 6527, 6553, 6580, 6606, 6633, 6659, 6685,
		6711, 6737, 6763, 6789, 6815, 6841, 6866, 6892, 6917, 6942, 6967, 6992, 7017, 7042, 7067, 7092,
		7116, 7141, 7165, 7190, 7214, 7238, 7262, 7286, 7310, 7333, 7357, 7381, 7404, 7428, 7451, 7474,
		7497, 7520, 7543, 7566, 7589, 7611, 7634, 7657, 7679, 7701, 7724, 7746, 7768, 7790, 7812, 7833,
		7855, 7877, 7898, 7920, 7941, 7963, 7984, 8005, 8026, 8047, 8068, 8089, 8109, 8130, 8151, 8171
	};
	/**
	 * The Atan helpers work in 65536 units per turn (1 << 16); GetAtan2 shifts that down to the
	 * 4096 scale.
	 */
	private int AtanTableScale = 16;
	/**
	 * The table index is y * 256 / x, so indexes stay below 256 when y < x, within the table's 256
	 * entries.
	 */
	private int AtanTableNum = 11;

	/**
	 * Precondition: 0 <= y < x; the case y == x is handled by Atan1 before this is reached.
	 */
	private int Atan2(int x, int y)
	{
		// A zero x returns 0 rather than dividing by zero.
		if(x == 0)return 0;
		return AtanTable[(int)(((long)y << (AtanTableNum - 3)) / x)];
	}

	private int Atan1(int x, int y)
	{
		// Equal parts give an eighth of a turn, 8192.
		if(x == y)return 1 << (AtanTableScale - 3);
		// Above the diagonal the angle is a quarter turn minus the angle with the parts swapped.
		if(y > x)return (1 << (AtanTableScale - 2)) - Atan2(y, x);
		return Atan2(x, y);
	}

	private int Atan0(int x, int y)
	{
		// A negative x adds a quarter turn after rotating the point.
		if(x < 0)return Atan1(y, -x) + (1 << (AtanTableScale - 2));
		return Atan1(x, y);
	}

	private int Atan(int x, int y)
	{
		if(x == 0 && y == 0)return 0;
		// A negative y adds half a turn after negating both parts.
		if(y < 0)return Atan0(-x, -y) + (1 << (AtanTableScale - 1));
		return Atan0(x, y);
	}

	int GetAtan2(int x, int y)
	{
		// Result in 4096-per-turn units: GetAtan2(5, 5) is 512 and GetAtan2(-5, 5) is 1536.
		return Atan(x, y) >> 4;
	}

	//平方根（1以下は1を返す）
	int GetSqrt(long n)
	{
		// Zero and one both give 1.
		if(n <= 1)return 1;
		
		long r = n;
		while(true){
			// Newton's method on integers: n=10 steps r through 10, 5 and 3, then stops at 3, the
			// floor of the root.
			long next = (n / r + r) >> 1;
			if(r <= next)return (int)r;
			r = next;
		}
	}

	int GetLength(int x1, int y1, int z1, int x2, int y2, int z2)
	{
		// The squares are taken in long so large coordinate differences do not overflow.
		return GetSqrt((long)(x1-x2)*(x1-x2) + (long)(y1-y2)*(y1-y2) + (long)(z1-z2)*(z1-z2));
	}

	int GetPow(int num, int x)
	{
		int ret = 1;
		// Exponents below 1 give 1; GetPow(3, 4) multiplies three times to get 81.
		if(x >= 1){
			ret = num;
			for(int i=1;i<x;i++){
				ret *= num;
			}
		}
		return ret;
	}

	int GetTouchLen(int x, int y)
	{
		// Computed in int, suited to small touch offsets.
		return GetSqrt(x*x + y*y);
	}

	//---------------------------------------------------------------------------
	//タッチ入力
	//_touchmode : 0=なし, 1=移動スティック, 2=視点操作, 3=振り分け待ち
	//---------------------------------------------------------------------------
	boolean _touch = false;
	/**
	 * Set on release; _touchupX and _touchupY hold where it happened.
	 */
	boolean _touchup = false;
	/**
	 * Latest touch position in the 800x480 touch space, from whichever pointer moved last.
	 */
	int _touchX = 0;
	int _touchY = 0;
	int _touchupX = 0;
	int _touchupY = 0;
	/**
	 * Where the last touch began, used with the release point by SingleTap.
	 */
	int _touchdownX = 0;
	int _touchdownY = 0;
	/**
	 * Set when a release comes within 300 ms of the press; SingleTap consumes it.
	 */
	boolean _tapsingle = false;
	long _taptime = 0;
	/**
	 * Start time of the current movement stick, used for the flick check in TouchUp.
	 */
	long _taptime_escape = 0;
	/**
	 * Stick offset from its centre, after the dead zone, within ±100.
	 */
	int _analogX1 = 0;
	int _analogY1 = 0;
	/**
	 * Look drag accumulated since the look finger went down.
	 */
	int _analogX2 = 0;
	int _analogY2 = 0;
	/**
	 * Set when a look touch starts right of x=600 outside the weapon area; cleared when that
	 * finger lifts.
	 */
	boolean _shotbutton = false;
	boolean _weaponbutton = false;
	/**
	 * Set by a quick flick of the movement stick; _escapeX and _escapeY give the flick direction.
	 */
	boolean _escapebutton = false;
	int _escapeX = 0;
	int _escapeY = 0;
	/**
	 * Per-pointer role for pointers 0 and 1.
	 */
	int[] _touchmode = new int[2];
	int[] _oldtouchx = new int[2];
	int[] _oldtouchy = new int[2];
	/**
	 * Dead zone around the stick centre, in touch units.
	 */
	private final int TouchSense = 12;
	/**
	 * Largest stick offset on each axis after the dead zone.
	 */
	private final int TouchWidth = 100;

	/**
	 * Resets all input, including roles and analog values, so no button or drag survives a pause
	 * or scene change.
	 */
	public void KeyStateClear()
	{
		_touch = false;
		_touchup = false;
		_tapsingle = false;
		for(int i=0;i<GameEnum.KEYNUM_MAXNUM;i++){
			keystate[i] = false;
		}
		_shotbutton = false;
		_weaponbutton = false;
		_escapebutton = false;
		pushBackKey = false;
		pushMenuKey = false;
		_touchmode[0] = 0;
		_touchmode[1] = 0;
		_analogX1 = 0;
		_analogY1 = 0;
		_analogX2 = 0;
		_analogY2 = 0;
	}

	public void TouchDown(int id, int x, int y)
	{
		// Only pointers 0 and 1 are tracked.
		if(id < 0 || id > 1)return;
		
		// Raw pixels are scaled into the 800x480 touch space.
		int tx = (int)(x * xWidth);
		int ty = (int)(y * xHeight);
		_oldtouchx[id] = tx;
		_oldtouchy[id] = ty;
		_touch = true;
		_touchup = false;
		_touchX = tx;
		_touchY = ty;
		_touchdownX = tx;
		_touchdownY = ty;
		_taptime = System.currentTimeMillis();
		
		// The other pointer's role decides whether this one takes a role now or waits.
		int id2 = (id == 0) ? 1 : 0;
		
		// The left quarter (x < 200) is the movement stick; if the other finger already holds the
		// stick this one waits in mode 3.
		if(_touchX < 200){
			if(_touchmode[id2] == 1){
				_touchmode[id] = 3;
			}else{
				// The stick centre is fixed at (100, 240), so the first press already gives an
				// offset.
				_taptime_escape = System.currentTimeMillis();
				_centerX1 = 100;
				_centerY1 = 240;
				_analogX1 = 0;
				_analogY1 = 0;
				_touchmode[id] = 1;
				// A press at (150, 240) is 50 away: dx becomes 50 - 12 = 38, and dy, 0, stays 0
				// after the dead-zone step.
				if(GetTouchLen(tx - _centerX1, ty - _centerY1) > TouchSense){
					int dx = tx - _centerX1;
					if(dx > 0){
						dx -= TouchSense;
						if(dx < 0)dx = 0;
						if(dx > TouchWidth)dx = TouchWidth;
					}else{
						dx += TouchSense;
						if(dx > 0)dx = 0;
						if(dx < -TouchWidth)dx = -TouchWidth;
					}
					_analogX1 = dx;
					
					int dy = ty - _centerY1;
					if(dy > 0){
						dy -= TouchSense;
						if(dy < 0)dy = 0;
						if(dy > TouchWidth)dy = TouchWidth;
					}else{
						dy += TouchSense;
						if(dy > 0)dy = 0;
						if(dy < -TouchWidth)dy = -TouchWidth;
					}
					_analogY1 = dy;
				}
			}
		}else if(_touchmode[id2] == 2){
			// If the other finger already drags the view, this one waits in mode 3.
			_touchmode[id] = 3;
		}else{
			// The look drag starts from the press point, so the first move measures from here.
			_centerX2 = _touchX;
			_centerY2 = _touchY;
			_analogX2 = 0;
			_analogY2 = 0;
			// The weapon area is centred on (700, 400), within 100 across and 80 up or down; other
			// presses right of 600 count as shot.
			if(Absolute(_touchX - 700) < 100 && Absolute(_touchY - 400) < 80){
				_weaponbutton = true;
			}else if(_touchX > 600){
				_shotbutton = true;
			}
			// Every right-side press becomes a look drag, including the button presses.
			_touchmode[id] = 2;
		}
	}

	public void TouchUp(int id, int x, int y)
	{
		// Pointers outside 0 and 1 are ignored, as in TouchDown.
		if(id < 0 || id > 1)return;
		
		int tx = (int)(x * xWidth);
		int ty = (int)(y * xHeight);
		// The stored position is zeroed, marking the pointer as lifted.
		_oldtouchx[id] = 0;
		_oldtouchy[id] = 0;
		_touch = false;
		_touchup = true;
		_touchupX = tx;
		_touchupY = ty;
		
		// Any release within 300 ms of the last press counts as a tap, whatever the role.
		if(System.currentTimeMillis() - _taptime < 300){
			_tapsingle = true;
		}
		
		// Releasing the stick zeroes it; a release within 300 ms of taking the stick, left of
		// x=400 and off centre, also triggers escape.
		if(_touchmode[id] == 1){
			_analogX1 = 0;
			_analogY1 = 0;
			//素早く弾いたら回避
			if(System.currentTimeMillis() - _taptime_escape < 300 && _touchupX < 400
					&& (tx - _centerX1 != 0 || ty - _centerY1 != 0)){
				// Pressing at (100, 240) and lifting at (180, 240) within 200 ms gives an escape
				// of (80, 0).
				_escapebutton = true;
				_escapeX = tx - _centerX1;
				_escapeY = ty - _centerY1;
			}
		}else if(_touchmode[id] == 2){
			// Releasing the look finger clears the drag and the shot flag; the weapon flag stays
			// set.
			_analogX2 = 0;
			_analogY2 = 0;
			_shotbutton = false;
		}
		// The pointer loses its role in every case.
		_touchmode[id] = 0;
	}

	public void TouchMove(int id, int x, int y)
	{
		// Pointers outside 0 and 1 are ignored.
		if(id < 0 || id > 1)return;
		
		int tx = (int)(x * xWidth);
		int ty = (int)(y * xHeight);
		_oldtouchx[id] = tx;
		_oldtouchy[id] = ty;
		_touchX = tx;
		_touchY = ty;
		
		// A waiting finger takes a role on its first move, chosen by its current x rather than
		// where it went down.
		if(_touchmode[id] == 3){
			int id2 = (id == 0) ? 1 : 0;
			
			if(_touchX < 200){
				// The finger that held the stick loses it to this one.
				if(_touchmode[id2] == 1){
					_touchmode[id2] = 0;
				}
				_taptime_escape = System.currentTimeMillis();
				_centerX1 = 100;
				_centerY1 = 240;
				_analogX1 = 0;
				_analogY1 = 0;
				_touchmode[id] = 1;
				if(GetTouchLen(tx - _centerX1, ty - _centerY1) > TouchSense){
					int dx = tx - _centerX1;
					if(dx > 0){
						dx -= TouchSense;
						if(dx < 0)dx = 0;
						if(dx > TouchWidth)dx = TouchWidth;
					}else{
						dx += TouchSense;
						if(dx > 0)dx = 0;
						if(dx < -TouchWidth)dx = -TouchWidth;
					}
					_analogX1 = dx;
					
					int dy = ty - _centerY1;
					if(dy > 0){
						dy -= TouchSense;
						if(dy < 0)dy = 0;
						if(dy > TouchWidth)dy = TouchWidth;
					}else{
						dy += TouchSense;
						if(dy > 0)dy = 0;
						if(dy < -TouchWidth)dy = -TouchWidth;
					}
					_analogY1 = dy;
				}
			}else{
				// The finger that held the look drag loses it to this one.
				if(_touchmode[id2] == 2){
					_touchmode[id2] = 0;
				}
				_centerX2 = _touchX;
				_centerY2 = _touchY;
				_analogX2 = 0;
				_analogY2 = 0;
				if(Absolute(_touchX - 700) < 100 && Absolute(_touchY - 400) < 80){
					_weaponbutton = true;
				}else if(_touchX > 600){
					_shotbutton = true;
				}
				_touchmode[id] = 2;
			}
		}else if(_touchmode[id] == 1){
			// The stick follows only while the finger stays left of x=400; beyond that it reads as
			// centred but keeps its role.
			if(_touchX < 400){
				if(GetTouchLen(tx - _centerX1, ty - _centerY1) > TouchSense){
					int dx = tx - _centerX1;
					if(dx > 0){
						dx -= TouchSense;
						if(dx < 0)dx = 0;
						if(dx > TouchWidth)dx = TouchWidth;
					}else{
						dx += TouchSense;
						if(dx > 0)dx = 0;
						if(dx < -TouchWidth)dx = -TouchWidth;
					}
					_analogX1 = dx;
					
					int dy = ty - _centerY1;
					if(dy > 0){
						dy -= TouchSense;
						if(dy < 0)dy = 0;
						if(dy > TouchWidth)dy = TouchWidth;
					}else{
						dy += TouchSense;
						if(dy > 0)dy = 0;
						if(dy < -TouchWidth)dy = -TouchWidth;
					}
					_analogY1 = dy;
				}
			}else{
				_analogX1 = 0;
				_analogY1 = 0;
			}
		}else if(_touchmode[id] == 2){
			// The look drag works only right of x=200; moving into the stick area zeroes it.
			if(_touchX >= 200){
				int ax = tx - _centerX2;
				int ay = ty - _centerY2;
				//小さな動きは半分にする
				if(GetSqrt(ax*ax + ay*ay) < 24){
					// Moves shorter than 24 units are halved for finer aim: a 10-unit move adds 5,
					// a 30-unit move adds 30.
					ax >>= 1;
					ay >>= 1;
				}
				// The drag accumulates until a release zeroes it.
				_analogX2 += ax;
				_analogY2 += ay;
				// The centre follows the finger, so each move adds only the step since the last
				// one.
				_centerX2 = _touchX;
				_centerY2 = _touchY;
			}else{
				_analogX2 = 0;
				_analogY2 = 0;
			}
		}
	}

	/**
	 * Exchanges the roles of pointers 0 and 1 without touching any positions.
	 */
	void TouchSwap()
	{
		int tmp = _touchmode[0];
		_touchmode[0] = _touchmode[1];
		_touchmode[1] = tmp;
	}

	//指定領域（画面座標の半分の単位）がタップされたか
	public boolean SingleTap(int x, int y, int w, int h)
	{
		// Needs a pending tap from TouchUp.
		if(_tapsingle){
			// Arguments are doubled into the 800x480 touch space; SingleTap(10, 10, 50, 20)
			// accepts x 20 to 119 and y 20 to 59.
			int rx = x * 2;
			int ry = y * 2;
			int rw = w * 2;
			int rh = h * 2;
			// Both the press and the release must fall inside the area, so a drag that starts or
			// ends outside does not count.
			if(_touchdownX >= rx && _touchdownX < rx + rw && _touchdownY >= ry && _touchdownY < ry + rh
					&& _touchupX >= rx && _touchupX < rx + rw && _touchupY >= ry && _touchupY < ry + rh){
				// The tap is consumed, so only the first matching SingleTap call in a frame
				// returns true.
				_tapsingle = false;
				return true;
			}
		}
		return false;
	}
	
}
