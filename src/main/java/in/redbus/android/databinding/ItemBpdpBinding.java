/*
 * Inflates or wraps the item_bpdp layout and binds a barrier, an image, a radio button and three
 * text views, plus the root itself under a second name. bind checks the children one after another
 * and throws on the first one missing. Both inflate overloads delegate to bind, so every binding
 * instance has non-null fields. The root is exposed both as root, through getRoot, and as
 * rootTuple.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemBpdpBinding implements ViewBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ImageView imgTopLeft;
    @NonNull
    public final TextView locationName;
    @NonNull
    public final RadioButton radioLocationPoint;
    @NonNull
    public final TextView textExclusive;
    @NonNull
    public final TextView time;
    /**
     * Always the same object as rootTuple, because bind passes the cast rootView for both
     * constructor arguments.
     */
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout rootTuple;

    /**
     * Constructor argument order differs from the lookup order in bind: rootTuple sits between
     * radioLocationPoint and textExclusive.
     */
    public ItemBpdpBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier, @NonNull ImageView imgTopLeft, @NonNull TextView locationName, @NonNull RadioButton radioLocationPoint, @NonNull ConstraintLayout rootTuple, @NonNull TextView textExclusive, @NonNull TextView time) {
        this.root = rootView;
        this.barrier = barrier;
        this.imgTopLeft = imgTopLeft;
        this.locationName = locationName;
        this.radioLocationPoint = radioLocationPoint;
        this.rootTuple = rootTuple;
        this.textExclusive = textExclusive;
        this.time = time;
    }

    @NonNull
    public static ItemBpdpBinding bind(@NonNull View rootView) {
        // Set to the id of the first child that fails lookup, in the order barrier, imgTopLeft,
        // locationName, radioLocationPoint, textExclusive, time.
        int id;
        Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
        if (barrier != null) {
            ImageView imgTopLeft = ViewBindings.findChildViewById(rootView, R.id.imgTopLeft);
            if (imgTopLeft != null) {
                TextView locationName = ViewBindings.findChildViewById(rootView, R.id.locationName);
                if (locationName != null) {
                    RadioButton radioLocationPoint = ViewBindings.findChildViewById(rootView, R.id.radioLocationPoint);
                    if (radioLocationPoint != null) {
                        // The cast happens mid-chain. A root that is not a ConstraintLayout throws
                        // ClassCastException here, before textExclusive and time are checked.
                        ConstraintLayout rootTuple = (ConstraintLayout)rootView;
                        TextView textExclusive = ViewBindings.findChildViewById(rootView, R.id.textExclusive);
                        if (textExclusive != null) {
                            TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
                            if (time != null) {
                                // Reached only when all six looked-up children exist.
                                return new ItemBpdpBinding((ConstraintLayout)rootView, barrier, imgTopLeft, locationName, radioLocationPoint, rootTuple, textExclusive, time);
                            }
                            id = R.id.time;
                        } else {
                            id = R.id.textExclusive;
                        }
                    } else {
                        // For example, if radioLocationPoint is absent, textExclusive and time are
                        // never looked up and the message names radioLocationPoint.
                        id = R.id.radioLocationPoint;
                    }
                } else {
                    id = R.id.locationName;
                }
            } else {
                id = R.id.imgTopLeft;
            }
        } else {
            id = R.id.barrier;
        }
        // The exception message carries the resource name of the recorded id rather than the raw
        // integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemBpdpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBpdpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches through addView below only when asked. Passing
        // attachToParent true with a null parent would fail there.
        View root = inflater.inflate(R.layout.item_bpdp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
