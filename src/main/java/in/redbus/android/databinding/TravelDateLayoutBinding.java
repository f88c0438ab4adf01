/*
 * Binds the travel_date_layout layout: a RelativeLayout root with the TextViews dateOfJourney and
 * travelled_date_text. inflate builds the tree and calls bind, which finds the two TextViews,
 * takes the root itself as travelledDateLayout, and constructs the binding. The root is therefore
 * reachable as both rootView and travelledDateLayout. An absent child ends binding with a
 * NullPointerException naming the first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class TravelDateLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView dateOfJourney;

    /**
     * Same object as rootView, assigned from the root rather than found by id.
     */
    @NonNull
    public final RelativeLayout travelledDateLayout;

    @NonNull
    public final TextView travelledDateText;

    /**
     * The parameters put travelledDateLayout before dateOfJourney, unlike the field order; both
     * TextView arguments share a type, so swapping dateOfJourney and travelledDateText would
     * compile without error.
     */
    public TravelDateLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout travelledDateLayout, @NonNull TextView dateOfJourney,
            @NonNull TextView travelledDateText) {
        this.rootView = rootView;
        this.dateOfJourney = dateOfJourney;
        this.travelledDateLayout = travelledDateLayout;
        this.travelledDateText = travelledDateText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TravelDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TravelDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.travel_date_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TravelDateLayoutBinding bind(@NonNull View rootView) {
        // Leaving the block means id holds the first required view that was not found.
        int id;
        missingId: {
            id = R.id.dateOfJourney;
            TextView dateOfJourney = ViewBindings.findChildViewById(rootView, id);
            if (dateOfJourney != null) {
                // The root cannot be found by findChildViewById, which searches only its
                // descendants, so it is cast here; a root of another class throws
                // ClassCastException.
                RelativeLayout travelledDateLayout = (RelativeLayout) rootView;
                id = R.id.travelled_date_text;
                TextView travelledDateText = ViewBindings.findChildViewById(rootView, id);
                if (travelledDateText != null) {
                    return new TravelDateLayoutBinding((RelativeLayout) rootView,
                            travelledDateLayout, dateOfJourney, travelledDateText);
                }
            }
            break missingId;
        }
        // Converts the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
