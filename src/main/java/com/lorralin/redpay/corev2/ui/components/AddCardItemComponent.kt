/*
 * Builds an "add a card" row inside a ContainerComponent whose title is hidden. The row shows a
 * local add icon, and its enabled look follows the section state. Any row action selects the
 * section by id, and only while the section is enabled.
 */
package com.lorralin.redpay.corev2.ui.components

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.components.items.common.ContainerComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionUiState

/**
 * One "add a card" row for a card or installment section: an add icon, the given title and an
 * optional subtitle. A tap selects the section, unless the section is disabled.
 */
@Composable
fun AddCardItemComponent(
    state: PaymentSectionUiState,
    title: String,
    subTitle: String?,
    dispatch: (Action) -> Unit
) {
    // The fourth argument is built from the section id, e.g. id 3 gives "S_Id_3"; the two nulls
    // and showTitle = false leave the container without a title.
    ContainerComponent(null, null, state.isEnabled, "S_Id_${state.id}", showTitle = false) {
        // The handler ignores which ListItemAction came in, and it checks isEnabled again, so a
        // disabled section dispatches nothing even when the row reports an action.
        RListItem(
            dataProperties = ListItemDataProperties(
                title = title,
                description = subTitle,
                iconSource = R.drawable.ic_add_circle,
                iconType = RContentType.LOCAL_ID
            ),
            properties = RowContentProperties(
                rowImageType = RowImageType.ICON,
                backgroundColor = RColor.UNSPECIFIED,
                actionType = ActionType.NONE,
                isEnabled = state.isEnabled
            ),
            onAction = { _: ListItemAction ->
                if (!state.isEnabled) return@RListItem
                dispatch(RedPayPaymentInstrumentAction.PaymentSectionSelectedAction(state.id))
            }
        )
    }
}
