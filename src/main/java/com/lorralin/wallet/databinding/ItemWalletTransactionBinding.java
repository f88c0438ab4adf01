/*
 * Holds typed references to the seven child views of the item_wallet_transaction layout, whose
 * root is a ConstraintLayout. The inflate methods create the layout and pass its root to bind.
 * bind looks up every child by id and builds the binding only if all are found; otherwise it
 * throws, naming the first missing id.
 */
package com.lorralin.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralin.wallet.R;

public final class ItemWalletTransactionBinding implements ViewBinding {
    /**
     * Set once in the constructor, and bind supplies only non-null views.
     */
    @NonNull
    public final Guideline guidelineV80;

    @NonNull
    public final ImageView imageWalletTransactionType;

    @NonNull
    public final TextView textDate;

    @NonNull
    public final TextView textTransactionAmount;

    @NonNull
    public final TextView textTransactionAmountMeta;

    @NonNull
    public final TextView textTransactionDescription;

    @NonNull
    public final TextView textTransactionMeta;

    /**
     * The root passed to bind, typed as a ConstraintLayout and returned by getRoot.
     */
    public final ConstraintLayout rootView;

    /**
     * Does no checks of its own. Use bind or inflate to get a binding whose views were all found
     * and are non-null.
     */
    public ItemWalletTransactionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineV80, @NonNull ImageView imageWalletTransactionType,
            @NonNull TextView textDate, @NonNull TextView textTransactionAmount,
            @NonNull TextView textTransactionAmountMeta,
            @NonNull TextView textTransactionDescription, @NonNull TextView textTransactionMeta) {
        this.rootView = rootView;
        this.guidelineV80 = guidelineV80;
        this.imageWalletTransactionType = imageWalletTransactionType;
        this.textDate = textDate;
        this.textTransactionAmount = textTransactionAmount;
        this.textTransactionAmountMeta = textTransactionAmountMeta;
        this.textTransactionDescription = textTransactionDescription;
        this.textTransactionMeta = textTransactionMeta;
    }

    @NonNull
    public static ItemWalletTransactionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any failed lookup breaks out of this block with id left at the id that failed. For
        // example, if text_date is absent the message names text_date, and the later views are
        // never looked up.
        missingId: {
            id = R.id.guidelineV80;
            // A found view of another type fails this assignment with a ClassCastException instead
            // of yielding null.
            Guideline guidelineV80 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineV80 == null) {
                break missingId;
            }

            id = R.id.image_wallet_transaction_type;
            ImageView imageWalletTransactionType = ViewBindings.findChildViewById(rootView, id);
            if (imageWalletTransactionType == null) {
                break missingId;
            }

            id = R.id.text_date;
            TextView textDate = ViewBindings.findChildViewById(rootView, id);
            if (textDate == null) {
                break missingId;
            }

            id = R.id.text_transaction_amount;
            TextView textTransactionAmount = ViewBindings.findChildViewById(rootView, id);
            if (textTransactionAmount == null) {
                break missingId;
            }

            id = R.id.text_transaction_amount_meta;
            TextView textTransactionAmountMeta = ViewBindings.findChildViewById(rootView, id);
            if (textTransactionAmountMeta == null) {
                break missingId;
            }

            id = R.id.text_transaction_description;
            TextView textTransactionDescription = ViewBindings.findChildViewById(rootView, id);
            if (textTransactionDescription == null) {
                break missingId;
            }

            id = R.id.text_transaction_meta;
            TextView textTransactionMeta = ViewBindings.findChildViewById(rootView, id);
            if (textTransactionMeta == null) {
                break missingId;
            }

            // The cast needs the layout root to be a ConstraintLayout and throws
            // ClassCastException otherwise.
            return new ItemWalletTransactionBinding((ConstraintLayout) rootView, guidelineV80,
                    imageWalletTransactionType, textDate, textTransactionAmount,
                    textTransactionAmountMeta, textTransactionDescription, textTransactionMeta);
        }
        // getResourceName yields the readable resource name for the message. The method throws
        // here and never returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemWalletTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the root without a parent, so it receives no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalletTransactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the item root. Attaching is done by hand below so
        // that bind receives that root and not the parent.
        View root = inflater.inflate(R.layout.item_wallet_transaction, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that bind received, typed as a ConstraintLayout.
        return rootView;
    }
}
