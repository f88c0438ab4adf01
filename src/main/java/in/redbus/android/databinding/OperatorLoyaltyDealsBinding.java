/*
 * Ties an inflated layout with a FrameLayout root to fourteen child views: image views, text
 * views, an SVG image, nested layouts, a ComposeView and a RecyclerView. Both inflate overloads
 * inflate detached, may attach the root, and delegate to bind. bind finds the children in a fixed
 * order and builds the instance in one constructor call only when all fourteen are found. The
 * first absent child ends binding with a NullPointerException naming its id, so callers never
 * receive a partly filled binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

public final class OperatorLoyaltyDealsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the inflated root to FrameLayout to fill it, so the layout's
     * root must be of that type.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView cancelIcon;

    @NonNull
    public final FrameLayout dealDetails;

    @NonNull
    public final LinearLayout defaultLayout;

    @NonNull
    public final SVGImageView detailloyaltyimage;

    @NonNull
    public final TextView detailsubtitle;

    @NonNull
    public final TextView detailtitle;

    @NonNull
    public final ImageView exitdetails;

    @NonNull
    public final ImageView operatorLogo;

    @NonNull
    public final TextView operatorTitle;

    @NonNull
    public final ComposeView promoHeader;

    @NonNull
    public final ConstraintLayout redDealPromoConstraintLayout;

    @NonNull
    public final FrameLayout redDealPromoLayout;

    @NonNull
    public final TextView redDealSubtitle;

    @NonNull
    public final RecyclerView rvOperatorDeals;

    /**
     * Fifteen parameters include three FrameLayouts, three ImageViews and four TextViews. Swapping
     * same-typed arguments still compiles and would point fields at the wrong views, so calls must
     * keep the field order.
     */
    public OperatorLoyaltyDealsBinding(@NonNull FrameLayout rootView, @NonNull ImageView cancelIcon,
            @NonNull FrameLayout dealDetails, @NonNull LinearLayout defaultLayout,
            @NonNull SVGImageView detailloyaltyimage, @NonNull TextView detailsubtitle,
            @NonNull TextView detailtitle, @NonNull ImageView exitdetails,
            @NonNull ImageView operatorLogo, @NonNull TextView operatorTitle,
            @NonNull ComposeView promoHeader,
            @NonNull ConstraintLayout redDealPromoConstraintLayout,
            @NonNull FrameLayout redDealPromoLayout, @NonNull TextView redDealSubtitle,
            @NonNull RecyclerView rvOperatorDeals) {
        this.rootView = rootView;
        this.cancelIcon = cancelIcon;
        this.dealDetails = dealDetails;
        this.defaultLayout = defaultLayout;
        this.detailloyaltyimage = detailloyaltyimage;
        this.detailsubtitle = detailsubtitle;
        this.detailtitle = detailtitle;
        this.exitdetails = exitdetails;
        this.operatorLogo = operatorLogo;
        this.operatorTitle = operatorTitle;
        this.promoHeader = promoHeader;
        this.redDealPromoConstraintLayout = redDealPromoConstraintLayout;
        this.redDealPromoLayout = redDealPromoLayout;
        this.redDealSubtitle = redDealSubtitle;
        this.rvOperatorDeals = rvOperatorDeals;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OperatorLoyaltyDealsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperatorLoyaltyDealsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent with attach false lets parent shape the layout params. addView below
        // does the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.operator_loyalty_deals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OperatorLoyaltyDealsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing child can be named in the exception.
        int id;
        missingId: {
            // Order matters only for the error: if cancelIcon and rv_operator_deals are both
            // missing, only cancelIcon's id is reported, because the first break skips the rest.
            id = R.id.cancelIcon;
            ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
            if (cancelIcon == null) {
                break missingId;
            }

            id = R.id.deal_details;
            FrameLayout dealDetails = ViewBindings.findChildViewById(rootView, id);
            if (dealDetails == null) {
                break missingId;
            }

            id = R.id.default_layout;
            LinearLayout defaultLayout = ViewBindings.findChildViewById(rootView, id);
            if (defaultLayout == null) {
                break missingId;
            }

            id = R.id.detailloyaltyimage;
            SVGImageView detailloyaltyimage = ViewBindings.findChildViewById(rootView, id);
            if (detailloyaltyimage == null) {
                break missingId;
            }

            id = R.id.detailsubtitle;
            TextView detailsubtitle = ViewBindings.findChildViewById(rootView, id);
            if (detailsubtitle == null) {
                break missingId;
            }

            id = R.id.detailtitle;
            TextView detailtitle = ViewBindings.findChildViewById(rootView, id);
            if (detailtitle == null) {
                break missingId;
            }

            id = R.id.exitdetails;
            ImageView exitdetails = ViewBindings.findChildViewById(rootView, id);
            if (exitdetails == null) {
                break missingId;
            }

            // The operator_logo and operator_title ids are also looked up in
            // OperatorLoyaltyRowBinding. Each bind searches only under its own root, so the shared
            // ids do not clash.
            id = R.id.operator_logo;
            ImageView operatorLogo = ViewBindings.findChildViewById(rootView, id);
            if (operatorLogo == null) {
                break missingId;
            }

            id = R.id.operator_title;
            TextView operatorTitle = ViewBindings.findChildViewById(rootView, id);
            if (operatorTitle == null) {
                break missingId;
            }

            id = R.id.promo_header;
            ComposeView promoHeader = ViewBindings.findChildViewById(rootView, id);
            if (promoHeader == null) {
                break missingId;
            }

            id = R.id.red_deal_promo_constraint_layout;
            ConstraintLayout redDealPromoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (redDealPromoConstraintLayout == null) {
                break missingId;
            }

            id = R.id.red_deal_promo_layout;
            FrameLayout redDealPromoLayout = ViewBindings.findChildViewById(rootView, id);
            if (redDealPromoLayout == null) {
                break missingId;
            }

            id = R.id.red_deal_subtitle;
            TextView redDealSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (redDealSubtitle == null) {
                break missingId;
            }

            id = R.id.rv_operator_deals;
            RecyclerView rvOperatorDeals = ViewBindings.findChildViewById(rootView, id);
            if (rvOperatorDeals == null) {
                break missingId;
            }

            // All fourteen lookups have passed by this point. The FrameLayout cast is the last
            // check, so a root of another type fails with ClassCastException only after every
            // child was found.
            return new OperatorLoyaltyDealsBinding((FrameLayout) rootView, cancelIcon, dealDetails,
                    defaultLayout, detailloyaltyimage, detailsubtitle, detailtitle, exitdetails,
                    operatorLogo, operatorTitle, promoHeader, redDealPromoConstraintLayout,
                    redDealPromoLayout, redDealSubtitle, rvOperatorDeals);
        }
        // id still holds the constant from the failed lookup; for example, a missing promo header
        // gives a message ending in id/promo_header.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
