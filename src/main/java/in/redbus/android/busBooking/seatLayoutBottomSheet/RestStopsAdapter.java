/*
 * Shows rest stops as a header row, one row per stop, and a footer row, so it reports two more
 * items than there are stops. getItemViewType maps each position to one of three types,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the
 * header and stop rows from the same list while the footer gets no data. Each override first asks
 * EvdezoCrashReporter for a patch and, when there is one, returns its result instead.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.RestStop;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

@EvdezoInclude
public class RestStopsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as given, not copied. getItemCount and getItemViewType read its current size on every
     * call, so positions shift if the list changes.
     */
    private List<RestStop> restStops;
    /**
     * The three values must stay distinct, because onCreateViewHolder switches on them.
     */
    private final int TYPE_STOP = 0;
    private final int TYPE_HEADER = 1;
    private final int TYPE_FOOTER = 2;

    public RestStopsAdapter(List<RestStop> restStops) {
        this.restStops = restStops;
    }

    /**
     * Holds the views of rest_stop_row, which is inflated for TYPE_STOP.
     */
    class RestStopHolder extends RecyclerView.ViewHolder {
        TextView stopHeading;
        TextView stopDuration;
        TextView stopName;

        public RestStopHolder(View itemView) {
            super(itemView);
            stopHeading = (TextView) itemView.findViewById(R.id.stop_heading);
            stopDuration = (TextView) itemView.findViewById(R.id.stop_duration);
            stopName = (TextView) itemView.findViewById(R.id.stop_name);
        }
    }

    class RestStopHeaderHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        public RestStopHeaderHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.reststops_header_txt);
        }
    }

    /**
     * rest_stop_footer_row is shown as inflated; onBindViewHolder sets nothing on it.
     */
    class RestStopFooterHolder extends RecyclerView.ViewHolder {
        public RestStopFooterHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsAdapter.class, "onCreateViewHolder", ViewGroup.class,
                int.class);
        if (patch != null) {
            return (RecyclerView.ViewHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{parent, new Integer(viewType)}).toPatchJoinPoint());
        }
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // TYPE_STOP falls to the default branch, so an unrecognised view type also gets a stop
        // row.
        switch (viewType) {
            case TYPE_HEADER:
                View headerView = inflater.inflate(R.layout.rest_stop_header_row, null);
                return new RestStopHeaderHolder(headerView);
            case TYPE_FOOTER:
                View footerView = inflater.inflate(R.layout.rest_stop_footer_row, null);
                return new RestStopFooterHolder(footerView);
            default:
                View defaultView = inflater.inflate(R.layout.rest_stop_row, null);
                return new RestStopHolder(defaultView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stop headings are numbered by adapter position, which starts at 1 because of the header.
        // With stops [A, B], position 2 shows the stop string, 2, " - " and B's arrival time, and
        // its duration line reads the duration text, B's duration and "mins". The header shows the
        // list size followed by the matching plural form, so an empty list shows 0 and the plural
        // form for 0.
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsAdapter.class, "onBindViewHolder",
                RecyclerView.ViewHolder.class, int.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{holder, new Integer(position)}).toPatchJoinPoint());
            return;
        }
        // position 0 is the header, so stop rows map to index position - 1
        if (holder instanceof RestStopHolder) {
            ((RestStopHolder) holder).stopHeading.setText(App.getContext().getString(R.string.stop) + " " + (position) + " - " + restStops.get(position - 1).getArrivalTime());
            ((RestStopHolder) holder).stopDuration.setText(App.getContext().getString(R.string.rest_stop_duration_text) + " " + restStops.get(position - 1).getDuration() + " mins");
            ((RestStopHolder) holder).stopName.setText(restStops.get(position - 1).getLocationname());
        } else if (holder instanceof RestStopHeaderHolder) {
            ((RestStopHeaderHolder) holder).headerText.setText(restStops.size() + " " + App.getContext().getResources().getQuantityString(R.plurals.rest_stop_plural, restStops.size()));
        }
    }

    @Override
    public int getItemCount() {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsAdapter.class, "getItemCount", null);
        if (patch != null) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint()));
        }
        // Header and footer are always present: 3 stops give 5 items, and an empty list still
        // gives 2.
        return restStops.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        Patch patch = EvdezoCrashReporter.getPatch(RestStopsAdapter.class, "getItemViewType", int.class);
        if (patch != null) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(position)}).toPatchJoinPoint()));
        }
        // Position 0 is checked before size() + 1. With 3 stops, 0 is the header, 1 to 3 are stops
        // and 4 is the footer; with no stops, position 1 is the footer.
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == restStops.size() + 1) {
            return TYPE_FOOTER;
        }
        return TYPE_STOP;
    }
}
