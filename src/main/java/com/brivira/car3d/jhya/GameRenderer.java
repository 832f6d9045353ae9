/*
 * Each new GL surface gets its gl published and the menu's textures loaded into it, since textures
 * belong to that surface's context. Each frame then goes to the menu screen.
 */
package com.brivira.car3d.jhya;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.brivira.car3d.jhya.engine.BaseScreen;
import com.brivira.car3d.jhya.view.GameSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GL thread's work: the menu's textures when the surface is made, the menu on every frame
 * while no race runs.
 */
public final class GameRenderer implements GLSurfaceView.Renderer
{
	public GameRenderer(Context context, GameSurfaceView view)
	{
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// Must come before loadTextures, because SpriteSheet.load and BaseScreen.loadTexture read
		// currentGl rather than a passed gl.
		BaseScreen.currentGl = gl;
		GameSurfaceView.menuScreen.loadTextures(gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		gl.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		// State 2 skips the menu draw entirely.
		if (GameSurfaceView.state != 2)
		{
			GameSurfaceView.menuScreen.drawFrame(gl);
		}
	}
}
