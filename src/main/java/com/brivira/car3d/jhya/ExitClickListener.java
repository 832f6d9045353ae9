/*
 * Quits by asking MyApplication to finish every activity registered through addActivity.
 */
package com.brivira.car3d.jhya;

import android.content.DialogInterface;

/**
 * "退出游戏" in the upgrade reminder: quits the game.
 */
final class ExitClickListener implements DialogInterface.OnClickListener
{
	final Car3DActivity owner;

	ExitClickListener(Car3DActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		MyApplication.getInstance().exit();
	}
}
