package com.brivira.car3d.jhya;

import android.content.DialogInterface;

/**
 * "取消" in the unlock dialog.
 */
final class UnlockCancelListener implements DialogInterface.OnClickListener
{
    final PayManager owner;

    UnlockCancelListener(PayManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
