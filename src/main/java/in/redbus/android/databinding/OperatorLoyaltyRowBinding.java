/*
 * Ties an inflated layout with a CardView root to ten child views: six TextViews, two ImageViews,
 * an SVG image and a FrameLayout. The inflate overloads inflate detached, may attach the root to a
 * parent, and pass it to bind, which finds the children by id in a fixed order. Binding succeeds
 * only when all ten are present. The first absent one throws NullPointerException naming its id,
 * so a returned binding has no null fields.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

public final class OperatorLoyaltyRowBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView cheaperThanCounterMsg;

    @NonNull
    public final TextView message;

    @NonNull
    public final SVGImageView offerimage;

    @NonNull
    public final TextView offermessage;

    @NonNull
    public final ImageView operatorLogo;

    @NonNull
    public final TextView operatorTitle;

    @NonNull
    public final ImageView promoLogo;

    @NonNull
    public final TextView redDealSubtitle;

    @NonNull
    public final FrameLayout reddealPromoLayout;

    @NonNull
    public final TextView submessage;

    /**
     * With six TextView parameters, swapping two still compiles and would silently point fields at
     * the wrong views, so arguments must follow the field order.
     */
    public OperatorLoyaltyRowBinding(@NonNull CardView rootView,
            @NonNull TextView cheaperThanCounterMsg, @NonNull TextView message,
            @NonNull SVGImageView offerimage, @NonNull TextView offermessage,
            @NonNull ImageView operatorLogo, @NonNull TextView operatorTitle,
            @NonNull ImageView promoLogo, @NonNull TextView redDealSubtitle,
            @NonNull FrameLayout reddealPromoLayout, @NonNull TextView submessage) {
        this.rootView = rootView;
        this.cheaperThanCounterMsg = cheaperThanCounterMsg;
        this.message = message;
        this.offerimage = offerimage;
        this.offermessage = offermessage;
        this.operatorLogo = operatorLogo;
        this.operatorTitle = operatorTitle;
        this.promoLogo = promoLogo;
        this.redDealSubtitle = redDealSubtitle;
        this.reddealPromoLayout = reddealPromoLayout;
        this.submessage = submessage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static OperatorLoyaltyRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperatorLoyaltyRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used here only for layout params; attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.operator_loyalty_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OperatorLoyaltyRowBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing child can be named in the exception.
        int id;
        missingId: {
            // The sequence stops at the first miss: if message and submessage are both absent,
            // only message is named, because its break skips the remaining lookups.
            id = R.id.cheaper_than_counter_msg;
            TextView cheaperThanCounterMsg = ViewBindings.findChildViewById(rootView, id);
            if (cheaperThanCounterMsg == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.offerimage;
            SVGImageView offerimage = ViewBindings.findChildViewById(rootView, id);
            if (offerimage == null) {
                break missingId;
            }

            id = R.id.offermessage;
            TextView offermessage = ViewBindings.findChildViewById(rootView, id);
            if (offermessage == null) {
                break missingId;
            }

            // These ids are also looked up in OperatorLoyaltyDealsBinding. The search is scoped to
            // this root, so the two layouts do not interfere.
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

            id = R.id.promo_logo;
            ImageView promoLogo = ViewBindings.findChildViewById(rootView, id);
            if (promoLogo == null) {
                break missingId;
            }

            id = R.id.red_deal_subtitle;
            TextView redDealSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (redDealSubtitle == null) {
                break missingId;
            }

            // This looks up reddeal_promo_layout, without the underscore that red_deal_subtitle
            // above has, and ids are matched exactly as written.
            id = R.id.reddeal_promo_layout;
            FrameLayout reddealPromoLayout = ViewBindings.findChildViewById(rootView, id);
            if (reddealPromoLayout == null) {
                break missingId;
            }

            id = R.id.submessage;
            TextView submessage = ViewBindings.findChildViewById(rootView, id);
            if (submessage == null) {
                break missingId;
            }

            // The CardView cast runs only after all ten lookups succeed, so a wrong root type
            // shows as ClassCastException rather than a missing-view error.
            return new OperatorLoyaltyRowBinding((CardView) rootView, cheaperThanCounterMsg,
                    message, offerimage, offermessage, operatorLogo, operatorTitle, promoLogo,
                    redDealSubtitle, reddealPromoLayout, submessage);
        }
        // For a missing offer image, id still holds the offerimage constant and the message ends
        // in id/offerimage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
