/*
 * Renders a two-tab header for a round trip, onward and return, where tapping a tab dispatches a
 * refresh action carrying that leg's ticket number, uuid and index. RTCRoundTripTabs builds the
 * row and both TabItem calls, TabItem picks its style, icon and label from two flags, and
 * TabDivider draws the underline under the selected tab. Selection is not stored here: the caller
 * passes selectedTab and has to update it after the dispatched action, or the highlight stays
 * where it was.
 */
package com.lorralin.feature.velrenia.ui.components.headercomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState

/**
 * selectedTab is nullable, and null or any value other than 0 or 1 leaves both tabs unselected,
 * since each tab only compares it with == against its own index.
 */
@Composable
fun RTCRoundTripTabs(
    uiState: VelreNiaScreenState,
    selectedTab: Int? = 0,
    dispatch: (Action) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.COMPONENT.color),
        horizontalArrangement = Arrangement.Start
    ) {
        // Equal weights split the row in half. If velreNiaIntentData is null, the action still
        // goes out with a null ticket number and uuid.
        TabItem(modifier = Modifier.weight(1f), isOnward = true, isSelected = selectedTab == 0) {
            dispatch(
                VelreNiaAction.RefreshTicketDetailsAction(
                    tin = uiState.velreNiaIntentData?.onwardTicketNumber,
                    selectedItem = 0,
                    uuid = uiState.velreNiaIntentData?.uuid
                )
            )
        }
        // The return tab pairs selectedItem 1 with the return ticket number and returnUuid, not the
        // onward uuid.
        TabItem(modifier = Modifier.weight(1f), isOnward = false, isSelected = selectedTab == 1) {
            dispatch(
                VelreNiaAction.RefreshTicketDetailsAction(
                    tin = uiState.velreNiaIntentData?.roundTripReturnTicketNumber,
                    selectedItem = 1,
                    uuid = uiState.velreNiaIntentData?.returnUuid,
                )
            )
        }
    }
}

@Composable
private fun TabDivider(modifier: Modifier = Modifier) {
    // The Spacer has no width of its own, so the caller has to supply one, as TabItem does with
    // fillMaxWidth, or the 3dp bar will not span the tab.
    Spacer(
        modifier = modifier
            .height(3.dp)
            .background(RColor.PRIMARY.color)
    )
}

@Composable
fun TabItem(
    modifier: Modifier = Modifier,
    isOnward:Boolean = true,
    isSelected: Boolean = true,
    onClick: () -> Unit
) {
    // The defaults describe a selected onward tab, and the two ifs below override them
    // independently; for example, isSelected=false and isOnward=false gives subhead_m, the
    // secondary text color, the return icon and the return string.
    var textStyle = MaterialTheme.localTypography.subhead_b
    var icon = R.drawable.bb_ic_arrow_circle_onward
    var text = AppUtils.getStringResource(R.string.onward)
    var color = RColor.PRIMARYTEXT

    if(!isSelected){
        textStyle = MaterialTheme.localTypography.subhead_m
        color = RColor.SECONDARYTEXT
    }
    if(!isOnward){
        icon = R.drawable.bb_ic_arrow_circle_return
        text = AppUtils.getStringResource(R.string.return_)
    }
    // The Box stacks the centered icon-and-label row and, when selected, the divider aligned to
    // its bottom edge, all within the fixed 48dp height, and the whole box is the click target.
    Box(
        modifier = modifier
            .height(48.dp)
            .clickable { onClick() }
            .width(IntrinsicSize.Max)
    ) {
        Row(modifier = Modifier
            .align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically

        ) {
            // The icon is tinted with the same color as the label, so both dim together when the
            // tab is unselected.
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = icon,
                    tint = color
                )
            )

            RText(
                text = text,
                color = color.color,
                modifier = Modifier.padding(start = 8.dp),
                style = textStyle
            )
        }

        if (isSelected) {
            TabDivider(modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth())
        }
    }
}
