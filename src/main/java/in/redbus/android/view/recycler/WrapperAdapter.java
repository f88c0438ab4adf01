/*
 * Wraps an existing RecyclerView adapter and appends one loading row after its items while
 * loadingVisible is true. Counts, ids, view types, binding and holder creation are routed either
 * to the wrapped adapter or to the loading item creator by checking whether a position is that
 * last row. Because the extra row is always at the end, positions of real items pass through
 * unchanged.
 */
package in.redbus.android.view.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View type used for the trailing loading row
    private static final int ITEM_VIEW_TYPE_LOADING = Integer.MAX_VALUE - 50;

    /**
     * Public and unnotified: flipping it changes getItemCount, so whoever changes it must notify
     * the RecyclerView afterwards.
     */
    public boolean loadingVisible = true;

    public final RecyclerView.Adapter wrappedAdapter;
    public final LoadingListItemCreator loadingItemCreator;

    public WrapperAdapter(RecyclerView.Adapter wrappedAdapter, LoadingListItemCreator loadingItemCreator) {
        this.wrappedAdapter = wrappedAdapter;
        this.loadingItemCreator = loadingItemCreator;
    }

    public final boolean isLoadingPosition(int position) {
        return loadingVisible && position == getLoadingPosition();
    }

    private int getLoadingPosition() {
        // With 10 wrapped items and the row visible, the count is 11 and the loading position is
        // 10; hidden, it is -1, which matches no position.
        return loadingVisible ? getItemCount() - 1 : -1;
    }

    @Override
    public int getItemCount() {
        // Wrapped items keep indices 0 to n-1, so no position shifting is needed elsewhere.
        return loadingVisible ? wrappedAdapter.getItemCount() + 1 : wrappedAdapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // The loading row gets id -1, so wrapped items should not use -1 as a stable id.
        return isLoadingPosition(position) ? -1 : wrappedAdapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadingPosition(position) ? ITEM_VIEW_TYPE_LOADING : wrappedAdapter.getItemViewType(position);
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (isLoadingPosition(position)) {
            loadingItemCreator.onBindViewHolder(viewHolder, position);
        } else {
            wrappedAdapter.onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int loadingViewType) {
        // Dispatch is by view type alone, so the wrapped adapter must never return the loading
        // view type for its own items.
        if (loadingViewType == ITEM_VIEW_TYPE_LOADING) {
            return loadingItemCreator.onCreateViewHolder(parent, loadingViewType);
        }
        return wrappedAdapter.onCreateViewHolder(parent, loadingViewType);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Propagated so the wrapper and the wrapped adapter agree on stable ids, since ids from
        // the wrapped adapter are passed straight through.
        super.setHasStableIds(hasStableIds);
        wrappedAdapter.setHasStableIds(hasStableIds);
    }

}
