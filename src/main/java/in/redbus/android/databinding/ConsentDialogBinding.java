/*
 * Binds the consent_dialog layout: a ConstraintLayout root containing a RecyclerView of choices
 * and an info TextView. Both inflate overloads end in bind, which finds the two children by ID,
 * choices first, and returns a binding only if both exist. Otherwise it throws a
 * NullPointerException naming the missing ID.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ConsentDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView choices;

    @NonNull
    public final TextView info;

    public ConsentDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView choices, @NonNull TextView info) {
        this.rootView = rootView;
        this.choices = choices;
        this.info = info;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConsentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConsentDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root comes back unattached so bind can use it directly; a requested attach is done
        // by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.consent_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConsentDialogBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current search; a break leaves it at the ID that was not found, which the
        // error message below reports.
        missingId: {
            id = R.id.choices;
            RecyclerView choices = ViewBindings.findChildViewById(rootView, id);
            if (choices == null) {
                break missingId;
            }

            id = R.id.info;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            // The RecyclerView is stored as found; bind sets no adapter or layout manager on it.
            return new ConsentDialogBinding((ConstraintLayout) rootView, choices, info);
        }
        // Example: a layout whose RecyclerView lacks the choices ID breaks at the first check, so
        // the message names choices and info is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
