/*
 * Wraps the activity_login layout, whose root FrameLayout is the only view it exposes. bind does
 * no id lookups: it checks the root for null, then stores it both as rootView and as container.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.com.prilaria.R;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout rootView;

    public ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // A cast of null succeeds, so without this check a null root would yield a binding that
        // holds nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another class throws ClassCastException here; container is the same object as
        // rootView.
        FrameLayout container = (FrameLayout) rootView;

        return new ActivityLoginBinding((FrameLayout) rootView, container);
    }
}
