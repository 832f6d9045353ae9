/*
 * Dismisses the reminder dialog MenuHandler built, then opens the SMS pay confirmation for "cash1"
 * under PayManager.appId.
 */
package com.brivira.car3d.jhya;

import android.view.View;

import com.pay.core.mm.SmsPayManager;

/**
 * The recharge reminder's buy button: buys "cash1".
 */
final class BuyClickHandler implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        MenuHandler.reminder.dismiss();
        SmsPayManager.instance.showConfirmDialog("cash1", PayManager.appId);
    }
}
