/*
 * Subtracts the price from the saved coins, marks the car as owned in the prefs and raises the
 * unlocked-car count.
 */
package com.brivira.car3d.jhya;

import android.content.Context;
import android.content.DialogInterface;

import com.brivira.car3d.jhya.data.Car3dSd;
import com.brivira.car3d.jhya.engine.PrefsStore;

/**
 * "确定购买" for a car: the coins pay for it and the player owns it.
 */
final class BuyCarConfirmListener implements DialogInterface.OnClickListener
{
    final int price;
    final String carName;
    final Context context;

    BuyCarConfirmListener(int price, String carName, Context context)
    {
        this.price = price;
        this.carName = carName;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        MenuScreen.alertShowing = false;
        PrefsStore.putInt("money", PrefsStore.getInt("money", -1) - price);
        // PrefsStore.init counts the keys car0..car6 that hold a value above 0, so 1 reads as
        // owned.
        PrefsStore.putInt(carName, 1);
        // Raised by hand here because the count is otherwise rebuilt only in PrefsStore.init.
        Car3dSd.unlockedCars++;
    }
}
