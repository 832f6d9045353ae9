/*
 * Passes PayManager.appId to the owner's sdkManager.startPayment; the outcome of the payment is
 * not handled in this listener.
 */
package com.brivira.car3d.jhya;

import android.content.DialogInterface;

/**
 * "确定" in the unlock dialog: starts the payment for all tracks.
 */
final class UnlockConfirmListener implements DialogInterface.OnClickListener
{
    final PayManager owner;

    UnlockConfirmListener(PayManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.sdkManager.startPayment(PayManager.appId);
    }
}
