/*
 * Calls the match list fragment's uploadMatch on click. Any exception goes to SqlText.showError
 * with a connection hint and is shown briefly in the host activity.
 */
package app.scoring;

import android.view.View;
import android.widget.Toast;

import app.util.SqlText;

public final class UploadClickListener implements View.OnClickListener {
    public final MatchListFragment host;

    public UploadClickListener(MatchListFragment matchListFragment) {
        this.host = matchListFragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            host.uploadMatch();
        } catch (Exception ex) {
            SqlText.showError(ex, SqlText.newBuilder("Error upload,check connection."), host.hostActivity, Toast.LENGTH_SHORT);
        }
    }
}
