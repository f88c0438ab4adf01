/*
 * Holds typed references to an SVG image, a guideline and a title text inside an inflated layout
 * whose root is a ConstraintLayout. Both inflate overloads inflate the layout detached, may add it
 * to a parent, then hand the root to bind, which finds each child by id and builds the instance. A
 * missing child ends binding with a NullPointerException naming its id, so a returned binding
 * never holds a null reference.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

public final class OpenTktIntroVerticalItemViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind passes the one cast root for both constructor
     * arguments.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final SVGImageView imgEducateView;

    @NonNull
    public final Guideline sourceGuideline;

    @NonNull
    public final TextView textTitleView;

    public OpenTktIntroVerticalItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull SVGImageView imgEducateView,
            @NonNull Guideline sourceGuideline, @NonNull TextView textTitleView) {
        this.rootView = rootView;
        this.container = container;
        this.imgEducateView = imgEducateView;
        this.sourceGuideline = sourceGuideline;
        this.textTitleView = textTitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpenTktIntroVerticalItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpenTktIntroVerticalItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.open_tkt_intro_vertical_item_view, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpenTktIntroVerticalItemViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing child can be named in the exception.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException rather than with the missing-view message.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Lookups run in this fixed order and the first miss wins: if both the guideline and
            // the title are absent, only the guideline id is reported.
            id = R.id.img_educate_view;
            SVGImageView imgEducateView = ViewBindings.findChildViewById(rootView, id);
            if (imgEducateView == null) {
                break missingId;
            }

            id = R.id.source_guideline;
            Guideline sourceGuideline = ViewBindings.findChildViewById(rootView, id);
            if (sourceGuideline == null) {
                break missingId;
            }

            id = R.id.text_title_view;
            TextView textTitleView = ViewBindings.findChildViewById(rootView, id);
            if (textTitleView == null) {
                break missingId;
            }

            return new OpenTktIntroVerticalItemViewBinding(container, container,
                    imgEducateView, sourceGuideline, textTitleView);
        }
        // getResourceName gives the package:type/entry form, so a missing title yields a message
        // ending in id/text_title_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
