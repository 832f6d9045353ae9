package com.brivira.car3d.jhya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest
{
    private static final int[] DOTS = {R.id.teach_1, R.id.teach_2, R.id.teach_3, R.id.teach_4, R.id.teach_5,
        R.id.teach_6, R.id.teach_7};
    private Car3DTeachActivity teach;

    /** A finger dragged from x to x + dx across the middle of the screen. */
    private void swipe(float x, float dx)
    {
        long t = SystemClock.uptimeMillis();
        teach.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 240, 0));
        teach.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, 240, 0));
        teach.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, 240, 0));
    }

    private void skip(int action)
    {
        long t = SystemClock.uptimeMillis();
        teach.findViewById(R.id.skipteach).dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
    }

    /** The page shown, checked against the one highlighted dot. */
    private int page()
    {
        int lit = -1;
        for (int i = 0; i < DOTS.length; i++)
        {
            int dot = shadowOf(teach.findViewById(DOTS[i]).getBackground()).getCreatedFromResId();
            if (dot == R.drawable.ui_dot_01)
            {
                assertEquals(-1, lit);
                lit = i;
            }
        }
        assertEquals(lit, ((ViewFlipper) teach.findViewById(R.id.viewflipper)).getDisplayedChild());
        return lit;
    }

    @Test
    public void swipesAndSkipTurnSevenPagesThenTheGameStarts()
    {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        teach = Robolectric.buildActivity(Car3DTeachActivity.class).setup().get();
        MediaPlayer music = ReflectionHelpers.getField(teach, "music");
        assertTrue(music.isLooping());
        assertEquals(State.STARTED, shadowOf(music).getState());
        assertEquals(0, page());

        swipe(200, 100);
        assertEquals(0, page());
        swipe(300, -60);
        assertEquals(0, page());
        swipe(300, -100);
        assertEquals(1, page());
        swipe(200, 61);
        assertEquals(0, page());
        skip(MotionEvent.ACTION_DOWN);
        assertEquals(0, page());
        for (int i = 1; i < 7; i++)
        {
            skip(MotionEvent.ACTION_UP);
            assertEquals(i, page());
        }
        assertFalse(teach.isFinishing());

        swipe(500, -300);
        assertEquals(State.STOPPED, shadowOf(music).getState());
        assertEquals(Car3DActivity.class.getName(),
                shadowOf(teach).getNextStartedActivity().getComponent().getClassName());
        assertTrue(teach.isFinishing());
    }
}
