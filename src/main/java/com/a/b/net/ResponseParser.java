package com.a.b.net;

import com.pay.core.util.IoUtils;

public final class ResponseParser {
	String response;
	
	public ResponseParser(String response){
		this.response = response;
	}
	
	
	final String parseSuccess() {
		String success = null;
		try {
			String result = IoUtils.parseMap(response, ";").getString("result");
			success = IoUtils.parseMap(result.substring(1,result.length()-1), "&").getString("success");
			success = success.replace("\"", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}
}
