/*
 * Runs a student validation check on the IO dispatcher when ValidateStudentAction arrives and
 * reports the outcome to the store as actions. A successful response dispatches the inverse of its
 * isVerified flag, a server error dispatches true, and network or internal failures dispatch an
 * error action.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ValidateStudentSideEffect(
    val journeyRepository: JourneyRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineSideEffect(
    store,
    threadExecutorService,
    coroutineDispatcherProvider
) {
    override fun handle(action: Action) {
        when (action) {
            is VelreNiaAction.StudentValidationAction.ValidateStudentAction -> {
                // The exception handler only logs, so anything thrown inside the coroutine
                // dispatches no action at all.
                launch(coroutineDispatcherProvider.io + CoroutineExceptionHandler { _, exception ->
                    exception.printStackTrace()
                }) {
                    when (val response = journeyRepository.validateStudent()) {
                        is NetworkResponse.Success -> {
                            // The status is negated, so isVerified true sends false and isVerified
                            // false sends true.
                            dispatch(
                                VelreNiaAction.StudentValidationAction.UpdateStudentValidationStatusAction(
                                    !response.body.isVerified
                                )
                            )
                        }
                        is NetworkResponse.ServerError -> {
                            // A server error is treated like an unverified result and dispatches
                            // true instead of an error action.
                            dispatch(
                                VelreNiaAction.StudentValidationAction.UpdateStudentValidationStatusAction(
                                    true
                                )
                            )
                        }

                        is NetworkResponse.NetworkError, is NetworkResponse.InternalError -> {
                            // Both failure kinds collapse into one error action whose Exception
                            // has no message or cause.
                            dispatch(
                                VelreNiaAction.StudentValidationAction.ErrorGettingStudentValidationStatusAction(
                                    Exception()
                                )
                            )
                        }

                    }

                }
            }
        }
    }
}
