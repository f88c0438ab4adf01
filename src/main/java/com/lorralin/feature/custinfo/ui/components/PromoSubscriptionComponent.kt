/*
 * Renders a promo-subscription card as a list row with a switch, and keeps the switch position in
 * local Compose state seeded from the screen state's defaultSelection. A tap on either the row or
 * the switch flips that local value and then dispatches an UpdatePromoSubscriptionAction carrying
 * the new value. The rest of the screen learns of the change only through the dispatch callback.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.extensions.addTestTag
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

@Composable
fun PromoSubscriptionComponent(
    data: CustInfoScreenState.PromoSubscriptionItemState,
    dispatch: (Action) -> Unit
) {
    // The state is seeded only once because remember has no keys, so a later change to
    // data.defaultSelection does not reset the switch; a null value starts it off.
    val isSwitched =
        remember { mutableStateOf(data.defaultSelection ?: false) }

    CustListUiItem {
        Column(
            Modifier
                .addTestTag("promo_subscription")
                .advancedShadow(16.dp, MaterialTheme.localShadow.level_2)
                .clip(MaterialTheme.shapes.large)
                .background(RColor.COMPONENT.color),

            verticalArrangement = Arrangement.Top
        ) {
            // The title is a fixed string resource, while the description comes from the state's
            // subscriptionTitle.
            val properties = ListItemDataProperties(
                title = AppUtils.getStringResource(R.string.promo_subscription),
                description = data.subscriptionTitle
            )
            // isActionSelected reads isSwitched.value during composition, so each flip causes a
            // recomposition that redraws the switch in its new position.
            val rowProperties = RowContentProperties(
                actionType = ActionType.SWITCH_ACTION,
                isActionSelected = isSwitched.value,
                titleTextStyle = RTextDesignProperties(
                    textType = RLocalTypography.body_b
                )
            )
            // The handler is remembered against isSwitched and dispatch, so it is rebuilt only
            // when one of those changes; any ListItemAction other than a row click or a switch
            // click does nothing.
            RListItem(
                rowType = RowType.MULTI_LINE_INFO,
                dataProperties = properties,
                properties = rowProperties,
                onAction = remember(isSwitched, dispatch) {
                    { it: ListItemAction ->
                        when (it) {
                            is ListItemAction.ItemClicked, is ListItemAction.actionClicked -> {
                                // The value is flipped before the action is built, so the
                                // dispatched action carries the new position; for example, a
                                // switch that starts off (null defaultSelection) sends true on the
                                // first tap.
                                isSwitched.value = !isSwitched.value
                                val action = CustInfoAction.UpdatePromoSubscriptionAction(
                                    isSwitched.value

                                )
                                dispatch(action)
                            }

                            else -> {}
                        }
                    }
                }
            )
        }
    }

}
