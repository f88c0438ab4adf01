/*
 * Click handler for a search result row. It captures the row's position, item, holder and two
 * flags at construction, and on click forwards them with the adapter's image base URL to the
 * adapter's itemClickListener. After that it may mark the inventory as previously booked for
 * SearchIndiaVh rows.
 */
package in.redbus.android.busBooking.searchv3.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;
import in.redbus.android.busBooking.searchv3.view.viewholder.SearchIndiaVh;
import in.redbus.android.pokus.Pokus;

public final class ItemClickListener implements View.OnClickListener {
    public final SrpAdapter adapter;
    public final int position;
    public final SearchResultUiItem item;
    public final RecyclerView.ViewHolder holder;
    public final boolean isSelected;
    public final boolean isExpandable;

    public ItemClickListener(SrpAdapter adapter1, int i, SearchResultUiItem searchUIItem, RecyclerView.ViewHolder vh, boolean isSelectedBus, boolean isExpandableBus) {

        adapter = adapter1;
        position = i;
        item = searchUIItem;
        holder = vh;
        isSelected = isSelectedBus;
        isExpandable = isExpandableBus;
    }

    @Override
    public final void onClick(View v) {
        int p = position;
        SearchResultUiItem searchUIItem = item;
        RecyclerView.ViewHolder vh = holder;
        boolean isSelectedBus = isSelected;
        boolean isExpandableBus = isExpandable;


        // Forwarding runs before the flag update, so the receiver still sees the inventory
        // unchanged.
        adapter
            .itemClickListener
            .onRecyclerItemClick(p, searchUIItem, vh,
                isSelectedBus, adapter.busImageBaseUrl, isExpandableBus);
    
        // Only SearchIndiaVh holders are touched, and only when the Pokus carousel flag's first
        // value is false; any exception is printed and swallowed, so the click handler returns
        // normally.
        try {
            if (vh instanceof SearchIndiaVh) {
                if (!Pokus.isPreviouslyViewedBusesCarouselEnabled().getFirst()) {
                    searchUIItem.getInventory().setPreviouslyBookedBus(true);
                }
    
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
