package `in`.redbus.android.payment.bus.buspaymentfailuregft

import `in`.redbus.android.payment.bus.buspaymentfailuregft.ServiceProvider.GftRebookApiManager
import `in`.redbus.networkmodule.BaseDTO
import io.reactivex.Single

/**
 * Server side of the GFT (failed booking) screen: the failed order's trips and refund choices, and
 * the refund request (back to source or to the wallet).
 */
class BusPaymentFailureNewRepo(private val gftRebookApiManager: GftRebookApiManager) {

    fun getTripDetails(orderUUID: String, isRebook: Boolean): Single<BaseDTO<TripDetailsGFTPoko>> =
        gftRebookApiManager.getTripDetails(orderUUID, isRebook)

    fun getMoneyBackAfterGft(request: GftRefundRequestPoko): Single<BaseDTO<GftReBookPoko>> =
        gftRebookApiManager.getMoneyBackAfterGft(request)
}
