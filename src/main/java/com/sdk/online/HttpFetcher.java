package com.sdk.online;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络取数据组件
 * 
 */
public final class HttpFetcher
{
	Context context = null;
	private String url;
	private HttpURLConnection connection;
	/**
	 * Used for both the connect timeout and the read timeout.
	 */
	public final int timeoutMs = 15000;
	/**
	 * Read once, after the response code arrives; when it is true the body is not read and null is
	 * returned.
	 */
	private boolean cancelled = false;
	private boolean useProxy = false;
	public String proxyHost = "";
	public String proxyPort = "80";
	public String proxyPath = "";

	public HttpFetcher(Context context, String url)
	{
		this.context = context;
		this.url = url;
	}

	private HttpURLConnection openConnection(String url)
	{
		HttpURLConnection connection = null;
		try
		{
			URL u = new URL(url);
			if (useProxy)
			{
				if (url.startsWith("http://"))
				{
					url = url.substring(7);
				}
				boolean portExists = url.indexOf(":") >= 0;
				if (portExists)
				{
					int colon = url.indexOf(":");
					int path = url.indexOf("/");
					proxyHost = url.substring(0, colon);
					proxyPort = url.substring(colon + 1, path);
					proxyPath = url.substring(path + 1);
				}
				else
				{
					int path = url.indexOf("/");
					proxyHost = url.substring(0, path);
					proxyPath = url.substring(path + 1);
				}
				String proxyUrl = "http://10.0.0.172:80/" + proxyPath;
				u = new URL(proxyUrl);
			}
			// If anything above throws, the method returns null. fetch then fails on the null
			// connection inside its own try and also returns null.
			connection = (HttpURLConnection) u.openConnection();
			connection.setConnectTimeout(timeoutMs);
			connection.setReadTimeout(timeoutMs);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Accept", "text/xml");
			connection.setRequestProperty("Accept-Language", "zh-CN");
			connection.setRequestProperty("Charset", "UTF-8");
			if (useProxy)
			{
				connection.setRequestProperty("X-Online-Host", proxyHost + ":"
						+ proxyPort);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			connection = null;
		}
		return connection;
	}

	public final String fetch()
	{
		String result = null;
		InputStream is = null;
		// Any other scheme, such as https, returns null without opening a connection.
		if (this.url.toLowerCase().startsWith("http://"))
		{
			this.connection = this.openConnection(this.url);
			try
			{
				int len = 0;
				// Non-200 responses leave result null.
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK && !cancelled)
				{
					is = connection.getInputStream();
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] buffer = new byte[2 * 1024];
					while ((len = is.read(buffer)) > 0)
					{
						bos.write(buffer, 0, len);
					}
					byte[] data = bos.toByteArray();
					if (data != null && data.length != 0)
					{
						// Decoded with the platform default charset; an empty body gives null
						// rather than an empty string.
						result = new String(data);
					}
					else
					{
						result = null;
					}
					if (result != null)
					{
						Log.i("Connect_response", result);
					}
					// Returning from inside the try still runs the finally block, so the stream is
					// closed and the connection is disconnected.
					return result;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				try
				{
					if (is != null)
					{
						is.close();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				if (connection != null)
				{
					connection.disconnect();
				}
			}
		}
		return result;
	}
}
