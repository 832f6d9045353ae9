package com.a.b.sms;

public final class Radix20 extends RadixBase {
	public static Radix20 instance;
	public String tag;
	
	public Radix20() {
		super();
		this.prefix = "";
		this.radix = 20;
		this.tag = "";
	}

}
