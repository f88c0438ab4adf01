/*
 * Binds the custom_view_wallet_v2 layout, whose root is a CardView with seven required children:
 * an info button, a check box, an image, a title, a progress bar, a balance text and a divider.
 * Inflation and binding share one path: either inflate overload inflates the layout and calls
 * bind, which finds each child by id in turn. A binding is built only once all seven are present.
 * Otherwise bind throws, naming the first id in that order that could not be found.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CustomViewWalletV2Binding implements ViewBinding {
    public final CardView rootView;

    @NonNull
    public final AppCompatImageButton buttonWalletInfo;

    @NonNull
    public final AppCompatCheckBox checkBoxWalletUsage;

    @NonNull
    public final ImageView imageViewWallet;

    @NonNull
    public final TextView labelTitleWallet;

    @NonNull
    public final ProgressBar progressBarWallet;

    @NonNull
    public final TextView textWalletBalance;

    /**
     * Typed as a plain View, so any widget carrying the view_divider id is accepted.
     */
    @NonNull
    public final View viewDivider;

    public CustomViewWalletV2Binding(@NonNull CardView rootView,
            @NonNull AppCompatImageButton buttonWalletInfo,
            @NonNull AppCompatCheckBox checkBoxWalletUsage, @NonNull ImageView imageViewWallet,
            @NonNull TextView labelTitleWallet, @NonNull ProgressBar progressBarWallet,
            @NonNull TextView textWalletBalance, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.buttonWalletInfo = buttonWalletInfo;
        this.checkBoxWalletUsage = checkBoxWalletUsage;
        this.imageViewWallet = imageViewWallet;
        this.labelTitleWallet = labelTitleWallet;
        this.progressBarWallet = progressBarWallet;
        this.textWalletBalance = textWalletBalance;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomViewWalletV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomViewWalletV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params during inflation only; attaching is done by the explicit
        // addView, which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.custom_view_wallet_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomViewWalletV2Binding bind(@NonNull View rootView) {
        // On a missing child, id holds the id that was not found.
        int id;
        // id is reassigned before each of the seven lookups, so a break always leaves it on the
        // view that failed. For example, if the check box is missing, the button lookup has
        // already passed and id is R.id.checkBox_wallet_usage.
        missingId: {
            id = R.id.button_wallet_info;
            AppCompatImageButton buttonWalletInfo = ViewBindings.findChildViewById(rootView, id);
            if (buttonWalletInfo == null) {
                break missingId;
            }

            id = R.id.checkBox_wallet_usage;
            AppCompatCheckBox checkBoxWalletUsage = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxWalletUsage == null) {
                break missingId;
            }

            id = R.id.imageView_wallet;
            ImageView imageViewWallet = ViewBindings.findChildViewById(rootView, id);
            if (imageViewWallet == null) {
                break missingId;
            }

            id = R.id.label_title_wallet;
            TextView labelTitleWallet = ViewBindings.findChildViewById(rootView, id);
            if (labelTitleWallet == null) {
                break missingId;
            }

            id = R.id.progressBar_wallet;
            ProgressBar progressBarWallet = ViewBindings.findChildViewById(rootView, id);
            if (progressBarWallet == null) {
                break missingId;
            }

            id = R.id.text_wallet_balance;
            TextView textWalletBalance = ViewBindings.findChildViewById(rootView, id);
            if (textWalletBalance == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root is cast to CardView only here, after every child lookup has passed; a
            // different root type throws a ClassCastException.
            return new CustomViewWalletV2Binding((CardView) rootView, buttonWalletInfo,
                    checkBoxWalletUsage, imageViewWallet, labelTitleWallet, progressBarWallet,
                    textWalletBalance, viewDivider);
        }
        // getResourceName converts the failing id into its full name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
