/*
 * Watches the screen's action stream and, for each GetUserImagesAction, fetches user images for
 * that action's route from the repository. Each of the three error responses becomes an
 * ErrorGettingUserImagesAction. A success body is re-encoded with Gson into the MMRUserResponse
 * shape and dispatched together with the original body in an UpdateUserImagesResponseAction. The
 * collector starts in the constructor, so no call order is needed beyond creating the object.
 */
package com.lorralin.vehicledetail.domain.sideffects

import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.vehicledetail.data.VehicleDetailRepository
import com.lorralin.vehicledetail.entities.actions.VehicleDetailScreenAction
import com.lorralin.vehicledetail.entities.reqres.UserImagesResponse
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.MMRUserResponse
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class VehicleDetailUserImagesSideEffect(
    private val vehicleDetailRepository: VehicleDetailRepository,
    private val resourceRepository: ResourceRepository,
    private val gson: Gson,
    stateReserve: StateReserve<VehicleDetailScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<VehicleDetailScreenState>(stateReserve, dispatchers) {
    init {
        // UNDISPATCHED runs the collector right away on the constructing thread until it first
        // suspends, so collection has begun by the time the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect { action ->
                handleActions(action)
            }
        }
    }

    private fun handleActions(action: Action) {
        action.name()
        when (action) {
            is VehicleDetailScreenAction.GetUserImagesAction -> handleGetUserImagesAction(action)
            else -> Unit
        }
    }

    private fun handleGetUserImagesAction(action: VehicleDetailScreenAction.GetUserImagesAction) {
        // Each request gets its own coroutine, so the collector is not blocked while a call is
        // pending. Several requests can be in flight at once, and their results are dispatched in
        // the order they complete.
        scope.launch(start = CoroutineStart.DEFAULT) {
            try {
                val req = vehicleDetailRepository.getUserImages(action.routeId)
                when (req) {
                    is NetworkResponse.InternalError -> {
                        dispatch(VehicleDetailScreenAction.ErrorGettingUserImagesAction(req.exception))
                    }

                    is NetworkResponse.NetworkError -> {
                        dispatch(VehicleDetailScreenAction.ErrorGettingUserImagesAction(req.error))

                    }

                    is NetworkResponse.ServerError -> {
                        // The server error's details are not passed on; the error action receives
                        // a new Exception with no message.
                        dispatch(VehicleDetailScreenAction.ErrorGettingUserImagesAction(Exception()))

                    }

                    is NetworkResponse.Success -> {
                        processUserImagesResponse(req.body)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    // Converts the user images response into the legacy MMR format via a JSON round trip
    private fun processUserImagesResponse(response: UserImagesResponse) {
        try {
            // Serializing to JSON and parsing back matches fields by their JSON names. Any
            // MMRUserResponse field with no matching name in the serialized response keeps its
            // default value.
            val legacyMMRUserResponse = gson.fromJson(
                gson.toJson(response, UserImagesResponse::class.java),
                MMRUserResponse::class.java,
            )
            dispatch(VehicleDetailScreenAction.UpdateUserImagesResponseAction(response,legacyMMRUserResponse))
        } catch (e: Exception) {
            // A mapping failure still reaches the screen as an error action rather than being
            // dropped silently.
            e.printStackTrace()
            dispatch(VehicleDetailScreenAction.ErrorGettingUserImagesAction(e))
        }
    }
}
