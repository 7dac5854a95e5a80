package app.scoring;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Starts the default game again when the grid is pulled down to refresh.
 */
public final class RefreshReloadListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EmailFragment fragment;

    public RefreshReloadListener(EmailFragment gameFragment) {
        this.fragment = gameFragment;
    }

    @Override
    public final void onRefresh() {
        final EmailFragment gameFragment = fragment;
        try {
            gameFragment.showwarning("");
            gameFragment.newgame();
        } catch (Exception e) {
            // No error handling needed here
        }
        // Runs even when reloading throws, so the refresh spinner always stops after a pull.
        gameFragment.swipeRefresh.setRefreshing(false);
    }
}
