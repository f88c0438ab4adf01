/*
 * Lists rest stops in a RecyclerView, with one header row before them and one footer row after
 * them. Positions are shifted by one: the header sits at position 0, list item i at position i+1,
 * and the footer after the last stop. View type, holder creation and binding all follow that
 * mapping.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorralin.core.entities.srp.searchV3.RestStop;

import in.redbus.android.App;
import in.redbus.android.R;

import java.util.List;

public class NormalRestStopsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * There are three row types: 1 for the header, 2 for the footer and 0 for every stop row.
     */
    private static final int FOOTER = 2;
    private static final int HEADER = 1;
    public final List<RestStop> restStops;

    public NormalRestStopsAdapter(List<RestStop> restStops) {
        this.restStops = restStops;
    }

    @Override
    public int getItemViewType(int position) {
        // With three stops the count is five. Position 0 is the header, positions 1 to 3 are
        // stops, and position 4, which equals size plus one, is the footer.
        if (position == 0) {
            return HEADER;
        } else if (position == this.restStops.size() + 1) {
            return FOOTER;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v;
        // Each type inflates its own layout and holder, and binding later picks its branch by
        // holder class.
        switch (viewType) {
            case HEADER:
                v = inflater.inflate(R.layout.rest_stop_header_row, null);
                return new RestStopHeaderHolder(v);
            case FOOTER:
                v = inflater.inflate(R.layout.rest_stop_footer_row, null);
                return new RestStopFooterHolder(v);
            default:
                v = inflater.inflate(R.layout.rest_stop_row, null);
                return new RestStopHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RestStopHolder) {
            RestStopHolder restStopHolder = (RestStopHolder) holder;
            // The stop number shown is the adapter position itself, so the first stop, at position
            // 1, reads as stop 1 and uses list index 0. The duration text always ends with a fixed
            // mins suffix.
            restStopHolder.heading.setText(App.getContext().getString(R.string.stop) + " "
                    + (position) + " - " + this.restStops.get(position - 1).getArrivalTime());
            restStopHolder.duration.setText(App.getContext().getString(R.string.rest_stop_duration_text)
                    + " " + this.restStops.get(position - 1).getDuration() + " mins");
            restStopHolder.stopName.setText(this.restStops.get(position - 1).getLocationname());
        } else if (holder instanceof RestStopHeaderHolder) {
            ((RestStopHeaderHolder) holder).headerText.setText(this.restStops.size() + " " + App.getContext().getResources().getQuantityString(R.plurals.rest_stop_plural, this.restStops.size()));
        }
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the header and the footer, so an empty list still shows both.
        return this.restStops.size() + 2;
    }

    /**
     * These are inner classes, so each holder keeps a reference to the adapter. Its views are
     * looked up once, when the holder is built.
     */
    public class RestStopHolder extends RecyclerView.ViewHolder {
        public final TextView duration;
        public final TextView heading;
        public final TextView stopName;

        public RestStopHolder(View itemView) {
            super(itemView);
            this.heading = (TextView) itemView.findViewById(R.id.stop_heading);
            this.duration = (TextView) itemView.findViewById(R.id.stop_duration);
            this.stopName = (TextView) itemView.findViewById(R.id.stop_name);
        }
    }

    public class RestStopHeaderHolder extends RecyclerView.ViewHolder {
        public final TextView headerText;

        public RestStopHeaderHolder(View itemView) {
            super(itemView);
            this.headerText = (TextView) itemView.findViewById(R.id.reststops_header_txt);
        }
    }

    public class RestStopFooterHolder extends RecyclerView.ViewHolder {
        public RestStopFooterHolder(View itemView) {
            super(itemView);
        }
    }
}
