package in.redbus.android.view.element;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of a filter row (filter_bustype_item): a LinearLayout holding the row's icon and label
 * CheckBoxes, which keep their own checked state.
 */
public class CheckableLinearLayout extends LinearLayout {

    public CheckableLinearLayout(Context context) {
        super(context);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
