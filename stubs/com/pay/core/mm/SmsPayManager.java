// Stand-in for the China Mobile SMS billing SDK: a plain confirm dialog per item code, reporting
// `answer` (FAILED unless a test sets it) or CANCELED to the project's listener; credits nothing.
package com.pay.core.mm;

import android.app.Activity;
import android.app.AlertDialog;

import com.pay.core.PayResult;
import com.pay.core.PayResultListener;

public final class SmsPayManager {
	public static SmsPayManager instance;
	public static int answer = PayResult.FAILED;

	private static final String[] COINS = {"cash2", "cash4", "cash6", "cash8", "cash10", "cash15"};

	private final Activity activity;
	private final PayResultListener listener;

	public SmsPayManager(Activity activity, PayResultListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public void showConfirmDialog(final String item, final String appId) {
		new AlertDialog.Builder(activity)
				.setTitle("短信支付")
				.setMessage("购买 " + item + "?")
				.setCancelable(false)
				.setPositiveButton("确定", (d, w) -> listener.onPayFinished(answer, item, appId))
				.setNegativeButton("取消", (d, w) -> listener.onPayFinished(PayResult.CANCELED, item, appId))
				.show();
	}

	public void showCoinSelectDialog(final String appId) {
		new AlertDialog.Builder(activity)
				.setTitle("短信支付")
				.setItems(COINS, (d, which) -> showConfirmDialog(COINS[which], appId))
				.show();
	}
}
