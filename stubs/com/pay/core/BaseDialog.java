// Stand-in for the carrier billing SDK's base pay dialog: a waiting dialog and the hand-over of
// pay events to the project's PayListener on the UI thread.
package com.pay.core;

import android.app.Activity;
import android.app.ProgressDialog;

public abstract class BaseDialog {
	public Activity activity;
	protected PayListener payListener;
	protected String text = "";
	private ProgressDialog waiting;

	public BaseDialog(Activity activity, PayListener listener) {
		this.activity = activity;
		this.payListener = listener;
	}

	public void showWaiting() {
		waiting = new ProgressDialog(activity);
		waiting.setMessage("请稍候...");
		waiting.setCancelable(false);
		waiting.show();
	}

	public void notifyEvent(final PayEvent event) {
		activity.runOnUiThread(() -> {
			if (waiting != null && waiting.isShowing()) {
				waiting.dismiss();
			}
			if (payListener != null) {
				payListener.onPayEvent(event);
			}
		});
	}
}
