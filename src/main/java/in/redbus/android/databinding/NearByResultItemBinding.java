/*
 * Binds one near_by_result_item row, whose ConstraintLayout root also serves as busList, to text
 * views for bus count, nearby city and distance. The inflate overloads pass the inflated root to
 * bind. bind looks up the three text views by id, reuses the root for busList, and either returns
 * the binding or throws naming the first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class NearByResultItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView busCount;

    /**
     * Not a child view: it is the root itself, so busList and rootView reference the same
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout busList;

    @NonNull
    public final TextView nearByCity;

    @NonNull
    public final TextView nearbyDistance;

    /**
     * The parameters put the three text views first and the two layouts last, which differs from
     * the field order. Callers must pass arguments in this order.
     */
    public NearByResultItemBinding(@NonNull TextView busCount, @NonNull TextView nearByCity,
            @NonNull TextView nearbyDistance, @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout busList) {
        this.rootView = rootView;
        this.busCount = busCount;
        this.busList = busList;
        this.nearByCity = nearByCity;
        this.nearbyDistance = nearbyDistance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NearByResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NearByResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to the parent by hand when attachToParent is true, so parent must then
        // be non-null.
        View root = inflater.inflate(R.layout.near_by_result_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NearByResultItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.bus_count;
            TextView busCount = ViewBindings.findChildViewById(rootView, id);
            if (busCount == null) {
                break missingId;
            }

            // No lookup happens here, so this step cannot break out of the block. It throws
            // ClassCastException if the root is not a ConstraintLayout, after bus_count has
            // already been found.
            ConstraintLayout busList = (ConstraintLayout) rootView;

            id = R.id.near_by_city;
            TextView nearByCity = ViewBindings.findChildViewById(rootView, id);
            if (nearByCity == null) {
                break missingId;
            }

            id = R.id.nearby_distance;
            TextView nearbyDistance = ViewBindings.findChildViewById(rootView, id);
            if (nearbyDistance == null) {
                break missingId;
            }

            // The same root is passed twice, filling both the rootView and busList parameters.
            return new NearByResultItemBinding(busCount, nearByCity, nearbyDistance, busList,
                    busList);
        }
        // id holds whichever of bus_count, near_by_city or nearby_distance was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
