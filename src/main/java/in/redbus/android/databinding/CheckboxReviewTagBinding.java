/*
 * Wraps the checkbox_review_tag layout, a LinearLayout holding one AppCompatCheckBox, and exposes
 * both as fields. The inflate overloads build the view tree and hand its root to bind, which
 * resolves the checkbox by id or throws a NullPointerException naming it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * A view binding class for the checkbox_review_tag.xml layout file.
 */
public final class CheckboxReviewTagBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatCheckBox chkBoxTag;

    public CheckboxReviewTagBinding(@NonNull LinearLayout root,
            @NonNull AppCompatCheckBox chkBoxTag) {
        this.root = root;
        this.chkBoxTag = chkBoxTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CheckboxReviewTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached view with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckboxReviewTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachment off, so the caller's flag is applied by addView below; a
        // non-null parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.checkbox_review_tag, parent, false);
        if (attachToParent) {
            // Passing true with a null parent ends in a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckboxReviewTagBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.chkBoxTag;
            AppCompatCheckBox chkBoxTag = ViewBindings.findChildViewById(rootView, id);
            if (chkBoxTag == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type raises
            // ClassCastException.
            return new CheckboxReviewTagBinding((LinearLayout) rootView, chkBoxTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
