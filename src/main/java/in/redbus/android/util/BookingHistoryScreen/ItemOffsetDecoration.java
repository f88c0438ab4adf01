/*
 * Sets RecyclerView item gaps in pixels: every item but the first gets the full offset on its
 * left, and all items get half of it on their right, except the first item when spanCount is 1,
 * which gets no gap at all.
 */
package in.redbus.android.util.BookingHistoryScreen;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    public final int offset;
    public final int spanCount;

    public ItemOffsetDecoration(@Px int offset, int spanCount) {
        this.offset = offset;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (parent.getChildLayoutPosition(view) == 0) {
            if(spanCount == 1)
            outRect.set(offset * 0, offset * 0, offset * 0, offset * 0);
            else
                outRect.set(offset * 0, offset * 0, offset / 2, offset * 0);
        }
        else {
            // Offset 15 gives 15 px on the left and 7 px on the right, since the half is an
            // integer division.
            outRect.set(offset, offset * 0, offset / 2, offset * 0);
        }
    }
}
