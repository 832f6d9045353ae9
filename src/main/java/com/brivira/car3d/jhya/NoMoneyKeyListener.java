/*
 * Handles the back key as NoMoneyContinueListener handles its button, then consumes the key by
 * returning true.
 */
package com.brivira.car3d.jhya;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key in a dialog guarded by MenuScreen.alertShowing closes it and lets it show again.
 */
class NoMoneyKeyListener implements DialogInterface.OnKeyListener
{
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // Any other key returns false and keeps its default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK)
        {
            return false;
        }
        MenuScreen.alertShowing = false;
        dialog.dismiss();
        return true;
    }
}
