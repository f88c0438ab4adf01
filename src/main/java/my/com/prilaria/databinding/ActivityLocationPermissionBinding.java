/*
 * Wraps the activity_location_permission layout so callers reach its share-location button, skip
 * text, close image, subtitle and title through typed final fields. inflate inflates the layout
 * and passes its root to bind, which finds the five child views by id and stores them with the
 * root. A missing id ends bind with a NullPointerException naming that id, so any binding that
 * bind returns holds every view.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.prilaria.R;

public final class ActivityLocationPermissionBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton buttonShareLocation;

    /**
     * buttonSkip is a TextView, unlike buttonShareLocation, which is an AppCompatButton, so only
     * TextView methods are available on it without a cast.
     */
    @NonNull
    public final TextView buttonSkip;

    @NonNull
    public final ImageView imgCloseButton;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout rootView;

    public ActivityLocationPermissionBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton buttonShareLocation, @NonNull TextView buttonSkip,
            @NonNull ImageView imgCloseButton, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.buttonShareLocation = buttonShareLocation;
        this.buttonSkip = buttonSkip;
        this.imgCloseButton = imgCloseButton;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterward still gives the root layout params
        // from parent; a true flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_location_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocationPermissionBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            // Checks run in field order, so with both button_skip and title absent the message
            // names button_skip and title is never looked up.
            id = R.id.button_share_location;
            AppCompatButton buttonShareLocation = ViewBindings.findChildViewById(rootView, id);
            if (buttonShareLocation == null) {
                break missingId;
            }

            id = R.id.button_skip;
            TextView buttonSkip = ViewBindings.findChildViewById(rootView, id);
            if (buttonSkip == null) {
                break missingId;
            }

            id = R.id.img_close_button;
            ImageView imgCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (imgCloseButton == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast runs only after all five lookups pass; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ActivityLocationPermissionBinding((ConstraintLayout) rootView,
                    buttonShareLocation, buttonSkip, imgCloseButton, subtitle, title);
        }
        // id is the lookup that failed, and getResourceName gives its name in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
