// Stand-in for the China Unicom billing SDK: a plain confirm dialog per item code, reporting
// `answer` (FAILED unless a test sets it) or CANCELED to the listener registered with PayCenter.
package com.pay.core.unicom;

import android.app.Activity;
import android.app.AlertDialog;

import com.pay.core.PayCenter;
import com.pay.core.PayResult;

public final class PaymentHandler {
	public static PaymentHandler instance;
	public static int answer = PayResult.FAILED;

	private static final String[] COINS = {"cash2", "cash4", "cash6"};

	Activity activity;

	public PaymentHandler(Activity activity) {
		this.activity = activity;
		instance = this;
	}

	public void onGameEvent(int amount, String reason, int availableCash, int requiredCost) {
		if (amount == 1000) {
			confirm("game_jh");
		} else {
			showCoinDialog();
		}
	}

	public void showCoinDialog() {
		new AlertDialog.Builder(activity)
				.setTitle("联通支付")
				.setItems(COINS, (d, which) -> confirm(COINS[which]))
				.show();
	}

	private void confirm(final String item) {
		new AlertDialog.Builder(activity)
				.setTitle("联通支付")
				.setMessage("购买 " + item + "?")
				.setCancelable(false)
				.setPositiveButton("确定", (d, w) -> report(answer, item))
				.setNegativeButton("取消", (d, w) -> report(PayResult.CANCELED, item))
				.show();
	}

	private static void report(int status, String item) {
		PayCenter pc = PayCenter.instance;
		pc.resultListener.onPayFinished(status, item, pc.appId);
	}
}
