/*
 * Clicking the upload label opens the fragment's help dialog, filled with the lb_upload string
 * read from the fragment's resources.
 */
package app.scoring;

import android.view.View;

import com.cesd.www.badminfree.R;

public final class UploadLabelClickListener implements View.OnClickListener {
    public final MatchListFragment host;

    public UploadLabelClickListener(MatchListFragment matchListFragment) {
        this.host = matchListFragment;
    }

    @Override
    public final void onClick(View view) {
        host.showHelpDialog(host.resources.getString(R.string.lb_upload));
    }
}
