/*
 * Adapts a list of bus services to a RecyclerView, inflating a row template for each holder and
 * forwarding row taps to a listener. Each holder is an animated RBNViewHolder.
 */
package in.redbus.android.busBooking.rbnow;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.redbus.android.R;
import in.redbus.android.data.objects.rbnow.ServiceInfo;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.List;

@EvdezoInclude
public class RBNowBusAdapter extends RecyclerView.Adapter {

    public interface BusClickListener {
        void onBusClick(ServiceInfo serviceInfo);
    }

    private LayoutInflater inflater;

    private final List<ServiceInfo> services;
    private final BusClickListener clickListener;

    /**
     * Keep only the most recently created view and holder.
     */
    private View lastView;
    private RBNViewHolder lastHolder;


    /**
     * The list is stored as given, not copied, and the static animation counters are reset so the
     * new list animates from the start.
     */
    public RBNowBusAdapter(Context context, List<ServiceInfo> services, BusClickListener clickListener) {
        inflater = LayoutInflater.from(context);
        this.services = services;
        this.clickListener = clickListener;
        RBNViewHolder.recycleViewCount =0;
        RBNViewHolder.prevPosition = 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBusViewHolder(parent, viewType);
    }

    public RBNViewHolder createBusViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so layout_* attributes on the template's root are applied.
        lastView = inflater.inflate(R.layout.bus_item_normal_template, parent,false);
        lastHolder = new RBNViewHolder(lastView, true);

        return lastHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindBusViewHolder((RBNViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public void bindBusViewHolder(RBNViewHolder holder, final int position) {
        holder.bind(services.get(position), position);

        // A new listener is set on every bind and keeps the position from that bind, which it
        // looks up in services on tap.
        holder.busListLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickListener.onBusClick(services.get(position));
            }
        });
    }
}
