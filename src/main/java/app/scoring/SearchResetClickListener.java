/*
 * Clears the search text and reloads the station list with All, All and an empty query. Any
 * exception, such as a missing view, is swallowed silently.
 */
package app.scoring;

import android.view.View;

import com.cesd.www.badminfree.R;

public final class SearchResetClickListener implements View.OnClickListener {
    public final RadioFragment holder;

    public SearchResetClickListener(final RadioFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        try {
            holder.statusText = holder.rootView.findViewById(R.id.txt_search);
            holder.statusText.setText("");
            holder.loadStations("All", "All", "");
        } catch (Exception ignored) {
        }
    }
}
