package com.brivira.car3d.jhya;

import android.content.DialogInterface;

/**
 * "返回" in the car's buy dialog.
 */
final class BuyCarCancelListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        MenuScreen.alertShowing = false;
        dialog.dismiss();
    }
}
