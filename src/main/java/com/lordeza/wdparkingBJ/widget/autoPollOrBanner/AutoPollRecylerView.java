/*
 * A RecyclerView that, after start(), scrolls itself by 2 px on each axis every 2000 ms. A finger
 * down pauses the scrolling, and a finger up, cancel or outside touch resumes it. The repeating
 * task holds the view only weakly and re-posts itself while both flags are true.
 */
package com.lordeza.wdparkingBJ.widget.autoPollOrBanner;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

public class AutoPollRecylerView extends RecyclerView {

    AutoPollTask autoPollTask;
    /**
     * running means a task is scheduled. canRun becomes true on the first start() and is never
     * cleared, so a touch-up restarts scrolling even after stop().
     */
    private boolean canRun,running;
    private static final long TIME_AUTO_PULL = 2000;

    public AutoPollRecylerView(Context context) {
        super(context);
        autoPollTask = new AutoPollTask(this);
    }

    public AutoPollRecylerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        autoPollTask = new AutoPollTask(this);
    }

    /**
     * Stopping first removes any pending task, so two chains of posts never run at once.
     */
    public void start() {
        if (running) {
            stop();
        }
        running = true;
        canRun = true;
        postDelayed(autoPollTask, TIME_AUTO_PULL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()){
            case  MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                if (canRun) {
                    start();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                }
                break;

        }
        return super.onTouchEvent(e);
    }


    /**
     * A static class with a weak reference, so a pending post does not keep a detached view alive.
     */
    static class AutoPollTask implements Runnable {
        private final WeakReference<AutoPollRecylerView> mReference;

        AutoPollTask(AutoPollRecylerView reference) {
            this.mReference = new WeakReference<AutoPollRecylerView>(reference);
        }
        @Override
        public void run() {
            AutoPollRecylerView recylerView = mReference.get();
            // A run that fires after stop() sees running as false and does not re-post, which ends
            // the chain.
            if ((recylerView != null)&&recylerView.running && recylerView.canRun) {
                // RecyclerView ignores the part of scrollBy on an axis its layout manager cannot
                // scroll.
                recylerView.scrollBy(2, 2);
                recylerView.postDelayed(recylerView.autoPollTask, TIME_AUTO_PULL);
            }
        }
    }
}
