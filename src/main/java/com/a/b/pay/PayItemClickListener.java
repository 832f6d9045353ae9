package com.a.b.pay;

import android.content.DialogInterface;

import com.brivira.car3d.jhya.R;

final class PayItemClickListener implements DialogInterface.OnClickListener {
	final PayManager owner;
	PayItemClickListener(PayManager paymanager) {
		owner = paymanager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String[] items = owner.activity.getResources().getStringArray(R.array.items_ct);
		owner.startEgamePay(items[which]);
	}

}
