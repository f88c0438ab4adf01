/*
 * Reads and saves customer info through a required, non-null FoodLocalDataRepository. It sends
 * order creation and wallet balance requests through FoodDataRepository. Local calls return
 * whatever the database layer returns, which for saving is a coroutine Job. Network calls
 * subscribe on the io scheduler, observe on the main scheduler and return the callback as the
 * Disposable.
 */
package `in`.redbus.android.foodandfun.dataParser

import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletBalance
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCreateOrderReq
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCreateOrderResponse
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCustomerInfo
import `in`.redbus.android.foodandfun.network.FoodDataRepository
import `in`.redbus.android.foodandfun.persistance.database.FoodLocalDataRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job

class XPCustInfoDataParser(private val repository: FoodDataRepository, val database: FoodLocalDataRepository, private val ioScheduler: Scheduler, private val mainScheduler: Scheduler) {

	/**
	 * Forwards the database result unchanged, so the callback may receive null when no info is
	 * saved.
	 */
	fun getSavedCustomerInfo(callback: (XPCustomerInfo?) -> Unit) = database.getSavedCustomerInfo{
		callback.invoke(it)
	}

	/**
	 * The returned Job lets the caller wait for or cancel the save.
	 */
	fun saveCustomerInfo(custInfo:XPCustomerInfo): Job = database.saveCustomerInfo(custInfo)
	/**
	 * Data providers to network
	 */

	fun createOrder(createOrderReq: XPCreateOrderReq, callback: NetworkCallSingleObserver<XPCreateOrderResponse>) : Disposable{
		return repository.createOrder(createOrderReq).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribeWith(callback)
	}

	fun getWalletBalance(callback: NetworkCallSingleObserver<WalletBalance>): Disposable {
		return repository.getWalletBalance().subscribeOn(ioScheduler).observeOn(mainScheduler).subscribeWith(callback)
	}
}
