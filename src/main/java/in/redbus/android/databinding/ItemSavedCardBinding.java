/*
 * Binds the item_saved_card layout: a ConstraintLayout root with a delete image button, a disable
 * button, a card logo image and three TextViews for the card number, card type and a single-click
 * label. The inflate overloads inflate the layout and pass its root to bind. bind resolves the six
 * children in field order and stops at the first one missing, so callers only ever receive a fully
 * populated binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

@SuppressWarnings("unchecked")
public final class ItemSavedCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton buttonDelete;

    @NonNull
    public final AppCompatButton buttonDisable;

    @NonNull
    public final ImageView imageCardLogo;

    @NonNull
    public final TextView labelSingleClickNoOtp;

    @NonNull
    public final TextView textCardNumber;

    @NonNull
    public final TextView textCardType;

    /**
     * Assigns the views as given, without lookups; the public constructor skips bind's presence
     * checks, so direct callers must pass non-null views.
     */
    public ItemSavedCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton buttonDelete,
            @NonNull AppCompatButton buttonDisable, @NonNull ImageView imageCardLogo,
            @NonNull TextView labelSingleClickNoOtp, @NonNull TextView textCardNumber,
            @NonNull TextView textCardType) {
        this.rootView = rootView;
        this.buttonDelete = buttonDelete;
        this.buttonDisable = buttonDisable;
        this.imageCardLogo = imageCardLogo;
        this.labelSingleClickNoOtp = labelSingleClickNoOtp;
        this.textCardNumber = textCardNumber;
        this.textCardType = textCardType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSavedCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSavedCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params here. Attaching happens below, so the view
        // handed to bind is always this layout's own root.
        View root = inflater.inflate(R.layout.item_saved_card, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSavedCardBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below, reporting the last id looked up.
        int id;
        missingId: {
            // Lookups go button_delete, button_disable, image_card_logo,
            // label_single_click_no_otp, text_card_number, text_card_type. With both
            // button_disable and text_card_type absent, the error names button_disable.
            id = R.id.button_delete;
            AppCompatImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
            if (buttonDelete == null) {
                break missingId;
            }

            id = R.id.button_disable;
            AppCompatButton buttonDisable = ViewBindings.findChildViewById(rootView, id);
            if (buttonDisable == null) {
                break missingId;
            }

            id = R.id.image_card_logo;
            ImageView imageCardLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageCardLogo == null) {
                break missingId;
            }

            id = R.id.label_single_click_no_otp;
            TextView labelSingleClickNoOtp = ViewBindings.findChildViewById(rootView, id);
            if (labelSingleClickNoOtp == null) {
                break missingId;
            }

            id = R.id.text_card_number;
            TextView textCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (textCardNumber == null) {
                break missingId;
            }

            id = R.id.text_card_type;
            TextView textCardType = ViewBindings.findChildViewById(rootView, id);
            if (textCardType == null) {
                break missingId;
            }

            // Casting the root only after all six lookups means a wrong root type shows up as
            // ClassCastException, not as the missing-view error.
            return new ItemSavedCardBinding((ConstraintLayout) rootView, buttonDelete,
                    buttonDisable, imageCardLogo, labelSingleClickNoOtp, textCardNumber, textCardType);
        }
        // id still holds the failed lookup's id, which getResourceName turns into a readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
