/*
 * Binds the layout_cod_confirm_payment view tree, keeping references to a button, two TextViews
 * and a Guideline under a ConstraintLayout root. It is used on its own through inflate or bind.
 * LayoutCodInputAddressBinding's bind also hands it an included subview, so these checks run when
 * that larger screen is bound too. A missing child aborts with a NullPointerException naming its
 * resource.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutCodConfirmPaymentBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button confirmPaymentButton;

    @NonNull
    public final TextView deliverypoint;

    /**
     * A Guideline only positions other views, yet bind still requires it, so removing it from the
     * layout makes binding throw.
     */
    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final TextView userCompleteAddr;

    public LayoutCodConfirmPaymentBinding(ConstraintLayout rootLayout, @NonNull Button confirmPaymentButton, @NonNull TextView deliverypoint, @NonNull Guideline guideline2, @NonNull TextView userCompleteAddr) {
        this.rootLayout = rootLayout;
        this.confirmPaymentButton = confirmPaymentButton;
        this.deliverypoint = deliverypoint;
        this.guideline2 = guideline2;
        this.userCompleteAddr = userCompleteAddr;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutCodConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCodConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not parent, is what bind receives. With
        // attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_cod_confirm_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCodConfirmPaymentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Lookups run button, delivery point, guideline, then address. When several are
            // missing, only the first in this order is reported.
            id = R.id.confirm_payment_button;
            Button confirmPaymentButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmPaymentButton == null) {
                break missingId;
            }

            id = R.id.deliverypoint;
            TextView deliverypoint = ViewBindings.findChildViewById(rootView, id);
            if (deliverypoint == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.user_complete_addr;
            TextView userCompleteAddr = ViewBindings.findChildViewById(rootView, id);
            if (userCompleteAddr == null) {
                break missingId;
            }

            // When called from LayoutCodInputAddressBinding, rootView is the included
            // confirm_payment view, so that view must be a ConstraintLayout or this cast throws
            // ClassCastException.
            return new LayoutCodConfirmPaymentBinding((ConstraintLayout) rootView, ((confirmPaymentButton)), ((deliverypoint)), ((guideline2)), ((userCompleteAddr)));
        }
        // getResourceName gives the full package:type/name form of whichever id was being looked
        // up when the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
