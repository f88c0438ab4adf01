/*
 * Binds the rest_row_header layout, whose root is a LinearLayout holding two text views. The
 * inflate overloads inflate the resource, optionally add it to a parent, and delegate to bind.
 * bind requires both header_rating and rest_stop_name to be present. It returns the binding, or
 * throws a NullPointerException carrying the resource name of the first view it could not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RestRowHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView headerRating;

    @NonNull
    public final TextView restStopName;

    @NonNull
    public static RestRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RestRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rest_row_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public RestRowHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerRating,
            @NonNull TextView restStopName) {
        this.rootView = rootView;
        this.headerRating = headerRating;
        this.restStopName = restStopName;
    }

    @NonNull
    public static RestRowHeaderBinding bind(@NonNull View view) {
        // Checks header_rating before rest_stop_name. If both are absent, only header_rating is
        // reported, because id still holds it when the chain stops.
        int id;
        missingId: {
            id = R.id.header_rating;
            TextView headerRating = ViewBindings.findChildViewById(view, id);
            if (headerRating != null) {
                id = R.id.rest_stop_name;
                TextView restStopName = ViewBindings.findChildViewById(view, id);
                if (restStopName != null) {
                    // The root is cast to LinearLayout only after both views are found, so a root
                    // of another type throws ClassCastException rather than the missing-view
                    // error.
                    return new RestRowHeaderBinding((LinearLayout) view, headerRating, restStopName);
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
