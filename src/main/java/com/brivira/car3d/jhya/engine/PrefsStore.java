/*
 * Static access to one SharedPreferences file named "car3d". init must run before any get or put,
 * since prefs stays null until then and every call would throw NullPointerException. init also
 * copies saved settings into static fields of GameState, BgmController, BaseScreen and Car3dSd,
 * which mirror storage only from then on.
 */
package com.brivira.car3d.jhya.engine;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivira.car3d.jhya.GameState;
import com.brivira.car3d.jhya.data.Car3dSd;
import com.brivira.car3d.jhya.engine.audio.BgmController;

/**
 * The game's saved values (money, unlocks, cars, items, best times and settings). Every put is
 * written through at once; save() forces them to storage.
 */
public final class PrefsStore
{
    public static boolean vibrate = true;
    private static SharedPreferences prefs;

    private PrefsStore()
    {
    }

    /**
     * Opens the store and reads back the settings and unlocks the game keeps in it.
     */
    public static void init(Context context)
    {
        // The application context keeps the store usable after the passed activity is gone.
        prefs = context.getApplicationContext().getSharedPreferences("car3d", Context.MODE_PRIVATE);
        vibrate = getBoolean("vibrate", true);
        BgmController.enabled = getBoolean("musicOn", true);
        BaseScreen.lowEnd = getBoolean("lowEnd", false);
        GameState.controlMode = getInt("controlMode", 0);
        GameState.cockpitView = getBoolean("cockpitView", false);
        Car3dSd.unlockedTracks = getInt("unlockedtracks", 2);
        Car3dSd.unlockedSoloTracks = getInt("unlockedsolotracks", 2);
        // Recounted from scratch: each key car0..car6 holding a value above 0 adds one. So car0=1
        // and car3=1 give 2, and no such keys give 0.
        Car3dSd.unlockedCars = 0;
        for (int i = 0; i < 7; i++)
        {
            if (getInt("car" + i, -1) > 0)
            {
                Car3dSd.unlockedCars++;
            }
        }
    }

    public static int getInt(String key, int defaultValue)
    {
        return prefs.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value)
    {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // it sees the new value.
        prefs.edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defaultValue)
    {
        return prefs.getString(key, defaultValue);
    }

    public static boolean getBoolean(String key)
    {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue)
    {
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value)
    {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void save()
    {
        // commit runs synchronously on the calling thread, unlike the apply in each put.
        prefs.edit().commit();
    }
}
