/*
 * Wraps the contact_layout layout, whose root is a LinearLayout also exposed as contactView.
 * inflate builds it and bind null-checks and casts the root, with no child lookups, so the binding
 * cannot fail on missing IDs.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class ContactLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contactView;

    public ContactLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contactView) {
        this.rootView = rootView;
        this.contactView = contactView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the LinearLayout root itself; attaching, when requested, is a separate addView
        // call that needs a non-null parent.
        View root = inflater.inflate(R.layout.contact_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the supplied view is not a LinearLayout.
        LinearLayout contactView = (LinearLayout) rootView;
        return new ContactLayoutBinding((LinearLayout) rootView, contactView);
    }
}
