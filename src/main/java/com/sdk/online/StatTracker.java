/*
 * Forwards lifecycle and event calls to two analytics SDKs, StatService and MobileAgent, and keeps
 * one shared static context. The constructor sets the StatService key and channel. onResume
 * replaces the context with the application context, which trackEvent then uses.
 */
package com.sdk.online;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.chinaMobile.MobileAgent;

/**
 * 统计接口类
 * 
 */
public final class StatTracker
{
	/**
	 * Null until the constructor or onResume sets it; events tracked before that pass null to both
	 * SDKs.
	 */
	public static Context context = null;

	public StatTracker()
	{
	}

	public StatTracker(Context context, String appKey, String channel)
	{
		StatTracker.context = context;
		// 设置百度应用ID和渠道
		StatService.setAppKey(appKey);
		StatService.setAppChannel(channel);

	}

	/**
	 * onResume
	 */
	public static void onResume(Context presentContext)
	{
		context = presentContext.getApplicationContext();
		StatService.onResume(presentContext);
		MobileAgent.onResume(presentContext);
	}

	/**
	 * trackEvent
	 */
	public static void trackEvent(String name, String k, String v)
	{
		// Key and value are joined with no separator into the label, so "lv" and "3" become "lv3";
		// each call counts one event in both SDKs.
		StatService.onEvent(context, name, k + v, 1);

		MobileAgent.onEvent(context, name, k + v, 1);
	}

	/**
	 * onPause
	 */
	public static void onPause(Context presentContext)
	{
		StatService.onPause(presentContext);

		MobileAgent.onPause(presentContext);
	}
	
	/**
	 * 广告提示
	 */
	private static String adNotice = "This free app is ad supported and may contain ads in the notification tray and/or home screen. "
			+ "Opt-out at " + "Api.com" + "/optout";
}
