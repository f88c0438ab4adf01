/*
 * Binds the srp_bottom_filter layout, whose RelativeLayout root holds a filter-count TextView, a
 * FrameLayout indicator, a RecyclerView, a LinearLayout, and a Button. The inflate overloads
 * create the tree and pass its root to bind. bind checks five children by ID in a fixed order,
 * then uses the root itself as srpBtFilter, and throws a NullPointerException for the first child
 * that is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SrpBottomFilterBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView filterAppliedCount;

    @NonNull
    public final FrameLayout filterAppliedIndicator;

    @NonNull
    public final RecyclerView filterRV;

    /**
     * The declared type is LinearLayout despite the name, and bind looks it up with that type.
     */
    @NonNull
    public final LinearLayout imageViewArrow;

    @NonNull
    public final Button moreFilterButton;

    /**
     * This is the same object as rootView, because bind passes the cast root in both positions.
     */
    @NonNull
    public final RelativeLayout srpBtFilter;

    public SrpBottomFilterBinding(@NonNull RelativeLayout rootView,
                                  @NonNull TextView filterAppliedCount,
                                  @NonNull FrameLayout filterAppliedIndicator,
                                  @NonNull RecyclerView filterRV,
                                  @NonNull LinearLayout imageViewArrow, @NonNull Button moreFilterButton,
                                  @NonNull RelativeLayout srpBtFilter) {
        this.rootView = rootView;
        this.filterAppliedCount = filterAppliedCount;
        this.filterAppliedIndicator = filterAppliedIndicator;
        this.filterRV = filterRV;
        this.imageViewArrow = imageViewArrow;
        this.moreFilterButton = moreFilterButton;
        this.srpBtFilter = srpBtFilter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SrpBottomFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SrpBottomFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only. When attachToParent is true, a non-null parent
        // is required for the addView that follows.
        View root = inflater.inflate(R.layout.srp_bottom_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SrpBottomFilterBinding bind(@NonNull View rootView) {
        int id;
        // The order is filterAppliedCount, filterAppliedIndicator, filterRV, imageViewArrow,
        // moreFilterButton. For example, if filterRV and moreFilterButton are both absent, the
        // break happens at filterRV and only that resource is named.
        missingId: {
            id = R.id.filterAppliedCount;
            TextView filterAppliedCount = ViewBindings.findChildViewById(rootView, id);
            if (filterAppliedCount == null) {
                break missingId;
            }

            id = R.id.filterAppliedIndicator;
            FrameLayout filterAppliedIndicator = ViewBindings.findChildViewById(rootView, id);
            if (filterAppliedIndicator == null) {
                break missingId;
            }

            id = R.id.filterRV;
            RecyclerView filterRV = ViewBindings.findChildViewById(rootView, id);
            if (filterRV == null) {
                break missingId;
            }

            id = R.id.imageViewArrow;
            LinearLayout imageViewArrow = ViewBindings.findChildViewById(rootView, id);
            if (imageViewArrow == null) {
                break missingId;
            }

            id = R.id.moreFilterButton;
            Button moreFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (moreFilterButton == null) {
                break missingId;
            }

            // The cast runs after every child lookup has succeeded, so a root that is not a
            // RelativeLayout fails with ClassCastException only once all five children exist.
            RelativeLayout srpBtFilter = (RelativeLayout) rootView;

            // srpBtFilter is passed twice: first as rootView and last as the srpBtFilter field.
            return new SrpBottomFilterBinding(srpBtFilter, filterAppliedCount,
                    filterAppliedIndicator, filterRV, imageViewArrow, moreFilterButton, srpBtFilter);
        }
        // This line is reached only through a break; id then holds the ID of the lookup that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
