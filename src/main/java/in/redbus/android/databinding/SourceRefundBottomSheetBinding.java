/*
 * Binds the source_refund_bottom_sheet layout: a ConstraintLayout root with cancel and confirm
 * AppCompatButtons and message and title TextViews. Both inflate overloads build the view tree and
 * delegate to bind. bind resolves the four children by ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so a returned binding always has every
 * field set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SourceRefundBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton buttonCancel;

    @NonNull
    public final AppCompatButton buttonConfirm;

    @NonNull
    public final TextView labelMessage;

    @NonNull
    public final TextView labelTitle;

    public SourceRefundBottomSheetBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull AppCompatButton buttonCancel, @NonNull AppCompatButton buttonConfirm,
                                          @NonNull TextView labelMessage, @NonNull TextView labelTitle) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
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
    public static SourceRefundBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SourceRefundBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, because attach is passed as false. The later
        // addView runs just when attachToParent is true and needs parent to be non-null then.
        View root = inflater.inflate(R.layout.source_refund_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SourceRefundBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run cancel, confirm, message, title. For example, with label_message absent,
        // both buttons are found, the break leaves id at R.id.label_message, and the exception
        // reports that name.
        missingId: {
            id = R.id.button_cancel;
            AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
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

            // The root is cast to ConstraintLayout only after all four children are found; a root
            // of any other type gives ClassCastException here.
            return new SourceRefundBottomSheetBinding((ConstraintLayout) rootView, buttonCancel,
                    buttonConfirm, labelMessage, labelTitle);
        }
        // getResourceName turns the numeric ID into a package:type/entry string, so the message
        // names the view instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
