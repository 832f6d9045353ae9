/*
 * Robolectric tests that launch the whole game through GameHarness, call PayManager.requestPay
 * with an amount, a reason and a shortfall, then answer the dialogs that follow. The operator code
 * given to game.sim picks which pay path runs, and each path's static answer field sets the result
 * it reports. The tests check the "money" pref, the unlocked-track fields and prefs, the toasts,
 * the reset of GameState.mode and MenuScreen.shopItem, and how many requests each server path
 * received. setUp clears PayCenter.instance and starts the shared server before launching.
 */
package com.brivira.car3d.jhya;

import static com.brivira.car3d.jhya.GameHarness.idle;
import static com.brivira.car3d.jhya.GameHarness.latestDialog;
import static com.brivira.car3d.jhya.GameHarness.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.brivira.car3d.jhya.data.Car3dSd;
import com.brivira.car3d.jhya.engine.PrefsStore;
import com.pay.core.PayCenter;
import com.pay.core.PayResult;
import com.pay.core.mm.SmsPayManager;
import com.pay.core.unicom.PaymentHandler;

import cn.egame.terminal.paysdk.EgamePay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Carrier billing: PayManager's choice of item per carrier, the stand-ins' answers reaching the
 * game, and what the game credits, records and tells the player.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest
{
    private static final int OK = DialogInterface.BUTTON_POSITIVE;
    private static final int NO = DialogInterface.BUTTON_NEGATIVE;
    /**
     * The server path that each full unlock hits once more, as assertUnlocked checks.
     */
    private static final String RECORD = "/androidpay/addPayjh.jsp";
    private GameHarness game;

    /**
     * PayCenter.instance is cleared before launch so the game builds a new one for this test.
     */
    @Before
    public void setUp() throws Exception
    {
        PayCenter.instance = null;
        GameHarness.server();
        game = GameHarness.launch();
    }

    @After
    public void tearDown()
    {
        PayCenter.instance = null;
    }

    /**
     * Calls requestPay with 0 as its last argument, then idles a second so the resulting dialog or
     * toast is there to check.
     */
    private static void pay(int amount, String reason, int shortfall)
    {
        PayManager.instance.requestPay(amount, reason, shortfall, 0);
        idle();
    }

    private static String message()
    {
        return shadowOf(latestDialog()).getMessage().toString();
    }

    private static String toast()
    {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * -1 marks a missing key.
     */
    private static int money()
    {
        return PrefsStore.getInt("money", -1);
    }

    /**
     * Counts the requests the shared server saw whose text starts with path; tests compare counts
     * before and after, not absolute numbers.
     */
    private static int served(String path) throws Exception
    {
        return (int) GameHarness.server().requests().stream().filter(r -> r.startsWith(path)).count();
    }

    /**
     * Locked means two tracks in Car3dSd and in both prefs; the prefs default to 2, so a missing
     * key also passes.
     */
    private static void assertLocked()
    {
        assertEquals(2, Car3dSd.unlockedTracks);
        assertEquals(2, PrefsStore.getInt("unlockedtracks", 2));
        assertEquals(2, PrefsStore.getInt("unlockedsolotracks", 2));
    }

    /**
     * An unlock opens 1000 tracks in the fields and the prefs, adds 50000 coins and hits RECORD
     * once; these prefs default to 0, so a missing key fails.
     */
    private static void assertUnlocked(int moneyBefore, int recordsBefore) throws Exception
    {
        assertEquals(1000, Car3dSd.unlockedTracks);
        assertEquals(1000, Car3dSd.unlockedSoloTracks);
        assertEquals(1000, PrefsStore.getInt("unlockedtracks", 0));
        assertEquals(1000, PrefsStore.getInt("unlockedsolotracks", 0));
        assertEquals(moneyBefore + 50000, money());
        assertEquals(recordsBefore + 1, served(RECORD));
    }

    /**
     * After an answered purchase, shopItem is back at -1 and mode holds the value the test
     * expects.
     */
    private static void assertMenuReset(int mode)
    {
        assertEquals(mode, GameState.mode);
        assertEquals(-1, MenuScreen.shopItem);
    }

    /**
     * Puts the fields and prefs back at two tracks so the next loop round starts locked.
     */
    private static void lockAgain()
    {
        PrefsStore.putInt("unlockedtracks", 2);
        PrefsStore.putInt("unlockedsolotracks", 2);
        Car3dSd.unlockedTracks = 2;
        Car3dSd.unlockedSoloTracks = 2;
    }

    @Test
    public void noCarrierSimAndThrottleAfterPaidPurchase()
    {
        // With operator 46099, shop and gamejh requests both end in the SIM-status toast instead
        // of a dialog.
        game.sim("46099");
        pay(100, "shop", 0);
        assertEquals("支付失败,请检查您的SIM卡状态.", toast());
        pay(1000, "gamejh", 0);
        assertEquals("支付失败,请检查您的SIM卡状态.", toast());

        // With 46000 and a SUCCESS answer, the paid purchase sets the time that throttles the next
        // request.
        game.sim("46000");
        SmsPayManager.answer = PayResult.SUCCESS;
        pay(100, "startgame", 0);
        press(OK);
        DialogInterface paid = latestDialog();
        // A request right after a paid one only shows the too-frequent toast and leaves the paid
        // dialog as the latest.
        pay(100, "startgame", 0);
        assertEquals("您好,您的支付过于频繁,请3秒后再试.", toast());
        assertEquals(paid, latestDialog());
        // Moving lastPayTime 3000 ms back lets the next request through to a new dialog.
        PayManager.lastPayTime -= 3000;
        pay(100, "startgame", 0);
        assertTrue(paid != latestDialog());
    }

    @Test
    public void mobileStartgameChoosesCoinsByShortfallOtherReasonsTheChoice()
    {
        game.sim("46000");
        // The expected item per shortfall: up to 500000 is cash2, then a step every 500000 (cash4,
        // cash6, cash8, cash10), and above 2500000 cash15; a negative shortfall still gives cash2.
        int[] shortfall = {-5, 500000, 500001, 1000000, 1000001, 1500000, 1500001, 2000000, 2000001, 2500000,
            2500001};
        String[] item = {"cash2", "cash2", "cash4", "cash4", "cash6", "cash6", "cash8", "cash8", "cash10", "cash10",
            "cash15"};
        for (int i = 0; i < shortfall.length; i++)
        {
            pay(100, "startgame", shortfall[i]);
            assertTrue(latestDialog().isShowing());
            // The shortfall is the failure message, so a failing row names its input.
            assertEquals(shortfall[i] + "", "购买 " + item[i] + "?", message());
            press(NO);
        }
        pay(100, "shop", 0);
        // From the shop list, row 3 asks for cash8.
        shadowOf(latestDialog()).clickOnItem(3);
        idle();
        assertEquals("购买 cash8?", message());
    }

    @Test
    public void mobilePaidAnswersCreditCoinsOrUnlockEveryTrack() throws Exception
    {
        game.sim("46002");
        // SUCCESS and DELIVERED must both count as paid.
        for (int answer : new int[] {PayResult.SUCCESS, PayResult.DELIVERED})
        {
            SmsPayManager.answer = answer;
            ShadowToast.reset();
            PayManager.lastPayTime = 0;
            GameState.mode = 4;
            MenuScreen.shopItem = 1;
            int before = money();
            // A shortfall of 600000 picks cash4, which credits 1000000 coins, leaves the tracks
            // locked and returns mode 4 to 1.
            pay(100, "startgame", 600000);
            press(OK);
            assertEquals(before + 1000000, money());
            assertEquals("购买成功！", toast());
            assertMenuReset(1);
            assertLocked();

            PayManager.lastPayTime = 0;
            GameState.mode = 2;
            MenuScreen.shopItem = 1;
            before = money();
            int records = served(RECORD);
            // A gamejh request for 1000 unlocks every track and adds 50000 coins, and mode 2 stays
            // 2.
            pay(1000, "gamejh", 0);
            press(OK);
            assertUnlocked(before, records);
            assertMenuReset(2);
            // Relocking lets the DELIVERED round prove the unlock again.
            lockAgain();
        }
    }

    @Test
    public void mobileUnpaidAnswersTellThePlayerAndCreditNothing()
    {
        game.sim("46007");
        int before = money();
        // FAILED and ERROR both give the failure toast and credit nothing; the menu is still
        // reset, with mode 3 kept for gamejh and mode 5 returned to 1 for startgame.
        SmsPayManager.answer = PayResult.FAILED;
        GameState.mode = 3;
        MenuScreen.shopItem = 2;
        pay(1000, "gamejh", 0);
        press(OK);
        assertEquals("购买失败！", toast());
        assertMenuReset(3);

        ShadowToast.reset();
        SmsPayManager.answer = PayResult.ERROR;
        GameState.mode = 5;
        pay(100, "startgame", 0);
        press(OK);
        assertEquals("购买失败！", toast());
        assertMenuReset(1);

        // Declining the dialog gives the cancel toast, and at the end coins and tracks are
        // unchanged.
        pay(1000, "gamejh", 0);
        press(NO);
        assertEquals("购买取消！", toast());
        assertLocked();
        assertEquals(before, money());
    }

    @Test
    public void alipayOrderGoesThroughUnlockDialogAndPayCenter() throws Exception
    {
        game.sim("46000");
        // With PayCenter.alipayType as the only order, each request opens a titled dialog and goes
        // through PayCenter, whose answer starts as FAILED from the harness reset.
        PayManager.instance.sdkManager.smsPayOrder = new String[] {PayCenter.alipayType};
        int before = money();
        pay(100, "startgame", 0);
        assertEquals("150万金币", shadowOf(latestDialog()).getTitle().toString());
        press(OK);
        assertEquals("购买失败！", toast());
        assertEquals(before, money());

        // Once PayCenter answers SUCCESS, gamejh shows a second activation dialog naming 50000
        // before the success toast, the unlock and mode 1.
        PayCenter.answer = PayResult.SUCCESS;
        GameState.mode = 0;
        MenuScreen.shopItem = 3;
        int records = served(RECORD);
        pay(1000, "gamejh", 0);
        assertEquals("全部关卡解锁", shadowOf(latestDialog()).getTitle().toString());
        press(OK);
        assertEquals("游戏激活", shadowOf(latestDialog()).getTitle().toString());
        assertTrue(message().contains("50000"));
        assertEquals("支付", latestDialog().getButton(OK).getText().toString());
        press(OK);
        assertTrue(toast().startsWith("恭喜您!您正版激活已成功"));
        assertUnlocked(before, records);
        assertMenuReset(1);
    }

    @Test
    public void unicomPaymentHandlerReportsItsAnswer()
    {
        game.sim("46001");
        int before = money();
        pay(1000, "gamejh", 0);
        // The 46001 path asks for game_jh, and with its default answer the unlock fails and the
        // tracks stay locked.
        assertEquals("购买 game_jh?", message());
        press(OK);
        assertEquals("购买失败！", toast());
        assertLocked();

        PaymentHandler.answer = PayResult.SUCCESS;
        GameState.mode = 6;
        pay(100, "shop", 0);
        // With a SUCCESS answer, shop row 1 credits 1000000 coins and mode 6 returns to 1.
        shadowOf(latestDialog()).clickOnItem(1);
        idle();
        press(OK);
        assertEquals(before + 1000000, money());
        assertMenuReset(1);
    }

    @Test
    public void telecomEgamePayReportsItsAnswerAndPaidCallback() throws Exception
    {
        game.sim("46003");
        String callback = "/mpay/mmsms/callback_clientdjcar1_ct.jsp";
        int before = money();
        pay(100, "shop", 0);
        shadowOf(latestDialog()).clickOnItem(0);
        idle();
        press(NO);
        assertEquals("购买取消！", toast());
        // On 46003, a cancelled shop row and a failed startgame both leave coins and tracks
        // unchanged.
        pay(100, "startgame", 3000000);
        press(OK);
        assertEquals("购买失败！", toast());
        assertEquals(before, money());
        assertLocked();

        // The PAID answer unlocks every track and also triggers a request to the callback path.
        EgamePay.answer = EgamePay.PAID;
        GameState.mode = 7;
        int records = served(RECORD);
        int callbacks = served(callback);
        pay(1000, "gamejh", 0);
        press(OK);
        assertUnlocked(before, records);
        assertMenuReset(1);
        // The callback can arrive after idle returns, so the test polls up to 100 times at 50 ms,
        // five seconds, for a new hit.
        for (int i = 0; i < 100 && served(callback) == callbacks; i++)
        {
            Thread.sleep(50);
        }
        // The callback must carry code=game_jh and status=1.
        assertTrue(GameHarness.server().requests().stream().anyMatch(r -> r.startsWith(callback)
            && r.contains("code=game_jh") && r.contains("status=1")));
    }

    @Test
    public void getInstanceKeepsAppIdAndPayInfoLeavesTracksLocked() throws Exception
    {
        // After launch, appId is 1000 both in PayManager and under "payxo" in the "datenew" prefs.
        assertEquals("1000", game.activity.getSharedPreferences("datenew", 0).getString("payxo", ""));
        assertEquals("1000", PayManager.appId);
        // A fresh getInstance reads appId from that pref and passes it on to PayCenter.
        game.activity.getSharedPreferences("datenew", 0).edit().putString("payxo", "4242").commit();
        PayManager.instance = null;
        PayManager.getInstance(game.activity, game.activity);
        assertEquals("4242", PayManager.appId);
        assertEquals("4242", PayCenter.instance.appId);

        // Joining payThread first keeps its own requests out of the count taken below.
        PayManager.payThread.join(10000);
        PrefsStore.putInt("getPayinfi", 0);
        int asked = served("/androidpay/gamePayjh.jsp");
        // Two calls in a row reach the server once, getPayinfi ends at 21098, and the tracks stay
        // locked.
        PayManager.fetchPayInfo();
        PayManager.fetchPayInfo();
        assertEquals(asked + 1, served("/androidpay/gamePayjh.jsp"));
        assertEquals(21098, PrefsStore.getInt("getPayinfi", 0));
        assertLocked();
    }
}
