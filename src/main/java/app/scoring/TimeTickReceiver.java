package app.scoring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Timer tick receiver.
 */
public class TimeTickReceiver extends BroadcastReceiver {

    public final EmailFragment activity;
    public TimeTickReceiver(final EmailFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        // The system sends ACTION_TIME_TICK once a minute, so each broadcast adds one to
        // elapsedTime.
        if(action.compareTo(Intent.ACTION_TIME_TICK)==0){
            try {
               // The count is kept even if the view update below throws; that error is ignored.
               activity.elapsedTime++;
                activity.updatetimerdisplay(activity.elapsedTime);
            }catch (Exception ignored){
            }
        }

    }

}
