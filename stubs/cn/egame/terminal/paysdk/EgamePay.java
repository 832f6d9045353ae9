// Stand-in for the China Telecom game billing SDK: a plain confirm dialog reporting `answer`
// (UNPAID unless a test sets it) or CANCELLED to the project's listener; credits nothing.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;

public final class EgamePay {
	public static final int PAID = 1, UNPAID = 2, CANCELLED = 3;
	public static int answer = UNPAID;

	private EgamePay() {
	}

	public static void pay(Activity activity, final String productId, final EgamePayListener listener) {
		final String orderId = "eg" + System.currentTimeMillis();
		new AlertDialog.Builder(activity)
				.setTitle("电信支付")
				.setMessage("购买 " + productId + "?")
				.setCancelable(false)
				.setPositiveButton("确定", (d, w) -> listener.onPayResult(answer, productId, orderId))
				.setNegativeButton("取消", (d, w) -> listener.onPayResult(CANCELLED, productId, orderId))
				.show();
	}
}
