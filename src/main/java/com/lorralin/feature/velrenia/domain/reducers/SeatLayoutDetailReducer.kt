/*
 * Applies seat layout detail actions to SeatLayoutDetailsScreenState and returns the next state,
 * leaving actions of any other type unchanged. Most per-leg actions run a SeatDetailsReducerHelper
 * function once for each leg index, passing the state returned by one call into the next call, so
 * every leg's update builds on the previous one. Review, sort and filter actions call a single
 * helper once for the whole state. A failure inside any branch is logged and rethrown rather than
 * turned into a state. getSeatLayoutDetailScreenReducer hands out the same reducer lambda, so
 * callers share one function with no state of its own.
 */
package com.lorralin.feature.velrenia.domain.reducers

import android.util.Log
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.utilities.name
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsNavigateAction
import com.lorralin.feature.velrenia.entities.states.SeatLayoutDetailsScreenState
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.addAllFiltersToList
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.addLoadingItemToDetailPage
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.addLoadingViewForReviews
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.addPaginationLoadingState
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.handleVehicleDetailResponse
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.removeAllDetailItemFromList
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.removeItemFromTheList
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.updateAmenityListResponse
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.updateBoardingPointInState
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.updateCancellationPolicyResponse
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.updateCustomerFeedbackResponse
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.updateCustomerReviewCount
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.updateCustomerReviewsResponse
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.updateDroppingPointInState
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.updateFilterValue
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.updateRestStopDataInState
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.updateReviewsFilterList
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.updateReviewsSortByList
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.updateSortByValue
import com.lorralin.feature.velrenia.helpers.SeatDetailsReducerHelper.updateUserReviewsData
import kotlinx.collections.immutable.persistentListOf

/**
 * The result of the lambda is the new screen state; intermediateState starts as the incoming state
 * and is reassigned by each helper call, so the last assignment is what gets returned.
 */
val seatLayoutDetailReducer = reducer@{ action: Action, state: SeatLayoutDetailsScreenState ->
    var intermediateState = state
    // Only SeatLayoutDetailActions are reduced; any other action returns the incoming state object
    // untouched.
    when (action) {
        is SeatLayoutDetailActions -> {
            // The action name is resolved here but not used
            action.name()
            // Wrapping every branch lets one catch block log which action failed before passing
            // the error on.
            try {
                when (action) {
                    is SeatLayoutDetailActions.UpdateLegCountAction -> {
                        // A new leg count resets the selected service to the first one and empties
                        // seatLayoutDetailUiItems and tabList, since those lists are indexed per leg.
                        intermediateState.copy(
                            legCount = action.legCount,
                            selectedConnectedServiceIndex = 0,
                            seatLayoutDetailUiItems = persistentListOf(),
                            tabList = persistentListOf()
                        )
                    }

                    is SeatLayoutDetailActions.AddBoardingPointData -> {
                        // With legCount 2 this calls the helper for index 0 and then index 1, and
                        // the second call receives the state produced by the first; with legCount
                        // 0 no call is made and the state comes back unchanged.
                        repeat(state.legCount) { index ->
                            intermediateState =
                                updateBoardingPointInState(action.bpList, index, intermediateState)
                        }
                        // Returning intermediateState rather than state is what carries the loop's
                        // accumulated changes out of the branch.
                        intermediateState
                    }

                    is SeatLayoutDetailActions.AddDroppingPointData -> {
                        // Dropping points follow the same per-leg pattern as boarding points, with
                        // the same full list passed for every index.
                        repeat(state.legCount) { index ->
                            intermediateState =
                                updateDroppingPointInState(action.dpList, index, intermediateState)
                        }
                        intermediateState
                    }

                    is SeatLayoutDetailActions.UpdateRestStopData -> {
                        // The same rest stop data is offered to each leg index in turn.
                        repeat(state.legCount) { index ->
                            intermediateState =
                                updateRestStopDataInState(action.restStop, index, intermediateState)
                        }
                        intermediateState
                    }

                    is SeatLayoutDetailActions.UpdateVehicleDetailResponse -> {
                        // Here the number of calls follows detailData.services rather than
                        // legCount; with three services the helper runs for indexes 0, 1 and 2
                        // whatever legCount holds.
                        action.detailData.services.forEachIndexed { index, _ ->
                            intermediateState =
                                handleVehicleDetailResponse(
                                    intermediateState,
                                    action.detailData,
                                    index
                                )
                        }
                        intermediateState
                    }

                    is SeatLayoutDetailActions.RemoveDetailResponseItemFromList -> {
                        // Clears the detail items leg by leg; legCount comes from the incoming
                        // state.
                        repeat(state.legCount) { index ->
                            intermediateState = removeAllDetailItemFromList(index, intermediateState)
                        }
                        intermediateState
                    }

                    is SeatLayoutDetailActions.UpdateCustomerFeedbackMetaResponse -> {
                        // Each leg gets the same feedback response, applied at its own index.
                        repeat(state.legCount) { index ->
                            intermediateState =
                                updateCustomerFeedbackResponse(
                                    action.customerFeedbackResponse,
                                    index,
                                    intermediateState
                                )
                        }
                        intermediateState
                    }

                    is SeatLayoutDetailActions.AddAmenitiesData -> {
                        // The amenities list is applied per leg index, one helper call each.
                        repeat(state.legCount) { index ->
                            intermediateState =
                                updateAmenityListResponse(
                                    action.amenitiesList,
                                    index,
                                    intermediateState
                                )
                        }
                        intermediateState
                    }

                    is SeatLayoutDetailActions.UpdateCancellationPoliciesResponse -> {
                        // Cancellation policy data is written per leg with the same
                        // accumulate-and-pass pattern.
                        repeat(state.legCount) { index ->
                            intermediateState =
                                updateCancellationPolicyResponse(
                                    action.cancellationPolicy,
                                    index,
                                    intermediateState
                                )
                        }
                        intermediateState
                    }

                    is SeatLayoutDetailActions.UpdateCustomerReviewsResponse -> {
                        // Review data is not indexed by leg here; the helper receives the whole
                        // state once.
                        updateCustomerReviewsResponse(action.data, intermediateState)
                    }

                    is SeatLayoutDetailsNavigateAction.OpenReviewsScreenAction -> {
                        // Opening the reviews screen fills the review data from the action's
                        // metadata in one call.
                        updateUserReviewsData(action.metaData, intermediateState)
                    }

                    is SeatLayoutDetailsNavigateAction.CloseReviewsScreen -> {
                        // Returns a copy with every field unchanged.
                        intermediateState.copy()
                    }

                    is SeatLayoutDetailActions.UpdateReviewsSortByList -> {
                        // Sort options replace or update the review sort list through one helper
                        // call.
                        updateReviewsSortByList(action.list, intermediateState)
                    }

                    is SeatLayoutDetailActions.UpdateReviewsFilterList -> {
                        // Filter options for reviews are handled once for the whole state.
                        updateReviewsFilterList(action.list, intermediateState)
                    }

                    is SeatLayoutDetailActions.AddLoadingViewForReviews -> {
                        // Adds the reviews loading view; no leg index is involved.
                        addLoadingViewForReviews(intermediateState)
                    }

                    is SeatLayoutDetailActions.UpdateSortByValue -> {
                        // The chosen sort value is stored through its helper, independent of leg
                        // count.
                        updateSortByValue(action.value, intermediateState)
                    }

                    is SeatLayoutDetailActions.AddPaginationLoadingState -> {
                        // Pagination loading is a single state change for the review list.
                        addPaginationLoadingState(intermediateState)
                    }

                    is SeatLayoutDetailActions.UpdateReviewFilterValue -> {
                        // The selected filter value is stored once, like the sort value.
                        updateFilterValue(action.value, intermediateState)
                    }

                    is SeatLayoutDetailActions.ReviewsFilterMoreAction -> {
                        // Asking for more filters adds the full filter set through one helper
                        // call.
                        addAllFiltersToList(intermediateState)
                    }

                    is SeatLayoutDetailActions.AddLoadingItemInTheDetailPage -> {
                        // Inserts a loading item into each leg's detail page, building on the
                        // previous leg's result.
                        repeat(state.legCount) { index ->
                            intermediateState = addLoadingItemToDetailPage(intermediateState, index)
                        }
                        intermediateState
                    }

                    is SeatLayoutDetailActions.RemoveItemFromTheList -> {
                        // The same detail item is removed from every leg's list in index order.
                        repeat(state.legCount) { index ->
                            intermediateState =
                                removeItemFromTheList(action.uiDetailItem, index, intermediateState)
                        }
                        intermediateState
                    }

                    is SeatLayoutDetailActions.UpdateCustomerReviewsCount -> {
                        // The review count is written for every leg index.
                        repeat(state.legCount) { index ->
                            intermediateState =
                                updateCustomerReviewCount(action.reviewCount, index, intermediateState)
                        }
                        intermediateState
                    }

                    is SeatLayoutDetailActions.UpdateSelectedConnectedServiceIndexAction -> {

                        // Only the selected index changes; unlike a leg count update, the detail
                        // items and tab list are kept, and the value is stored without a range
                        // check.
                        intermediateState.copy(
                            selectedConnectedServiceIndex = action.selectedConnectedServiceIndex
                        )
                    }

                    else -> intermediateState
                }
            } catch (e: Exception) {
                // The log line carries the action name so the failing branch can be identified.
                Log.e("BB_SL_DS_R", "Some error ${action.name()}")
                e.printStackTrace()
                // Rethrowing means no new state is produced; the caller receives the exception.
                throw e
            }
        }

        else -> state
    }
}

/**
 * Used to get the instance of the seat layout detail screen reducer
 */
fun getSeatLayoutDetailScreenReducer() = seatLayoutDetailReducer
