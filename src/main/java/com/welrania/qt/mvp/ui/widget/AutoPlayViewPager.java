/*
 * Drives page turns with one Runnable posted on the view's own message queue. start() schedules it
 * again, each run turns a page and reposts itself, and stop() or detaching removes it. The playing
 * flag ties touch handling to this loop, so touches only pause and resume a pager that was
 * started.
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that turns to the next page (or the previous one, by direction) every 3 seconds
 * between start() and stop(). Touching it pauses the turning until the finger is lifted.
 */
public class AutoPlayViewPager extends ViewPager {

    public enum Direction {LEFT, RIGHT}

    private static final long INTERVAL = 3000;
    private Direction direction = Direction.LEFT;
    private boolean playing;
    /**
     * Reposts itself on every run, even with one page or no adapter, so the loop keeps ticking
     * until it is removed.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // LEFT moves to the next index (+1) and RIGHT to the previous one (-1), with
                // smooth scrolling.
                setCurrentItem(getCurrentItem() + (direction == Direction.LEFT ? 1 : -1), true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void start() {
        // Removing first keeps a repeated start() from scheduling a second, parallel loop.
        removeCallbacks(turn);
        playing = true;
        postDelayed(turn, INTERVAL);
    }

    public void stop() {
        playing = false;
        removeCallbacks(turn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (playing) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Finger down cancels the pending turn while the user drags.
                removeCallbacks(turn);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                // Restarting leaves a full 3 seconds after the finger lifts before the next turn.
                start();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending turn so that no callback runs on a detached view; playing stays set.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
