/*
 * Binds the layout_clear_filter view tree and exposes its two TextViews as fields. inflate creates
 * the tree and may attach it. bind then resolves both children in order and either returns a
 * binding or throws, naming the first child that is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutClearFilterBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind, cast to ConstraintLayout when the binding is built.
     */
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textClearAllFilter;

    @NonNull
    public final TextView textShowingBusResult;

    public LayoutClearFilterBinding(ConstraintLayout rootLayout, @NonNull TextView textClearAllFilter, @NonNull TextView textShowingBusResult) {
        this.rootLayout = rootLayout;
        this.textClearAllFilter = textClearAllFilter;
        this.textShowingBusResult = textShowingBusResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutClearFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutClearFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the inflated root, not parent; attaching
        // afterwards keeps that. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.layout_clear_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutClearFilterBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.textClearAllFilter;
            // The generic lookup casts to TextView on assignment, so a view with this id but
            // another type throws ClassCastException instead of taking the missing-id path.
            TextView textClearAllFilter = ViewBindings.findChildViewById(rootView, id);
            if (textClearAllFilter == null) {
                break missingId;
            }

            id = R.id.textShowingBusResult;
            TextView textShowingBusResult = ViewBindings.findChildViewById(rootView, id);
            if (textShowingBusResult == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a ConstraintLayout passes both
            // lookups and then fails here.
            return new LayoutClearFilterBinding((ConstraintLayout) rootView, ((textClearAllFilter)), ((textShowingBusResult)));
        }
        // id still holds the lookup that failed. For example, it is R.id.textShowingBusResult if
        // only the second child is absent, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
