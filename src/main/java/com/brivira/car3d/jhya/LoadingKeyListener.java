/*
 * Returns true for the back key, which consumes it so the dialog is not cancelled; every other key
 * is left to the dialog's default handling.
 */
package com.brivira.car3d.jhya;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Holds the back key while the game loads (and while any dialog of the activity that must be
 * answered shows).
 */
class LoadingKeyListener implements DialogInterface.OnKeyListener
{
	final Car3DActivity owner;

	LoadingKeyListener(Car3DActivity activity)
	{
		owner = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
