/*
 * Declares the Retrofit endpoints for checking wallet balance, listing active wallets, setting the
 * primary wallet and sending a wallet-linking OTP. Each is wrapped in a Retrofit Response, so
 * status and body arrive together.
 */
package `in`.redbus.greenride.root.lowbalance

import `in`.redbus.greenride.models.LinkPaytmSuccessResponse
import `in`.redbus.greenride.models.RpoolWalletData
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RpoolLowBalanceService {
    @POST("https://api.service.example/rides/billing/v2/payment/check/balance")
    fun checkBalance(@Body param: HashMap<String, Any>): Maybe<Response<CheckBalanceInfo>>

    @GET("https://api.service.example/rides/billing/v2/payment/active/wallets")
    fun getWalletOption(): Single<Response<RpoolWalletData>>

    /**
     * The wallet type is sent as a query parameter, and the POST carries no body.
     */
    @POST("https://api.service.example/rides/billing/v2/wallet/setprimary")
    fun makePrimaryWallet(@Query("walletType") walletType: Int): Maybe<Response<Any>>

    @POST("https://api.service.example/rides/billing/v2/payment/linkwallet/sendotp")
    fun sendOtpWalletOption(@Body param: HashMap<String, Any>): Maybe<Response<LinkPaytmSuccessResponse>>


}
