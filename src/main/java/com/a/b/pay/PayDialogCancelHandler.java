package com.a.b.pay;

import android.content.DialogInterface;

import com.pay.core.PayEvent;

final class PayDialogCancelHandler implements DialogInterface.OnCancelListener {
	final PayDialog owner;

	PayDialogCancelHandler(PayDialog paydialog) {
		owner = paydialog;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.notifyEvent(PayEvent.CANCEL);
		dialog.dismiss();
	}

}
