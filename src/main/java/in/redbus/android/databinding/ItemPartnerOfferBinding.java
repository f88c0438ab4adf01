package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Binding for item_partner_offer. All four children are required, and bind() fails on the first
 * one absent.
 */
public final class ItemPartnerOfferBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivPartnerOffer;
    @NonNull
    public final AppCompatTextView tvOrderNow;
    @NonNull
    public final AppCompatTextView tvViewDetails;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public static ItemPartnerOfferBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemPartnerOfferBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater must return the layout root, not the parent, because bind() expects the
        // root; so the inflater's attachToRoot is false here.
        View root = layoutInflater.inflate(R.layout.item_partner_offer, parent, false);
        // Attaching is optional and needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public ItemPartnerOfferBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivPartnerOffer, @NonNull AppCompatTextView tvOrderNow, @NonNull AppCompatTextView tvViewDetails, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.ivPartnerOffer = ivPartnerOffer;
        this.tvOrderNow = tvOrderNow;
        this.tvViewDetails = tvViewDetails;
        this.viewDivider = viewDivider;
    }

    @NonNull
    public static ItemPartnerOfferBinding bind(@NonNull View view) {
        View viewDivider;
        // id is updated before every lookup so the exception reports the exact ID that was not
        // found.
        int id = R.id.ivPartnerOffer;
        AppCompatImageView ivPartnerOffer = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (ivPartnerOffer != null) {
            id = R.id.tvOrderNow;
            AppCompatTextView tvOrderNow = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvOrderNow != null) {
                id = R.id.tvViewDetails;
                AppCompatTextView tvViewDetails = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                // The assignment to id inside the condition keeps the message accurate when only
                // viewDivider is missing.
                if (tvViewDetails != null && (viewDivider = ViewBindings.findChildViewById(view, (id = R.id.viewDivider))) != null) {
                    // Throws ClassCastException if the layout root is not a ConstraintLayout.
                    return new ItemPartnerOfferBinding((ConstraintLayout) view, ivPartnerOffer, tvOrderNow, tvViewDetails, viewDivider);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
