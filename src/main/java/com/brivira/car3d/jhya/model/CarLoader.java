/*
 * Parses the stats table in init into a list of float arrays, one per line that is neither blank
 * nor "#", and load hands out CarModels by index. init clears the list first, so a second call
 * reloads instead of appending, and load must follow init. A read failure becomes an
 * IllegalStateException, and a field that is not a number throws NumberFormatException out of
 * init.
 */
package com.brivira.car3d.jhya.model;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Reads the car models' stats from the asset car3d_cars.txt: one model a line, numbers apart by
 * spaces, lines starting with # left out.
 */
public final class CarLoader
{
    private static final List<float[]> models = new ArrayList<float[]>();

    private CarLoader()
    {
    }

    public static void init(GL10 gl, Context context)
    {
        models.clear();
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("car3d_cars.txt"), "UTF-8"));
            try
            {
                String line;
                while ((line = reader.readLine()) != null)
                {
                    line = line.trim();
                    if (line.length() == 0 || line.startsWith("#"))
                    {
                        continue;
                    }
                    // The line is already trimmed, so splitting gives no leading empty field; e.g.
                    // "1200 0.8 3" gives {1200, 0.8, 3}, and rows may differ in length.
                    String[] fields = line.split("\\s+");
                    float[] stats = new float[fields.length];
                    for (int i = 0; i < fields.length; i++)
                    {
                        stats[i] = Float.parseFloat(fields[i]);
                    }
                    models.add(stats);
                }
            }
            finally
            {
                reader.close();
            }
        }
        catch (IOException e)
        {
            throw new IllegalStateException("car3d_cars.txt cannot be read", e);
        }
    }

    public static CarModel load(int index)
    {
        // The clone gives each model its own array, so changing a car's stats leaves the parsed
        // table as read.
        return new CarModel(models.get(index).clone());
    }
}
