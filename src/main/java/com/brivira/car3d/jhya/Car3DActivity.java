/*
 * Runs the game screen. onCreate shows a full-screen loading dialog and posts a loading task to
 * the UI handler. It then builds the GL surface view and its renderer, stores the game and menu
 * state in static fields, sets up payment and stats objects, and starts an asynchronous fetch of
 * online settings. A missing or negative money preference marks a first run, which seeds default
 * money, unlock and track values. The lifecycle callbacks pause and resume the current game state,
 * music, stats and the accelerometer listener, and the static flags expose foreground state; key
 * events go to the surface view.
 */
package com.brivira.car3d.jhya;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.pay.core.unicom.PaymentHandler;
import com.sdk.core.manager.CoreManager;
import com.sdk.online.ActivityConfig;
import com.sdk.online.StatTracker;
import com.brivira.car3d.jhya.engine.PrefsStore;
import com.brivira.car3d.jhya.engine.audio.BgmController;
import com.brivira.car3d.jhya.view.GameSurfaceView;

public class Car3DActivity extends Activity
{
	/**
	 * Assigned in the constructor, so it holds the most recently constructed instance.
	 */
	public static Car3DActivity instance;
	// is resumed?
	public static boolean resumed;
	// Has window focus?
	public static boolean hasFocus;
	public static int gameState;
	// OpenGL view
	private GameSurfaceView gameView;
	// Accelerometer
	private SensorManager sensorManager;
	private Sensor accelerometer;
	public StatTracker tracker;
	PayManager payManager;
	PaymentHandler paymentHandler;
	public LinearLayout loadingLayout;
	public Dialog loadingDialog;
	/**
	 * Created during construction, so it posts to the thread that built the activity.
	 */
	final Handler uiHandler = new Handler();// 加载
	final Runnable loadingTask = new LoadingTask(this);

	public final void showUpgradeDialog()
	{
		// The message text comes from the "upmemo" preference, with a built-in default when that
		// key is absent; the dialog is not cancelable, so only its buttons and key listener close
		// it.
		String memo = PrefsStore.getString("upmemo", "您好,由于您当前版本较低,请进行版本升级.");

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("升级提醒");
		builder.setMessage(memo);
		builder.setPositiveButton("立即升级", new UpgradeClickListener(this));
		builder.setNegativeButton("退出游戏", new ExitClickListener(this));
		builder.setOnKeyListener(new UpgradeKeyListener(this))
				.setCancelable(false).create().show();
	}

	/**
	 * Constructor
	 */
	public Car3DActivity()
	{
		super();
		instance = this;
	}

	/**
	 * finish
	 */
	@Override
	public void finish()
	{
		// Runs the same pause steps as the system pause, so game state, music and the sensor
		// listener stop even when finish is called directly.
		this.onPause();
		super.finish();
	}

	/**
	 * On Activity Result
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data)
	{
		// Only result code 10 is acted on, by re-running the resume steps; every other code,
		// including RESULT_OK (-1) and RESULT_CANCELED (0), is ignored.
		switch (resultCode)
		{
		case 10:
			this.onResume();
			break;
		default:
			break;
		}
	}

	/**
	 * On Create
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Read once and used both to size the loading view and to size the game surface.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Must run before the first-run checks at the end of this method, which read and write
		// preferences.
		PrefsStore.init(this);
		
		
		// Any exception while building the loading dialog is swallowed, so setup continues without
		// a loading screen.
		try
		{
			int displayWidth = dm.widthPixels;
			int displayHeight = dm.heightPixels;

			// A new activity instance starts with no dialog, so this branch builds one; the
			// isShowing check below only re-shows an existing dialog.
			if (loadingDialog == null)
			{
				loadingDialog = new Dialog(this, R.style.FullScreenDialog);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = inflater.inflate(R.layout.loading, null);
				loadingDialog.addContentView(v, new ViewGroup.LayoutParams(
						displayWidth, displayHeight));
				loadingDialog.setOnKeyListener(new LoadingKeyListener(this));
				loadingDialog.setCancelable(false);

				loadingDialog.show();
			}

			if (!loadingDialog.isShowing())
			{
				loadingDialog.show();
			}
			loadingLayout = loadingDialog
					.findViewById(R.id.loading_bg);
			loadingLayout.setBackgroundResource(R.drawable.load_load);
			// Posted rather than run directly, so the task runs on the UI thread after onCreate
			// returns and the rest of this setup has finished.
			uiHandler.post(loadingTask);

		}
		catch (Exception e)
		{
		}

		// The constructor stores the application context statically and configures the stats key
		// and channel, so events can be tracked before the first onResume.
		tracker = new StatTracker(getApplicationContext(), LogActivity.appKey,
				LogActivity.channel);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		accelerometer = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		// Set GL view
		int displayWidth = dm.widthPixels;
		int displayHeight = dm.heightPixels;
		gameView = new GameSurfaceView(this, displayWidth, displayHeight);
		gameView.setRenderer(new GameRenderer(getBaseContext(), gameView));
		// Game and menu state live in static fields of GameSurfaceView, so each new activity
		// instance replaces them.
		GameSurfaceView.gameState = new GameState(getBaseContext());
		GameSurfaceView.menuScreen = new MenuScreen(getBaseContext());
		setContentView(gameView);
		GameSurfaceView.renderMode = 1;

		MyApplication.getInstance().addActivity(this);
		payManager = PayManager.getInstance(this, this);
		paymentHandler = new PaymentHandler(this);
		new com.a.b.pay.PayManager(this);
		try
		{
			// The request carries the app id, the version code and the subscriber id. If the
			// package lookup or the telephony call throws (for example SecurityException without
			// phone permission), no fetch starts.
			new ActivityConfig(this, LogActivity.appId, getPackageManager().getPackageInfo(getPackageName(), 0).versionCode,
					((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSubscriberId()).fetchAsync();
		}
		catch (Exception e)
		{
		}


		// The -1 default for an absent key is below 0, so this runs on a first run. A stored value
		// of 0 or more skips all seeding.
		if (PrefsStore.getInt("money", -1) < 0)
		{
			PrefsStore.putInt("money", 100000);// 金钱
			PrefsStore.putInt("sdunlock", 23);
			PrefsStore.putInt("sdunlock0", 1000);

			PrefsStore.putInt("sdunlock1", 1000);
			PrefsStore.putInt("sdunlock2", 1000);
			PrefsStore.putInt("car0", 1);
			// On a first run the track count is usually absent (-1), so both counts become 2; a
			// stored value such as 5 is above 2 and is kept.
			if (PrefsStore.getInt("unlockedtracks", -1) <= 2)
			{
				// 默认解锁关卡
				PrefsStore.putInt("unlockedtracks", 2);
				PrefsStore.putInt("unlockedsolotracks", 2);
			}
		}
	}

	/**
	 * Destroyer
	 */
	@Override
	protected void onDestroy()
	{
		this.onPause();
		super.onDestroy();
		CoreManager.release();
	}

	/**
	 * key down
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event)
	{
		// Every key, including back, goes to the game view, and its return value decides whether
		// the system also handles it.
		return gameView.onKeyDown(keyCode, event);
	}

	/**
	 * key up
	 */
	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event)
	{
		return gameView.onKeyUp(keyCode, event);
	}

	/**
	 * Paused
	 */
	@Override
	protected void onPause()
	{
		// No game may be in progress, in which case there is nothing to pause.
		if (GameState.current != null)
		{
			GameState.current.pause();
		}

		BgmController.onActivityPause();
		// The stats calls are static; the field only confirms that onCreate created the tracker.
		if (tracker != null)
		{
			StatTracker.onPause(this);
		}
		resumed = false;
		super.onPause();
		
		// Stops accelerometer delivery while paused; onResume registers the view again at
		// SENSOR_DELAY_GAME.
		sensorManager.unregisterListener(gameView);
		gameView.onPause();
	}

	/**
	 * Resumed
	 */
	@Override
	protected void onResume()
	{
		// Preferences are re-initialised with this activity on every resume.
		PrefsStore.init(this);
		if (tracker != null)
		{
			StatTracker.onResume(this);
		}
		resumed = true;
		super.onResume();
		gameView.onResume();
		sensorManager.registerListener(gameView, accelerometer,
				SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		Log.w(getClass().getName(), "SIS called");
		Log.w(getClass().getName(), "SIS onSaveInstanceState");
	}

	/**
	 * Stop
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
	}

	/**
	 * touch
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Every action returns false, so the activity itself never claims a touch.
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			return false;
		case MotionEvent.ACTION_MOVE:
			return false;
		case MotionEvent.ACTION_UP:
			return false;
		}
		return false;
	}

	/**
	 * Window focus
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
	{
		super.onWindowFocusChanged(hasWindowFocus);
		// Losing focus also clears resumed, so an overlay taking focus counts as a pause for that
		// flag, and the music controller is told.
		if (!hasWindowFocus)
		{
			resumed = false;
			hasFocus = false;
			BgmController.onFocusLost();
		}
		else
		{
			// We have focus!
			resumed = true;
			hasFocus = true;
			BgmController.onFocusGained();
		}
	}
}
