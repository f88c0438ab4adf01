/*
 * Gives typed access to the search_overlay_grid_row_item layout: a LinearLayout root holding an
 * icon and a text label. Both inflate overloads inflate the layout detached, optionally add it to
 * a parent, and hand it to bind. Bind finds the two required children and either builds the
 * binding or throws with the missing view's resource name.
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

public final class SearchOverlayGridRowItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout overlayContainer;

    @NonNull
    public final TextView tvText;

    public SearchOverlayGridRowItemBinding(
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
    public static SearchOverlayGridRowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchOverlayGridRowItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Adding the view manually after a detached inflate means bind receives the row root;
        // parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.search_overlay_grid_row_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SearchOverlayGridRowItemBinding bind(@NonNull View rootView) {
        // Holds the ID to report if a lookup fails: it starts at ivIcon and changes to tvText only
        // after the icon has been found.
        int id = R.id.ivIcon;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivIcon);
        if (ivIcon != null) {
            LinearLayout rootLayout = (LinearLayout) rootView;
            TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvText);
            if (tvText != null) {
                return new SearchOverlayGridRowItemBinding(ivIcon, rootLayout, rootLayout, tvText);
            }
            id = R.id.tvText;
        }
        // Reached when either child is missing. For example, if the icon exists but the text does
        // not, the message names the tvText resource.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
