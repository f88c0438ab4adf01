/*
 * Gives each item of a RecyclerView the same inset on all four sides, with the size read once from
 * a dimension resource when the decoration is made.
 */
package in.redbus.android.view.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same offset, read from a dimension resource, on every side of each item.
 */
public class RecyclerViewItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int offset;

    public RecyclerViewItemOffsetDecoration(@NonNull Context context, @DimenRes int offsetId) {
        // The dimension is turned into whole pixels here, so a later change of resources is not
        // picked up by this decoration.
        this.offset = context.getResources().getDimensionPixelSize(offsetId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces whatever the superclass set; with an 8px offset, neighbouring items end up 16px
        // apart while items at the list's edges get 8px.
        outRect.set(offset, offset, offset, offset);
    }
}
