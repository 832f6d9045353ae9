// Stand-in for the Baidu statistics service: only logs what it is given.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public final class StatService {
	private static final String TAG = "StatService";

	private StatService() {
	}

	public static void setAppKey(String key) {
		Log.i(TAG, "setAppKey " + key);
	}

	public static void setAppChannel(String channel) {
		Log.i(TAG, "setAppChannel " + channel);
	}

	public static void onResume(Context c) {
		Log.i(TAG, "onResume " + c);
	}

	public static void onPause(Context c) {
		Log.i(TAG, "onPause " + c);
	}

	public static void onEvent(Context c, String eventId, String label, int count) {
		Log.i(TAG, "onEvent " + eventId + " " + label + " " + count);
	}
}
