// Stand-in for the billing SDK's fire-and-forget HTTP GET sender.
package com.pay.core.util;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpGetSender {
	public void send(final String url) {
		new Thread(() -> {
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				conn.setRequestMethod("GET");
				int status = conn.getResponseCode();
				InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
				if (in != null) {
					IoUtils.readStream(in);
					in.close();
				}
				Log.i("HttpGetSender", "GET " + url + " -> " + status);
			} catch (Exception e) {
				Log.w("HttpGetSender", "GET " + url + " failed: " + e);
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}).start();
	}
}
