package com.brivira.car3d.jhya;

import android.content.Intent;
import android.opengl.GLSurfaceView;

import com.brivira.car3d.jhya.engine.PrefsStore;
import com.brivira.car3d.jhya.view.GameSurfaceView;
import com.sdk.online.ActivityConfig;
import com.standin.gl.GlStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the game as Android does, plays the GL thread's part with the renderer stand-in and
 * prints what the player sees. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame
{
    @Test
    public void start() throws InterruptedException
    {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Car3DActivity activity = Robolectric.buildActivity(Car3DActivity.class, launcher).setup().get();

        GlStandIn gl = new GlStandIn();
        GameSurfaceView view = (GameSurfaceView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content))
                .getChildAt(0);
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
        renderer.onSurfaceCreated(gl.gl, null);
        renderer.onSurfaceChanged(gl.gl, 800, 480);
        for (int frame = 0; frame < 3; frame++)
        {
            renderer.onDrawFrame(gl.gl);
        }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        System.out.println("launched by the launcher intent: " + launcher.getComponent().getClassName());
        System.out.println("loading dialog closed: " + !activity.loadingDialog.isShowing());
        System.out.println("menu screen: " + MenuScreen.getScreenState());
        System.out.println("coins: " + PrefsStore.getInt("money", -1));
        System.out.println("textures uploaded: " + gl.uploads + ", quads drawn: " + gl.draws);
        // The activity config arrives on its own thread, from the game-server stand-in if it runs.
        Thread.sleep(1000);
        System.out.println("activity config: stage " + ActivityConfig.getStageName() + ", recharge reminder "
                + (ActivityConfig.isRcOpen() ? "on: " + ActivityConfig.getRcMemo() : "off"));
    }
}
