/*
 * Reports how many grid spans the loading row should occupy, fixed once at construction from the
 * layout manager passed in, so later layout manager changes are not reflected.
 */
package in.redbus.android.view.recycler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class DefaultLoadingListItemSpanLookup implements LoadingListItemSpanLookup{

    public final int spanCount;

    public DefaultLoadingListItemSpanLookup(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager){
            // With a GridLayoutManager of 3 spans this yields 3, so the loading row covers the
            // full width.
            spanCount= ((GridLayoutManager) layoutManager).getSpanCount();
        }else{
            // Non-grid layout managers have one column, so a span of 1 is already the full row.
            spanCount = 1;
        }

    }

    @Override
    public int getSpanSize() {
        return spanCount;
    }
}
