/*
 * Shows a donation opt-in card as a list row with the state's logo, title and opt-in message, plus
 * a switch whose position lives in local Compose state seeded from isDefaultChecked. Only a click
 * on the switch itself toggles it. Each toggle dispatches an UpdateRedBusCareFareBreakUpAction
 * with the donation amount as a Double, the new switch value and the title, so the change leaves
 * this composable only through the dispatch callback.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowItemDefaults
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.utils.RBaseCardStructure
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.feature.custinfo.entities.actions.CustInfoFareBreakUpInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

@Composable
internal fun RedBusCareDonationComponent(
    data: CustInfoScreenState.RedbusCareDonationItemState,
    dispatch: (Action) -> Unit
) {
    // The state is not keyed to data, so the switch keeps its local position across recompositions
    // even if isDefaultChecked changes; a null value starts it off.
    val switchState = remember { mutableStateOf(data.isDefaultChecked ?: false) }

    RBaseCardStructure(
        MaterialTheme.localShadow.level_2,
        data.id
    ) {
        // The row starts from the library's default content properties and overrides only the
        // switch action, the circular white-backed image, and multiline styles for the title and
        // the secondary-coloured description.
        RListItem(
            dataProperties = ListItemDataProperties(
                title = data.title,
                description = data.optinMessage,
                iconType = RContentType.IMAGE_URL,
                iconSource = data.logoURL
            ),
            rowType = RowType.MULTI_LINE_INFO,
            properties = RowItemDefaults.contentDefaults().copy(
                actionType = ActionType.SWITCH_ACTION,
                rowImageType = RowImageType.CIRCULAR,
                rowImageBackground = RColor.FULLWHITE,
                isActionSelected = switchState.value,
                titleTextStyle = RTextDesignProperties(
                    textMaxLine = TextLinePolicy.MULTILINE,
                    textType = RLocalTypography.body_b
                ),
                descTextStyle = RTextDesignProperties(
                    textMaxLine = TextLinePolicy.MULTILINE,
                    textType = RLocalTypography.subhead_r,
                    textColor = RColor.SECONDARYTEXT
                )
            ),
            onAction = remember(switchState, dispatch, data) {
                { action: ListItemAction ->
                    when (action) {
                        is ListItemAction.ItemClicked -> {}
                        is ListItemAction.actionClicked -> {
                            // Row taps fall into the empty ItemClicked branch, so only a switch
                            // click reaches this point; the value is flipped before dispatch so
                            // the action carries the new state.
                            switchState.value = !switchState.value
                            // A null amount is sent as 0.0; for example, toggling on with no
                            // amount dispatches 0.0, true and the title. Because data is a key of
                            // the remembered handler, a new data instance rebuilds it, so later
                            // dispatches use the current amount and title.
                            dispatch(
                                CustInfoFareBreakUpInfoAction.UpdateRedBusCareFareBreakUpAction(
                                    data.amount?.toDouble() ?: 0.0,
                                    switchState.value,
                                    data.title
                                )
                            )
                        }
                        else -> {}
                    }
                }
            }
        )
    }
}
