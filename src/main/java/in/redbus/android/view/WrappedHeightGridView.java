package in.redbus.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that takes the height of all its rows instead of scrolling (the recent cities grid of
 * the city selection screens sits inside a scrolling page).
 */
public class WrappedHeightGridView extends GridView {

    public WrappedHeightGridView(Context context) {
        super(context);
    }

    public WrappedHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrappedHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest height a measure spec can carry, so every row is laid out.
        int expandedHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandedHeightSpec);
    }
}
