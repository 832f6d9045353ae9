package com.a.b.sms;

public final class Radix4 extends RadixBase {
	public static Radix4 instance;
	public String tag;
	
	public Radix4() {
		super();
		this.prefix = "";
		this.radix = 4;
		this.tag = "";
	}

}
