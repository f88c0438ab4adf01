/*
 * Folds seat layout detail actions into a new SeatLayoutScreenState and exposes the reducer as a
 * public function value. Only actions of type SeatLayoutDetailActions pass the outer check; for
 * any other action the old state comes back unchanged. A local state variable starts as the old
 * state and is reassigned by each step, so chained helper calls each see the previous result. Many
 * branches repeat a SeatDetailsReducerHelper call once per leg, using the leg count from the old
 * state's seatSelectInput. The other branches copy one field or nested field. Any exception is
 * logged with the action name and rethrown, so no partial state is returned.
 */
package com.lorralin.feature.seatlayout.domain.reducers

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.utilities.name
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsNavigateAction
import com.lorralin.core.uistate.busdetails.entitites.states.UserReviewData
import com.lorralin.core.utils.L
import com.lorralin.feature.seatlayout.domain.reducers.helper.SeatDetailsReducerHelper
import com.lorralin.feature.seatlayout.entities.general.ErrorStateModel
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.extensions.isBTTLiveTrackingFlow
import com.lorralin.feature.seatlayout.ui.components.getSelectedSeatCondition

/**
 * Pure function of (action, oldState). Every branch writes its result into the local state, which
 * is returned at the end. Branches that match nothing fall through to the empty else and return
 * oldState as is.
 */
private val screenReducer: (action: Action, oldState: SeatLayoutScreenState) -> SeatLayoutScreenState =
    { action, oldState ->
        var state = oldState
        if (action is SeatLayoutDetailActions) {
            // Wraps the whole dispatch and the debug log. On any exception it logs the action
            // name, prints the stack trace and rethrows, so the caller gets the failure and not a
            // half-updated state.
            try {
                when (action) {
                    is SeatLayoutDetailActions.AddBoardingPointData -> {
                        // Runs the helper once per leg, with indices from 0 to legCount minus one.
                        // With legCount 2 the helper runs for index 0 and then index 1, and the
                        // second call receives the state from the first. A legCount of 0 leaves
                        // state unchanged. A null seatSelectInput makes the !! throw, which the
                        // outer catch logs and rethrows.
                        repeat(
                            oldState.seatSelectInput!!.legCount
                        ) {
                            // This helper takes (list, legIndex, state), while several later
                            // helpers take state first, so check the argument order of each helper
                            // when editing.
                            state = SeatDetailsReducerHelper.updateBoardingPointInState(action.bpList, it, state)
                        }
                    }

                    is SeatLayoutDetailActions.AddDroppingPointData -> {
                        repeat(oldState.seatSelectInput!!.legCount) {
                            state = SeatDetailsReducerHelper.updateDroppingPointInState(action.dpList, it, state)
                        }
                    }

                    is SeatLayoutDetailActions.UpdateRestStopData -> {
                        repeat(oldState.seatSelectInput!!.legCount) {
                            state = SeatDetailsReducerHelper.updateRestStopDataInState(action.restStop, it, state)
                        }
                    }

                    is SeatLayoutDetailActions.UpdateVehicleDetailResponse -> {
                        // Loops over the services in the action's own response, not over the leg
                        // count, so the number of passes follows the response.
                        repeat(action.detailData.services.size) {
                            state = SeatDetailsReducerHelper.handleVehicleDetailResponse(state, action.detailData, it)
                        }
                        // The response is stored only after all services are handled. The
                        // cancellation policy branch reads this stored value later to rebuild
                        // vehicle sections.
                        state = state.copy(vehicleDetailResponse = action.detailData)
                    }

                    is SeatLayoutDetailActions.AddWhereIsMyBusDetailItem -> {
                        // Affects only the single leg named by action.legIndex, with all tracking
                        // inputs passed through from the action.
                        state = SeatDetailsReducerHelper.addWhereIsMyBusItemToDetailsPage(
                            action.legIndex,
                            state,
                            action.shortRouteLiveTrackingResponse,
                            action.isSCTracking,
                            action.isBTTFlow,
                            action.sourceDestination,
                            action.isGps
                        )
                    }

                    is SeatLayoutDetailActions.RemoveDetailResponseItemFromList -> {
                        // Clears the detail items of each leg in turn, passing the updated state
                        // forward each time.
                        repeat(oldState.seatSelectInput!!.legCount) {
                            state = SeatDetailsReducerHelper.removeAllDetailItemFromList(state, it)
                        }
                    }

                    is SeatLayoutDetailActions.UpdateCustomerFeedbackMetaResponse -> {
                        repeat(oldState.seatSelectInput!!.legCount) {
                            state = SeatDetailsReducerHelper.updateCustomerFeedbackResponse(
                                action.customerFeedbackResponse,
                                state,
                                it
                            )
                        }
                    }

                    is SeatLayoutDetailActions.AddAmenitiesData -> {
                        repeat(oldState.seatSelectInput!!.legCount) {
                            state = SeatDetailsReducerHelper.updateAmenityListResponse(action.amenitiesList, it, state)
                        }
                    }

                    is SeatLayoutDetailActions.UpdateCancellationPoliciesResponse -> {
                        // For each leg, the policy is applied first and the vehicle sections are
                        // then rebuilt from the updated state.
                        repeat(oldState.seatSelectInput!!.legCount) {
                            state = SeatDetailsReducerHelper.updateCancellationPolicyResponse(
                                action.cancellationPolicy,
                                it,
                                state
                            )
                            // The let lambda names its parameter so that it still means the leg index
                            // here. Vehicle sections are rebuilt only once a vehicle detail
                            // response has been stored. They are rebuilt after each leg's policy
                            // update, so they use the new policy.
                            state.vehicleDetailResponse?.let { vehicleDetailResponse ->
                                state = SeatDetailsReducerHelper.handleVehicleDetailResponse(state, vehicleDetailResponse, it)
                            }
                        }
                        // The policy is stored on the state after the per-leg loop, so the helpers
                        // inside the loop work from the policy passed in the action.
                        state = state.copy(cancelPolicyV2 = action.cancellationPolicy)
                    }

                    is SeatLayoutDetailActions.UpdateCustomerReviewsResponse -> {
                        // The review branches from here on call a helper once on the whole state,
                        // with no per-leg loop.
                        state = SeatDetailsReducerHelper.updateCustomerReviewsResponse(action.data, state)
                    }

                    is SeatLayoutDetailsNavigateAction.OpenReviewsScreenAction -> {
                        state = SeatDetailsReducerHelper.updateUserReviewsData(action.metaData, state)
                    }

                    is SeatLayoutDetailsNavigateAction.CloseReviewsScreen -> {
                        // Closing the reviews screen resets review data to a fresh default
                        // UserReviewData and drops any loaded reviews, sort or filter state held
                        // there.
                        state = state.copy(userReviewsData = UserReviewData())
                    }

                    is SeatLayoutDetailActions.UpdateReviewsSortByList -> {
                        state = SeatDetailsReducerHelper.updateReviewsSortByList(action.list, state)
                    }
                    is SeatLayoutDetailActions.UpdateReviewsFilterList -> {
                        state = SeatDetailsReducerHelper.updateReviewsFilterList(action.list, state)
                    }

                    is SeatLayoutDetailActions.AddLoadingViewForReviews -> {
                        state = SeatDetailsReducerHelper.addLoadingViewForReviews(state)
                    }

                    is SeatLayoutDetailActions.UpdateSortByValue -> {
                        state = SeatDetailsReducerHelper.updateSortByValue(value = action.value, state = state)
                    }

                    is SeatLayoutDetailActions.AddPaginationLoadingState -> {
                        state = SeatDetailsReducerHelper.addPaginationLoadingState(state = state)
                    }

                    is SeatLayoutDetailActions.UpdateReviewFilterValue -> {
                        state = SeatDetailsReducerHelper.updateFilterValue(value = action.value, state = state)
                    }

                    is SeatLayoutDetailActions.ReviewsFilterMoreAction -> {
                        state = SeatDetailsReducerHelper.addAllFiltersToList(state = state)
                    }

                    is SeatLayoutDetailActions.AddSeatLayoutDataItems -> {
                        // Applies the new seat layout items through the helper and not by a plain
                        // copy.
                        state = SeatDetailsReducerHelper.updateSeatLayoutDataItems(action.data, state)

                    }

                    is SeatLayoutDetailActions.UpdateSeatDataPerSeatId -> {
                        // Replaces the whole per-seat map with the action's map; nothing is merged
                        // with the previous map.
                        state = state.copy(seatDataMapWithIds = action.data)
                    }

                    is SeatLayoutDetailActions.AddLoadingItemInTheDetailPage -> {
                        // The inner catch logs this branch's error and rethrows. The outer catch
                        // then logs it a second time and prints the stack trace.
                        try {
                            // The pass count comes from the old state's seat data services and
                            // falls back to 2 when the response or its services are null. With a
                            // null response the helper runs for indices 0 and 1. There is no !!
                            // here, so a missing response does not throw in this branch.
                            repeat(oldState.seatDataResponse?.services?.size ?: 2) {
                                state = SeatDetailsReducerHelper.addLoadingItemToDetailPage(state, it)
                            }
                        } catch (ex: Exception) {
                            L.e("SL_DS_R", "Error in ${action.name()}")
                            throw ex
                        }
                    }

                    is SeatLayoutDetailActions.RemoveItemFromTheList -> {
                        // Removes the given item from each leg's list in turn.
                        repeat(oldState.seatSelectInput!!.legCount) {
                            state = SeatDetailsReducerHelper.removeItemFromTheList(action.uiDetailItem, state, it)
                        }
                    }

                    is SeatLayoutDetailActions.UpdateCustomerReviewsCount -> {
                        // Applies the same review count to every leg.
                        repeat(oldState.seatSelectInput!!.legCount) {
                            state = SeatDetailsReducerHelper.updateCustomerReviewCount(action.reviewCount, state, it)
                        }
                    }

                    is SeatLayoutDetailActions.AddErrorLayoutToScreen -> {
                        // Setting errorUiState to null clears any shown error. The action must
                        // carry a message or a messageId for an error model to be built.
                        state = state.copy(
                            errorUiState = if (action.message != null || action.messageId != null) {
                                ErrorStateModel(
                                    messageId = action.messageId,
                                    message = action.message,
                                    backgroundColor = action.backgroundColor,
                                    leadingIcon = action.leadingIcon?.let {
                                        // A present leadingIcon becomes a local resource content,
                                        // with its value turned into an Int source. An absent icon
                                        // leaves leadingIcon null.
                                        RContent(
                                            type = RContentType.LOCAL_ID,
                                            source = it.toInt()
                                        )
                                    },
                                    showBtn = action.showBtn
                                )
                            } else {
                                null
                            }
                        )
                    }

                    is SeatLayoutDetailActions.SeatHeaderClickedAction -> {
                        // The nested copy changes only the header clicked flag and keeps every
                        // other vehicle tracking field.
                        state = state.copy(
                            vehicleTrackingData = state.vehicleTrackingData.copy(
                                isHeaderClicked = action.isHeaderClicked
                            )
                        )
                    }

                    is SeatLayoutDetailActions.SetVehicleTrackingDataAction -> {
                        // Unlike the header branch, this replaces the whole vehicle tracking data
                        // object.
                        state = state.copy(
                            vehicleTrackingData = action.vehicleTrackingData
                        )
                    }

                    is SeatLayoutDetailActions.BusDetailsBottomSheetStateAction -> {
                        // This and the next three branches each change one field of
                        // busDetailsInputData through a nested copy and keep its other fields.
                        state = state.copy(
                            busDetailsInputData = state.busDetailsInputData.copy(
                                isBottomSheetExpanded = action.currentState
                            )
                        )
                    }
                    is SeatLayoutDetailActions.ShowOperatorNameAction -> {
                        state = state.copy(
                            busDetailsInputData = state.busDetailsInputData.copy(
                                showOperatorName = action.showOperatorName
                            )
                        )
                    }
                    is SeatLayoutDetailActions.DisableDividerAction -> {
                        state = state.copy(
                            busDetailsInputData = state.busDetailsInputData.copy(
                                disableDivider = action.isDividerDisable
                            )
                        )
                    }
                    is SeatLayoutDetailActions.BottomSheetCurrentStateAction -> {
                        state = state.copy(
                            busDetailsInputData = state.busDetailsInputData.copy(
                                bottomSheetCurrentState = action.stateChanged
                            )
                        )
                    }
                    is SeatLayoutDetailActions.UpdateSeatDetailsInfoAction -> {
                        // Recomputes footer visibility from the current selected seats and the
                        // no-layout flag, and also sets the BTT live tracking flag and the scroll
                        // offset, all from the current state.
                        state = state.copy(
                            busDetailsInputData = state.busDetailsInputData.copy(
                                isBottomFooterVisible = getSelectedSeatCondition(
                                    state.selectedSeatList,
                                    state.noSeatLayoutData
                                ),
                                isBTTLiveTrackingFlow = state.isBTTLiveTrackingFlow(),
                                scrollOffset = if (state.vehicleDetailData.isEmpty()
                                        .not() && action.legIndex < state.vehicleDetailData.size
                                    && state.vehicleDetailData[action.legIndex].isPrimo == true
                                ) {
                                    // Offset is 100 only when vehicleDetailData is non-empty,
                                    // legIndex is below its size and that entry's isPrimo is true;
                                    // otherwise it is 50. With two entries and legIndex 1 marked
                                    // primo the result is 100. With legIndex 2 the size check
                                    // fails and the result is 50, which avoids an out-of-range
                                    // read.
                                    100
                                } else {
                                    50
                                }
                            )
                        )
                    }

                    is SeatLayoutDetailActions.UpdateSelectedConnectedServiceIndexAction -> {
                        // Stores the chosen connected service index from the action without
                        // checking it against the number of services.
                        state = state.copy(
                            selectedConnectedServiceIndex = action.selectedConnectedServiceIndex
                        )
                    }

                    is SeatLayoutDetailActions.AddLayOverSectionAction -> {
                        repeat(
                            oldState.seatSelectInput!!.legCount
                        ) {
                            // Adds layover data for each leg, passing the updated state forward as
                            // in the other per-leg loops.
                            state = SeatDetailsReducerHelper.addLayoverDataToDetailsPage(state, it)
                        }
                    }

                    else -> {}
                }
                // Runs for every SeatLayoutDetailActions, including those caught by the empty
                // else, and logs the resulting number of detail UI items.
                L.d("SL_DS_R", "${action.name()} -> updatedState = ${state.seatLayoutDetailUiItems.size}")
            } catch (ex: Exception) {
                L.e("SL_DS_R", "Some error ${action.name()}")
                ex.printStackTrace()
                throw ex
            }
        }
        state
    }

/**
 * Public name for the private reducer lambda, with the same signature and behaviour.
 */
val seatLayoutDetailScreenReducer: (action: Action, oldState: SeatLayoutScreenState) -> SeatLayoutScreenState =
    screenReducer
