/*
 * Keeps the sound switch in the stored boolean "soundOn", which counts as on while never saved; so
 * isMuted is false until mute stores false, and unmute stores true.
 */
package com.brivira.car3d.jhya.engine.audio;

import com.brivira.car3d.jhya.engine.PrefsStore;

/**
 * Whether the game's sound effects play; the switch is the saved "soundOn".
 */
public final class SoundPlayer
{
    private SoundPlayer()
    {
    }

    public static boolean isMuted()
    {
        return !PrefsStore.getBoolean("soundOn", true);
    }

    public static void mute()
    {
        PrefsStore.putBoolean("soundOn", false);
    }

    public static void unmute()
    {
        PrefsStore.putBoolean("soundOn", true);
    }
}
