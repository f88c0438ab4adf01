/*
 * Inflates the av_layout resource and holds typed references to its root LinearLayout, a CheckBox
 * and a CustomCheckEditText. Both inflate overloads end in bind, which looks up each child by id
 * and then either builds the binding or throws, naming the first id it could not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.CustomCheckEditText;

public final class AvLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckBox referralCodeCb;

    @NonNull
    public final CustomCheckEditText referralCodeTv;

    public AvLayoutBinding(
        @NonNull LinearLayout rootView, @NonNull CheckBox referralCodeCb,
        @NonNull CustomCheckEditText referralCodeTv
    ) {
        this.rootView = rootView;
        this.referralCodeCb = referralCodeCb;
        this.referralCodeTv = referralCodeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can shape the root's layout
        // params for that parent type without adding it. Attaching is done by hand below, and the
        // returned view stays the layout root.
        View root = inflater.inflate(R.layout.av_layout, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.referral_code_cb;
            CheckBox referralCodeCb = ViewBindings.findChildViewById(rootView, id);
            // Lookups run in a fixed order, so if both views are absent the error names
            // referral_code_cb, the first one checked.
            if (referralCodeCb == null) {
                break missingId;
            }

            id = R.id.referral_code_tv;
            CustomCheckEditText referralCodeTv = ViewBindings.findChildViewById(rootView, id);
            if (referralCodeTv == null) {
                break missingId;
            }

            // The root is cast, so a layout whose root is not a LinearLayout fails here with
            // ClassCastException.
            return new AvLayoutBinding((LinearLayout) rootView, referralCodeCb, referralCodeTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
