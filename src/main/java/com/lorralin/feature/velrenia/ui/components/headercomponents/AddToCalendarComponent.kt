/*
 * Renders a calendar row card that either invites the user to add the journey to their calendar or
 * confirms that it was added. The isAdded flag picks the title string and the trailing icon, and
 * decides whether the row's action is enabled. A tap sends one request action through dispatch,
 * and the row changes only when the caller passes a new isAdded.
 */
package com.lorralin.feature.velrenia.ui.components.headercomponents

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.ui.cardBackgroundWithBorder

/**
 * Null isAdded acts like false, because every check compares it with true: null shows the add icon
 * and the add-to-calendar title and keeps the action enabled, while true shows the green circle
 * and the added message and disables the action.
 */
@Composable
fun AddToCalendarComponent(
    modifier: Modifier = Modifier,
    isAdded: Boolean? = null,
    dispatch: (Action) -> Unit
) {
    // animateContentSize animates size changes over 1000 ms, such as when the title switches
    // between its two strings; its finished-listener is empty.
    Column(
        modifier = modifier
            .cardBackgroundWithBorder()
            .animateContentSize(animationSpec = tween(1000)) { _, _ ->

            },
        verticalArrangement = Arrangement.Top
    ) {
        // The row's action is enabled only while isAdded is not true.
        RListItem(
            properties = RowContentProperties(
                titleMaxLine = TextLinePolicy.SINGLE_LINE,
                actionType = ActionType.CUSTOM,
                rowImageType = RowImageType.ICON,
                isActionEnabled = isAdded != true,
                titleTextStyle = RTextDesignProperties(
                    textType = RLocalTypography.body_b
                ),
                trailingComposable = {
                    RImageView(
                        imageModel = RContent(
                            type = RContentType.LOCAL_ID,
                            source = if (isAdded == true) R.drawable.ic_bb_green_circle_icon else R.drawable.rubi_ic_add_icon
                        )
                    )
                }
            ),
            rowType = RowType.SINGLE_INFO,
            dataProperties = ListItemDataProperties(
                title = AppUtils.getStringResource(
                    stringRsc = if (isAdded == true) R.string.trip_added_msg else R.string.add_to_calendar_txt
                ),
                iconType = RContentType.ICON,
                iconSource = R.drawable.bb_ic_calendar
            ),
            onAction = remember(dispatch) {
                {
                    // remember keyed on dispatch keeps the same click lambda across recompositions
                    // until a different dispatch is passed in; the dispatched action carries no
                    // data of its own.
                    dispatch(VelreNiaAction.RequestAddJourneyToCalendarAction)
                }
            })
    }
}

@Composable
private fun ShowCalender() {
}
