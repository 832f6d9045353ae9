/*
 * Loads a typeface from the application's assets by asset name and keeps it for the paints
 * TextRenderer builds in this package.
 */
package com.brivira.car3d.jhya.engine.font;

import android.graphics.Typeface;

import com.brivira.car3d.jhya.MyApplication;

/**
 * A font from the game's assets.
 */
public final class FontFile
{
    final Typeface typeface;

    public FontFile(String assetName)
    {
        typeface = Typeface.createFromAsset(MyApplication.getInstance().getAssets(), assetName);
    }
}
