/*
 * Gives typed access to the search_oops_date_selector layout, whose root view is itself a
 * ComposeView. Both inflate overloads end in bind, and callers can also pass an already inflated
 * view to bind directly.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class SearchOopsDateSelectorBinding implements ViewBinding {
    public final ComposeView rootView;

    @NonNull
    public final ComposeView oopsComposeView;

    public SearchOopsDateSelectorBinding(ComposeView rootView, ComposeView oopsComposeView) {
        this.rootView = rootView;
        this.oopsComposeView = oopsComposeView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchOopsDateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchOopsDateSelectorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates detached and adds the view afterwards, so bind always gets the layout root
        // rather than the parent; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.search_oops_date_selector, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SearchOopsDateSelectorBinding bind(@NonNull View rootView) {
        if (rootView == null) throw new NullPointerException("rootView");
        // The layout has no children to look up, so the root is cast directly and used for both
        // fields, making rootView and oopsComposeView the same object.
        ComposeView composeView = (ComposeView) rootView;
        return new SearchOopsDateSelectorBinding(composeView, composeView);
    }
}
