package app.scoring;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stateless, so one shared instance serves every dialog that only needs dismissing.
 */
public final class RefreshReloadListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GameFragment fragment;

    public RefreshReloadListener(GameFragment gameFragment) {
        this.fragment = gameFragment;
    }

    @Override
    public final void onRefresh() {
        final GameFragment gameFragment = fragment;
        try {
            gameFragment.showIssue("");
            gameFragment.startDefaultGame();
        } catch (Exception e) {
            // No error handling needed here
        }
        // Runs even when reloading throws, so the refresh spinner always stops after a pull.
        gameFragment.swipeRefresh.setRefreshing(false);
    }
}
