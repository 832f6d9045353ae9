package com.a.b.sms;

import android.app.Activity;
import android.content.IntentFilter;

import com.pay.core.BaseDialog;
import com.pay.core.PayListener;
import com.pay.core.sms.SmsResultListener;

public final class SmsController extends BaseDialog {

	String smsNumber = "";
	String smsContent = "";
	public static SmsController instance;
	public Activity hostActivity;
	SmsResultListener listener;
	boolean enabled;

	public SmsController(Activity activity, PayListener listener) {
		super(activity, listener);
		this.listener = new SmsListenerImpl(this);
		this.enabled = true;
		instance = this;
		IntentFilter smsIntentFilter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		smsIntentFilter.setPriority(0x2710);
		this.hostActivity = activity;
		this.text = "";
	}

	public final boolean isEnabled() {
		return enabled;
	}
}
