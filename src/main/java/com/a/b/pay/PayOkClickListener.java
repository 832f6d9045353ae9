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
		if (GameState.mode != 2 && GameState.mode != 3) {
			GameState.modeTimer = 0;
			GameState.mode = 1;
		}
		MenuScreen.shopItem = -1;
		dialog.dismiss();
	}
}
