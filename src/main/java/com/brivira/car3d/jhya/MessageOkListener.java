/*
 * Only dismisses the dialog and changes no flag; subclasses such as the redeem and unlock cancels
 * inherit exactly that.
 */
package com.brivira.car3d.jhya;

import android.content.DialogInterface;

/**
 * "确定" in a message dialog, and any button that only closes its dialog.
 */
class MessageOkListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
