package in.redbus.android.payment.common.Payments.paymentInstruments.Presenter;

import com.lorralin.core.utils.data.MemCache;

import java.util.Map;

import javax.inject.Inject;

import in.redbus.android.App;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.data.objects.payments.OLAMoneyEligibilityRequest;
import in.redbus.android.data.objects.payments.OLAMoneyEligibilityResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.payment.PaymentNetworkManager;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.requestParams.PaymentInstrumentsRequestParams;
import in.redbus.android.payment.common.Payments.paymentInstruments.view.PaymentScreen;
import in.redbus.android.payment.lazypay.LazyPayNetworkManager;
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

    public interface PaymentBanner {
        void bannerMessage(String message);
    }

    public interface PaymentReselectionListener {
        void onOtherPaymentOptionsChosen();

        void onLoginFromPaymentInstruments();
    }

    public interface OLAMoneyEligibilityCallback {
        void eligibleForOlaMoney(String message);

        void notEligibleforOlaMoney(String message);
    }

    public interface UPIValidityCallbackInterface {
        void onUPIValid();

        void onUPIInvalid();
    }
}
