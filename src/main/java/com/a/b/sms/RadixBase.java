package com.a.b.sms;

public abstract class RadixBase {
	public int radix;
	public String prefix;
	
	public RadixBase() {
		super();
		this.prefix = "";
		this.radix = 0;
	}

}
