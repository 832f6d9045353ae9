// Stand-in for the carrier billing SDK's SMS result listener type (the project calls nothing on it).
package com.pay.core.sms;

public interface SmsResultListener {
}
