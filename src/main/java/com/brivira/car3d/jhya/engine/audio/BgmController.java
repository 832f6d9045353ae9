/*
 * Owns one static MediaPlayer. play replaces it with a new looping player for an asset, stop
 * releases it, and the pause and focus hooks pause or resume it in place. enabled is checked when
 * play starts and again when focus returns.
 */
package com.brivira.car3d.jhya.engine.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import com.brivira.car3d.jhya.MyApplication;

/**
 * The background music: one looping track from the assets. It pauses with the activity and the
 * window focus, and plays only while music is switched on.
 */
public final class BgmController
{
    public static boolean enabled = true;
    private static MediaPlayer player;

    private BgmController()
    {
    }

    public static void play(String assetName)
    {
        // Any current track is released first, so at most one player exists; with music off, play
        // leaves none.
        stop();
        if (!enabled)
        {
            return;
        }
        try
        {
            AssetFileDescriptor afd = MyApplication.getInstance().getAssets().openFd(assetName);
            player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // Closed once setDataSource holds the descriptor with its offset and length.
            afd.close();
            player.setLooping(true);
            player.prepare();
            player.start();
        }
        catch (Exception e)
        {
            Log.w("BgmController", "cannot play " + assetName, e);
            // A failure at any step leaves player null, so the pause and focus hooks then do
            // nothing.
            stop();
        }
    }

    public static void stop()
    {
        if (player != null)
        {
            player.release();
            player = null;
        }
    }

    public static void onActivityPause()
    {
        pause();
    }

    public static void onFocusLost()
    {
        pause();
    }

    public static void onFocusGained()
    {
        // Only an existing, paused player resumes; with enabled off it stays paused.
        if (enabled && player != null && !player.isPlaying())
        {
            player.start();
        }
    }

    private static void pause()
    {
        if (player != null && player.isPlaying())
        {
            player.pause();
        }
    }
}
