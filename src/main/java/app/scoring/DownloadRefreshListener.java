/*
 * Runs the match list fragment's downloadMatch on a pull-to-refresh. Any exception becomes a short
 * toast with the exception message appended, and a failure to show that toast is ignored.
 */
package app.scoring;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class DownloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MatchListFragment host;

    public DownloadRefreshListener(MatchListFragment matchListFragment) {
        this.host = matchListFragment;
    }

    @Override
    public final void onRefresh() {
        try {
            host.downloadMatch();
        } catch (Exception ex) {
            try {
                Toast.makeText(host.hostActivity, "Error download," +
                        "check connection." + ex.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
                // No error handling needed here
            }
        }
    }
}
