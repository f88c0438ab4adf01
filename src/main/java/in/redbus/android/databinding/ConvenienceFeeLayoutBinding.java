/*
 * Binds the convenience_fee_layout, whose root is a ConstraintLayout, to its two TextViews, a fee
 * label and a fee amount. inflate creates the layout and passes it to bind, which looks up both
 * views and throws, naming the first one that is absent.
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

public final class ConvenienceFeeLayoutBinding implements ViewBinding {

    /**
     * Set from the view given to bind, cast to ConstraintLayout, so a root of another type fails
     * in bind.
     */
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView txtAdditionalFare;
    @NonNull
    public final TextView txtAdditionalFareAmount;

    public ConvenienceFeeLayoutBinding(ConstraintLayout rootView,
                                       TextView txtAdditionalFare, TextView txtAdditionalFareAmount) {
        this.rootView = rootView;
        this.txtAdditionalFare = txtAdditionalFare;
        this.txtAdditionalFareAmount = txtAdditionalFareAmount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConvenienceFeeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConvenienceFeeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; attachment happens below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.convenience_fee_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConvenienceFeeLayoutBinding bind(@NonNull View rootView) {

        int id;
        // Breaking out of this block skips the return and falls through to the exception, with id
        // left on the view that was missing.
        missingId:
        {
            id = R.id.txtAdditionalFare;
            TextView txtAdditionalFare = ViewBindings.findChildViewById(rootView, id);
            if (txtAdditionalFare == null) {
                break missingId;
            }

            id = R.id.txtAdditionalFareAmount;
            TextView txtAdditionalFareAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtAdditionalFareAmount == null) {
                break missingId;
            }

            return new ConvenienceFeeLayoutBinding((ConstraintLayout) rootView, txtAdditionalFare,
                    txtAdditionalFareAmount);
        }
        // If only txtAdditionalFareAmount is absent, the first lookup succeeds, id is then
        // overwritten with R.id.txtAdditionalFareAmount, and that name appears in the message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
