/*
 * A TimerTask that stops the AnimationDrawable given to its constructor when a Timer runs it. run
 * executes on the Timer's background thread, not on the UI thread.
 */
package app.scoring;

import android.graphics.drawable.AnimationDrawable;

import java.util.TimerTask;

/**
 * Timer task for stopping animation
 */
public class AnimationStopTask extends TimerTask {
    public final AnimationDrawable animation;
    public AnimationStopTask(final EmailFragment activity , final AnimationDrawable animation) {
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.stop();
    }
}
