/*
 * Retrofit endpoint that POSTs a WalletEnableRequest to Wallet/v1/Enable and emits the raw
 * response body once as an RxJava Single.
 */
package `in`.redbus.android.wallets

import `in`.redbus.android.data.objects.personalisation.WalletEnableRequest
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface WalletActivationApiService {
    @POST("Wallet/v1/Enable")
    fun enableWallet(@Body walletEnableRequest: WalletEnableRequest): Single<ResponseBody>
}
