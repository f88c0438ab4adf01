/*
 * Draws one row of the recent-search list: a single-line location entry with a pin icon, a
 * trailing button and a tap handler, followed by a divider unless it is the last row. The row's
 * address is split into a short title and a description. The same state, scope, callback and
 * selection holder are passed to both the trailing button and the tap handler, so either path acts
 * on the same row.
 */
package com.lorralin.feature.ondcAuto.ui.home

import android.app.Activity
import android.location.Location
import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoHomeActions
import com.lorralin.feature.ondcAuto.entities.data.RecentSearchData
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoHomeScreenState
import com.lorralin.ondcAuto.R
import kotlinx.coroutines.CoroutineScope

internal class RecentSearchItemContent(
    private val items: List<Any?>,
    private val count: Int,
    private val state: State<OndcAutoHomeScreenState>,
    private val activity: Activity,
    private val coroutineScope: CoroutineScope,
    private val actionHandler: (Action) -> Unit,
    private val selection: MutableState<Location>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Each item at a requested index must be a RecentSearchData, and any other type throws a
        // ClassCastException here.
        val data = items[index] as RecentSearchData
        with(itemScope) {
            // The title is the text before the first comma and the description is the text after
            // the last comma, both trimmed. For "12 Lake Rd, Old Town, Springfield" that gives "12
            // Lake Rd" and "Springfield", dropping the middle part. With no comma, both show the
            // whole address.
            RListItem(
                properties = RowContentProperties(
                    titleMaxLine = TextLinePolicy.SINGLE_LINE,
                    actionType = ActionType.CUSTOM,
                    rowImageType = RowImageType.ICON,
                    titleTextStyle = RTextDesignProperties(
                        textMaxLine = TextLinePolicy.SINGLE_LINE,
                        textType = RLocalTypography.subhead_r,
                        textColor = RColor.SECONDARYTEXT,
                    ),
                    titleOverFlow = TextOverflow.Ellipsis,
                    trailingComposable = OndcRecentItemButton(
                        state,
                        activity,
                        coroutineScope,
                        index,
                        data,
                        actionHandler,
                        selection,
                    ),
                ),
                rowType = RowType.TWO_LINE_INFO,
                dataProperties = ListItemDataProperties(
                    title = data.address.split(",")[0].trim(),
                    description = data.address.substringAfterLast(",").trim(),
                    iconType = RContentType.ICON,
                    iconSource = R.drawable.ic_location_pin,
                ),
                onAction = RecentSearchItemActionHandler(
                    state,
                    activity,
                    coroutineScope,
                    index,
                    data,
                    actionHandler,
                    selection,
                )
            )
            // count is taken as the number of rows, so a divider is drawn between rows but not
            // after index count - 1. With count 3, only rows 0 and 1 get one.
            if (index != count - 1) {
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = RColor.DIVIDER.color,
                )
            }
        }
    }
}
