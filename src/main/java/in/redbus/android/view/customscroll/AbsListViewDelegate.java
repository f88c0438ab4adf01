/*
 * Decides whether a list is scrolled fully to its top, so that a drag on it can be taken over as a
 * pull. isViewBeingDragged maps a raw screen touch onto the list's on-screen bounds and then
 * passes the decision to isReadyForPull.
 */
package in.redbus.android.view.customscroll;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AbsListViewDelegate implements ViewDelegate{
    /**
     * Both buffers are reused on every call to avoid allocating per touch event, so each call
     * overwrites the previous values.
     */
    public final int location[] = new int[2];
    public final Rect bounds = new Rect();
    @Override
    public boolean isReadyForPull(View view, float x, float y) {
        // An AbsListView is ready when it is empty, or when position 0 is visible and its top is
        // not above the top padding; with paddingTop 8, a first child at top 8 is ready, while one
        // at top 2 has been scrolled.
        if (view instanceof AbsListView) {
            final AbsListView absListView = (AbsListView) view;
            return absListView.getCount() == 0
                || (absListView.getFirstVisiblePosition() == 0
                && absListView.getChildAt(0) != null
                && absListView.getChildAt(0).getTop() >= absListView.getPaddingTop());
        }
        else if (view instanceof RecyclerView)
        {
            final RecyclerView recyclerView = (RecyclerView) view;
            // A RecyclerView needs an adapter set here; with any layout manager other than
            // LinearLayoutManager it is ready only when the adapter is empty.
            return recyclerView.getAdapter().getItemCount() == 0 || ( recyclerView.getLayoutManager() instanceof LinearLayoutManager
                            && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0
                            && recyclerView.getChildAt(0) != null
                            && recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop());
        }



        // Any other kind of view is never ready.
        return false;
    }
    public boolean isViewBeingDragged(MotionEvent event,AbsListView absListView) {
        // With no adapter or no items there is nothing to scroll, so the touch counts as a drag.
        if (absListView.getAdapter() == null || absListView.getAdapter().isEmpty())
            return true;

        // First we need the position of the ListView on the screen
        absListView.getLocationOnScreen(location);
        final int left = location[0];
        final int top = location[1];

        bounds.set(left, top, left + absListView.getWidth(), top + absListView.getHeight());

        // Now get the X/Y of the event
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        // Finally check whether the X/Y is inside the ListViews bounds, and that
        // it's ready to be pulled up
        return bounds.contains(x, y) && isReadyForPull(absListView, x - bounds.left, y - bounds.top);
    }

}
