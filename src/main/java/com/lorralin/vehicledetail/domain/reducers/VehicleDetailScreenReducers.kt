/*
 * Reduces the vehicle detail screen's state for each dispatched action and returns a new state
 * through data-class copies instead of changing the old one. Actions of any other type pass
 * through untouched. Responses and errors for the main detail, rating-review and user-image
 * sections each clear their own loading flag. Item updates rebuild an ordered map.
 */
package com.lorralin.vehicledetail.domain.reducers

import android.util.Log
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.utilities.name
import com.lorralin.vehicledetail.entities.actions.VehicleDetailScreenAction
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState

private val TAG = "VD_REDUCER"

/**
 * Every branch returns either the incoming state instance as it is or a copy; the original state
 * is never mutated.
 */
val vehicleDetailScreenReducer: (Action, VehicleDetailScreenState) -> VehicleDetailScreenState = { action, state ->
    if (action !is VehicleDetailScreenAction) {
        state
    } else {
        val vehicleDetailScreenState = state
        Log.d(TAG, action.name())
        when (action) {
            is VehicleDetailScreenAction.UpdateVehicleDetailInputAction -> {
                // Replaces the input only; loading and any earlier responses keep their current
                // values.
                vehicleDetailScreenState.copy(vehicleDetailInput = action.vehicleDetailInput)
            }

            is VehicleDetailScreenAction.UpdateVehicleDetailResponseAction -> {
                // Stores the new and legacy detail payloads together and ends the top-level
                // loading state in the same copy.
                vehicleDetailScreenState.copy(
                    loading = false,
                    vehicleDetailResponse = action.vehicleDetailResponse,
                    legacyVehicleDetail = action.legacyVehicleDetail,
                )
            }

            is VehicleDetailScreenAction.UpdateRatingReviewMetaDetailResponseAction -> {
                // Success clears the nested loading flag but leaves any earlier exception in
                // place, since only the two response fields are replaced.
                vehicleDetailScreenState.copy(
                    ratingReviewState = vehicleDetailScreenState.ratingReviewState.copy(
                        loading = false,
                        ratingReviewMetaDetailResponse = action.ratingReviewMetaDetailResponse,
                        legacyResponseMetaDetail = action.legacyResponseMetaDetail
                    )
                )
            }
            is VehicleDetailScreenAction.ErrorGettingRatingReviewMetaDetailAction -> {
                // Failure keeps any earlier meta detail response alongside the new exception.
                vehicleDetailScreenState.copy(
                    ratingReviewState = vehicleDetailScreenState.ratingReviewState.copy(
                        loading = false,
                        exception = action.exception
                    )
                )
            }

            is VehicleDetailScreenAction.UpdateUserImagesResponseAction -> {
                vehicleDetailScreenState.copy(
                    userImagesState = vehicleDetailScreenState.userImagesState.copy(
                        loading = false,
                        userImagesResponse = action.userImagesResponse,
                        legacyMMRUserResponse = action.legacyMMRUserResponse,
                    )
                )
            }
            is VehicleDetailScreenAction.ErrorGettingUserImagesAction -> {
                vehicleDetailScreenState.copy(
                    userImagesState = vehicleDetailScreenState.userImagesState.copy(
                        loading = false,
                        exception = action.exception
                    )
                )
            }

            is VehicleDetailScreenAction.UpdateItemStateAction -> {
                // Inserts or replaces the item by id, then rebuilds the map in ascending type
                // order. sortedBy is stable, so items that share a type keep their previous order,
                // and a new id lands after them. For example, existing {a: type 2, b: type 1} plus
                // a new c of type 1 gives b, c, a.
                val items = vehicleDetailScreenState
                    .items
                    .toMutableMap()
                    .apply {
                        put(action.itemState.id, action.itemState)
                    }.values
                    .sortedBy {
                        it.type
                    }.associateBy {
                        it.id
                    }
                // associateBy keeps the sorted iteration order, and the LinkedHashMap copy carries
                // that order into the stored field.
                vehicleDetailScreenState.copy(items = LinkedHashMap(items))
            }

            is VehicleDetailScreenAction.UpdateDealStateAction -> {
                vehicleDetailScreenState.copy(dealState = action.dealState)
            }
            else -> {
                // Other screen actions leave the state unchanged, such as the expand and collapse
                // actions that the analytics side effect handles.
                vehicleDetailScreenState
            }
        }
    }
}
