/*
 * Only dismisses the recharge reminder MenuHandler built; nothing is bought.
 */
package com.brivira.car3d.jhya;

import android.view.View;

/**
 * The recharge reminder's cancel button.
 */
final class CancelClickHandler implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        MenuHandler.reminder.dismiss();
    }
}
