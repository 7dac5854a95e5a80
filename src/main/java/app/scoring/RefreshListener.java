/*
 * Reloads the screen's players on a swipe-to-refresh and then clears the swipeRefresh spinner,
 * which still happens when loadPlayers throws an Exception, since that is caught and dropped.
 */
package app.scoring;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RefreshScreen screen;

    public RefreshListener(RefreshScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onRefresh() {
        try {
            this.screen.loadPlayers();
        } catch (Exception ignored) {
            // a failed reload still ends the refresh indicator below
        }
        this.screen.swipeRefresh.setRefreshing(false);
    }
}
