/*
 * Tells a SwipeRefreshLayout whether its content can still scroll up. It checks the fragment's
 * scrollView rather than the view passed in, so pull-to-refresh starts only at its top.
 */
package app.scoring;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshChildScrollListener implements SwipeRefreshLayout.OnChildScrollUpCallback {
    public final EmailFragment activity;

    public RefreshChildScrollListener(final EmailFragment activity) {
        this.activity = activity;
    }

    @Override
    public boolean canChildScrollUp(final SwipeRefreshLayout swipeRefreshLayout, final View view) {
        return this.activity.scrollView.canScrollVertically(-1);
    }
}
