/*
 * Renders the net banking payment section inside a container. It shows either one summary row or a
 * truncated list of instruments followed by a search-all-banks row. Both kinds of row are built by
 * NetBankingListItem. When a row is enabled, tapping it dispatches two actions in a fixed order:
 * enable pay-now for the section, then select the section.
 */
package com.lorralin.redpay.corev2.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.components.items.common.ContainerComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionUiState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

@Composable
fun NetBankingComponent(state: PaymentSectionUiState, dispatch: (Action) -> Unit,redPayState: RedPayState) {
    val enabled = state.isEnabled
    // A null section title falls back to the literal "Net Banking"; the summary row below repeats
    // the same fallback.
    val title = state.title ?: "Net Banking"
    ContainerComponent(
        title = title,
        subTitle = state.subTitle,
        isEnabled = enabled,
        testTag = "S_Id_${PaymentInstrumentState.ZeroState.id}",
        fallbackText = state.descriptionText,
    ) {
        // For example, min 3 and max 5 gives the detailed list, while min 0 (or min 4 with max 2)
        // gives the single summary row.
        val showDetailedList = state.minimumVisibleInstrumentCount != 0 &&
                state.maximumVisibleInstrumentCount >= state.minimumVisibleInstrumentCount
        if (showDetailedList) {
            // The full state is passed here, and the callee does the truncation itself.
            ListOfComponentBasedOnMinVisible(state, dispatch,redPayState)
        } else {
            NetBankingListItem(
                title = state.title ?: "Net Banking",
                enabled = state.isEnabled,
                drawableRes = R.drawable.ic_netbanking,
                id = state.id,
                description = stringResource(R.string.all_major_banks_available),
                dispatch,
            )
        }
    }
}

@Composable
private fun ListOfComponentBasedOnMinVisible(
    state: PaymentSectionUiState,
    dispatch: (Action) -> Unit,
    redPayState: RedPayState
) {
    // This repeats the caller's max >= min check, so it always holds when reached from
    // NetBankingComponent; if it is false, nothing is drawn.
    if (state.minimumVisibleInstrumentCount <= state.maximumVisibleInstrumentCount) {
        // With 6 instruments and a minimum of 3, the first 3 are shown; if there are fewer
        // instruments than the minimum, take returns them all.
        val items = state.instruments.take(state.minimumVisibleInstrumentCount)
        // Only the instruments list is replaced, and every other section field is carried over
        // unchanged.
        val updatedState = state.copy(
            instruments = items
        )

        ListOfAllPaymentInstrument(updatedState, dispatch,redPayState)

        CustomDivider(
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        // This row uses the same section id as the summary row, so tapping it dispatches the same
        // pair of actions.
        NetBankingListItem(
            title = stringResource(R.string.search_all_banks_v2),
            enabled = state.isEnabled,
            drawableRes = R.drawable.ic_generic_bank_v2,
            id = state.id,
            dispatch = dispatch
        )
    }
}

@Composable
fun NetBankingListItem(
    title: String,
    enabled: Boolean,
    @DrawableRes drawableRes: Int,
    id: Int,
    description: String? = null,
    dispatch: (Action) -> Unit,
) {
    // The label is resolved but not passed to the list item
    stringResource(R.string.instrument_na_v2)
    val listItemData = ListItemDataProperties(
        title = title,
        description = description,
        iconType = RContentType.ICON,
        iconSource = drawableRes
    )
    val rowContentProperties = RowContentProperties(
        actionType = ActionType.CUSTOM,
        contentAlignment = ContentAlignment.CENTER,
        rowImageType = RowImageType.ICON,
        tint = RColor.UNSPECIFIED,
        titleStyle = ListTitleStyle.LARGE,
        isRowActionEnabled = false,
        isEnabled = enabled
    )
    // The lambda is recreated only when enabled, dispatch or id change, because those are the only
    // values it captures.
    val performClickAction: (ListItemAction) -> Unit = remember(enabled, dispatch, id) {
        {
            // Taps on a disabled row do nothing.
            if (enabled) {
                // The instrument id is -1 and the section id is id, and this action is dispatched
                // before the section-selected action.
                dispatch(RedPayPaymentInstrumentAction.EnableSelectedPaymentInstrumentPayNowAction(instrumentId = -1, sectionId = id))
                dispatch(RedPayPaymentInstrumentAction.PaymentSectionSelectedAction(sectionId = id))
            }
        }
    }
    RListItem(
        properties = rowContentProperties,
        onAction = performClickAction,
        dataProperties = listItemData
    )
}
