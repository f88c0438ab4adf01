/*
 * RecyclerView adapter that shows NearByData entries in NearByViewHolder rows. Every row shares
 * the one meta and route selection listener given at construction. addAndNotify replaces the whole
 * list and then redraws all rows.
 */
package in.redbus.android.busBooking.searchv3.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorralin.core.entities.srp.searchV3.NearByData;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;

import in.redbus.android.R;
import in.redbus.android.busBooking.searchv3.view.viewholder.NearByViewHolder;

import java.util.ArrayList;

public class NearByResultsAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter and changed only through addAndNotify.
     */
    public final ArrayList<NearByData> items = new ArrayList<>();
    public final SearchResponse.Meta meta;
    public final NearByViewHolder.RouteSelectionListener routeSelectionListener;

    public NearByResultsAdapter( NearByViewHolder.RouteSelectionListener routeSelectionListener, SearchResponse.Meta meta) {
        this.routeSelectionListener = routeSelectionListener;
        this.meta = meta;
    }

    /**
     * Clears the list and then copies the given entries, so later changes to the caller's list do
     * not reach the adapter and an empty list empties the view.
     */
    public void addAndNotify(ArrayList<NearByData> nearByDataList) {
        items.clear();
        items.addAll(nearByDataList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
       ((NearByViewHolder) holder).setNearByRouteSelectionListener(routeSelectionListener);
       ((NearByViewHolder) holder).bind( items.get(position), meta, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // One layout is used whatever the viewType.
        View view = ActivityDetailsUtils.getLayout(parent, R.layout.near_by_result_item, parent, false);
        NearByViewHolder searchIndiaVh = new NearByViewHolder(view);

        searchIndiaVh.setNearByRouteSelectionListener(routeSelectionListener);
        return searchIndiaVh;
    }

}
