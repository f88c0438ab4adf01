package in.redbus.android.view.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds and binds the loading row that WrapperAdapter appends while more pages can come.
 */
public interface LoadingListItemCreator {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
}
