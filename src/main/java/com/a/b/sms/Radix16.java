package com.a.b.sms;

public final class Radix16 extends RadixBase {
	public static Radix16 instance;
	public String tag;
	
	public Radix16() {
		super();
		this.tag = "";
		this.prefix = "";
		this.radix = 16;
	}

}
