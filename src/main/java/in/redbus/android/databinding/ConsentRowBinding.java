/*
 * Binds the consent_row layout, a ConstraintLayout holding a radio button and a text view. inflate
 * inflates and delegates to bind, which first casts the root, then finds rowcheck and rowtext by
 * ID and throws a NullPointerException naming whichever is missing first.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ConsentRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind fills both from the one view passed in.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RadioButton rowcheck;

    @NonNull
    public final TextView rowtext;

    public ConsentRowBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
            @NonNull RadioButton rowcheck, @NonNull TextView rowtext) {
        this.rootView = rootView;
        this.root = root;
        this.rowcheck = rowcheck;
        this.rowtext = rowtext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConsentRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConsentRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the row's own root, which bind casts;
        // attaching is left to addView below.
        View root = inflater.inflate(R.layout.consent_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConsentRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before any lookup, so a wrong root type fails with ClassCastException even when
            // both children exist; the cast needs no ID, so id stays unassigned until the next
            // line.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.rowcheck;
            RadioButton rowcheck = ViewBindings.findChildViewById(rootView, id);
            if (rowcheck == null) {
                break missingId;
            }

            id = R.id.rowtext;
            TextView rowtext = ViewBindings.findChildViewById(rootView, id);
            if (rowtext == null) {
                break missingId;
            }

            // rootView is cast a second time for the first parameter; both casts yield the same
            // reference stored in root.
            return new ConsentRowBinding((ConstraintLayout) rootView, root, rowcheck, rowtext);
        }
        // Reached only when rowcheck or rowtext is missing, with id holding that view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
