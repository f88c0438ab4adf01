package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;
import in.redbus.android.R;

/**
 * Binding for layout_home_image_only_card. The CardView root is also exposed as cardHomeImageOnly.
 */
public final class LayoutHomeImageOnlyCardBinding implements ViewBinding {
    /** The root of the corresponding XML layout. */
    public final CardView root;

    /** The view identified by the {@code bannner_image_view} ID. */
    @NonNull
    public final SVGImageView bannnerImageView;

    /** The root view of this layout. */
    @NonNull
    public final CardView cardHomeImageOnly;

    /** The view identified by the {@code placeholder_tv} ID. */
    @NonNull
    public final TextView placeholderTv;

    /**
     * Inflate a new instance of this view hierarchy from the given {@link LayoutInflater}.
     */
    @NonNull
    public static LayoutHomeImageOnlyCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of this view hierarchy from the given
     * {@link LayoutInflater}. For automatically attaching the inflated layout to the parent view
     * of the LayoutInflater, use {@code true}, otherwise, use {@code false}.
     */
    @NonNull
    public static LayoutHomeImageOnlyCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached. The parent only supplies layout params, and the
        // view is added once below.
        View root = inflater.inflate(R.layout.layout_home_image_only_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeImageOnlyCardBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the ID being looked up, so a failed lookup is reported by name after the break.
        missingId: {
            id = R.id.bannner_image_view;
            // The view with this ID must be an androidsvg SVGImageView. Any other type throws
            // ClassCastException on assignment rather than reporting a missing ID.
            SVGImageView bannnerImageView = ViewBindings.findChildViewById(rootView, id);
            if (bannnerImageView == null) {
                break missingId;
            }

            // The cast sits between the two lookups. A missing banner image is reported before a
            // root of the wrong type would fail.
            CardView cardHomeImageOnly = (CardView) rootView;

            id = R.id.placeholder_tv;
            TextView placeholderTv = ViewBindings.findChildViewById(rootView, id);
            if (placeholderTv == null) {
                break missingId;
            }

            // root and cardHomeImageOnly receive the same object.
            return new LayoutHomeImageOnlyCardBinding((CardView) rootView, bannnerImageView,
                    cardHomeImageOnly, placeholderTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LayoutHomeImageOnlyCardBinding(@NonNull CardView rootView,
            @NonNull SVGImageView bannnerImageView, @NonNull CardView cardHomeImageOnly,
            @NonNull TextView placeholderTv) {
        this.root = rootView;
        this.bannnerImageView = bannnerImageView;
        this.cardHomeImageOnly = cardHomeImageOnly;
        this.placeholderTv = placeholderTv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }
}
