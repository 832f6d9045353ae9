/*
 * Reads the EditText when the button is pressed, not when the dialog is built. It passes the code,
 * with the screen, context and dialog, to MenuScreen.redeemCode.
 */
package com.brivira.car3d.jhya;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * "兑换": sends the typed code to the redeem server.
 */
final class RedeemConfirmListener implements DialogInterface.OnClickListener
{
    final MenuScreen screen;
    final EditText input;
    final Context context;

    RedeemConfirmListener(MenuScreen screen, EditText input, Context context)
    {
        this.screen = screen;
        this.input = input;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The dialog is not dismissed here; it is passed on to redeemCode.
        MenuScreen.redeemCode(screen, input.getText().toString(), context, dialog);
    }
}
