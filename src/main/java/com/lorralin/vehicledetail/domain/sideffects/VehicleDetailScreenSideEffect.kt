/*
 * Turns store actions into follow-up work for the vehicle detail screen and answers seat-select
 * requests sent over a shared communicator. A bundle action is turned into a vehicle detail input,
 * and that input then triggers three fetches keyed by route id. Seat-select actions raised inside
 * this store are passed out to the communicator. Requests arriving from the communicator for
 * legacy bus details are answered from the current screen state.
 */
package com.lorralin.vehicledetail.domain.sideffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.lorralin.vehicledetail.data.VehicleDetailRepository
import com.lorralin.vehicledetail.entities.actions.VehicleDetailScreenAction
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState
import com.lorralin.vehicledetail.helpers.VehicleDetailHelper
import `in`.redbus.android.base.ResourceRepository
import com.lorralin.feature.payment.entities.states.SetBundleAction
import `in`.redbus.android.communicator.ActionsCommunicator
import `in`.redbus.android.communicator.SeatSelectCommunicator
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class VehicleDetailScreenSideEffect(
    private val repository: VehicleDetailRepository,
    private val resourceRepository: ResourceRepository,
    private val communicator: ActionsCommunicator,
    stateReserve: StateReserve<VehicleDetailScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VehicleDetailScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the collector inline until its first suspension, so subscription to
        // the store's actions begins before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect(::handleActions)
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Only seat-select actions from the communicator's common stream reach this collector;
            // every other type is dropped by the filter.
            communicator.commonActions.filterIsInstance<SeatSelectCommunicator.SeatSelectAction>()
                .collect(::handleSeatSelectAction)
        }
    }

    private fun handleActions(action: Action) {
        action.name()
        when (action) {
            is SetBundleAction -> {
                val bundle = action.bundle
                scope.launch {
                    try {
                        val vehicleDetailInput =
                            VehicleDetailHelper.extract(checkNotNull(bundle), repository.bookingDataStore)
                        dispatch(VehicleDetailScreenAction.UpdateVehicleDetailInputAction(
                            vehicleDetailInput
                        ))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            is VehicleDetailScreenAction.UpdateVehicleDetailInputAction -> {
                scope.launch {
                    // The main detail request is dispatched first, then the rating meta and user
                    // image requests, which both reuse the route id of the new input's vehicle.
                    dispatch(VehicleDetailScreenAction.GetVehicleDetailAction)
                    val routeId = action.vehicleDetailInput.vehicle.routeId
                    dispatch(VehicleDetailScreenAction.GetRatingReviewMetaDetailAction(routeId))
                    dispatch(VehicleDetailScreenAction.GetUserImagesAction(routeId))
                }
            }

            is SeatSelectCommunicator.SeatSelectAction -> {
                scope.launch {
                    // Hands the action to the communicator from a new coroutine, so this handler
                    // does not wait for it.
                    communicator.awaitDispatch(action)
                }
            }

        }
    }

    private fun handleSeatSelectAction(action: SeatSelectCommunicator.SeatSelectAction) {
        when (action) {
            is SeatSelectCommunicator.SeatSelectAction.RequestLegacyBusDetailsAction -> {
                scope.launch {
                    // The request's deferred is always completed, with success or a failure
                    // Result, so the caller awaiting it gets an answer even when no legacy detail
                    // is in state.
                    val legacyVehicleDetail = awaitState().legacyVehicleDetail
                    if (legacyVehicleDetail != null) {
                        action.completableDeferred.complete(Result.success(legacyVehicleDetail))
                    } else {
                        action.completableDeferred.complete(Result.failure(NullPointerException("legacyVehicleDetail is null")))

                    }
                }
            }
        }
    }
}
