/*
 * Shows the seat-layout proceed bar and turns its clicks into dispatched actions.
 * AddProceedButtonView slides the bar in from the bottom while a red deal is active or
 * getSelectedSeatCondition reports a selection, then passes its inputs on to ProceedUiComponent. A
 * proceed click takes one of three paths: the no-seat-layout flow when NoSeatLayoutData is
 * present, a seat status request when the feature config enables it, or an immediate success
 * otherwise. Each path then sends proceed analytics and hides the snackbar. The fare-breakup click
 * opens or closes the bottom sheet depending on the current visibility in BottomSheetStates.
 */
package com.lorralin.feature.seatlayout.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.lorralin.core.resource.R
import com.lorralin.core.uistate.extension.slideInVerticallyFromBottom
import com.lorralin.core.uistate.extension.slideOutVerticallyFromBottom
import com.lorralin.core.utils.hasAnyNonEmptyMap
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutApiRequestActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutConcludeActions
import com.lorralin.feature.seatlayout.entities.general.RedDealInfoState
import com.lorralin.feature.seatlayout.entities.states.BottomSheetStates
import com.lorralin.feature.seatlayout.entities.states.NoSeatLayoutData
import com.lorralin.feature.seatlayout.entities.states.SeatViewInputData
import com.lorralin.feature.seatlayout.entities.states.SelectedSeatItem
import com.lorralin.feature.seatlayout.ui.click.action.SeatLayoutProceedActions

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.launch

/**
 * Several parameters reach ProceedUiComponent under other names, for example skipBPDP as
 * canProceed, enable as showBpDpInfo, totalSavedAmount as redDealProgress and isPrimo as
 * shouldShowStreaksBalloon.
 */
@Composable
fun AddProceedButtonView(
    modifier: Modifier = Modifier,
    bottomSheetState: BottomSheetStates,
    state: SheetState? = null,
    selectedSeatList: ImmutableList<ImmutableMap<String, SelectedSeatItem>>,
    seatCount: Int,
    isDisabled: Boolean = false,
    data: NoSeatLayoutData? = null,
    dispatch: (Action) -> Unit,
    enable: Boolean? = false,
    price: Float,
    discount: Float? = null,
    isRedDealApplied: Boolean = false,
    isNoSeatLayoutView: Boolean = false,
    selectedText: String? = null,
    canShowRedDeal: Boolean = false,
    redDealInfo: RedDealInfoState.EnhancedRedDealInfo? = null,
    bottomPadding: Float = 0f,
    seatViewInputData: SeatViewInputData = SeatViewInputData(),
    canShowRedDealInfo: Boolean = true,
    seatsSelected: Int = 0,
    isRedDeal: Boolean,
    isReschedule: Boolean,
    selectedConnectedServiceIndex: Int = 0,
    skipBPDP: Boolean = false,
    fareBreakUpLoading: Boolean = false,
    totalSavedAmount: Float = 0f,
    toShowFareIcon: Boolean = true,
    connectedService: Boolean = false,
    isPrimo: Boolean = false
) {
    // The scope is tied to this composition and is used to run the sheet's hide() from the click
    // callback.
    val scope = rememberCoroutineScope()
    // The context is read once per composition and travels inside the seat status actions.
    val ctx = LocalContext.current

    // isRedDeal keeps the bar on screen even with nothing selected; otherwise visibility follows
    // the selection check below.
    AnimatedVisibility(
        visible = isRedDeal || getSelectedSeatCondition(selectedSeatList, data),
        modifier = modifier,
        enter = slideInVerticallyFromBottom(),
        exit = slideOutVerticallyFromBottom()
    ) {
        // The add icon shows while the fare breakup sheet is closed, and the minus icon shows
        // while it is open.
        val iconRes = if (bottomSheetState.isFareBreakupBottomSheetVisible.not()) {
            com.lorralin.feature.seatlayout.R.drawable.rubi_ic_outline_box_add
        } else com.lorralin.feature.seatlayout.R.drawable.rubi_ic_outline_box_minus

        val onAction: (SeatLayoutProceedActions) -> Unit = { it ->
            when (it) {
                is SeatLayoutProceedActions.OnProceedButtonClicked -> {
                    // When data is present, this is the no-seat-layout flow. The selection is
                    // first written to state, then the flow concludes as available without a
                    // server check. dispatch returns Unit, so let never yields null and the elvis
                    // branch is skipped.
                    data?.let {
                        dispatch(SeatLayoutActions.UpdateSelectedDataOnStateInNoSeatLayoutFlow)
                        dispatch(
                            SeatLayoutConcludeActions.SeatStatusCheckCompletedSuccessfullyAction(
                                ctx,
                                isAvailable = true
                            )
                        )
                    } ?: if (MemCache.getFeatureConfig().isSeatStatusEnabled) {
                        // The proceed button is put into a loading state, and the outcome of the
                        // status check arrives later through the action flow.
                        dispatch(SeatLayoutApiRequestActions.SeatLayoutSeatStatusCheckAction(ctx))
                        dispatch(SeatLayoutActions.UpdateLoadingStateForTheProceedButton(true))
                    } else {
                        // With the status check turned off in the feature config, seats are
                        // treated as available straight away.
                        dispatch(
                            SeatLayoutConcludeActions.SeatStatusCheckCompletedSuccessfullyAction(
                                ctx,
                                isAvailable = true
                            )
                        )
                    }
                    // These two dispatches run after whichever of the three paths above was taken.
                    dispatch(SeatLayoutAnalyticsActions.ProceedClickedAnalytic(seatsSelected))
                    dispatch(SeatLayoutActions.SnackBarHideAction)
                }

                is SeatLayoutProceedActions.OnSeatFareBreakUpClicked -> dispatch(
                    SeatLayoutAnalyticsActions.SeatBreakupClickedAnalytic(
                        isExpanded = it.isExpanded
                    )
                )

                is SeatLayoutProceedActions.ShowConnectedServiceNoSeatFare -> {
                    // The alert snackbar uses a shared string resource and is the only handling
                    // for this action here; other action types are ignored.
                    dispatch(
                        SeatLayoutActions.ShowSnackBarIdAction(
                            R.string.seat_selction_message,
                            nudgeType = SnackBarType.ALERT
                        )
                    )
                }

                else -> {}
            }
        }

        // A plain Modifier is used because the caller's modifier is already applied to
        // AnimatedVisibility.
        ProceedUiComponent(
            modifier = Modifier,
            seatCount = seatCount,
            selectedSeatList = selectedSeatList,
            price = price,
            discountedPrice = discount,
            iconRes = iconRes,
            isProceedDisabled = isDisabled,
            canProceed = skipBPDP,
            showBpDpInfo = enable,
            onSeatSelectedClick = {
                // Toggles the fare breakup sheet, hiding it first when it is already open
                if (bottomSheetState.isFareBreakupBottomSheetVisible) {
                    // The hide animation runs in the coroutine, while the close action below is
                    // dispatched at once without waiting for it.
                    scope.launch {
                        state?.hide()
                    }
                    dispatch(BottomSheetNavigationAction.CloseFareBreakUpBottomSheet)
                } else {
                    // The analytics dispatch that follows negates the visibility from before the
                    // click, so it reports true when the sheet is being opened.
                    dispatch(BottomSheetNavigationAction.OpenFareBreakUpBottomSheet)
                }
                dispatch(
                    SeatLayoutAnalyticsActions.SeatBreakupClickedAnalytic(
                        bottomSheetState.isFareBreakupBottomSheetVisible.not()
                    )
                )
            },
            showDealPromo = canShowRedDeal,
            dealText = selectedText,
            isFareBreakUpLoading = fareBreakUpLoading,
            isConnectedService = connectedService,
            selectedBusIndex = selectedConnectedServiceIndex,
            redDealInfo = redDealInfo,
            redDealProgress = totalSavedAmount,
            seatViewInputData = seatViewInputData,
            isFareDetailsShown = toShowFareIcon,
            shouldShowStreaksBalloon = isPrimo,
            actions = onAction
        )
    }
}

/**
 * NoSeatLayoutData takes precedence over the seat maps whenever it is non-null.
 */
fun getSelectedSeatCondition(
    selectedSeatList: ImmutableList<ImmutableMap<String, SelectedSeatItem>>,
    noSeatLayoutData: NoSeatLayoutData? = null
): Boolean {
    return if (noSeatLayoutData != null) {
        // For example, selectedItem = 0 gives false even if selectedSeatList holds entries, and
        // selectedItem = 2 gives true.
        noSeatLayoutData.selectedItem > 0
    } else {
        // When there is no NoSeatLayoutData, the result is whatever hasAnyNonEmptyMap returns for
        // the list of seat maps.
        selectedSeatList.hasAnyNonEmptyMap()
    }
}
