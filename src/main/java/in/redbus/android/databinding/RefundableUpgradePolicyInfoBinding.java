/*
 * Wraps the view tree of the refundable_upgrade_policy_info layout and holds typed references to
 * its views. Either inflate overload turns the layout resource into a view tree and passes its
 * root to bind. bind checks that the one required text view exists and then builds the instance.
 * bind can also be called directly on a tree that was inflated elsewhere. The fields are final and
 * set once in the constructor, so each binding stays tied to one view tree.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RefundableUpgradePolicyInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This is the same object as rootView, because bind casts the root view itself instead of
     * searching for a child.
     */
    @NonNull
    public final LinearLayout refundableUpgradePolicyLayout;

    @NonNull
    public final TextView refundableUpgradeTxtView;

    @NonNull
    public static RefundableUpgradePolicyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefundableUpgradePolicyInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the call returns the inflated root rather than parent,
        // since bind has to cast that root. parent still supplies layout params, and the view is
        // attached by hand below. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.refundable_upgrade_policy_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public RefundableUpgradePolicyInfoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout refundableUpgradePolicyLayout,
            @NonNull TextView refundableUpgradeTxtView) {
        this.rootView = rootView;
        this.refundableUpgradePolicyLayout = refundableUpgradePolicyLayout;
        this.refundableUpgradeTxtView = refundableUpgradeTxtView;
    }

    @NonNull
    public static RefundableUpgradePolicyInfoBinding bind(@NonNull View view) {
        LinearLayout refundableUpgradePolicyLayout = (LinearLayout) view;
        int id;
        missingId: {
            id = R.id.refundable_upgrade_txt_view;
            TextView refundableUpgradeTxtView = ViewBindings.findChildViewById(view, id);
            if (refundableUpgradeTxtView == null) {
                break missingId;
            }
            return new RefundableUpgradePolicyInfoBinding((LinearLayout) view, refundableUpgradePolicyLayout, refundableUpgradeTxtView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
