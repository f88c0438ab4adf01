/*
 * Binds the srp_filter_item_view layout: a RelativeLayout root holding an AppCompatCheckBox, a
 * LinearLayout loader container, a LottieAnimationView, and a TextView. The inflate overloads
 * build the tree and pass its root to bind. bind looks up the children by ID, reuses the root as
 * relativeLayoutFilterItem, and throws a NullPointerException naming the first required child it
 * cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import in.redbus.android.R;

public final class SrpFilterItemViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkbox;

    @NonNull
    public final LinearLayout loaderLayout;

    @NonNull
    public final LottieAnimationView loaderView;

    /**
     * This is the same object as rootView, because bind supplies the cast root for both.
     */
    @NonNull
    public final RelativeLayout relativeLayoutFilterItem;

    @NonNull
    public final TextView srpText;

    public SrpFilterItemViewBinding(@NonNull RelativeLayout rootView,
                                    @NonNull AppCompatCheckBox checkbox, @NonNull LinearLayout loaderLayout,
                                    @NonNull LottieAnimationView loaderView,
                                    @NonNull RelativeLayout relativeLayoutFilterItem,
                                    @NonNull TextView srpText) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.loaderLayout = loaderLayout;
        this.loaderView = loaderView;
        this.relativeLayoutFilterItem = relativeLayoutFilterItem;
        this.srpText = srpText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SrpFilterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SrpFilterItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout params come from parent, and attaching happens only through the explicit
        // addView when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.srp_filter_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SrpFilterItemViewBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run checkbox, loaderLayout, loader_view, then srpText after the root cast.
        // If loader_view is absent, id stays R.id.loader_view at the break, and that name appears
        // in the message.
        missingId: {
            id = R.id.checkbox;
            AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.loaderLayout;
            LinearLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (loaderLayout == null) {
                break missingId;
            }

            id = R.id.loader_view;
            LottieAnimationView loaderView = ViewBindings.findChildViewById(rootView, id);
            if (loaderView == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root that is not a RelativeLayout throws
            // ClassCastException before srpText is checked, even if srpText is also missing.
            RelativeLayout relativeLayoutFilterItem = (RelativeLayout) rootView;

            id = R.id.srpText;
            TextView srpText = ViewBindings.findChildViewById(rootView, id);
            if (srpText == null) {
                break missingId;
            }

            // The cast root fills both the rootView and relativeLayoutFilterItem positions.
            return new SrpFilterItemViewBinding(relativeLayoutFilterItem, checkbox, loaderLayout,
                    loaderView, relativeLayoutFilterItem, srpText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
