/*
 * Shows a modal bottom sheet that lists the UPI instruments of one payment section, looked up by
 * id in the view-all state, and lets the user select or deselect one. Each click sends actions
 * through dispatch, and the sheet redraws from redpayState, which decides which row shows its
 * pay-now button. Tapping the title action, tapping close or asking to dismiss hides the sheet in
 * a coroutine. Once it is hidden, the dialog is dismissed and the pay-by-any-UPI state is reset.
 */
package com.lorralin.redpay.corev2.ui.components.bottomsheets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.components.AddUPIPayNowButtonComponent
import com.lorralin.redpay.corev2.ui.components.CustomDivider
import com.lorralin.redpay.corev2.ui.components.UPIListItemComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.utilities.RedPayUtilities
import kotlinx.coroutines.launch

@Composable
fun PayByAnyUPIBottomSheetComponent(
    redpayState: RedPayState,
    id: Int?,
    dispatch: (Action) -> Unit
) {
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded keeps the sheet from resting half open, and confirmValueChange turns
    // down every value change it is asked to approve.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            false
        }
    )
    // If the view-all state, the item collection or the entry for id is missing, paymentItem is
    // null and the column below renders nothing.
    val paymentItem =
        redpayState.paymentInstrumentsState.viewAllPaymentInstrumentItemState?.paymentUiItems?.get(id)
    // A null instrument list counts as zero. This uses the unfiltered list, so it can be true even
    // when only one row is actually shown.
    val showBottomScreenDivider =
        ((paymentItem?.instruments?.size ?: 0) > 1
                )

    val isUPIPayNowClicked = remember {
        mutableStateOf(false)
    }
    val isPayNowClicked = remember {
        mutableStateOf(false)
    }

RModalBottomSheet(sheetState =  sheetState ,
    bottomSheetData = BottomSheetDataProperties(title = stringResource(R.string.pay_by_any_upi_app)) ,
    design = BottomSheetDesign(
    titleStyle = TitleStyle.STANDARD,
    isCloseEnabled = true,
    contentPadding = false,
    disableHeaderDivider = true
) , provider = object : ActionProvider {
    override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
        when(action){
            is TitleActionProvider.ActionClicked ,
            is BottomSheetAction.BottomSheetDismissRequest ,
            is BottomSheetAction.BottomSheetCloseTap ->{
                // invokeOnCompletion runs whether hide finishes or is cancelled. The isVisible
                // check makes sure the dismiss and reset actions are sent only when the sheet has
                // really gone.
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        dispatch(RedPayNavigateAction.DismissDialogAction)
                        dispatch(
                            RedPayPaymentInstrumentAction.ResetPayByAnyUPIPaymentInstrumentAction
                        )
                    }

                }
            }
        }

    }
}) {

        // The column scrolls, keeps clear of the keyboard and the navigation bar, and animates its
        // height as pay-now buttons appear. The test tag contains "null" when no item was found.
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .imePadding()
                .navigationBarsPadding()
                .animateContentSize()
                .testTag("S_Id_${paymentItem?.id}")
        ) {
            // Instruments whose id is 311 are left out of the list. The same value is sent as the
            // section id in every action below.
            paymentItem?.instruments?.let { instruments ->
           instruments.filter { paymentInstrument ->
               paymentInstrument.id != 311
               }.forEachIndexed { listIndex, paymentInstrument->
               // Local copy of the selection, toggled on each click
               var isSelected = paymentInstrument.isInstrumentSelected
               // A row accepts clicks only when both its section and the instrument are enabled.
               val isPIEnabled = paymentItem.isEnabled &&
                       paymentInstrument.isEnabled
               UPIListItemComponent(
                   instrument = paymentInstrument,
                   isEnabled = isPIEnabled,
                   onClickAction = {
                       if (isPIEnabled){
                           // isSelected is set again from state on every recomposition, so each
                           // flip starts from the store's current value.
                           isSelected = !isSelected
                           // When selecting, the section is refreshed with the instrument marked
                           // as selected first, and only then is it recorded as the selected
                           // payment instrument.
                           if(isSelected){
                               dispatch(
                                   RedPayPaymentInstrumentAction.RefreshPayByAnyUPIPaymentInstrumentAction(
                                       sectionID = 311,
                                       instrumentId = paymentInstrument.id,
                                       isSelected = true
                                   )
                               )
                               dispatch(
                                   RedPayPaymentInstrumentAction.SetSelectedPIFromViewAllStateAction(
                                       instrumentId = paymentInstrument.id,
                                       sectionId = 311
                                   )
                               )
                           }else{
                               // Deselecting runs in the reverse order: the selected instrument is
                               // reset first, then the section is refreshed with isSelected false.
                               dispatch(
                                   RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                                       instrumentId = paymentInstrument.id,
                                       sectionId = 311
                                   )
                               )
                               dispatch(
                                   RedPayPaymentInstrumentAction.RefreshPayByAnyUPIPaymentInstrumentAction(
                                       sectionID = 311,
                                       instrumentId = paymentInstrument.id,
                                       isSelected = false
                                   )
                               )
                           }

                       }
                   }
               )
               // Visibility follows the state's isInstrumentSelected rather than the local
               // isSelected. The button therefore appears only after the dispatched actions have
               // updated the store.
               AnimatedVisibility(visible = paymentInstrument.isInstrumentSelected) {
                   // The verify-and-pay variant is used only for instrument id 192.
                   AddUPIPayNowButtonComponent(
                       redpayState = redpayState,
                       dispatch = dispatch,
                       instrumentId = paymentInstrument.id,
                       sectionId = 311,
                       isVerifyAndPay = paymentInstrument.id == 192,
                       onVerifyToggle = { isCollectValid ->
                           isUPIPayNowClicked.value = true
                           isPayNowClicked.value = true
                           if ((!RedPayUtilities.isEnteredUPIValid(redpayState = redpayState) &&
                                       isCollectValid) ||
                               !isCollectValid
                           ) {
                               // The sheet is dismissed unless the collect flag is valid and the
                               // entered UPI also passes isEnteredUPIValid. For example, valid
                               // collect with an invalid UPI dismisses it, and invalid collect
                               // dismisses it whatever the UPI is.
                               dispatch(RedPayNavigateAction.DismissBottomSheetAction)
                           }
                       }
                   )
               }
               // Draws a divider after every shown row except the last. With three shown rows at
               // indices 0, 1 and 2, dividers appear after 0 and 1. The filtered list is rebuilt
               // here for every row.
               if(showBottomScreenDivider &&
                  listIndex != paymentItem.instruments.filter { it.id != 311 }.size - 1){
                   CustomDivider(
                   modifier = Modifier.padding(horizontal = 16.dp)
               )
               }
           }
            }
        }
    }


}
