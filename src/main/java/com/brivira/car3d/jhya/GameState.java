/*
 * Static mode, race and control settings shared across the game, plus one current instance that
 * pause and release switch off.
 */
package com.brivira.car3d.jhya;

import android.content.Context;

/**
 * The game's state: the menu or race mode with its timer, the chosen race and the player's control
 * settings (read back by PrefsStore.init).
 */
public final class GameState
{
	public static GameState current;
	// 1: the menu; 4: a race is starting
	public static int mode = 1;
	public static int modeTimer;
	public static int gameMode;
	public static boolean active;
	// 0: gravity, 1: touch, 2: keyboard
	public static int controlMode;
	public static boolean cockpitView;
	public static int selectedCar;
	public static int trackId;

	public GameState(Context context)
	{
		current = this;
	}

	public void pause()
	{
		active = false;
	}

	public void release()
	{
		active = false;
		// Clears current only if it still points here, so releasing an older instance leaves a
		// newer one in place.
		if (current == this)
		{
			current = null;
		}
	}
}
