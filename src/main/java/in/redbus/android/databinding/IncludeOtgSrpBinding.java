/*
 * Gives typed access to the views of the include_otg_srp layout: a FrameLayout root holding three
 * images and five text views. The inflate overloads create the layout detached, attach it to the
 * parent only on request, and finish in bind. bind finds each required child by id in a fixed
 * order, then either builds the binding with all of them or throws for the first one missing. Each
 * bind call repeats the lookups and returns a new binding, and the root serves as both rootView
 * and otgBannerSrp.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class IncludeOtgSrpBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final ImageView imgClose;

    /**
     * Same FrameLayout as rootView, taken from the root by cast rather than found by id.
     */
    @NonNull
    public final FrameLayout otgBannerSrp;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    /**
     * Delegates to the full inflate with a null parent and attachToParent false.
     */
    @NonNull
    public static IncludeOtgSrpBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Stores the views as passed with no null checks of its own, so non-null values rely on bind
     * or the caller.
     */
    public IncludeOtgSrpBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView2, @NonNull ImageView imageView8, @NonNull ImageView imgClose, @NonNull FrameLayout otgBannerSrp, @NonNull TextView textView, @NonNull TextView textView10, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.imageView8 = imageView8;
        this.imgClose = imgClose;
        this.otgBannerSrp = otgBannerSrp;
        this.textView = textView;
        this.textView10 = textView10;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The eight lookups run in the order imageView2, imageView8, img_close, textView, textView10,
     * textView4, textView5, textView6. Each miss leaves id set to that view's id before control
     * falls to the throw. For example, if every view up to textView10 is found but textView4 is
     * absent, textView5 and textView6 are skipped and the message names textView4.
     */
    @NonNull
    public static IncludeOtgSrpBinding bind(@NonNull View rootView) {
        int id = R.id.imageView2;
        ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2);
        if (imageView2 != null) {
            int imageView8Id = R.id.imageView8;
            ImageView imageView8 = ViewBindings.findChildViewById(rootView, R.id.imageView8);
            if (imageView8 != null) {
                int imgCloseId = R.id.img_close;
                ImageView imgClose = ViewBindings.findChildViewById(rootView, R.id.img_close);
                if (imgClose != null) {
                    // The root is the banner itself. The cast throws ClassCastException when the
                    // root is not a FrameLayout, before the text views are looked up.
                    FrameLayout otgBannerSrp = (FrameLayout) rootView;
                    int textViewId = R.id.textView;
                    TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
                    if (textView != null) {
                        int textView10Id = R.id.textView10;
                        TextView textView10 = ViewBindings.findChildViewById(rootView, R.id.textView10);
                        if (textView10 != null) {
                            int textView4Id = R.id.textView4;
                            TextView textView4 = ViewBindings.findChildViewById(rootView, R.id.textView4);
                            if (textView4 != null) {
                                int textView5Id = R.id.textView5;
                                TextView textView5 = ViewBindings.findChildViewById(rootView, R.id.textView5);
                                if (textView5 != null) {
                                    int textView6Id = R.id.textView6;
                                    TextView textView6 = ViewBindings.findChildViewById(rootView, R.id.textView6);
                                    if (textView6 != null) {
                                        return new IncludeOtgSrpBinding((FrameLayout) rootView, imageView2, imageView8, imgClose, otgBannerSrp, textView, textView10, textView4, textView5, textView6);
                                    }
                                    id = textView6Id;
                                } else {
                                    id = textView5Id;
                                }
                            } else {
                                id = textView4Id;
                            }
                        } else {
                            id = textView10Id;
                        }
                    } else {
                        id = textViewId;
                    }
                } else {
                    id = imgCloseId;
                }
            } else {
                id = imageView8Id;
            }
        }
        // Reached only on a miss, since a complete set returns earlier. The message is the fixed
        // prefix followed by the missing id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludeOtgSrpBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent only supplies layout params here.
        View root = layoutInflater.inflate(R.layout.include_otg_srp, parent, false);
        // attachToParent true with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
