package com.brivira.car3d.jhya;

import android.content.DialogInterface;

/**
 * "确定" in a message dialog.
 */
final class MessageOkListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
