/*
 * Binds the netbanking_view_layout_refined layout, whose root is a NetBankingPaymentView, to a
 * bank holder frame, a bank search list, an empty-state text, a pay button, a search view and its
 * container. bind looks up six children in a fixed order, reuses the cast root for rootLayout, and
 * either returns the binding or throws naming the first missing id. NetBankingActivityBinding
 * calls this bind on the view it finds under netbanking_view. A failure here therefore surfaces
 * from the activity binding as well.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;
import in.redbus.android.payment.common.Payments.paymentOptions.netbanking.NetBankingPaymentView;

public final class NetbankingViewLayoutRefinedBinding implements ViewBinding {
    /**
     * Holds the same object as rootLayout, since bind fills both from the root.
     */
    public final NetBankingPaymentView rootView;

    @NonNull
    public final FrameLayout bankHolder;

    @NonNull
    public final RecyclerView bankSearchListView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final Button pay;

    @NonNull
    public final NetBankingPaymentView rootLayout;

    /**
     * Typed as the AppCompat SearchView, so the view under search_edit_text must be that class, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final SearchView searchEditText;

    @NonNull
    public final LinearLayout searchRoot;

    public NetbankingViewLayoutRefinedBinding(@NonNull NetBankingPaymentView rootView,
            @NonNull FrameLayout bankHolder, @NonNull RecyclerView bankSearchListView,
            @NonNull TextView emptyView, @NonNull Button pay,
            @NonNull NetBankingPaymentView rootLayout, @NonNull SearchView searchEditText,
            @NonNull LinearLayout searchRoot) {
        this.rootView = rootView;
        this.bankHolder = bankHolder;
        this.bankSearchListView = bankSearchListView;
        this.emptyView = emptyView;
        this.pay = pay;
        this.rootLayout = rootLayout;
        this.searchEditText = searchEditText;
        this.searchRoot = searchRoot;
    }

    @Override
    @NonNull
    public NetBankingPaymentView getRoot() {
        return rootView;
    }

    @NonNull
    public static NetbankingViewLayoutRefinedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetbankingViewLayoutRefinedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and then adds the view to the parent when asked. Parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.netbanking_view_layout_refined, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetbankingViewLayoutRefinedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // The lookups run in the order bank_holder, bank_search_list_view, empty_view, pay,
        // search_edit_text, search_root. The first null stops the sequence and is the only id
        // reported.
        missingId: {
            id = R.id.bank_holder;
            FrameLayout bankHolder = ViewBindings.findChildViewById(rootView, id);
            if (bankHolder == null) {
                break missingId;
            }

            id = R.id.bank_search_list_view;
            RecyclerView bankSearchListView = ViewBindings.findChildViewById(rootView, id);
            if (bankSearchListView == null) {
                break missingId;
            }

            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.pay;
            Button pay = ViewBindings.findChildViewById(rootView, id);
            if (pay == null) {
                break missingId;
            }

            // The root is cast here rather than looked up, so this step never breaks out. A root
            // of the wrong type throws ClassCastException after the first four children were found
            // but before search_edit_text is checked.
            NetBankingPaymentView rootLayout = (NetBankingPaymentView) rootView;

            id = R.id.search_edit_text;
            SearchView searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.search_root;
            LinearLayout searchRoot = ViewBindings.findChildViewById(rootView, id);
            if (searchRoot == null) {
                break missingId;
            }

            // The cast root is passed twice, once as rootView and once as rootLayout, so both
            // fields reference the same payment view.
            return new NetbankingViewLayoutRefinedBinding((NetBankingPaymentView) rootView, bankHolder,
                    bankSearchListView, emptyView, pay, rootLayout, searchEditText, searchRoot);
        }
        // The message names the id that was current when the block was left, which is always one
        // of the six looked-up children.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
