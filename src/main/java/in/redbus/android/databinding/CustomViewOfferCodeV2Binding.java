/*
 * Binds the custom_view_offer_code_v2 layout: a LinearLayout containing a button, a card, an edit
 * field, a progress bar and a status text, each found by id. Both inflate overloads inflate the
 * layout and pass it to bind. bind checks the five children in a fixed order and builds the
 * binding only when every one is present. Any missing child ends in a NullPointerException naming
 * its id, so a returned binding has no null fields.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CustomViewOfferCodeV2Binding implements ViewBinding {
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton buttonOfferApplyRemove;

    @NonNull
    public final CardView cardViewOfferCode;

    @NonNull
    public final EditText editOfferCode;

    @NonNull
    public final ProgressBar progressBarOfferCode;

    @NonNull
    public final TextView textOfferStatus;

    public CustomViewOfferCodeV2Binding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton buttonOfferApplyRemove, @NonNull CardView cardViewOfferCode,
            @NonNull EditText editOfferCode, @NonNull ProgressBar progressBarOfferCode,
            @NonNull TextView textOfferStatus) {
        this.rootView = rootView;
        this.buttonOfferApplyRemove = buttonOfferApplyRemove;
        this.cardViewOfferCode = cardViewOfferCode;
        this.editOfferCode = editOfferCode;
        this.progressBarOfferCode = progressBarOfferCode;
        this.textOfferStatus = textOfferStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomViewOfferCodeV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomViewOfferCodeV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root layout params that suit
        // parent; the explicit addView afterwards does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.custom_view_offer_code_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomViewOfferCodeV2Binding bind(@NonNull View rootView) {
        // On a missing child, id holds the id that was not found.
        int id;
        // Lookups run in the order button, card, edit field, progress bar, status text. Each step
        // sets id before searching, so when one returns null and breaks out, id names the first
        // missing view. For example, if the card and every later view are absent, only
        // cardView_offer_code is reported.
        missingId: {
            id = R.id.button_offer_apply_remove;
            AppCompatButton buttonOfferApplyRemove = ViewBindings.findChildViewById(rootView, id);
            if (buttonOfferApplyRemove == null) {
                break missingId;
            }

            id = R.id.cardView_offer_code;
            CardView cardViewOfferCode = ViewBindings.findChildViewById(rootView, id);
            if (cardViewOfferCode == null) {
                break missingId;
            }

            id = R.id.edit_offer_code;
            EditText editOfferCode = ViewBindings.findChildViewById(rootView, id);
            if (editOfferCode == null) {
                break missingId;
            }

            id = R.id.progressBar_offer_code;
            ProgressBar progressBarOfferCode = ViewBindings.findChildViewById(rootView, id);
            if (progressBarOfferCode == null) {
                break missingId;
            }

            id = R.id.text_offer_status;
            TextView textOfferStatus = ViewBindings.findChildViewById(rootView, id);
            if (textOfferStatus == null) {
                break missingId;
            }

            // The cast of the root to LinearLayout comes last, after all five children are found;
            // another root type throws a ClassCastException here.
            return new CustomViewOfferCodeV2Binding((LinearLayout) rootView,
                    buttonOfferApplyRemove, cardViewOfferCode, editOfferCode, progressBarOfferCode,
                    textOfferStatus);
        }
        // The id left by the failed step is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
