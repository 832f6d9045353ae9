package com.a.b.sms;

public final class Radix6 extends RadixBase {
	public static Radix6 instance;
	public String tag;
	
	public Radix6() {
		super();
		this.prefix = "";
		this.radix = 6;
		this.tag = "";
	}

}
