/*
 * Runs on the main looper. Message 1 builds the recharge reminder in code: a vertical layout of
 * the memo and two buttons. The dialog is kept in reminder so the buttons' handlers can dismiss
 * it. Other messages are ignored.
 */
package com.brivira.car3d.jhya;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.online.ActivityConfig;

/**
 * The menu's messages on the main thread. Message 1 shows the recharge reminder with the memo from
 * the activity config, its buttons handled by MenuScreen's buy and cancel listeners.
 */
final class MenuHandler extends Handler
{
    /**
     * Static so BuyClickHandler and CancelClickHandler can reach it; each message 1 points it at a
     * new dialog.
     */
    static AlertDialog reminder;
    final MenuScreen owner;

    MenuHandler(MenuScreen screen)
    {
        // Bound to the main looper, so messages sent from any thread are handled where dialogs may
        // be built.
        super(Looper.getMainLooper());
        owner = screen;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == 1)
        {
            LinearLayout layout = new LinearLayout(Car3DActivity.instance);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView memo = new TextView(Car3DActivity.instance);
            memo.setText(ActivityConfig.getRcMemo());
            layout.addView(memo);
            Button buy = new Button(Car3DActivity.instance);
            buy.setText("立即购买");
            buy.setOnClickListener(MenuScreen.buyClickListener);
            layout.addView(buy);
            Button cancel = new Button(Car3DActivity.instance);
            cancel.setText("取消");
            cancel.setOnClickListener(MenuScreen.cancelClickListener);
            layout.addView(cancel);
            // Not cancelable, so the back key leaves it open and only its two buttons close it.
            reminder = new AlertDialog.Builder(Car3DActivity.instance).setTitle("充值提醒").setView(layout)
                    .setCancelable(false).show();
        }
    }
}
