/*
 * Binds the views of the include_otg_bpdp layout to typed final fields, so callers can reach them
 * without doing their own lookups. The inflate overloads inflate the layout detached, add it to
 * the parent when asked, and then hand the root to bind. bind looks up each required child in a
 * fixed order and builds the binding only when every one is found. The root ConstraintLayout fills
 * both rootView and otgBanner, so those two fields refer to one view.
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

/**
 * The Class in.redbus.android.databinding.IncludeOtgBpdpBinding
 * this is a Binding class of include_otg_bpdp.xml
 */
public final class IncludeOtgBpdpBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imgClose;

    /**
     * Same object as rootView, because bind casts the root itself instead of searching for a
     * child.
     */
    @NonNull
    public final ConstraintLayout otgBanner;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView7;

    /**
     * Same as calling the three-argument inflate with a null parent and false, so the result is
     * unattached and gets no layout params from a parent.
     */
    @NonNull
    public static IncludeOtgBpdpBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Assigns each argument to its field with no checks of its own, so the non-null guarantee on
     * the fields comes from bind or the caller.
     */
    public IncludeOtgBpdpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2, @NonNull ImageView imgClose, @NonNull ConstraintLayout otgBanner, @NonNull TextView textView2, @NonNull TextView textView7) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.imgClose = imgClose;
        this.otgBanner = otgBanner;
        this.textView2 = textView2;
        this.textView7 = textView7;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks run in the order imageView2, img_close, textView2, textView7. id holds the id being
     * checked, so the exception names the first one missing. For example, if both images are found
     * but textView2 is not, id is R.id.textView2 and the message ends with that id's resource
     * name. A root that is not a ConstraintLayout fails the cast with ClassCastException.
     */
    @NonNull
    public static IncludeOtgBpdpBinding bind(@NonNull View rootView) {
        int id = R.id.imageView2;
        ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2);
        if (imageView2 != null) {
            int imgCloseId = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, R.id.img_close);
            if (imgClose != null) {
                ConstraintLayout otgBanner = (ConstraintLayout) rootView;
                int textView2Id = R.id.textView2;
                TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
                if (textView2 != null) {
                    int textView7Id = R.id.textView7;
                    TextView textView7 = ViewBindings.findChildViewById(rootView, R.id.textView7);
                    if (textView7 != null) {
                        return new IncludeOtgBpdpBinding((ConstraintLayout) rootView, imageView2, imgClose, otgBanner, textView2, textView7);
                    }
                    id = textView7Id;
                } else {
                    id = textView2Id;
                }
            } else {
                id = imgCloseId;
            }
        }
        // getResourceName gives the id in package:type/entry form, so the message shows a readable
        // name rather than a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludeOtgBpdpBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params. Attaching happens
        // below when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.include_otg_bpdp, parent, false);
        // attachToParent true needs a non-null parent, else addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
