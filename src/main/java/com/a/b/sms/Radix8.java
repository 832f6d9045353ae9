package com.a.b.sms;

public final class Radix8 extends RadixBase {
	public static Radix8 instance;
	public String tag;
	
	public Radix8() {
		super();
		this.prefix = "";
		this.radix = 8;
		this.tag = "";
	}

}
