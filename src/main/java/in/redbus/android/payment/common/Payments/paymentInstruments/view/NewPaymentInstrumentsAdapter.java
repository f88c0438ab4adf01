/*
 * Drives an expandable list where at most one payment group is checked and expanded at a time. A
 * tap on a parent row collapses the previously checked group, records the new position, expands it
 * if it can, tells the listener that the instrument changed and which option was clicked, then
 * redraws every row. Child rows only act on click for types 22 and 33, which hand either the
 * sub-type choice or a filled-in provider item to the listener. lastCheckedPosition is public and
 * shared with callers, so any change to it must be followed by a redraw to update the rows.
 */
package in.redbus.android.payment.common.Payments.paymentInstruments.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;

import in.redbus.android.R;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.PaymentInstrumentGroupData;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType;
import in.redbus.android.payment.common.Payments.paymentInstruments.viewholder.PaymentInstrumentPVH;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData;
import in.redbus.android.payment.common.SelectedPaymentItemData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The payment instrument groups: one radio row per payment type (PaymentInstrumentPVH), and
 * under the checked one its child row (childType 11 card, 22 sub-types, 33 independent provider).
 * lastCheckedPosition is the checked group, -1 for none.
 */
public class NewPaymentInstrumentsAdapter extends ExpandableRecyclerAdapter<PaymentInstrumentGroupData, String, PaymentInstrumentPVH, ChildViewHolder> {

    /**
     * Starts at -1, and unCheckAndNotify resets it to -1, so collapse(lastCheckedPosition) passes
     * the range check and does nothing when no group is checked.
     */
    public int lastCheckedPosition = -1;
    public boolean independentPaymentWalletBalanceInitiated;
    private final Context context;
    private final List<PaymentInstrumentGroupData> groups;
    private final PaymentInstrumentSelectionListener listener;
    private final boolean isBinBasedOfferList;
    private boolean shouldRestoreDataForBinOffer;
    private FareBreakUp fareBreakUp;

    /**
     * The same groups list is given to the library and kept here, and positions from either side
     * index into it, so it must not be replaced or reordered without notifying the adapter.
     */
    public NewPaymentInstrumentsAdapter(Context context, List<PaymentInstrumentGroupData> groups, PaymentInstrumentSelectionListener listener, boolean isBinBasedOfferList) {
        super(groups);
        this.context = context;
        this.groups = groups;
        this.listener = listener;
        this.isBinBasedOfferList = isBinBasedOfferList;
    }

    @Override
    public PaymentInstrumentPVH onCreateParentViewHolder(ViewGroup parent, int viewType) {
        // The holder gets this adapter as well as its row view.
        return new PaymentInstrumentPVH(LayoutInflater.from(context).inflate(R.layout.payment_instrument_item, parent, false), this);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder<String>(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindParentViewHolder(PaymentInstrumentPVH holder, final int parentPosition, final PaymentInstrumentGroupData group) {
        holder.bindData(group, groups);
        // Only applied when set; setFareBreakUp alone does not redraw, so rows receive a new
        // break-up on their next bind.
        if (fareBreakUp != null)
            holder.setFareBreakUp(fareBreakUp);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled groups and taps on the group that is already checked are ignored, so
                // the listener never hears of a change that did not happen.
                if (group.shouldDisableItemClick() || parentPosition == lastCheckedPosition)
                    return;
                // Collapse must come before lastCheckedPosition is overwritten, or the old group
                // would stay expanded. For example, going from 2 to 4 collapses 2 and then expands
                // 4.
                collapse(lastCheckedPosition);
                lastCheckedPosition = parentPosition;
                if (group.canParentExpand())
                    expand(parentPosition);
                listener.onPaymentInstrumentChanged();
                listener.onPaymentOptionClick(group.getPaymentType(), true);
                // A full redraw rather than two item updates, so the old and the new parent rows
                // both rebind.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The tree has no row classes for the card form (11) or the provider extras (33): the child
     * row shows the type's message. Sub-types (22) open the bank choice; a provider is chosen with
     * its pg type.
     */
    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, final int parentPosition, int childPosition, String child) {
        // parentPosition indexes the groups list directly, which holds because the library was
        // given that same list.
        final PaymentInstrumentGroupData group = groups.get(parentPosition);
        final PaymentOptionsType.PaymentType paymentType = group.getPaymentType();
        ((TextView) holder.itemView).setText(paymentType.getMessage() != null ? paymentType.getMessage() : paymentType.getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only child types 22 and 33 respond to a tap; any other type, 11 included, does
                // nothing here.
                if (group.getChildType() == 22) {
                    // The sub-type choice starts with an empty parameter map.
                    listener.onNonPopularPaymentWithSubTypeChoosen(paymentType, new HashMap<String, String>());
                } else if (group.getChildType() == 33) {
                    SelectedPaymentItemData item = new SelectedPaymentItemData();
                    item.setPaymentInstrumentName(paymentType.getInstrumentName());
                    item.setInstrumentImageUrl(paymentType.getImageUrl());
                    item.setPgType(paymentType.getPgType());
                    item.setPgTypeId(paymentType.getPgTypeId());
                    item.setOffline(paymentType.isOffline());
                    item.setMessage(paymentType.getMessage());
                    item.setIsSignInRequired(paymentType.isSignInRequired());
                    // The form post fragment carries only the provider's pg type id, for example
                    // "&PgTypeId=7" for an id of 7.
                    listener.onIndependentPaymentServiceProviderSelected(item, "&PgTypeId=" + paymentType.getPgTypeId());
                }
            }
        });
    }

    @Override
    public int getChildViewType(int parentPosition, int childPosition) {
        // Returns the group's own child type (11, 22 or 33) as the view type. These values must
        // differ from TYPE_PARENT, or isParentViewType would treat child rows as parents.
        return groups.get(parentPosition).getChildType();
    }

    @Override
    public boolean isParentViewType(int viewType) {
        return viewType == TYPE_PARENT;
    }

    public int getLastCheckedPosition() {
        return lastCheckedPosition;
    }

    public void expand(int parentPosition) {
        // Out-of-range positions, -1 included, are ignored rather than passed to the library.
        if (parentPosition >= 0 && parentPosition < groups.size())
            expandParent(parentPosition);
    }

    public void collapse(int parentPosition) {
        if (parentPosition >= 0 && parentPosition < groups.size())
            collapseParent(parentPosition);
    }

    public void collapseFirstItem() {
        // Goes through the range check, so an empty list is not an error.
        collapse(0);
    }

    public void collapseAll() {
        collapseAllParents();
    }

    public void unCheckAndNotify() {
        // Collapses the checked group, clears the selection and redraws, leaving no radio row
        // checked.
        collapse(lastCheckedPosition);
        lastCheckedPosition = -1;
        notifyDataSetChanged();
    }

    public void setFareBreakUp(FareBreakUp fareBreakUp) {
        this.fareBreakUp = fareBreakUp;
    }

    public void setShouldRestoreDataForBinOffer(boolean shouldRestoreDataForBinOffer) {
        this.shouldRestoreDataForBinOffer = shouldRestoreDataForBinOffer;
    }

    public interface PaymentInstrumentSelectionListener {
        /**
         * formPostData is a query-style fragment of "&key=value" pairs, as built by the child row
         * click.
         */
        void onIndependentPaymentServiceProviderSelected(SelectedPaymentItemData selectedPaymentItemData, String formPostData);

        void onNonPopularPaymentWithSubTypeChoosen(PaymentOptionsType.PaymentType paymentType, Map<String, String> subTypeParams);

        void onCardPaymentSelected(CardGenericPaymentData cardGenericPaymentData, String formPostData);

        void onPaymentInstrumentChanged();

        void OnError();

        void onPaymentOptionClick(PaymentOptionsType.PaymentType paymentType, boolean checked);

        void onSaveCardCheckBoxClicked(boolean shouldSaveCard);

        void onPaymentItemWithSubTypesSelected(SelectedPaymentItemData selectedPaymentItemData, String formPostData);

        void onExposeCardNumberToOfferForBinCheck(String cardNumber);
    }

    /** Told on layout passes of the instrument list until it has acted. */
    public interface PaymentInstrumentRecyclerViewReady {
        /**
         * Called from layout passes, possibly more than once, so the implementation has to guard
         * against acting twice.
         */
        void onPaymentInstrumentLayoutReady();
    }

    /** Told on layout passes of the saved card list until it has acted. */
    public interface SavedCardRecyclerViewReady {
        void onSavedCardLayoutReady();
    }
}
