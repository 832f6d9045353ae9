package com.a.b.pay;

import android.content.DialogInterface;

import com.pay.core.PayEvent;

final class PayDialogCancelListener implements DialogInterface.OnClickListener {
	final PayDialog owner;
	PayDialogCancelListener(PayDialog paydialog) {
		owner = paydialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.notifyEvent(PayEvent.CANCEL);
		dialog.dismiss();
	}

}
