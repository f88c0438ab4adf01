/*
 * Decides whether to offer a boarding-point feedback prompt for a ticket and dispatches that
 * decision back to the store. The work runs only when the feature flag allows it. For an upcoming
 * journey, it also runs only when boarding falls within the next hour, and other journey statuses
 * skip that time check. Once past those gates, a coroutine on the IO dispatcher asks the journey
 * repository whether feedback was already given. The reply is turned into an optional thank-you
 * snackbar plus a loaded action, and any non-success response becomes an error action.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.common.actions.ShowSnackBarAction
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

class GetBpFeedbackStateSideEffect(
    private val journeyRepository: JourneyRepository,
    private val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {

    val TAG = "GetBpFeedbackState_SE"

    override fun handle(action: Action) {
        when (action) {
            is VelreNiaAction.BpFeedbackAction.GetBpFeedbackStateAction -> {
                if (MemCache.getFeatureConfig().isBpFeedbackEnabled) {
                    if (action.journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING) {
                        // A null boarding time falls back to an empty string, which fails to
                        // parse. Then runCatching yields null and handling stops without
                        // dispatching anything.
                        val boardingPointTime = runCatching {
                            SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm",
                                Locale.ENGLISH
                            ).parse(
                                action.ticket.bPDetails.dateTimeValue ?: ""
                            )?.time
                        }.getOrNull() ?: return@handle

                        // Example: boarding at 10:30 with the clock at 10:00 gives 1_800_000 ms,
                        // which passes. A boarding time already reached gives a diff of zero or
                        // less and is skipped.
                        val diff = boardingPointTime - System.currentTimeMillis()

                        // Upcoming journeys only qualify when boarding is within the next hour
                        if (diff !in 1..3_600_000) return@handle
                    }

                    // Exceptions thrown inside the coroutine are only printed by this handler, so
                    // they dispatch no error action, unlike non-success responses.
                    launch(CoroutineExceptionHandler { context, exception ->
                        exception.printStackTrace()
                    } + coroutineDispatcherProvider.io) {
                        when (val response =
                            journeyRepository.checkIfUserGivenBpFeedback(action.ticket.uuid)) {
                            is NetworkResponse.Success -> {
                                // The state is cast to VelreNiaScreenState, so the store must hold
                                // that type. The snackbar shows only when feedback is marked in
                                // progress and the server reports it as given.
                                if ((state() as VelreNiaScreenState).isBpFeedbackInProgress && response.body.status) {
                                    dispatch(
                                        ShowSnackBarAction(
                                            resourceRepository.getString(
                                                R.string.thanks_for_helping_us_improve_redbus_for_everyone
                                            )
                                        )
                                    )
                                }

                                // A status of true means feedback exists, so the call-to-action is
                                // hidden. This action is dispatched whether or not the snackbar
                                // was shown.
                                dispatch(
                                    VelreNiaAction.BpFeedbackAction.BpFeedBackStateLoadedAction(
                                        showBpFeedbackCta = !response.body.status
                                    )
                                )
                            }

                            else -> dispatch(VelreNiaAction.BpFeedbackAction.ErrorGettingBpFeedBackStateAction(Exception()))
                        }
                    }

                }
            }

            else -> Unit
        }
    }

}
