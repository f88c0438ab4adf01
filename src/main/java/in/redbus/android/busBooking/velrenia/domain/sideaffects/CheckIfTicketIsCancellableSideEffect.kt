/*
 * Asks the cancellation repository whether a ticket can be cancelled and reports the answer to the
 * store as a status-loaded action. The request body is built from the action's ticket number,
 * email, UUID and mobile number. Each response variant is mapped into a Kotlin Result, so that
 * server errors become typed cancellation exceptions. Network and internal errors are thrown and
 * then caught by onErrorReturn. For each emitted response the subscriber dispatches one
 * status-loaded action: the server status on success, or false with the exception on failure.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.cancellation.CheckIfTicketCancellableRequestBody
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.SchedulerProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseRxSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.cancellation.data.CancellationRepository
import `in`.redbus.android.cancellation.entities.CancelException
import io.reactivex.disposables.CompositeDisposable

class CheckIfTicketIsCancellableSideEffect(
        private val cancellationRepository: CancellationRepository,
        private val resourceRepository: ResourceRepository,
        store: Store<*>,
        threadExecutorService: ThreadExecutorService,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BaseRxSideEffect(store, threadExecutorService, schedulerProvider, compositeDisposable) {
    override fun handle(action: Action) {
        if (action !is VelreNiaAction.CheckIfTicketIsCancellableAction) return

        val tin = action.tin
        val uuid = action.uuid
        val email = action.email
        val mobileNo = action.mobileNo

        addDisposable(
                cancellationRepository.checkIfTicketIsCancellable(
                        CheckIfTicketCancellableRequestBody(
                                tin,
                                email,
                                uuid,
                                mobileNo))
                        .subscribeOn(schedulerProvider.current)
                        .observeOn(schedulerProvider.current)

                        .map {

                            // Success yields the body's status as the cancellable value; the other
                            // three variants either yield a failure or throw.
                            when (it) {
                                is NetworkResponse.Success -> {
                                    Result.success(it.body.status)
                                }
                                is NetworkResponse.ServerError -> {
                                    // The server code is compared as a Double, so only an exact
                                    // match such as 400.25 after conversion picks a typed
                                    // exception. A missing body or code gives null, which falls
                                    // through to the plain Exception branch.
                                    val code = it.body?.code?.toDouble()
                                    // The server's detailed message is used when present;
                                    // otherwise the localized generic error string is used, so
                                    // every failure below carries a message.
                                    val message =
                                            it.body?.detailedMessage
                                                    ?: resourceRepository.getString(R.string.something_wrong)

                                    when (code) {
                                        400.25, 1000.08 -> {
                                            Result.failure(CancelException.TicketAlreadyCancelledException(message))
                                        }
                                        400.49, 400.56 -> {
                                            Result.failure(CancelException.TicketCancellationPolicyException(
                                                    message))
                                        }
                                        // This exception carries two texts: the localized downtime
                                        // string and the server message.
                                        1000.07 -> {
                                            Result.failure(CancelException.CancellationDownTimeException(
                                                    resourceRepository.getString(R.string.rtc_downtime),
                                                    message))
                                        }
                                        else -> {
                                            // Any other code, including a null one, becomes a
                                            // plain Exception that holds only the message.
                                            Result.failure(Exception(message))
                                        }
                                    }
                                }

                                is NetworkResponse.NetworkError -> {
                                    // These errors are thrown rather than wrapped here;
                                    // onErrorReturn below turns them into Result.failure, so the
                                    // subscriber handles every failure on one path.
                                    throw it.error
                                }

                                is NetworkResponse.InternalError -> {
                                    throw it.throwable
                                }
                            }
                        }
                        .onErrorReturn { Result.failure(it) }
                        .subscribe { result ->
                            result.onFailure { e ->
                                dispatch(
                                        VelreNiaAction.TicketCancellableStatusLoadedAction(
                                                false,
                                                if (e is Exception) e else Exception(e))
                                )
                                // The status action takes an Exception, so a non-Exception
                                // throwable was wrapped in one above before being dispatched with
                                // false; the stack trace is printed after that dispatch.
                                e.printStackTrace()
                            }.onSuccess { isCancellable ->
                                dispatch(VelreNiaAction.TicketCancellableStatusLoadedAction(isCancellable, null))
                            }
                        }
        )
    }
}
