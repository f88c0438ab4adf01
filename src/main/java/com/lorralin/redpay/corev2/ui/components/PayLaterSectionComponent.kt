/*
 * Renders a payment section as a container of instrument rows separated by inset dividers.
 * PayLaterSectionComponent passes the section's enabled flag to each
 * PayLaterInstrumentItemComponent, which combines it with the instrument's own flag. Tapping an
 * enabled row sends two actions, in a fixed order, through the shared dispatch callback.
 */
package com.lorralin.redpay.corev2.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTextDefaults
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.redpay.corev2.ui.components.items.common.ContainerComponent
import com.lorralin.redpay.corev2.utilities.common.CommonPaymentUtils
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentUiState
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionUiState

@Composable
fun PayLaterSectionComponent(state: PaymentSectionUiState, dispatch: (Action) -> Unit){


    // The fourth argument is built from the section id, so an id of 7 gives "S_Id_7".
    ContainerComponent(state.title, state.subTitle , state.isEnabled, "S_Id_${state.id}", state.descriptionText) {

        // An indexed iterator lets each row know its position for the divider check below.
        val iterator: Iterator<IndexedValue<PaymentInstrumentUiState>> = state.instruments.withIndex().iterator()

        val hasMultipleInstruments:Boolean = state.instruments.size>1
        while (iterator.hasNext()) {
            val (index:Int, instrument:PaymentInstrumentUiState) = iterator.next()

            PayLaterInstrumentItemComponent(state.isEnabled,instrument, dispatch)
            // True for every row except the last: with three instruments, indices 0 and 1 get a
            // divider and index 2 does not.
            val hasMoreInstrumentsToDisplay = index != (state.instruments.size-1)
            // With one instrument, index 0 equals size minus one, so no divider is drawn, and an
            // empty list draws nothing.
            if(hasMultipleInstruments && hasMoreInstrumentsToDisplay){

                CustomDivider(modifier = Modifier.padding(horizontal = 16.dp))
            }
        }
    }
}

@Composable
fun PayLaterInstrumentItemComponent(sectionEnabled: Boolean, instrument: PaymentInstrumentUiState, dispatch: (Action) -> Unit){
    // A row is interactive only when both it and its section are enabled, so a disabled section
    // disables all of its rows.
    val isEnabled =
        instrument.isEnabled && sectionEnabled
    val listItemData: ListItemDataProperties = ListItemDataProperties(
        title = instrument.title,
        description = instrument.subTitle,
        iconSource = instrument.imageUrls?.firstOrNull(),
        iconType = RContentType.ICON_URL
    )
    RListItem(
        dataProperties = listItemData,
        properties = RowContentProperties(
            rowImageType = RowImageType.ICON,
            backgroundColor = RColor.UNSPECIFIED,
            titleStyle = ListTitleStyle.LARGE,
            actionType = ActionType.CUSTOM,
            isRowActionEnabled = false,
            titleTextStyle = ListTextDefaults.subTitleTextStyle.copy(
                textMaxLine = TextLinePolicy.MULTILINE,
                textColor = CommonPaymentUtils.getRubiconColor(instrument.subTitleColor)
            ),
            isEnabled = isEnabled),
        onAction = { _: ListItemAction ->
            if (!isEnabled) return@RListItem
            dispatch(
                RedPayPaymentInstrumentAction.EnableSelectedPaymentInstrumentPayNowAction(
                    instrument.id,
                    instrument.sectionId
                )
            )

            dispatch(
                RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction(
                    instrument.id,
                    instrument.sectionId
                )
            )

        })
}
