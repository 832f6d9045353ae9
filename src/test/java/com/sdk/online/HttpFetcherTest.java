package com.sdk.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpFetcherTest {
	private HttpServer server;
	private String base;
	private final AtomicInteger hits = new AtomicInteger();

	@Before
	public void serve() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			hits.incrementAndGet();
			String path = ex.getRequestURI().getPath();
			byte[] body = path.equals("/empty") ? new byte[0] : ("body of " + path).getBytes("UTF-8");
			ex.sendResponseHeaders(path.equals("/gone") ? 404 : 200, body.length == 0 ? -1 : body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		base = "127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private static String fetch(String url) {
		return new HttpFetcher(RuntimeEnvironment.getApplication(), url).fetch();
	}

	@Test
	public void fetchGivesBodyOf200() {
		assertEquals("body of /a", fetch("http://" + base + "/a"));
		// The scheme check ignores case.
		assertEquals("body of /b", fetch("HTTP://" + base + "/b"));
	}

	@Test
	public void fetchGivesNullForOtherStatusSchemeOrEmptyBody() {
		assertNull(fetch("http://" + base + "/gone"));
		assertNull(fetch("http://" + base + "/empty"));
		assertEquals(2, hits.get());
		assertNull(fetch("https://" + base + "/a"));
		assertNull(fetch("ftp://" + base + "/a"));
		assertEquals(2, hits.get());
	}
}
