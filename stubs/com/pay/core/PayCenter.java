// Stand-in for the carrier billing SDK's pay centre: shows a plain confirm dialog and reports
// `answer` (FAILED unless a test sets it) or CANCELED to the project's listener; credits nothing.
package com.pay.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.pay.core.mm.SmsPayManager;
import com.pay.core.util.IoUtils;

public final class PayCenter {
	public static String smsPayType = "sms", alipayType = "alipay", unionPayType = "unionpay";
	public static int answer = PayResult.FAILED;
	public static PayCenter instance;

	public String[] smsPayOrder;
	public OperatorHelper operatorHelper;
	public String payType = smsPayType;
	public String payCode = "";
	public Activity activity;
	public PayRequester requester;
	public PayResultListener resultListener;
	public String appId;
	public int simState;

	public static PayCenter getInstance(Activity activity, PayRequester requester,
			PayResultListener listener, String appId) {
		if (instance == null) {
			instance = new PayCenter();
		}
		instance.activity = activity;
		instance.requester = requester;
		instance.resultListener = listener;
		instance.appId = appId;
		return instance;
	}

	public void checkSimState() {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		simState = tm.getSimState();
	}

	public void initAsync() {
		operatorHelper = new OperatorHelper(IoUtils.getCarrierType(activity));
		SmsPayManager.instance = new SmsPayManager(activity, resultListener);
	}

	public int getNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info == null ? -1 : info.getType();
	}

	public void startPayment(String appId) {
		OrderInfo o = new OrderInfo();
		requester.populateDialog(o, payType, IoUtils.getCarrierType(activity));
		payCode = o.item;
		String ok = o.positiveLabel.isEmpty() ? "确定" : o.positiveLabel;
		new AlertDialog.Builder(activity)
				.setTitle(o.displayTitle)
				.setMessage(o.message)
				.setCancelable(false)
				.setPositiveButton(ok, (d, w) -> resultListener.onPayStatus(answer))
				.setNegativeButton("取消", (d, w) -> resultListener.onPayStatus(PayResult.CANCELED))
				.show();
	}
}
