/*
 * Turns raw touch events, which the owning activity passes to onTouchEvent, into swipe codes and
 * double taps for a listener. It does this through an Android GestureDetector that calls back into
 * this same object. A fling counts as a swipe only when its longer axis covers at least 100
 * pixels, and the sign of that axis picks the code.
 */
package com.velvivan.cricketumpire;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touches an activity feeds it into swipes (1 up, 2 down, 3 left, 4 right) and double
 * taps for its listener.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {

	public interface SimpleGestureListener {
		void onSwipe(int direction);

		void onDoubleTap();
	}

	private static final int SWIPE_MIN_DISTANCE = 100;

	private final GestureDetector detector;
	private final SimpleGestureListener listener;

	public SimpleGestureFilter(Activity context, SimpleGestureListener listener) {
		this.detector = new GestureDetector(context, this);
		this.listener = listener;
	}

	public void onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The starting event can be null, and such a fling is ignored.
		if (e1 == null)
			return false;
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();
		// For example, dx = -150 and dy = 40 is horizontal and long enough, so it calls
		// onSwipe(3), a left swipe.
		if (Math.abs(dx) > Math.abs(dy)) {
			if (Math.abs(dx) < SWIPE_MIN_DISTANCE)
				return false;
			listener.onSwipe(dx < 0 ? 3 : 4);
		} else {
			if (Math.abs(dy) < SWIPE_MIN_DISTANCE)
				return false;
			listener.onSwipe(dy < 0 ? 1 : 2);
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		listener.onDoubleTap();
		return true;
	}
}
