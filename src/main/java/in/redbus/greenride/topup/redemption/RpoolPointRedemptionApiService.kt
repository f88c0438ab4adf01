/*
 * Retrofit declarations for the billing calls that handle redemption wallets, OTPs and points
 * redemption. Each annotation holds a full absolute URL, which Retrofit uses in place of the
 * instance's base URL. Reads return Single and posts return Maybe. Every result is wrapped in
 * retrofit2.Response, so callers see the HTTP status and can handle a non-2xx reply themselves.
 */
package `in`.redbus.greenride.topup.redemption

import `in`.redbus.greenride.models.LinkPaytmSuccessResponse
import `in`.redbus.greenride.models.PointRedemptionResponse
import `in`.redbus.greenride.models.PointRedemptionSuccessResponse
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Points redemption calls. The wallet calls are RpoolService's; the redemption and product paths are
 * GUESSED (not in the tree), under the same billing host.
 */
interface RpoolPointRedemptionApiService {
    @GET("https://api.carpool.example/rides/billing/v2/redeem/active/wallets")
    fun getActiveRedeemWallets(): Single<Response<ResponseRedeemWallet>>

    /**
     * The body map's keys and values are built by the caller and sent as the JSON body.
     */
    @POST("https://api.carpool.example/rides/billing/v2/payment/linkwallet/sendotp")
    fun sendOtpWalletOption(@Body param: HashMap<String, Any>): Maybe<Response<LinkPaytmSuccessResponse>>

    /**
     * The reply body is left untyped, so callers can only check the status.
     */
    @POST("https://api.carpool.example/rides/billing/v2/wallet/primary/update")
    fun makePrimaryWalletUpdate(@Body param: HashMap<String, Int>): Maybe<Response<Any>>

    @GET("https://api.carpool.example/rides/billing/v2/redeem/points")
    fun getPointsToRedeem(): Single<Response<PointRedemptionResponse>>

    /**
     * Shares its success type with the TMW OTP verification call.
     */
    @POST("https://api.carpool.example/rides/billing/v2/redeem")
    fun postAmountForRedemption(@Body param: HashMap<String, Any>): Maybe<Response<PointRedemptionSuccessResponse>>

    @GET("https://api.carpool.example/rides/billing/v2/redeem/products")
    fun getProductLList(): Single<Response<List<ResponseProductList>>>

    /**
     * getProductDetails(7) sends id=7 in the query string.
     */
    @GET("https://api.carpool.example/rides/billing/v2/redeem/product")
    fun getProductDetails(@Query("id") id: Int): Single<Response<ResponseProductDetail>>

    /**
     * Confirms a TMW redemption with an OTP and returns the same success type as
     * postAmountForRedemption.
     */
    @POST("https://api.carpool.example/rides/billing/v2/redeem/tmw/verifyotp")
    fun postOtpForTmwRedemption(@Body param: HashMap<String, Any>): Maybe<Response<PointRedemptionSuccessResponse>>
}
