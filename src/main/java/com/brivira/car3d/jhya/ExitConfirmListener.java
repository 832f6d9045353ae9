/*
 * Clears the quit-dialog flag first. It then has MyApplication finish every activity registered
 * through addActivity, which ends the game.
 */
package com.brivira.car3d.jhya;

import android.content.Context;
import android.content.DialogInterface;

/**
 * "确定" in the quit dialog: finishes every activity of the game.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener
{
    final Context context;

    ExitConfirmListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        MenuScreen.exitDialogShown = false;
        MyApplication.getInstance().exit();
    }
}
