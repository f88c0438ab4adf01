/*
 * Renders one tab per service in the seat data response, titled "from city - to city". Selection
 * is driven only by state: a tab is highlighted when its index equals
 * selectedConnectedServiceIndex. Clicking a tab only dispatches
 * UpdateSelectedConnectedServiceIndexAction with that index through onAction, so the highlight
 * moves only once the state reflects it. Each tab layers a bottom-start number badge under a
 * centered title.
 */
package com.lorralin.feature.seatlayout.country.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState

class TabList(
    private val state: SeatLayoutScreenState,
    private val onAction: (SeatLayoutActions) -> Unit
) {

    @Composable
    operator fun invoke() {

        // A null response or null service list renders no tabs at all.
        state.seatDataResponse?.services?.forEachIndexed { index, service ->

            Tab(
                selected = index == state.selectedConnectedServiceIndex,
                onClick = {
                    onAction.invoke(
                        SeatLayoutActions.UpdateSelectedConnectedServiceIndexAction(
                            index
                        )
                    )
                }
            ) {
                val title = "${service.fromCity} - ${service.toCity}"
                // The selected tab uses the bold subhead style, and the others use the medium one.
                val typo = if (index == state.selectedConnectedServiceIndex) {
                    MaterialTheme.localTypography.subhead_b
                } else {
                    MaterialTheme.localTypography.subhead_m
                }
                Box(modifier = Modifier.fillMaxSize()) {
                    // Only the first two tabs use drawable badges: index 0 shows ic_one and index
                    // 1 shows ic_two. From index 2 on, the badge is the one-based number as light
                    // grey text, so index 2 shows "3".
                    if (index < 2)
                        RImageView(
                            modifier = Modifier.fillMaxHeight()
                                .align(Alignment.BottomStart),
                            imageModel = RContent(
                                type = RContentType.LOCAL_ID,
                                source = if (index == 0) R.drawable.ic_one else R.drawable.ic_two
                            ),
                        )
                    else
                        Text(
                            modifier = Modifier.align(Alignment.BottomStart)
                                .fillMaxHeight(),
                            text = "${index + 1}",
                            color = Color.LightGray,
                            fontSize = 45.dp.dpToSp().sp,
                            fontWeight = FontWeight.ExtraBold
                        )


                    // Declared after the badge inside the Box, so the title is drawn on top of it.
                    RText(
                        modifier = Modifier.padding(16.dp).align(Alignment.Center),
                        text = title,
                        style = typo
                    )
                }
            }
        }
    }
}
