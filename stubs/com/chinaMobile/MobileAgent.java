// Stand-in for the China Mobile statistics agent: only logs what it is given.
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public final class MobileAgent {
	private static final String TAG = "MobileAgent";

	private MobileAgent() {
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
