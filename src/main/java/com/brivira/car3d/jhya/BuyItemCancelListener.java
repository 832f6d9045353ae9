/*
 * Clears the buy-dialog flag before dismissing so the shop can open that dialog again.
 */
package com.brivira.car3d.jhya;

import android.content.DialogInterface;

/**
 * "返回" in the shop's buy dialog.
 */
final class BuyItemCancelListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        MenuScreen.buyDialogShown = false;
        dialog.dismiss();
    }
}
