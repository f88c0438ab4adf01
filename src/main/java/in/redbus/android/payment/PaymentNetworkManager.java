/*
 * Wraps the two injected Retrofit services for the payment screens. Most methods return the Single
 * with only observeOn(main thread) added, leaving subscription to the caller. The two balance
 * methods also store the total balance in App as a string when a body is present.
 * getOLAMoneyEligibility is the only callback-style method: it subscribes itself on the io
 * scheduler and reports through ApiCommunicator.
 */
package in.redbus.android.payment;

import com.lorralin.core.entities.common.savedCards.SavedCard;

import in.redbus.android.App;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.payments.OLAMoneyEligibilityRequest;
import in.redbus.android.data.objects.payments.OLAMoneyEligibilityResponse;
import in.redbus.android.error.NetworkErrorType;
import com.lorralin.core.entities.payment.reqres.BinBasedOfferValidationResponse;
import in.redbus.android.payment.bus.offer.model.dto.TryAndApplyOfferRequest;
import in.redbus.android.payment.bus.offer.model.dto.TryAndApplyOfferResponse;
import com.lorralin.core.entities.wallet.WalletBalanceResponse;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.requestParams.PaymentInstrumentsRequestParams;
import in.redbus.android.payment.polling.PaymentInstrumentsApiService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

public class PaymentNetworkManager {
    @Inject
    PaymentInstrumentsApiService paymentInstrumentsApiService;

    @Inject
    PaymentApiService paymentApiService;

    /**
     * Field injection happens here, so both services are ready as soon as construction finishes.
     */
    public PaymentNetworkManager() {
        App.getAppComponent().inject(this);
    }

    public Single<Response<PaymentOptionsType>> getPaymentInstruments(PaymentInstrumentsRequestParams requestParams, Map<String, String> headers) {
       // The endpoint URL comes from the request params, and the headers are forwarded unchanged.
       return paymentInstrumentsApiService
                .getPaymentOptions(requestParams.getPaymentInstrumentsUrl(), headers)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Response<List<SavedCard>>> getSavedCard(String deviceContext) {
       // The deviceContext argument is sent as the BusinessUnit header.
       return paymentApiService
                .getSavedCards(deviceContext)
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Single<Response<WalletBalanceResponse>> getRedBusWalletBalance() {
        return paymentApiService.getRedBusWalletBalance().observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess((response) ->  {
                    if (response.body() != null) {
                        App.setWalletBalance(String.valueOf(response.body().getTotalBalance()));
                    }
                });
    }

    public Single<Response<WalletBalanceResponse>> getWalletSplitBalance(String url, Map<String, Object> requestMapData, Map<String, String> headers) {
        // Same caching rule as getRedBusWalletBalance, but against a caller-supplied URL with a
        // body map and headers.
        return paymentInstrumentsApiService
                .getWalletSplitBalance(url, requestMapData, headers)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess((response) ->  {
                    if (response.body() != null) {
                        App.setWalletBalance(String.valueOf(response.body().getTotalBalance()));
                    }
                });
    }

    public void getOLAMoneyEligibility(final OLAMoneyEligibilityRequest requestParams, final ApiCommunicator<OLAMoneyEligibilityResponse> apiCommunicator) {
        // The subscription is started here and not returned; results reach the caller only through
        // apiCommunicator, on the main thread.
        paymentApiService.getOLAMoneyEligibility(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetworkCallSingleObserver<OLAMoneyEligibilityResponse>() {
                    @Override
                    public void onCallSuccess(OLAMoneyEligibilityResponse result) {
                        // A successful call that yields a null result is reported as CLIENT_ERROR
                        // rather than as success.
                        if(result!=null) {
                            apiCommunicator.onSuccess(result);
                        } else {
                            apiCommunicator.onError(NetworkErrorType.CLIENT_ERROR);
                        }
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType errorType) {
                        apiCommunicator.onError(errorType);
                    }

                    @Override
                    public void onNoInternet() {
                        // Loss of connectivity is reported through onError as NO_INTERNET, so the
                        // callback's onInternetFailure is never used here.
                        apiCommunicator.onError(NetworkErrorType.NO_INTERNET);
                    }

                });
    }

    public Single<Response<BinBasedOfferValidationResponse>> getBankCardOfferResponse(
            String cardNumber, String offerCode){

        // Pass-through that only moves delivery onto the main thread.
        return paymentApiService.getBankCardOffer( cardNumber,  offerCode)
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Single<Response<TryAndApplyOfferResponse>> tryAndApplyOffer(
            TryAndApplyOfferRequest tryAndApplyOfferRequest){

        return paymentApiService.tryAndApplyOffer(tryAndApplyOfferRequest)
                .observeOn(AndroidSchedulers.mainThread());

    }

}
