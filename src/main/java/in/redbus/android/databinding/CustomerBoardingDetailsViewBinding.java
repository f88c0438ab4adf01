/*
 * Binds the customer_boarding_details_view layout, whose root is a CustomerBoardingDetailsView.
 * Besides a drop-down image and a details container, the root holds two included layouts. These
 * are found by id and then wrapped by their own binding classes, so callers reach their inner
 * views through nested bindings. The root is exposed twice, as rootView and as
 * travelSummaryLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.bus.customerDetails.CustomerBoardingDetailsView;

public final class CustomerBoardingDetailsViewBinding implements ViewBinding {
    public final CustomerBoardingDetailsView rootView;

    @NonNull
    public final ImageView custDetailsDropDown;

    @NonNull
    public final LinearLayout holderDetails;

    /**
     * Nested binding made by IncludeLongTravelDetailBinding.bind from the view found at
     * holder_travel_long; the short one below is made the same way from holder_travel_short.
     */
    @NonNull
    public final IncludeLongTravelDetailBinding holderTravelLong;

    @NonNull
    public final IncludeShortTravelDetailBinding holderTravelShort;

    @NonNull
    public final CustomerBoardingDetailsView travelSummaryLayout;

    public CustomerBoardingDetailsViewBinding(@NonNull CustomerBoardingDetailsView rootView,
            @NonNull ImageView custDetailsDropDown, @NonNull LinearLayout holderDetails,
            @NonNull IncludeLongTravelDetailBinding holderTravelLong,
            @NonNull IncludeShortTravelDetailBinding holderTravelShort,
            @NonNull CustomerBoardingDetailsView travelSummaryLayout) {
        this.rootView = rootView;
        this.custDetailsDropDown = custDetailsDropDown;
        this.holderDetails = holderDetails;
        this.holderTravelLong = holderTravelLong;
        this.holderTravelShort = holderTravelShort;
        this.travelSummaryLayout = travelSummaryLayout;
    }

    @Override
    @NonNull
    public CustomerBoardingDetailsView getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomerBoardingDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerBoardingDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater produce layout params for it without attaching; addView
        // below attaches only on request, and only with a non-null parent.
        View root = inflater.inflate(R.layout.customer_boarding_details_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerBoardingDetailsViewBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id that was not found.
        int id;
        // Lookups run in the order drop-down, details holder, long include, short include. id
        // tracks the current step, so a break reports the first one missing; a missing short
        // include, for example, leaves id as R.id.holder_travel_short.
        missingId: {
            id = R.id.cust_details_drop_down;
            ImageView custDetailsDropDown = ViewBindings.findChildViewById(rootView, id);
            if (custDetailsDropDown == null) {
                break missingId;
            }

            id = R.id.holder_details;
            LinearLayout holderDetails = ViewBindings.findChildViewById(rootView, id);
            if (holderDetails == null) {
                break missingId;
            }

            id = R.id.holder_travel_long;
            View holderTravelLong = ViewBindings.findChildViewById(rootView, id);
            if (holderTravelLong == null) {
                break missingId;
            }
            // The included view is wrapped right after it is found, so the nested bind runs on the
            // long include before the short one is searched for.
            IncludeLongTravelDetailBinding binding_holderTravelLong = IncludeLongTravelDetailBinding.bind(holderTravelLong);

            id = R.id.holder_travel_short;
            View holderTravelShort = ViewBindings.findChildViewById(rootView, id);
            if (holderTravelShort == null) {
                break missingId;
            }
            IncludeShortTravelDetailBinding binding_holderTravelShort = IncludeShortTravelDetailBinding.bind(holderTravelShort);

            // The summary layout is the root view itself.
            CustomerBoardingDetailsView travelSummaryLayout = (CustomerBoardingDetailsView) rootView;

            // The root is passed twice here, so rootView and travelSummaryLayout refer to the same
            // CustomerBoardingDetailsView.
            return new CustomerBoardingDetailsViewBinding((CustomerBoardingDetailsView) rootView,
                    custDetailsDropDown, holderDetails, binding_holderTravelLong,
                    binding_holderTravelShort, travelSummaryLayout);
        }
        // Converts the id left by the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
