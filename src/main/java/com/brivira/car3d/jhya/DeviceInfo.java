/*
 * Asks the telephony system service for the device id on every call; the result is not cached.
 */
package com.brivira.car3d.jhya;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The phone's identity as the pay servers know it.
 */
public final class DeviceInfo
{
	public String getDeviceId(Context context)
	{
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}
}
