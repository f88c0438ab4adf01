/*
 * Turns home-screen actions into network calls on the IO dispatcher and dispatches the results
 * back as new actions. Each action and state pair from actionStates goes to handleActions, which
 * handles three action kinds: loading personalization data, fetching the active booking for the
 * ongoing ride's order id, and checking whether a location is serviceable. Server, network and
 * internal error responses dispatch error or not-serviceable actions, while thrown exceptions
 * reach a handler that only prints the stack trace. All other actions are ignored.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoHomeActions
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoActiveBookingResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoHomePerzResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcServiceablityResponse
import com.lorralin.feature.ondcAuto.entities.data.OngoingCardData
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoHomeScreenState
import com.lorralin.feature.ondcAuto.helper.PersonalizedDataHelper
import com.lorralin.feature.ondcAuto.network.NetworkResponse
import com.lorralin.feature.ondcAuto.repository.OndcAutoHomeRepository
import com.lorralin.feature.ondcAuto.repository.OndcAutoRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * homeRepository serves the personalization and active-booking calls, and repository serves the
 * serviceability check.
 */
class OndcAutoHomeScreenSideEffect(
    private val homeRepository: OndcAutoHomeRepository,
    private val repository: OndcAutoRepository,
    stateReserve: StateReserve<OndcAutoHomeScreenState>,
    dispatchers: DispatcherProvider
): SideEffect<OndcAutoHomeScreenState>(stateReserve, dispatchers) {

    init {
        // Collection starts as soon as the object is constructed and runs inside scope for as long
        // as that scope is active.
        scope.launch {
            actionStates.collect{ state ->
                val action = state.action
                // From here on this local shadows the collected pair, so only its state field is
                // passed on.
                val state = state.state
                handleActions(action, state)
            }
        }
    }


    /**
     * Each branch only launches a coroutine and returns, so a slow request never holds up the
     * collection of later actions.
     */
    private suspend fun handleActions(action: Action, state: OndcAutoHomeScreenState){
        when {
            action is OndcAutoHomeActions.CallOndcAutoPerz -> {
                val handler = CoroutineExceptionHandler { context, throwable ->
                    throwable.printStackTrace()
                }
                // An exception from the request itself is only printed; a response that cannot be
                // deserialized dispatches the error action.
                scope.launch(dispatchers.IO + handler) {
                    val response = homeRepository.getPerzHomeData()
                    if(response is NetworkResponse.Success){
                        val loadedAction = try {
                            val responseData = PersonalizedDataHelper.personalizationDataDeserializer(response.responseAsString)
                            OndcAutoHomeActions.PerzHomeCallLoadedAction(responseData.details, responseData.valueProps)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        dispatch(loadedAction ?: OndcAutoHomeActions.PerzHomeCallErrorAction)
                    } else if(response is NetworkResponse.ServerError || response is NetworkResponse.NetworkError || response is NetworkResponse.InternalError){
                        dispatch(OndcAutoHomeActions.PerzHomeCallErrorAction)
                    }
                }
            }
            action is OndcAutoHomeActions.GetActiveBookingResponseAction -> {
                // The lookup picks the first entry whose type is ONGOING_RIDE. A null response
                // list, or no matching entry, leaves ongoingData null.
                val ongoingData = state.response?.find {
                    it?.personalizedDataType == OndcAutoHomePerzResponse.PersonalizedDataType.ONGOING_RIDE
                }
                var orderId: String? = null

                // Only the first item of that entry is checked, and only an OngoingCardData
                // supplies an order id. For example, if that item is some other card type, orderId
                // stays null and no request is sent.
                ongoingData?.personalizedDataList?.firstOrNull()?.let {
                    (it as? OngoingCardData)?.let {
                        orderId = it.orderId
                    }
                }

                orderId?.let {
                    val handler = CoroutineExceptionHandler { context, throwable ->
                        throwable.printStackTrace()
                    }
                    scope.launch(dispatchers.IO + handler) {
                        val response = homeRepository.getActiveBookingResponse(it)
                        if(response is NetworkResponse.Success){
                            // The body is cast directly to OndcAutoActiveBookingResponse and
                            // carried in the loaded action.
                            dispatch(OndcAutoHomeActions.GetActiveBookingResponseLoadedAction(response.body as OndcAutoActiveBookingResponse))
                        } else if(response is NetworkResponse.ServerError || response is NetworkResponse.NetworkError || response is NetworkResponse.InternalError){
                            // On failure, the error flag is set to true and no booking data is
                            // dispatched.
                            dispatch(OndcAutoHomeActions.SetActiveBookingResponseErrorAction(true))
                        }
                    }
                }

            }

            action is OndcAutoHomeActions.CheckIfSelectedLocationIsServiceableAction -> {
                val handler = CoroutineExceptionHandler { context, throwable ->
                    throwable.printStackTrace()
                }
                scope.launch(dispatchers.IO + handler) {
                    val response = repository.getCityServiceStateForRide(action.location)
                    if(response is NetworkResponse.Success){
                        // The onSuccess callback runs on the IO dispatcher before the state update
                        // is dispatched. A null cityCode is passed as an empty string.
                        val cityCode = (response.body as OndcServiceablityResponse).cityCode
                        action.onSuccess(cityCode.orEmpty())
                        dispatch(OndcAutoHomeActions.UpdateIfLocationIsServiceableAction((response.body as OndcServiceablityResponse)))
                    } else if(response is NetworkResponse.ServerError || response is NetworkResponse.NetworkError || response is NetworkResponse.InternalError){
                        // On failure, onSuccess is never called and the location is marked not
                        // serviceable with false.
                        dispatch(OndcAutoHomeActions.UpdateLocationIsNotServiceableAction(false))
                    }
                }
            }
        }
    }
}
