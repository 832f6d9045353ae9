/*
 * Checks the online parts: the activity config fetched from the game server at launch, the
 * recharge reminder it enables, the statistics log calls and CoreManager's release on destroy.
 * ActivityConfig keeps its values in static fields, so every parse changes the state that later
 * tests and instances read. The config arrives on its own thread, so launchWith polls until
 * rcProps matches before the test goes on. Reminder checks need a full trip away from the main
 * menu and back, which is what backToMenu does.
 */
package com.brivira.car3d.jhya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivira.car3d.jhya.engine.PrefsStore;
import com.pay.core.PayResult;
import com.pay.core.mm.SmsPayManager;
import com.sdk.online.ActivityConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/**
 * The online part: the activity config from the game-server stand-in, the recharge reminder it
 * opens, the statistics services and the core manager's release.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest
{
    /**
     * Builds a config body with fixed values for the other keys. Only stn, rcopen, rcmemo, rcgold
     * and rcdaoju vary.
     */
    private static String config(String stage, int rcOpen, String memo, int gold, int props)
    {
        return "{\"n\":\"n\",\"t\":\"t\",\"c\":\"c\",\"r\":1,\"h\":1,\"st\":1,\"stn\":\"" + stage
                + "\",\"stm\":\"m\",\"stc\":1,\"stg\":2,\"stt\":3,\"rcopen\":" + rcOpen + ",\"rcmemo\":\"" + memo
                + "\",\"rcgold\":" + gold + ",\"rcdaoju\":" + props + "}";
    }

    private static void await(BooleanSupplier done) throws InterruptedException
    {
        // Polls every 20 ms for up to 10 seconds. The final assertion fails if the condition never
        // became true in that time.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end)
        {
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Launches with the server's config and waits for it to arrive on its own thread. */
    private static GameHarness launchWith(String json, int props) throws Exception
    {
        GameHarness.server().setActivityConfig(json);
        // Resetting rcProps to -1 keeps the wait from succeeding early on a value left by an
        // earlier test. Because parsing stops at a missing key, rcdaoju is the last value set, so
        // a matching rcProps means the earlier fields are in place too.
        ReflectionHelpers.setStaticField(ActivityConfig.class, "rcProps", -1);
        GameHarness game = GameHarness.launch();
        await(() -> ActivityConfig.getRcProps() == props);
        return game;
    }

    /** Leaves the main menu for screen 5 and comes back; the reminder shown, or null. */
    private static AlertDialog backToMenu(GameHarness game)
    {
        // Cleared first, so that a reminder left from an earlier return is not mistaken for a new
        // one.
        MenuHandler.reminder = null;
        // (280, 440) opens screen 5, and (700, 450) goes back to 1. The reminder is only
        // considered on that return.
        game.touch(280, 440);
        assertEquals(5, MenuScreen.getScreenState());
        game.touch(700, 450);
        assertEquals(1, MenuScreen.getScreenState());
        return MenuHandler.reminder;
    }

    private static boolean logged(String tag, String msg)
    {
        // Only an exact message match counts, unlike LaunchAndMenuTest's prefix count.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void launchFetchesActivityConfigFromServer() throws Exception
    {
        GameHarness game = launchWith(config("S1", 1, "memo", 1234, 2), 2);
        assertEquals("S1", ActivityConfig.getStageName());
        assertTrue(ActivityConfig.isRcOpen());
        assertEquals("memo", ActivityConfig.getRcMemo());
        assertEquals(1234, ActivityConfig.getRcGold());
        TelephonyManager tm = game.activity.getSystemService(TelephonyManager.class);
        int vcode = game.activity.getPackageManager().getPackageInfo(game.activity.getPackageName(), 0).versionCode;
        // The config request carries appid, the package versionCode and the subscriber id from the
        // TelephonyManager.
        assertTrue(GameHarness.server().requests().contains("/car3d1/gameactivity.jsp?appid=" + LogActivity.appId
                + "&vcode=" + vcode + "&imsi=" + tm.getSubscriberId()));
    }

    @Test
    public void parseResultKeepsValuesOnBadBodyAndStopsAtMissingKey() throws Exception
    {
        // parseResult is private, so it is called through reflection on an instance made with
        // fixed arguments.
        ActivityConfig ac = new ActivityConfig(RuntimeEnvironment.getApplication(), "7", 3, "x");
        Method parse = ActivityConfig.class.getDeclaredMethod("parseResult", String.class);
        parse.setAccessible(true);
        parse.invoke(ac, config("A", 1, "m1", 10, 1));
        // Neither a null body nor a body that is not JSON changes the values set by the first
        // parse.
        parse.invoke(ac, (String) null);
        parse.invoke(ac, "not json");
        assertEquals("A", ActivityConfig.getStageName());
        assertTrue(ActivityConfig.isRcOpen());
        assertEquals("m1", ActivityConfig.getRcMemo());
        // rcopen 2 is no flag; rcgold is missing, so it and rcdaoju keep their values.
        parse.invoke(ac, config("B", 2, "m2", 0, 5).replace("\"rcgold\":0,", ""));
        assertEquals("B", ActivityConfig.getStageName());
        assertFalse(ActivityConfig.isRcOpen());
        assertEquals("m2", ActivityConfig.getRcMemo());
        assertEquals(10, ActivityConfig.getRcGold());
        assertEquals(1, ActivityConfig.getRcProps());
    }

    @Test
    public void rechargeReminderShowsOnReturnUntilBought() throws Exception
    {
        GameHarness game = launchWith(config("S", 1, "MEMO", 1234, 2), 2);
        // Without window focus, no reminder appears. After focus, pay_num 1 and a metaData channel
        // of 3 each prevent it. Only pay_num 0 with channel 0 lets it show.
        assertNull(backToMenu(game));
        game.controller.windowFocusChanged(true);
        PrefsStore.putInt("pay_num", 1);
        assertNull(backToMenu(game));
        PrefsStore.putInt("pay_num", 0);
        Bundle meta = new Bundle();
        meta.putInt("channel", 3);
        String pkg = game.activity.getPackageName();
        shadowOf(game.activity.getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo.metaData = meta;
        assertNull(backToMenu(game));
        meta.putInt("channel", 0);

        // The reminder's layout holds the memo text at child 0, the buy button at child 1 and the
        // close button at child 2.
        ViewGroup layout = (ViewGroup) shadowOf(backToMenu(game)).getView();
        assertEquals("MEMO", ((TextView) layout.getChildAt(0)).getText().toString());
        layout.getChildAt(2).performClick();
        assertFalse(MenuHandler.reminder.isShowing());

        layout = (ViewGroup) shadowOf(backToMenu(game)).getView();
        int money = PrefsStore.getInt("money", -1);
        layout.getChildAt(1).performClick();
        GameHarness.idle();
        assertFalse(MenuHandler.reminder.isShowing());
        assertTrue(shadowOf(GameHarness.latestDialog()).getMessage().toString().contains("cash1"));
        // The SMS payment's answer is set before confirming, so the confirmation completes as
        // delivered.
        SmsPayManager.answer = PayResult.DELIVERED;
        GameHarness.press(DialogInterface.BUTTON_POSITIVE);
        // A delivered payment adds rcgold, 1234, to the coins and rcdaoju, 2, to each item count,
        // and sets party_pay.
        assertEquals(money + 1234, PrefsStore.getInt("money", -1));
        for (String item : new String[] {"boost_num", "miss_num", "miss2_num", "mines_num"})
        {
            assertEquals(2, PrefsStore.getInt(item, 0));
        }
        assertTrue(PrefsStore.getBoolean("party_pay"));
        // The pay event string joins PayManager.appId and "3 1", and it must appear under both
        // statistics tags.
        String event = "onEvent paycash paycash" + PayManager.appId + "3 1";
        assertTrue(logged("StatService", event) && logged("MobileAgent", event));
        // Once the recharge is bought, a return to the menu shows no reminder.
        assertNull(backToMenu(game));
    }

    @Test
    public void lifecycleReachesStatisticsAndReleasesCore() throws Exception
    {
        GameHarness game = launchWith(config("S", 0, "", 0, 4), 4);
        for (String tag : new String[] {"StatService", "MobileAgent"})
        {
            assertTrue(logged(tag, "onResume " + game.activity));
        }
        game.controller.pause();
        for (String tag : new String[] {"StatService", "MobileAgent"})
        {
            assertTrue(logged(tag, "onPause " + game.activity));
        }
        // Pausing does not release the core manager; only the stop and destroy do.
        assertFalse(logged("CoreManager", "release"));
        game.controller.stop().destroy();
        assertTrue(logged("CoreManager", "release"));
    }
}
