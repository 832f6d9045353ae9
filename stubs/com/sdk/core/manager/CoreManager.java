// Stand-in for the SDK core manager: release() only logs.
package com.sdk.core.manager;

import android.util.Log;

public final class CoreManager {
	private CoreManager() {
	}

	public static void release() {
		Log.i("CoreManager", "release");
	}
}
