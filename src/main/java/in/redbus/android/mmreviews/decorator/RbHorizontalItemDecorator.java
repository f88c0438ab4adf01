package in.redbus.android.mmreviews.decorator;

import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * Spaces the items of a horizontal list: the given gap after every item but the last.
 */
public class RbHorizontalItemDecorator extends RbItemDecorator {

    public RbHorizontalItemDecorator(int space) {
        super(space);
    }

    @Override
    protected void setGap(@NonNull Rect outRect, int space) {
        outRect.right = space;
    }
}
