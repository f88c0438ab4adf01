/*
 * Binds the layout_bp_dp_reeststop tree, whose LinearLayout root is exposed twice: as root and as
 * llBpDpReststopContainer. The inflate overloads create the tree and delegate to bind. bind looks
 * up the list holder and then the error text view, stopping at the first that is missing. The
 * container needs no lookup because it is the root itself.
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

public final class LayoutBpDpReeststopBinding implements ViewBinding {
    /**
     * The root and llBpDpReststopContainer always hold the same LinearLayout instance, so changes
     * made through either affect both.
     */
    public final LinearLayout root;
    @NonNull
    public final LinearLayout llBpDpListHolder;
    @NonNull
    public final LinearLayout llBpDpReststopContainer;
    @NonNull
    public final TextView tvBpdpErrorMsg;

    public LayoutBpDpReeststopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll_bp_dp_list_holder,
            @NonNull LinearLayout ll_bp_dp_reststop_container, @NonNull TextView tv_bpdp_error_msg) {
        this.root = rootView;
        this.llBpDpListHolder = ll_bp_dp_list_holder;
        this.llBpDpReststopContainer = ll_bp_dp_reststop_container;
        this.tvBpdpErrorMsg = tv_bpdp_error_msg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutBpDpReeststopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBpDpReeststopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params here; it is attached afterwards only when
        // attachToParent is true, and it must then be non-null.
        View root = inflater.inflate(R.layout.layout_bp_dp_reeststop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBpDpReeststopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_bp_dp_list_holder;
            LinearLayout llBpDpListHolder = ViewBindings.findChildViewById(rootView, id);
            if (llBpDpListHolder == null) {
                break missingId;
            }

            // The container id belongs to the root view. findChildViewById searches only
            // descendants and never matches the root itself, so the root is cast and reused
            // instead; this step cannot trigger the missing-view path.
            LinearLayout llBpDpReststopContainer = (LinearLayout) rootView;

            id = R.id.tv_bpdp_error_msg;
            TextView tvBpdpErrorMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvBpdpErrorMsg == null) {
                break missingId;
            }

            return new LayoutBpDpReeststopBinding((LinearLayout) rootView, llBpDpListHolder, llBpDpReststopContainer,
                    tvBpdpErrorMsg);
        }
        // This line is reached only through a break, so id names the first missing view. For
        // example, a layout lacking the error text reports tv_bpdp_error_msg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
