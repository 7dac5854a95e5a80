/*
 * Reports to a SwipeRefreshLayout whether host.scrollView can still scroll up (direction -1);
 * while it can, the pull-to-refresh gesture does not start.
 */
package app.scoring;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ScrollUpChildCallback implements SwipeRefreshLayout.OnChildScrollUpCallback {
    public final RefreshScreen host;

    public ScrollUpChildCallback(RefreshScreen host) { this.host = host; }

    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout swipeRefreshLayout, View view) {
        return host.scrollView.canScrollVertically(-1);
    }
}
