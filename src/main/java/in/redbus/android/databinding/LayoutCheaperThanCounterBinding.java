/*
 * Wraps the inflated layout_cheaper_than_counter view tree in one object that holds direct
 * references to its promo image and promo text. Both inflate methods end in bind, which resolves
 * each child once and throws if one is absent. The finished object never changes its references.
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

public final class LayoutCheaperThanCounterBinding implements ViewBinding {
    /**
     * Returned by getRoot; when built through bind it is the same object as
     * layoutCheaperThanCounter.
     */
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imgPromoLogo;

    /**
     * Not looked up by id: bind assigns the root view itself here, so it aliases rootLayout.
     */
    @NonNull
    public final ConstraintLayout layoutCheaperThanCounter;

    @NonNull
    public final TextView tvPromoText;

    /**
     * Arguments are stored as given with no checks, and the parameter order differs from the field
     * order.
     */
    public LayoutCheaperThanCounterBinding(@NonNull ImageView imgPromoLogo, @NonNull TextView tvPromoText, ConstraintLayout rootLayout, @NonNull ConstraintLayout layoutCheaperThanCounter) {
        this.rootLayout = rootLayout;
        this.imgPromoLogo = imgPromoLogo;
        this.layoutCheaperThanCounter = layoutCheaperThanCounter;
        this.tvPromoText = tvPromoText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutCheaperThanCounterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCheaperThanCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, while
        // parent still supplies layout params. Attaching by hand afterwards keeps the root as what
        // bind receives. Passing true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_cheaper_than_counter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCheaperThanCounterBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.imgPromoLogo;
            ImageView imgPromoLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgPromoLogo == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, but only
            // after the logo lookup has passed.
            ConstraintLayout layoutCheaperThanCounter = (ConstraintLayout) rootView;

            id = R.id.tvPromoText;
            TextView tvPromoText = ViewBindings.findChildViewById(rootView, id);
            if (tvPromoText == null) {
                break missingId;
            }

            return new LayoutCheaperThanCounterBinding(((imgPromoLogo)), ((tvPromoText)), (ConstraintLayout) rootView, layoutCheaperThanCounter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
