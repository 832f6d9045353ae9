package com.a.b.sms;

public final class Radix10 extends RadixBase {
	public static Radix10 instance;
	public String tag;

	public Radix10() {
		super();
		this.tag = "";
		this.prefix = "";
		this.radix = 10;
	}

}
