/*
 * Inflates or wraps the item_amenities_icon layout and exposes its one required image child as a
 * typed field. Both inflate overloads end in bind, which looks the image up by id and throws at
 * once if it is missing. getRoot then hands back the ConstraintLayout that was passed to bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemAmenitiesIconBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivAmenities;
    public final ConstraintLayout root;

    public ItemAmenitiesIconBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivAmenities) {
        this.root = rootView;
        this.ivAmenities = ivAmenities;
    }

    @NonNull
    public static ItemAmenitiesIconBinding bind(@NonNull View rootView) {
        // The lookup searches below rootView for R.id.ivAmenities and returns null when no such
        // view exists.
        AppCompatImageView ivAmenities = ViewBindings.findChildViewById(rootView, R.id.ivAmenities);
        if (ivAmenities == null) {
            // A missing image stops binding here with a message that names the resource, so a
            // layout without the view fails before any caller uses the field.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivAmenities)));
        }
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new ItemAmenitiesIconBinding((ConstraintLayout)rootView, ivAmenities);
    }

    @NonNull
    public static ItemAmenitiesIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAmenitiesIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed as false here, so parent only supplies layout params.
        // Attaching happens separately through addView, which needs parent to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_amenities_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
