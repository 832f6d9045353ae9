/*
 * Drives menu journeys in the 800x480 touch space and checks their results on static game state,
 * PrefsStore, dialogs and toasts. Touches that need payment first show the NO_SIM toast. After
 * game.sim("46000") they show a confirmation dialog that names the pay item instead. Every start
 * that reaches a race is checked with assertRace. Redeem codes are served by a GameServer from
 * GameHarness.server(), with each code registered before the launch.
 */
package com.brivira.car3d.jhya;

import static com.brivira.car3d.jhya.GameHarness.latestDialog;
import static com.brivira.car3d.jhya.GameHarness.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.brivira.car3d.jhya.data.Car3dSd;
import com.brivira.car3d.jhya.engine.PrefsStore;
import com.brivira.car3d.jhya.engine.audio.BgmController;
import com.brivira.car3d.jhya.view.GameSurfaceView;
import com.standin.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;

/**
 * The menu journeys from the start: career, free mode, cars, race start, shop and redeem codes,
 * by touches in the menu's 800x480 space and the dialogs' own buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJourneyTest
{
    /**
     * The toast shown for every payment attempted before game.sim sets an operator.
     */
    private static final String NO_SIM = "支付失败,请检查您的SIM卡状态.";
    private static final int OK = DialogInterface.BUTTON_POSITIVE;
    private static final int NO = DialogInterface.BUTTON_NEGATIVE;

    private static String best()
    {
        // The best-result text that the career screen shows for the selected track.
        return ReflectionHelpers.getStaticField(MenuScreen.class, "bestTimeText");
    }

    private static String message()
    {
        // The dialog message is a CharSequence, so it is turned into a String before being
        // compared.
        return shadowOf(latestDialog()).getMessage().toString();
    }

    private static String title()
    {
        return shadowOf(latestDialog()).getTitle().toString();
    }

    private static int money()
    {
        return PrefsStore.getInt("money", -1);
    }

    private static void touchTimes(GameHarness game, int times, float x, float y)
    {
        for (int i = 0; i < times; i++)
        {
            game.touch(x, y);
        }
    }

    /**
     * A started race shows as game mode 4 and surface state 2, with the menu music player
     * released. The speed factor is compared with a tolerance of 1e-9 because it is a double.
     */
    private static void assertRace(int gameMode, int trackId, int car, double speed)
    {
        assertEquals(4, GameState.mode);
        assertEquals(gameMode, GameState.gameMode);
        assertEquals(trackId, GameState.trackId);
        assertEquals(car, Car3dSd.raceCar);
        assertEquals(speed, Car3dSd.speedFactor, 1e-9);
        assertEquals(2, GameSurfaceView.state);
        assertNull("music stopped", ReflectionHelpers.getStaticField(BgmController.class, "player"));
    }

    @Test
    public void careerChoosesTracksWithinRangeShowsBestAndLocksThenRacesTheTrackCar()
    {
        GameHarness game = GameHarness.launch();
        // A best of 75 on track 0 is shown as "01:15", in minutes and seconds. Track 4's value of
        // 1234 is shown as a plain number.
        PrefsStore.putInt("mBest_0_1_0_0", 75);
        PrefsStore.putInt("mBest_4_1_0_2", 1234);
        // With sdunlock at 0, only track 0 passes the completed-previous-track check.
        PrefsStore.putInt("sdunlock", 0);
        game.touch(680, 135);
        assertEquals(10, MenuScreen.getScreenState());
        assertEquals(0, Car3dSd.careerTrack);
        assertEquals("01:15", best());
        // The left arrow at track 0 stays on 0; the choice does not wrap below the first track.
        game.touch(50, 350);
        assertEquals(0, Car3dSd.careerTrack);

        // track 1: unlocked but past "sdunlock"
        game.touch(760, 350);
        assertEquals(1, Car3dSd.careerTrack);
        // (100, 440) is the start button on the career, car and track screens.
        game.touch(100, 440);
        assertEquals("请完成前一赛道后挑战此赛道", message());
        press(OK);
        assertEquals(10, MenuScreen.getScreenState());

        // the fifth thumbnail is track 4, a survival track: its best is in metres
        game.touch(650, 350);
        assertEquals(4, Car3dSd.careerTrack);
        assertEquals("1234", best());

        // track 4 is past unlockedTracks: the unlock is paid for
        game.touch(100, 440);
        assertEquals(NO_SIM, ShadowToast.getTextOfLatestToast());
        // Once a SIM operator is set, the same touch asks to buy the pay item instead of showing
        // the toast.
        game.sim("46000");
        game.touch(100, 440);
        assertEquals("购买 game_jh?", message());
        press(NO);
        assertEquals(10, MenuScreen.getScreenState());

        // Eighteen right-arrow taps from track 4 would reach 22, but the choice stops at 21, the
        // last track. That track has no saved best.
        touchTimes(game, 18, 760, 350);
        assertEquals(21, Car3dSd.careerTrack);
        assertEquals("未完成", best());
        // Touching a thumbnail jumps straight to its track, here 18.
        game.touch(295, 350);
        assertEquals(18, Car3dSd.careerTrack);

        // an open track: the car screen with the track's car, and the race with it
        Car3dSd.unlockedTracks = 22;
        PrefsStore.putInt("sdunlock", 23);
        game.touch(100, 440);
        assertEquals(4, MenuScreen.getScreenState());
        // Career track 18 sets its own car, 6, on the car screen.
        assertEquals(6, GameState.selectedCar);
        // Owning car 6 lets the second start touch go straight into the race, with no buy dialog.
        PrefsStore.putInt("car6", 1);
        assertTrue("music plays at the menu", ReflectionHelpers.getStaticField(BgmController.class, "player") != null);
        game.touch(100, 440);
        // A career race on track 18 runs with gameMode 1, trackId 1 and car 6 at speed factor
        // 1.18.
        assertRace(1, 1, 6, 1.18);
    }

    @Test
    public void freeModeGoesModeCarTrackAndRacesTheChosenCar()
    {
        GameHarness game = GameHarness.launch();
        PrefsStore.putInt("car2", 1);
        // (680, 215) on the main menu opens the mode screen, 7. A touch there at (650, 200) sets
        // mode 2 and moves on to the cars.
        game.touch(680, 215);
        assertEquals(7, MenuScreen.getScreenState());
        game.touch(650, 200);
        assertEquals(4, MenuScreen.getScreenState());
        assertEquals(2, Car3dSd.currentMode);
        // Two right-arrow taps from car 0 select car 2, which this test already owns.
        touchTimes(game, 2, 750, 80);
        assertEquals(2, GameState.selectedCar);
        game.touch(100, 440);
        assertEquals(2, MenuScreen.getScreenState());
        assertEquals(0, Car3dSd.freeTrack);

        game.touch(760, 350);
        assertEquals(1, Car3dSd.freeTrack);
        // With sdunlock2 at 0, track 1 is held back by the previous-task check. Setting it back to
        // 1000 lifts that check.
        PrefsStore.putInt("sdunlock2", 0);
        game.touch(100, 440);
        assertEquals("请先完成前一关任务", message());
        press(OK);
        PrefsStore.putInt("sdunlock2", 1000);

        game.touch(760, 350);
        assertEquals(2, Car3dSd.freeTrack);
        game.touch(100, 440);
        assertEquals(NO_SIM, ShadowToast.getTextOfLatestToast());
        // A payment refused for lack of a SIM leaves the surface in state 0, so no race starts.
        assertEquals(0, GameSurfaceView.state);

        // The left arrow goes back to track 1. A free race on it runs as gameMode 2 and trackId
        // 31, with car 2 at 1.05.
        game.touch(50, 350);
        game.touch(100, 440);
        assertRace(2, 31, 2, 1.05);
    }

    @Test
    public void carsChooseWithinRangeBuyWithCoinsOrBuyTheShortfall()
    {
        GameHarness game = GameHarness.launch();
        game.touch(680, 215);
        game.touch(150, 200);
        assertEquals(4, MenuScreen.getScreenState());
        // The left arrow at car 0 stays on 0.
        game.touch(50, 80);
        assertEquals(0, GameState.selectedCar);
        game.touch(645, 75);
        assertEquals(4, GameState.selectedCar);
        // Three right-arrow taps from car 4 stop at 6, the last car.
        touchTimes(game, 3, 750, 80);
        assertEquals(6, GameState.selectedCar);
        game.touch(400, 75);
        game.touch(170, 75);
        assertEquals(2, GameState.selectedCar);

        // enough coins: "返回" keeps them and frees the dialog's guard; confirm pays and owns
        PrefsStore.putInt("money", 2000000);
        game.touch(100, 440);
        AlertDialog buy = latestDialog();
        assertEquals("购买赛车", title());
        // 2000000 coins cover the 1680000 price, so the buy dialog is shown. Confirming leaves
        // 2000000 - 1680000 = 320000.
        assertEquals("购买保时捷需要1680000金币", message());
        press(NO);
        assertFalse(buy.isShowing());
        assertEquals(2000000, money());
        assertEquals(-1, PrefsStore.getInt("car2", -1));
        game.touch(100, 440);
        // A fresh dialog is built after the cancel, which shows that cancelling cleared the guard
        // against showing a dialog twice.
        assertNotSame(buy, latestDialog());
        assertTrue(latestDialog().isShowing());
        press(OK);
        assertEquals(320000, money());
        assertEquals(1, PrefsStore.getInt("car2", -1));
        // An owned car skips the buy dialog and goes on to the track screen, state 2.
        game.touch(100, 440);
        assertEquals(2, MenuScreen.getScreenState());

        // too few coins: a purchase of the shortfall (380000: the smallest pack)
        game.touch(700, 450);
        assertEquals(4, MenuScreen.getScreenState());
        // One right-arrow tap selects car 3. Even 3500000 coins are too few for it, so the
        // shortfall dialog appears.
        game.touch(750, 80);
        PrefsStore.putInt("money", 3500000);
        game.touch(100, 440);
        AlertDialog few = latestDialog();
        assertEquals("金币不足", title());
        press(NO);
        assertFalse(few.isShowing());
        assertEquals(3500000, money());
        game.sim("46000");
        game.touch(100, 440);
        assertEquals("金币不足", title());
        // The shortfall dialog's confirm leads to a payment for pay item cash2. Coins stay
        // unchanged until that payment succeeds.
        press(OK);
        assertEquals("购买 cash2?", message());
        assertEquals(3500000, money());

        // a car chosen by its thumbnail, then the track screen's arrow: one track on
        press(NO);
        // Car 2 is already owned, so the start button goes straight to the track screen.
        game.touch(280, 75);
        assertEquals(2, GameState.selectedCar);
        game.touch(100, 440);
        game.touch(760, 350);
        assertEquals(1, Car3dSd.freeTrack);
    }

    @Test
    public void shopBuysItemsByQuantityWithinRangeAndCoinsByPay()
    {
        GameHarness game = GameHarness.launch();
        PrefsStore.putInt("money", 2000000);
        // (80, 400) on the main menu opens the shop, screen 88.
        game.touch(80, 400);
        assertEquals(88, MenuScreen.getScreenState());
        // counts, names, prices and rows are parallel arrays indexed by item. rows gives the y
        // position of each item in the shop list.
        String[] counts = {"boost_num", "miss_num", "miss2_num", "mines_num"};
        String[] names = {"极速飞驰", "烈火飞弹", "双雷飞弹", "暗影地雷"};
        int[] prices = {50000, 60000, 60000, 20000};
        int[] rows = {125, 195, 260, 330};
        int left = 2000000;
        for (int i = 0; i < 4; i++)
        {
            game.touch(100, rows[i]);
            game.touch(350, 310);
            assertEquals("购买道具", title());
            assertEquals("购买10个" + names[i] + "需要" + (10 * prices[i]) + "金币", message());
            press(OK);
            // The expected balance after the four purchases of 10 is 2000000 - 500000 - 600000 -
            // 600000 - 200000 = 100000.
            left -= 10 * prices[i];
            assertEquals(left, money());
            assertEquals(10, PrefsStore.getInt(counts[i], 0));
        }

        // Forty-one taps of the plus button from 10 would reach 51, but the quantity stops at 50.
        touchTimes(game, 41, 520, 195);
        assertEquals(50, GameSurfaceView.menuScreen.shopQuantity);
        // Fifty-one taps of the minus button from 50 would reach -1, but the quantity stops at 0.
        touchTimes(game, 51, 400, 195);
        assertEquals(0, GameSurfaceView.menuScreen.shopQuantity);
        // A quantity of 0 asks for a quantity instead of offering a purchase.
        game.touch(350, 310);
        assertEquals("请输入购买数量.", message());
        press(OK);
        // One plus tap gives a quantity of 1. The last selected item, the mines, still applies.
        game.touch(520, 195);
        game.touch(350, 310);
        assertEquals("购买1个暗影地雷需要20000金币", message());
        press(NO);
        assertEquals(left, money());
        assertEquals(10, PrefsStore.getInt("mines_num", 0));

        // The remaining 100000 coins fall short for the boost item, so the shortfall dialog
        // appears instead of the buy dialog.
        game.touch(100, 125);
        game.touch(350, 310);
        assertEquals("金币不足", title());
        press(NO);

        // The coin row at y 395 is a payment, so it needs a SIM operator just as the track and car
        // unlocks do.
        game.touch(100, 395);
        assertEquals(NO_SIM, ShadowToast.getTextOfLatestToast());
        game.sim("46000");
        game.touch(100, 395);
        assertEquals("cash2", shadowOf(latestDialog()).getItems()[0].toString());
        assertEquals(left, money());
    }

    private static void redeem(GameHarness game, String code)
    {
        // (580, 440) opens the redeem dialog. Its view is the EditText that the code is typed
        // into, and the positive button sends it.
        game.touch(580, 440);
        AlertDialog dialog = latestDialog();
        assertEquals("金币或激活码兑换", title());
        ((EditText) shadowOf(dialog).getView()).setText(code);
        press(OK);
    }

    @Test
    public void redeemCodesGiveCoinsOrUnlockEveryTrack() throws Exception
    {
        GameServer server = GameHarness.server();
        // Each code is registered with a name, an amount and a type. Only the types "cash",
        // "game_jh" and "game_jh_cash" have an effect.
        server.addRedeemCode("code-cash", "金币", 5000, "cash");
        server.addRedeemCode("code-jh", "全部赛道", 0, "game_jh");
        server.addRedeemCode("code-jhcash", "全部赛道", 0, "game_jh_cash");
        server.addRedeemCode("code-other", "道具", 1, "daoju");
        GameHarness game = GameHarness.launch();

        redeem(game, "code-cash");
        // The 100000 seeded coins plus the code's 5000 make 105000.
        assertEquals(105000, money());
        assertEquals("恭喜您,您已成功兑换5000金币", ShadowToast.getTextOfLatestToast());

        redeem(game, "code-unknown");
        assertEquals("兑换码无效,请重新输入兑换码.", ShadowToast.getTextOfLatestToast());
        assertEquals(105000, money());
        assertEquals(2, Car3dSd.unlockedTracks);
        assertFalse(PayManager.instance.gameUnlocked);
        // The toast is cleared so that the next check cannot pass on the text left by the
        // unknown-code toast.
        ShadowToast.reset();
        // A known code of type "daoju" is still reported as invalid and changes nothing.
        redeem(game, "code-other");
        assertEquals("兑换码无效,请重新输入兑换码.", ShadowToast.getTextOfLatestToast());
        assertEquals(105000, money());
        assertEquals(2, Car3dSd.unlockedTracks);
        assertFalse(PayManager.instance.gameUnlocked);

        for (String code : new String[] {"code-jh", "code-jhcash"})
        {
            // Before each code, both the preferences and the static fields are reset, so each code
            // has to prove the full unlock to 1000 on its own.
            PrefsStore.putInt("unlockedtracks", 2);
            PrefsStore.putInt("unlockedsolotracks", 2);
            Car3dSd.unlockedTracks = 2;
            Car3dSd.unlockedSoloTracks = 2;
            PayManager.instance.gameUnlocked = false;
            redeem(game, code);
            assertEquals(code, 1000, PrefsStore.getInt("unlockedtracks", -1));
            assertEquals(code, 1000, PrefsStore.getInt("unlockedsolotracks", -1));
            assertEquals(code, 1000, Car3dSd.unlockedTracks);
            assertEquals(code, 1000, Car3dSd.unlockedSoloTracks);
            assertTrue(code, PayManager.instance.gameUnlocked);
        }

        game.touch(580, 440);
        AlertDialog dialog = latestDialog();
        press(NO);
        assertFalse(dialog.isShowing());

        // no server listening where the code goes: a loopback port just closed
        int closed;
        // Binding to port 0 gets a free loopback port. The socket is closed when the try block
        // ends, so connecting to that port is refused.
        try (ServerSocket socket = new ServerSocket(0))
        {
            closed = socket.getLocalPort();
        }
        // Points the redeem request at the closed port, so the connection-failure toast shows and
        // the coins stay at 105000.
        GameSurfaceView.menuScreen.payCodeUrl = "http://127.0.0.1:" + closed + "/androidpay/payCode.jsp";
        redeem(game, "code-cash");
        assertEquals("连接兑换服务器失败,请检查您的网络或稍候再试.", ShadowToast.getTextOfLatestToast());
        assertEquals(105000, money());
    }
}
