/*
 * Binds the compose_fragment_view layout, whose root is a FragmentContainerView and has no other
 * tracked views. inflate builds the layout and delegates to bind, which only null-checks and casts
 * the root; fragmentContainerView and rootView therefore point at one object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class ComposeFragmentViewBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    public ComposeFragmentViewBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeFragmentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComposeFragmentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so root layout params match it, but attaching is deferred to the
        // addView call below, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.compose_fragment_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComposeFragmentViewBinding bind(@NonNull View rootView) {
        // No ID lookup follows, so a null root is the only failure reported with a
        // NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the supplied view is not a FragmentContainerView.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;
        return new ComposeFragmentViewBinding((FragmentContainerView) rootView,
                fragmentContainerView);
    }
}
