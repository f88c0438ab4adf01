/*
 * Shows recent journeys as rows with the route, a formatted date, an optional viewed-bus count and
 * optional button text, and forwards row taps to a callback. Rows are inflated through
 * ActivityDetailsUtils.inflateLayout, and their views are bound by ButterKnife in the holder
 * constructor. Clicks are throttled to one per second per holder and are dropped when the holder
 * has no adapter position. Otherwise the journey at that position, together with the position,
 * goes to the callback.
 */
package in.redbus.android.busBooking.home.busPersonalization.adapter;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;

import in.redbus.android.R;
import com.lorralin.feature.locationpicker.repository.data.RecentJourney;
import in.redbus.android.util.DateUtils;

import java.util.ArrayList;

public class PersonalizedRecentSearchAdapter
    extends RecyclerView.Adapter<PersonalizedRecentSearchAdapter.RecentSearchHolder> {

    /**
     * Raw list whose items are cast to RecentJourney. A null entry is skipped when bound but is
     * passed as null to the callback on a click.
     */
    public final ArrayList journeys;
    /**
     * Called on every accepted click without a null check, so it must be set.
     */
    public final PersonalizedRecentSearchCallback callback;

    @Override
    public RecentSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ActivityDetailsUtils.inflateLayout(parent, R.layout.item_personalized_recent_search_row, parent, false);
        return new RecentSearchHolder(v);
    }

    @Override
    public void onBindViewHolder(RecentSearchHolder holder, int position) {
        RecentJourney journey = (RecentJourney) journeys.get(position);
        // For a null journey the holder keeps whatever a previous bind put in its views.
        if (journey != null) {
            long milli = journey.getDate();
            String stringRepresentation = DateUtils.getFormattedDateWithDayFromMillis(milli);
            holder.dateTimeTextView.setText(stringRepresentation);
            // A departure "A" and destination "B" give the route text "A - B".
            String record = journey.getDepartureName() + " - " + journey.getDestinationName();
            holder.sourceDestinationTextView.setText(record);
            // A count of -1 hides the badge. INVISIBLE keeps its space, so rows stay the same
            // height. For a count of 3, getQuantityString picks the plural form for 3 and formats
            // 3 into it.
            if (journey.count != -1) {
                holder.textCount.setVisibility(View.VISIBLE);
                holder.textCount.setText(
                    holder.textCount.getContext().getResources().getQuantityString(
                        R.plurals.viewed_bus, journey.count, journey.count));
            } else {
                holder.textCount.setVisibility(View.INVISIBLE);
            }
            // A null buttonText keeps the text the view already has.
            if (journey.buttonText != null) {
                holder.textButton.setText(journey.buttonText);
            }
        }
    }

    @Override
    public int getItemCount() {
        return journeys.size();
    }

    public PersonalizedRecentSearchAdapter(ArrayList<RecentJourney> journeys,
        PersonalizedRecentSearchCallback callback) {
        this.journeys = journeys;
        this.callback = callback;
    }

    public class RecentSearchHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.text_title)
        public TextView sourceDestinationTextView;

        @BindView(R.id.text_dateTime)
        public TextView dateTimeTextView;

        @BindView(R.id.text_count)
        public TextView textCount;

        @BindView(R.id.textButton_bookNow)
        public TextView textButton;

        /**
         * Starts at 0, so the first click on a holder passes the one-second check as long as the
         * device has been up for over a second.
         */
        public long lastClickTime = 0;

        public RecentSearchHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // to avoid multi clicks
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                return;
            }
            // The timestamp is updated before the position check, so a click dropped at
            // NO_POSITION still starts a one-second window.
            lastClickTime = SystemClock.elapsedRealtime();
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            callback.onRecentSearchItemClick((RecentJourney) journeys.get(position),
                position);
        }

    }

    public interface PersonalizedRecentSearchCallback {

        /**
         * called when an item of recent search journey is clicked
         */
        void onRecentSearchItemClick(RecentJourney recentJourney, int itemPosition);
    }

}
