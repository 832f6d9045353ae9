package com.a.b.pay;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.pay.core.PayEvent;

final class PayConfirmClickListener implements android.view.View.OnClickListener {
	final PayDialog owner;
	
	PayConfirmClickListener(PayDialog paydialog) {
		owner = paydialog;
	}

	@Override
	public final void onClick(View view) {
		TelephonyManager tm = (TelephonyManager) owner.activity
				.getSystemService(Context.TELEPHONY_SERVICE);

		if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
			owner.showWaiting();
			owner.startPay(owner.payCode);
		} else {
			owner.notifyEvent(PayEvent.FAILED);
		}

		if (owner.payView != null) {
			owner.payView.setVisibility(View.GONE);
		}

		owner.dialogShowing = false;
	}

}
