/*
 * Reduces boarding and dropping point actions into BpDpScreenState by returning copies of the
 * state. populateBpDpStateData stores the seat layout and selection input, and
 * UpdateBusDataWithBpDpList later reuses them with fetched boarding and dropping lists to rebuild
 * bpdpData, so that order is expected. Most updates reach into bpdpData through a null-safe copy,
 * so while bpdpData is null they leave it null. A private validator flags pickup and drop-off
 * addresses as errors.
 */
package com.lorralin.feature.seatlayout.domain.reducers

import com.alrovex.flywheel.Reducer
import com.lorralin.feature.seatlayout.entities.actions.BpDpActions
import com.lorralin.feature.seatlayout.entities.states.BpDpScreenState
import com.lorralin.feature.seatlayout.helper.BpDpHelper

/**
 * Actions that are not BpDpActions fall through to the outer else and return the state unchanged,
 * and unmatched BpDpActions do the same in the inner else.
 */
val bpdpReducer: Reducer<BpDpScreenState> = { action, state ->

    when (action) {
        is BpDpActions -> {
            when (action) {
                is BpDpActions.UpdatedBoardingPoint -> {
                    // Only the selected boarding point changes, and the items list and dropping
                    // data are kept. Inside the safe call, state.bpdpData is known to be non-null.
                    state.copy(
                        bpdpData = state.bpdpData?.copy(
                            boardingPointData = state.bpdpData.boardingPointData.copy(
                                selectedPointData = action.pointdata
                            )
                        )
                    )
                }

                is BpDpActions.UpdateDroppingPoint -> {
                    // Mirrors the boarding case for the dropping side.
                    state.copy(
                        bpdpData = state.bpdpData?.copy(
                            droppingPointData = state.bpdpData.droppingPointData.copy(
                                selectedPointData = action.pointdata
                            )
                        )
                    )
                }

                is BpDpActions.UpdateDistanceData -> {
                    // Replaces the whole boarding point data, including its items and any
                    // selection, with the action's properties, and leaves dropping data untouched.
                    state.copy(
                        bpdpData = state.bpdpData?.copy(
                            boardingPointData = action.bpDpDataProperties
                        )
                    )
                }

                is BpDpActions.UpdateAutoPopulationFlow -> {
                    state.copy(isAutoPopulationFlow = action.isAutoPopulation)
                }

                is BpDpActions.UpdateBusDataWithBpDpList -> {
                    // Rebuilds bpdpData from the seat layout and input stored by
                    // populateBpDpStateData. If that action has not run, those stored values are
                    // whatever the state started with. Loading is cleared in the same step.
                    state.copy(
                        bpdpData = BpDpHelper.getBpDpData(
                            state.seatLayoutData,
                            state.seatSelectInput,
                            action.bpList,
                            action.dpList
                        ),
                        isLoading = false
                    )
                }

                is BpDpActions.UpdateLoadingStateOfBpDp -> {
                    state.copy(isLoading = action.isLoading)
                }

                is BpDpActions.populateBpDpStateData -> {
                    // Unlike UpdateBusDataWithBpDpList, no point lists go to the helper here, and
                    // the inputs are saved in state for that later rebuild.
                    val bpdpData = BpDpHelper.getBpDpData(action.seatLayoutData, action.seatSelectInput)
                    state.copy(
                        seatSelectInput = action.seatSelectInput,
                        bpdpData = bpdpData,
                        seatLayoutData = action.seatLayoutData,
                        fareBreakUpData = action.fareBreakUpData
                    )
                }

                is BpDpActions.UpdateTabSelection -> {
                    // currentTabIndex 0 points at the boarding step and 1 at the dropping step.
                    // Boarding is checked first, so with neither chosen the result is 0. With both
                    // chosen, the state is returned unchanged.
                    if (
                        state.bpdpData?.boardingPointData?.selectedPointData == null
                        || state.bpdpData?.droppingPointData?.selectedPointData == null
                    ) {
                        when {
                            state.bpdpData?.boardingPointData?.selectedPointData == null -> {
                                state.copy(currentTabIndex = 0)
                            }

                            state.bpdpData?.droppingPointData?.selectedPointData == null -> {
                                state.copy(currentTabIndex = 1)
                            }

                            else -> {
                                state
                            }
                        }
                    } else state
                }

                is BpDpActions.UpdateSingleChoiceSelection -> {
                    // Auto-selects the first boarding item and the first dropping item. An empty
                    // or null list leaves that selection null.
                    val boardingPoint =
                        state.bpdpData?.boardingPointData?.items?.firstOrNull()
                    val droppingPoint =
                        state.bpdpData?.droppingPointData?.items?.firstOrNull()
                    state.copy(
                        bpdpData = state.bpdpData?.copy(
                            boardingPointData = state.bpdpData.boardingPointData.copy(
                                selectedPointData = boardingPoint
                            ),
                            droppingPointData = state.bpdpData.droppingPointData.copy(
                                selectedPointData = droppingPoint
                            )
                        )
                    )
                }

                is BpDpActions.HandleConcessionCardSheetVisibility -> {
                    // Only the concession sheet flag changes, and all other bottom sheet states
                    // are kept.
                    state.copy(
                        bottomSheetStates = state.bottomSheetStates.copy(
                            isConcessionBottomSheetVisible = action.isVisible,
                        )
                    )
                }

                is BpDpActions.UpdatePickupDropOffAddress -> {
                    // with(action.item) mutates the item carried by the action in place before it
                    // is stored, so the same object ends up in both the list and the selection.
                    with(action.item) {
                        locationAddress = action.address
                        // isError is true for an invalid address: a 5-character address gives true
                        // and a 40-character one gives false.
                        isError = pickupAddressValidation(action.address)
                        // Type 1001 is a pickup address; anything else is a drop-off address
                        if (action.type == 1001) {
                            pickupLocationText = action.address
                            val updatedBoardingPoints =
                                state.bpdpData?.boardingPointData?.items?.toMutableList()
                            // The entry whose boardingPointId matches the edited item is replaced,
                            // so the item's id must already be in the list for the index to be
                            // valid. A null items list skips this step and stores null items.
                            updatedBoardingPoints?.apply {
                                this[indexOf(firstOrNull { it.boardingPointId == action.item.boardingPointId })] =
                                    action.item
                            }
                            // isBpDpDataUpdated is flipped on every address update so the new
                            // state never equals the previous one, even when the edited item
                            // compares equal.
                            state.copy(
                                bpdpData = state.bpdpData?.copy(
                                    boardingPointData = state.bpdpData.boardingPointData.copy(
                                        selectedPointData = action.item,
                                        items = updatedBoardingPoints
                                    )
                                ),
                                isBpDpDataUpdated = !state.isBpDpDataUpdated
                            )
                        } else {
                            dropLocationText = action.address
                            val updatedDroppingPoints =
                                state.bpdpData?.droppingPointData?.items?.toMutableList()
                            updatedDroppingPoints?.apply {
                                // Dropping points are also matched on boardingPointId, the same
                                // field used for the boarding list.
                                this[indexOf(firstOrNull { it.boardingPointId == action.item.boardingPointId })] =
                                    action.item
                            }
                            state.copy(
                                bpdpData = state.bpdpData?.copy(
                                    droppingPointData = state.bpdpData.droppingPointData.copy(
                                        selectedPointData = action.item,
                                        items = updatedDroppingPoints
                                    )
                                ),
                                isBpDpDataUpdated = !state.isBpDpDataUpdated
                            )
                        }
                    }
                }

                is BpDpActions.UpdatePriceBreakUpProceedTap -> {
                    // Sets the sheet type and proceed flag without changing whether the sheet is
                    // visible.
                    state.copy(
                        bottomSheetStates = state.bottomSheetStates.copy(
                            bpDpFareBreakupSheet = state.bottomSheetStates.bpDpFareBreakupSheet.copy(
                                type = action.type,
                                isProceedClicked = action.isClicked
                            )
                        )
                    )
                }

                is BpDpActions.OpenFareBreakUpBottomSheet -> {
                    // Showing the sheet also sets its type, leaving isProceedClicked as it was.
                    state.copy(
                        bottomSheetStates = state.bottomSheetStates.copy(
                            bpDpFareBreakupSheet = state.bottomSheetStates.bpDpFareBreakupSheet.copy(
                                isVisible = true,
                                type = action.type
                            )
                        )
                    )
                }

                is BpDpActions.CloseFareBreakUpBottomSheet -> {
                    // Closing only hides the sheet, so type and isProceedClicked keep their last
                    // values for the next open.
                    state.copy(
                        bottomSheetStates = state.bottomSheetStates.copy(
                            bpDpFareBreakupSheet = state.bottomSheetStates.bpDpFareBreakupSheet.copy(
                                isVisible = false
                            )
                        )
                    )
                }

                else -> state
            }
        }

        else -> state
    }
}

// An address is invalid when empty or outside 10..150 characters
private fun pickupAddressValidation(address: String): Boolean =
    address.isEmpty() || address.length !in 10..150
