/*
 * A Runnable that fetches serverUrl plus query with HttpFetcher on the config's context and passes
 * the answer to config.parseResult on the same thread.
 */
package com.sdk.online;

/**
 * Fetches the activity config from its server and hands the answer to parseResult.
 */
final class ActivityCheckTask implements Runnable {
	final ActivityConfig config;

	ActivityCheckTask(ActivityConfig config) {
		this.config = config;
	}

	@Override
	public final void run() {
		config.parseResult(new HttpFetcher(config.context, config.serverUrl + config.query).fetch());
	}
}
