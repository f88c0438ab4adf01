/*
 * Binds the confirm_redemption_bottom_sheet layout: a ConstraintLayout root with cancel and
 * confirm buttons, a close image button, and title and message labels. inflate produces the view
 * and hands it to bind, which fetches the five children by ID and stops at the first that is
 * absent. On success it calls the constructor, whose parameter order differs from the field order.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ConfirmRedemptionBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton buttonCancel;

    @NonNull
    public final AppCompatImageButton buttonClose;

    @NonNull
    public final AppCompatButton buttonConfirm;

    @NonNull
    public final TextView labelMessage;

    @NonNull
    public final TextView labelTitle;

    /**
     * Parameters run labels, cancel, confirm, close, then root last, unlike the field order;
     * swapping two same-typed arguments (the two labels or the two AppCompatButtons) still
     * compiles, so callers must match this order by name.
     */
    public ConfirmRedemptionBottomSheetBinding(@NonNull TextView labelMessage,
            @NonNull TextView labelTitle, @NonNull AppCompatButton buttonCancel,
            @NonNull AppCompatButton buttonConfirm, @NonNull AppCompatImageButton buttonClose,
            @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonClose = buttonClose;
        this.buttonConfirm = buttonConfirm;
        this.labelMessage = labelMessage;
        this.labelTitle = labelTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmRedemptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmRedemptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate(inflater) reaches here with parent null and attachToParent false, so no layout
        // params come from a container and addView is skipped.
        View root = inflater.inflate(R.layout.confirm_redemption_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmRedemptionBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups go cancel, close, confirm, message, title; that order decides which ID is
            // reported when several are missing.
            id = R.id.button_cancel;
            AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_close;
            AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.button_confirm;
            AppCompatButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfirm == null) {
                break missingId;
            }

            id = R.id.label_message;
            TextView labelMessage = ViewBindings.findChildViewById(rootView, id);
            if (labelMessage == null) {
                break missingId;
            }

            id = R.id.label_title;
            TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            // Arguments follow the constructor's own order, and the root cast throws
            // ClassCastException if the view is not a ConstraintLayout.
            return new ConfirmRedemptionBottomSheetBinding(labelMessage, labelTitle,
                    buttonCancel, buttonConfirm, buttonClose, (ConstraintLayout) rootView);
        }
        // getResourceName turns the integer ID back into its resource name for the message; it can
        // itself throw Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
