/*
 * Binds a list of SeatSelectionScreen.SeatLegend entries into a RecyclerView. onCreateViewHolder
 * inflates one SlLegendItemBinding per holder, and onBindViewHolder copies the legend at the
 * position into that binding's image and text. The constructor keeps the caller's list as given,
 * so later changes to it appear only after the adapter is notified.
 */
package in.redbus.android.busBooking.seatlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.redbus.android.databinding.SlLegendItemBinding;

import java.util.List;

/**
 * Seat legend row of the no-seat-layout screen: each legend's drawable over its name
 * (sl_legend_item).
 */
public class SeatLegendAdapter extends RecyclerView.Adapter<SeatLegendAdapter.LegendHolder> {

    private final List<SeatSelectionScreen.SeatLegend> legends;
    private final Context context;

    public SeatLegendAdapter(List<SeatSelectionScreen.SeatLegend> legends, Context context) {
        this.legends = legends;
        this.context = context;
    }

    @NonNull
    @Override
    public LegendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the stored context, and attachToParent is false because
        // RecyclerView adds the item view to the parent itself.
        return new LegendHolder(SlLegendItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LegendHolder holder, int position) {
        SeatSelectionScreen.SeatLegend legend = legends.get(position);
        holder.binding.seatImg.setImageResource(legend.getImageId());
        holder.binding.textLegentType.setText(legend.getLegendName());
    }

    @Override
    public int getItemCount() {
        return legends.size();
    }

    /**
     * Keeping the binding on the holder lets each bind reach the two views without looking them up
     * again.
     */
    static class LegendHolder extends RecyclerView.ViewHolder {
        final SlLegendItemBinding binding;

        LegendHolder(SlLegendItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
