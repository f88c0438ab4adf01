/*
 * Inflates or wraps the item_bus_amenity layout and binds an image and a text view under a
 * ConstraintLayout root. Both inflate overloads funnel into bind, which checks the two children in
 * order before constructing the binding. The first one missing is named in a thrown
 * NullPointerException.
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

public final class ItemBusAmenityBinding implements ViewBinding {
    @NonNull
    public final ImageView imageBusAmenity;
    @NonNull
    public final TextView textBusAmenity;
    public final ConstraintLayout root;

    public ItemBusAmenityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageBusAmenity, @NonNull TextView textBusAmenity) {
        this.root = rootView;
        this.imageBusAmenity = imageBusAmenity;
        this.textBusAmenity = textBusAmenity;
    }

    @NonNull
    public static ItemBusAmenityBinding bind(@NonNull View rootView) {
        // Receives the id of whichever child was missing first.
        int id;
        // The image is checked before the text, so the text lookup runs only if the image exists.
        ImageView imageBusAmenity = ViewBindings.findChildViewById(rootView, R.id.image_bus_amenity);
        if (imageBusAmenity != null) {
            TextView textBusAmenity = ViewBindings.findChildViewById(rootView, R.id.text_bus_amenity);
            if (textBusAmenity != null) {
                // The cast requires a ConstraintLayout root; any other root type throws
                // ClassCastException.
                return new ItemBusAmenityBinding((ConstraintLayout)rootView, imageBusAmenity, textBusAmenity);
            }
            // For example, image present but text absent reports text_bus_amenity.
            id = R.id.text_bus_amenity;
        } else {
            id = R.id.image_bus_amenity;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemBusAmenityBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached view, because the parent is null and attaching is off.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBusAmenityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching. Attaching is done only by addView below, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_bus_amenity, parent, false);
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
