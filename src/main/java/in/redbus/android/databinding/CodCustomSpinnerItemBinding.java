/*
 * Wraps the cod_custom_spinner_item layout, whose root is itself a TextView with no child views to
 * look up. inflate builds it, optionally adds it to a parent and calls bind, which only checks for
 * null and casts.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

/**
 * A view binding class for the cod_custom_spinner_item.xml layout file.
 */
public final class CodCustomSpinnerItemBinding implements ViewBinding {
    /**
     * Both the root and the only bound view.
     */
    @NonNull
    public final TextView root;

    public CodCustomSpinnerItemBinding(@NonNull TextView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static CodCustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CodCustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred to addView below, so the flag decides it.
        View root = inflater.inflate(R.layout.cod_custom_spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CodCustomSpinnerItemBinding bind(@NonNull View rootView) {
        // With no id lookups to fail, this null check is the only validation; it throws with the
        // message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a TextView.
        return new CodCustomSpinnerItemBinding((TextView) rootView);
    }
}
