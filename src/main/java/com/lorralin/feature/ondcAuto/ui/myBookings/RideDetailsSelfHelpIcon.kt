/*
 * Draws a clickable self-help icon inside a row, shown only while the ride in the screen state is
 * not cancelled.
 */
package com.lorralin.feature.ondcAuto.ui.myBookings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoTicketDetailsScreenState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.lorralin.ondcAuto.R

@Composable
fun RowScope.RideDetailsSelfHelpIcon(onClick: () -> Unit, state: State<OndcAutoTicketDetailsScreenState>) {
    // Reading state.value here makes the icon appear or disappear on recomposition when
    // isCancelled changes; for cancelled rides nothing is drawn.
    if(!state.value.isCancelled){
        RImageView(
            imageModel = RContent(RContentType.LOCAL_ID, R.drawable.self_help_icon),
            modifier = Modifier
                .clickable {
                    onClick.invoke()
                }
                .padding(12.dp)
        )
    }
}
