/*
 * Renders a section of saved UPI instruments as a card of radio rows, each followed by a pay
 * button that appears once that instrument is selected. SavedUPISectionComponent wraps the section
 * in ContainerComponent and calls SavedUPIItemComponent for each instrument, adding dividers
 * between rows. Selection is not stored here: taps only send actions through dispatch, and both
 * the row and the button read selection back from instrument.isInstrumentSelected in the next
 * state. Pressing the button dispatches PaymentInstrumentSelectedAction.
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
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentUiState
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionUiState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

@Composable
fun SavedUPIItemComponent(
    state: PaymentSectionUiState,
    sectionId: Int,
    redpayState: RedPayState,
    instrument: PaymentInstrumentUiState,
    dispatch: (Action) -> Unit
) {
    // Seeded from the state on every composition, so the flip in onAction chooses the action:
    // tapping an unselected row dispatches the enable action, tapping a selected one dispatches
    // the reset action.
    var isSelected = instrument.isInstrumentSelected
    // Taps are acted on only when both the section and the instrument are enabled; the same flag
    // is also handed to RowContentProperties.
    val isEnabled = state.isEnabled && instrument.isEnabled
    RListItem(
        dataProperties = ListItemDataProperties(
            title = instrument.title,
            description = instrument.subTitle,
            iconType = RContentType.ICON_URL,
            iconSource = CommonPaymentUtils.getSaveVPAImageUrl(),
        ),
        properties = RowContentProperties(
            actionType = ActionType.RADIO_ACTION,
            rowImageType = RowImageType.ICON,
            isActionSelected = instrument.isInstrumentSelected,
            backgroundColor = RColor.UNSPECIFIED,
            titleStyle = ListTitleStyle.LARGE,
            descTextStyle = ListTextDefaults.subTitleTextStyle.copy(
                textMaxLine = TextLinePolicy.MULTILINE,
                textColor = CommonPaymentUtils.getRubiconColor(instrument.subTitleColor),
            ),
            trailingComposable = {
                RText(
                    text = "",
                    color = MaterialTheme.localColors.primaryText,
                    style = MaterialTheme.localTypography.subhead_b,
                    textDecoration = TextDecoration.Underline,
                )
            },
            isEnabled = isEnabled
        ),
        onAction = {
            if (isEnabled) {
                isSelected = !isSelected
                if (isSelected)
                    // A null uniqueId is sent as 0 in the first argument while the nullable value
                    // goes in the third; enable uses the sectionId parameter, whereas reset uses
                    // instrument.id and instrument.sectionId.
                    dispatch(
                        RedPayPaymentInstrumentAction.EnableSelectedPaymentInstrumentPayNowAction(
                            instrument.uniqueId ?: 0,
                            sectionId,
                            instrument.uniqueId
                        )
                    )
                else
                    dispatch(
                        RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                            instrument.id,
                            instrument.sectionId
                        )
                    )
            }
        },
    )
    // Visible only while the instrument is selected; without actionButtonText the label is the
    // R.string.pay text, a space and the order's total payable amount, and the click passes the
    // section's state.id.
    PaymentAnimatedButtonItemView(
        isVisible = instrument.isInstrumentSelected,
        buttonString = instrument.actionButtonText
            ?: (stringResource(id = R.string.pay) + " " + redpayState.orderState?.totalPayableAmount),
        footnoteText = instrument.actionDescriptionText,
        onClick = {
            dispatch(
                RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction(
                    instrument.id,
                    state.id,
                    instrument.uniqueId
                )
            )
        }
    )

}

@Composable
fun SavedUPISectionComponent(
    redpayState: RedPayState,
    state: PaymentSectionUiState,
    dispatch: (Action) -> Unit
) {
    // Dividers are needed only when the section holds at least two rows.
    val addDivider = state.instruments.size > 1
    // The test tag comes from the section id, so id 5 gives S_Id_5.
    ContainerComponent(
        title = state.title,
        subTitle = state.subTitle,
        isEnabled = state.isEnabled,
        testTag = "S_Id_${state.id}",
    ) {
        // Each row receives the instrument's own sectionId rather than state.id.
        state.instruments.forEachIndexed { index, it ->
            SavedUPIItemComponent(state, it.sectionId, redpayState, it, dispatch)
            // Skipping the last index keeps dividers between rows only: with three instruments,
            // dividers follow indexes 0 and 1.
            if (addDivider && index != state.instruments.size - 1) {
                CustomDivider(
                    modifier = Modifier.padding(
                        horizontal = 16.dp
                    )
                )
            }
        }
    }
}
