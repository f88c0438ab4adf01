/*
 * Holds typed references to the views of the item_wallet_balance_info layout, whose root is a
 * MaterialCardView. Callers either inflate the layout through an inflate method or pass an
 * inflated root to bind, and both paths end in bind. bind looks up all fifteen child views by id
 * and builds the instance only when every one is present; otherwise it throws. The fields are
 * final, so a binding stays tied to the views it was built with.
 */
package com.lorralin.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lorralin.wallet.R;

public final class ItemWalletBalanceInfoBinding implements ViewBinding {
    /**
     * Every view field is final and set once by the constructor. bind passes only non-null views,
     * so callers can use them without null checks.
     */
    @NonNull
    public final AppCompatImageButton buttonBalanceInfo;

    @NonNull
    public final MaterialButton buttonBookNow;

    @NonNull
    public final ConstraintLayout constrainLayoutExpirySoon;

    @NonNull
    public final ConstraintLayout constrainLayoutWalletBalanceSplit;

    @NonNull
    public final Guideline guidelineV28;

    @NonNull
    public final ImageView imageWallet;

    @NonNull
    public final TextView labelCoreCash;

    @NonNull
    public final TextView labelOfferCash;

    @NonNull
    public final TextView textCoreCash;

    @NonNull
    public final TextView textExpiresOn;

    @NonNull
    public final TextView textExpirySoonBalance;

    @NonNull
    public final TextView textOfferCash;

    @NonNull
    public final TextView textTotalWalletBalance;

    @NonNull
    public final TextView textWalletInfoTitle;

    @NonNull
    public final View viewDividerBalanceSplit;

    /**
     * This is the same object bind received, typed as the card, and getRoot returns it.
     */
    public final MaterialCardView rootView;

    /**
     * Stores the given views without checking them. bind is the path that guarantees they are
     * non-null and come from one inflated layout.
     */
    public ItemWalletBalanceInfoBinding(@NonNull MaterialCardView rootView,
            @NonNull AppCompatImageButton buttonBalanceInfo, @NonNull MaterialButton buttonBookNow,
            @NonNull ConstraintLayout constrainLayoutExpirySoon,
            @NonNull ConstraintLayout constrainLayoutWalletBalanceSplit,
            @NonNull Guideline guidelineV28, @NonNull ImageView imageWallet,
            @NonNull TextView labelCoreCash, @NonNull TextView labelOfferCash,
            @NonNull TextView textCoreCash, @NonNull TextView textExpiresOn,
            @NonNull TextView textExpirySoonBalance, @NonNull TextView textOfferCash,
            @NonNull TextView textTotalWalletBalance, @NonNull TextView textWalletInfoTitle,
            @NonNull View viewDividerBalanceSplit) {
        this.rootView = rootView;
        this.buttonBalanceInfo = buttonBalanceInfo;
        this.buttonBookNow = buttonBookNow;
        this.constrainLayoutExpirySoon = constrainLayoutExpirySoon;
        this.constrainLayoutWalletBalanceSplit = constrainLayoutWalletBalanceSplit;
        this.guidelineV28 = guidelineV28;
        this.imageWallet = imageWallet;
        this.labelCoreCash = labelCoreCash;
        this.labelOfferCash = labelOfferCash;
        this.textCoreCash = textCoreCash;
        this.textExpiresOn = textExpiresOn;
        this.textExpirySoonBalance = textExpirySoonBalance;
        this.textOfferCash = textOfferCash;
        this.textTotalWalletBalance = textTotalWalletBalance;
        this.textWalletInfoTitle = textWalletInfoTitle;
        this.viewDividerBalanceSplit = viewDividerBalanceSplit;
    }

    @NonNull
    public static ItemWalletBalanceInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets each failed lookup jump straight to the error code below, with id
        // still holding the id that was not found. The message therefore names the first missing
        // view in lookup order, and later views are not looked up.
        missingId: {
            id = R.id.button_balance_info;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when no view has the id. A found view of another type fails this assignment with a
            // ClassCastException.
            AppCompatImageButton buttonBalanceInfo = ViewBindings.findChildViewById(rootView, id);
            if (buttonBalanceInfo == null) {
                break missingId;
            }

            id = R.id.button_book_now;
            MaterialButton buttonBookNow = ViewBindings.findChildViewById(rootView, id);
            if (buttonBookNow == null) {
                break missingId;
            }

            id = R.id.constrain_layout_expiry_soon;
            ConstraintLayout constrainLayoutExpirySoon = ViewBindings.findChildViewById(rootView, id);
            if (constrainLayoutExpirySoon == null) {
                break missingId;
            }

            id = R.id.constrain_layout_wallet_balance_split;
            ConstraintLayout constrainLayoutWalletBalanceSplit = ViewBindings.findChildViewById(rootView, id);
            if (constrainLayoutWalletBalanceSplit == null) {
                break missingId;
            }

            id = R.id.guidelineV28;
            Guideline guidelineV28 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineV28 == null) {
                break missingId;
            }

            id = R.id.image_wallet;
            ImageView imageWallet = ViewBindings.findChildViewById(rootView, id);
            if (imageWallet == null) {
                break missingId;
            }

            id = R.id.label_core_cash;
            TextView labelCoreCash = ViewBindings.findChildViewById(rootView, id);
            if (labelCoreCash == null) {
                break missingId;
            }

            id = R.id.label_offer_cash;
            TextView labelOfferCash = ViewBindings.findChildViewById(rootView, id);
            if (labelOfferCash == null) {
                break missingId;
            }

            id = R.id.text_core_cash;
            TextView textCoreCash = ViewBindings.findChildViewById(rootView, id);
            if (textCoreCash == null) {
                break missingId;
            }

            id = R.id.text_expires_on;
            TextView textExpiresOn = ViewBindings.findChildViewById(rootView, id);
            if (textExpiresOn == null) {
                break missingId;
            }

            id = R.id.text_expiry_soon_balance;
            TextView textExpirySoonBalance = ViewBindings.findChildViewById(rootView, id);
            if (textExpirySoonBalance == null) {
                break missingId;
            }

            id = R.id.text_offer_cash;
            TextView textOfferCash = ViewBindings.findChildViewById(rootView, id);
            if (textOfferCash == null) {
                break missingId;
            }

            id = R.id.text_total_wallet_balance;
            TextView textTotalWalletBalance = ViewBindings.findChildViewById(rootView, id);
            if (textTotalWalletBalance == null) {
                break missingId;
            }

            id = R.id.text_wallet_info_title;
            TextView textWalletInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (textWalletInfoTitle == null) {
                break missingId;
            }

            id = R.id.view_divider_balance_split;
            View viewDividerBalanceSplit = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerBalanceSplit == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded. The cast requires the layout root
            // to be a MaterialCardView and throws ClassCastException otherwise.
            return new ItemWalletBalanceInfoBinding((MaterialCardView) rootView, buttonBalanceInfo,
                    buttonBookNow, constrainLayoutExpirySoon, constrainLayoutWalletBalanceSplit,
                    guidelineV28, imageWallet, labelCoreCash, labelOfferCash, textCoreCash,
                    textExpiresOn, textExpirySoonBalance, textOfferCash, textTotalWalletBalance,
                    textWalletInfoTitle, viewDividerBalanceSplit);
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        // bind throws a NullPointerException rather than returning null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemWalletBalanceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalletBalanceInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attaching, because inflating with true would return
        // the parent instead of the item root. The parent is still used to build the root's layout
        // params.
        View root = inflater.inflate(R.layout.item_wallet_balance_info, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        // A layout that lacks any expected view fails here, at creation, rather than later at
        // first use.
        return bind(root);
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        // Returns the card that bind received, which callers display or add to a container.
        return rootView;
    }
}
