/*
 * Binds the view_generic_promo_text layout, which is a single TextView. The root doubles as the
 * textGenericPromotion field, and both inflate overloads hand the inflated view to bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class ViewGenericPromoTextBinding implements ViewBinding {
    public final TextView rootView;

    @NonNull
    public final TextView textGenericPromotion;

    public ViewGenericPromoTextBinding(TextView rootView,
                                       TextView textGenericPromotion) {
        this.rootView = rootView;
        this.textGenericPromotion = textGenericPromotion;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGenericPromoTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGenericPromoTextBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so addView below is the only attach. parent
        // still shapes the layout params and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_generic_promo_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGenericPromoTextBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the promo text is the root itself. Any other root type
        // throws ClassCastException.
        TextView textGenericPromotion = (TextView) rootView;

        return new ViewGenericPromoTextBinding((TextView) rootView, textGenericPromotion);
    }
}
