/*
 * Subscribes to both repository calls with the literal id "007". The requests run on the io
 * scheduler, and each Result is handled on the Android main thread. Each subscriber splits the
 * Result into a value and an exception, checks the exception type for request details, and prints
 * the stack trace of any failure. Both subscriptions are held in one shared CompositeDisposable.
 */
package `in`.redbus.android.common.kotlinesque

import `in`.redbus.android.cancellation.entities.poko.CancellationBreakupPolicyErrorResponse
import `in`.redbus.android.cancellation.entities.poko.RefundStatusResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal object NetworkAssistantSample {

    /**
     * Each subscription from getData is added here, so disposing or clearing this container
     * cancels both.
     */
    val compositeDisposable = CompositeDisposable()

    fun getData() {
        compositeDisposable.add(DataRepository.getSecretAgentDetails("007")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result: Result<RefundStatusResponse> ->
                    val data: RefundStatusResponse?
                    val error: Throwable?
                    data = result.getOrNull()
                    error = result.exceptionOrNull()

                    // The Result here holds either a non-null value or an exception, so a null
                    // error means data is set and the !! below cannot throw.
                    if (error == null) {
                        data!!.toString()
                    } else {
                        when (error) {
                            is NetworkRequestException -> {
                                //use the below values as a base for developers to make
                                //success/failure request-subjective decisions
                                val errorCode = (error).code
                                val errorMessage = error.msg
                            }
                        }
                        // Runs for every failure, whether or not the when branch matched.
                        error.printStackTrace()
                    }
                })

        compositeDisposable.add(DataRepository.getSecretAgentDetailsWithCustomErrorResponse("007")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result: Result<RefundStatusResponse> ->
                    val data = result.getOrNull()
                    val error = result.exceptionOrNull()

                    // This is the same split as above with the checks in reverse order; the custom
                    // exception branch reads the parsed error body rather than a code and message.
                    if (error != null) {
                        when (error) {

                            is CustomNetworkRequestException -> {
                                val errorResponse = (error as CustomNetworkRequestException).errorResponse as CancellationBreakupPolicyErrorResponse
                            }
                        }
                        error.printStackTrace()
                    } else {
                        data!!.toString()
                    }
                })
    }

}
