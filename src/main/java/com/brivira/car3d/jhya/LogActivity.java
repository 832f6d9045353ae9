/*
 * Static ids with built-in defaults, read elsewhere; EgamePayResultListener, for one, sends appId
 * with every pay result.
 */
package com.brivira.car3d.jhya;

/**
 * The ids the game reports itself under to the statistics, pay and activity servers.
 */
public final class LogActivity
{
	public static String appKey = "car3d";
	public static String channel = "default";
	public static String channelId = "0";
	public static String appId = "1000";
	public static String gameId = "car3d";
	public static String toIcp = "0";

	private LogActivity()
	{
	}
}
