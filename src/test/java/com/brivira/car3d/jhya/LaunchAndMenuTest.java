/*
 * Launches Car3DActivity under Robolectric through GameHarness and checks first-run preference
 * seeding, lifecycle hooks, menu navigation, saved settings and the quit and upgrade dialogs. Game
 * state is read from static fields such as BgmController's player, MenuScreen's labels and
 * TextRenderer's texture cache through ReflectionHelpers. Lifecycle calls are counted from
 * ShadowLog entries under the "StatService" tag. Each test starts with GameHarness.launch().
 * Within a test, every touch depends on the screen that the earlier touches reached, so the steps
 * must stay in order.
 */
package com.brivira.car3d.jhya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.brivira.car3d.jhya.data.Car3dSd;
import com.brivira.car3d.jhya.engine.BaseScreen;
import com.brivira.car3d.jhya.engine.PrefsStore;
import com.brivira.car3d.jhya.engine.audio.BgmController;
import com.brivira.car3d.jhya.engine.audio.SoundPlayer;
import com.brivira.car3d.jhya.engine.font.TextRenderer;
import com.brivira.car3d.jhya.view.GameSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndMenuTest
{
    private static MediaPlayer player()
    {
        // The private static music player. The settings test shows it is null once music is
        // switched off.
        return ReflectionHelpers.getStaticField(BgmController.class, "player");
    }

    private static State music()
    {
        // Fails with a readable message first, so that a missing player is not reported as an
        // error from shadowOf.
        assertNotNull("no music player", player());
        return shadowOf(player()).getState();
    }

    private static String label(int screen, int item)
    {
        // The table is indexed by screen state, then item. For example, label(6, 2) is the third
        // row of settings screen 6, the row the control-mode touches cycle.
        String[][] labels = ReflectionHelpers.getStaticField(MenuScreen.class, "menuLabels");
        return labels[screen][item];
    }

    private static int stats(String what)
    {
        int n = 0;
        // Log entries add up over the whole test, so a second resume makes stats("onResume")
        // return 2, not 1.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatService"))
        {
            n += item.msg.startsWith(what) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void launchSeedsFirstRunPrefsAndLaterLaunchKeepsThem()
    {
        GameHarness game = GameHarness.launch();
        // Only the FLAG_FULLSCREEN bit is checked; other window flags may be set as well.
        assertTrue((game.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(R.drawable.load_load, shadowOf(game.activity.loadingLayout.getBackground()).getCreatedFromResId());
        assertFalse(game.activity.loadingDialog.isShowing());
        // keys and seeded are parallel arrays: index i pairs a preference key with its first-run
        // value. The default of -1 makes a missing key fail the check.
        String[] keys = {"money", "sdunlock", "sdunlock0", "sdunlock1", "sdunlock2", "car0", "unlockedtracks",
                "unlockedsolotracks"};
        int[] seeded = {100000, 23, 1000, 1000, 1000, 1, 2, 2};
        for (int i = 0; i < keys.length; i++)
        {
            assertEquals(keys[i], seeded[i], PrefsStore.getInt(keys[i], -1));
        }
        // These values differ from the seeds, so the second launch can be shown not to re-seed.
        // Money must stay 5, and unlockedtracks 9 must reach Car3dSd.unlockedTracks.
        PrefsStore.putInt("money", 5);
        PrefsStore.putInt("unlockedtracks", 9);

        // A later launch: the loading dialog stays up until the menu's textures are loaded.
        Car3DActivity.gameState = 0;
        ActivityController<Car3DActivity> later = Robolectric.buildActivity(Car3DActivity.class).setup();
        // Runs the queued main-looper tasks, so any dismissal already posted would have happened
        // before the check.
        GameHarness.idle();
        assertTrue(later.get().loadingDialog.isShowing());
        // Loading the menu textures through the first harness's GL object is what lets the later
        // activity drop its loading dialog once the looper runs again.
        GameSurfaceView.menuScreen.loadTextures(game.gl.gl);
        GameHarness.idle();
        assertFalse(later.get().loadingDialog.isShowing());
        assertEquals(5, PrefsStore.getInt("money", -1));
        assertEquals(9, Car3dSd.unlockedTracks);
        // A seeded key that was not changed keeps its first-run value across the relaunch.
        assertEquals(1000, PrefsStore.getInt("sdunlock1", -1));
    }

    @Test
    public void pauseResumeAndFocusDriveStatsSensorAndMusic()
    {
        GameHarness game = GameHarness.launch();
        SensorManager sensors = (SensorManager) game.activity.getSystemService(SensorManager.class);
        // The game view itself is the registered sensor listener, so pause and resume can be
        // checked by its presence.
        assertTrue(shadowOf(sensors).hasListener(game.view));
        assertEquals(State.STARTED, music());
        assertTrue(player().isLooping());
        assertEquals(1, stats("onResume"));

        game.controller.pause();
        assertFalse(shadowOf(sensors).hasListener(game.view));
        assertEquals(State.PAUSED, music());
        assertEquals(1, stats("onPause"));

        // Resume registers the sensor again and logs a second onResume, but it leaves the music
        // paused.
        game.controller.resume();
        assertTrue(shadowOf(sensors).hasListener(game.view));
        assertEquals(2, stats("onResume"));
        assertEquals(State.PAUSED, music());
        // Music restarts only on window focus gain, and focus loss pauses it again.
        game.controller.windowFocusChanged(true);
        assertEquals(State.STARTED, music());
        game.controller.windowFocusChanged(false);
        assertEquals(State.PAUSED, music());
    }

    /** Every menu screen reached by touches and the back key, each drawing quads with the renderer stand-in. */
    @Test
    public void everyScreenDrawsAndBackKeyGoesBack()
    {
        // The path starts on main screen 1. For example, {600, 130, 10} reaches screen 10, and the
        // back key at {-1, -1, 1} returns to 1. {420, 440, 55} followed by {200, 440, 55} shows a
        // touch that stays on screen 55.
        GameHarness game = GameHarness.launch();
        // {x, y, screen then}: a touch at (x, y), or the back key where x < 0
        float[][] steps = {
            {600, 130, 10}, {100, 440, 4}, {-1, -1, 10}, {-1, -1, 1},
            {600, 200, 7}, {100, 200, 4}, {100, 440, 2}, {-1, -1, 4}, {-1, -1, 7}, {-1, -1, 1},
            {600, 300, 6}, {200, 140, 14}, {-1, -1, 6}, {-1, -1, 1},
            {80, 400, 88}, {-1, -1, 1}, {420, 440, 55}, {200, 440, 55}, {-1, -1, 1}, {280, 440, 5}};
        for (float[] step : steps)
        {
            // A negative x marks a back-key row; its y value is ignored.
            if (step[0] < 0)
            {
                game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
            else
            {
                game.touch(step[0], step[1]);
            }
            // Draw calls are counted around this one frame only, so the count is not affected by
            // frames drawn earlier.
            int before = game.gl.draws;
            game.frame();
            assertEquals((int) step[2], MenuScreen.getScreenState());
            // More than three draw calls per frame shows that the screen drew real content, not
            // just a background.
            assertTrue("screen " + step[2], game.gl.draws - before > 3);
        }
        // help's teach button starts the tutorial; about shows its strings and the app's version
        Intent teach = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Car3DTeachActivity.class.getName(), teach.getComponent().getClassName());
        // Cache keys join the text, a size and a third number with newlines. Finding a key proves
        // that the text was rendered at that size.
        Map<String, ?> texts = ReflectionHelpers.getStaticField(TextRenderer.class, "textures");
        assertTrue(texts.containsKey("游戏帮助\n40\n1"));
        assertTrue(texts.containsKey(game.activity.getString(R.string.about_title) + "\n40\n1"));
        assertTrue(texts.containsKey(game.activity.getString(R.string.about_version) + "1.0\n22\n3"));
    }

    @Test
    public void settingsCycleSaveAndComeBackAfterRestart()
    {
        GameHarness game = GameHarness.launch();
        // Opens settings, screen 6. The touches at y 140, 230, 290 and 380 then hit its rows 0 to
        // 3.
        game.touch(600, 300);
        // Each touch on row 2 advances the control mode by one step: one touch gives touch
        // control, and a second gives keyboard, mode 2.
        game.touch(200, 290);
        assertEquals("ui_touch", label(6, 2));
        game.touch(200, 290);
        assertEquals("ui_keyboard", label(6, 2));
        game.touch(200, 230);
        assertEquals("ui_view_front", label(6, 1));
        game.touch(200, 380);
        assertEquals("ui_display_general", label(6, 3));
        // Row 0 opens the sound sub-screen, 14, where rows 0 to 2 toggle sound, music and
        // vibration.
        game.touch(200, 140);
        assertEquals(14, MenuScreen.getScreenState());
        game.touch(200, 140);
        game.touch(200, 230);
        game.touch(200, 290);
        assertEquals("ui_sound_close", label(14, 0));
        assertEquals("ui_music_close", label(14, 1));
        assertEquals("ui_vibration_close", label(14, 2));
        // Turning music off releases the player, and a later focus gain does not create it again.
        assertNull(player());
        game.controller.windowFocusChanged(true);
        assertNull(player());
        // (700, 450) is the back button: it goes from 14 to 6, then from 6 to 1. Leaving settings
        // after a control change shows a dialog about the new mode.
        game.touch(700, 450);
        assertEquals(6, MenuScreen.getScreenState());
        game.touch(700, 450);
        assertEquals(1, MenuScreen.getScreenState());
        assertTrue(shadowOf(GameHarness.latestDialog()).getMessage().toString().startsWith("控制模式更改为键盘"));

        // The relaunch reloads every changed setting from preferences, which proves that each
        // toggle was saved.
        game = GameHarness.launch();
        assertEquals(2, GameState.controlMode);
        assertTrue(GameState.cockpitView);
        assertTrue(BaseScreen.lowEnd);
        assertTrue(SoundPlayer.isMuted());
        assertFalse(BgmController.enabled);
        assertFalse(PrefsStore.vibrate);
        assertNull(player());
        game.touch(600, 300);
        // From mode 2, one more tap wraps around to 0. So the cycle has three steps: 0, touch, 2,
        // then back to 0.
        game.touch(200, 290);
        assertEquals(0, GameState.controlMode);
        assertEquals("ui_gravity_induction", label(6, 2));
        game.touch(200, 140);
        // The music row turns music back on: a player is created and started, and musicOn is
        // saved.
        game.touch(200, 230);
        assertEquals(State.STARTED, music());
        assertTrue(PrefsStore.getBoolean("musicOn"));
    }

    @Test
    public void quitDialogCancelsShowsAgainAndConfirmFinishesEveryActivity()
    {
        GameHarness game = GameHarness.launch();
        // A second activity is opened so that confirming the quit can be shown to finish every
        // activity, not just the one that shows the dialog.
        Car3DTeachActivity teach = Robolectric.buildActivity(Car3DTeachActivity.class).setup().get();
        game.touch(600, 380);
        AlertDialog quit = GameHarness.latestDialog();
        assertEquals("退出游戏？", shadowOf(quit).getTitle());
        // Touching quit again while the dialog is up does not build a second dialog.
        game.touch(600, 380);
        assertEquals(quit, GameHarness.latestDialog());
        GameHarness.press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(quit.isShowing());
        game.touch(600, 380);
        quit = GameHarness.latestDialog();
        assertTrue(quit.isShowing());
        // The back key cancels the dialog in the same way as the negative button, and the activity
        // keeps running.
        quit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(quit.isShowing());
        assertFalse(game.activity.isFinishing());
        game.touch(600, 380);
        GameHarness.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.activity.isFinishing());
        assertTrue(teach.isFinishing());
    }

    @Test
    public void upgradeDialogShowsMemoHoldsBackAndItsButtonsUpgradeOrQuit()
    {
        GameHarness game = GameHarness.launch();
        game.activity.showUpgradeDialog();
        AlertDialog dialog = GameHarness.latestDialog();
        // With no "upmemo" preference set, the dialog shows this default message.
        assertEquals("您好,由于您当前版本较低,请进行版本升级.", shadowOf(dialog).getMessage());
        // The back key leaves this dialog open, so the only way out is one of its buttons.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        // The positive button opens an ACTION_VIEW intent for the moregameurl string.
        GameHarness.press(DialogInterface.BUTTON_POSITIVE);
        Intent view = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(game.activity.getString(R.string.moregameurl), view.getDataString());

        // An "upmemo" value in the "car3d" preferences replaces the default message the next time
        // the dialog is shown.
        game.activity.getSharedPreferences("car3d", 0).edit().putString("upmemo", "new").apply();
        game.activity.showUpgradeDialog();
        assertEquals("new", shadowOf(GameHarness.latestDialog()).getMessage());
        GameHarness.press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(game.activity.isFinishing());
    }
}
