/*
 * Handles GetBoardingPointImagesAction by launching a coroutine on the IO dispatcher that asks the
 * journey repository for the boarding point images of the action's uuid. The NetworkResponse is
 * mapped to store actions. Success dispatches BoardingPointImagesLoadedAction with the body, and
 * the server, network and internal error variants each print a stack trace and dispatch
 * ErrorGettingBoardingPointImagesAction. An exception handler attached to the launch logs anything
 * thrown inside the coroutine and dispatches the same error action, so both failure paths end in
 * one action type.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import android.util.Log
import com.alrovex.flywheel.Action
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.BoardingPointImagesLoadedAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.ErrorGettingBoardingPointImagesAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.GetBoardingPointImagesAction
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class GetBoardingPointImagesSideEffect(
    private val journeyRepository: JourneyRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {
    override fun handle(action: Action) {
        if (action !is GetBoardingPointImagesAction) return
        val orderId = action.uuid
        // The handler is built per action so it can call dispatch, and it extends
        // AbstractCoroutineContextElement keyed by CoroutineExceptionHandler so it can be added to
        // the launch context with plus.
        val coroutineExceptionHandler: CoroutineExceptionHandler = object : CoroutineExceptionHandler,
            AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.e("GetBpImagesSe", exception.message.toString())
                exception.printStackTrace()
                // The error action takes an Exception, so a Throwable that is not one, such as an
                // Error, is wrapped to keep it as the cause.
                dispatch(ErrorGettingBoardingPointImagesAction((exception as? Exception) ?: Exception(exception)))
            }
        }
        // Adding the handler to the IO dispatcher sends exceptions not caught in this coroutine to
        // the handler above.
        launch(coroutineDispatcherProvider.io + coroutineExceptionHandler) {
            val networkResponse = journeyRepository.getBoardingPointImages(uuid = orderId)
            when (networkResponse) {
                is NetworkResponse.Success -> {
                    dispatch(BoardingPointImagesLoadedAction(networkResponse.body))
                }

                is NetworkResponse.ServerError -> {
                    networkResponse.body?.printStackTrace()
                    // The server error body is optional; when it is null, the dispatched Exception
                    // has a null message.
                    dispatch(ErrorGettingBoardingPointImagesAction(Exception(networkResponse.body?.localizedMessage)))
                }

                is NetworkResponse.NetworkError -> {
                    networkResponse.error.printStackTrace()
                    // The network error is already a throwable, so it is passed on unwrapped.
                    dispatch(ErrorGettingBoardingPointImagesAction(networkResponse.error))
                }

                is NetworkResponse.InternalError -> {
                    networkResponse.throwable.printStackTrace()
                    dispatch(ErrorGettingBoardingPointImagesAction(networkResponse.exception))
                }
            }
        }
    }
}
