/*
 * Clears MenuScreen.alertShowing before dismissing, so the next guarded alert may open;
 * BuyCarCancelListener inherits this unchanged.
 */
package com.brivira.car3d.jhya;

import android.content.DialogInterface;

/**
 * "继续游戏" in the not-enough-coins dialog, and any button that closes a dialog guarded by
 * MenuScreen.alertShowing.
 */
class NoMoneyContinueListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        MenuScreen.alertShowing = false;
        dialog.dismiss();
    }
}
