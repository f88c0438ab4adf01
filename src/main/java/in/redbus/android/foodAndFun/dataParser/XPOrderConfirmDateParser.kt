/*
 * Fetches order confirmation and wallet balance for the order confirmation step. Each call
 * subscribes on ioScheduler, delivers on mainScheduler and returns the caller's observer as the
 * Disposable.
 */
package `in`.redbus.android.foodandfun.dataParser

import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.foodmodel.orderconfirm.OrderConfirmResponse
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletBalance
import `in`.redbus.android.foodandfun.network.FoodDataRepository
import `in`.redbus.android.foodandfun.persistance.database.FoodLocalDataRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class XPOrderConfirmDateParser(
    private val repository: FoodDataRepository,
    val database: FoodLocalDataRepository?,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler
) {

    /**
     * Unlike the rate plan call, no response check is added, so unsuccessful responses reach the
     * callback as the repository emits them.
     */
    fun getOrderConfirmation(
        orderID: String,
        callback: NetworkCallSingleObserver<OrderConfirmResponse>
    ): Disposable =
        repository.getOrderConfirmation(orderID)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribeWith(callback)

    /**
     * Identical chain to the wallet balance call in the details data parser; disposing the
     * returned observer drops the result.
     */
    fun getWalletBalance(callback: NetworkCallSingleObserver<WalletBalance>): Disposable =
        repository
            .getWalletBalance()
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribeWith(callback)
}
