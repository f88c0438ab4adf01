/*
 * Holds the TextView that makes up the whole custom_spinner_item layout, and creates that holder
 * either by inflating the layout or by wrapping a view the caller already has. Both inflate
 * overloads end in bind, so every path casts the root to TextView.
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

public final class CustomSpinnerItemBinding implements ViewBinding {
    public final TextView rootView;

    public CustomSpinnerItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build layout params that suit
        // parent; the view is added on the next step, and only when asked.
        View root = inflater.inflate(R.layout.custom_spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSpinnerItemBinding bind(@NonNull View rootView) {
        // A null root is rejected here with the message rootView, before the cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView fails with a ClassCastException.
        return new CustomSpinnerItemBinding((TextView) rootView);
    }
}
