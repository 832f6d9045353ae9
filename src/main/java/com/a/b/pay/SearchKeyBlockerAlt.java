package com.a.b.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SearchKeyBlockerAlt implements DialogInterface.OnKeyListener {
	final PayManager owner;
	SearchKeyBlockerAlt(PayManager paymanager) {
		owner = paymanager;
	}	
     public final boolean onKey(DialogInterface dialog, int which, KeyEvent event) {
         return which == KeyEvent.KEYCODE_SEARCH;
     }
}
