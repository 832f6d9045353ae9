/*
 * Resets MenuScreen.exitDialogShown before dismissing, so the quit dialog can be shown again.
 */
package com.brivira.car3d.jhya;

import android.content.DialogInterface;

/**
 * "取消" in the quit dialog.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        MenuScreen.exitDialogShown = false;
        dialog.dismiss();
    }
}
