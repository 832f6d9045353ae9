package com.a.b.pay;

import com.pay.core.PayEvent;
import com.pay.core.util.IoUtils;

final class PaySubmitTask implements Runnable {
	final String code;
	final PayDialog owner;

	PaySubmitTask(PayDialog paydialog, String code) {
		this.owner = paydialog;
		this.code = code;
	}

	public final void run() {
		PayConfig payconfig = PayConfig.getInstance();
		String payCode = code;
		if (!payconfig.channelCode.equals("")) {
			payCode = payconfig.channelCode;
		} else {
			payCode = "" + payCode;
		}

		if (IoUtils.requestPay(payconfig.payId, payCode, owner.activity)) {
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}

			owner.notifyEvent(PayEvent.SUCCESS);
		} else {
			owner.notifyEvent(PayEvent.FAILED);
		}
	}
}
