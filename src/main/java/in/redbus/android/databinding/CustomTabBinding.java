/*
 * Wraps the custom_tab layout, whose root is a single AppCompatTextView, and builds the wrapper by
 * inflation or from an existing view. The same view is exposed twice, as rootView and as
 * tvReferTitle, so writes through either field reach one widget.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class CustomTabBinding implements ViewBinding {
    public final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView tvReferTitle;

    public CustomTabBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView tvReferTitle) {
        this.rootView = rootView;
        this.tvReferTitle = tvReferTitle;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_tab, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly; the one-argument inflate passes false, so it never reaches this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomTabBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is done because the title is the root itself, so a root that is not an
        // AppCompatTextView fails here with a ClassCastException.
        AppCompatTextView tvReferTitle = (AppCompatTextView) rootView;

        return new CustomTabBinding((AppCompatTextView) rootView, tvReferTitle);
    }
}
