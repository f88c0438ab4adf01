/*
 * Renders two kinds of location picker rows from flywheel item states. One is a header: an 8 dp
 * spacer and then a white title that may wrap over several lines. The other is a tappable list
 * item with a title, a description and a caption, followed by an optional 1 dp divider. Both
 * functions cast the generic ItemState to a specific subtype, so the caller must pass the matching
 * state. A tap is reported only through the dispatch callback, as a SelectLocationAction carrying
 * the item id.
 */
package com.lorralin.feature.locationpicker.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleTextDefaults
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.feature.locationpicker.LocationPickerAction
import com.lorralin.feature.locationpicker.entities.LocationPickerState
import com.alrovex.flywheel.Action

@Composable
fun HeaderComponent(item: ItemState) {
    // Unchecked cast: passing any other ItemState subtype throws ClassCastException.
    val headerItemState = item as LocationPickerState.LocationItemState.LocationHeaderItemState
    Spacer(modifier = Modifier.size(8.dp))

    RTitle(
        modifier = Modifier.background(RColor.FULLWHITE.getColor()),
        properties = TitleContentProperties(
            titleStyle = TitleTextDefaults.titleTextStyle.copy(textMaxLine = TextLinePolicy.MULTILINE),
        ),
        dataProperties = RTitleDataProperties(
            title = headerItemState.title
        ),
        provider = null
    )
}

@Composable
fun LocationPickerSingleItemState(
    item: ItemState,
    hideDivider: Boolean,
    dispatch: (action: Action) -> Unit
) {
    // Same precondition: the item must be a LocationSingleItemState, or the cast throws.
    val singleItemState = item as LocationPickerState.LocationItemState.LocationSingleItemState

    RListItem(
        Modifier.background(RColor.FULLWHITE.getColor()),
        RowContentProperties(
            isDividerEnable = false,
            actionType = ActionType.NONE,
            isActionSelected = false
        ),
        {
            // The id is cast to String, so a non-String id throws when the row is tapped.
            dispatch.invoke(LocationPickerAction.SelectLocationAction(item.id as String))
        },
        dataProperties = ListItemDataProperties(
            title = singleItemState.title,
            description = singleItemState.subTitle, // optional
            actionText = singleItemState.caption // optional
        )
    )
    // The divider is drawn only when the caller has not asked to hide it.
    if (!hideDivider) {
        Column(verticalArrangement = Arrangement.Top) {
            Divider(
                modifier = Modifier.height(1.dp),
                color = RColor.DIVIDER.getColor()
            )
        }
    }

}
