/*
 * Holds online event, stage and reward settings in static fields with built-in defaults, so the
 * static getters return usable values with or without a server reply. An instance carries the
 * request query string, and fetchAsync runs an ActivityCheckTask for it on a new thread.
 * parseResult overwrites the static fields from a JSON reply.
 */
package com.sdk.online;

import android.content.Context;
import android.util.Log;

import com.sdk.util.JsonUtil;

import org.json.JSONObject;

public final class ActivityConfig {
	// 活动/显示文字相关
	static String activityName = "全球争霸赛"; // 活动内部名称
	static String activityTitle = "全球赛车争霸赛华丽登场,与顶尖赛车手同场竞技\r世界车王的荣誉虚位以待,还等什么，赶紧上吧！！！\r温情提示：联网状态下会有更多比赛等着你。\r获取更高性能赛车，提高时速，获取更多道具，消除外界干扰！";// 活动显示名称
	static String activityContent = "";// 活动
	static boolean remindEnabled = false;
	static boolean hasActivity = false;
	static boolean hasStatus = false;
	// 关卡/文字相关
	static String stageName = "超级赛道";
	static String stageMessage = "超级赛道,无限驰骋,金币掉了一地！";
	static int stageType = 1;
	static int stageCount = 3;
	static int stageGoal = 500;
	// 获奖相关
	static boolean rcOpen = false;
	static String rcMemo = "";
	static int rcGold = 500000;
	static int rcProps = 3;
	boolean enabled = true;
	Context context = null;
	String serverUrl = "http://203.0.113.10/car3d1/gameactivity.jsp";
	String query = "";
	int versionCode = 0;
	String appId = "";

	public ActivityConfig(Context context, String appId, int versionCode,
			String query) {
		this.context = context;
		this.appId = appId;
		this.versionCode = versionCode;
		// Values are joined as given, with no encoding. appId "x", version 3 and "123" give
		// "?appid=x&vcode=3&imsi=123"; a null subscriber id becomes the text "null".
		this.query = "?appid=" + appId + "&vcode=" + versionCode + "&imsi="
				+ query;
	}

	final void log(String key, String value) {
		if (enabled && key != null && value != null) {
			// The tag is this object's string form followed by the key; the log is skipped when
			// disabled or when either argument is null.
			Log.v(this + key, value);
		}
	}

	// 获取关卡相关 //
	public static String getStageName() {
		return stageName;
	}

	// 获取奖励相关 //
	public static boolean isRcOpen() {
		return rcOpen;
	}

	public static String getRcMemo() {
		return rcMemo;
	}

	public static int getRcGold() {
		return rcGold;
	}

	public static int getRcProps() {
		return rcProps;
	}

	/**
	 * 异步启动查询
	 */
	public final void fetchAsync() {
		// Each call starts a separate thread, so repeated calls send repeated requests.
		new Thread(new ActivityCheckTask(this)).start();
	}

	protected final void parseResult(String result) {
		log("checkResult", result);
		// If parsing yields no object, every field keeps its current value.
		JSONObject ret = JsonUtil.parse(result);
		if (ret != null) {
			try {
				// Fields are assigned in order, and a missing or mistyped key throws out of the
				// block. For example, a reply without "stc" updates the values up to stageMessage,
				// and the later ones keep their old values.
				activityName = ret.getString("n");
				log("activityName", activityName);
				activityTitle = ret.getString("t");
				log("activityTitle", activityTitle);
				activityContent = ret.getString("c");
				log("activityContent", activityContent);
				// Each flag becomes true only when the value is exactly 1.
				remindEnabled = ret.getInt("r") == 1;
				log("remind", remindEnabled + "");
				hasActivity = ret.getInt("h") == 1;
				log("hasActivity", hasActivity + "");
				hasStatus = ret.getInt("st") == 1;
				stageName = ret.getString("stn");
				stageMessage = ret.getString("stm");
				stageCount = ret.getInt("stc");
				stageGoal = ret.getInt("stg");
				stageType = ret.getInt("stt");
				rcOpen = ret.getInt("rcopen") == 1;
				rcMemo = ret.getString("rcmemo");
				rcGold = ret.getInt("rcgold");
				rcProps = ret.getInt("rcdaoju");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
