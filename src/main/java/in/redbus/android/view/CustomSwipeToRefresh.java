package in.redbus.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh container of the my-trips screen (layout new_mytrips, id swipe_view), which
 * the trips screen drives as a plain SwipeRefreshLayout.
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    public CustomSwipeToRefresh(Context context) {
        super(context);
    }

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
