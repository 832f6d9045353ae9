package com.a.b.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;

import com.pay.core.util.HttpGetSender;
import com.brivira.car3d.jhya.LogActivity;
import com.brivira.car3d.jhya.R;

import java.security.MessageDigest;

public final class PayManager  {
	public Activity activity;
	public static PayManager instance;
	public int payType;
	public String payLabel = "";
	long payStartTime;
	long lastPayTime;
	String productId;
	String cashCode;
	String amount;
	
	
	public PayManager(Context context) {
		activity = (Activity) context;
		instance = this;
	}

	public static void sendCallback(String orderId, String cashCode, int status, String price, String imei) {
		StringBuffer buffer = new StringBuffer("http://pay.example/mpay/mmsms/callback_clientdjcar1_ct.jsp");
		buffer.append("?amount=" + price);
		buffer.append("&code=" + cashCode);
		buffer.append("&status=" + status);
		buffer.append("&orderid=" + orderId);
		buffer.append("&userid=" + LogActivity.appId);
		buffer.append("&appid=" + LogActivity.appId);
		buffer.append("&imei=" + imei);
		buffer.append("&toicp=" + LogActivity.toIcp);
		
		String signkey = price + cashCode + status + orderId + LogActivity.appId + LogActivity.appId + "";
		String sign = computeSign(signkey);
		buffer.append("&key=" + sign);
		HttpGetSender getsender = new HttpGetSender();
		getsender.send(buffer.toString());
	}
	
	private static String computeSign(String str){
		 String sign = "";
		 MessageDigest md = null;
		 try{
			md = MessageDigest.getInstance("");
		}catch(Exception  e){
			e.printStackTrace();
			return sign;
		}
		char[] carr = str.toCharArray();
		byte[] barr = new byte[carr.length]; 
		
		for( int i = 0 ;i<carr.length ;i++ ){
			barr[i] = (byte)carr[i];
		}
		
		byte[] digest = md.digest(barr);
        
        StringBuffer hexString = new StringBuffer();
        for (int i=0;i<digest.length;i++) {
            int nVal = digest[i] & 0xFF;
            if (nVal< 16){
                 hexString.append("0");
            }
            hexString.append(Integer.toHexString(nVal));
       }
        sign= hexString.toString();
		return sign;
	}
	
	public final void showItemDialog(int payType) {
		this.payType = payType;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("");
		builder.setItems(R.array.items_ct, new PayItemClickListener(this));
		builder.setOnKeyListener(new SearchKeyBlocker(this)).setPositiveButton("", new PayOkClickListener(this));
		builder.setOnKeyListener(new SearchKeyBlockerAlt(this)).create().show();
	}
	
	public final void handlePayRequest(int payType,String paymes, int maxPrice, int minPrice) {
		this.payType = payType;
		if (System.currentTimeMillis() - lastPayTime < 3000L) {
			Toast.makeText(activity, "您好,您的支付过于频繁,请3秒后再试.", Toast.LENGTH_LONG).show();
			return;
		}
		if (payType == 100){
			if (paymes.equals("startgame")) {
				if (maxPrice - minPrice <= 500000) {
					startEgamePay("");
				} else if (maxPrice - minPrice > 500000 && maxPrice - minPrice <= 1000000) {
					startEgamePay("");
				} else if (maxPrice - minPrice > 1000000 && maxPrice - minPrice <= 1500000) {
					startEgamePay("");
				} else if (maxPrice - minPrice > 1500000 && maxPrice - minPrice <= 2000000) {
					startEgamePay("");
				} else if (maxPrice - minPrice > 2000000 && maxPrice - minPrice <= 2500000) {
					startEgamePay("");
				} else if ((maxPrice - minPrice > 2500000)) {
					startEgamePay("");
				}
			} else {
				showItemDialog(payType);
			}
		}else if(payType == 1000 ){
			startEgamePay(paymes);
		}
	}

	public final void startEgamePay(String cash) {
		if (cash.equals("")) {
			productId = "";
			cashCode = "cash8";
			amount = "8";
		} else if (cash.equals("")) {
			productId = "";
			cashCode = "cash6";
			amount = "6";
		} else if (cash.equals("")) {
			productId = "";
			cashCode = "cash2";
			amount = "2";
		} else if (cash.equals("")) {
			productId = "";
			cashCode = "cash4";
		} else if (cash.equals("")) {
			productId = "";
			cashCode = "cash10";
			amount = "10";
		} else if (cash.equals("")) {
			productId = "";
			cashCode = "cash15";
			amount = "15";
		}
		
		if(payType == 1000){
				productId = "";
				cashCode = "game_jh";
				amount = "6";
			}
		
		payStartTime = System.currentTimeMillis();
		EgamePay.pay(activity, productId,new EgamePayResultListener(this));
	}
	
}
