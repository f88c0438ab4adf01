/*
 * Turns tracking-link actions on the velrenia screen into a fetch of a vehicle tracking link,
 * followed by a share of that link. A request action shares the link already held in state, or
 * else dispatches a get action and a wait toast. The get action picks a ticket uuid, starts one
 * repository call on the IO dispatcher and maps each network response kind to a loaded or error
 * action. A loaded action then dispatches a share action, so each step passes back through the
 * same collector. The isFetching flag is shared by the collector, the launched call and its
 * exception handler, and makes get actions be skipped while a call is running.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import android.util.Log
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.network.velrenia.repository.VelreNiaRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * The init block starts collecting at construction, so an instance needs no further calls once
 * built; scope, dispatchers, actionStates and dispatch come from the SideEffect base.
 */
class GetVehicleTrackingLinkSideEffect(
    private val velreNiaRepository: VelreNiaRepository,
    private val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatcherProvider: DispatcherProviderImpl,
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatcherProvider) {

    private val logTag = "Get_VTL_SE"
    @Volatile
    private var isFetching = false

    init {
        // UNDISPATCHED runs this coroutine at once on the constructing thread until its first
        // suspension, so collection is already set up when the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { (action, state) ->
                when (action) {
                    is VelreNiaAction.VehicleTrackingLinkAction.RequestVehicleTrackingLinkAction -> {
                        // Only a null link starts a fetch; any non-null link is shared without a
                        // network call.
                        if (state.vehicleTrackingLinkState?.link == null) {
                            dispatch(VelreNiaAction.VehicleTrackingLinkAction.GetVehicleTrackingLinkAction)
                            dispatch(VelreNiaAction.ShowToastAction(resourceRepository.getString(R.string.pleaseWait)))
                        } else {
                            state.vehicleTrackingLinkState?.link?.let {
                                dispatch(VelreNiaAction.VehicleTrackingLinkAction.ShareVehicleTrackingLinkAction(link = it))
                            }
                        }
                    }

                    is VelreNiaAction.VehicleTrackingLinkAction.GetVehicleTrackingLinkAction -> {
                        // While connecting a service, the uuid comes from the selected ticket, and
                        // otherwise from the ticket detail state; a null from either path goes to
                        // the run block below.
                        val uuid = if (state.isConnectingService) {
                            state.getSelectedTicketInfo()?.uuid
                        } else {
                            state.ticketDetailState?.ticket?.uuid
                        }
                        uuid?.let { safeUuid ->
                            if (!isFetching) {
                                isFetching = true
                                // Catches anything thrown inside the launched call, for example by
                                // the repository. Without it, a throw would skip the reset after
                                // the when block and leave isFetching true, which would drop every
                                // later get action.
                                val handler = CoroutineExceptionHandler { _, exception ->
                                    exception.printStackTrace()
                                    dispatch(
                                        VelreNiaAction.VehicleTrackingLinkAction.ErrorGettingVehicleTrackingLinkAction(
                                            exception = Exception(exception)
                                        )
                                    )

                                    dispatch(VelreNiaAction.ShowToastAction(resourceRepository.getString(R.string.error_getting_tracking_link)))

                                    isFetching = false
                                }

                                // The handler is part of this coroutine's context, so only
                                // failures of this launch reach it.
                                scope.launch(dispatchers.IO + handler) {
                                    when (val response =
                                        velreNiaRepository.getVehicleTrackingLink(safeUuid)) {
                                        is NetworkResponse.Success -> {
                                            dispatch(
                                                VelreNiaAction.VehicleTrackingLinkAction.VehicleTrackingLinkLoadedAction(
                                                    link = response.body.trackingUrl
                                                )
                                            )
                                        }

                                        is NetworkResponse.ServerError -> {
                                            // A server error has no exception to pass on, so an
                                            // empty Exception is dispatched; unlike the handler,
                                            // these response branches show no toast.
                                            dispatch(
                                                VelreNiaAction.VehicleTrackingLinkAction.ErrorGettingVehicleTrackingLinkAction(
                                                    exception = Exception()
                                                )
                                            )
                                        }

                                        is NetworkResponse.NetworkError -> {
                                            response.error.printStackTrace()
                                            dispatch(
                                                VelreNiaAction.VehicleTrackingLinkAction.ErrorGettingVehicleTrackingLinkAction(
                                                    exception = response.error
                                                )
                                            )
                                        }

                                        is NetworkResponse.InternalError -> {
                                            response.throwable.printStackTrace()
                                            dispatch(
                                                VelreNiaAction.VehicleTrackingLinkAction.ErrorGettingVehicleTrackingLinkAction(
                                                    exception = response.exception
                                                )
                                            )
                                        }
                                    }

                                    // Reached after any of the four response branches, so each
                                    // normal outcome frees the flag for the next get action.
                                    isFetching = false
                                }
                            }
                        } ?: run {
                            // A missing uuid ends the flow here with an error toast and no error
                            // action.
                            Log.e(logTag, "UUID is null")
                            dispatch(
                                VelreNiaAction.ShowToastAction(
                                    resourceRepository.getString(
                                        R.string.error_getting_tracking_link
                                    )
                                )
                            )

                            isFetching = false
                        }
                    }

                    is VelreNiaAction.VehicleTrackingLinkAction.VehicleTrackingLinkLoadedAction -> {
                        // Shares the link from the action itself rather than from state, so
                        // sharing does not wait for a reducer to store it.
                        dispatch(
                            VelreNiaAction.VehicleTrackingLinkAction.ShareVehicleTrackingLinkAction(
                                link = action.link
                            )
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}
