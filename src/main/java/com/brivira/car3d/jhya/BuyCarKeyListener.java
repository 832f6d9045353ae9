package com.brivira.car3d.jhya;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key in the car's buy dialog closes it, as "返回" does.
 */
final class BuyCarKeyListener implements DialogInterface.OnKeyListener
{
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if (keyCode != KeyEvent.KEYCODE_BACK)
        {
            return false;
        }
        MenuScreen.alertShowing = false;
        dialog.dismiss();
        return true;
    }
}
