/*
 * Binds the net_banking_activity layout, which has a LinearLayout root, to two included
 * sub-layouts. Each include is exposed through its own binding object rather than as a raw view.
 * bind finds each include's root by id and delegates to that layout's own bind, so a single call
 * here produces the whole nested binding tree.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class NetBankingActivityBinding implements ViewBinding {
    public final LinearLayout rootView;

    @NonNull
    public final NetbankingViewLayoutRefinedBinding netbankingView;

    @NonNull
    public final RbToolbarBinding toolbar;

    public NetBankingActivityBinding(@NonNull LinearLayout rootView,
            @NonNull NetbankingViewLayoutRefinedBinding netbankingView,
            @NonNull RbToolbarBinding toolbar) {
        this.rootView = rootView;
        this.netbankingView = netbankingView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetBankingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetBankingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds to the parent only on request. The parent must be non-null
        // in that case.
        View root = inflater.inflate(R.layout.net_banking_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetBankingActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.netbanking_view;
            // The include's root carries the id netbanking_view, so it is first found as a plain
            // View and then handed to the nested binding.
            View netbankingView = ViewBindings.findChildViewById(rootView, id);
            if (netbankingView == null) {
                break missingId;
            }
            // The nested bind does its own child lookups and throws its own missing-view error.
            // That exception leaves this method directly, without going through the error path
            // below.
            NetbankingViewLayoutRefinedBinding binding_netbankingView = NetbankingViewLayoutRefinedBinding.bind(netbankingView);

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar include is bound the same way. A missing child inside it is reported by
            // RbToolbarBinding.bind, not by this class.
            RbToolbarBinding binding_toolbar = RbToolbarBinding.bind(toolbar);

            // Reached only after both includes are bound. The root is then cast to LinearLayout.
            return new NetBankingActivityBinding((LinearLayout) rootView, binding_netbankingView,
                    binding_toolbar);
        }
        // Only the two include ids, netbanking_view and toolbar, can end up in this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
