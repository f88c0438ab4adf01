/*
 * Lists recent searches in a RecyclerView. The adapter holds the caller's ArrayList and a
 * RecentSearchView listener. The listener draws each row through bindData, so the adapter never
 * inspects the item type. A tap gives the item to the listener first, then sends an analytics
 * event with the tapped position.
 */
package in.redbus.android.busBooking.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.root.RecentSearchView;

import java.util.ArrayList;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.RecentSearchHolder> {

    /**
     * The caller's list is kept by reference, so the caller must call the notify methods itself
     * after changing it.
     */
    public final ArrayList items;

    public class RecentSearchHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.text_title)
        public TextView sourceDestinationTextView;

        @BindView(R.id.text_dateTime)
        public TextView dateTimeTextView;

        public RecentSearchHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields before the click listener is attached, so
            // both TextViews are set by the time any tap or bind happens.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // When the position is -1, after a row is removed, the tap is ignored and no
            // analytics event is sent.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener acts on the item first; the position event is sent only after that call
            // returns.
            listener.onRecentSearchItemClick(items.get(position));
            RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendBusHomeRecentSearchPositionTappedEvent(position);
        }
    }

    public final RecentSearchView listener;

    public RecentSearchAdapter(ArrayList<Object> data, RecentSearchView listener) {
        items = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecentSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the row layout into the parent without attaching it, because RecyclerView
        // attaches the row view itself.
        View itemView = ActivityDetailsUtils.inflateLayout(parent, R.layout.item_personalized_recent_search_row, parent, false);
        return new RecentSearchHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecentSearchHolder holder, int position) {
        Object item = items.get(position);
        // Row content comes entirely from the listener, which gets the holder and fills its two
        // TextViews for this item.
        listener.bindData(item, holder);
    }

}
