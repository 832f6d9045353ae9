/*
 * Tables indexed by career track give each track's scene, mode, goal, car and speed factor. Tables
 * indexed by scene give its model id and picture. For example, track 4 is survival over 1500
 * metres in scene 4 with car 1, and track 2 is a chase to 200 metres ahead. The other fields hold
 * the current choice and the unlock counts.
 */
package com.brivira.car3d.jhya.data;

import com.brivira.car3d.jhya.R;

/**
 * The tracks and the player's race choices. Career tracks are 0..21; free mode uses tracks 0..7,
 * whose scene is their own number. The unlocks come back from the prefs in PrefsStore.init.
 */
public final class Car3dSd
{
    public static final int careerTrackCount = 22;
    public static final int soloTrackCount = 8;

    // the scene (0..7) each track is raced in
    public static int[] trackScenes = {0, 1, 2, 3, 4, 5, 6, 7, 0, 2, 4, 6, 1, 3, 5, 7, 1, 0, 3, 2, 5, 4};
    // 0 standard, 1 chase, 2 survival
    public static int[] trackModes = {0, 0, 1, 0, 2, 0, 1, 0, 2, 0, 1, 0, 0, 2, 1, 0, 2, 0, 1, 0, 2, 0};
    // standard: the place to reach; chase: tens of metres ahead of the rival; survival: metres to drive
    public static int[] trackGoals = {3, 3, 20, 3, 1500, 2, 25, 2, 2000, 2, 30, 2, 1, 2500, 35, 1, 3000, 1, 40, 1, 3500, 1};
    // the car each career track is raced with
    public static int[] trackCars = {0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 6};
    /**
     * Rises by 0.02 every two tracks, for example 1.1 for track 10 and 1.2 for track 21.
     */
    public static double[] trackSpeedFactors = {1.0, 1.0, 1.02, 1.02, 1.04, 1.04, 1.06, 1.06, 1.08, 1.08, 1.1,
            1.1, 1.12, 1.12, 1.14, 1.14, 1.16, 1.16, 1.18, 1.18, 1.2, 1.2};
    // by scene: the track model and the picture
    public static int[] trackIds = {41, 31, 21, 1, 42, 32, 11, 32};
    /**
     * Same order as trackIds; scenes 5 and 7 share both model and picture.
     */
    public static int[] trackImages = {R.drawable.sd_l41_a, R.drawable.sd_l31_a, R.drawable.sd_l21_a,
            R.drawable.sd_l01_a, R.drawable.sd_l42_a, R.drawable.sd_l32_a, R.drawable.sd_l11_a, R.drawable.sd_l32_a};

    // 0 career, 1 free mode
    public static int mode;
    public static int currentMode;
    public static int careerTrack;
    public static int freeTrack;
    public static int raceCar;
    public static double speedFactor = 1.0;

    public static int unlockedTracks = 2;
    public static int unlockedSoloTracks = 2;
    /**
     * Starts at 1, but PrefsStore.init recounts it from the keys car0..car6 and can leave it at 0.
     */
    public static int unlockedCars = 1;

    private Car3dSd()
    {
    }
}
