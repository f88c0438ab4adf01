/*
 * Validates an offer code against the payment service for a bus booking and routes the result to
 * the offer screen and the apply-offer listener. applyOffer builds a TryAndApplyOfferRequest from
 * the passengers, the fare break-up, the selected bus in BookingDataStore and the static search
 * request. It shows progress on the OfferCodeScreen and subscribes to the network call. The
 * success callback stores the response, sends it down the cash-back or plain-offer validation
 * path, and may flag a PG-specific offer. OfferApplied and onOfferCodeRemoved add and remove the
 * matching debit in the shared FareBreakUp, and setOfferCodeScreenListener must be called before
 * applyOffer.
 */
package in.redbus.android.payment.common.OfferCode.presenter;

import android.os.Build;

import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData;
import com.lorralin.core.entities.payment.reqres.KeyValue;
import com.lorralin.core.entities.srp.searchV3.SearchRequest;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.payment.PaymentNetworkManager;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.payment.bus.offer.model.dto.TryAndApplyOfferRequest;
import in.redbus.android.payment.bus.offer.model.dto.TryAndApplyOfferResponse;
import in.redbus.android.payment.common.FareBreakUp;
import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;
import in.redbus.android.payment.common.OfferCode.view.OfferCodeScreen;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class BusOfferCheckPresenter implements NewOfferCodeListener {

    /**
     * Keys into the primary passenger's pax list map, read in applyOffer to fill the mobile
     * number, email and age sent with the request.
     */
    public static final String AGE = "1";
    public static final String MOBILE_NUMBER = "6";
    public static final String EMAIL_ID = "5";

    private final OfferPresenter.ApplyOfferListener applyOfferListener;
    private final FareBreakUp busFareBreakUp;
    private final List<BusCreteOrderRequest.Passenger> passengers;
    private final BusCreteOrderRequest.Passenger primaryPassenger;
    private String cardNo;
    private String cartId;
    private String offerCode;
    /**
     * Last response from tryAndApplyOffer; it is set before validation runs and is read by
     * isPgSpecificOffer both then and later in onOfferCodeRemoved.
     */
    private TryAndApplyOfferResponse offerResponse;
    /**
     * Discount value of the current plain offer; it is set from the response before
     * getOfferCodeResponse reads it, and reset to 0 when an offer is rejected.
     */
    private double offerAmount;
    private WalletStatusCallback walletStatusCallback;
    private Boolean isOpenTicket = false;
    private Disposable disposable;
    private boolean isWalletChecked;
    /**
     * Debit entry added by OfferApplied, kept so onOfferCodeRemoved removes that same object from
     * the fare break-up.
     */
    private KeyValue offerFareBreakUp;

    @Inject
    PaymentNetworkManager paymentNetworkManager;
    /**
     * Response status code asking for login; both validation paths open the login dialog on it
     * when the user is not signed in or wallet activation is not required.
     */
    private static final int LOGIN_REQ = 701;

    private final String RESPONSE_SUCCESS = "SUCCESS";
    /**
     * Screen that shows progress and result messages; it stays null until
     * setOfferCodeScreenListener is called, and every apply path calls into it.
     */
    private OfferCodeScreen offerCodeScreen = null;
    /**
     * Used only as a fallback source of the boarding point id when BookingDataStore holds no
     * boarding point.
     */
    private CancellationReschedulableData reschedulableData;

    public BusOfferCheckPresenter(BusCreteOrderRequest.Passenger primaryPassenger, FareBreakUp busFareBreakUp, String cardNo,
                                  List<BusCreteOrderRequest.Passenger> passengers, OfferPresenter.ApplyOfferListener applyOfferListener, WalletStatusCallback walletStatusCallback) {
        this.offerCode = "";
        this.passengers = passengers;
        this.busFareBreakUp = busFareBreakUp;
        this.applyOfferListener = applyOfferListener;
        this.primaryPassenger = primaryPassenger;
        this.cardNo = cardNo;
        this.walletStatusCallback = walletStatusCallback;
        // Fills paymentNetworkManager, which applyOffer needs for its network call.
        App.getAppComponent().inject(this);
    }

    /**
     * Builds a comma-separated list of the names of the non-empty filter lists in the static
     * search request. For example, with only dpList and acType set it returns "dpList,acType,",
     * while onlyShow is appended without a trailing comma. It returns an empty string when there
     * is no search request or no filters.
     */
    private String getAppliedFilters() {
        StringBuilder filterList = new StringBuilder();
        if (BaseSearchFragment.filterSearchReq != null) {
            SearchRequest.Filters filters = BaseSearchFragment.filterSearchReq.getFilters();

            if (filters != null) {
                if (filters.dpList.size() > 0) filterList.append("dpList,");
                if (filters.bpList.size() > 0) filterList.append("bpList,");
                if (filters.amtList.size() > 0) filterList.append("amtList,");
                if (filters.acType.size() > 0) filterList.append("acType,");
                if (filters.travelsList.size() > 0) filterList.append("travelsList,");
                if (filters.seaterType.size() > 0) filterList.append("seaterType,");
                if (filters.dt.size() > 0) filterList.append("dt,");
                if (filters.onlyShow.size() > 0) filterList.append("onlyShow");
            }
        }
        return filterList.toString();
    }

    /**
     * Returns the app list stored in SharedPreferenceManager, or null when none is stored; the
     * value is sent as the request's additional variables.
     */
    private String getCompetitorApps() {
        String appList = SharedPreferenceManager.getAppList();
        if (appList != null) {
            return appList;
        } else {
            return null;
        }
    }

    /**
     * Reads offerAmount rather than the response value, so it must run after validateOffer has
     * copied the value into that field.
     */
    private OfferCodeResponse getOfferCodeResponse(TryAndApplyOfferResponse tryAndApplyOfferResponse) {
        OfferCodeResponse offerCodeResponse = new OfferCodeResponse();
        offerCodeResponse.setOfferCode(tryAndApplyOfferResponse.getData().getCode());
        offerCodeResponse.setPromValue((float) offerAmount);
        offerCodeResponse.setDescription(tryAndApplyOfferResponse.getData().getMessage());
        return offerCodeResponse;
    }

    /**
     * A cash-back entry is one whose oType is 2.
     */
    private boolean isCashBackOffer(TryAndApplyOfferResponse.CashBackData cashBackData) {
        return cashBackData.getOType() == 2;
    }

    /**
     * An entry counts as applied only when it exists and its response text equals SUCCESS,
     * ignoring case.
     */
    private boolean isCashBackOfferApplied(TryAndApplyOfferResponse.CashBackData cashBackData) {
        return (cashBackData != null) && (cashBackData.getResponse().equalsIgnoreCase(RESPONSE_SUCCESS));
    }

    private boolean isOfferCodeValid(TryAndApplyOfferResponse offerCodeResponse) {
        return offerCodeResponse.getData().getResponse().equalsIgnoreCase(RESPONSE_SUCCESS);
    }

    /**
     * True when the last stored response names a non-empty PG type id.
     */
    private boolean isPgSpecificOffer() {
        return (offerResponse != null) && (offerResponse.getData() != null) && ((offerResponse.getData().getPgTypeId() != null) && (offerResponse.getData().getPgTypeId().length() > 0));
    }

    /**
     * Codes that give both a discount and cash back are flagged as cash back but carry the
     * DISCOUNT_CASHBACK_OFFER code type; onCallSuccess sends them through the plain offer path.
     */
    private boolean isSingleOfferCodeForDiscountAndCashBacK(TryAndApplyOfferResponse tryAndApplyOfferResponse) {
        return (tryAndApplyOfferResponse.isCashBackOffer()) && (tryAndApplyOfferResponse.getCodetype().equalsIgnoreCase("DISCOUNT_CASHBACK_OFFER"));
    }


    /**
     * Handles a cash-back response by taking the first entry with oType 2, or falling back to
     * validateOffer when there is none. That entry then opens the login dialog, reports success
     * with its own code, value and message, or shows its message as an error. This path sets
     * neither offerAmount nor the stored offer code.
     */
    private void validateCashBackOffer(TryAndApplyOfferResponse tryAndApplyOfferResponse) {
        TryAndApplyOfferResponse.CashBackData mCashBackData = null;
        Iterator<TryAndApplyOfferResponse.CashBackData> cashBackIterator = tryAndApplyOfferResponse.getCashBackData().iterator();

        // pick the first cash back entry
        while (cashBackIterator.hasNext()) {
            TryAndApplyOfferResponse.CashBackData cashBackData = cashBackIterator.next();
            if (this.isCashBackOffer(cashBackData)) {
                mCashBackData = cashBackData;
                break;
            }
        }

        if (mCashBackData == null) {
            validateOffer(tryAndApplyOfferResponse);
            return;
        }

        // The login check comes first: a LOGIN_REQ status with the user signed out, or with wallet
        // activation not required, opens the dialog whatever the response text says.
        if (mCashBackData.getStatusCode() == LOGIN_REQ && (!AuthUtils.isUserSignedIn() || !App.isWalletActivationRequired())) {
            this.applyOfferListener.launchLoginDialog(tryAndApplyOfferResponse.getData().getCode());
        } else if (this.isCashBackOfferApplied(mCashBackData)) {
            this.offerCodeScreen.onValidOfferCodeApplied(mCashBackData.getMessage());
            OfferCodeResponse offerCodeResponse = new OfferCodeResponse();
            offerCodeResponse.setOfferCode(mCashBackData.getCode());
            // The analytics event and the listener get the cash-back entry's value, and true marks
            // the result as cash back.
            offerCodeResponse.setPromValue((float) mCashBackData.getValue());
            offerCodeResponse.setDescription(mCashBackData.getMessage());
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                    .sendBusPaymentApplyOfferEvent(offerCodeResponse.getOfferCode(),
                            Float.toString(offerCodeResponse.getPromValue()));
            this.applyOfferListener.onOfferCodeAppliedSuccessfully(offerCodeResponse, true);
        } else {
            this.offerCodeScreen.onInvalidOfferCodeApplied(mCashBackData.getMessage(), mCashBackData.getStatusCode());
        }
    }

    /**
     * Handles a plain or combined offer, checking for a login request, then success, then treating
     * anything else as failure.
     */
    private void validateOffer(TryAndApplyOfferResponse offerCodeResponse) {

        if ((offerCodeResponse).getData().getStatusCode() == LOGIN_REQ && (!AuthUtils.isUserSignedIn() || !App.isWalletActivationRequired())) {
            applyOfferListener.launchLoginDialog(offerCodeResponse.getData().getCode());
        } else if (isOfferCodeValid(offerCodeResponse)) {
            // On success the code is saved in the shared BookingDataStore; on failure it is
            // cleared to an empty string and offerAmount is zeroed before the listener and the
            // screen are told.
            BookingDataStore.getInstance().setOfferCode(offerCodeResponse.getData().getCode());

            offerCodeScreen.onValidOfferCodeApplied(offerCodeResponse.getData().getMessage());
            // Must be assigned before getOfferCodeResponse on the next line, which copies
            // offerAmount into the result.
            offerAmount = offerCodeResponse.getData().getValue();
            applyOfferListener.onOfferCodeAppliedSuccessfully(getOfferCodeResponse(offerCodeResponse), false);

        } else {
            BookingDataStore.getInstance().setOfferCode("");
            offerAmount = 0;
            applyOfferListener.onOfferApplicationFailed();
            offerCodeScreen.onInvalidOfferCodeApplied(offerCodeResponse.getData().getMessage(), offerCodeResponse.getData().getStatusCode());
        }
    }

    /**
     * Records the applied code and, for offers that are not cash back, adds a debit labelled with
     * the offer string to the shared fare break-up, so cash-back offers leave the fare unchanged.
     * The listener then gets the code and value.
     */
    @Override
    public void OfferApplied(OfferData offerData) {
        this.offerCode = offerData.getOfferCode();
        if (!offerData.isCashBackOffer()) {
            offerFareBreakUp = new KeyValue(App.getContext().getString(R.string.offer), offerData.getOfferValue());
            busFareBreakUp.addDebitToFareBreakUp(offerFareBreakUp);
        }
        if (applyOfferListener != null)
            applyOfferListener.onOfferAppliedAndFareBreakUpChanged(offerCode, offerData.getOfferValue());

    }

    /**
     * Builds the request from passenger, fare, bus and search data, then calls the service
     * asynchronously; results arrive only through the observer below.
     */
    @Override
    public void applyOffer(String offerCode) {
        TryAndApplyOfferRequest tryAndApplyOfferRequest = new TryAndApplyOfferRequest();
        tryAndApplyOfferRequest.setCurrency(AppUtils.INSTANCE.getAppCurrencyName());
        tryAndApplyOfferRequest.setOfferCode(offerCode);
        tryAndApplyOfferRequest.setSalesChannel("MOBILE_APP");

        // The card number is sent only when longer than 8 characters, with all whitespace removed;
        // for example "1234 5678 9012" becomes "123456789012".
        if (cardNo != null && cardNo.length() > 8) {
            tryAndApplyOfferRequest.setCardNo(cardNo.replaceAll("\\s+", ""));
        }
        tryAndApplyOfferRequest.setMobileNo(primaryPassenger.getPaxList().get(MOBILE_NUMBER));
        tryAndApplyOfferRequest.setEmailId(primaryPassenger.getPaxList().get(EMAIL_ID));
        tryAndApplyOfferRequest.setAge(primaryPassenger.getPaxList().get(AGE));
        tryAndApplyOfferRequest.setNoOfTravellers(passengers.size());
        tryAndApplyOfferRequest.setBaseFare(busFareBreakUp.getBaseFare());
        tryAndApplyOfferRequest.setTotalFare(busFareBreakUp.getTotalTripAmount());
        tryAndApplyOfferRequest.setOpenTicket(isOpenTicket);

        // The boarding point comes from the current booking first and then from reschedule data;
        // with neither, no id is set.
        if (BookingDataStore.getInstance().getBoardingPoint() != null) {
            tryAndApplyOfferRequest.setBoardingPointId(BookingDataStore.getInstance().getBoardingPoint().getBoardingPointId());
        } else if (reschedulableData != null) {
            tryAndApplyOfferRequest.setBoardingPointId(reschedulableData.getBpId());
        }

        // Departure time is parsed in the device's default time zone and rewritten in UTC, so at
        // UTC+05:30 a local 10:00:00 becomes 04:30:00. If parsing fails, or busData is null, the
        // raw departure string or an empty string is sent instead.
        BusData busData = BookingDataStore.getInstance().getSelectedBus();
        try {
            DateFormat dfFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date departureTime = dfFrom.parse(busData.getDepartureTime());
            DateFormat dfTo = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            dfTo.setTimeZone(TimeZone.getTimeZone("UTC"));
            tryAndApplyOfferRequest.setDateOfTravel(dfTo.format(departureTime));
        } catch (Exception ex) {
            ex.getMessage();
            tryAndApplyOfferRequest.setDateOfTravel(busData != null ? busData.getDepartureTime() : "");
        }

        try {
            // Issue time is the current moment, formatted in UTC with the same pattern.
            Date issueTime = Calendar.getInstance().getTime();
            DateFormat dfTo = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            dfTo.setTimeZone(TimeZone.getTimeZone("UTC"));
            tryAndApplyOfferRequest.setDateOfIssue(dfTo.format(issueTime));
        } catch (Exception ex) {
            ex.getMessage();
        }

        // Route, operator and seat fare fields are sent only when a bus is selected, and the
        // rating only when that bus has one.
        if (busData != null) {
            tryAndApplyOfferRequest.setSourceId(busData.getSourceId());
            tryAndApplyOfferRequest.setDestinationId(busData.getDestinationId());
            tryAndApplyOfferRequest.setOperatorId(busData.getOperatorId());
            tryAndApplyOfferRequest.setRouteId(busData.getRouteId());
            tryAndApplyOfferRequest.setSeatMaxFare(Utils.getMaxPriceOfSelectedSeats(BookingDataStore.getInstance()));
            if (null != busData.getBusRating())
                tryAndApplyOfferRequest.setOpRating(String.valueOf(busData.getBusRating().getTotRt()));
        }

        tryAndApplyOfferRequest.setOS("android");
        tryAndApplyOfferRequest.setDeviceType(Build.MODEL);
        // Sort fields come from the static search request and stay unset when there is none.
        if (BaseSearchFragment.filterSearchReq != null) {
            tryAndApplyOfferRequest.setSortOrder(String.valueOf(BaseSearchFragment.filterSearchReq.getSortOrder()));
            tryAndApplyOfferRequest.setSorting(String.valueOf(BaseSearchFragment.filterSearchReq.getSort()));
        }
        tryAndApplyOfferRequest.setFilters(getAppliedFilters());
        tryAndApplyOfferRequest.setAdditionalVariables(getCompetitorApps());
        tryAndApplyOfferRequest.setCartID(cartId);
        tryAndApplyOfferRequest.setWalletChecked(this.isWalletChecked);

        // Progress is shown before subscribing, and each observer callback below hides it.
        offerCodeScreen.showProgress();
        // The subscription is kept so cancelRequest can dispose it.
        disposable = paymentNetworkManager.tryAndApplyOffer(tryAndApplyOfferRequest).subscribeWith(new NetworkCallSingleObserver<TryAndApplyOfferResponse>() {
            @Override
            public void onCallSuccess(TryAndApplyOfferResponse tryAndApplyOfferResponse) {
                offerCodeScreen.hideProgress();
                // Stored before validation so that isPgSpecificOffer sees this response.
                offerResponse = tryAndApplyOfferResponse;
                if (tryAndApplyOfferResponse != null) {
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                            .sendBusPaymentApplyOfferEvent(tryAndApplyOfferResponse.getData().getCode(),
                                    Double.toString(tryAndApplyOfferResponse.getData().getValue()));
                    // Combined discount and cash-back codes go through validateOffer, other
                    // cash-back codes through validateCashBackOffer, and everything else through
                    // validateOffer.
                    if (isSingleOfferCodeForDiscountAndCashBacK(tryAndApplyOfferResponse)) {
                        validateOffer(tryAndApplyOfferResponse);
                    } else if (tryAndApplyOfferResponse.isCashBackOffer()) {
                        validateCashBackOffer(tryAndApplyOfferResponse);
                    } else {
                        validateOffer(tryAndApplyOfferResponse);
                    }

                    // A valid offer whose response names a PG type id also stores the code, marks
                    // the booking as PG-specific and passes the PG type id to the listener.
                    if (applyOfferListener != null && isOfferCodeValid(tryAndApplyOfferResponse) && isPgSpecificOffer()) {
                        BookingDataStore.getInstance().setOfferCode(tryAndApplyOfferResponse.getData().getCode());
                        BookingDataStore.getInstance().setPgSpecificOffer(isPgSpecificOffer());
                        applyOfferListener.onBinBasedOffer(tryAndApplyOfferResponse.getData().getPgTypeId());
                        RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents()
                                .sendBusBinOfferAppliedEvent(tryAndApplyOfferResponse.getData().getCode());
                    }
                    // Wallet availability follows the response's disableWallet flag on every
                    // non-null response, valid or not.
                    if (walletStatusCallback != null) {
                        walletStatusCallback.enableOrDisableWallet(tryAndApplyOfferResponse.isDisableWallet());
                    }
                }
            }

            @Override
            public void onNoInternet() {
                offerCodeScreen.hideProgress();
            }

            @Override
            public void onNetworkError(NetworkErrorType type) {
                offerCodeScreen.hideProgress();
                BookingDataStore.getInstance().setPgSpecificOffer(false);
                BookingDataStore.getInstance().setOfferCode("");
            }

        });
    }

    /**
     * Disposes the pending offer request, if there is one, so none of its callbacks run
     * afterwards.
     */
    public void cancelRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public String getOfferCode() {
        return offerCode;
    }

    /**
     * Clears the stored code and PG flag and removes the debit added by OfferApplied. It then
     * notifies the listener with the old code, before resetting it to empty. The PG flag it passes
     * comes from the last response, and the wallet callback then receives true.
     */
    @Override
    public void onOfferCodeRemoved() {
        BookingDataStore.getInstance().setOfferCode("");
        BookingDataStore.getInstance().setPgSpecificOffer(false);
        if (offerFareBreakUp != null) {
            busFareBreakUp.removeDebitFromFareBreakUp(offerFareBreakUp);
        }
        if (applyOfferListener != null)
            applyOfferListener.onOfferRemoved(offerCode, this.isPgSpecificOffer());
        offerCode = "";
        if (walletStatusCallback != null)
            walletStatusCallback.enableOrDisableWallet(true);
    }

    /**
     * Card number used by the next applyOffer, which includes it only when it is longer than 8
     * characters.
     */
    public void setCardNumber(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Sent as the cart id in the next request, or null if never set.
     */
    public void setCartId(String carId) {
        this.cartId = carId;
    }

    public void setIsOpenTicket(Boolean isOpenTicket) {
        this.isOpenTicket = isOpenTicket;
    }

    /**
     * Logs the flag and keeps it to be sent as walletChecked in the next request.
     */
    @Override
    public void setIsWalletChecked(boolean isWalletChecked) {
        L.d("setIsWalletChecked = " + isWalletChecked);
        this.isWalletChecked = isWalletChecked;
    }

    /**
     * Must be called before applyOffer, since progress display and every result path use this
     * screen.
     */
    public void setOfferCodeScreenListener(OfferCodeScreen mOfferCodeScreen) {
        this.offerCodeScreen = mOfferCodeScreen;
    }

    public void setRescheduleData(CancellationReschedulableData reschedulableData) {
        this.reschedulableData = reschedulableData;
    }

    /**
     * Receives the wallet flag after each non-null offer response and on removal.
     */
    public interface WalletStatusCallback {
        void enableOrDisableWallet(boolean isDisableWallet);
    }

    /**
     * Callback with the same signature as the presenter's setCardNumber.
     */
    public interface CardNumberCallback {
        void setCardNumber(String cardNo);
    }

    public interface WalletAppliedCallback {
        void setIsWalletChecked(boolean isChecked);
    }
}
