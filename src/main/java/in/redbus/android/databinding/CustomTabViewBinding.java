/*
 * Binds the custom_tab_view layout: a LinearLayout root that holds an image and a text view, both
 * found by id. Inflation goes through bind, which looks up each required child and throws if one
 * is absent, so a returned binding never holds a null field.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CustomTabViewBinding implements ViewBinding {
    public final LinearLayout rootView;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView text;

    /**
     * The parameters come in the order text then logo, unlike the field order, so callers passing
     * arguments by position must follow this order.
     */
    public CustomTabViewBinding(@NonNull LinearLayout rootView, @NonNull TextView text, @NonNull ImageView logo) {
        this.rootView = rootView;
        this.logo = logo;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomTabViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given to the inflater only so it can build layout params; attaching
        // happens on the next step, and only when requested.
        View root = inflater.inflate(R.layout.custom_tab_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomTabViewBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id that was not found.
        int id;
        // The labelled block lets any failed lookup jump to the shared error path with id still
        // set. For example, if logo is found but text is not, id is R.id.text when the break runs,
        // so the message names text.
        missingId: {
            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new CustomTabViewBinding((LinearLayout) rootView, text, logo);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
