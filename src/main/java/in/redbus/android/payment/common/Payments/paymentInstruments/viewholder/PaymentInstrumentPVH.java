/*
 * Binds the top-level row of a payment option in an expandable list: icon, name, label, radio
 * state and an optional wallet balance. It greys the row out when the option's group is
 * click-disabled or the payment type itself is disabled. It also observes fare changes and walks
 * the whole bound list to switch offline options off or on against a configured payable amount.
 * State is shared through the adapter: lastCheckedPosition marks the checked row, and a flag
 * ensures the wallet balance is requested at most once. bindData must run before any fare change,
 * since it supplies the list that the fare handler iterates.
 */
package in.redbus.android.payment.common.Payments.paymentInstruments.viewholder;

import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.lorralin.core.utils.data.MemCache;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.payment.bus.BusPaymentFragment;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.PaymentInstrumentGroupData;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType;
import in.redbus.android.payment.common.Payments.paymentInstruments.view.NewPaymentInstrumentsAdapter;
import in.redbus.android.payment.common.Payments.paymentOptions.netbanking.PaytmWalletBalance;

import java.util.List;

public class PaymentInstrumentPVH extends ParentViewHolder implements BusPaymentFragment.FareBreakUpObserver {

    private final ImageView imageView;
    private final TextView instrumentName;
    private final TextView instrumentDescription;
    private final TextView balanceText;
    private final RadioButton radioButton;
    public final View dividerLine;
    private final RelativeLayout rootView;
    /**
     * Null until setFareBreakUp runs. While it is null, every offline option counts as not
     * eligible.
     */
    private FareBreakUp busFareBreakUp;
    private final NewPaymentInstrumentsAdapter adapter;
    /**
     * Assigned in bindData. checkForAllowedOfflinePayment loops over it and casts each entry to
     * PaymentInstrumentGroupData.
     */
    private List dataList;
    private final ProgressBar loader;

    public PaymentInstrumentPVH(View itemView, NewPaymentInstrumentsAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        imageView = itemView.findViewById(R.id.payment_instrument_icon);
        instrumentName = itemView.findViewById(R.id.payment_instrument_name);
        instrumentDescription = itemView.findViewById(R.id.payment_instrument_label);
        balanceText = itemView.findViewById(R.id.balance);
        radioButton = itemView.findViewById(R.id.paymentgroupradio);
        dividerLine = itemView.findViewById(R.id.divider);
        rootView = itemView.findViewById(R.id.parent_root_view);
        loader = itemView.findViewById(R.id.loader);
    }
    public void bindData(PaymentInstrumentGroupData data, List dataList) {
        this.dataList = dataList;
        PaymentOptionsType.PaymentType paymentType = data.getPaymentType();

        // Chooses one of three states: click-disabled by the offline amount rule, payment type
        // disabled, or normal.
        this.itemView.setEnabled(!data.shouldDisableItemClick());
        this.radioButton.setEnabled(!data.shouldDisableItemClick());
        if (data.shouldDisableItemClick()) {
            this.instrumentName.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.dotted_outline));
            this.instrumentDescription.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.dotted_outline));
            // The restriction text is shown only when no payment-gateway-specific offer applies.
            // Otherwise the label is hidden.
            if (!BookingDataStore.getInstance().isPgSpecificOffer()) {
                this.instrumentDescription.setVisibility(View.VISIBLE);
                this.instrumentDescription.setText(R.string.offline_payable_amt_restriction_text);
            }else{
                this.instrumentDescription.setVisibility(View.GONE);
            }
        }else if(data.getPaymentType().isDisabled()){
            // A disabled type whose eligibility id is not "0", with lazy pay enabled, shows the
            // loader instead of a label. Otherwise the row is greyed out, showing the type's
            // message in red or a default restriction text.
            if (!data.getPaymentType().getEligibilityId().equals("0") && MemCache.getFeatureConfig().isLazyPayEnabled()) {
                rootView.setEnabled(false);
                loader.setVisibility(View.VISIBLE);
                instrumentDescription.setVisibility(View.GONE);
            } else {
                rootView.setEnabled(false);
                loader.setVisibility(View.GONE);
                this.radioButton.setEnabled(false);
                this.instrumentName.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.dotted_outline));
                this.instrumentDescription.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getPaymentType().message)) {
                    this.instrumentDescription.setText(data.getPaymentType().message);
                    this.instrumentDescription.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.red_color));
                } else {
                    this.instrumentDescription.setText(R.string.lazypay_offline_payable_amt_restriction_text);
                    this.instrumentDescription.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.dotted_outline));
                }
            }
        }else {
            // Restores the enabled look and colours, since this reused holder may have been greyed
            // out by an earlier bind.
            rootView.setEnabled(true);
            loader.setVisibility(View.GONE);
            this.instrumentDescription.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.gray_text));
            this.instrumentName.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.revamp_black));
            setDescription(paymentType.getLabel());
        }
         // Needs more than one item and a position inside the list. The divider is hidden while
         // the row is expanded. Outside this condition the divider keeps its previous visibility.
         if (dataList.size() > 1 && getAdapterPosition() < dataList.size()) {
             dividerLine.setVisibility(!isExpanded() ? View.VISIBLE : View.GONE);
         }

        this.instrumentName.setText(paymentType.getInstrumentName());
        try {
            // Sets a content description such as "pg_id_12" for pg type id 12.
            this.instrumentName.setContentDescription("pg_id_" + paymentType.getPgTypeId());
        }catch(Exception e) {
            e.printStackTrace();
        }
        // Only the adapter's lastCheckedPosition is checked. A value of -1 leaves every row
        // unchecked.
        this.radioButton.setChecked(getAdapterPosition() == adapter.lastCheckedPosition);
        // The adapter flag is set before the request, so the balance is fetched at most once per
        // adapter, even if the request fails.
        if (paymentType.isSignInRequired() && !adapter.independentPaymentWalletBalanceInitiated) {
            adapter.independentPaymentWalletBalanceInitiated = true;
            PaytmWalletBalance paytmWalletBalance = new PaytmWalletBalance(paymentType.getPgTypeId(), 0);
            paytmWalletBalance.getPaytmWalletBalance(new PaytmWalletBalance.WalletBalanceListener() {
                @Override
                public void onPayTmBalanceRetrievalSuccess(String currency, double value) {
                    // Prefixes the app currency symbol to the plain double string. For example,
                    // 250.5 shows as the symbol followed by "250.5". The currency argument is not
                    // used.
                    String balance = App.getAppCurrencyUnicode() + String.valueOf(value);
                    balanceText.setText(balance);
                    balanceText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPayTmBalanceRetrievalFailure() {

                }
            });
        }
        // The icon is hidden when the URL is null or empty. Otherwise it is loaded asynchronously.
        if (paymentType.ImageUrl != null && !paymentType.ImageUrl.isEmpty()) {
            this.imageView.setVisibility(View.VISIBLE);
            Picasso.with(App.getContext()).load(paymentType.ImageUrl).into(imageView);
        }else{
            this.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean shouldItemViewClickToggleExpansion() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }



    @Override
    public void onFareBreakUpChanged(FareBreakUp fareBreakUp) {
        // The argument is not used. Eligibility is recomputed from the stored fare.
        checkForAllowedOfflinePayment();
    }

    /**
     * Acts only on offline items, and only when the restriction feature is on. Eligibility does
     * not depend on the item, so every offline item gets the same result. An ineligible item is
     * disabled, collapsed and unchecked if it was the checked row, and the adapter is refreshed
     * each time. An eligible item is re-enabled, with a refresh only if it had been disabled.
     */
    private void checkForAllowedOfflinePayment() {
        for (int i = 0; i < dataList.size(); i ++) {
            PaymentInstrumentGroupData indPaymentData = (PaymentInstrumentGroupData) dataList.get(i);
            if (indPaymentData.getPaymentType().isOffline() && MemCache.getFeatureConfig().isOfflinePayableAmtRestrictEnabled()) {
                if (!isElligibleForOfflinePayment()) {
                    indPaymentData.setShouldDisableClick(true);
                    if(i == adapter.lastCheckedPosition) {
                        adapter.collapse(adapter.lastCheckedPosition);
                        adapter.lastCheckedPosition = -1;
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    boolean wasDisabled = indPaymentData.shouldDisableItemClick();
                    indPaymentData.setShouldDisableClick(false);
                    if (wasDisabled) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Same rule as in the child holder: the amount to pay must be strictly greater than the
     * configured limit. With a limit of 100, paying 100 is not eligible.
     */
    private boolean isElligibleForOfflinePayment() {
        if (busFareBreakUp == null) {
            return false;
        }
        return (busFareBreakUp.getAmountToPay() > MemCache.getFeatureConfig().getAllowedOfflinePayableAmount());
    }

    public void setFareBreakUp(FareBreakUp fareBreakUp) {
        busFareBreakUp = fareBreakUp;
        // The argument must not be null, because addObserver is called on it directly.
        busFareBreakUp.addObserver(this);
    }

    private void setDescription(String descriptionString) {
        // A null or empty label hides the description instead of showing blank text.
        if (descriptionString != null && !descriptionString.isEmpty()) {
            instrumentDescription.setVisibility(View.VISIBLE);
            instrumentDescription.setText(descriptionString);
        } else {
            instrumentDescription.setVisibility(View.GONE);
        }
    }


}
