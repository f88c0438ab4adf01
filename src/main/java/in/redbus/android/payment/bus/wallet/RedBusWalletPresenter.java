/*
 * The host builds the presenter and may set the instruments info. It then calls
 * getWalletBalanceWithCurrencyUnicode. The reply passes through WalletBalanceObserver to
 * onWalletBalanceReceived, which stores the response, computes walletDiscount and fills the view.
 * Later ticks, unticks and dialog taps read that stored state and forward it to the listener.
 * cancelAllAPis drops any call still pending.
 */
package in.redbus.android.payment.bus.wallet;

import com.lorralin.core.entities.wallet.WalletBalanceResponse;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.payment.PaymentNetworkManager;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.util.Constants;
import in.redbus.android.util.PriceFormatter;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter of the wallet card of the payment screens (bus, hotel, recharge): fetches how much of
 * the amount to pay the user's wallet can cover, shows it on the card and reports the user's
 * choice to the payment instruments.
 * Bus and recharge ask for the wallet split of the fare; hotel reads the balance and caps it at the
 * hotel's maximum wallet usage.
 */
public class RedBusWalletPresenter {

    /**
     * Body keys of the split-balance request; the first three go only into bus requests.
     */
    private static final String KEY_OPERATORID = "OperatorId";
    private static final String KEY_SOURCEID = "SourceId";
    private static final String KEY_DESTINATIONID = "DestinationId";
    private static final String KEY_TOTALBASEFARE = "TotalBaseFare";
    private static final String KEY_TOTALPAYABLE = "TotalPayable";

    /**
     * Filled through App's component in the constructor; package-private so the members injector
     * in this package can assign it.
     */
    @Inject
    PaymentNetworkManager paymentNetworkManager;

    private final WalletViewV2 walletView;
    private final FareBreakUp fareBreakUp;
    private final WalletSelectionListener walletSelectionListener;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Optional; while null the unit is taken as BUS, no hotel cap applies, the flow is never WFT
     * and no full-payment handover happens.
     */
    private InstrumentsInfo instrumentsInfo;
    private WalletBalanceResponse walletBalanceResponse;
    /**
     * Usable wallet amount from the latest reply; zero until one arrives and never negative.
     */
    private double walletDiscount;

    public RedBusWalletPresenter(WalletViewV2 walletView, FareBreakUp fareBreakUp, WalletSelectionListener walletSelectionListener) {
        this.walletView = walletView;
        this.fareBreakUp = fareBreakUp;
        this.walletSelectionListener = walletSelectionListener;
        App.getAppComponent().inject(this);
    }

    public void setInstrumentsInfo(InstrumentsInfo instrumentsInfo) {
        this.instrumentsInfo = instrumentsInfo;
    }

    /**
     * Asks for the wallet balance usable on this order and shows it with the currency symbol (or
     * points) of the app's country.
     */
    public void getWalletBalanceWithCurrencyUnicode() {
        walletView.setProgressVisibility(true);
        // Defaults to BUS, so setInstrumentsInfo must come before this call for hotel or recharge
        // to be requested.
        String businessUnit = instrumentsInfo != null ? instrumentsInfo.getBusinessUnit() : "BUS";
        if ("HOTEL".equals(businessUnit)) {
            // Hotel asks only for the plain balance; its cap is applied when the reply arrives.
            compositeDisposable.add(paymentNetworkManager.getRedBusWalletBalance().subscribeWith(new WalletBalanceObserver()));
            return;
        }
        Map<String, Object> request = new HashMap<>();
        // Only bus sends operator and city ids, each skipped when the booking store lacks it;
        // other units send just the two fare fields.
        if ("BUS".equals(businessUnit)) {
            BookingDataStore bookingDataStore = BookingDataStore.getInstance();
            if (bookingDataStore.getSelectedBus() != null)
                request.put(KEY_OPERATORID, bookingDataStore.getSelectedBus().getOperatorId());
            if (bookingDataStore.getSourceCity() != null)
                request.put(KEY_SOURCEID, bookingDataStore.getSourceCity().getCityId());
            if (bookingDataStore.getDestCity() != null)
                request.put(KEY_DESTINATIONID, bookingDataStore.getDestCity().getCityId());
        }
        request.put(KEY_TOTALBASEFARE, fareBreakUp.getBaseFare());
        request.put(KEY_TOTALPAYABLE, fareBreakUp.getAmountToPay());
        // Recharge has its own split URL; every other non-hotel unit uses the common one.
        String url = "RECHARGE".equals(businessUnit) ? Constants.RECHARGE_WALLET_BALANCE_SPLIT_POST_URL : Constants.WALLET_BALANCE_SPLIT_POST_URL;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("BusinessUnit", businessUnit);
        headers.put("SelectedCurrency", App.getAppCurrencyName());
        headers.put("Currency", App.getAppCurrencyName());
        compositeDisposable.add(paymentNetworkManager.getWalletSplitBalance(url, request, headers).subscribeWith(new WalletBalanceObserver()));
    }

    private void onWalletBalanceReceived(WalletBalanceResponse response) {
        walletView.setProgressVisibility(false);
        walletBalanceResponse = response;
        if (response == null || !response.isWalletEnabled()) {
            walletView.setWalletVisibility(false);
            return;
        }
        // Example: a balance of 500 and 320 to pay gives 320; a hotel cap of 200 then gives 200,
        // and Math.max keeps a negative balance or cap at zero.
        double usable = Math.min(response.getTotalBalance(), fareBreakUp.getAmountToPay());
        if (instrumentsInfo != null && "HOTEL".equals(instrumentsInfo.getBusinessUnit()))
            usable = Math.min(usable, instrumentsInfo.getHotelWalletMaxAmount());
        walletDiscount = Math.max(0, usable);
        String currency = App.getCurrencyAsPointOrUnicode() + " ";
        walletView.setWalletText(currency + PriceFormatter.getInstance().getFormattedFare(walletDiscount, true));
        walletView.setWalletBalanceText(currency + PriceFormatter.getInstance().getFormattedFare(response.getTotalBalance(), true));
        walletView.setWalletVisibility(true);
        boolean wftFlow = instrumentsInfo != null && instrumentsInfo.getWFTFlow();
        // The card stays visible but can be ticked only when something is usable and the flow is
        // not WFT.
        walletView.enableOrDisableWallet(walletDiscount > 0 && !wftFlow);
        // Failed calls and disabled or null replies return earlier and never reach this call.
        walletSelectionListener.onWalletBalanceReady();
    }

    public void onWalletChecked() {
        walletSelectionListener.onWalletChecked();
        // The wallet covers the whole amount: no other instrument is needed.
        if (instrumentsInfo != null && walletDiscount > 0 && walletDiscount >= fareBreakUp.getAmountToPay()) {
            // With a discount of 320 and 320 to pay this runs; with 200 against 320 the user still
            // needs another instrument.
            instrumentsInfo.onFullPaymentPaymentWithWallet();
        }
    }

    public void onWalletUnchecked() {
        walletSelectionListener.onWalletUnchecked();
    }

    public void onDialogClick() {
        // Taps before any reply arrives, or after a null reply, are ignored.
        if (walletBalanceResponse != null) {
            walletSelectionListener.onDialogClicked(walletBalanceResponse, walletDiscount);
        }
    }

    public void cancelAllAPis() {
        // clear disposes pending calls but leaves the composite usable, so the balance can be
        // fetched again.
        compositeDisposable.clear();
    }

    private class WalletBalanceObserver extends NetworkCallSingleObserver<WalletBalanceResponse> {
        @Override
        public void onCallSuccess(WalletBalanceResponse response) {
            onWalletBalanceReceived(response);
        }

        @Override
        public void onNetworkError(NetworkErrorType networkErrorType) {
            // A failed call hides the card and never tells the listener the balance is ready.
            walletView.setProgressVisibility(false);
            walletView.setWalletVisibility(false);
        }

        @Override
        public void onNoInternet() {
            walletView.setProgressVisibility(false);
            walletView.setWalletVisibility(false);
        }
    }

    /** The payment instruments' side of the wallet card's choices. */
    public interface WalletSelectionListener {
        void onWalletChecked();

        void onWalletUnchecked();

        void onWalletBalanceReady();

        void onDialogClicked(WalletBalanceResponse walletBalanceResponse, double walletDiscount);
    }

    /** What the wallet needs to know of the payment instruments, and how it hands over a full wallet payment. */
    public interface InstrumentsInfo {
        String getBusinessUnit();

        float getHotelWalletMaxAmount();

        boolean getWFTFlow();

        /**
         * Called from onWalletChecked only when the usable amount covers the whole amount to pay.
         */
        void onFullPaymentPaymentWithWallet();

        void onOtherPaymentOptionsChosen();
    }
}
