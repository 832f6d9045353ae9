// Stand-in for the carrier billing SDK's pay dialog listener.
package com.pay.core;

public interface PayListener {
	void onPayEvent(PayEvent event);
}
