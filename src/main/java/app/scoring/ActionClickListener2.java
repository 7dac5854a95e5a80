/*
 * Click listener that makes each click call skipTrack on the given RadioFragment with
 * Boolean.TRUE.
 */
package app.scoring;

import android.view.View;

final class ActionClickListener2 implements View.OnClickListener {
    private final RadioFragment host;

    ActionClickListener2(final RadioFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        this.host.skipTrack(Boolean.TRUE);
    }
}
