package com.a.b.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SearchKeyBlocker implements DialogInterface.OnKeyListener {
	final PayManager owner;
	SearchKeyBlocker(PayManager paymanager) {
		owner = paymanager;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int which, KeyEvent event) {
		return which == KeyEvent.KEYCODE_SEARCH;
	}

}
