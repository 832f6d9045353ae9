/*
 * Polls Car3DActivity.gameState every 100 ms by reposting itself on the activity's uiHandler.
 */
package com.brivira.car3d.jhya;

import com.brivira.car3d.jhya.engine.audio.BgmController;

/**
 * Waits on the main thread until the menu's textures are loaded (gameState 58), then closes the
 * loading dialog and starts the menu's music.
 */
final class LoadingTask implements Runnable
{
	final Car3DActivity owner;

	LoadingTask(Car3DActivity activity)
	{
		owner = activity;
	}

	@Override
	public void run()
	{
		if (Car3DActivity.gameState == 58)
		{
			owner.loadingDialog.dismiss();
			BgmController.play("car3d_music.mp3");
		}
		else
		{
			// Reposts this same instance, so the loop ends only once the state reaches 58.
			owner.uiHandler.postDelayed(this, 100);
		}
	}
}
