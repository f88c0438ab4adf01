/*
 * Fetches display metadata for a bus's operator features and turns the reply into a safety-plus
 * item state for the store. handle() reacts only to GetBusFeaturesMetaAction: it builds a request
 * body from the action, runs the repository call on the IO dispatcher, and maps each
 * NetworkResponse variant to exactly one dispatched action, either loaded or error. The companion
 * function does the pure mapping from response to item state and can be called on its own, since
 * it reads nothing from the instance.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.BusFeatureMetaRequestBody
import com.lorralin.core.entities.velrenia.BusFeatureMetaResponse
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal class GetBusFeaturesMetaSideEffect(
    val journeyRepository: JourneyRepository,
    val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {
    override fun handle(action: Action) {
        if (action is VelreNiaAction.GetBusFeaturesMetaAction) {
            // With an empty feature list no request is made and no action is dispatched at all, so
            // the store gets neither a loaded nor an error result.
            if (action.operatorFeatures.isNotEmpty()) {
                // Only the first feature's id becomes the request id, while the whole list is
                // still sent in the body.
                val id = action.operatorFeatures.first().id
                val uuid = action.uuid
                val operatorFeatures = action.operatorFeatures
                val temperature = action.temperature
                val busFeatureMetaRequestBody =
                    BusFeatureMetaRequestBody(id, uuid, operatorFeatures)

                // Exceptions thrown by the repository call or the mapping land in this handler
                // instead of escaping the coroutine, so the store still gets an error action.
                launch(coroutineDispatcherProvider.io + CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                    // Non-Exception throwables such as Errors are wrapped, because the error
                    // action takes an Exception.
                    dispatch(VelreNiaAction.ErrorLoadingBusFeaturesMetaAction(throwable as? Exception
                        ?: Exception(throwable)))

                }) {
                    val velreNiaMetaResponse =
                        journeyRepository.getBusFeaturesMeta(busFeatureMetaRequestBody)

                    val busFeaturesMetaAction = when (velreNiaMetaResponse) {
                        is NetworkResponse.Success -> {
                            val response = velreNiaMetaResponse.body
                            // The reply counts as unusable only when both lists are missing; if
                            // either measures or guidelines has items, the state is built and the
                            // other list is left null.
                            if (response.measures.items == null && response.guidelines?.items == null) {
                                VelreNiaAction.ErrorLoadingBusFeaturesMetaAction(Exception("Expected properties are not available"))
                            } else {
                                VelreNiaAction.BusFeaturesMetaLoadedAction(
                                    getVelreNiaSafetyPlusItemState(
                                        response,
                                        temperature
                                    )
                                )
                            }
                        }

                        is NetworkResponse.ServerError -> {
                            val errorResponse = velreNiaMetaResponse.body
                            // A server error with no parsable body, or with no message, falls back
                            // to a generic text.
                            val errorMessage = errorResponse?.message ?: "Something went wrong"
                            VelreNiaAction.ErrorLoadingBusFeaturesMetaAction(Exception(errorMessage))
                        }

                        is NetworkResponse.NetworkError -> {
                            velreNiaMetaResponse.error.printStackTrace()
                            VelreNiaAction.ErrorLoadingBusFeaturesMetaAction(velreNiaMetaResponse.error)
                        }

                        is NetworkResponse.InternalError -> {
                            velreNiaMetaResponse.throwable.printStackTrace()
                            VelreNiaAction.ErrorLoadingBusFeaturesMetaAction(velreNiaMetaResponse.exception)
                        }
                    }
                    // Exactly one action is dispatched per request, from the IO coroutine.
                    dispatch(busFeaturesMetaAction)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getVelreNiaSafetyPlusItemState(
            response: BusFeatureMetaResponse,
            temperature: TicketDetailPoko.Temperature?,
        ): VelreNiaItemState.VelreNiaSafetyPlusItemState {
            // Optional sections stay null in the state when their title or items are missing,
            // rather than becoming empty values.
            return VelreNiaItemState.VelreNiaSafetyPlusItemState(
                title = response.header?.title?.let {
                    // The header pair is (title, message) and is built only when the title is
                    // non-null; the message itself may still be null.
                    Pair(response.header!!.title, response.header!!.message)
                },
                temperature = temperature,
                measuresSectionTitle = response.measures.title,
                measures = response.measures.items?.map {
                    // Image URLs come without an extension, so ".png" is appended; for example
                    // "icons/mask" becomes "icons/mask.png".
                    Pair(it.title, "${it.imageUrl}.png")
                },
                guidelinesSectionTitle = response.guidelines?.title,
                guidelines = response.guidelines?.items?.map {
                    Triple(it.title, it.message, "${it.imageUrl}.png")
                },
                footer = response.footer?.title?.let {
                    // Unlike the other pairs, the footer pair puts the image first and the title
                    // second.
                    Pair(response.footer?.imageUrl + ".png", response.footer!!.title)
                }
            )
        }
    }
}
