/*
 * Retrofit declarations for the carpool billing and wallet endpoints, each given as a full
 * absolute URL rather than a path relative to a base URL. The two reads (active wallets, bill
 * statement) return Single, and the four writes return Maybe. Every result is wrapped in Response,
 * so callers see the HTTP status as well as the body.
 */
package `in`.redbus.greenride.topup.wheelpoints

import `in`.redbus.greenride.models.LinkPaytmSuccessResponse
import `in`.redbus.greenride.models.RpoolWalletData
import `in`.redbus.greenride.models.WheelWalletHistoryResponse

import io.reactivex.Maybe
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RpoolService  {
    @POST("https://api.carpool.example/rides/billing/v2/payment/delinkwallet")
    fun delinkWalletOption(@Body param: HashMap<String, Any>): Maybe<Response<Any>>

    @GET("https://api.carpool.example/rides/billing/v2/payment/active/wallets")
    fun getWalletOption(): Single<Response<RpoolWalletData>>

    @GET("https://api.carpool.example/rides/billing/billstatement")
    fun getWheelsPointsHistory(@Query("offset") offset: Int): Single<Response<ArrayList<WheelWalletHistoryResponse>>>

    @POST("https://api.carpool.example/rides/billing/v2/wallet/setprimary")
    fun makePrimaryWallet(@Query("walletType") walletType: Int): Maybe<Response<Any>>

    @POST("https://api.carpool.example/rides/billing/v2/wallet/primary/update")
    fun makePrimaryWalletUpdate(@Body param: HashMap<String, Int>): Maybe<Response<Any>>

    @POST("https://api.carpool.example/rides/billing/v2/payment/linkwallet/sendotp")
    fun sendOtpWalletOption(@Body param: HashMap<String, Any>): Maybe<Response<LinkPaytmSuccessResponse>>
}
