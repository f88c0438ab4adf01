/*
 * Fetches WFT info through the service and turns each NetworkResponse variant into a Kotlin
 * Result, which is handed to the caller's callback on the Android main thread. The request runs on
 * an IO thread and the mapping runs on the computation scheduler. Every subscription goes into one
 * CompositeDisposable. Once clear has disposed it, RxJava disposes anything added later at once,
 * so later getWFTInfo calls never invoke their callback.
 */
package `in`.redbus.android.payment.bus.wft.repo

import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.data.objects.WFTInfoData
import `in`.redbus.android.payment.bus.wft.BusPaymentFailureService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BusPaymentFailureRepository(private val busPaymentFailureService: BusPaymentFailureService) {

    private val compositeDisposable:CompositeDisposable = CompositeDisposable()

    fun clear() {
        if (compositeDisposable.isDisposed.not()) {
            compositeDisposable.dispose()
        }
    }

    companion object {
        @JvmStatic
        fun toFailureResult(throwable: Throwable): Result<WFTInfoData> {
            throwable.printStackTrace()
            // Only the message is kept, so the original exception type and stack trace are lost to
            // the caller.
            return Result.failure(Exception(throwable.message))
        }
    }

    fun getWFTInfo(wftQueryParams: Map<String, String>, apiVersion: Map<String, String>, callback: (Result<WFTInfoData>) -> Unit) {
        compositeDisposable.add(busPaymentFailureService.getBusPaymentWFTInfo(wftQueryParams,apiVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map<Result<WFTInfoData>> { response->
                    when(response){
                        is NetworkResponse.ServerError -> {
                            // A missing body gives an Exception whose message is null.
                            Result.failure(Exception(response.body?.message))
                        }
                        is NetworkResponse.NetworkError -> {
                            Result.failure(response.error)
                        }
                        is NetworkResponse.Success -> {
                            Result.success(response.body)
                        }
                        is NetworkResponse.InternalError -> {
                            // If the throwable is not an Exception, the cast throws inside map,
                            // and onErrorReturn below turns that into a failure as well.
                            Result.failure(response.throwable as Exception)
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { toFailureResult(it) }
                .subscribe{ callback.invoke(it) }
        )
    }
}
