package com.a.b.pay;

import android.view.View;

import com.pay.core.PayEvent;

final class PayCancelClickListener implements android.view.View.OnClickListener {
	final PayDialog owner;
	
	PayCancelClickListener(PayDialog paydialog) {
		owner = paydialog;
	}

	@Override
	public final void onClick(View view) {
		owner.notifyEvent(PayEvent.CANCEL);
		if (owner.payView != null) {
			owner.payView.setVisibility(View.GONE);
		}

		owner.dialogShowing = false;
	}


}
