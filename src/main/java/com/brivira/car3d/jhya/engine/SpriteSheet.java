/*
 * Two maps share the names: load fills both texture and place, while put fills only the texture.
 * So drawDefault draws only loaded names, while draw serves any stored texture.
 */
package com.brivira.car3d.jhya.engine;

import com.brivira.car3d.jhya.MyApplication;
import com.brivira.car3d.jhya.Texture;

import java.util.HashMap;
import java.util.Map;

/**
 * The menu's named images, each with the place it is drawn at by default.
 */
public final class SpriteSheet
{
    private final Map<String, Texture> textures = new HashMap<String, Texture>();
    /**
     * The top-left corner {x, y} in the 800x480 menu space.
     */
    private final Map<String, int[]> places = new HashMap<String, int[]>();

    /**
     * Loads the drawable as a width x height texture into the current GL.
     */
    public void load(String name, int drawableId, int x, int y, int width, int height)
    {
        // Uses BaseScreen.currentGl, so it must run on the GL thread after GameRenderer has set
        // it.
        put(name, new Texture(BaseScreen.currentGl, width, height,
                MyApplication.getInstance().getResources().openRawResource(drawableId)));
        places.put(name, new int[] {x, y});
    }

    public void put(String name, Texture texture)
    {
        // A reused name replaces the earlier texture.
        textures.put(name, texture);
    }

    public Texture get(String name)
    {
        return textures.get(name);
    }

    public void draw(String name, int x, int y)
    {
        Texture texture = textures.get(name);
        // Unknown names draw nothing rather than failing.
        if (texture != null)
        {
            texture.draw(BaseScreen.currentGl, x, y);
        }
    }

    public void drawDefault(String name)
    {
        int[] place = places.get(name);
        if (place != null)
        {
            draw(name, place[0], place[1]);
        }
    }
}
