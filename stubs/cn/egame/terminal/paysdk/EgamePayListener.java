// Stand-in for the China Telecom game billing SDK's result listener.
package cn.egame.terminal.paysdk;

public interface EgamePayListener {
	void onPayResult(int result, String productId, String orderId);
}
