// Stand-in for the carrier billing SDK's order: the texts and amount the project fills in.
package com.pay.core;

public final class OrderInfo {
	public String title = "", message = "", displayTitle = "", positiveLabel = "", cancelLabel = "",
			resultMessage = "", failMessage = "", item = "";
	public int amount;
}
