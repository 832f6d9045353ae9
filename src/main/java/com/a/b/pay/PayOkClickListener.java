package com.a.b.pay;

import android.content.DialogInterface;

import com.brivira.car3d.jhya.GameState;
import com.brivira.car3d.jhya.MenuScreen;

final class PayOkClickListener implements DialogInterface.OnClickListener {
	final PayManager owner;
	PayOkClickListener(PayManager paymanager) {
		owner = paymanager;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (GameState.state != 2 && GameState.state != 3) {
			GameState.selection = 0;
			GameState.state = 1;
		}
		MenuScreen.item0 = -1;
		dialog.dismiss();
	}
}
