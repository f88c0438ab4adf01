/*
 * Fetches an order's status from the repository on ioScheduler, turns each NetworkResponse variant
 * into a Kotlin Result on computationScheduler, and hands it to the callback on
 * postExecutorScheduler. Any stream error is turned into a failure through errorToResult.
 */
package `in`.redbus.android.payment.myvouchers.domain

import com.lorralin.core.networkcommon.data.NetworkResponse

import `in`.redbus.android.base.BaseUseCase
import `in`.redbus.android.payment.myvouchers.data.MyVouchersRepository

import io.reactivex.Scheduler

import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import kotlin.Result

class GetOrderStatus(
    private val myVouchersRepository: MyVouchersRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val postExecutorScheduler: Scheduler,
) : BaseUseCase<DBTVoucherStatusResponse>() {

    /**
     * params[0] must be the order id as a String; a missing or non-String argument throws here,
     * before anything is subscribed.
     */
    override fun execute(vararg params: Any, callback: (Result<DBTVoucherStatusResponse>) -> Unit) {
        val disposable =
            myVouchersRepository
                .getOrderStatus(params[0] as String)
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .map { networkResponse ->
                    when(networkResponse) {
                        is NetworkResponse.NetworkError -> Result.failure(networkResponse.error)
                        is NetworkResponse.ServerError -> Result.failure(Exception(networkResponse.body?.message))
                        is NetworkResponse.Success -> Result.success(networkResponse.body)
                        is NetworkResponse.InternalError -> Result.failure(networkResponse.throwable as Exception)
                    }
                }
                .observeOn(postExecutorScheduler)
                .onErrorReturn { errorToResult(it) }
                .subscribe(callback)
        // Registers the subscription with the base use case rather than dropping it.
        addDisposable(disposable)
    }


    companion object {
        @JvmStatic
        fun errorToResult(throwable: Throwable): Result<Nothing> {
            throwable.printStackTrace()
            return Result.failure(Exception(throwable.message))
        }
    }
}
