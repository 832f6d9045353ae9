/*
 * Hands each hostname check straight to the platform's default verifier and adds no rule of its
 * own.
 */
package com.a.b.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * HttpHelper's host check for HTTPS: the check that was in force before it.
 */
final class HostnameVerifierImpl implements HostnameVerifier {
	final HttpHelper owner;
	/**
	 * Read once when the object is built, so a default verifier installed afterwards is not seen
	 * here.
	 */
	private final HostnameVerifier standard = HttpsURLConnection.getDefaultHostnameVerifier();

	HostnameVerifierImpl(HttpHelper httphelper) {
		owner = httphelper;
	}

	@Override
	public final boolean verify(String hostname, SSLSession session) {
		return standard.verify(hostname, session);
	}
}
