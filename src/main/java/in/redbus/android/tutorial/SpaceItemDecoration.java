/*
 * Gives every RecyclerView item the same spacing on all four sides. Because neighbouring items
 * each add their own offset, the gap between two items is twice the spacing: a spacing of 8 px
 * leaves a 16 px gap.
 */
package in.redbus.android.tutorial;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int  spacing;

    public SpaceItemDecoration(int  spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
       outRect.left = spacing;
       outRect.right = spacing;
       outRect.bottom = spacing;
       outRect.top = spacing;
    }
}
