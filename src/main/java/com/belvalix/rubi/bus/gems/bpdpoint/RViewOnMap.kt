/*
 * Draws a row with an icon and underlined, link-coloured text, wrapped in a coach-mark balloon
 * when the map data carries coach-mark properties. In that case RViewOnMap passes MapViewComponent
 * to RCoachMark as content and reports the balloon being shown and dismissed through onAction.
 * Otherwise it draws MapViewComponent alone. The balloon window handed to the content lambda is
 * kept in a local variable so the primary button in the balloon content can dismiss it.
 */
package com.belvalix.rubi.bus.gems.bpdpoint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.coachMarks.CoachMarkActions
import com.belvalix.rubi.common.gems.coachMarks.CoachMarkDataProperties
import com.belvalix.rubi.common.gems.coachMarks.RCoachMarkTypeOne
import com.belvalix.rubi.crystals.coachmark.RCoachMark
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.delay

@Composable
fun RViewOnMap(
    modifier: Modifier,
    mapData: MapData,
    onAction: ((BpDpCardAction) -> Unit)? = null
) {
    val coarchMarkDataProperties = mapData.coarchMarkDataProperties
    // A null value takes the elvis branch, which draws the plain row with no coach mark.
    coarchMarkDataProperties?.let { partnerBusDetails ->
        var coachMarkWindow: BalloonWindow? = null
        // The arrow offset is 20dp converted to pixels with the current screen density.
        val arrowPosition = with(LocalDensity.current) { 20.dp.toPx() }
        RCoachMark(
            arrowPosition = arrowPosition,
            cornerRadius = 5f,
            preference = partnerBusDetails.type?.let {
                // The preference pair is only built when type is non-null; otherwise null is
                // passed.
                Pair(
                    it,
                    partnerBusDetails.count
                )
            },
            onDismiss = remember(onAction, partnerBusDetails) {
                {
                    // The lambda is remembered with onAction and the details as keys, so a new one
                    // is made only when either changes.
                    onAction?.invoke(BpDpCardAction.OnCoachMarkDismissed(partnerBusDetails.type))
                }
            },
            balloonContent = {
                RCoachMarkTypeOne(
                    data = CoachMarkDataProperties(
                        title = partnerBusDetails.title,
                        description = partnerBusDetails.description,
                        primaryBtnText = partnerBusDetails.primaryBtnText,
                        coachContent = partnerBusDetails.coachContent
                    ),
                    actions = { action ->
                        if (action is CoachMarkActions.PrimaryAction) {
                            // This is null until the content lambda has stored the window.
                            coachMarkWindow?.dismiss()
                        }
                    }
                )
            },
            content = { balloonWindow ->
                coachMarkWindow = balloonWindow
                MapViewComponent(
                    modifier = modifier,
                    data = mapData
                )
                LaunchedEffect(Unit) {
                    // LaunchedEffect keyed on Unit runs this once when the content enters
                    // composition: it waits one second, then reports the shown event, then shows
                    // the balloon 2 below the anchor.
                    delay(1000)
                    onAction?.invoke(BpDpCardAction.OnCoachMarkShown(partnerBusDetails.type))
                    balloonWindow.showAlignBottom(yOff = 2)
                }
            }
        )
    } ?: MapViewComponent(
        modifier = modifier,
        data = mapData
    )
}

@Composable
fun MapViewComponent(modifier: Modifier = Modifier, data: MapData) {
    // Children are centred vertically with 4dp between them.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        RImageView(
            data.icon,
            modifier = Modifier
                .padding(vertical = 12.dp)
                .size(24.dp),
            contentDescription = ""
        )
        RText(
            text = data.text,
            color = RColor.LINK.color,
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.localTypography.subhead_b,
        )
    }
}
