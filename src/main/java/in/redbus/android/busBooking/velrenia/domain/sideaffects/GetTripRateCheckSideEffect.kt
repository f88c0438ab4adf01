/*
 * For a GetTripRateCheckAction, this asks the journey repository on the IO dispatcher whether the
 * trip with the action's uuid is rated. A successful response becomes one
 * TripRateCheckStateChangeAction carrying the rated flag, the rating eligibility and the raw
 * rating as ratingCount. The ServerError, NetworkError and InternalError responses each print a
 * stack trace and dispatch nothing.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.TripRateCheckModel
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class GetTripRateCheckSideEffect(
    private val journeyRepository: JourneyRepository,
    private val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutineSideEffect(
    store = store,
    coroutineDispatcherProvider = coroutineDispatcherProvider,
    threadExecutorService = threadExecutorService
) {
    override fun handle(action: Action) {
        // Any action other than GetTripRateCheckAction is ignored.
        if (action !is VelreNiaAction.GetTripRateCheckAction) return

        // Exceptions thrown inside the block are printed by this handler and not propagated. This
        // includes a failed cast of the response body.
        launch(
            coroutineDispatcherProvider.io + CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
            }
        ) {
            val response = journeyRepository.isTripRated(action.uuid)
            when (response) {
                is NetworkResponse.Success -> {
                    // A body of any other type throws a ClassCastException here, which reaches the
                    // handler above.
                    val tripRateCheckModel = response.body as TripRateCheckModel
                    // A trip counts as rated only when isIsRated is true and rating is above zero. For
                    // example, isIsRated true with rating 0 leaves it unrated. isUserEligibleToRate
                    // additionally needs both messageShort and messageDetail to be null or empty.
                    dispatch(
                        VelreNiaAction.TripRateCheckStateChangeAction(
                            isRated = tripRateCheckModel.isIsRated && tripRateCheckModel.rating > 0,
                            // A trip already rated is never treated as new
                            isUserEligibleToRate = !(tripRateCheckModel.isIsRated && tripRateCheckModel.rating > 0) &&
                                    tripRateCheckModel.messageShort.isNullOrEmpty() && tripRateCheckModel.messageDetail.isNullOrEmpty(),
                            ratingCount = tripRateCheckModel.rating
                        )
                    )
                }

                is NetworkResponse.ServerError -> with(
                    (response.body as Error?).let { error ->
                        Exception(error?.localizedMessage)
                    }
                ) {
                    // The printed trace belongs to the Exception created just above, with the
                    // server Error's message, not to the server error itself. If the body is null,
                    // that Exception has a null message.
                    printStackTrace()
                }

                is NetworkResponse.NetworkError -> response.error.printStackTrace()
                is NetworkResponse.InternalError -> response.throwable.printStackTrace()
            }
        }
    }
}
