/*
 * Clears the alert flag and passes the dialog's state, price and money, with the fixed code 100,
 * to MenuScreen.purchaseItem, which runs the coin purchase.
 */
package com.brivira.car3d.jhya;

import android.content.Context;
import android.content.DialogInterface;

/**
 * "购买金币" in the not-enough-coins dialog: buys coins for the shortfall (price less money).
 */
final class BuyMoneyListener implements DialogInterface.OnClickListener
{
    final Context context;
    final String itemName;
    final String state;
    final int price;
    final int money;

    BuyMoneyListener(Context context, String itemName, String state, int price, int money)
    {
        this.context = context;
        this.itemName = itemName;
        this.state = state;
        this.price = price;
        this.money = money;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Reset before the purchase starts so that a later guarded alert is not held back.
        MenuScreen.alertShowing = false;
        MenuScreen.purchaseItem(context, 100, state, price, money);
    }
}
