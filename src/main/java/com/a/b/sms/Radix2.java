package com.a.b.sms;

public final class Radix2 extends RadixBase {
	public static Radix2 instance;
	public String tag;
	
	public Radix2() {
		super();
		this.prefix = "";
		this.radix = 2;
		this.tag = "";
	}
}
