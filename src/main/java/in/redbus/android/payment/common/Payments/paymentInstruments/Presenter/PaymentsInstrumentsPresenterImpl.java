package in.redbus.android.payment.common.Payments.paymentInstruments.Presenter;

import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.data.MemCache;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import in.redbus.android.App;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.data.objects.lazypay.LazyPayResponse;
import in.redbus.android.data.objects.payments.OLAMoneyEligibilityRequest;
import in.redbus.android.data.objects.payments.OLAMoneyEligibilityResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.payment.PaymentNetworkManager;
import in.redbus.android.payment.UPIVerificationCheckerPresenter;
import in.redbus.android.payment.bhim.BhimUtils;
import in.redbus.android.payment.bhim.BoostPaymentUtils;
import in.redbus.android.payment.bhim.WhatsAppUtils;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.UPIInterface;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.requestParams.PaymentInstrumentsRequestParams;
import in.redbus.android.payment.common.Payments.paymentInstruments.view.PaymentScreen;
import in.redbus.android.payment.lazypay.LazyPayNetworkManager;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.PackageUtils;
import in.redbus.android.util.Utils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the payment instruments of a business unit (BUS, HOTEL, CAR, ACTIVITIES) into the payment
 * screen and keeps the form post data of the chosen instrument for the host fragment.
 */
public class PaymentsInstrumentsPresenterImpl implements PaymentInstrumentsPresenter {

    @Inject
    PaymentNetworkManager paymentNetworkManager;

    @Inject
    LazyPayNetworkManager lazyPayNetworkManager;

    private final PaymentScreen paymentScreen;
    private final PaymentInstrumentsRequestParams requestParams;
    private final Map<String, String> requestHeaders;
    private final PaymentReselectionListener paymentReselectionListener;
    private final String businessUnit;
    private final PaymentBanner paymentBanner;
    private final BusCreteOrderRequest.Passenger primaryPassenger;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private String chosenPaymentTypeFormPostData = "";
    private boolean isTezReady;

    public PaymentsInstrumentsPresenterImpl(PaymentScreen paymentScreen, PaymentInstrumentsRequestParams requestParams, Map<String, String> requestHeaders, PaymentReselectionListener paymentReselectionListener, String businessUnit, PaymentBanner paymentBanner, BusCreteOrderRequest.Passenger primaryPassenger) {
        this.paymentScreen = paymentScreen;
        this.requestParams = requestParams;
        this.requestHeaders = requestHeaders;
        this.paymentReselectionListener = paymentReselectionListener;
        this.businessUnit = businessUnit;
        this.paymentBanner = paymentBanner;
        this.primaryPassenger = primaryPassenger;
        App.getAppComponent().inject(this);
    }

    /** The form the hotel, car and recharge screens call; their eighth argument is always null and is not read. */
    public PaymentsInstrumentsPresenterImpl(PaymentScreen paymentScreen, PaymentInstrumentsRequestParams requestParams, Map<String, String> requestHeaders, PaymentReselectionListener paymentReselectionListener, String businessUnit, PaymentBanner paymentBanner, BusCreteOrderRequest.Passenger primaryPassenger, Object unused) {
        this(paymentScreen, requestParams, requestHeaders, paymentReselectionListener, businessUnit, paymentBanner, primaryPassenger);
    }

    @Override
    public void getPaymentOptionsList() {
        paymentScreen.showProgress();
        compositeDisposable.add(paymentNetworkManager.getPaymentInstruments(requestParams, requestHeaders)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    paymentScreen.hideProgress();
                    if (response.isSuccessful() && response.body() != null && response.body().getPaymentTypes() != null) {
                        if (response.body().NotificationMessage != null && !response.body().NotificationMessage.isEmpty()) {
                            paymentBanner.bannerMessage(response.body().NotificationMessage);
                        }
                        paymentScreen.setPaymentInstruments(response.body(), null);
                    }
                }, throwable -> paymentScreen.hideProgress()));
    }

    @Override
    public String getBusinessUnit() {
        return businessUnit;
    }

    public String getChosenPaymentTypeFormPostData() {
        return chosenPaymentTypeFormPostData;
    }

    @Override
    public void setChosenPaymentTypeFormPostData(String formPostData) {
        chosenPaymentTypeFormPostData = formPostData == null ? "" : formPostData;
    }

    @Override
    public void doLogin() {
        paymentReselectionListener.onLoginFromPaymentInstruments();
    }

    @Override
    public void onOtherPaymentOptionsChosen() {
        chosenPaymentTypeFormPostData = "";
        paymentReselectionListener.onOtherPaymentOptionsChosen();
    }

    public void showSavedCards() {
        paymentScreen.initSavedCards();
    }

    public void showWallet(FareBreakUp fareBreakUp) {
        paymentScreen.initRedbusWallet(fareBreakUp);
    }

    @Override
    public void activateTez(boolean isTezReady) {
        this.isTezReady = isTezReady;
    }

    /** Google Pay's in-app flow: the device is ready to pay with it and the feature is on. */
    public boolean isTezInAppFlowEnabled() {
        return isTezReady && MemCache.getFeatureConfig().isTezInAppEnabled();
    }

    @Override
    public void makeOLAMoneyEligibilityCall(OLAMoneyEligibilityRequest request, final OLAMoneyEligibilityCallback callback) {
        paymentNetworkManager.getOLAMoneyEligibility(request, new ApiCommunicator<OLAMoneyEligibilityResponse>() {
            @Override
            public void onSuccess(OLAMoneyEligibilityResponse response) {
                if (response.getEligible()) {
                    callback.eligibleForOlaMoney(response.getMessage());
                } else {
                    callback.notEligibleforOlaMoney(response.getMessage());
                }
            }

            @Override
            public void onError(NetworkErrorType networkErrorType) {
                callback.notEligibleforOlaMoney(null);
            }

            @Override
            public void onInternetFailure() {
                callback.notEligibleforOlaMoney(null);
            }
        });
    }

    /**
     * No LazyPay eligibility service exists in this tree, so the user is answered not eligible
     * (like the other payment stand-ins) and the option is shown disabled.
     */
    @Override
    public void lazyPayEligibility() {
        paymentScreen.setLazyPayEligibility(new LazyPayResponse(false, null));
    }

    /** Ends the LazyPay row's pending state: enabled when eligible, else disabled with the message. */
    @Override
    public void checkLazyPayResponse(LazyPayResponse response, PaymentOptionsType paymentOptionsType) {
        for (PaymentOptionsType.PaymentType paymentType : paymentOptionsType.getPaymentTypes()) {
            if ("LAZYPAY".equalsIgnoreCase(paymentType.getPgType())) {
                paymentType.setEligibilityId("0");
                paymentType.setDisabled(!response.isEligible());
                if (!response.isEligible())
                    paymentType.setMessage(response.getMessage());
            }
        }
        paymentScreen.updatePIList(paymentOptionsType);
    }

    /** Saving a card needs a signed-in user: a signed-out user is asked to log in. */
    @Override
    public void onSaveCardCheckBoxClicked(boolean shouldSaveCard) {
        if (!AuthUtils.isUserSignedIn())
            paymentReselectionListener.showLoginDialogPrompt(shouldSaveCard);
    }

    /** UPI app options (pg types below) are dropped when their app can't take the payment. */
    @Override
    public void decideBhimOption(List<PaymentOptionsType.PaymentType> paymentTypes) {
        if (!BhimUtils.isBhimEnabled())
            removePgType(paymentTypes, 36);
    }

    /** Google Pay stays listed (it has a UPI fallback); its in-app readiness is asked for. */
    @Override
    public void decideGoogleTezOption(List<PaymentOptionsType.PaymentType> paymentTypes) {
        for (PaymentOptionsType.PaymentType paymentType : paymentTypes) {
            if (paymentType.getPgTypeId() == 41 && MemCache.getFeatureConfig().isTezInAppEnabled()) {
                paymentScreen.checkIfTezIsReady();
                return;
            }
        }
    }

    @Override
    public void decideWhatsAppOption(List<PaymentOptionsType.PaymentType> paymentTypes) {
        if (!WhatsAppUtils.Companion.isWhatsAppPayEnabled() || !WhatsAppUtils.Companion.isWhatsAppInstalled())
            removePgType(paymentTypes, 54);
    }

    /** Paying through a friend needs no app on this device: the option stays as served. */
    @Override
    public void decideFriendPayOption(List<PaymentOptionsType.PaymentType> paymentTypes) {
    }

    @Override
    public void decideOnGoPayOption(List<PaymentOptionsType.PaymentType> paymentTypes) {
        if (!PackageUtils.isApplicationInstalled(App.getContext(), "com.gojek.app"))
            removePgType(paymentTypes, 51);
    }

    /** Boost falls back to its web flow unless only the app flow is allowed. */
    @Override
    public void decideOnBoostOption(List<PaymentOptionsType.PaymentType> paymentTypes) {
        if (MemCache.getFeatureConfig().isBoostAppOnlyFlowEnabled() && !BoostPaymentUtils.isBoostPaymentOptionEnabled())
            removePgType(paymentTypes, 64);
    }

    /** PhonePe (bank type 164) is paid through its app. */
    @Override
    public void decideOnPhonePeOption(List<PaymentOptionsType.PaymentType> paymentTypes) {
        if (!PackageUtils.isApplicationInstalled(App.getContext(), "com.phonepe.app")) {
            Iterator<PaymentOptionsType.PaymentType> iterator = paymentTypes.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getBankID() == 164)
                    iterator.remove();
            }
        }
    }

    private void removePgType(List<PaymentOptionsType.PaymentType> paymentTypes, int pgTypeId) {
        Iterator<PaymentOptionsType.PaymentType> iterator = paymentTypes.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getPgTypeId() == pgTypeId)
                iterator.remove();
        }
    }

    /** A direct bank transfer type passes its flag to its banks. */
    @Override
    public void setIsDBTForSubTypes(PaymentOptionsType paymentOptionsType) {
        for (PaymentOptionsType.PaymentType paymentType : paymentOptionsType.getPaymentTypes()) {
            if (paymentType.isDBT() && paymentType.getPaymentSubType() != null) {
                for (PaymentOptionsType.PaymentSubType paymentSubType : paymentType.getPaymentSubType())
                    paymentSubType.setDBT(true);
            }
        }
    }

    /** An offline (virtual account) type passes its offline flag to its banks. */
    @Override
    public void setIsOfflineForVA(PaymentOptionsType paymentOptionsType) {
        for (PaymentOptionsType.PaymentType paymentType : paymentOptionsType.getPaymentTypes()) {
            if (paymentType.isOffline() && paymentType.getPaymentSubType() != null) {
                for (PaymentOptionsType.PaymentSubType paymentSubType : paymentType.getPaymentSubType())
                    paymentSubType.setOffline(true);
            }
        }
    }

    /**
     * Checks the UPI id of the chosen option with the server before paying. The id and pg type are
     * read from the chosen form post data ("CustomerVpa", "PgTypeId": the keys the payment form
     * posts use; a guess for this screen).
     */
    public void validateVPA(final UPIValidityCallbackInterface callback) {
        Map<String, String> params = Utils.splitQuery("http://localhost/?" + chosenPaymentTypeFormPostData);
        String vpa = params.get("CustomerVpa");
        String pgTypeId = params.get("PgTypeId");
        new UPIVerificationCheckerPresenter(new UPIInterface.ViewCallBack() {
            @Override
            public void onUpiValid() {
                callback.onUPIValid();
            }

            @Override
            public void onUpiInvalid() {
                callback.onUPIInvalid();
            }

            @Override
            public void onUpiStatusFetchFailed() {
                callback.onUPIError();
            }
        }).validateUpi(vpa == null ? "" : vpa, pgTypeId == null ? "" : pgTypeId, AppUtils.INSTANCE.getAppCurrencyName(), businessUnit, AppUtils.INSTANCE.getAppCountryISO());
    }

    public interface PaymentBanner {
        void bannerMessage(String message);
    }

    public interface PaymentReselectionListener {
        void onOtherPaymentOptionsChosen();

        void onLoginFromPaymentInstruments();

        /** Screens without saved-card login leave it as is. */
        default void showLoginDialogPrompt(boolean isFromSavedCards) {
        }
    }

    public interface OLAMoneyEligibilityCallback {
        void eligibleForOlaMoney(String message);

        void notEligibleforOlaMoney(String message);
    }

    public interface UPIValidityCallbackInterface {
        void onUPIValid();

        void onUPIInvalid();

        void onUPIError();
    }
}
