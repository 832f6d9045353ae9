/*
 * Robolectric tests of HttpHelper against a local HttpServer. The server saves each request's
 * method, host, Content-type and body in request. "/file" answers 3000 bytes of 'f', "/fail"
 * answers status 500 and every other path answers "answer". Each test starts on a Wi-Fi network.
 * The form test then switches to mobile and points the JVM proxy properties at the same server.
 */
package com.a.b.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {
	private HttpServer server;
	private String base;
	private final byte[] file = new byte[3000];
	/**
	 * The server's handler thread writes this field and the test thread reads it, hence volatile.
	 */
	private volatile String request;
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Makes the shadowed ConnectivityManager report a connected active network of the given type.
	 */
	private void network(int type) {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
	}

	/**
	 * Puts a system property back to its earlier value, removing it if it had none, so the proxy
	 * settings do not carry into later tests.
	 */
	private static void restore(String key, String value) {
		if (value == null) {
			System.clearProperty(key);
		} else {
			System.setProperty(key, value);
		}
	}

	@Before
	public void serve() throws Exception {
		Arrays.fill(file, (byte) 'f');
		// Port 0 lets the system choose a free port, and base is built from the port it chose.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			// The host part is null for a direct request, whose request line holds only a path,
			// and is the target host for a proxied one.
			request = ex.getRequestMethod() + " " + ex.getRequestURI().getHost() + " "
					+ ex.getRequestHeaders().getFirst("Content-type") + " "
					+ new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// Only "/file" sends the byte array, so the download test can compare the written file
			// byte for byte.
			byte[] body = path.equals("/file") ? file : "answer".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(path.equals("/fail") ? 500 : 200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		network(ConnectivityManager.TYPE_WIFI);
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void postFormPostsRequestDataAndGivesBody() {
		HttpHelper http = new HttpHelper(context);
		assertEquals("answer", http.postForm("a b&c=中", base + "/form"));
		// The body is "requestData=" plus the value URL-encoded in UTF-8: space becomes +, &
		// becomes %26, = becomes %3D, and 中 becomes its three UTF-8 bytes.
		assertEquals("POST null application/x-www-form-urlencoded;charset=utf-8 requestData=a+b%26c%3D%E4%B8%AD",
				request);
		// A 500 answer gives null instead of a body.
		assertNull(http.postForm("x", base + "/fail"));
		// On a mobile network the request goes through the system's proxy.
		network(ConnectivityManager.TYPE_MOBILE);
		// setProperty returns the earlier value, which restore puts back in the finally.
		String host = System.setProperty("http.proxyHost", "127.0.0.1");
		String port = System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			// The .invalid domain never resolves, so an answer can only come through the proxy,
			// which is the local server.
			assertEquals("answer", new HttpHelper(context).postForm("y", "http://pay.invalid/form"));
			assertTrue(request.startsWith("POST pay.invalid "));
		} finally {
			restore("http.proxyHost", host);
			restore("http.proxyPort", port);
		}
	}

	@Test
	public void downloadWritesBodyToPath() throws Exception {
		HttpHelper http = new HttpHelper(context);
		File path = new File(context.getCacheDir(), "dl.bin");
		assertTrue(http.download(base + "/file", path.getPath()));
		assertArrayEquals(file, Files.readAllBytes(path.toPath()));
		// A failed download returns false.
		assertFalse(http.download(base + "/fail", new File(path.getParent(), "no.bin").getPath()));
	}
}
