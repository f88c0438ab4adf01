/*
 * Binds the layout_cancel_reschedule_sticky_button layout, a ConstraintLayout root with one button
 * child, to typed fields. Each inflate overload inflates the layout and hands the root to bind.
 * bind finds the button by ID and builds the instance, or throws a NullPointerException naming the
 * missing ID.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutCancelRescheduleStickyButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton gotItButton;

    public LayoutCancelRescheduleStickyButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton gotItButton) {
        this.rootView = rootView;
        this.gotItButton = gotItButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCancelRescheduleStickyButtonBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is left detached and its layout_ attributes are not
        // turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCancelRescheduleStickyButtonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; addView below runs when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_cancel_reschedule_sticky_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCancelRescheduleStickyButtonBinding bind(@NonNull View rootView) {
        // A missing child breaks out to report its ID.
        int id;
        // A failed lookup breaks past the return; id then holds R.id.got_it_button, the only ID
        // sought here, and only descendants of the root are searched.
        missingId: {
            id = R.id.got_it_button;
            AppCompatButton gotItButton = ViewBindings.findChildViewById(rootView, id);
            if (gotItButton == null) {
                break missingId;
            }

            // The root is cast for the rootView field, so a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new LayoutCancelRescheduleStickyButtonBinding((ConstraintLayout) rootView,
                    gotItButton);
        }
        // getResourceName supplies the readable ID name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
