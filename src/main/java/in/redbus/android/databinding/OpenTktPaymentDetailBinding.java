/*
 * Ties an inflated layout whose root is an OpenTktPaymentDetailView to three TextView children
 * found by id. inflate creates the view detached, may attach it, and always finishes in bind. bind
 * checks each child in order and either builds the instance or throws NullPointerException naming
 * the first absent id. The root fills both rootView and openTktDetailLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.openTicket.OpenTktPaymentDetailView;

public final class OpenTktPaymentDetailBinding implements ViewBinding {
    @NonNull
    public final OpenTktPaymentDetailView rootView;

    @NonNull
    public final TextView dayPassSourceDestination;

    @NonNull
    public final TextView fare;

    /**
     * Refers to the same object as rootView; bind casts the root once for this field and again for
     * rootView.
     */
    @NonNull
    public final OpenTktPaymentDetailView openTktDetailLayout;

    @NonNull
    public final TextView validityHoursDate;

    /**
     * Two parameters share the root type and three are TextViews, so swapping same-typed arguments
     * still compiles; calls must follow the field order.
     */
    public OpenTktPaymentDetailBinding(@NonNull OpenTktPaymentDetailView rootView,
            @NonNull TextView dayPassSourceDestination, @NonNull TextView fare,
            @NonNull OpenTktPaymentDetailView openTktDetailLayout,
            @NonNull TextView validityHoursDate) {
        this.rootView = rootView;
        this.dayPassSourceDestination = dayPassSourceDestination;
        this.fare = fare;
        this.openTktDetailLayout = openTktDetailLayout;
        this.validityHoursDate = validityHoursDate;
    }

    @Override
    @NonNull
    public OpenTktPaymentDetailView getRoot() {
        return rootView;
    }

    @NonNull
    public static OpenTktPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpenTktPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.open_tkt_payment_detail, parent, false);
        // With attachToParent true, a null parent fails here with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpenTktPaymentDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing child can be named in the exception.
        int id;
        missingId: {
            id = R.id.dayPassSourceDestination;
            TextView dayPassSourceDestination = ViewBindings.findChildViewById(rootView, id);
            if (dayPassSourceDestination == null) {
                break missingId;
            }

            id = R.id.fare;
            TextView fare = ViewBindings.findChildViewById(rootView, id);
            if (fare == null) {
                break missingId;
            }

            // This cast sits between lookups: a missing dayPassSourceDestination or fare is
            // reported first. If both are present and the root has another type,
            // ClassCastException is raised before validityHoursDate is checked.
            OpenTktPaymentDetailView openTktDetailLayout = (OpenTktPaymentDetailView) rootView;

            id = R.id.validityHoursDate;
            TextView validityHoursDate = ViewBindings.findChildViewById(rootView, id);
            if (validityHoursDate == null) {
                break missingId;
            }

            return new OpenTktPaymentDetailBinding((OpenTktPaymentDetailView) rootView,
                    dayPassSourceDestination, fare, openTktDetailLayout, validityHoursDate);
        }
        // id still holds the constant from the failed lookup, so a missing fare view gives a
        // message ending in id/fare.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
