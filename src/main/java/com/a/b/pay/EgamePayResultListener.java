/*
 * Maps the pay SDK's result code to a PayResult status. A paid order is also reported to the pay
 * server with the device id. The status is always passed on to the game's PayManager singleton.
 */
package com.a.b.pay;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.brivira.car3d.jhya.DeviceInfo;
import com.brivira.car3d.jhya.LogActivity;
import com.pay.core.PayResult;

/**
 * The telecom SDK's answer: the game hears it as the outcome of the item bought; a paid answer is
 * also reported to the pay server.
 */
final class EgamePayResultListener implements EgamePayListener {
	final PayManager owner;

	EgamePayResultListener(PayManager paymanager) {
		owner = paymanager;
	}

	@Override
	public final void onPayResult(int result, String productId, String orderId) {
		// Only PAID counts as success and only CANCELLED counts as a cancel; every other code,
		// unknown ones included, becomes FAILED.
		int status = result == EgamePay.PAID ? PayResult.SUCCESS
				: result == EgamePay.CANCELLED ? PayResult.CANCELED : PayResult.FAILED;
		if (status == PayResult.SUCCESS) {
			PayManager.sendCallback(orderId, owner.cashCode, status, owner.amount,
					new DeviceInfo().getDeviceId(owner.activity));
		}
		com.brivira.car3d.jhya.PayManager.instance.onPayFinished(status, owner.cashCode, LogActivity.appId);
	}
}
