/*
 * Shows a tutorial before the game, a ViewFlipper paged by fling gestures or a skip button, with
 * seven dot images marking pages 0 to 6 and looping background music. The page field is the one
 * index shared by onFling, onTouch and updateDots, and each change to it is followed by
 * updateDots. updateDots repaints the dots and, once page passes 6, stops the music, starts
 * Car3DActivity and finishes. onTouchEvent feeds touches into the GestureDetector, which calls
 * back into the gesture methods here.
 */
package com.brivira.car3d.jhya;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.brivira.car3d.jhya.engine.PrefsStore;

public class Car3DTeachActivity extends Activity implements OnGestureListener,
        OnTouchListener
{
	/**
	 * The flipper and page are moved together, so the lit dot matches the child on screen.
	 */
	private ViewFlipper pager;
	private GestureDetector gestureDetector;
	private MediaPlayer music;
	private Button skipButton;
	private ImageView dot1, dot2, dot3, dot4, dot5, dot6, dot7;

	/**
	 * Applied to both left and right channels.
	 */
	private float volume = 0.5f;
	/**
	 * Pages run from 0 to 6; 7 means the tutorial is over.
	 */
	private int page = 0;

	/**
	 * Lights one dot with ui_dot_01 and sets the other six to ui_dot_02. For example, page 3
	 * lights dot4. Page can't go below 0, because the backward path only decrements while page is
	 * above 0.
	 */
	private void updateDots()
	{
		// finish does not return from this method; execution carries on, but no branch below
		// matches a page above 6, so the dots stay as they were.
		if (page > 6)
		{
			music.stop();
			Intent intent = new Intent(Car3DTeachActivity.this,
					Car3DActivity.class);
			startActivity(intent);
			finish();
		}

		if (page == 0)
		{
			dot1.setBackgroundResource(R.drawable.ui_dot_01);
			dot2.setBackgroundResource(R.drawable.ui_dot_02);
			dot3.setBackgroundResource(R.drawable.ui_dot_02);
			dot4.setBackgroundResource(R.drawable.ui_dot_02);
			dot5.setBackgroundResource(R.drawable.ui_dot_02);
			dot6.setBackgroundResource(R.drawable.ui_dot_02);
			dot7.setBackgroundResource(R.drawable.ui_dot_02);
		}
		else if (page == 1)
		{
			dot1.setBackgroundResource(R.drawable.ui_dot_02);
			dot2.setBackgroundResource(R.drawable.ui_dot_01);
			dot3.setBackgroundResource(R.drawable.ui_dot_02);
			dot4.setBackgroundResource(R.drawable.ui_dot_02);
			dot5.setBackgroundResource(R.drawable.ui_dot_02);
			dot6.setBackgroundResource(R.drawable.ui_dot_02);
			dot7.setBackgroundResource(R.drawable.ui_dot_02);
		}
		else if (page == 2)
		{
			dot1.setBackgroundResource(R.drawable.ui_dot_02);
			dot2.setBackgroundResource(R.drawable.ui_dot_02);
			dot3.setBackgroundResource(R.drawable.ui_dot_01);
			dot4.setBackgroundResource(R.drawable.ui_dot_02);
			dot5.setBackgroundResource(R.drawable.ui_dot_02);
			dot6.setBackgroundResource(R.drawable.ui_dot_02);
			dot7.setBackgroundResource(R.drawable.ui_dot_02);
		}
		else if (page == 3)
		{
			dot1.setBackgroundResource(R.drawable.ui_dot_02);
			dot2.setBackgroundResource(R.drawable.ui_dot_02);
			dot3.setBackgroundResource(R.drawable.ui_dot_02);
			dot4.setBackgroundResource(R.drawable.ui_dot_01);
			dot5.setBackgroundResource(R.drawable.ui_dot_02);
			dot6.setBackgroundResource(R.drawable.ui_dot_02);
			dot7.setBackgroundResource(R.drawable.ui_dot_02);
		}
		else if (page == 4)
		{
			dot1.setBackgroundResource(R.drawable.ui_dot_02);
			dot2.setBackgroundResource(R.drawable.ui_dot_02);
			dot3.setBackgroundResource(R.drawable.ui_dot_02);
			dot4.setBackgroundResource(R.drawable.ui_dot_02);
			dot5.setBackgroundResource(R.drawable.ui_dot_01);
			dot6.setBackgroundResource(R.drawable.ui_dot_02);
			dot7.setBackgroundResource(R.drawable.ui_dot_02);
		}
		else if (page == 5)
		{
			dot1.setBackgroundResource(R.drawable.ui_dot_02);
			dot2.setBackgroundResource(R.drawable.ui_dot_02);
			dot3.setBackgroundResource(R.drawable.ui_dot_02);
			dot4.setBackgroundResource(R.drawable.ui_dot_02);
			dot5.setBackgroundResource(R.drawable.ui_dot_02);
			dot6.setBackgroundResource(R.drawable.ui_dot_01);
			dot7.setBackgroundResource(R.drawable.ui_dot_02);
		}
		else if (page == 6)
		{
			dot1.setBackgroundResource(R.drawable.ui_dot_02);
			dot2.setBackgroundResource(R.drawable.ui_dot_02);
			dot3.setBackgroundResource(R.drawable.ui_dot_02);
			dot4.setBackgroundResource(R.drawable.ui_dot_02);
			dot5.setBackgroundResource(R.drawable.ui_dot_02);
			dot6.setBackgroundResource(R.drawable.ui_dot_02);
			dot7.setBackgroundResource(R.drawable.ui_dot_01);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		MyApplication.getInstance().addActivity(this);
		PrefsStore.init(this);
		// Logs the stored techState value, or 0 when the key is absent.
		Log.w("techState", PrefsStore.getInt("techState", 0) + "");
		setContentView(R.layout.teach_1);

		// create returns a prepared player, so it can start at once; looping keeps it playing
		// until onPause.
		music = MediaPlayer.create(Car3DTeachActivity.this, R.raw.mp3);
		music.setVolume(volume, volume);
		music.setLooping(true);
		music.start();

		skipButton = findViewById(R.id.skipteach);

		dot1 = findViewById(R.id.teach_1);
		dot2 = findViewById(R.id.teach_2);
		dot3 = findViewById(R.id.teach_3);
		dot4 = findViewById(R.id.teach_4);
		dot5 = findViewById(R.id.teach_5);
		dot6 = findViewById(R.id.teach_6);
		dot7 = findViewById(R.id.teach_7);

		// This activity is the listener, so the detector calls onFling, onSingleTapUp and the
		// other callbacks below.
		gestureDetector = new GestureDetector(this);

		pager = findViewById(R.id.viewflipper);

		// Only the skip button gets a touch listener; touches elsewhere reach the detector through
		// onTouchEvent.
		skipButton.setOnTouchListener(this);

	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY)
	{
		boolean result = false;
		float x1 = e1.getX();
		float x2 = e2.getX();

		// Only horizontal travel counts; velocity and vertical movement are ignored. Starting at x
		// 300 and ending at 200 gives 100, which is over 60 and moves forward. A move from 200 to
		// 300 gives -100, which moves back. Smaller moves return false.
		if (x1 - x2 > 60)
		{
			page = page + 1;
			// past the last page updateDots starts the game
			updateDots();

			// From page 6 the forward swipe makes page 7, so updateDots launches the game and the
			// flipper is not advanced.
			if (page <= 6)
			{
				pager.setInAnimation(getApplicationContext(),
						R.anim.push_left_in);
				pager.setOutAnimation(getApplicationContext(),
						R.anim.push_left_out);
				pager.showNext();
			}

			result = true;
		}
		else
		{
			if (x1 - x2 < -60)
			{
				// A backward fling on page 0 leaves the page alone but still repaints the dots and
				// reports the fling handled.
				if (page > 0)
				{
					page = page - 1;
					pager.setInAnimation(getApplicationContext(),
							R.anim.push_right_in);
					pager.setOutAnimation(getApplicationContext(),
							R.anim.push_right_out);
					pager.showPrevious();
				}
				updateDots();
				result = true;

			}
		}
		return result;

	}

	@Override
	public void onLongPress(MotionEvent e)
	{

	}

	@Override
	// 屏幕滑动
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY)
	{
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e)
	{

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		// A tap only repaints the dots for the current page and reports the tap as not handled.
		updateDots();
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (v.getId())
		{
		case R.id.skipteach:
			// Reacts only on release, so pressing or moving on the button does not advance. Unlike
			// onFling, the flipper moves before page is checked, so on page 6 it shows the next
			// child just before the game starts.
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				pager.setInAnimation(getApplicationContext(),
						R.anim.push_left_in);
				pager.setOutAnimation(getApplicationContext(),
						R.anim.push_left_out);
				pager.showNext();
				page = page + 1;
				updateDots();
			}
			break;

		default:
			break;
		}
		// Returning false lets the button run its own touch handling as well.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The detector's return value decides whether the touch counts as handled.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Music stops when the activity leaves the foreground; the player is released only in
		// onDestroy.
		music.stop();

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		music.release();
	}
}
