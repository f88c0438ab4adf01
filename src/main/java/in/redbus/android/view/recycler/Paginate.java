/*
 * Entry point for pagination: with() hands the RecyclerView and callbacks to a
 * RecyclerPaginate.Builder, and implementations expose switching more-data state and detaching.
 */
package in.redbus.android.view.recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Paginate {

	/**
	 * Host-side hooks the paginator queries for loading state and notifies to load more.
	 */
	public interface Callbacks {
		void onLoadMore();

		boolean isLoading();

		boolean hasLoadedAllItems();
	}

	public static RecyclerPaginate.Builder with(RecyclerView recyclerView, Callbacks callbacks) {
		return new RecyclerPaginate.Builder(recyclerView, callbacks);
	}

	public abstract void setHasMoreDataToLoad(boolean hasMoreData);

	public abstract void unbind();
}
