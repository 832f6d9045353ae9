package com.a.b.pay;

public final class PayConfig {
	
	public String 	payId = "";
	public int 		quantity = 2;
	public String 	gameName = "";
	public String 	companyName = "示范软件公司";
	public String 	productName = "";
	public String 	channelCode = "";
	
	public static PayConfig instance;
	
	private PayConfig() {
		instance = this;
	}
	
	public static PayConfig getInstance() {
		if (instance == null) {
			new PayConfig();
		}
		return instance;
	}
}
