// Stand-in for the carrier billing SDK's result codes.
package com.pay.core;

public final class PayResult {
	public static final int SUCCESS = 1, DELIVERED = 2, FAILED = 3, ERROR = 4, CANCELED = 5;

	private PayResult() {
	}
}
