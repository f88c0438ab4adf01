/*
 * Binds the layout_cod_input_address screen: a RelativeLayout root holding many TextViews, three
 * dividers, a guideline, a progress bar, a RecyclerView and three included sub-layouts. bind
 * resolves every child in a fixed order. For each included view it looks up the container, then
 * hands that container to the sub-layout's own binding class and stores the nested binding instead
 * of the raw view. Callers thus reach the whole screen, including the confirm-payment block,
 * toolbar and address form, through one object. Construction fails early if the layout lacks any
 * expected id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutCodInputAddressBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is rootView itself, cast only after every child lookup and nested
     * bind has succeeded.
     */
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView changePaymentTextview;

    @NonNull
    public final ProgressBar codProgressbar;

    /**
     * A nested binding rather than a View. Its own fields are reached as
     * confirmPayment.confirmPaymentButton and so on, and its getRoot is the included
     * confirm_payment view.
     */
    @NonNull
    public final LayoutCodConfirmPaymentBinding confirmPayment;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final TextView deliveryLocation;

    @NonNull
    public final TextView detectLocationText;

    @NonNull
    public final TextView diffpaymentMethod;

    /**
     * The three dividers are typed as plain View, so any view class with these ids satisfies bind
     * without a cast failure.
     */
    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final TextView fareAmountTextView;

    @NonNull
    public final TextView locationStatusTextview;

    @NonNull
    public final Guideline marginLeftGuideline;

    /**
     * Only the RecyclerView itself is bound; nothing in this class gives it an adapter or layout
     * manager.
     */
    @NonNull
    public final RecyclerView nearbycityRecyclerView;

    @NonNull
    public final TextView paymentMethod;

    @NonNull
    public final TextView serviceableAreasSubtitle;

    @NonNull
    public final TextView serviceableAreasTitle;

    @NonNull
    public final TextView srcDstTextView;

    @NonNull
    public final TextView sure;

    @NonNull
    public final TextView timeTextview;

    /**
     * Nested bindings for included layouts. Their own bind methods decide which inner views they
     * require.
     */
    @NonNull
    public final RbToolbarBinding toolbar;

    @NonNull
    public final LayoutEnterUserAddressBinding userAddress;

    /**
     * Stores every argument as given with no checks, so only bind guarantees that all fields come
     * from one consistent view tree.
     */
    public LayoutCodInputAddressBinding(RelativeLayout rootLayout, @NonNull TextView changePaymentTextview,
            @NonNull ProgressBar codProgressbar, @NonNull LayoutCodConfirmPaymentBinding confirmPayment,
            @NonNull TextView dateTextView, @NonNull TextView deliveryLocation, @NonNull TextView detectLocationText,
            @NonNull TextView diffpaymentMethod, @NonNull View divider2, @NonNull View divider3,
            @NonNull View divider4, @NonNull TextView fareAmountTextView, @NonNull TextView locationStatusTextview,
            @NonNull Guideline marginLeftGuideline, @NonNull RecyclerView nearbycityRecyclerView,
            @NonNull TextView paymentMethod, @NonNull TextView serviceableAreasSubtitle,
            @NonNull TextView serviceableAreasTitle, @NonNull TextView srcDstTextView, @NonNull TextView sure,
            @NonNull TextView timeTextview, @NonNull RbToolbarBinding toolbar,
            @NonNull LayoutEnterUserAddressBinding userAddress) {
        this.rootLayout = rootLayout;
        this.changePaymentTextview = changePaymentTextview;
        this.codProgressbar = codProgressbar;
        this.confirmPayment = confirmPayment;
        this.dateTextView = dateTextView;
        this.deliveryLocation = deliveryLocation;
        this.detectLocationText = detectLocationText;
        this.diffpaymentMethod = diffpaymentMethod;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.fareAmountTextView = fareAmountTextView;
        this.locationStatusTextview = locationStatusTextview;
        this.marginLeftGuideline = marginLeftGuideline;
        this.nearbycityRecyclerView = nearbycityRecyclerView;
        this.paymentMethod = paymentMethod;
        this.serviceableAreasSubtitle = serviceableAreasSubtitle;
        this.serviceableAreasTitle = serviceableAreasTitle;
        this.srcDstTextView = srcDstTextView;
        this.sure = sure;
        this.timeTextview = timeTextview;
        this.toolbar = toolbar;
        this.userAddress = userAddress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutCodInputAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCodInputAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the RelativeLayout root rather than parent,
        // which bind needs. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_cod_input_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCodInputAddressBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.changePaymentTextview;
            TextView changePaymentTextview = ViewBindings.findChildViewById(rootView, id);
            if (changePaymentTextview == null) {
                break missingId;
            }

            id = R.id.cod_progressbar;
            ProgressBar codProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (codProgressbar == null) {
                break missingId;
            }

            // For an included layout the container id is checked first, so a missing include is
            // reported as confirm_payment before the nested bind runs.
            id = R.id.confirm_payment;
            View confirmPayment = ViewBindings.findChildViewById(rootView, id);
            if (confirmPayment == null) {
                break missingId;
            }
            // The nested bind checks four inner views and throws its own NullPointerException
            // naming the inner id, for example user_complete_addr. The message can therefore name
            // a view that is not in this class's list. It runs before dateTextView is checked, so
            // a gap inside the include is reported ahead of any later outer gap.
            LayoutCodConfirmPaymentBinding binding_confirmPayment = LayoutCodConfirmPaymentBinding.bind(confirmPayment);

            id = R.id.dateTextView;
            TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.deliveryLocation;
            TextView deliveryLocation = ViewBindings.findChildViewById(rootView, id);
            if (deliveryLocation == null) {
                break missingId;
            }

            id = R.id.detectLocationText;
            TextView detectLocationText = ViewBindings.findChildViewById(rootView, id);
            if (detectLocationText == null) {
                break missingId;
            }

            id = R.id.diffpayment_method;
            TextView diffpaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (diffpaymentMethod == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.divider4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.fareAmountTextView;
            TextView fareAmountTextView = ViewBindings.findChildViewById(rootView, id);
            if (fareAmountTextView == null) {
                break missingId;
            }

            id = R.id.locationStatusTextview;
            TextView locationStatusTextview = ViewBindings.findChildViewById(rootView, id);
            if (locationStatusTextview == null) {
                break missingId;
            }

            // Cast to Guideline on assignment. A view of another type with this id throws
            // ClassCastException instead of reaching the missing-id message.
            id = R.id.margin_left_guideline;
            Guideline marginLeftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (marginLeftGuideline == null) {
                break missingId;
            }

            id = R.id.nearbycity_recycler_view;
            RecyclerView nearbycityRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (nearbycityRecyclerView == null) {
                break missingId;
            }

            id = R.id.payment_method;
            TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethod == null) {
                break missingId;
            }

            id = R.id.serviceable_areas_subtitle;
            TextView serviceableAreasSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (serviceableAreasSubtitle == null) {
                break missingId;
            }

            id = R.id.serviceable_areas_title;
            TextView serviceableAreasTitle = ViewBindings.findChildViewById(rootView, id);
            if (serviceableAreasTitle == null) {
                break missingId;
            }

            id = R.id.srcDstTextView;
            TextView srcDstTextView = ViewBindings.findChildViewById(rootView, id);
            if (srcDstTextView == null) {
                break missingId;
            }

            id = R.id.sure;
            TextView sure = ViewBindings.findChildViewById(rootView, id);
            if (sure == null) {
                break missingId;
            }

            id = R.id.timeTextview;
            TextView timeTextview = ViewBindings.findChildViewById(rootView, id);
            if (timeTextview == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Nothing here catches exceptions, so whatever RbToolbarBinding.bind throws leaves
            // this method unchanged and the message below is not built.
            RbToolbarBinding binding_toolbar = RbToolbarBinding.bind(toolbar);

            id = R.id.user_address;
            View userAddress = ViewBindings.findChildViewById(rootView, id);
            if (userAddress == null) {
                break missingId;
            }
            // Bound last, so the address form is bound only when every earlier child and nested
            // binding exists.
            LayoutEnterUserAddressBinding binding_userAddress = LayoutEnterUserAddressBinding.bind(userAddress);

            // Nested bindings are passed instead of their container views. Many parameters share
            // the TextView type, so a swapped argument would still compile; order must match the
            // constructor exactly.
            return new LayoutCodInputAddressBinding((RelativeLayout) rootView, ((changePaymentTextview)),
                    ((codProgressbar)), binding_confirmPayment, ((dateTextView)), ((deliveryLocation)),
                    ((detectLocationText)), ((diffpaymentMethod)), divider2, divider3, divider4, ((fareAmountTextView)),
                    ((locationStatusTextview)), ((marginLeftGuideline)), ((nearbycityRecyclerView)),
                    ((paymentMethod)), ((serviceableAreasSubtitle)), ((serviceableAreasTitle)), ((srcDstTextView)),
                    ((sure)), ((timeTextview)), binding_toolbar, binding_userAddress);
        }
        // id holds the last id assigned before the break. If sure is absent, it is R.id.sure, and
        // no id after it in the order is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
