/*
 * Pages a RecyclerView: a scroll listener and an adapter observer both run one end-of-list check,
 * which calls the callbacks' onLoadMore when the list is near its end, empty, or too short to
 * scroll, unless a page is loading or all items are loaded. When a loading row is wanted, the
 * list's adapter is wrapped in a WrapperAdapter whose loadingVisible flag follows
 * hasLoadedAllItems after every change to the wrapped adapter, and on a GridLayoutManager the span
 * lookup is wrapped to size that row. unbind must be called to remove the listener and put the
 * original adapter back.
 */
package in.redbus.android.view.recycler;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Paginate for a RecyclerView: asks the callbacks for the next page when the list is scrolled to
 * within loadingTriggerThreshold items of its end (or when the list is too short to scroll), unless
 * a page is loading or all items are loaded. With a loading list item, the adapter is wrapped so a
 * loading row shows after the items until all items are loaded.
 */
public final class RecyclerPaginate extends Paginate {

    /**
     * The list this pager was built on; its layout manager is read on every check, so swapping it
     * for an unsupported type makes the next check throw.
     */
    private final RecyclerView recyclerView;
    private final Callbacks callbacks;
    private final int loadingTriggerThreshold;
    private final RecyclerView.OnScrollListener extraScrollListener;
    /**
     * Stays null when no loading row was asked for, so setHasMoreDataToLoad then does nothing and
     * unbind leaves the adapter alone.
     */
    private WrapperAdapter wrapperAdapter;

    /**
     * Runs the end check before passing the event on, so an extra listener sees the scroll after
     * any onLoadMore call it caused.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            checkEndOffset();
            if (extraScrollListener != null) {
                extraScrollListener.onScrolled(view, dx, dy);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (extraScrollListener != null) {
                extraScrollListener.onScrollStateChanged(view, newState);
            }
        }
    };

    /**
     * Registered on the wrapped adapter, not the wrapper, so the wrapper is told of every change
     * the caller's adapter reports and can recount its rows.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Every kind of change is handled the same way: the loading row is shown or hidden,
            // then the end is checked again.
            onAdapterDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onAdapterDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onAdapterDataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onAdapterDataChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onAdapterDataChanged();
        }
    };

    RecyclerPaginate(RecyclerView recyclerView, Callbacks callbacks, int loadingTriggerThreshold,
                     boolean addLoadingListItem, LoadingListItemCreator loadingListItemCreator,
                     RecyclerView.OnScrollListener extraScrollListener) {
        this.recyclerView = recyclerView;
        this.callbacks = callbacks;
        this.loadingTriggerThreshold = loadingTriggerThreshold;
        this.extraScrollListener = extraScrollListener;

        // The scroll listener is added whether or not a loading row is used, so paging works
        // either way.
        recyclerView.addOnScrollListener(scrollListener);
        // The adapter is checked again because the constructor can be called without going through
        // build().
        if (addLoadingListItem && recyclerView.getAdapter() != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // A null creator falls back to the plain progress-bar row.
            wrapperAdapter = new WrapperAdapter(adapter, loadingListItemCreator != null
                    ? loadingListItemCreator : new ProgressRowCreator());
            adapter.registerAdapterDataObserver(dataObserver);
            recyclerView.setAdapter(wrapperAdapter);
            // GridLayoutManager is a LinearLayoutManager, so the end check handles it without a
            // branch of its own.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                final GridLayoutManager.SpanSizeLookup itemSpanLookup = gridLayoutManager.getSpanSizeLookup();
                final LoadingListItemSpanLookup loadingSpanLookup = new DefaultLoadingListItemSpanLookup(gridLayoutManager);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    // The loading position takes its span size from
                    // DefaultLoadingListItemSpanLookup; any other position goes to the lookup the
                    // manager had before, with the same position.
                    @Override
                    public int getSpanSize(int position) {
                        return wrapperAdapter.isLoadingPosition(position)
                                ? loadingSpanLookup.getSpanSize() : itemSpanLookup.getSpanSize(position);
                    }
                });
            }
        }
        // Checking once at once means a first page that fills less than the screen asks for the
        // next page without waiting for a scroll.
        checkEndOffset();
    }

    @Override
    public void setHasMoreDataToLoad(boolean hasMoreDataToLoad) {
        // Nothing is redrawn when the flag already has the asked value, so repeated calls cost
        // nothing.
        if (wrapperAdapter != null && wrapperAdapter.loadingVisible != hasMoreDataToLoad) {
            wrapperAdapter.loadingVisible = hasMoreDataToLoad;
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void unbind() {
        // Removing the listener first stops any further onLoadMore calls from scrolls.
        recyclerView.removeOnScrollListener(scrollListener);
        if (wrapperAdapter != null) {
            // The original adapter is put back and no longer observed, so the loading row
            // disappears with the wrapper.
            RecyclerView.Adapter adapter = wrapperAdapter.getWrappedAdapter();
            adapter.unregisterAdapterDataObserver(dataObserver);
            recyclerView.setAdapter(adapter);
        }
    }

    /** After the list is laid out again (its size changed), asks for more items if the end is near. */
    public void handleLayoutChange() {
        checkEndOffset();
    }

    /**
     * Only reached through the data observer, which is registered only when the wrapper exists, so
     * wrapperAdapter is not null here.
     */
    private void onAdapterDataChanged() {
        // The row is shown exactly while the callbacks report more to load.
        wrapperAdapter.loadingVisible = !callbacks.hasLoadedAllItems();
        wrapperAdapter.notifyDataSetChanged();
        checkEndOffset();
    }

    private void checkEndOffset() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A list with no layout manager is skipped rather than failing.
        if (layoutManager == null) {
            return;
        }
        // getChildCount counts the views laid out now, while getItemCount counts the adapter set
        // on the list, which is the wrapper when one is used.
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition;
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one first position per span; only the first span's is used,
            // and 0 when there are none.
            int[] first = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            firstVisibleItemPosition = first.length > 0 ? first[0] : 0;
        } else {
            // Any other layout manager throws, and since the constructor runs this check, such a
            // list fails as soon as it is built.
            throw new IllegalStateException("LayoutManager needs to subclass LinearLayoutManager or StaggeredGridLayoutManager");
        }
        // An empty list or one scrolled to within the threshold of its end asks for more.
        if ((totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + loadingTriggerThreshold)
                || totalItemCount == 0) {
            // With threshold 5, 50 items and 10 views on screen, the check passes once the first
            // visible position reaches 35, because 50 - 10 = 40 <= 35 + 5; at 34 it does not, and
            // passing still asks only when no page is loading and more remain.
            if (!callbacks.isLoading() && !callbacks.hasLoadedAllItems()) {
                callbacks.onLoadMore();
            }
        }
    }

    /** The loading row used when no creator is given: an indeterminate progress bar. */
    private static final class ProgressRowCreator implements LoadingListItemCreator {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row spans the list's width and wraps its height; the bar is indeterminate, so
            // binding has nothing to set.
            ProgressBar progressBar = new ProgressBar(parent.getContext());
            progressBar.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(progressBar) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private final Callbacks callbacks;
        /**
         * By default the next page is asked for five items before the end and a loading row is
         * shown.
         */
        private int loadingTriggerThreshold = 5;
        private boolean addLoadingListItem = true;
        private LoadingListItemCreator loadingListItemCreator;
        private RecyclerView.OnScrollListener scrollListener;

        public Builder(RecyclerView recyclerView, Callbacks callbacks) {
            this.recyclerView = recyclerView;
            this.callbacks = callbacks;
        }

        /** How many items before the end of the list the next page is asked for. */
        public Builder setLoadingTriggerThreshold(int threshold) {
            this.loadingTriggerThreshold = threshold;
            return this;
        }

        public Builder addLoadingListItem(boolean addLoadingListItem) {
            this.addLoadingListItem = addLoadingListItem;
            return this;
        }

        /** A null creator gives the default progress-bar row. */
        public Builder setLoadingListItemCreator(LoadingListItemCreator creator) {
            this.loadingListItemCreator = creator;
            return this;
        }

        /** Also told of every scroll of the list. */
        public Builder addScrollListener(RecyclerView.OnScrollListener scrollListener) {
            // Only one extra listener is kept: a second call replaces the first.
            this.scrollListener = scrollListener;
            return this;
        }

        public Paginate build() {
            // The adapter and layout manager must both be set on the list before building, because
            // the constructor wraps the adapter and checks the end at once.
            if (recyclerView.getAdapter() == null) {
                throw new IllegalStateException("Adapter needs to be set!");
            }
            if (recyclerView.getLayoutManager() == null) {
                throw new IllegalStateException("LayoutManager needs to be set on the RecyclerView");
            }
            return new RecyclerPaginate(recyclerView, callbacks, loadingTriggerThreshold, addLoadingListItem,
                    loadingListItemCreator, scrollListener);
        }
    }
}
