/*
 * Ties the include_otg_generic layout to final fields for its two images, three text views and
 * ConstraintLayout root. Either inflate overload inflates the layout without attaching, adds it to
 * a parent if asked, and passes the root to bind. bind searches for the required children in order
 * and returns a binding only if all are present; otherwise it throws, naming the first absent id.
 * otgBanner and rootView hold the same root view.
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

public final class IncludeOtgGenericBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imgClose;

    /**
     * Not a separate child: bind stores the cast root here as well as in rootView.
     */
    @NonNull
    public final ConstraintLayout otgBanner;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textExtraCharges;

    @NonNull
    public final TextView textOtNoCharges;

    @NonNull
    public final TextView textView8;

    /**
     * Shorthand for inflate with no parent and attachToParent false, so the view comes back
     * detached.
     */
    @NonNull
    public static IncludeOtgGenericBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Stores the views as passed with no checks; the argument order must match the field list.
     */
    public IncludeOtgGenericBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView4, @NonNull ImageView imgClose, @NonNull ConstraintLayout otgBanner, @NonNull TextView textExtraCharges, @NonNull TextView textOtNoCharges, @NonNull TextView textView8) {
        this.rootView = rootView;
        this.imageView4 = imageView4;
        this.imgClose = imgClose;
        this.otgBanner = otgBanner;
        this.textExtraCharges = textExtraCharges;
        this.textOtNoCharges = textOtNoCharges;
        this.textView8 = textView8;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in the order imageView4, img_close, text_extra_charges, text_ot_no_charges,
     * textView8. id is reassigned before each test, so the thrown message names the first failure.
     * For example, if text_ot_no_charges is absent, textView8 is never looked up and the message
     * names text_ot_no_charges.
     */
    @NonNull
    public static IncludeOtgGenericBinding bind(@NonNull View rootView) {
        int id = R.id.imageView4;
        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView4);
        if (imageView4 != null) {
            int imgCloseId = R.id.img_close;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_close);
            if (imgClose != null) {
                // This casts the root rather than looking up a child. It throws ClassCastException
                // if the root is some other view type, and that happens before the remaining text
                // views are checked.
                ConstraintLayout otgBanner = (ConstraintLayout) rootView;
                int textExtraChargesId = R.id.text_extra_charges;
                TextView textExtraCharges = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_extra_charges);
                if (textExtraCharges != null) {
                    int textOtNoChargesId = R.id.text_ot_no_charges;
                    TextView textOtNoCharges = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_ot_no_charges);
                    if (textOtNoCharges != null) {
                        int textView8Id = R.id.textView8;
                        TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView8);
                        if (textView8 != null) {
                            return new IncludeOtgGenericBinding((ConstraintLayout) rootView, imageView4, imgClose, otgBanner, textExtraCharges, textOtNoCharges, textView8);
                        }
                        id = textView8Id;
                    } else {
                        id = textOtNoChargesId;
                    }
                } else {
                    id = textExtraChargesId;
                }
            } else {
                id = imgCloseId;
            }
        }
        // Reached only after a failed lookup; a complete set of views returns earlier. The message
        // puts the resource name, not the raw integer, after the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludeOtgGenericBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here; parent only shapes the layout params.
        View root = layoutInflater.inflate(R.layout.include_otg_generic, parent, false);
        // Attaching with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
