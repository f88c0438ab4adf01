/*
 * Binds the fragment_nequi_voucher layout, whose root is a ScrollView, to typed fields for its
 * payment-code and amount texts, instructions, two guidelines, two linear layouts, a separator and
 * an included expiry section. inflate creates the view tree and passes the root to bind. bind
 * finds each required child by ID in a fixed order and wraps the included section in its own
 * binding. It then either returns a fully filled instance or throws, naming the first ID it could
 * not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentNequiVoucherBinding implements ViewBinding {

    @NonNull
    public final ScrollView root;

    /**
     * Holds a binding for an included layout rather than a raw view; bind builds it from the view
     * found under R.id.layoutVoucherExpiry.
     */
    @NonNull
    public final LayoutVoucherExpiryBinding layoutVoucherExpiry;

    /**
     * Guidelines are ConstraintLayout positioning helpers that draw nothing, yet bind still
     * requires both to be present.
     */
    @NonNull
    public final Guideline leftMarginGuideline;

    @NonNull
    public final LinearLayout linearLayoutHowToPay;

    @NonNull
    public final LinearLayout linearLayoutNequiLogo;

    @NonNull
    public final Guideline rightMarginGuideline;

    @NonNull
    public final AppCompatTextView tvInstructions;

    @NonNull
    public final TextView tvPayVia;

    @NonNull
    public final AppCompatTextView tvPaymentCode;

    @NonNull
    public final AppCompatTextView tvPaymentCodeKey;

    @NonNull
    public final AppCompatTextView tvPaymentDescription;

    @NonNull
    public final AppCompatTextView tvTotalAmount;

    @NonNull
    public final AppCompatTextView tvTotalPayableAmountKey;

    @NonNull
    public final View viewSeparator;

    /**
     * Takes the root plus the 13 required children in the order bind passes them, and stores each
     * one as given.
     */
    public FragmentNequiVoucherBinding(
        @NonNull ScrollView rootView,
        @NonNull LayoutVoucherExpiryBinding layoutVoucherExpiry,
        @NonNull Guideline leftMarginGuideline,
        @NonNull LinearLayout linearLayoutHowToPay,
        @NonNull LinearLayout linearLayoutNequiLogo,
        @NonNull Guideline rightMarginGuideline,
        @NonNull AppCompatTextView tvInstructions,
        @NonNull TextView tvPayVia,
        @NonNull AppCompatTextView tvPaymentCode,
        @NonNull AppCompatTextView tvPaymentCodeKey,
        @NonNull AppCompatTextView tvPaymentDescription,
        @NonNull AppCompatTextView tvTotalAmount,
        @NonNull AppCompatTextView tvTotalPayableAmountKey,
        @NonNull View viewSeparator) {
        this.root = rootView;
        this.layoutVoucherExpiry = layoutVoucherExpiry;
        this.leftMarginGuideline = leftMarginGuideline;
        this.linearLayoutHowToPay = linearLayoutHowToPay;
        this.linearLayoutNequiLogo = linearLayoutNequiLogo;
        this.rightMarginGuideline = rightMarginGuideline;
        this.tvInstructions = tvInstructions;
        this.tvPayVia = tvPayVia;
        this.tvPaymentCode = tvPaymentCode;
        this.tvPaymentCodeKey = tvPaymentCodeKey;
        this.tvPaymentDescription = tvPaymentDescription;
        this.tvTotalAmount = tvTotalAmount;
        this.tvTotalPayableAmountKey = tvTotalPayableAmountKey;
        this.viewSeparator = viewSeparator;
    }

    /**
     * Narrows the View return type declared by ViewBinding to ScrollView, so callers need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentNequiVoucherBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentNequiVoucherBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only lends layout parameters here, because attaching happens separately
        // below.
        View root = layoutInflater.inflate(R.layout.fragment_nequi_voucher, viewGroup, false);
        if (attachToParent) {
            // Runs only with attachToParent true, and a null viewGroup here throws
            // NullPointerException.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNequiVoucherBinding bind(@NonNull View view) {
        // Each ID is recorded before its lookup, so the error names the first missing view.
        View viewSeparator;
        // i holds the ID of the lookup in progress. When a check fails, control falls out of the
        // nested ifs to the throw, and i then names that view.
        int i = R.id.layoutVoucherExpiry;
        View layoutVoucherExpiryView = ViewBindings.findChildViewById(view, i);
        if (layoutVoucherExpiryView != null) {
            // The found view is turned into its own binding at once, before the next ID is tried.
            LayoutVoucherExpiryBinding layoutVoucherExpiry = LayoutVoucherExpiryBinding.bind(layoutVoucherExpiryView);
            i = R.id.leftMarginGuideline;
            // Casting null is allowed, so a missing view reaches the null check that follows; a
            // view of another type throws ClassCastException here instead.
            Guideline leftMarginGuideline = (Guideline) ViewBindings.findChildViewById(view, i);
            if (leftMarginGuideline != null) {
                i = R.id.linearLayoutHowToPay;
                LinearLayout linearLayoutHowToPay = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayoutHowToPay != null) {
                    i = R.id.linearLayoutNequiLogo;
                    LinearLayout linearLayoutNequiLogo = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayoutNequiLogo != null) {
                        i = R.id.rightMarginGuideline;
                        Guideline rightMarginGuideline = (Guideline) ViewBindings.findChildViewById(view, i);
                        if (rightMarginGuideline != null) {
                            i = R.id.tvInstructions;
                            AppCompatTextView tvInstructions = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (tvInstructions != null) {
                                i = R.id.tvPayVia;
                                TextView tvPayVia = (TextView) ViewBindings.findChildViewById(view, i);
                                if (tvPayVia != null) {
                                    i = R.id.tvPaymentCode;
                                    AppCompatTextView tvPaymentCode = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (tvPaymentCode != null) {
                                        i = R.id.tvPaymentCodeKey;
                                        AppCompatTextView tvPaymentCodeKey = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (tvPaymentCodeKey != null) {
                                            i = R.id.tvPaymentDescription;
                                            AppCompatTextView tvPaymentDescription = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                            if (tvPaymentDescription != null) {
                                                i = R.id.tvTotalAmount;
                                                AppCompatTextView tvTotalAmount = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                if (tvTotalAmount != null) {
                                                    i = R.id.tvTotalPayableAmountKey;
                                                    AppCompatTextView tvTotalPayableAmountKey = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                    // Two checks share one condition. Because &&
                                                    // short-circuits, a null tvTotalPayableAmountKey
                                                    // skips the separator lookup and leaves i at
                                                    // R.id.tvTotalPayableAmountKey; only when that view
                                                    // exists is i set to R.id.viewSeparator before the
                                                    // lookup.
                                                    if (tvTotalPayableAmountKey != null && (viewSeparator = ViewBindings.findChildViewById(view, (i = R.id.viewSeparator))) != null) {
                                                        // Reached only when all 13 lookups succeed. The root
                                                        // is cast to ScrollView, which throws
                                                        // ClassCastException for any other root type.
                                                        return new FragmentNequiVoucherBinding((ScrollView) view, layoutVoucherExpiry, leftMarginGuideline, linearLayoutHowToPay, linearLayoutNequiLogo, rightMarginGuideline, tvInstructions, tvPayVia, tvPaymentCode, tvPaymentCodeKey, tvPaymentDescription, tvTotalAmount, tvTotalPayableAmountKey, viewSeparator);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check ends here. For example, if the first eleven views exist but
        // tvTotalPayableAmountKey is missing, the message carries the resource name of that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
