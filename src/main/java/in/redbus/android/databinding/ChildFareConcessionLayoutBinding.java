/*
 * Holds references to the child_fare_concession_layout views: a ConstraintLayout root, an inner
 * ConstraintLayout, an icon and two text views. inflate creates the tree and optionally adds it to
 * a parent, then bind resolves the four children by id in a fixed order. The first id that cannot
 * be found stops the lookup and becomes the message of a NullPointerException.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * A view binding class for the child_fare_concession_layout.xml layout file.
 */
public final class ChildFareConcessionLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout childFareConstraintLayout;

    @NonNull
    public final ImageView ivChildIcon;

    @NonNull
    public final TextView tvChildFareConcession;

    @NonNull
    public final TextView tvKnowMore;

    /**
     * The root is the fourth argument here, not the first; bind passes its values in this same
     * order, so reordering the parameters means changing both sides together.
     */
    public ChildFareConcessionLayoutBinding(@NonNull ImageView ivChildIcon,
            @NonNull TextView tvChildFareConcession, @NonNull TextView tvKnowMore,
            @NonNull ConstraintLayout root, @NonNull ConstraintLayout childFareConstraintLayout) {
        this.root = root;
        this.childFareConstraintLayout = childFareConstraintLayout;
        this.ivChildIcon = ivChildIcon;
        this.tvChildFareConcession = tvChildFareConcession;
        this.tvKnowMore = tvKnowMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChildFareConcessionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChildFareConcessionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the single addView below is the only place the view joins
        // parent.
        View root = inflater.inflate(R.layout.child_fare_concession_layout, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChildFareConcessionLayoutBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress, so after a break it names exactly the view that
        // was missing.
        int id;
        missingId:
        {
            // Example: if child_fare_constraint_layout resolves but iv_child_icon does not, the
            // block exits with id set to R.id.iv_child_icon and the two later lookups never run.
            id = R.id.child_fare_constraint_layout;
            ConstraintLayout childFareConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (childFareConstraintLayout == null) {
                break missingId;
            }

            id = R.id.iv_child_icon;
            ImageView ivChildIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivChildIcon == null) {
                break missingId;
            }

            id = R.id.tv_child_fare_concession;
            TextView tvChildFareConcession = ViewBindings.findChildViewById(rootView, id);
            if (tvChildFareConcession == null) {
                break missingId;
            }

            id = R.id.tv_know_more;
            TextView tvKnowMore = ViewBindings.findChildViewById(rootView, id);
            if (tvKnowMore == null) {
                break missingId;
            }

            return new ChildFareConcessionLayoutBinding(ivChildIcon, tvChildFareConcession,
                    tvKnowMore, (ConstraintLayout) rootView, childFareConstraintLayout);
        }
        // Reached only through a break; a successful lookup returns from inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
