/*
 * A GLSurfaceView that routes input to the static menuScreen. Touch points are rescaled from view
 * pixels to menu space; down and move update the hover, up activates what is under the finger, and
 * the back key calls goBack. menuScreen must be set before any input arrives.
 */
package com.brivira.car3d.jhya.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.brivira.car3d.jhya.GameState;
import com.brivira.car3d.jhya.MenuScreen;

/**
 * The game's GL view. Touches are scaled to the menu's 800x480 space and handed to the menu while
 * it is up; the back key goes to the menu.
 */
public final class GameSurfaceView extends GLSurfaceView implements SensorEventListener
{
	public static GameState gameState;
	public static MenuScreen menuScreen;
	public static int renderMode;
	// 2 while a race runs
	public static int state;
	private final float scaleX;
	private final float scaleY;

	public GameSurfaceView(Context context, int width, int height)
	{
		super(context);
		// The factors come from the size given at construction; e.g. a view 1600 wide gives 0.5,
		// so a touch at x 800 reaches the menu as 400.
		scaleX = 800.0f / width;
		scaleY = 480.0f / height;
		setFocusableInTouchMode(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Returning false leaves race touches unconsumed and keeps them away from the menu.
		if (state == 2)
		{
			return false;
		}
		float x = event.getX() * scaleX;
		float y = event.getY() * scaleY;
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			menuScreen.updateHover(x, y, getContext());
			break;
		case MotionEvent.ACTION_UP:
			menuScreen.onTouch(x, y, getContext());
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			menuScreen.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		// Only the race steers by the accelerometer.
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
}
