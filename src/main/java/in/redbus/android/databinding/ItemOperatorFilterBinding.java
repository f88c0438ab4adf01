/*
 * Connects a MaterialCardView-rooted item layout to typed fields for a gradient view, a text
 * container, an image and two text views. inflate produces the card and passes it to bind. bind
 * fetches five children in a fixed order and stops at the first one missing, throwing a
 * NullPointerException with that child's resource name. The card itself fills two fields, rootView
 * and parent, so both refer to the same object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import in.redbus.android.R;

public final class ItemOperatorFilterBinding implements ViewBinding {
    @NonNull
    public final View gradientView;
    @NonNull
    public final ConstraintLayout layoutTextInfo;
    @NonNull
    public final AppCompatImageView opImage;
    @NonNull
    public final TextView opName;
    @NonNull
    public final TextView opPrice;
    /**
     * parent is not looked up as a child; bind assigns it the root card, which makes it identical
     * to rootView.
     */
    @NonNull
    public final MaterialCardView parent;
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public static ItemOperatorFilterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attaching, so the card is inflated standalone and returned unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemOperatorFilterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's attachToRoot stays false so the returned view is the card itself.
        // Attaching, if requested, happens only after inflation.
        View root = layoutInflater.inflate(R.layout.item_operator_filter, parent, false);
        if (attachToParent) {
            // This call requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    /**
     * The constructor performs no checks and keeps whatever views it receives.
     */
    public ItemOperatorFilterBinding(@NonNull MaterialCardView rootView, @NonNull View gradientView, @NonNull ConstraintLayout layoutTextInfo, @NonNull AppCompatImageView opImage, @NonNull TextView opName, @NonNull TextView opPrice, @NonNull MaterialCardView parent) {
        this.rootView = rootView;
        this.gradientView = gradientView;
        this.layoutTextInfo = layoutTextInfo;
        this.opImage = opImage;
        this.opName = opName;
        this.opPrice = opPrice;
        this.parent = parent;
    }

    @NonNull
    public static ItemOperatorFilterBinding bind(@NonNull View view) {
        // id tracks the ID of each lookup in turn, so a failure reports the first missing child and
        // skips the rest.
        int id = R.id.gradientView;
        View gradientView = ViewBindings.findChildViewById(view, id);
        if (gradientView != null) {
            id = R.id.layoutTextInfo;
            // Each lookup is cast to the expected widget class, so an ID that exists on a view of
            // a different type throws a ClassCastException instead of being reported as missing.
            ConstraintLayout layoutTextInfo = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (layoutTextInfo != null) {
                id = R.id.opImage;
                AppCompatImageView opImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (opImage != null) {
                    id = R.id.opName;
                    TextView opName = (TextView) ViewBindings.findChildViewById(view, id);
                    if (opName != null) {
                        id = R.id.opPrice;
                        TextView opPrice = (TextView) ViewBindings.findChildViewById(view, id);
                        if (opPrice != null) {
                            // The root view must be a MaterialCardView. It is cast once and passed
                            // as both rootView and parent.
                            MaterialCardView materialCardView = (MaterialCardView) view;
                            return new ItemOperatorFilterBinding(materialCardView, gradientView, layoutTextInfo, opImage, opName, opPrice, materialCardView);
                        }
                    }
                }
            }
        }
        // Reached only when a child lookup returned null. getResourceName turns id into its full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
