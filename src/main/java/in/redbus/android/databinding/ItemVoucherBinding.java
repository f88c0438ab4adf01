/*
 * Binds the voucher item layout, whose root is a CardView, to typed references for each of its
 * child views, so callers read fields instead of searching the view tree themselves. Both inflate
 * overloads funnel into the three-argument form, which inflates R.layout.item_voucher and hands
 * the root to bind. bind looks up every child by id in a fixed order and either builds the binding
 * through the constructor or throws, naming the first id it could not find. The object holds only
 * final view references and no other state, so each instance describes exactly one inflated view
 * tree.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemVoucherBinding implements ViewBinding {

    // VARIABLES
    public final CardView rootView;

    // NON-NULL VIEWS
    @NonNull
    public final AppCompatButton buttonPay;

    @NonNull
    public final ConstraintLayout constrainLayoutMyVoucher;

    @NonNull
    public final ImageView iconVoucherTimer;

    @NonNull
    public final ImageView imageOperatorLogo;

    @NonNull
    public final TextView labelOnward;

    @NonNull
    public final TextView labelPaymentMethod;

    @NonNull
    public final TextView labelReturn;

    @NonNull
    public final TextView labelVoucherExpiresIn;

    @NonNull
    public final ProgressBar progressBarItemVoucher;

    @NonNull
    public final TextView textOnwardDateTime;

    @NonNull
    public final TextView textOnwardOperatorName;

    @NonNull
    public final TextView textOnwardSourceDestination;

    @NonNull
    public final TextView textPaymentMethod;

    @NonNull
    public final TextView textPaymentStatus;

    @NonNull
    public final TextView textReturnDateTime;

    @NonNull
    public final TextView textReturnOperatorName;

    @NonNull
    public final TextView textReturnSourceDestination;

    @NonNull
    public final TextView textTotalPrice;

    @NonNull
    public final TextView textVoucherRemainingTime;

    /**
     * The three dividers are typed as plain View, so a view of any class with the matching id
     * satisfies the lookup in bind.
     */
    @NonNull
    public final View viewDivider0;

    @NonNull
    public final View viewDivider1;

    @NonNull
    public final View viewDivider2;

    /**
     * Inflates {@link ItemVoucherBinding}.
     */
    @NonNull
    public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build layout params from, so the
        // root's own layout_ attributes are not applied. Use the three-argument overload with a
        // real parent when those attributes matter.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link ItemVoucherBinding}, optionally as a child of a given {@link ViewGroup}.
     *
     * @param inflater The inflater to use
     * @param parent   The view group that would be the parent of the inflated layout
     * @param attachToParent   Whether the inflated layout should be attached to the parent
     */
    @NonNull
    public static ItemVoucherBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // false is always passed here, even when attachToParent is true. The parent still lets the
        // inflater create correctly typed layout params for the root, and the attaching is done
        // separately on the next line.
        View root = inflater.inflate(R.layout.item_voucher, parent, false);
        // A precondition: when attachToParent is true, parent must be non-null, or calling addView
        // on it throws a NullPointerException before bind is reached.
        if(attachToParent) parent.addView(root);
        // bind either returns a fully populated binding or throws, so the caller never receives a
        // binding with null child fields.
        return bind(root);
    }

    /**
     * @return Root view of {@link ItemVoucherBinding}.
     */
    @NonNull
    @Override
    public CardView getRoot() {
        // Returns the CardView that bind received, so it is the same object the inflater produced
        // or the caller passed in.
        return rootView;
    }

    public ItemVoucherBinding(
        CardView rootView,
        AppCompatButton buttonPay, ConstraintLayout constrainLayoutMyVoucher,
        ImageView iconVoucherTimer, ImageView imageOperatorLogo, TextView labelOnward,
        TextView labelPaymentMethod, TextView labelReturn, TextView labelVoucherExpiresIn,
        ProgressBar progressBarItemVoucher, TextView textOnwardDateTime,
        TextView textOnwardOperatorName, TextView textOnwardSourceDestination,
        TextView textPaymentMethod, TextView textPaymentStatus, TextView textReturnDateTime,
        TextView textReturnOperatorName, TextView textReturnSourceDestination,
        TextView textTotalPrice, TextView textVoucherRemainingTime, View viewDivider0,
        View viewDivider1, View viewDivider2
    ) {
        this.rootView = rootView;
        this.buttonPay = buttonPay;
        this.constrainLayoutMyVoucher = constrainLayoutMyVoucher;
        this.iconVoucherTimer = iconVoucherTimer;
        this.imageOperatorLogo = imageOperatorLogo;
        this.labelOnward = labelOnward;
        this.labelPaymentMethod = labelPaymentMethod;
        this.labelReturn = labelReturn;
        this.labelVoucherExpiresIn = labelVoucherExpiresIn;
        this.progressBarItemVoucher = progressBarItemVoucher;
        this.textOnwardDateTime = textOnwardDateTime;
        this.textOnwardOperatorName = textOnwardOperatorName;
        this.textOnwardSourceDestination = textOnwardSourceDestination;
        this.textPaymentMethod = textPaymentMethod;
        this.textPaymentStatus = textPaymentStatus;
        this.textReturnDateTime = textReturnDateTime;
        this.textReturnOperatorName = textReturnOperatorName;
        this.textReturnSourceDestination = textReturnSourceDestination;
        this.textTotalPrice = textTotalPrice;
        this.textVoucherRemainingTime = textVoucherRemainingTime;
        this.viewDivider0 = viewDivider0;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
    }

    @NonNull
    public static ItemVoucherBinding bind(@NonNull View view) {
        // Declared outside the labeled block so that it still holds the last attempted id after a
        // break jumps out of the block.
        int id;
        // Labeled block used as an early exit. Any failed lookup breaks out of it, skipping the
        // return, so control falls through to the exception code below. A successful pass through
        // every lookup returns from inside the block.
        missingId: {
            // Assigned before each lookup so that on a break, id names exactly the view that was
            // not found.
            id = R.id.button_pay;
            AppCompatButton buttonPay = ViewBindings.findChildViewById(view, id);
            // Lookups stop at the first missing view. If both button_pay and text_total_price were
            // absent, only button_pay would be reported.
            if(buttonPay == null) break missingId;

            id = R.id.constrainLayout_my_voucher;
            ConstraintLayout constrainLayoutMyVoucher = ViewBindings.findChildViewById(view, id);
            if(constrainLayoutMyVoucher == null) break missingId;

            id = R.id.icon_voucher_timer;
            ImageView iconVoucherTimer = ViewBindings.findChildViewById(view, id);
            if(iconVoucherTimer == null) break missingId;

            id = R.id.image_operator_logo;
            ImageView imageOperatorLogo = ViewBindings.findChildViewById(view, id);
            if(imageOperatorLogo == null) break missingId;

            id = R.id.label_onward;
            TextView labelOnward = ViewBindings.findChildViewById(view, id);
            if(labelOnward == null) break missingId;

            id = R.id.label_payment_method;
            TextView labelPaymentMethod = ViewBindings.findChildViewById(view, id);
            if(labelPaymentMethod == null) break missingId;

            id = R.id.label_return;
            TextView labelReturn = ViewBindings.findChildViewById(view, id);
            if(labelReturn == null) break missingId;

            id = R.id.label_voucher_expires_in;
            TextView labelVoucherExpiresIn = ViewBindings.findChildViewById(view, id);
            if(labelVoucherExpiresIn == null) break missingId;

            id = R.id.progressBar_item_voucher;
            ProgressBar progressBarItemVoucher = ViewBindings.findChildViewById(view, id);
            if(progressBarItemVoucher == null) break missingId;

            id = R.id.text_onward_dateTime;
            TextView textOnwardDateTime = ViewBindings.findChildViewById(view, id);
            if(textOnwardDateTime == null) break missingId;

            id = R.id.text_onward_operator_name;
            TextView textOnwardOperatorName = ViewBindings.findChildViewById(view, id);
            if(textOnwardOperatorName == null) break missingId;

            id = R.id.text_onward_source_destination;
            TextView textOnwardSourceDestination = ViewBindings.findChildViewById(view, id);
            if(textOnwardSourceDestination == null) break missingId;

            id = R.id.text_payment_method;
            TextView textPaymentMethod = ViewBindings.findChildViewById(view, id);
            if(textPaymentMethod == null) break missingId;

            id = R.id.text_payment_status;
            TextView textPaymentStatus = ViewBindings.findChildViewById(view, id);
            if(textPaymentStatus == null) break missingId;

            id = R.id.text_return_dateTime;
            TextView textReturnDateTime = ViewBindings.findChildViewById(view, id);
            if(textReturnDateTime == null) break missingId;

            id = R.id.text_return_operator_name;
            TextView textReturnOperatorName = ViewBindings.findChildViewById(view, id);
            if(textReturnOperatorName == null) break missingId;

            id = R.id.text_return_source_destination;
            TextView textReturnSourceDestination = ViewBindings.findChildViewById(view, id);
            if(textReturnSourceDestination == null) break missingId;

            id = R.id.text_total_price;
            TextView textTotalPrice = ViewBindings.findChildViewById(view, id);
            if(textTotalPrice == null) break missingId;

            id = R.id.text_voucher_remaining_time;
            TextView textVoucherRemainingTime = ViewBindings.findChildViewById(view, id);
            if(textVoucherRemainingTime == null) break missingId;

            id = R.id.view_divider_0;
            View viewDivider0 = ViewBindings.findChildViewById(view, id);
            if(viewDivider0 == null) break missingId;

            id = R.id.view_divider_1;
            View viewDivider1 = ViewBindings.findChildViewById(view, id);
            if(viewDivider1 == null) break missingId;

            id = R.id.view_divider_2;
            View viewDivider2 = ViewBindings.findChildViewById(view, id);
            if(viewDivider2 == null) break missingId;

            // Reached only when every lookup found its view. The root is cast to CardView here, so
            // a layout whose root is some other class fails with a ClassCastException rather than
            // the missing-view message.
            return new ItemVoucherBinding((CardView)view, buttonPay,
                constrainLayoutMyVoucher, iconVoucherTimer, imageOperatorLogo, labelOnward,
                labelPaymentMethod, labelReturn, labelVoucherExpiresIn, progressBarItemVoucher,
                textOnwardDateTime, textOnwardOperatorName, textOnwardSourceDestination,
                textPaymentMethod, textPaymentStatus, textReturnDateTime, textReturnOperatorName,
                textReturnSourceDestination, textTotalPrice, textVoucherRemainingTime, viewDivider0,
                viewDivider1, viewDivider2);
        }
        // Runs only after a break. The local String reuses the label's name, which Java allows
        // because labels and variables live in separate namespaces. getResourceName turns the
        // numeric id into its full package:type/entry name, for example one ending in
        // id/button_pay when the pay button is absent.
        String missingId = view.getResources().getResourceName(id);
        // Signals a layout that does not match the fields above. The message concatenates the
        // fixed prefix with the resource name resolved above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
