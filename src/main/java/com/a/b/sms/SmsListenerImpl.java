package com.a.b.sms;

import com.pay.core.sms.SmsResultListener;

final class SmsListenerImpl implements SmsResultListener {
	final SmsController owner;
	SmsListenerImpl(SmsController smscontroller) {
		owner = smscontroller;
	}

}
