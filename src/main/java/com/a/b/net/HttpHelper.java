package com.a.b.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

import com.pay.core.util.IoUtils;

public final class HttpHelper {
	Context context;
	Proxy proxy = null;
	private int connectTimeout = 1000 * 30;// 连接超时
	private int readTimeout = 1000 * 30;// 响应时间
	public HttpHelper(Context context){
		this.context = context;
		HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifierImpl(this));
	}

	/**
	 * 配置代理服务
	 */
	private void configureProxy() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			int nType = info.getType();
			// 如果是移动网络使用代理
			if (nType == ConnectivityManager.TYPE_MOBILE) {
				String proxyHost = android.net.Proxy.getDefaultHost();
				int port = android.net.Proxy.getDefaultPort();
				if (proxyHost != null) {
					InetSocketAddress sa = new InetSocketAddress(proxyHost, port);
					this.proxy = new Proxy(Proxy.Type.HTTP, sa);
				}
			}
		}
	}

	/**
	 * 向服务器请求表单数据(post方式)
	 * 
	 * @param wsUrl
	 *            服务器地址
	 * @param requestData
	 *            请求数据
	 * @return 请求服务器后的响应内容
	 */
	public final String postForm(String requestData, String wsUrl) {
		this.configureProxy();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("requestData", requestData));
		HttpURLConnection conn = null;
		try {
			UrlEncodedFormEntity paramEntity = new UrlEncodedFormEntity(params, "utf-8");
			URL url = new URL(wsUrl);
			if (proxy != null) {
				conn = (HttpURLConnection) url.openConnection(proxy);
			} else {
				conn = (HttpURLConnection) url.openConnection();
			}
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setDoOutput(true);
			conn.addRequestProperty("Content-type", "application/x-www-form-urlencoded;charset=utf-8");
			conn.connect();
			OutputStream os = conn.getOutputStream();
			paramEntity.writeTo(os);
			os.flush();
			return IoUtils.readStream(conn.getInputStream());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public final boolean download(String url, String path) {
		this.configureProxy();
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL uri = new URL(url);
			if (proxy != null) {
				conn = (HttpURLConnection) uri.openConnection(proxy);
			} else {
				conn = (HttpURLConnection) uri.openConnection();
			}
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
			File f = new File(path);
			f.createNewFile();
			fos = new FileOutputStream(f);
			byte[] buf = new byte[1024];
			int size = -1;
			while ((size = is.read(buf)) > 0) {
				fos.write(buf, 0, size);
			}
			fos.close();
			is.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
