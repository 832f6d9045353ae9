/*
 * Turns strings into GL textures. init sets the two fonts, then drawText rasterises each distinct
 * text, size and colour once into a bitmap and wraps it in a Texture. Later calls draw the cached
 * Texture. The cache belongs to the last GL10 object seen, and any other gl empties it before use.
 * init must run first, because drawText reads the fonts it sets.
 */
package com.brivira.car3d.jhya.engine.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivira.car3d.jhya.Texture;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws text with the game's fonts: each text is drawn once into a texture, then reused while the
 * same GL lives.
 */
public final class TextRenderer
{
    public static boolean loaded;
    // colour indexes: 0 plain, 1 highlight and titles, 3 body text, 7 amounts
    private static final int[] COLOURS = {0xFFFFFFFF, 0xFFFFD200, 0xFF9BE15D, 0xFFE8E8E8, 0xFF66CCFF,
            0xFFFF6666, 0xFFCCCCCC, 0xFFFF9900};
    private static FontFile titleFont;
    private static FontFile textFont;
    private static final Map<String, Texture> textures = new HashMap<String, Texture>();
    private static GL10 texturesGl;

    private TextRenderer()
    {
    }

    /**
     * titles: the font of large text (32 and up); text: the font of the rest.
     */
    public static void init(FontFile titles, FontFile text)
    {
        titleFont = titles;
        textFont = text;
        loaded = true;
    }

    public static void drawText(GL10 gl, String text, int x, int y, int size, int colour)
    {
        if (gl != texturesGl)
        {
            textures.clear();
            texturesGl = gl;
        }
        // Newlines keep the parts apart: text "a1" at size 2 gives "a1\n2\n…" and text "a" at size
        // 12 gives "a\n12\n…", which differ, though both would read "a12" if joined directly.
        String key = text + '\n' + size + '\n' + colour;
        Texture texture = textures.get(key);
        if (texture == null)
        {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface((size >= 32 ? titleFont : textFont).typeface);
            paint.setTextSize(size);
            paint.setColor(COLOURS[colour]);
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            // The width is the measured advance rounded up and the height spans the font from top
            // to bottom; both are at least 1 so an empty string still gets a valid bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) Math.ceil(paint.measureText(text))),
                    Math.max(1, metrics.bottom - metrics.top), Bitmap.Config.ARGB_8888);
            // Drawing at -top puts the ascent at row 0; e.g. a top of -30 places the baseline at y
            // 30.
            new Canvas(bitmap).drawText(text, 0, -metrics.top, paint);
            texture = new Texture(gl, bitmap);
            textures.put(key, texture);
        }
        texture.draw(gl, x, y);
    }
}
