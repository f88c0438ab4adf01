/*
 * Retrofit service for payment and offer calls. Annotated relative paths resolve against the
 * Retrofit base URL, while the two @Url methods take a full address. Most calls return
 * Single<Response<T>>, so HTTP error statuses arrive as a Response rather than as an RxJava error.
 * The log sender returns a Maybe.
 */
package in.redbus.android.payment;

import com.lorralin.core.entities.common.savedCards.SavedCard;

import in.redbus.android.data.objects.LoggerResponse;
import in.redbus.android.data.objects.payments.OLAMoneyEligibilityRequest;
import in.redbus.android.data.objects.payments.OLAMoneyEligibilityResponse;
import com.lorralin.core.entities.payment.reqres.BinBasedOfferValidationResponse;
import in.redbus.android.payment.bus.offer.model.dto.TryAndApplyOfferRequest;
import in.redbus.android.payment.bus.offer.model.dto.TryAndApplyOfferResponse;
import com.lorralin.core.entities.wallet.WalletBalanceResponse;
import in.redbus.android.payment.common.Payments.paymentOptions.netbanking.PayTmWalletResponse;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PaymentApiService {

    @GET("OfferAPI/v2/GetBankCardOffer")
    Single<Response<BinBasedOfferValidationResponse>> getBankCardOffer(@Query("CardNo") String cardNumber, @Query("OfferCode") String offerCode);

    @GET("Payment/v1/PayTmBalanceCheck")
    public Single<Response<PayTmWalletResponse>> getPaymentWalletBalance(@Query("pgTypeId") int pgTypeId, @Query("bankId") Integer bankId);

    @GET("Wallet/v1/Balance")
    public Single<Response<WalletBalanceResponse>> getRedBusWalletBalance();

    @GET("User/v1/SavedCards")
    @Headers({"IS_CALLING_API_HANDLES_AUTH:true", "HasCustomHeader: true"})
    public Single<Response<List<SavedCard>>> getSavedCards(@Header("BusinessUnit") String businessUnit);

    @POST("OfferAPI/v1/TryAndApplyOffer")
    public Single<Response<TryAndApplyOfferResponse>> tryAndApplyOffer(@Body TryAndApplyOfferRequest tryAndApplyOfferRequest);

    @POST("Payment/v1/UserEligibilty")
    Single<Response<OLAMoneyEligibilityResponse>> getOLAMoneyEligibility(@Body OLAMoneyEligibilityRequest requestParams);

    @POST
    public Maybe<Response<Void>> sendLogsToKibana(@Url String kibanaURL, @Body Map<String, Object> map);

    /**
     * Sends no body; all the data has to be carried in the URL.
     */
    @POST
    public Single<Response<LoggerResponse>> postUserCancellation(@Url String kibanaURLCancel);
}
