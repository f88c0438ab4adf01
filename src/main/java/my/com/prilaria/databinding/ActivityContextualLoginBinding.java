/*
 * Wraps the inflated activity_contextual_login layout so callers reach its close image, its
 * RelativeLayout container and its root through typed final fields. Either inflate overload
 * inflates the layout and passes the root to bind, which looks up each required child by id and
 * throws if one is absent. The binding keeps only these references.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.prilaria.R;

public final class ActivityContextualLoginBinding implements ViewBinding {
    @NonNull
    public final ImageView imgCloseButton;

    @NonNull
    public final RelativeLayout layoutContainer;

    @NonNull
    public final ConstraintLayout loginActivityContainer;

    /**
     * The root also fills loginActivityContainer, so both fields hold the same ConstraintLayout
     * object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    public ActivityContextualLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgCloseButton, @NonNull RelativeLayout layoutContainer,
            @NonNull ConstraintLayout loginActivityContainer) {
        this.rootView = rootView;
        this.imgCloseButton = imgCloseButton;
        this.layoutContainer = layoutContainer;
        this.loginActivityContainer = loginActivityContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContextualLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContextualLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view below still gives the root layout params from
        // parent; attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_contextual_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContextualLoginBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            // Lookups run in this order, so if both img_close_button and layout_container are
            // missing, the message names img_close_button.
            id = R.id.img_close_button;
            ImageView imgCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (imgCloseButton == null) {
                break missingId;
            }

            id = R.id.layout_container;
            RelativeLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            // The root view is also the login activity container.
            ConstraintLayout loginActivityContainer = (ConstraintLayout) rootView;

            // A root that is not a ConstraintLayout fails with ClassCastException at the cast
            // above, and only after both lookups pass.
            return new ActivityContextualLoginBinding((ConstraintLayout) rootView, imgCloseButton,
                    layoutContainer, loginActivityContainer);
        }
        // id still holds the failed lookup, and getResourceName gives its name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
