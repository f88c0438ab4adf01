/*
 * Binds the view_city_express_tuple layout, a ConstraintLayout root with an image and a text view,
 * into an object holding those references. inflate creates the layout detached, optionally adds it
 * to a parent, and calls bind. bind looks up both ids in order and returns the binding only if
 * neither is missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * This class holds all the {@link View}s for the view_city_express_tuple layout.
 */
public final class ViewCityExpressTupleBinding implements ViewBinding {
    @NonNull
    public final ImageView imageViewCityExpress;

    /**
     * Declared as AppCompatTextView, so the view under R.id.tv_bpVia must be that class or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvBpVia;

    public final ConstraintLayout root;

    /**
     * Only stores the three references, with no checks. bind always passes rootView cast to
     * ConstraintLayout as root.
     */
    public ViewCityExpressTupleBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView imageViewCityExpress, @NonNull AppCompatTextView tvBpVia) {
        this.root = root;
        this.imageViewCityExpress = imageViewCityExpress;
        this.tvBpVia = tvBpVia;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewCityExpressTupleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCityExpressTupleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the tuple's root. When attachToParent is
        // true, parent must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.view_city_express_tuple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCityExpressTupleBinding bind(@NonNull View rootView) {
        // Tracks the id of the view being looked up so a missing one can be reported.
        int id;
        missingId: {
            // The image is checked first, so if both views are missing, the error names
            // imageView_city_express.
            id = R.id.imageView_city_express;
            ImageView imageViewCityExpress = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView_city_express);
            if (imageViewCityExpress != null) {
                id = R.id.tv_bpVia;
                AppCompatTextView tvBpVia = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_bpVia);
                if (tvBpVia != null) {
                    // Both children were found. The cast of rootView happens here, so a root of
                    // another layout class fails with ClassCastException.
                    return new ViewCityExpressTupleBinding((ConstraintLayout) rootView, imageViewCityExpress, tvBpVia);
                }
            }
        }
        // Reached only when one of the two lookups returned null. id still holds that lookup's id,
        // which is turned into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
