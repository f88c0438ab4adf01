/*
 * Binds the sort_radio_review_tag layout, a LinearLayout root holding one AppCompatRadioButton.
 * Both inflate overloads end in bind, which finds the radio button by ID and wraps it with the
 * root. If the button is absent, bind throws a NullPointerException with its resource name.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SortRadioReviewTagBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatRadioButton rdoBtnTag;

    public SortRadioReviewTagBinding(@NonNull LinearLayout rootView,
                                     @NonNull AppCompatRadioButton rdoBtnTag) {
        this.rootView = rootView;
        this.rdoBtnTag = rdoBtnTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SortRadioReviewTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SortRadioReviewTagBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params but never attaches there; adding happens only
        // on the explicit addView when attachToParent is true.
        View root = inflater.inflate(R.layout.sort_radio_review_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SortRadioReviewTagBinding bind(@NonNull View rootView) {
        int id;
        // The block holds one lookup, so a break can only mean that R.id.rdoBtnTag was not found
        // beneath the root.
        missingId: {
            id = R.id.rdoBtnTag;
            AppCompatRadioButton rdoBtnTag = ViewBindings.findChildViewById(rootView, id);
            if (rdoBtnTag == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a LinearLayout.
            return new SortRadioReviewTagBinding((LinearLayout) rootView, rdoBtnTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
