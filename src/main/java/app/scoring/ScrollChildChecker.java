/*
 * Tells SwipeRefreshLayout whether MatchListFragment's match list can still scroll upward, so a
 * pull-down triggers a refresh only once the list is at its top.
 */
package app.scoring;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Scroll child checker for MatchListFragment
public final class ScrollChildChecker implements SwipeRefreshLayout.OnChildScrollUpCallback
{
    public final MatchListFragment screen;

    public ScrollChildChecker(MatchListFragment screen)
    {
        this.screen = screen;
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout layout, View child)
    {
        // -1 asks about upward scrolling; the layout and child arguments are ignored.
        return screen.matchList.canScrollVertically(-1);
    }
}
