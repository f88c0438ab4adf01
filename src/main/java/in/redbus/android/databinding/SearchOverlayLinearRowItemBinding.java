/*
 * Gives typed access to the search_overlay_linear_row_item layout: a LinearLayout root with an
 * icon and a text label. The inflate overloads inflate the layout detached, may add it to a
 * parent, and pass it to bind. Bind looks up both required children and returns the binding, or
 * throws naming whichever view is missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SearchOverlayLinearRowItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Same instance as rootView, because bind supplies the root layout for both.
     */
    @NonNull
    public final LinearLayout overlayContainer;

    @NonNull
    public final TextView tvText;

    public SearchOverlayLinearRowItemBinding(
            ImageView ivIcon,
            LinearLayout rootView,
            LinearLayout overlayContainer,
            TextView tvText
    ) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.overlayContainer = overlayContainer;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchOverlayLinearRowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchOverlayLinearRowItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The view is inflated detached and then added by hand so bind sees the row root; a null
        // parent with attachToParent true would fail at addView.
        View view = inflater.inflate(R.layout.search_overlay_linear_row_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SearchOverlayLinearRowItemBinding bind(@NonNull View rootView) {
        // Records which ID to name on failure. It stays ivIcon if the icon lookup fails, and
        // becomes tvText only when the icon was found but the text was not.
        int id = R.id.ivIcon;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivIcon);
        if (ivIcon != null) {
            LinearLayout rootLayout = (LinearLayout) rootView;
            TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvText);
            if (tvText != null) {
                return new SearchOverlayLinearRowItemBinding(ivIcon, rootLayout, rootLayout, tvText);
            }
            id = R.id.tvText;
        }
        // Both failure paths end here. A missing icon reports ivIcon without searching for tvText.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
