/*
 * Consumes the back key by resetting MenuScreen.exitDialogShown and dismissing the dialog.
 */
package com.brivira.car3d.jhya;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key in the quit dialog closes it, as "取消" does.
 */
final class ExitKeyListener implements DialogInterface.OnKeyListener
{
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // Other keys return false so the dialog handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK)
        {
            return false;
        }
        MenuScreen.exitDialogShown = false;
        dialog.dismiss();
        return true;
    }
}
