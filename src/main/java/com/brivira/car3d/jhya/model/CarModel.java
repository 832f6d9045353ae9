/*
 * Holds one car's stats array exactly as passed in; CarLoader gives each model its own copy.
 */
package com.brivira.car3d.jhya.model;

/**
 * One car's handling: stats[0] mass, [1] control, [2] braking, [3] top speed, [4] acceleration.
 */
public final class CarModel
{
    public final float[] stats;

    CarModel(float[] stats)
    {
        this.stats = stats;
    }
}
