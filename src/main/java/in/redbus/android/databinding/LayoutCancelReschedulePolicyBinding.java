/*
 * Binds the layout_cancel_reschedule_policy layout, whose root is a NestedScrollView, to typed
 * fields. Each inflate overload inflates the layout and passes the root to bind. bind looks up
 * twenty children by ID and wraps the one at refundable_upgrade_policy_view in its own binding. It
 * then hands the results to the constructor together with the root, which is stored twice, as
 * rootView and as nestedScrollFerryDetails. If a lookup fails, bind throws a NullPointerException
 * naming the first missing ID. If the root is not a NestedScrollView, the cast in bind fails with
 * ClassCastException instead.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutCancelReschedulePolicyBinding implements ViewBinding {
    /**
     * Top of the tree and the value getRoot returns, typed as NestedScrollView, so callers get
     * scroll-view methods without a cast.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final TextView cancChargesText;

    @NonNull
    public final TextView cancHeaderText;

    @NonNull
    public final LinearLayout cancellationBreakUpHolder;

    /**
     * Typed as ConstraintLayout while dateChangeHeader is a RelativeLayout; each field's declared
     * class must match the tag used in the XML, or the assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout cancellationHeader;

    @NonNull
    public final TextView cancellationHeaderText;

    @NonNull
    public final AppCompatImageView crossIcon;

    @NonNull
    public final LinearLayout dateChangeBreakUpHolder;

    @NonNull
    public final RelativeLayout dateChangeHeader;

    @NonNull
    public final TextView dateChangeHeaderText;

    @NonNull
    public final TextView dateChargesText;

    @NonNull
    public final TextView dateHeaderText;

    @NonNull
    public final TextView genericTxt;

    /**
     * Its ID, got_it_button, is the same R.id constant that the sticky-button binding looks up.
     * R.id values are shared across the package's layouts, and each binding searches only its own
     * tree.
     */
    @NonNull
    public final AppCompatButton gotItButton;

    @NonNull
    public final LinearLayout linearLayoutCancellationMix;

    @NonNull
    public final LinearLayout linearLayoutDateChangeMix;

    /**
     * Same object as rootView: bind casts the root for this field instead of looking up an ID, so
     * the two fields cannot refer to different views.
     */
    @NonNull
    public final NestedScrollView nestedScrollFerryDetails;

    /**
     * Declared as plain View, so it gets only View methods such as visibility or background; bind
     * checks only that a view with this ID exists.
     */
    @NonNull
    public final View policyDivider;

    /**
     * A nested binding rather than a View; bind builds it from the child with ID
     * refundable_upgrade_policy_view, and the views of that included layout are reached through
     * its fields.
     */
    @NonNull
    public final RefundableUpgradePolicyInfoBinding refundableUpgradePolicyView;

    @NonNull
    public final TextView supportTxt;

    @NonNull
    public final TextView titleHeader;

    @NonNull
    public final ConstraintLayout topHeaderLayout;

    /**
     * Assigns all twenty-two references as given. There are no lookups or null checks here, so the
     * non-null guarantee comes from bind.
     */
    public LayoutCancelReschedulePolicyBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView cancChargesText, @NonNull TextView cancHeaderText,
            @NonNull LinearLayout cancellationBreakUpHolder,
            @NonNull ConstraintLayout cancellationHeader,
            @NonNull TextView cancellationHeaderText, @NonNull AppCompatImageView crossIcon,
            @NonNull LinearLayout dateChangeBreakUpHolder,
            @NonNull RelativeLayout dateChangeHeader, @NonNull TextView dateChangeHeaderText,
            @NonNull TextView dateChargesText, @NonNull TextView dateHeaderText,
            @NonNull TextView genericTxt, @NonNull AppCompatButton gotItButton,
            @NonNull LinearLayout linearLayoutCancellationMix,
            @NonNull LinearLayout linearLayoutDateChangeMix,
            @NonNull NestedScrollView nestedScrollFerryDetails, @NonNull View policyDivider,
            @NonNull RefundableUpgradePolicyInfoBinding refundableUpgradePolicyView,
            @NonNull TextView supportTxt, @NonNull TextView titleHeader,
            @NonNull ConstraintLayout topHeaderLayout) {
        this.rootView = rootView;
        this.cancChargesText = cancChargesText;
        this.cancHeaderText = cancHeaderText;
        this.cancellationBreakUpHolder = cancellationBreakUpHolder;
        this.cancellationHeader = cancellationHeader;
        this.cancellationHeaderText = cancellationHeaderText;
        this.crossIcon = crossIcon;
        this.dateChangeBreakUpHolder = dateChangeBreakUpHolder;
        this.dateChangeHeader = dateChangeHeader;
        this.dateChangeHeaderText = dateChangeHeaderText;
        this.dateChargesText = dateChargesText;
        this.dateHeaderText = dateHeaderText;
        this.genericTxt = genericTxt;
        this.gotItButton = gotItButton;
        this.linearLayoutCancellationMix = linearLayoutCancellationMix;
        this.linearLayoutDateChangeMix = linearLayoutDateChangeMix;
        this.nestedScrollFerryDetails = nestedScrollFerryDetails;
        this.policyDivider = policyDivider;
        this.refundableUpgradePolicyView = refundableUpgradePolicyView;
        this.supportTxt = supportTxt;
        this.titleHeader = titleHeader;
        this.topHeaderLayout = topHeaderLayout;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCancelReschedulePolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the root's layout_ attributes are not applied and the
        // root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCancelReschedulePolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build fitting layout params, with attachToRoot
        // false. Attaching happens only under the caller's flag, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_cancel_reschedule_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a failing lookup leaves the root already attached to the
        // parent when the exception propagates.
        return bind(root);
    }

    @NonNull
    public static LayoutCancelReschedulePolicyBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to report its ID.
        int id;
        // id is reassigned before every lookup, so at a break it still holds the ID that failed.
        // For example, if the first fifteen lookups succeed and policy_divider fails, id equals
        // R.id.policy_divider and the message names it. The search skips the root view itself.
        missingId: {
            id = R.id.canc_charges_text;
            TextView cancChargesText = ViewBindings.findChildViewById(rootView, id);
            if (cancChargesText == null) {
                break missingId;
            }

            id = R.id.canc_header_text;
            TextView cancHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (cancHeaderText == null) {
                break missingId;
            }

            id = R.id.cancellation_break_up_holder;
            LinearLayout cancellationBreakUpHolder = ViewBindings.findChildViewById(rootView, id);
            if (cancellationBreakUpHolder == null) {
                break missingId;
            }

            id = R.id.cancellation_header;
            ConstraintLayout cancellationHeader = ViewBindings.findChildViewById(rootView, id);
            if (cancellationHeader == null) {
                break missingId;
            }

            id = R.id.cancellation_header_text;
            TextView cancellationHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (cancellationHeaderText == null) {
                break missingId;
            }

            id = R.id.cross_icon;
            AppCompatImageView crossIcon = ViewBindings.findChildViewById(rootView, id);
            if (crossIcon == null) {
                break missingId;
            }

            id = R.id.date_change_break_up_holder;
            LinearLayout dateChangeBreakUpHolder = ViewBindings.findChildViewById(rootView, id);
            if (dateChangeBreakUpHolder == null) {
                break missingId;
            }

            id = R.id.date_change_header;
            RelativeLayout dateChangeHeader = ViewBindings.findChildViewById(rootView, id);
            if (dateChangeHeader == null) {
                break missingId;
            }

            id = R.id.date_change_header_text;
            TextView dateChangeHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (dateChangeHeaderText == null) {
                break missingId;
            }

            id = R.id.date_charges_text;
            TextView dateChargesText = ViewBindings.findChildViewById(rootView, id);
            if (dateChargesText == null) {
                break missingId;
            }

            id = R.id.date_header_text;
            TextView dateHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (dateHeaderText == null) {
                break missingId;
            }

            id = R.id.generic_txt;
            TextView genericTxt = ViewBindings.findChildViewById(rootView, id);
            if (genericTxt == null) {
                break missingId;
            }

            id = R.id.got_it_button;
            AppCompatButton gotItButton = ViewBindings.findChildViewById(rootView, id);
            if (gotItButton == null) {
                break missingId;
            }

            id = R.id.linearLayout_cancellation_mix;
            LinearLayout linearLayoutCancellationMix = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCancellationMix == null) {
                break missingId;
            }

            id = R.id.linearLayout_date_change_mix;
            LinearLayout linearLayoutDateChangeMix = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutDateChangeMix == null) {
                break missingId;
            }

            // This cast uses the root itself rather than a child lookup. It is the first point
            // where the root's class is checked, after fifteen lookups have already run.
            NestedScrollView nestedScrollFerryDetails = (NestedScrollView) rootView;

            id = R.id.policy_divider;
            View policyDivider = ViewBindings.findChildViewById(rootView, id);
            if (policyDivider == null) {
                break missingId;
            }

            id = R.id.refundable_upgrade_policy_view;
            View refundableUpgradePolicyView = ViewBindings.findChildViewById(rootView, id);
            if (refundableUpgradePolicyView == null) {
                break missingId;
            }
            // The included layout is found as a View and handed to its own binding's bind.
            // Whatever that call does with its own children is settled in that class.
            RefundableUpgradePolicyInfoBinding binding_refundableUpgradePolicyView = RefundableUpgradePolicyInfoBinding.bind(refundableUpgradePolicyView);

            id = R.id.support_txt;
            TextView supportTxt = ViewBindings.findChildViewById(rootView, id);
            if (supportTxt == null) {
                break missingId;
            }

            id = R.id.title_header;
            TextView titleHeader = ViewBindings.findChildViewById(rootView, id);
            if (titleHeader == null) {
                break missingId;
            }

            id = R.id.top_header_layout;
            ConstraintLayout topHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (topHeaderLayout == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded. Many arguments share the TextView or
            // LinearLayout types, so the order must track the constructor's parameters exactly; a
            // swap would compile and silently cross two fields.
            return new LayoutCancelReschedulePolicyBinding((NestedScrollView) rootView, cancChargesText,
                    cancHeaderText, cancellationBreakUpHolder, cancellationHeader, cancellationHeaderText,
                    crossIcon, dateChangeBreakUpHolder, dateChangeHeader, dateChangeHeaderText,
                    dateChargesText, dateHeaderText, genericTxt, gotItButton, linearLayoutCancellationMix,
                    linearLayoutDateChangeMix, nestedScrollFerryDetails, policyDivider,
                    binding_refundableUpgradePolicyView, supportTxt, titleHeader, topHeaderLayout);
        }
        // Runs only after a break. getResourceName gives the readable name for the message, or
        // throws Resources.NotFoundException if the ID has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
