/*
 * Shows ride stations as rows, each with the station's title and start time, and passes a tapped
 * row's station to LocationSelectionCallback along with the boarding flag fixed at construction.
 * onCreateViewHolder inflates a row and wraps it in a LocationHolder, whose fields ButterKnife
 * binds. onBindViewHolder fills those fields from the station at that position, and getItemCount
 * is the size of the station list. The list is stored as given, not copied, so changes the caller
 * makes appear here once the adapter is notified. Each overridden method first checks the crash
 * reporter for a patch and runs it in place of its body when its callSuper is false.
 */
package com.calretec.gocars.ridedetail;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calretec.gocars.bean.RideLeg;

import in.redbus.android.R;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;

@EvdezoInclude
public class LocationAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; getItemCount, onBindViewHolder and the click handler all index this same
     * list.
     */
    private final ArrayList<RideLeg.Station> stations;
    private final LocationSelectionCallback selectionCallback;
    /**
     * Passed unchanged with every selection, so the callback can tell which list the station came
     * from.
     */
    private final boolean isBoarding;

    public interface LocationSelectionCallback {
        void onLocationSelected(RideLeg.Station seletectedStation, boolean isBoarding);
    }

    public LocationAdapter(ArrayList<RideLeg.Station> stations, LocationSelectionCallback selectionCallback, boolean isBoarding) {
        this.stations = stations;
        this.selectionCallback = selectionCallback;
        this.isBoarding = isBoarding;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Evdezo hot-patch hook: when an active patch exists it replaces the method body
        Patch patch = EvdezoCrashReporter.getPatch(LocationAdapter.class, "onCreateViewHolder", ViewGroup.class,
                int.class);
        if (patch != null && !patch.callSuper()) {
            // The patch's result is cast to the holder type and returned in place of an inflated
            // row.
            return (RecyclerView.ViewHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{parent, new Integer(viewType)}).toPatchJoinPoint());
        }
        // attachToRoot is false because RecyclerView attaches rows itself; passing the parent
        // still applies its layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cars_board_drop, parent, false);
        return new LocationHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Patch patch = EvdezoCrashReporter.getPatch(LocationAdapter.class, "onBindViewHolder",
                RecyclerView.ViewHolder.class, int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{holder, new Integer(position)}).toPatchJoinPoint());
            return;
        }
        // The cast holds because onCreateViewHolder creates only LocationHolder instances.
        LocationHolder mHolder = (LocationHolder) holder;
        RideLeg.Station station = stations.get(position);
        mHolder.locationName.setText(station.getSourceVariant().getTitle());
        mHolder.locationTime.setText(station.getStartTime().getTime());
        // Both dotted lines are shown only when Utils.isLollipop() holds; otherwise they keep the
        // visibility set in the layout, and nothing here changes it on a recycled row.
        if(Utils.isLollipop()) {
            mHolder.topDottedLine.setVisibility(View.VISIBLE);
            mHolder.bottomDottedLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        Patch patch = EvdezoCrashReporter.getPatch(LocationAdapter.class, "getItemCount", null);
        if (patch != null && !patch.callSuper()) {
            // Conversions.intValue turns the patch's Object result back into the int count.
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint()));
        }
        return stations.size();
    }

    @EvdezoInclude
    class LocationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.boardingLocation)
        TextView locationName;

        @BindView(R.id.boardingTime)
        TextView locationTime;

        @BindView(R.id.parentView)
        RelativeLayout parentView;

        @BindView(R.id.bottom_dotted_line)
        View bottomDottedLine;

        @BindView(R.id.top_dotted_line)
        View topDottedLine;

        public LocationHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the generated binding, which fills the @BindView fields and
            // installs the parent-view listener that calls onLocationSelected.
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void onLocationSelected() {
            Patch patch = EvdezoCrashReporter.getPatch(LocationHolder.class, "onLocationSelected", null);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
                return;
            }
            // Reads the holder's current adapter position rather than the one it was bound at, so
            // the station comes from the list as it is when tapped.
            selectionCallback.onLocationSelected(stations.get(getAdapterPosition()), isBoarding);
        }
    }
}
