/*
 * Turns seat-layout actions on the LATAM screen into follow-up actions: opening the seat info
 * bottom sheet, rebuilding the collapsible list of selected-seat images, and setting a seat
 * tooltip message. One coroutine started at construction collects each action together with the
 * state snapshot paired with it, and branches on the action's type; any other action type is
 * ignored. The class keeps no state of its own. Every decision reads that snapshot, and every
 * result goes back only through dispatch, so the visible effect depends on how reducers handle the
 * dispatched actions.
 */
package com.lorralin.feature.seatlayout.country.latam.domain

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.utils.findKeyByValue
import com.lorralin.feature.seatlayout.domain.reducers.getSeatTypeBasedOnResponse
import com.lorralin.feature.seatlayout.domain.sideeffects.SeatSideEffectHelper
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutViewActions
import com.lorralin.feature.seatlayout.entities.states.SeatInfoDescriptionData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutViewData
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatImageData
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import kotlinx.coroutines.launch
import okhttp3.internal.toImmutableList

/**
 * scope, actionStates and dispatch are not declared here, so they come from the SideEffect base
 * built from stateReserve and dispatchers.
 */
class SeatLayoutSideEffectLATAM(val repository: SeatLayoutRepository,
    stateReserve: StateReserve<SeatLayoutScreenState>,
    dispatchers: DispatcherProvider) : SideEffect<SeatLayoutScreenState>(stateReserve, dispatchers) {
    init {
        scope.launch {
            actionStates.collect {
                val action = it.action
                val currentValue = it.state

                when (action) {
                    is SeatLayoutActions.DisplayPricePolySeatInfo -> {
                        // The sheet opens only when seat metadata and a seat response exist and
                        // the displayed flag is still false. selectedConnectedServiceIndex must
                        // point inside services, or the list lookup below throws.
                        if (!currentValue.seatMetaInfo.isNullOrEmpty() && !currentValue.isPricePolySeatInfoDisplayed && currentValue.seatDataResponse != null) {
                            val seatImageDescriptionData =
                                SeatLayoutUtils.getSeatImageDescriptionData(
                                    currentValue.seatMetaInfo,
                                    currentValue.seatDataResponse!!.services[currentValue.selectedConnectedServiceIndex].originalFareList,
                                    currentValue.seatDataResponse!!.services[currentValue.selectedConnectedServiceIndex].discountedFareList
                                )
                            // A null result from getSeatImageDescriptionData dispatches nothing.
                            // Otherwise UpdateSeatInfoData is dispatched with true before the
                            // sheet-opening action, so the state update is sent first.
                            seatImageDescriptionData?.let { imageDescList ->
                                dispatch(
                                    SeatLayoutActions.UpdateSeatInfoData(
                                        seatImageDescriptionData,
                                        true
                                    )
                                )
                                dispatch(
                                    BottomSheetNavigationAction.OpenSeatInfoBottomSheet(
                                        seatImageDescriptionData
                                    )
                                )
                            }
                        }
                    }

                    is SeatLayoutViewActions.UpdateSelectedSeatDataAtState -> {

                        // The stored map is copied into a fresh HashMap, and only the copy is
                        // changed and dispatched, so the map inside currentValue is left
                        // untouched.
                        val selectedSeatCollapsableImageList =
                            HashMap<String, SelectedSeatImageData>()
                        selectedSeatCollapsableImageList.putAll(currentValue.selectedCollapsableImageData.list)
                        val selectedSeatInfoImageData = SeatSideEffectHelper
                            .getSelectedSeatCollapsableImageData(
                            currentValue.seatMetaInfo, action.selectedItem
                        )
                        // The count starts from the stored expandCount, and only the add branch
                        // changes it. For example, 2 becomes 3 when a seat is added, and stays 2
                        // when one is removed.
                        var totalExpandedSeatPrice =
                            currentValue.selectedCollapsableImageData.expandCount
                        if (action.isSeatAdded) {
                            totalExpandedSeatPrice++
                            selectedSeatInfoImageData?.let {
                                // If the helper returns null, the count has already been raised
                                // but no entry is added for this seat id.
                                selectedSeatCollapsableImageList.put(action.selectedItem.id, it)
                            }
                        } else {
                            // Removing an id that is not in the map leaves the map unchanged.
                            selectedSeatCollapsableImageList.remove(action.selectedItem.id)
                        }

                        dispatch(
                            SeatLayoutViewActions.UpdateSelectedCollapsableImageList(
                                selectedSeatCollapsableImageList,
                                totalExpandedSeatPrice
                            )
                        )

                    }

                    is SeatLayoutViewActions.OnExpandImageCardClick -> {
                        // An unknown id or a null description yields null, and then no sheet is
                        // opened.
                        val data =
                            currentValue.selectedCollapsableImageData.list[action.id]?.seatInfoDescription
                        val seatInfoDescriptionList = mutableListOf<SeatInfoDescriptionData>()
                        data?.let {
                            seatInfoDescriptionList.add(it)
                            dispatch(
                                BottomSheetNavigationAction.OpenSeatInfoBottomSheet(
                                    seatInfoDescriptionList.toImmutableList()
                                )
                            )
                        }
                    }

                    is SeatLayoutViewActions.OnSeatLegendImageCardClick -> {
                        // A null id or -1 means there is no legend entry to show. Only other ids
                        // are cast to Int and looked up in seatMetaInfo.
                        if (action.id != null && action.id != -1) {
                            val seatMetaInfo =
                                currentValue.seatMetaInfo?.get(action.id as Int)
                            // The sheet needs a non-empty base URL and at least one seat image. If
                            // either is missing, the click does nothing.
                            if (seatMetaInfo != null && !seatMetaInfo.imageBaseURL.isNullOrEmpty()) {
                                if (!seatMetaInfo.fareDescriptionMediaData?.seatImageList.isNullOrEmpty()) {
                                    val heightWidth = SeatLayoutUtils.getHeightWidth(seatMetaInfo.seatType)
                                    // The main image URL is imageBaseURL with the first image's
                                    // lUrl appended. The seat type comes from
                                    // getSeatTypeBasedOnResponse using the height and width
                                    // derived from seatMetaInfo.seatType, and the full image list
                                    // is built from the same base URL.
                                    val imageInfoData = SeatInfoDescriptionData(
                                        seatMetaInfo.seatFare, seatMetaInfo.seatProperties
                                        , seatMetaInfo.imageBaseURL + seatMetaInfo.fareDescriptionMediaData?.seatImageList?.firstOrNull()?.lUrl,
                                        seatMetaInfo.seatDescription, seatMetaInfo.seatColorType, 0,
                                        0.0, getSeatTypeBasedOnResponse(
                                            heightWidth.first,
                                            heightWidth.second,
                                            seatMetaInfo.seatType
                                        ), SeatSideEffectHelper.getImageSeatList(
                                            seatMetaInfo.fareDescriptionMediaData?.seatImageList, seatMetaInfo.imageBaseURL
                                        )
                                    )
                                    val seatInfoDescriptionList = mutableListOf<SeatInfoDescriptionData>()
                                    seatInfoDescriptionList.add(imageInfoData)
                                    dispatch(
                                        BottomSheetNavigationAction.OpenSeatInfoBottomSheet(
                                            seatInfoDescriptionList.toImmutableList()
                                        )
                                    )

                                }
                            }

                        }
                    }

                    is SeatLayoutViewActions.GetSelectedSeatToolTipMsg -> {
                        // No tooltip is produced when seatValue is null.
                        action.seatValue?.let {
                            val toolTipMsgModel = SeatSideEffectHelper.processSelectedSeatToolTipMsg(
                                it,
                                currentValue.isConnectedService(),
                                currentValue.seatDataResponse?.services?.get(currentValue.selectedConnectedServiceIndex)?.incrementalFareBreakUp?.run {
                                    // findKeyByValue runs on the selected service's
                                    // incrementalFareBreakUp with the seat number as text, and the
                                    // result is parsed as a float. For seat 12 it is passed "12",
                                    // and a result of "150.5" gives 150.5f. A null at any step, or
                                    // text that is not a number, falls back to 0.0f.
                                    action.seatNumber?.let { seatNumber ->
                                        findKeyByValue(
                                            seatNumber.toString()
                                        )
                                    }?.toFloatOrNull()
                                } ?: 0.0f,
                                action.rowCount,
                                action.yPos,
                                action.xPos,
                                action.context,
                                action.deckType,
                                SeatSideEffectHelper.getUpdatedToolTipValue(
                                    action.deckType,
                                    currentValue.deckData[currentValue.selectedConnectedServiceIndex].showToolTipLower,
                                    currentValue.deckData[currentValue.selectedConnectedServiceIndex].showToolTipUpper
                                )
                            )

                            // The computed tooltip model is sent back as
                            // SetSelectedSeatToolTipMsg, and reducers handling that action put it
                            // on screen.
                            dispatch(
                                SeatLayoutViewActions.SetSelectedSeatToolTipMsg(
                                    toolTipMsgModel
                                )
                            )
                        }
                    }
                }
            }
        }


    }

}
