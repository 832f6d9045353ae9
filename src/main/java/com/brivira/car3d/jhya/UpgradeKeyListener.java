package com.brivira.car3d.jhya;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Holds the back key while the upgrade reminder shows.
 */
final class UpgradeKeyListener implements DialogInterface.OnKeyListener
{
	final Car3DActivity owner;

	UpgradeKeyListener(Car3DActivity activity)
	{
		owner = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
