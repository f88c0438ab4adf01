/*
 * Binds the view_filter_bus_type layout, whose root is a LinearLayout, without any lookup by id:
 * the root itself serves as the busClass field. inflate creates the layout, optionally attaches it
 * to a parent, and passes the root to bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

/**
 * This class holds all the {@link View}s for the view_filter_bus_type layout.
 */
public final class ViewFilterBusTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout busClass;

    public final LinearLayout root;

    /**
     * A constructor call from bind passes the same LinearLayout for both parameters.
     */
    public ViewFilterBusTypeBinding(@NonNull LinearLayout root, @NonNull LinearLayout busClass) {
        this.root = root;
        this.busClass = busClass;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewFilterBusTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFilterBusTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_filter_bus_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFilterBusTypeBinding bind(@NonNull View rootView) {
        // With no id lookups, this null check is the only failure path other than the cast below.
        // The message is just "rootView", not a resource name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The whole root is treated as busClass. A rootView of another class throws
        // ClassCastException here.
        LinearLayout busClass = (LinearLayout) rootView;

        // root and busClass are the same object, so changes made through either field act on the
        // one LinearLayout.
        return new ViewFilterBusTypeBinding(busClass, busClass);
    }
}
