/*
 * Loads ticket details for three store actions and reports the outcome back to the store. Each
 * action fetches the ticket from the journey repository over the network, saves full results to
 * the trip repository, and dispatches a loaded, refreshed or error action. Initial loads and
 * retries go through loadTicketDetails, which first emits the locally stored ticket and then the
 * network result; a refresh uses only the network. In both pipelines, server errors become failure
 * Results directly, while network and internal errors are thrown and then turned into failures by
 * onErrorReturn. Each subscription is registered with addDisposable.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.Action
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.SchedulerProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseRxSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.ErrorLoadingTicketDetailsAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.GetTicketDetailsAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.RefreshTicketDetailsAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.RetryLoadingTicketDetailsAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.TicketDetailsLoadedAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.TicketDetailsRefreshedAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState.TicketDetailState
import `in`.redbus.android.common.kotlinesque.DataResponse
import `in`.redbus.android.data.repository.trip.TripRepository
import io.reactivex.disposables.CompositeDisposable

/**
 * The store, executor, scheduler provider and disposable container are only passed to
 * BaseRxSideEffect; the three repositories are used directly.
 */
@StabilityInferred(parameters = 0)
class GetTicketDetailsSideEffect(
    private val journeyRepository: JourneyRepository,
    private val tripRepository: TripRepository,
    private val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
) : BaseRxSideEffect(store, threadExecutorService, schedulerProvider, compositeDisposable) {

    /**
     * Any other action falls through the when and is ignored.
     */
    override fun handle(action: Action) {
        when (action) {
            is GetTicketDetailsAction -> {
                // The ticket number is turned into a string; email, screen and the NPS flag come
                // from the action unchanged.
                loadTicketDetails(
                    action.tin.toString(),
                    action.uuid,
                    action.email,
                    action.screen,
                    action.isNpsStatusRequired
                )
            }

            is RefreshTicketDetailsAction -> {
                // Assumes the store holds a VelreNiaScreenState, otherwise the cast throws. With
                // no intent data, nothing is loaded and no action is dispatched.
                val currentState = state() as VelreNiaScreenState
                currentState.velreNiaIntentData?.let {
                    // For example, intent data with isFromMyTrips set sends "mybookings",
                    // otherwise "payment"; a refresh always passes a null email and true as the
                    // last argument.
                    val screen = if (it.isFromMyTrips) "mybookings" else "payment"
                    journeyRepository.getVelreNiaTicketDetailsFromNetwork(
                        it.ticketNumber.toString(),
                        it.uuid,
                        null,
                        screen,
                        true
                    )
                        .subscribeOn(schedulerProvider.current)
                        .observeOn(schedulerProvider.current)
                        .map { response ->
                            when (response) {
                                is NetworkResponse.Success -> {
                                    // A success is only usable with item rules present.
                                    val ticketDetailPoko = response.body

                                    // If itemsRules is null, the !! throws inside map, so
                                    // onErrorReturn catches it and an error action is dispatched.
                                    Result.success(
                                        TicketDetailState.FullTicketDetailData(
                                            ticketDetailPoko,
                                            ticketDetailPoko.itemsRules!!
                                        )
                                    )
                                }

                                is NetworkResponse.ServerError -> Result.failure(Exception(response.body?.localizedMessage))
                                is NetworkResponse.NetworkError -> throw response.error
                                is NetworkResponse.InternalError -> throw response.throwable
                            }
                        }.doOnNext {
                            (it.getOrNull() as? TicketDetailState.FullTicketDetailData)?.let {
                                // Only full ticket data is saved; failure Results pass on without
                                // touching the trip repository.
                                tripRepository.insertTrip(it.ticketData)
                            }
                        }.onErrorReturn {
                            // The throwable becomes one failure item, so the subscriber sees a
                            // value instead of an error event and the stream then completes.
                            it.printStackTrace()
                            // Throwables that are not Exceptions are wrapped so the failure always
                            // carries an Exception.
                            Result.failure(if (it is Exception) it else Exception(it))
                        }.subscribe {
                            // A failure dispatches ErrorLoadingTicketDetailsAction; a success
                            // dispatches TicketDetailsRefreshedAction instead of the loaded action
                            // used by the initial load.
                            it.exceptionOrNull()?.let { e ->
                                dispatch(
                                    ErrorLoadingTicketDetailsAction(
                                        (if (e is Exception) e else Exception(
                                            e
                                        ))
                                    )
                                )
                                // The failure is printed again here after the onErrorReturn print,
                                // so an error from the network can be logged twice.
                                e.printStackTrace()
                            } ?: run {
                                // getOrThrow does not throw here because exceptionOrNull returned
                                // null.
                                val ticketDetailState = it.getOrThrow()
                                dispatch(TicketDetailsRefreshedAction(ticketDetailState))
                            }
                        }.let(::addDisposable)
                }
            }

            is RetryLoadingTicketDetailsAction -> {
                // Like a refresh, a retry rebuilds its arguments from the stored intent data, but
                // it goes through loadTicketDetails, so the stored ticket is shown first and the
                // NPS flag is always true.
                val currentState = state() as VelreNiaScreenState
                currentState.velreNiaIntentData?.let {
                    loadTicketDetails(
                        it.ticketNumber.toString(),
                        it.uuid,
                        null,
                        if (it.isFromMyTrips) "mybookings" else "payment",
                        true
                    )
                }
            }
        }
    }

    private fun loadTicketDetails(
        tin: String,
        uuid: String?,
        email: String?,
        screen: String,
        isNpsStatusRequired: Boolean
    ) {
        // The fifth argument is always true, whatever isNpsStatusRequired is; that flag is only
        // forwarded in the dispatched loaded action. In the stored-ticket source, Initial and Full
        // both become InitialTicketData, and Error becomes Loading rather than a failure, so a
        // missing stored ticket does not dispatch an error.
        journeyRepository.getVelreNiaTicketDetailsFromNetwork(tin, uuid, email, screen, true)
            .subscribeOn(schedulerProvider.current)
            .observeOn(schedulerProvider.current)
            .map<Result<TicketDetailState>> { response ->
                when (response) {
                    is NetworkResponse.Success -> {
                        val ticketDetailPoko = response.body

                        Result.success(
                            TicketDetailState.FullTicketDetailData(
                                ticketDetailPoko,
                                ticketDetailPoko.itemsRules!!
                            )
                        )
                    }

                    is NetworkResponse.ServerError -> Result.failure(Exception(response.body?.localizedMessage))
                    is NetworkResponse.NetworkError -> throw response.error
                    is NetworkResponse.InternalError -> throw response.throwable
                }
            }.doOnNext {
                (it.getOrNull() as? TicketDetailState.FullTicketDetailData)?.let {
                    // Saving the fresh ticket here means the next load's stored-ticket value
                    // reflects this response.
                    tripRepository.insertTrip(it.ticketData)
                }
            }
            // The stored ticket is emitted before the network result.
            .startWith(
                tripRepository
                    .getTicketDetailPoko(tin).map { cachedResponse ->
                        when (cachedResponse) {
                            is DataResponse.Initial -> Result.success(
                                TicketDetailState.InitialTicketData(cachedResponse.body)
                            )

                            is DataResponse.Full -> Result.success(
                                TicketDetailState.InitialTicketData(cachedResponse.body)
                            )

                            is DataResponse.Error -> Result.success(
                                TicketDetailState.Loading
                            )
                        }

                    })
            .onErrorReturn {
                // This step comes after startWith, so an error from the stored-ticket source or
                // from the network ends in a single failure item.
                it.printStackTrace()
                Result.failure(if (it is Exception) it else Exception(it))
            }
            .subscribe {
                // Every emitted Result is dispatched, so a successful load can dispatch
                // TicketDetailsLoadedAction twice: first with InitialTicketData or Loading, then
                // with FullTicketDetailData.
                it.exceptionOrNull()?.let { e ->
                    dispatch(
                        ErrorLoadingTicketDetailsAction(
                            (if (e is Exception) e else Exception(
                                e
                            ))
                        )
                    )
                    e.printStackTrace()
                } ?: run {
                    val ticketDetailState = it.getOrThrow()
                    // The NPS flag from the caller travels with each loaded state, including the
                    // stored-ticket one.
                    dispatch(TicketDetailsLoadedAction(ticketDetailState, isNpsStatusRequired))
                }
            }.let(::addDisposable)
    }

}
