package com.brivira.car3d.jhya;

import static org.junit.Assert.*;

import android.content.DialogInterface;

import com.brivira.car3d.jhya.engine.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchSmokeTest
{
    @Test
    public void harnessWorks()
    {
        GameHarness game = GameHarness.launch();
        assertFalse(game.activity.loadingDialog.isShowing());
        assertEquals(1, MenuScreen.getScreenState());
        assertEquals(100000, PrefsStore.getInt("money", -1));
        game.touch(700, 140);
        assertEquals(10, MenuScreen.getScreenState());
        game.touch(100, 430);
        assertEquals(4, MenuScreen.getScreenState());
    }

    @Test
    public void secondLaunch()
    {
        GameHarness game = GameHarness.launch();
        assertEquals(1, MenuScreen.getScreenState());
        game.touch(280, 440);
        assertEquals(5, MenuScreen.getScreenState());
    }
}
