/*
 * Each time the RecyclerView's scroll state changes, passes the last visible position to the
 * indicator callback. When the list is scrolled to its end and the last visible position is 6, it
 * asks the listener to open the enlarged view.
 */
package in.redbus.android.util.BookingHistoryScreen;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OnScrollListner extends RecyclerView.OnScrollListener {


    public final LinearLayoutManager layoutManager;
    public final OnScrollChangeListner listener;
    public OnScrollListner(LinearLayoutManager mLayoutManager, OnScrollChangeListner listener){
        this.layoutManager = mLayoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int total = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        listener.setIndicator(lastVisibleItem);


        // With 7 items, first visible 4 and 3 visible children, 4 + 3 >= 7 holds, so last position
        // 6 opens the view once, and the stored preLast then stops repeats.
        if ((visibleItemCount + firstVisibleItem) >= total && lastVisibleItem == 6) {
            if(listener.getPreLast()!=lastVisibleItem){ //to avoid multiple calls for last item
                listener.openInEnlargeView();
                listener.setPreLast(lastVisibleItem);
            }
        }
    }
}
