// Stand-in for the carrier billing SDK's order callback: the project fills the order shown to the player.
package com.pay.core;

public interface PayRequester {
	void populateDialog(OrderInfo orderInfo, String order, int status);
}
