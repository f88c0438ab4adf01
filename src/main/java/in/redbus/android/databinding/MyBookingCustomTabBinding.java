/*
 * Binds the my_booking_custom_tab layout, with its ConstraintLayout root, to a title text view and
 * a vertical logo image. inflate passes the inflated root to bind. bind finds both children by id
 * and returns the binding, or throws naming the first id it could not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class MyBookingCustomTabBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView verticalLogo;

    /**
     * The constructor takes verticalLogo before title, the reverse of the field and lookup order.
     * Positional callers must follow this parameter order.
     */
    public MyBookingCustomTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView verticalLogo,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
        this.verticalLogo = verticalLogo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyBookingCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyBookingCustomTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to the parent manually after inflating, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.my_booking_custom_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyBookingCustomTabBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // title is checked first and verticalLogo second. Only the first missing one is named in
        // the error.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.verticalLogo;
            ImageView verticalLogo = ViewBindings.findChildViewById(rootView, id);
            if (verticalLogo == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout after both lookups, so a root of another type
            // throws ClassCastException here.
            return new MyBookingCustomTabBinding((ConstraintLayout) rootView, verticalLogo, title);
        }
        // Builds the error message from the resource name of whichever id broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
