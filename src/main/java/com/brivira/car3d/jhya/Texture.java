/*
 * The stream constructor decodes the image and scales it to the given size; the bitmap constructor
 * keeps the bitmap's own size. Both end in upload, which reorders the pixels to RGBA and stores
 * the new texture name in textureIds. draw reuses two shared buffers. It must run on the GL thread
 * of the context the texture was uploaded into.
 */
package com.brivira.car3d.jhya;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One image in GL memory, drawn as a width x height quad in the menu's 800x480 space. The pixels
 * go up through gl itself, so any GL10 can hold them.
 */
public final class Texture
{
    /**
     * Corner order matches VERTICES: top-left, top-right, bottom-left, bottom-right, as the
     * triangle strip in draw expects.
     */
    private static final FloatBuffer TEX_COORDS = floats(new float[] {0, 0, 1, 0, 0, 1, 1, 1});
    /**
     * Shared by every texture and rewritten on each draw, so draws must come from one thread.
     */
    private static final FloatBuffer VERTICES = floats(new float[8]);

    public int[] textureIds = new int[] {-1};
    private final int width;
    private final int height;

    public Texture(GL10 gl, int width, int height, InputStream in)
    {
        this(gl, width, height, in, (byte) 1);
    }

    /**
     * filter 0 samples the nearest pixel; any other value smooths.
     */
    public Texture(GL10 gl, int width, int height, InputStream in, byte filter)
    {
        this.width = width;
        this.height = height;
        // decodeStream returns null for data it cannot read; that case becomes a blank transparent
        // texture below.
        Bitmap decoded = BitmapFactory.decodeStream(in);
        try
        {
            // Closed whatever the decode result, so the caller must not use the stream again.
            in.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // For example, a 300x200 image asked for as 256x128 is scaled to exactly 256x128, so the
        // pixel count matches what upload reads.
        Bitmap bitmap = decoded == null ? Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                : Bitmap.createScaledBitmap(decoded, width, height, true);
        upload(gl, bitmap, filter == 0 ? GL10.GL_NEAREST : GL10.GL_LINEAR);
    }

    /**
     * A texture of the bitmap at its own size.
     */
    public Texture(GL10 gl, Bitmap bitmap)
    {
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        upload(gl, bitmap, GL10.GL_LINEAR);
    }

    private void upload(GL10 gl, Bitmap bitmap, int filter)
    {
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        ByteBuffer rgba = ByteBuffer.allocateDirect(pixels.length * 4).order(ByteOrder.nativeOrder());
        for (int p : pixels)
        {
            // Moves alpha from the top byte to the end; for example, 0x80FF0000, half-transparent
            // red, becomes the bytes FF 00 00 80.
            rgba.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p).put((byte) (p >>> 24));
        }
        rgba.position(0);
        gl.glGenTextures(1, textureIds, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
        // A minification filter without mipmaps is needed here, or the texture is incomplete under
        // GL ES 1's mipmap default.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, filter);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, filter);
        gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, width, height, 0, GL10.GL_RGBA,
                GL10.GL_UNSIGNED_BYTE, rgba);
    }

    public void draw(GL10 gl, int x, int y)
    {
        // For example, a 100x50 texture at (20,30) spans (20,30) to (120,80); y grows downward
        // under setupView's projection.
        VERTICES.put(0, x).put(1, y).put(2, x + width).put(3, y).put(4, x).put(5, y + height)
                .put(6, x + width).put(7, y + height);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, VERTICES);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, TEX_COORDS);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    private static FloatBuffer floats(float[] values)
    {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
