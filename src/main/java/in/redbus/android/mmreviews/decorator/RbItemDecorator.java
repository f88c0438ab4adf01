package in.redbus.android.mmreviews.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a vertical list: the given gap (px, as RbHorizontalItemDecorator) below every
 * item but the last.
 */
public class RbItemDecorator extends RecyclerView.ItemDecoration {

    private final int space;

    public RbItemDecorator(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1) {
            setGap(outRect, space);
        }
    }

    /** Puts the gap on the side that faces the next item. */
    protected void setGap(@NonNull Rect outRect, int space) {
        outRect.bottom = space;
    }
}
