/*
 * Shows a plain list of strings, one text row each, and reports the tapped string to a listener.
 * items and listener have no setter or constructor in this class. getItemCount treats a null items
 * as empty.
 */
package in.redbus.android.hotel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.List;

@EvdezoInclude
public class POISubListAdapter extends RecyclerView.Adapter {

    List<String> items;
    ListItemClickListener listener;

    public SubListAdapterVH createSubListViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poi_sub_list_item, parent, false);
        return new SubListAdapterVH(view);
    }

    public void bindSubListViewHolder(SubListAdapterVH holder, int position) {
        if (items != null) {
            // The string is final so the anonymous listener can capture it, and a new listener on
            // each bind makes a recycled row report its current string.
            final String obj = items.get(position);
            holder.nameView.setText(obj);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so one assigned after binding is
                    // still used.
                    listener.onItemClick(obj);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only SubListAdapterVH is ever created, so this cast holds.
        bindSubListViewHolder((POISubListAdapter.SubListAdapterVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSubListViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public interface ListItemClickListener {
        void onItemClick(String item);
    }

    /**
     * Holds only the name view; the click handler is attached on each bind in
     * bindSubListViewHolder, not here.
     */
    @EvdezoInclude
    public class SubListAdapterVH extends RecyclerView.ViewHolder {

        TextView nameView;

        public SubListAdapterVH(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.poi_name);
        }
    }

}
