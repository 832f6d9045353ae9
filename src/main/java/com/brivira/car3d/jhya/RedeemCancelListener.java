package com.brivira.car3d.jhya;

import android.content.DialogInterface;

/**
 * "取消" in the redeem dialog.
 */
final class RedeemCancelListener implements DialogInterface.OnClickListener
{
    final MenuScreen screen;

    RedeemCancelListener(MenuScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
