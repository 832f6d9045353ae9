package com.a.b.sms;

public final class Radix30 extends RadixBase {
	public static Radix30 instance;
	public String tag;
	
	public Radix30() {
		super();
		this.prefix = "";
		this.radix = 30;
		this.tag = "";
	}

}
