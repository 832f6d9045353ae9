/*
 * Takes the price from the saved coins and adds quantity to the saved count of one shop item, both
 * through PrefsStore.
 */
package com.brivira.car3d.jhya;

import android.content.Context;
import android.content.DialogInterface;

import com.brivira.car3d.jhya.engine.PrefsStore;

/**
 * "确定购买" in the shop: the coins pay for quantity of shop item 0..3.
 */
final class BuyItemConfirmListener implements DialogInterface.OnClickListener
{
    /**
     * Prefs keys indexed by shopItem, so shopItem must be 0..3; for example, 1 adds to "miss_num".
     */
    private static final String[] COUNTS = {"boost_num", "miss_num", "miss2_num", "mines_num"};
    final int price;
    final int shopItem;
    final int quantity;
    final Context context;

    BuyItemConfirmListener(int price, int shopItem, int quantity, Context context)
    {
        this.price = price;
        this.shopItem = shopItem;
        this.quantity = quantity;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        MenuScreen.buyDialogShown = false;
        PrefsStore.putInt("money", PrefsStore.getInt("money", -1) - price);
        // A count never saved starts from 0, so buying 5 of a new item stores 5.
        PrefsStore.putInt(COUNTS[shopItem], PrefsStore.getInt(COUNTS[shopItem], 0) + quantity);
    }
}
