/*
 * For a GetTTDCrossSellDataAction, this launches a coroutine on the IO dispatcher that loads
 * cross-sell data for the action's destination. A successful response becomes a
 * TTDCrossSellContentState with localized title, subtitle and button text, followed by two
 * dispatches: the state update, then the card-displayed analytics event. A non-success response is
 * only logged. Any exception thrown inside the coroutine goes to the attached handler, which
 * prints it.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.TTDCrossSellResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.L
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class GetTTDCrossSellDataSideEffect(
    private val journeyRepository: JourneyRepository,
    private val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutineSideEffect(
    store = store,
    coroutineDispatcherProvider = coroutineDispatcherProvider,
    threadExecutorService = threadExecutorService,
) {
    val logTag = "GetTTDCrossSellDataSE"

    override fun handle(action: Action) {
        when (action) {
            is VelreNiaAction.TTDCrossSellAction.GetTTDCrossSellDataAction -> {
                // The destination id is read before launch, so the coroutine captures a plain
                // value instead of the action.
                val destinationId = action.destinationId
                // The handler is added to the IO dispatcher's context, so an exception thrown in
                // the block is printed instead of propagating. This includes a failed body cast.
                launch(
                    coroutineDispatcherProvider.io +
                            CoroutineExceptionHandler { _, exception ->
                                exception.printStackTrace()
                            }
                ) {
                    L.d(logTag, "in = ${Thread.currentThread()}")
                    // A NetworkResponse is returned rather than thrown, so errors reach the else
                    // branch and are not caught by the handler.
                    val networkResponse = journeyRepository.getTTDCrossSellData(destinationId)

                    if (networkResponse is NetworkResponse.Success) {
                        // A body that is not a TTDCrossSellResponse throws a ClassCastException
                        // here, which the exception handler prints.
                        val crossSellData = networkResponse.body as TTDCrossSellResponse

                        val state = with(crossSellData) {
                            // If either list is null or empty, no state is built. For example, two
                            // items with an imageFormat of "" give null and nothing is dispatched.
                            // This check is what allows the !! assertions below.
                            if (crossSellItems.isNullOrEmpty() || imageFormat.isNullOrEmpty()) {
                                null
                            } else {
                                VelreNiaScreenState.TTDCrossSellContentState(
                                    title = resourceRepository.getString(
                                        R.string.ttd_cross_sell_title,
                                        crossSellData.cityName
                                    ),
                                    subTitle = resourceRepository.getString(R.string.ttd_cross_sell_sub_title),
                                    btnText = resourceRepository.getString(R.string.book_now_capitalised),
                                    crossSellItems = crossSellItems!!,
                                    imageFormat = imageFormat!!,
                                    cityId = crossSellData.cityId,
                                    cityName = crossSellData.cityName,
                                    countryId = crossSellData.countryId,
                                )
                            }
                        }

                        // The update is dispatched before the analytics event. Both happen only
                        // when a state was built, and the event reuses that state's cityName.
                        state?.let {
                            dispatch(VelreNiaAction.TTDCrossSellAction.UpdateTTDCrossSellDataAction(it))
                            dispatch(
                                VelreNiaAction.TTDCrossSellAction.TTDCrossSellCardDisplayedAnalyticsAction(
                                    cityName = state.cityName
                                )
                            )
                        }
                    } else {
                        L.d(logTag, "Error loading cross sell data")
                    }
                }
            }

            else -> {}
        }
    }
}
