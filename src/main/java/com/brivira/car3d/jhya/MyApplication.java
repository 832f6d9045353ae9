/*
 * Keeps a static reference to itself, set in the constructor, and a list of activities that
 * addActivity fills and exit finishes.
 */
package com.brivira.car3d.jhya;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's application. It keeps the game's activities so that quitting finishes them all.
 */
public class MyApplication extends Application
{
	private static MyApplication instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public MyApplication()
	{
		// Set when the platform creates the application, which happens before any of its
		// activities.
		instance = this;
	}

	public static MyApplication getInstance()
	{
		return instance;
	}

	public void addActivity(Activity activity)
	{
		activities.add(activity);
	}

	/**
	 * Quits the game: finishes every activity added.
	 */
	public void exit()
	{
		for (Activity activity : activities)
		{
			if (!activity.isFinishing())
			{
				activity.finish();
			}
		}
		// Cleared after finishing so a second exit does not revisit the same activities.
		activities.clear();
	}
}
