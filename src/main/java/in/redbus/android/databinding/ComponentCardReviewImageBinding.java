/*
 * Binds the component_card_review_image layout: a FrameLayout root holding three ImageViews.
 * inflate creates the tree, adds it to a parent only when requested, and passes the root to bind.
 * bind resolves img_close, overlay and thumbnail in that order, throwing a NullPointerException
 * that names the first id it cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * A view binding class for the component_card_review_image.xml layout file.
 */
public final class ComponentCardReviewImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView overlay;

    @NonNull
    public final ImageView thumbnail;

    /**
     * Argument order matches the call at the end of bind: root, then the three images.
     */
    public ComponentCardReviewImageBinding(@NonNull FrameLayout root, @NonNull ImageView imgClose,
            @NonNull ImageView overlay, @NonNull ImageView thumbnail) {
        this.root = root;
        this.imgClose = imgClose;
        this.overlay = overlay;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ComponentCardReviewImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentCardReviewImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so only the addView below attaches the view.
        View root = inflater.inflate(R.layout.component_card_review_image, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentCardReviewImageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            // Example: if img_close resolves but overlay does not, the block exits with id equal
            // to R.id.overlay, and thumbnail is never looked up.
            id = R.id.overlay;
            ImageView overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ComponentCardReviewImageBinding((FrameLayout) rootView, imgClose, overlay,
                    thumbnail);
        }
        // Runs only after a break; getResourceName turns the failing id into the name shown in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
