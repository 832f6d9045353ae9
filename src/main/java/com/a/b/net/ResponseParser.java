package com.a.b.net;

import com.pay.core.util.IoUtils;

public final class ResponseParser {
	String response;
	
	public ResponseParser(String response){
		this.response = response;
	}
	
	
	final String parseSuccess() {
		String ss = null;
		try {
			String result = IoUtils.parseMap(response, ";").getString("result");
			ss = IoUtils.parseMap(result.substring(1,result.length()-1), "&").getString("success");
			ss = ss.replace("\"", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ss;
	}
}
