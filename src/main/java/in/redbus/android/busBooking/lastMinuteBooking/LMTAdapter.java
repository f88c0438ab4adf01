/*
 * Shows a list of FilterResponse.BpList rows in a RecyclerView, inflating each row from
 * bp_list_layout and handing the binding to LMTViewHolder along with the currently selected entry.
 * A tap on a row passes that entry and its position to the BpClickListener, then reports the first
 * row's distance and the tapped row's distance to analytics. The setters swap the list or the
 * selection, but rows show the new values only once they are rebound.
 */
package in.redbus.android.busBooking.lastMinuteBooking;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.searchv3model.FilterResponse;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.List;

@EvdezoInclude
public class LMTAdapter extends RecyclerView.Adapter {

    private LayoutInflater layoutInflater;
    private List<FilterResponse.BpList> bpList;
    private FilterResponse.BpList selectedBp;
    private final BpClickListener clickListener;

    public LMTAdapter(Context context, List<FilterResponse.BpList> bpList, FilterResponse.BpList selectedBp, BpClickListener clickListener) {
        layoutInflater = LayoutInflater.from(context);
        this.bpList = bpList;
        this.selectedBp = selectedBp;
        this.clickListener = clickListener;
        // Resets the holder class's shared static prevPosition each time an adapter is built, so
        // every adapter starts from 0.
        LMTViewHolder.prevPosition = 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((LMTViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return bpList.size();
    }

    public void setBpList(List<FilterResponse.BpList> bpList) {
        this.bpList = bpList;
    }

    public void setSelectedBp(FilterResponse.BpList selectedBp) {
        this.selectedBp = selectedBp;
    }

    public LMTViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.bp_list_layout, null, false);
        LMTViewHolder holder = new LMTViewHolder(view);
        return holder;
    }

    /**
     * The click listener keeps the position captured at bind time but reads bpList only when
     * tapped, so it picks from whatever list is current at that moment.
     */
    public void bindViewHolder(final LMTViewHolder holder, final int position) {
        holder.bind(bpList.get(position), selectedBp, position);
        holder.rbnBpContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onBpSelected(bpList.get(position), position);
                // Runs after the listener has been called, so the selection is already delivered;
                // row 0's distance is sent beside the tapped row's, e.g. 200 for row 0 and 1500
                // for row 3.
                try
                {
                    RBAnalyticsEventDispatcher.getInstance().getLastMinuteBookingEvents()
                            .sendBpSelectedDistanceEvent(bpList.get(0).getDistanceFromUserLoc(),
                                    bpList.get(position).getDistanceFromUserLoc());
                }catch (Exception ex) {
                    // analytics failures must not affect the selection
                }
            }
        });
    }

    public interface BpClickListener {
        void onBpSelected(FilterResponse.BpList selectedBp, int position);
    }
}
