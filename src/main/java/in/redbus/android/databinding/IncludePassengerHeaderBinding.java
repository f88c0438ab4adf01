/*
 * Wraps the include_passenger_header layout and keeps only its LinearLayout root, since bind looks
 * up no children. inflate creates the view detached, adds it to the parent when asked, and passes
 * it to bind.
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

public final class IncludePassengerHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public static IncludePassengerHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public IncludePassengerHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only checks rootView for null, throwing NullPointerException with the message "rootView".
     * Otherwise it casts the root to LinearLayout, which throws ClassCastException for any other
     * view type.
     */
    @NonNull
    public static IncludePassengerHeaderBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            return new IncludePassengerHeaderBinding((LinearLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static IncludePassengerHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.include_passenger_header, parent, false);
        // attachToParent true needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
