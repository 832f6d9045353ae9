// Stand-in for the carrier billing SDK's pay dialog events.
package com.pay.core;

public enum PayEvent {
	SUCCESS, FAILED, CANCEL
}
