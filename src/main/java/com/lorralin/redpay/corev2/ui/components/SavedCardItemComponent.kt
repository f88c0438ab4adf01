/*
 * Renders a saved-card payment section as a container of card rows, each with a radio-style list
 * item, a CVV field shown while the row is selected and a pay button. Tapping a row dispatches an
 * action that either enables pay-now for that instrument or resets its selection, and the
 * selection and loading flags then come back through PaymentInstrumentUiState. The CVV text and
 * its error message live in remembered state local to each row. On pay, the CVV is checked through
 * RedPayUtilities, which leads to a CVV validation action, a direct confirmation for CVV-less
 * cards left blank, or an inline error.
 */
package com.lorralin.redpay.corev2.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTextDefaults
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.components.items.common.ContainerComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentUiState
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionUiState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.utilities.RedPayUtilities

/**
 * isClickable gates the whole row tap, so a disabled row never dispatches, while the pay button's
 * onClick is not gated by it.
 */
@Composable
fun SavedCardInstrumentItem(
    isClickable: Boolean,
    instrument: PaymentInstrumentUiState,
    dispatch: (Action) -> Unit,
    redpayState: RedPayState
) {
    // Remembered per row, so typed CVV survives recomposition but is lost when the row leaves
    // composition.
    var cvv by remember { mutableStateOf("") }
    // An empty string means no error, and the field's hasError flag is derived from its
    // non-emptiness.
    var cvvError by remember { mutableStateOf("") }
    var isCvvFocussed by remember { mutableStateOf(false) }
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the onClick lambda below.
    val enterCvv = stringResource(id = R.string.enter_valid_cvv)
    // Local selection toggle, starting from the instrument's selected state
    var isExpanded = instrument.isInstrumentSelected

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null icon falls back to the generic card drawable resource.
        val adaptiveImageName = instrument.icon ?: com.lorralin.redpay.foundationv2.R.drawable.ic_generic_card_type
        // An Int is treated as a drawable resource id and shown as ICON, and any other type is
        // passed as a URL source.
        val imageSource = if(adaptiveImageName is Int) RContentType.ICON else RContentType.ICON_URL
        // For CVV-less cards the no-CVV-required text replaces the instrument subtitle in the
        // annotation slot.
        val annotationString = if(instrument.isSavedCardCvvLessSupportEnabled){ stringResource(R.string.no_cvv_required) } else { instrument.subTitle }
        RListItem(
            properties = RowContentProperties(
                actionType = ActionType.RADIO_ACTION,
                isActionSelected = instrument.isInstrumentSelected,
                isEnabled = instrument.isEnabled,
                backgroundColor = RColor.UNSPECIFIED,
                rowImageType = RowImageType.ICON,
                titleStyle = ListTitleStyle.LARGE,
                overlineTextStyle = ListTextDefaults.subTitleTextStyle.copy(textMaxLine = TextLinePolicy.MULTILINE)
            ),
            onAction = {
                          if(isClickable){
                              // isExpanded is a plain local, not remembered state, so every
                              // recomposition resets it to instrument.isInstrumentSelected.
                              // Flipping it here only picks the action: a selected row flips true
                              // to false and dispatches Reset, and an unselected row dispatches
                              // EnablePayNow.
                              isExpanded = !isExpanded
                              val action = if(isExpanded){
                                  RedPayPaymentInstrumentAction.EnableSelectedPaymentInstrumentPayNowAction(
                                      instrumentId = instrument.id, sectionId = instrument.sectionId)
                              }else{
                                  RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                                      instrumentId = instrument.id, sectionId = instrument.sectionId)
                              }
                              dispatch(action)
                          }
            },
            dataProperties = ListItemDataProperties(
                title = instrument.title,
                annotatedDescription = annotationString,
                overLineText = instrument.overlineText,
                iconType = imageSource,
                iconSource = adaptiveImageName
            )
        )

        //[CVV TextField]
        AnimatedVisibility(
            visible = instrument.isInstrumentSelected
        ) {

            // Indents the CVV block from the start edge so it sits under the row's text rather
            // than under the radio and icon.
            Column(modifier = Modifier
                .padding(start = 54.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // Nested inside the selection visibility, the field appears only when the row is
                // selected and the card still needs a CVV.
                AnimatedVisibility(
                    visible = !instrument.isSavedCardCvvLessSupportEnabled,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Any edit clears the previous error at once, so the message stays visible
                    // only until the user types again.
                    CardCvvTextField(
                        modifier = Modifier.fillMaxWidth(),
                        cvv = cvv,
                        label = stringResource(id = R.string.cvv),
                        showCvvOptional = false,
                        hasError = cvvError.isNotEmpty(),
                        errorMessage = cvvError,
                        onValueChange = {
                            cvv = it
                            cvvError = ""
                        }
                    )
                }
            }
        }

        // Captured at composition time, so the button follows the instrument's selected flag from
        // the last recomposition.
        val enablePayButton = isExpanded
        // With no order state the price is empty and the label reads as the pay text followed by a
        // trailing space.
        val price = redpayState.orderState?.totalPayableAmount ?: ""
        val perUnit = instrument.actionDescriptionText

        PaymentAnimatedButtonItemView(
            isVisible = enablePayButton,
            isLoading = instrument.isActionButtonLoading,
            buttonString = "${stringResource(id = R.string.pay)} $price",
            footnoteText = perUnit,
            onClick = {
                val selectedPaymentSectionState = redpayState.paymentInstrumentsState.selectedPaymentSectionState
                val state = selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState

                //[Validate CVV]
                val first6Digits: String = (state as? PaymentInstrumentState.SavedCardState)?.savedCard?.cardNumber?.take(6)?: ""
                val bankIdentificationNumber: Int = (state as? PaymentInstrumentState.SavedCardState)?.card?.id ?: 0
                val isCvvExtnReq = redpayState.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.iMetaInfo?.isCVEXNReq
                val templateId = (state as? PaymentInstrumentState.SavedCardState)?.paymentInstrumentData?.templateId ?: 0
                val validCvv = RedPayUtilities.isCvvValid(first6Digits, bankIdentificationNumber, cvv, isCvvExtnReq, templateId)
                if(validCvv) {
                    // The validation inputs come from the currently selected instrument in
                    // redpayState, not from this row's instrument. When that state is not a
                    // SavedCardState they default to an empty prefix and zero ids.
                    val cvvAction = RedPayCardAction.ValidateSavedCardCvvAction(cvv = cvv)
                    dispatch(cvvAction)
                }else if(instrument.isSavedCardCvvLessSupportEnabled && cvv.isEmpty()){
                    // Reached only when the CVV is invalid, so a CVV-less card confirms only if
                    // the field is empty. A non-empty invalid CVV still shows an error.
                    dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                }else{
                    // Shows the prepared error string, which the field renders until the next edit
                    // clears it.
                    cvvError = enterCvv
                }
            }
        )
    }
}

@Composable
fun SavedCardSectionComponent(paymentSectionUiState: PaymentSectionUiState, dispatch: (Action) -> Unit, redpayState: RedPayState){
    // Dividers are used only when the section holds more than one instrument.
    val showInstrumentDefaultDivider = paymentSectionUiState.instruments.size > 1
    ContainerComponent(
        title = paymentSectionUiState.title,
        subTitle = paymentSectionUiState.subTitle,
        isEnabled = paymentSectionUiState.isEnabled,
        testTag = "S_Id_" + paymentSectionUiState.id,
        fallbackText = paymentSectionUiState.descriptionText
    ) {
        // A row is clickable only when both the section and that instrument are enabled.
        paymentSectionUiState.instruments.forEachIndexed { index, it ->
            SavedCardInstrumentItem(
                isClickable = paymentSectionUiState.isEnabled && it.isEnabled,
                instrument = it,
                dispatch = dispatch,
                redpayState = redpayState
            )
            // Skips the divider after the last row. For example, three instruments give dividers
            // after index 0 and 1 but not after index 2.
            if (showInstrumentDefaultDivider && index != paymentSectionUiState.instruments.size - 1) {
                CustomDivider(modifier = Modifier.padding(horizontal = 16.dp))
            }
        }
    }
}
