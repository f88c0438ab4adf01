/*
 * Wraps the component_thumbnail_review layout, whose root is a single ImageView. Both inflate
 * overloads inflate the layout and pass the result to bind; bind does no ID lookups, and thumbnail
 * and rootView are the same view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class ComponentThumbnailReviewBinding implements ViewBinding {
    @NonNull
    public final ImageView rootView;

    @NonNull
    public final ImageView thumbnail;

    public ComponentThumbnailReviewBinding(@NonNull ImageView rootView,
            @NonNull ImageView thumbnail) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ComponentThumbnailReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentThumbnailReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Forcing attachToRoot false keeps the return value the inflated ImageView; attachment,
        // when asked for, happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.component_thumbnail_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentThumbnailReviewBinding bind(@NonNull View rootView) {
        // The only check bind makes; a root that is not an ImageView instead fails with
        // ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ImageView thumbnail = (ImageView) rootView;
        return new ComponentThumbnailReviewBinding((ImageView) rootView, thumbnail);
    }
}
