/*
 * Binds the two_state_layout layout: two image views, one text view and the RelativeLayout root,
 * which also fills the threeStateContainer field. The inflate overloads load the layout and pass
 * its root to bind. bind looks up the children in order, reuses the root for the container, and
 * either returns the holder or throws naming the first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class TwoStateLayoutBinding implements ViewBinding {

    public final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView iconDown;

    /**
     * Holds the same object as rootView, because bind fills both from the one root reference, so
     * changes made through either field affect the same view.
     */
    @NonNull
    public final RelativeLayout threeStateContainer;

    @NonNull
    public final TextView threeStateText;

    public TwoStateLayoutBinding(RelativeLayout rootView,
                                 ImageView icon,
                                 ImageView iconDown,
                                 RelativeLayout threeStateContainer,
                                 TextView threeStateText) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconDown = iconDown;
        this.threeStateContainer = threeStateContainer;
        this.threeStateText = threeStateText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot stays false; the parent only supplies layout parameters, and addView below
        // attaches the view, so bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.two_state_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoStateLayoutBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so a failure reports the first missing child, for
        // example icon_down when icon was found.
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon != null) {

            id = R.id.icon_down;
            ImageView iconDown = ViewBindings.findChildViewById(rootView, R.id.icon_down);
            if (iconDown != null) {

                // The root layout itself is the container.
                RelativeLayout threeStateContainer = (RelativeLayout) rootView;
                // The container needed no lookup, so id moves straight from icon_down to
                // three_state_text; a miss here reports three_state_text.
                id = R.id.three_state_text;
                TextView threeStateText = ViewBindings.findChildViewById(rootView, R.id.three_state_text);
                if (threeStateText != null) {

                    // threeStateContainer is passed twice, once as the root and once as the
                    // container field.
                    return new TwoStateLayoutBinding(threeStateContainer, icon, iconDown, threeStateContainer, threeStateText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
