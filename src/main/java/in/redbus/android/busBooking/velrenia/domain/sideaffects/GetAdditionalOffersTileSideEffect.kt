/*
 * Loads alliance offer tiles for the screen when asked, fetching them through the journey
 * repository on the IO dispatcher. A success dispatches the loaded action with the response body.
 * Server, network and internal errors all dispatch the same action with null, so the screen gets
 * no tiles rather than an error. Only an exception thrown inside the coroutine, such as a null
 * success body hitting the non-null assertion, reaches the handler and dispatches the error
 * action; every other action is ignored.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class GetAdditionalOffersTileSideEffect(
    private val journeyRepository: JourneyRepository,
    private val resourceRepository: ResourceRepository,
    store: Store<VelreNiaScreenState>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {
    
    override fun handle(action: com.alrovex.flywheel.Action) {
        when (action) {
            is VelreNiaAction.GetAllianceOfferTilesAction -> {
                launch(coroutineDispatcherProvider.io + CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                    // Exceptions pass through unchanged; any other Throwable is wrapped, so the
                    // error action always receives an Exception.
                    dispatch(VelreNiaAction.ErrorLoadingAllianceOfferTilesAction(throwable as? Exception ?: Exception(throwable)))
                }) {
                    //todo replace the !! later
                    when (val response = journeyRepository.getAllianceOffers()) {
                        is NetworkResponse.Success -> {
                            //success
                            dispatch(VelreNiaAction.AllianceOfferTilesLoadedAction(response.body!!))
                        }

                        is NetworkResponse.ServerError -> {
                            //error
                            val error = response.body
                            val errorMessage = error?.message ?: ""
                            //fail silently here
                            dispatch(VelreNiaAction.AllianceOfferTilesLoadedAction(null))
                        }

                        is NetworkResponse.NetworkError -> {
                            // Network failures are only logged, then treated like an empty result.
                            response.error.printStackTrace()
                            //fail silently here
                            dispatch(VelreNiaAction.AllianceOfferTilesLoadedAction(null))
                        }

                        is NetworkResponse.InternalError -> {
                            //error
                            //fail silently here
                            response.throwable.printStackTrace()
                            // The same null result as the other failures, so the screen has a
                            // single loaded action to handle whether or not tiles arrived.
                            dispatch(VelreNiaAction.AllianceOfferTilesLoadedAction(null))
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
