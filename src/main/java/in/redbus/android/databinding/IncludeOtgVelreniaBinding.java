/*
 * Connects the include_otg_velrenia layout to final fields for four images, a close image, four
 * text views and the LinearLayout root. A caller uses either inflate overload, which inflates
 * without attaching, adds the view to the parent if asked, and then calls bind. bind can also be
 * called directly on a root that was inflated elsewhere. It walks nine child ids in a nested
 * chain, succeeding only when every lookup returns a view and otherwise throwing with the name of
 * the first miss.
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

/**
 * Binding for include_otg_velrenia.xml. It holds the LinearLayout root and ten views it requires,
 * all non-null once built.
 */
public final class IncludeOtgVelreniaBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final ImageView imgClose;

    /**
     * Refers to the root LinearLayout itself, not a looked-up child, so it always equals rootView.
     */
    @NonNull
    public final LinearLayout otgBannerSrp;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView textView4;

    /**
     * Delegates to the full inflate with no parent and no attaching, so the view gets no layout
     * params from a parent.
     */
    @NonNull
    public static IncludeOtgVelreniaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Assigns each argument to its field with no checks; the argument order must match the order
     * bind passes them in.
     */
    public IncludeOtgVelreniaBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imgClose, @NonNull LinearLayout otgBannerSrp, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imgClose = imgClose;
        this.otgBannerSrp = otgBannerSrp;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in the order imageView2, imageView3, imageView5, imageView6, img_close,
     * textView11, textView12, textView13, textView4. Each if guards the next lookup, so the
     * lookups stop at the first null and id keeps that view's id. For example, if imageView6 is
     * missing, the close and text lookups after it never run and the exception names imageView6.
     */
    @NonNull
    public static IncludeOtgVelreniaBinding bind(@NonNull View rootView) {
        int id = R.id.imageView2;
        ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2);
        if (imageView2 != null) {
            int imageView3Id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.imageView3);
            if (imageView3 != null) {
                int imageView5Id = R.id.imageView5;
                ImageView imageView5 = ViewBindings.findChildViewById(rootView, R.id.imageView5);
                if (imageView5 != null) {
                    int imageView6Id = R.id.imageView6;
                    ImageView imageView6 = ViewBindings.findChildViewById(rootView, R.id.imageView6);
                    if (imageView6 != null) {
                        int imgCloseId = R.id.img_close;
                        ImageView imgClose = ViewBindings.findChildViewById(rootView, R.id.img_close);
                        if (imgClose != null) {
                            // The root cast happens after the image checks. A root that is not a
                            // LinearLayout throws ClassCastException here rather than the
                            // missing-view exception.
                            LinearLayout otgBannerSrp = (LinearLayout) rootView;
                            int textView11Id = R.id.textView11;
                            TextView textView11 = ViewBindings.findChildViewById(rootView, R.id.textView11);
                            if (textView11 != null) {
                                int textView12Id = R.id.textView12;
                                TextView textView12 = ViewBindings.findChildViewById(rootView, R.id.textView12);
                                if (textView12 != null) {
                                    int textView13Id = R.id.textView13;
                                    TextView textView13 = ViewBindings.findChildViewById(rootView, R.id.textView13);
                                    if (textView13 != null) {
                                        int textView4Id = R.id.textView4;
                                        TextView textView4 = ViewBindings.findChildViewById(rootView, R.id.textView4);
                                        if (textView4 != null) {
                                            return new IncludeOtgVelreniaBinding((LinearLayout) rootView, imageView2, imageView3, imageView5, imageView6, imgClose, otgBannerSrp, textView11, textView12, textView13, textView4);
                                        }
                                        id = textView4Id;
                                    } else {
                                        id = textView13Id;
                                    }
                                } else {
                                    id = textView12Id;
                                }
                            } else {
                                id = textView11Id;
                            }
                        } else {
                            id = imgCloseId;
                        }
                    } else {
                        id = imageView6Id;
                    }
                } else {
                    id = imageView5Id;
                }
            } else {
                id = imageView3Id;
            }
        }
        // The thrown NullPointerException carries the missing id's resource name after the fixed
        // prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludeOtgVelreniaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; passing parent only lets the parent build layout params.
        View root = layoutInflater.inflate(R.layout.include_otg_velrenia, parent, false);
        // Attaches only when asked. attachToParent true with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
