package com.a.b.sms;

public final class GameConfig {
	public static GameConfig instance;
	public static String appVersion = "12";
	public static String payerName = "";
	public static String payerId = "";
	public static String defaultAmount = "1000";
	public static String imei = "000000000000";
	public static String terminalCode = "000000";
	public static String deviceCode = "0000000000000000";
	
	public static String orderNo = "";
	public static String extraData = "";
	public static String sessionToken = "";
	
	public static GameConfig getInstance() {
		if (instance == null) {
			instance = new GameConfig();
		}
		return instance;
	}
}
