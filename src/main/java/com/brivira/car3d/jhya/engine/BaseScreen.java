/*
 * Subclasses supply drawFrame and loadTextures. update runs once per frame to refresh the shared
 * frameDelta and blinkTimer. setupView or setupCamera picks the 2D or 3D projection before
 * drawing. loadTexture needs currentGl set first, as GameRenderer does.
 */
package com.brivira.car3d.jhya.engine;

import android.graphics.BitmapFactory;
import android.opengl.GLU;
import android.os.SystemClock;

import com.brivira.car3d.jhya.MyApplication;
import com.brivira.car3d.jhya.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * A screen drawn with GL: its frame clock, the 2D view of the menu's 800x480 space, the 3D camera
 * and the shared sprites.
 */
public abstract class BaseScreen
{
    public static SpriteSheet sprites = new SpriteSheet();
    // lower display quality (read back by PrefsStore.init)
    public static boolean lowEnd;
    public static GL10 currentGl;
    // seconds since the previous frame
    public static float frameDelta;
    // 0..999 ms within the current second: over 500 half the time, for blinking
    public static long blinkTimer;
    /**
     * Stays 0 until the first update, which therefore reports a delta of 0 instead of the whole
     * uptime.
     */
    private long lastFrame;

    public void update()
    {
        long now = SystemClock.uptimeMillis();
        // For example, frames at 1000 and 1033 ms give 0.033 s.
        frameDelta = lastFrame == 0 ? 0.0f : (now - lastFrame) / 1000.0f;
        lastFrame = now;
        blinkTimer = now % 1000;
    }

    public void setupView(GL10 gl)
    {
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Top at 0 and bottom at 480, so y grows downward as on screen.
        gl.glOrthof(0, 800, 480, 0, -1, 1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        // Depth test off and alpha blending on, so 2D sprites draw in call order and their
        // transparent pixels show what lies beneath.
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    }

    public void setupCamera(GL10 gl)
    {
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Aspect is fixed at 800/480 whatever the viewport is; the near and far planes sit at 1
        // and 1000.
        GLU.gluPerspective(gl, 45.0f, 800.0f / 480.0f, 1.0f, 1000.0f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glEnable(GL10.GL_DEPTH_TEST);
    }

    /**
     * Loads the drawable at its own size into the current GL; returns the texture id.
     */
    public static int loadTexture(int drawableId)
    {
        return new Texture(currentGl, BitmapFactory.decodeResource(MyApplication.getInstance().getResources(),
                drawableId)).textureIds[0];
    }

    public abstract void drawFrame(GL10 gl);

    public abstract void loadTextures(GL10 gl);
}
