/*
 * Declares the Retrofit calls for the wallet balance and the transaction history; each returns an
 * RxJava Single of the raw Response.
 */
package `in`.redbus.android.wallets

import com.lorralin.core.entities.personalization.WalletModel
import `in`.redbus.android.data.objects.personalisation.WalletTransactionHistoryModel

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

@Deprecated("Replaced with revamped screen")
interface WalletTransactionService {
    @GET("Wallet/v1/Balance")
    fun getWalletBalance(): Single<Response<WalletModel>>

    /**
     * Retrofit leaves out a null limit from the query.
     */
    @GET("Wallet/v1/History")
    fun getWalletTransactionHistory(@Query("limit") limit: Int?): Single<Response<List<WalletTransactionHistoryModel>>>
}
