/*
 * Maps the views of the cust_info_proceed layout to typed fields: the amount texts, a promo
 * ComposeView and FrameLayout, the fare-breakup state image, a divider and the proceed-to-payment
 * button. Callers use inflate, which inflates the layout and passes its root to bind, or they call
 * bind on an existing root. bind checks ten ids in a fixed order and reuses the root as
 * proceedContainer. It throws a NullPointerException naming the first id that is not found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CustInfoProceedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout amountDetailsContainer;

    @NonNull
    public final TextView amountText;

    /**
     * The binding only stores this reference and sets no content on it; it is looked up like any
     * other child view.
     */
    @NonNull
    public final ComposeView custInfoPromoView;

    @NonNull
    public final ImageView fareBreakupState;

    /**
     * Same object as rootView, taken from the root by cast and not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout proceedContainer;

    @NonNull
    public final View proceedDivider;

    @NonNull
    public final Button proceedToPayment;

    @NonNull
    public final FrameLayout promoLayout;

    @NonNull
    public final TextView strikeThroughAmount;

    /**
     * totalPayableAmount and totalPayableSubText are looked up under differently styled ids,
     * total_payable_amount and totalPayableSubText, so renaming either id in the layout breaks
     * that single lookup.
     */
    @NonNull
    public final TextView totalPayableAmount;

    @NonNull
    public final TextView totalPayableSubText;

    public CustInfoProceedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout amountDetailsContainer, @NonNull TextView amountText,
            @NonNull ComposeView custInfoPromoView, @NonNull ImageView fareBreakupState,
            @NonNull ConstraintLayout proceedContainer, @NonNull View proceedDivider,
            @NonNull Button proceedToPayment, @NonNull FrameLayout promoLayout,
            @NonNull TextView strikeThroughAmount, @NonNull TextView totalPayableAmount,
            @NonNull TextView totalPayableSubText) {
        this.rootView = rootView;
        this.amountDetailsContainer = amountDetailsContainer;
        this.amountText = amountText;
        this.custInfoPromoView = custInfoPromoView;
        this.fareBreakupState = fareBreakupState;
        this.proceedContainer = proceedContainer;
        this.proceedDivider = proceedDivider;
        this.proceedToPayment = proceedToPayment;
        this.promoLayout = promoLayout;
        this.strikeThroughAmount = strikeThroughAmount;
        this.totalPayableAmount = totalPayableAmount;
        this.totalPayableSubText = totalPayableSubText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustInfoProceedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left detached and its layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustInfoProceedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching waits for the check below, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.cust_info_proceed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustInfoProceedBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // Any failed lookup breaks out of this block, skipping the return, so execution after the
        // block means a required view was missing.
        missingId: {
            id = R.id.amount_details_container;
            ConstraintLayout amountDetailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (amountDetailsContainer == null) {
                break missingId;
            }

            id = R.id.amount_text;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.cust_info_promo_view;
            ComposeView custInfoPromoView = ViewBindings.findChildViewById(rootView, id);
            if (custInfoPromoView == null) {
                break missingId;
            }

            id = R.id.fare_breakup_state;
            ImageView fareBreakupState = ViewBindings.findChildViewById(rootView, id);
            if (fareBreakupState == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException before
            // proceed_divider and the later ids are checked.
            ConstraintLayout proceedContainer = (ConstraintLayout) rootView;

            id = R.id.proceed_divider;
            View proceedDivider = ViewBindings.findChildViewById(rootView, id);
            if (proceedDivider == null) {
                break missingId;
            }

            id = R.id.proceed_to_payment;
            Button proceedToPayment = ViewBindings.findChildViewById(rootView, id);
            if (proceedToPayment == null) {
                break missingId;
            }

            id = R.id.promo_layout;
            FrameLayout promoLayout = ViewBindings.findChildViewById(rootView, id);
            if (promoLayout == null) {
                break missingId;
            }

            id = R.id.strike_through_amount;
            TextView strikeThroughAmount = ViewBindings.findChildViewById(rootView, id);
            if (strikeThroughAmount == null) {
                break missingId;
            }

            id = R.id.total_payable_amount;
            TextView totalPayableAmount = ViewBindings.findChildViewById(rootView, id);
            if (totalPayableAmount == null) {
                break missingId;
            }

            id = R.id.totalPayableSubText;
            TextView totalPayableSubText = ViewBindings.findChildViewById(rootView, id);
            if (totalPayableSubText == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Five of them are TextViews,
            // so swapping, for example, strikeThroughAmount and totalPayableAmount would compile
            // but show amounts in the wrong views. rootView and proceedContainer receive the same
            // object.
            return new CustInfoProceedBinding((ConstraintLayout) rootView, amountDetailsContainer,
                    amountText, custInfoPromoView, fareBreakupState, proceedContainer, proceedDivider,
                    proceedToPayment, promoLayout, strikeThroughAmount, totalPayableAmount,
                    totalPayableSubText);
        }
        // If proceed_to_payment is absent, the break leaves id at R.id.proceed_to_payment, so the
        // message ends in ":id/proceed_to_payment" and promo_layout onward is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
