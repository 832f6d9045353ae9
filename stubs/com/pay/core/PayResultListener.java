// Stand-in for the carrier billing SDK's result callback: the answers a payment reports to the project.
package com.pay.core;

public interface PayResultListener {
	void onPayStatus(int status);

	void onPayFinished(int status, String item, String appid);
}
