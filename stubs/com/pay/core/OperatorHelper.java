// Stand-in for the carrier billing SDK's operator helper: names the pay channel of the SIM's carrier.
package com.pay.core;

public final class OperatorHelper {
	public String channel;

	public OperatorHelper(int carrierType) {
		if (carrierType == 1) {
			channel = "mm";
		} else if (carrierType == 2) {
			channel = "unicom";
		} else if (carrierType == 3) {
			channel = "telecom";
		} else {
			channel = "";
		}
	}
}
