/*
 * Renders the detail area of one payment option that sits under its group row in an expandable
 * list: an HTML description, a "pay within" duration for offline options, a detail image loaded
 * from a URL, and an extras form chosen by template id. bindData resets and configures these views
 * each time the holder is bound, and hides the whole area when all four detail views end up gone.
 * Text typed into the extras view comes back through onTextChange, and fare changes come back
 * through onFareBreakUpChanged. Both paths tell the interactions listener either that a provider
 * is selected, with a summary item and form post data, or that the child choice changed.
 */
package in.redbus.android.payment.common.Payments.paymentInstruments.viewholder;

import android.os.Parcel;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorralin.core.utils.data.MemCache;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.events.BusEvents;
import in.redbus.android.payment.bus.BusPaymentFragment;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.PaymentExtrasView;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.PaymentInstrumentGroupData;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType;
import in.redbus.android.payment.common.Payments.paymentInstruments.view.PaymentServiceProviderPresenter;
import in.redbus.android.payment.common.SelectedPaymentItemData;
import in.redbus.android.util.Utils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IndependentPaymentCVH extends PaymentInstrumentCVH implements PaymentExtrasView.PaymentExtraViewFieldChange, BusPaymentFragment.FareBreakUpObserver, PaymentExtrasView.PaymentExtraUPIVerifyEvent {
    private ProgressBar loader;
    private PaymentOptionsType.PaymentType paymentType;
    private PaymentServiceProviderPresenter serviceProviderPresenter;
    private PaymentInstrumentGroupData groupData;
    private ImageView offlinePaymentIconImageView;
    private TextView descriptionText, offlineBlockDurationText;
    private PaymentExtrasView mPaymentExtrasView;
    /**
     * Stays null until setFareBreakUp runs. While it is null, isElligibleForOfflinePayment returns
     * false.
     */
    private FareBreakUp busFareBreakUp;

    private LinearLayout rootView;
    private View dividerLine;
    /**
     * Receives either a completed selection (item plus post data) or a plain change notice when
     * input is empty or invalid.
     */
    private PaymentInstrumentChildInteractions paymentInstrumentChildClick;

    public IndependentPaymentCVH(View itemView, PaymentInstrumentChildInteractions paymentInstrumentChildClick) {
        super(itemView);
        this.paymentInstrumentChildClick = paymentInstrumentChildClick;
        descriptionText = (TextView) itemView.findViewById(R.id.description);
        offlineBlockDurationText = (TextView) itemView.findViewById(R.id.time_out_duration);
        mPaymentExtrasView = (PaymentExtrasView) itemView.findViewById(R.id.payment_extras);
        offlinePaymentIconImageView = (ImageView) itemView.findViewById(R.id.offline_instrument_icon);
        dividerLine = itemView.findViewById(R.id.dividerLine);
        rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
    }
    public void bindData(PaymentInstrumentGroupData data, List dataList) {
        groupData = data;
        // Uses a 0-based adapter position against the data list size. With 3 items, position 2
        // shows the divider and position 3 hides it. The block further down may set this again.
        dividerLine.setVisibility(getAdapterPosition() < dataList.size() ? View.VISIBLE : View.GONE);
        paymentType = groupData.getPaymentType();
        // A new presenter is built on every bind because the holder is reused for other payment
        // types. getFormPostData takes its prefix from it.
        serviceProviderPresenter = new PaymentServiceProviderPresenter(paymentType);
        // Clears before set-up so that text typed for an earlier binding of this reused holder
        // does not carry over.
        mPaymentExtrasView.clearText();
        mPaymentExtrasView.setupUiForTemplateId(paymentType.getTemplateId(),false);
        mPaymentExtrasView.setPgTypeID(paymentType.getPgTypeId());
        mPaymentExtrasView.setTextChangeListener(this);
        BusEvents.gaIndependentPaymentProviderOpen(paymentType.getInstrumentName());
        // First guess at hiding the area when there is no form, the option is not offline, and
        // there is no message or image URL. The isChildEmpty check below overrides this result.
        if (paymentType.getTemplateId() == 0 && !paymentType.isOffline && paymentType.getMessage() == null && paymentType.getDetailsImageUrl() == null) {
                rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
        }
        // A template id of 0 means no extras form is shown for this type.
        if (paymentType.getTemplateId() == 0){
            mPaymentExtrasView.setVisibility(View.GONE);
        }else{
            mPaymentExtrasView.setVisibility(View.VISIBLE);
        }
        if (paymentType.isOffline) {
            offlineBlockDurationText.setVisibility(View.VISIBLE);
            // Joins the localized prefix with the block duration in minutes, formatted by the
            // utility as hours.
            offlineBlockDurationText.setText(mPaymentExtrasView.getContext().getString(R.string.please_pay_within) + " " + Utils.formatMinToHrsString(groupData.getOfflineBlockDuration()));
        }else{
            offlineBlockDurationText.setVisibility(View.GONE);
        }
        if(paymentType.getDetailsImageUrl() != null && !paymentType.getDetailsImageUrl().isEmpty()) {
            // The image's visibility is decided later in the callback. It shows on load success
            // and is hidden on error, so until the load settles it keeps whatever visibility it
            // had before.
            Picasso.with(App.getContext()).load(paymentType.getDetailsImageUrl()).into(offlinePaymentIconImageView, new Callback() {
                @Override
                public void onSuccess() {
                    offlinePaymentIconImageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    offlinePaymentIconImageView.setVisibility(View.GONE);
                }
            });
        }else{
            offlinePaymentIconImageView.setVisibility(View.GONE);
        }
        // Non-empty messages are shown as HTML. A null or empty message hides the description.
        if(paymentType.getMessage() != null && !paymentType.getMessage().isEmpty()) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(Html.fromHtml(paymentType.getMessage()));
        }else{
            descriptionText.setVisibility(View.GONE);
        }

        LinearLayout.MarginLayoutParams params;
        // When no detail view is showing and the position is inside the list, the divider is
        // forced to a 1-pixel height with no margins.
        if(isChildEmpty() && getAdapterPosition() < dataList.size()) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(0, 0, 0, 0);
            dividerLine.setLayoutParams(params);
            dividerLine.setVisibility(View.VISIBLE);
        }else{
            dividerLine.setVisibility(getAdapterPosition() < dataList.size() ? View.VISIBLE : View.GONE);
        }
        // Decides from the actual visibilities of the four views. For example, a message of ""
        // passes the null check above, but the description is gone, so the area is hidden here.
        if(isChildEmpty()){
            rootView.setVisibility(View.GONE);
        }else{
            rootView.setVisibility(View.VISIBLE);
        }
        // If the extras view already reports valid input after set-up, the selection is sent at
        // bind time without waiting for a text change.
        if(isValidDataEntered()) {
            paymentInstrumentChildClick.onIndependentPaymentProviderSelected(getSelectedPaymentItemData(),getFormPostData());
        }
    }
    /**
     * Merges user input with the common extras. Because putAll runs second, a common entry wins
     * when a key appears in both. Each pair is appended as "&key=value" with no encoding. For
     * example, {a=1} gives "&a=1", and an empty map gives "".
     */
    private String getExtrasFormPostParams() {
        Map<String, String> paymentExtras = mPaymentExtrasView.getUserInputData();
        paymentExtras.putAll(Utils.getCommonPaymentExtras());
        String extraParams = "";
        Iterator<String> it = paymentExtras.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            String extra = key + "=" + paymentExtras.get(key);
            extraParams += "&" + extra;
        }
        return extraParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so none of this holder's state goes into the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Puts the presenter's parameters first, then the extras fragment. Before the first bindData
     * the presenter is null and the result is "".
     */
    private String getFormPostData() {
        if(serviceProviderPresenter != null) {
            String formParams = getExtrasFormPostParams();
            formParams = serviceProviderPresenter.getPaymentFormPostParams() + formParams;
            return formParams;
        }
        return "";
    }

    /**
     * Copies display and gateway fields from the current payment type. The bank id is set only
     * when the pg type id is not -1. The UPI flag is only ever set to true and is otherwise left
     * at the item's default.
     */
    private SelectedPaymentItemData getSelectedPaymentItemData() {
        SelectedPaymentItemData item = new SelectedPaymentItemData();
        item.setPaymentInstrumentName(paymentType.getInstrumentName());
        item.setInstrumentImageUrl(paymentType.getImageUrl());
        item.setPgType(paymentType.getPgType());
        item.setOffline(paymentType.isOffline());
        item.setMessage(paymentType.getMessage());
        item.setPgTypeId(paymentType.getPgTypeId());
        if (paymentType.getPgTypeId() != -1) {
            item.setBankTypeID(paymentType.getBankID());
        }
        if (mPaymentExtrasView.isUPIEnabled()) {
            item.setIsUPI(true);
        }
        return item;
    }

    /**
     * True only when the description, duration, extras form and detail image are all GONE.
     */
    private boolean isChildEmpty(){
        return descriptionText.getVisibility() == View.GONE
                && offlineBlockDurationText.getVisibility() == View.GONE
                && mPaymentExtrasView.getVisibility() == View.GONE
                && offlinePaymentIconImageView.getVisibility() == View.GONE;
    }

    /**
     * The amount must be strictly greater than the configured limit. With a limit of 100, paying
     * 100 gives false and paying 150 gives true. A missing fare gives false.
     */
    private boolean isElligibleForOfflinePayment() {
        if (busFareBreakUp == null) {
            return false;
        }
        return (busFareBreakUp.getAmountToPay() > MemCache.getFeatureConfig().getAllowedOfflinePayableAmount());
    }

    @Override
    public void onFareBreakUpChanged(FareBreakUp fareBreakUp) {
        // Acts only when input is valid and the group is marked click-disabled. It reads the
        // stored busFareBreakUp rather than the argument.
        if (!isValidDataEntered() || !groupData.shouldDisableItemClick()){
            return;
        }

        if(isElligibleForOfflinePayment()){
            paymentInstrumentChildClick.onIndependentPaymentProviderSelected(getSelectedPaymentItemData(),getFormPostData());
        }else{
            paymentInstrumentChildClick.onChildPaymentInstrumentChange();
        }
    }
    private boolean isValidDataEntered() {
        return mPaymentExtrasView.isExtrasValid();
    }

    @Override
    public void onTextChange(CharSequence s) {
        boolean isUPIEnabled = mPaymentExtrasView.isUPIEnabled();
        // Empty text withdraws the selection, hides the verify button, and raises the UPI error
        // when UPI is enabled.
        if(s.length() == 0){
            paymentInstrumentChildClick.onChildPaymentInstrumentChange();
            mPaymentExtrasView.hideUPIVerifyButton();
            if (isUPIEnabled) {
                mPaymentExtrasView.setUPIError(true);
            }
        }else if(isValidDataEntered()) {
            paymentInstrumentChildClick.onIndependentPaymentProviderSelected(getSelectedPaymentItemData(), getFormPostData());
            if (isUPIEnabled) {
                mPaymentExtrasView.setUPIError(false);
            }
        }else{
            paymentInstrumentChildClick.onChildPaymentInstrumentChange();
            mPaymentExtrasView.hideUPIVerifyButton();
        }
    }

    public void setFareBreakUp(FareBreakUp fareBreakUp) {
        busFareBreakUp = fareBreakUp;
        // Registers this holder for fare changes. The argument must not be null, because
        // addObserver is called on it.
        busFareBreakUp.addObserver(this);
    }

    @Override
    public void onSelectionChange(boolean isChecked) {

    }

    @Override
    public void onVerifyButtonClicked() {
        // Clicking verify only disables the button here. Nothing is sent to the listener.
        mPaymentExtrasView.enableOrDisableVerifyButton(false);
    }
}
