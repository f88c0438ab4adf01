/*
 * Fetches wallet balance and transaction history through an injected WalletTransactionService and
 * delivers results on the main thread. The balance call also caches in App whether the wallet is
 * enabled and the balance as a string.
 */
package `in`.redbus.android.network

import `in`.redbus.android.App
import com.lorralin.core.entities.personalization.WalletModel
import `in`.redbus.android.data.objects.personalisation.WalletTransactionHistoryModel
import `in`.redbus.android.wallets.WalletTransactionService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlin.jvm.JvmField
import retrofit2.Response

class WalletTransactionHistoryNetworkManager {

    /**
     * This is declared above the init block so that the null initializer runs before injection;
     * reversing the order would reset the injected service to null.
     */
    @JvmField
    @Inject
    var transactionService: WalletTransactionService? = null

    fun getWalletBalance()
            : Single<Response<WalletModel>> {
        return transactionService!!.getWalletBalance()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // Skipped when the body is null, so App keeps its previous values.
                    it.body()?.run {
                        App.setWalletActiveForUser(isWalletEnabled)
                        App.setWalletBalance(totalBalance.toString())
                    }
                }
    }

    fun getWalletTransactionHistory(limit:Int?)
            : Single<Response<List<WalletTransactionHistoryModel>>> {
        return transactionService!!.getWalletTransactionHistory(limit)
                .observeOn(AndroidSchedulers.mainThread())
    }

    init {
        App.getAppComponent().inject(this)
    }
}
