/*
 * Renders one payment section as a titled container of instrument rows, each followed by an
 * animated pay button and, between rows, a divider. Each row is either a radio row or, when its
 * button action is a link-wallet request, a row with custom underlined trailing text. Taps become
 * actions passed to the dispatch callback rather than changing state here, so what appears
 * selected comes from the PaymentSectionUiState passed in. RedPayState is read only for the total
 * payable amount used in the default pay button label.
 */
package com.lorralin.redpay.corev2.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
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
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.components.items.common.ContainerComponent
import com.lorralin.redpay.corev2.utilities.common.CommonPaymentUtils
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentUiState
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionUiState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

/**
 * Lays out every instrument of the section in list order; the section's isEnabled flag gates both
 * the container and every row inside it.
 */
@Composable
fun PaymentWalletsComponent(
    redpayState: RedPayState,
    state: PaymentSectionUiState,
    dispatch: (Action) -> Unit,
) {
    // Dividers are drawn only when this is true, so a section with zero or one instrument gets no
    // divider.
    val isMoreThanOneInstrument = state.instruments.size > 1
    // The test tag is built from the section id, so a section with id 7 is tagged S_Id_7.
    ContainerComponent(
        title = state.title,
        subTitle = state.subTitle,
        isEnabled = state.isEnabled,
        testTag = "S_Id_${state.id}",
    ) {
        // Button text and action come only from a TextUi button state; any other button state
        // leaves an empty text and a null action, which makes the row a plain radio row.
        state.instruments.forEachIndexed { index, instrumentUiState ->
            var buttonText = ""
            // A null action fails every RequestLinkWalletAction check below, so such rows always
            // take the radio path.
            var action: Action? = null
            when (val buttonState = instrumentUiState.buttonUiState) {
                is PaymentInstrumentUiState.ButtonUiState.TextUi -> {
                    buttonText = buttonState.buttonText
                    action = buttonState.buttonAction
                }

                else -> {}
            }
            // Local selection flag toggled by the row's click handler
            var radioState = instrumentUiState.isInstrumentSelected
            // A row is interactive only when both the section and the instrument are enabled;
            // onAction checks this again, so a disabled row dispatches nothing.
            val enabled = state.isEnabled && instrumentUiState.isEnabled
            // For link-wallet rows the action text is dropped and the action type becomes CUSTOM;
            // every other row uses a radio action whose selected state mirrors
            // isInstrumentSelected.
            RListItem(
                dataProperties = ListItemDataProperties(
                    title = instrumentUiState.title,
                    description = instrumentUiState.subTitle,
                    actionText = if (action !is RedPayWalletAction.RequestLinkWalletAction) buttonText else null,
                    iconType = RContentType.ICON_URL,
                    iconSource = instrumentUiState.imageUrls?.firstOrNull(),
                ),
                properties = RowContentProperties(
                    isEnabled = enabled,
                    isActionSelected = instrumentUiState.isInstrumentSelected,
                    actionType = if (action is RedPayWalletAction.RequestLinkWalletAction)
                        ActionType.CUSTOM
                    else
                        ActionType.RADIO_ACTION,
                    rowImageType = RowImageType.ICON,
                    backgroundColor = RColor.UNSPECIFIED,
                    titleStyle = ListTitleStyle.LARGE,
                    descTextStyle = ListTextDefaults.subTitleTextStyle.copy(
                        textMaxLine = TextLinePolicy.MULTILINE,
                        textColor = CommonPaymentUtils.getRubiconColor(instrumentUiState.subTitleColor),
                    ),
                    trailingComposable = {
                        RText(
                            text = buttonText,
                            color = MaterialTheme.localColors.primaryText,
                            style = MaterialTheme.localTypography.subhead_b,
                            textDecoration = TextDecoration.Underline,
                        )
                    },
                ),
                onAction = {
                    if (enabled) {
                        // Link-wallet tap dispatches three actions in order: enable pay-now for
                        // this instrument, an analytics event carrying the instrument title, and
                        // finally the link request itself.
                        if (action is RedPayWalletAction.RequestLinkWalletAction) {
                            dispatch(
                                RedPayPaymentInstrumentAction.EnableSelectedPaymentInstrumentPayNowAction(
                                    instrumentId = instrumentUiState.id,
                                    sectionId = instrumentUiState.sectionId,
                                ),
                            )
                            dispatch(
                                RedPayPaymentInstrumentAction.LinkWalletConfirmAnalyticsAction(
                                    paymentInstrumentName = instrumentUiState.title,
                                ),
                            )
                            dispatch(action)
                        } else {
                            // The flag starts from isInstrumentSelected, so tapping a selected row
                            // yields false and dispatches a reset, while tapping an unselected row
                            // yields true and enables pay-now.
                            radioState = !radioState
                            if (radioState) {
                                dispatch(
                                    RedPayPaymentInstrumentAction.EnableSelectedPaymentInstrumentPayNowAction(
                                        instrumentId = instrumentUiState.id,
                                        sectionId = instrumentUiState.sectionId,
                                    ),
                                )
                            } else {
                                dispatch(
                                    RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                                        instrumentId = instrumentUiState.id,
                                        sectionId = instrumentUiState.sectionId,
                                    ),
                                )
                            }
                        }
                    }
                },
            )
            // Visibility follows the instrument's selected flag from the UI state, not the local
            // toggle, and is never on for link-wallet rows.
            val shouldEnableButton =
                instrumentUiState.isInstrumentSelected &&
                        action !is RedPayWalletAction.RequestLinkWalletAction
            // Without an explicit actionButtonText, the label is the R.string.pay text, a space
            // and the order total; if the order state or total is null, the label ends with that
            // trailing space. The click uses the section's own id, whereas row taps use the
            // instrument's sectionId.
            PaymentAnimatedButtonItemView(
                isVisible = shouldEnableButton,
                footnoteText = instrumentUiState.actionDescriptionText,
                buttonString = instrumentUiState.actionButtonText ?: "${
                    stringResource(
                        id = R.string.pay,
                    )
                } ${redpayState.orderState?.totalPayableAmount ?: ""}",
                onClick = {
                    dispatch(
                        RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction(
                            sectionId = state.id,
                            instrumentId = instrumentUiState.id,
                        ),
                    )
                },
            )
            // A divider follows every row except the last, so three instruments give dividers
            // after indices 0 and 1 only.
            if (isMoreThanOneInstrument && index != state.instruments.size - 1) {
                CustomDivider(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                    ),
                )
            }
        }
    }
}
