/*
 * Key listener that starts a station search when Enter is released, so one press searches once. It
 * returns false, so every key still reaches other handlers.
 */
package app.scoring;

import android.view.KeyEvent;
import android.view.View;

final class EnterKeyListener implements View.OnKeyListener {
    private final RadioFragment host;

    EnterKeyListener(final RadioFragment host) {
        this.host = host;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            host.searchStations(view);
        }

        return false;
    }
}
