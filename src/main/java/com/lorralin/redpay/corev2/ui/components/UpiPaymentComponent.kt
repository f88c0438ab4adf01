/*
 * Renders a UPI payment section as a container holding a radio row for each up-front instrument,
 * an animated pay button under the selected row, and an optional pay-by-any-UPI row. Every user
 * tap becomes an action passed to dispatch. The components read the shared RedPayState for the
 * selected instrument, UPI id validation, order total and save-UPI settings instead of keeping
 * that state themselves. A row tap toggles selection through
 * handleUPIPaymentInstrumentClickAction. The pay button then either dispatches a selection action
 * or, in verify-and-pay mode, a regex validation of the typed UPI id followed by hiding the
 * keyboard.
 */
package com.lorralin.redpay.corev2.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.controls.RSwitch
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTextDefaults
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.components.items.common.ContainerComponent
import com.lorralin.redpay.corev2.utilities.common.CommonPaymentUtils
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentUiState
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionUiState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

/**
 * Lays out one UPI section and decides whether the selected section is reset when the selected
 * section id changes or the component leaves composition. Two remembered flags, set only by a pay
 * button press, feed that decision.
 */
@Composable
fun UpiPaymentComponent(
    redpayState: RedPayState,
    state: PaymentSectionUiState,
    dispatch: (Action) -> Unit
) {
    // Counts every instrument, not only the up-front ones. A section with two instruments, only
    // one of them up front, still counts as multiple and can get dividers.
    val isMultipleInstrumentPresent = state.instruments.size > 1
    // Both flags are set to true together by the pay button callback. They survive recomposition
    // but start again as false when the component re-enters composition.
    val isAnyUpiPaymentClicked = remember { mutableStateOf(false) }
    val isShouldResetSelectedPaymentSection = remember { mutableStateOf(false) }

    // Null whenever any link in the chain is null, for example when no instrument is selected.
    val selectedSectionId =
        redpayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
            ?.paymentInstrumentState?.paymentInstrumentData?.sectionId

    // onDispose runs with the selectedSectionId captured for that key, either when the key changes
    // or when the component leaves composition. A reset needs all of these: isAnyUpiPaymentClicked
    // is false, the captured id is not 76, isShouldResetSelectedPaymentSection is true, and a
    // section state exists. The reset flag is cleared only after that dispatch.
    DisposableEffect(key1 = selectedSectionId) {
        onDispose {
            if (!isAnyUpiPaymentClicked.value && selectedSectionId != 76) {
                if (isShouldResetSelectedPaymentSection.value) {
                    with(redpayState.paymentInstrumentsState) {
                        selectedPaymentSectionState?.paymentSectionState?.let {
                            dispatch(RedPayPaymentInstrumentAction.ResetSelectedPaymentSectionAction(it.sectionId))
                            isShouldResetSelectedPaymentSection.value = false
                        }
                    }
                }
            }
        }
    }

    // The title falls back to "UPI" when the section has none. A section id of 5 gives the test
    // tag "S_Id_5".
    ContainerComponent(
        title = state.title ?: "UPI",
        subTitle = state.subTitle,
        isEnabled = state.isEnabled,
        testTag = "S_Id_" + state.id,
        fallbackText = state.descriptionText
    ) {
        // Only instruments flagged isShowUpFront get radio rows. The 311 lookup searches all
        // instruments, so it finds that instrument whatever its up-front flag is.
        val upiInstruments = state.instruments.filter { it.isShowUpFront }
        // 311 is the pay-by-any-UPI instrument
        val payByAnyUpiInstrument = state.instruments.find { paymentInstrumentUiState ->
            paymentInstrumentUiState.id == 311
        }

        // A row is enabled only when both the section and the instrument are enabled.
        upiInstruments.forEachIndexed { index, paymentInstrument ->
            val enabled = state.isEnabled && paymentInstrument.isEnabled
            // The trailing lambda is onPayNowClick, run when this row's pay button is pressed.
            UPIPaymentInstrumentComponentItem(paymentInstrument, enabled, state, dispatch, redpayState) {
                isAnyUpiPaymentClicked.value = true
                isShouldResetSelectedPaymentSection.value = true
            }
            // A divider follows every row except the last, and also follows the last row when the
            // pay-by-any row comes after it. No dividers appear unless the section has more than
            // one instrument. Example: three up-front rows and no 311 instrument give dividers
            // after rows 0 and 1.
            if (isMultipleInstrumentPresent && (index != upiInstruments.size - 1 || payByAnyUpiInstrument != null)) {
                CustomDivider(modifier = Modifier.padding(horizontal = 16.dp))
            }
        }

        payByAnyUpiInstrument?.also { payByAnyInstrument ->
            // Reports that the pay-by-any-UPI option is shown
            LaunchedEffect(payByAnyInstrument.id) {
                dispatch(RedPayAction.PayViaAllUPIInstrumentDisplayedAction)
            }
            val enabled = state.isEnabled && payByAnyInstrument.isEnabled
            AddPayByAnyUpiPaymentsComponent(payByAnyInstrument, enabled) {
                // Taps on a disabled row are ignored here as well as being marked disabled on the
                // list item.
                if (enabled) {
                    // Dispatches in order: open the pay-by-any dialog for 311, enable pay-now for
                    // this instrument in this section, then reset the pay-by-any instrument state.
                    dispatch(
                        RedPayNavigateAction.ShowPayByAnyUPIDialogAction(
                            311
                        )
                    )
                    dispatch(
                        RedPayPaymentInstrumentAction.EnableSelectedPaymentInstrumentPayNowAction(
                            instrumentId = payByAnyInstrument.id, sectionId = state.id
                        )
                    )
                    dispatch(RedPayPaymentInstrumentAction.ResetPayByAnyUPIPaymentInstrumentAction)
                }
            }
        }
    }

}

/**
 * Shows one radio row and, below it, a pay button that animates in while the instrument is
 * selected.
 */
@Composable
fun UPIPaymentInstrumentComponentItem(
    instrument: PaymentInstrumentUiState,
    isEnabled: Boolean,
    state: PaymentSectionUiState,
    dispatch: (Action) -> Unit,
    redpayState: RedPayState,
    onPayNowClick: () -> Unit
) {
    UPIListItemComponent(instrument, isEnabled) {
        handleUPIPaymentInstrumentClickAction(isEnabled, dispatch, instrument, state)
    }

    // Instrument id 192 switches the button to verify-and-pay mode. onVerifyToggle drops its
    // Boolean and only calls onPayNowClick.
    AnimatedVisibility(
        visible = instrument.isInstrumentSelected, enter = fadeIn().plus(expandVertically()),
        exit = fadeOut().plus(shrinkVertically())
    ) {
        AddUPIPayNowButtonComponent(
            redpayState,
            dispatch,
            instrument.id,
            state.id,
            isVerifyAndPay = instrument.id == 192,
            onVerifyToggle = { onPayNowClick() }
        )
    }
}

/**
 * Draws the pay-by-any-UPI row as a next-action item. The first image URL becomes a URL icon. With
 * no URLs, including an empty list, the bundled UPI drawable is shown as a plain icon.
 */
@Composable
fun AddPayByAnyUpiPaymentsComponent(
    instrument: PaymentInstrumentUiState,
    isEnabled: Boolean,
    onClickAction: () -> Unit
) {

    RListItem(dataProperties = ListItemDataProperties(
        title = instrument.title,
        description = instrument.subTitle,
        iconType = instrument.imageUrls?.firstOrNull()?.let { RContentType.ICON_URL } ?: run {
            RContentType.ICON
        },
        iconSource = instrument.imageUrls?.firstOrNull() ?: R.drawable.ic_upi_v2
    ), properties = RowContentProperties(
        actionType = ActionType.NEXTACTION,
        rowImageType = RowImageType.ICON,
        isActionSelected = instrument.isInstrumentSelected,
        backgroundColor = RColor.UNSPECIFIED,
        isEnabled = isEnabled,
        descTextStyle = ListTextDefaults.subTitleTextStyle.copy(
            textMaxLine = TextLinePolicy.MULTILINE,
            textColor = CommonPaymentUtils.getRubiconColor(instrument.subTitleColor)
        )
    ), onAction = {
        onClickAction.invoke()
    })

}

/**
 * Draws a selectable UPI instrument as a radio item and reports taps to onClickAction. It uses the
 * same icon rule: first image URL if present, otherwise the bundled UPI drawable.
 */
@Composable
fun UPIListItemComponent(
    instrument: PaymentInstrumentUiState, isEnabled: Boolean, onClickAction: () -> Unit
) {
    RListItem(
        dataProperties = ListItemDataProperties(
            title = instrument.title,
            description = instrument.subTitle,
            iconType = instrument.imageUrls?.firstOrNull()?.let { RContentType.ICON_URL }
                ?: kotlin.run {
                    RContentType.ICON
                },
            iconSource = instrument.imageUrls?.firstOrNull() ?: R.drawable.ic_upi_v2
        ),
        properties = RowContentProperties(
            actionType = ActionType.RADIO_ACTION,
            rowImageType = RowImageType.ICON,
            isActionSelected = instrument.isInstrumentSelected,
            backgroundColor = RColor.UNSPECIFIED,
            isEnabled = isEnabled,
            descTextStyle = ListTextDefaults.subTitleTextStyle.copy(
                textMaxLine = TextLinePolicy.MULTILINE,
                textColor = CommonPaymentUtils.getRubiconColor(instrument.subTitleColor)
            )
        ), onAction = {
            onClickAction.invoke()
        }
    )
}

/**
 * Shows the pay or verify-and-pay controls for the selected instrument. Validation progress and
 * errors come from the upiIdValidationState of the selected instrument in redpayState.
 */
@Composable
fun AddUPIPayNowButtonComponent(
    redpayState: RedPayState,
    dispatch: (Action) -> Unit,
    instrumentId: Int,
    sectionId: Int,
    isVerifyAndPay: Boolean = false,
    onVerifyToggle: ((Boolean) -> Unit) = { },
) {
    val upiIdValidationState = redpayState.paymentInstrumentsState
        .selectedPaymentSectionState?.selectedPaymentInstrumentState?.upiIdValidationState

    // Nullable. Only an explicit true shows the spinner.
    val isLoading = upiIdValidationState?.loading
    // A missing validation state counts as regex-valid and has no exception, so no error shows.
    // Example: isValidUsingRegex false, or any non-null exception, turns the error on.
    val isShowError = (!(upiIdValidationState?.isValidUsingRegex ?: true)) || (upiIdValidationState?.exception != null)

    Column(
        modifier = Modifier.padding(
            start = 52.dp,
            end = 16.dp,
            bottom = 16.dp,
            top = 0.dp
        ),
        verticalArrangement = Arrangement.Top
    ) {

        // rememberSaveable keeps the typed UPI id across configuration changes. It starts empty.
        val enteredUpiId = rememberSaveable { mutableStateOf("") }
        val errorMarker: @Composable () -> Unit = {
            if (isLoading == true) {
                LoadingContent()
            }
        }
        // The text field appears only in verify-and-pay mode. Each edit dispatches a reset of the
        // regex validation state so a stale error clears while typing. The supporting text prefers
        // the exception message and falls back to the generic invalid-id string, but only while
        // isShowError is true.
        AnimatedVisibility(visible = isVerifyAndPay) {
            RTextField(
                value = enteredUpiId.value,
                label = "",
                onValueChange = { upiId ->
                    enteredUpiId.value = upiId
                    dispatch(RedPayPaymentInstrumentAction.UpiAction.ResetRegexValidationStateAction)
                },
                columnModifier = Modifier.fillMaxWidth(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                supportingText = if(isShowError) upiIdValidationState?.exception?.message ?: (stringResource(
                    id = R.string.enter_valid_upi_id_v2
                )) else null,
                placeholder = stringResource(id = R.string.enter_upi_id_v2),
                trailingIcon = errorMarker,
                isError = isShowError
            )
        }

        val paymentUiResponse = redpayState.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse
        // The initial value is read once, defaulting to true when there is no response. Later
        // changes to isSaveUPIAutoChecked do not update it.
        val autoCheckSaveUpi = remember { mutableStateOf(paymentUiResponse?.isSaveUPIAutoChecked ?: true) }
        // The save-UPI switch shows only when the response offers the option, isUserSignedIn is
        // exactly true (null hides it), and the instrument id is 192.
        paymentUiResponse?.let { paymentInstrumentsUiResponse ->
            if (paymentInstrumentsUiResponse.isShowOptionToSaveUPI && redpayState.paymentInstrumentsState.generalPaymentInstrumentsState.isUserSignedIn == true && instrumentId == 192) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RText(
                        text = stringResource(R.string.secure_save_this_upi_id_according_to_guidelines),
                        style = RLocalTypography.subhead_r.getTextStyle(),
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .wrapContentWidth(align = Alignment.Start)
                    )
                    // Flips the stored value and ignores the Boolean passed to the callback.
                    RSwitch(checked = autoCheckSaveUpi.value, onCheckedChange = {
                        autoCheckSaveUpi.value = !autoCheckSaveUpi.value
                    })
                }
            }
        }


        // The label is the localized text followed by the total payable amount. A null total
        // leaves a trailing space after the label.
        RButton(
            modifier = Modifier.fillMaxWidth(), buttonText = if (isVerifyAndPay)
                "${stringResource(id = R.string.verify_and_pay_v2)} ${redpayState.orderState?.totalPayableAmount ?: ""}"
            else
                "${stringResource(id = R.string.pay).sentenceCase()} ${redpayState.orderState?.totalPayableAmount ?: ""}",

            ) {
            // Order matters. Outside verify mode, selection is dispatched before the parent's
            // callback runs. In verify mode, the callback runs before validation is dispatched.
            if (!isVerifyAndPay) {
                dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction(instrumentId, sectionId))
            }
            onVerifyToggle.invoke(isVerifyAndPay)
            if (isVerifyAndPay) {
                // Throws IllegalStateException if no selected instrument data exists. The
                // validation uses the section and instrument ids from the selected state, not the
                // instrumentId and sectionId parameters. The save choice is sent along with the
                // typed id.
                val paymentInstrumentData = checkNotNull(
                    redpayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
                        ?.paymentInstrumentState?.paymentInstrumentData
                )
                dispatch(
                    RedPayPaymentInstrumentAction.UpiAction.ValidateEnteredUpiIdWithRegexAction(
                        paymentInstrumentData.sectionId,
                        paymentInstrumentData.instrumentId,
                        enteredUpiId.value,
                        autoCheckSaveUpi.value
                    )
                )
                dispatch(
                    RedPayUiAction.HideKeyboardAction
                )
            }
        }
    }
}

/**
 * A 24 dp primary-colour spinner, used as the text field's trailing icon while validation is
 * loading.
 */
@Composable
fun LoadingContent() {
    Box(
        modifier = Modifier
    ) {
        CircularProgressIndicator(
            modifier = Modifier.width(24.dp).height(24.dp),
            strokeWidth = 3.dp, color = RColor.PRIMARY.getColor()
        )
    }
}

/**
 * Toggles an instrument's selection. A disabled instrument does nothing. An unselected one
 * dispatches enable-pay-now with the section's id. A selected one dispatches a reset using the
 * instrument's own sectionId.
 */
fun handleUPIPaymentInstrumentClickAction(
    isEnabled: Boolean,
    dispatch: (Action) -> Unit,
    instrument: PaymentInstrumentUiState,
    state: PaymentSectionUiState
) {
    if (!isEnabled) {
        return
    }

    // Payment instrument selected action
    if (!instrument.isInstrumentSelected) {
        dispatch(
            RedPayPaymentInstrumentAction.EnableSelectedPaymentInstrumentPayNowAction(
                instrumentId = instrument.id, sectionId = state.id
            )
        )
    } else { // Payment instrument on reset action

        dispatch(
            RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                instrument.id, instrument.sectionId
            )
        )
    }
}
