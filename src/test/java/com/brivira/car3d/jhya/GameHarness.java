/*
 * Builds Car3DActivity through Robolectric, takes its GameSurfaceView as the first child of the
 * content view, and reads its renderer by reflection. The test thread then calls the renderer's
 * surface and frame callbacks with GlStandIn's gl, as the GL thread would. Input goes through
 * view.dispatchTouchEvent and dialog buttons; each step ends with idle so posted work runs. One
 * GameServer on port 80 is started lazily and shared by every test; each server() call sets its
 * activity config again.
 */
package com.brivira.car3d.jhya;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.brivira.car3d.jhya.data.Car3dSd;
import com.brivira.car3d.jhya.view.GameSurfaceView;
import com.pay.core.PayCenter;
import com.pay.core.PayResult;
import com.pay.core.mm.SmsPayManager;
import com.pay.core.unicom.PaymentHandler;
import com.pay.core.util.IoUtils;
import com.sdk.online.ActivityConfig;
import com.standin.gl.GlStandIn;
import com.standin.server.GameServer;

import cn.egame.terminal.paysdk.EgamePay;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game as Android does and plays the host's parts: the GL thread (with the renderer
 * stand-in), touches in the menu's 800x480 space, dialog buttons and the SIM. Robolectric keeps
 * the game's static fields between tests, so launch() first puts them back as a new process has
 * them.
 */
public final class GameHarness
{
    /**
     * Static so a single server serves every test in the JVM.
     */
    private static GameServer server;

    public final ActivityController<Car3DActivity> controller;
    public final Car3DActivity activity;
    public final GameSurfaceView view;
    public final GLSurfaceView.Renderer renderer;
    public final GlStandIn gl = new GlStandIn();

    private GameHarness(ActivityController<Car3DActivity> controller)
    {
        this.controller = controller;
        activity = controller.get();
        view = (GameSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // GLSurfaceView keeps its renderer in the private field mRenderer and has no public
        // getter, so it is read by reflection.
        renderer = ReflectionHelpers.getField(view, "mRenderer");
    }

    /** Launches Car3DActivity from the launcher intent and plays the GL thread until the menu shows. */
    public static GameHarness launch()
    {
        resetStatics();
        // Every media source reports a one-hour duration, so the game's MediaPlayer calls find a
        // length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        GameHarness game = new GameHarness(Robolectric.buildActivity(Car3DActivity.class, launcher).setup());
        // The surface callbacks run in the GL thread's order, created and then changed to 800x480,
        // before the first frame.
        game.renderer.onSurfaceCreated(game.gl.gl, null);
        game.renderer.onSurfaceChanged(game.gl.gl, 800, 480);
        game.frame();
        idle();
        return game;
    }

    /**
     * Puts back every static field that the game or the tests change, each pay answer to its
     * failed value and rcOpen to false, so one test's purchases or screens do not reach the next.
     */
    private static void resetStatics()
    {
        Car3DActivity.gameState = 0;
        Car3DActivity.hasFocus = false;
        GameState.mode = 1;
        GameState.selectedCar = 0;
        GameSurfaceView.state = 0;
        // screenState is set by reflection because this class cannot set it directly.
        ReflectionHelpers.setStaticField(MenuScreen.class, "screenState", 1);
        MenuScreen.hoveredItem = 0;
        MenuScreen.selectedItem = 0;
        MenuScreen.shopItem = -1;
        MenuScreen.alertShowing = false;
        MenuScreen.exitDialogShown = false;
        MenuScreen.buyDialogShown = false;
        Car3dSd.mode = 0;
        Car3dSd.currentMode = 0;
        Car3dSd.careerTrack = 0;
        Car3dSd.freeTrack = 0;
        PayManager.instance = null;
        PayManager.lastPayTime = 0;
        PayCenter.answer = PayResult.FAILED;
        SmsPayManager.answer = PayResult.FAILED;
        PaymentHandler.answer = PayResult.FAILED;
        EgamePay.answer = EgamePay.UNPAID;
        IoUtils.paid = false;
        ReflectionHelpers.setStaticField(ActivityConfig.class, "rcOpen", false);
    }

    /** One frame of the GL thread. */
    public void frame()
    {
        renderer.onDrawFrame(gl.gl);
    }

    /** A finger put down and lifted at (x, y) of the menu's 800x480 space, then a frame. */
    public void touch(float x, float y)
    {
        // Converts menu coordinates to view pixels, the inverse of GameSurfaceView's scaling; e.g.
        // x 400 on a view 1600 wide becomes 800.
        float sx = x * view.getWidth() / 800.0f;
        float sy = y * view.getHeight() / 480.0f;
        long now = SystemClock.uptimeMillis();
        // The down only updates the hover; the up 50 ms later is what makes GameSurfaceView call
        // MenuScreen.onTouch.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sx, sy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, sx, sy, 0));
        frame();
        idle();
    }

    /** Lets the main thread run what is due in the next second. */
    public static void idle()
    {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    public static AlertDialog latestDialog()
    {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE, ...) of the latest dialog. */
    public static void press(int button)
    {
        latestDialog().getButton(button).performClick();
        idle();
    }

    /** Puts a SIM of the given operator (46000 China Mobile, 46001 Unicom, 46003 Telecom) in. */
    public void sim(String operator)
    {
        // Both the application and the activity get the SIM, since the game may ask either context
        // for its TelephonyManager.
        for (Context context : new Context[] {RuntimeEnvironment.getApplication(), activity})
        {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            shadowOf(tm).setSimOperator(operator);
            shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        }
    }

    /** The game-server stand-in on 127.0.0.1:80, where the test settings point the game's servers. */
    public static synchronized GameServer server() throws IOException
    {
        // Created once on port 80 and kept for the JVM; synchronized so two callers cannot start
        // two servers.
        if (server == null)
        {
            server = new GameServer(80);
            server.start();
        }
        // Each call sets the activity config the server answers with again, so a test that changes
        // it does not affect the next.
        server.setActivityConfig("{\"n\":\"\",\"t\":\"\",\"c\":\"\",\"r\":0,\"h\":0,\"st\":0,\"stn\":\"\",\"stm\":\"\","
                + "\"stc\":0,\"stg\":0,\"stt\":0,\"rcopen\":0,\"rcmemo\":\"\",\"rcgold\":0,\"rcdaoju\":0}");
        return server;
    }
}
