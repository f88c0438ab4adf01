/*
 * A LinearLayoutManager that builds through the same three constructors as its parent but reports
 * that it does not support predictive item animations.
 */
package in.redbus.android.mmreviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

class RbLinearLayourAdapter extends LinearLayoutManager
{
    public RbLinearLayourAdapter(Context context) {
        super(context);
    }

    public RbLinearLayourAdapter(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public RbLinearLayourAdapter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false makes RecyclerView skip the predictive pre-layout pass, so appearing and
     * disappearing rows are animated from the final layout only.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
