/*
 * Builds a ticket-shaped card from three slots: header and details in a measured upper column, the
 * footer below it. The upper column's height is written into remembered state after layout and
 * converted to pixels for ticketShape, so the shape follows that height once it has been measured.
 * Press effect, press scale and ripple share one interaction source and are attached only when
 * onClick is non-null.
 */
package com.belvalix.rubi.crystals.ticketCard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.extensions.pressScale
import com.belvalix.rubi.crystals.utils.ticketShape
import com.belvalix.rubi.ions.common.ShadowProperties
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow

@Composable
fun RTicketBaseCard(
    modifier: Modifier = Modifier,
    cornerRadius: Dp,
    properties: ShadowProperties? = MaterialTheme.localShadow.level_3,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
    ticketHeader: (@Composable () -> Unit),
    ticketDetails: (@Composable () -> Unit),
    ticketFooter: (@Composable () -> Unit),
) {
    // Used both ways: the measured height goes from px to dp for storage, and then back to px for
    // ticketShape.
    val density = LocalDensity.current
    // Measured height of the header/details section, used to place the ticket notch
    var targetHeight by remember { mutableStateOf(0.dp) }
    // Rebuilt on every recomposition but applied only when onClick is given; sharing source lets
    // all three effects react to the same presses.
    val clickModifier = Modifier
        .basicPressEffect(interactionSource = source)
        .pressScale(source)
        .clickable(
            interactionSource = source,
            indication = ripple(),
            onClick = {
                onClick?.invoke()
            }
        )
    // Before the first measurement, targetHeight is 0.dp, so ticketShape gets 0f until layout
    // updates the state and triggers a recomposition.
    Column(
        modifier = modifier
            .ticketShape(
                with(density) { targetHeight.toPx() },
                cornerRadius
            )
            .then(
                when (onClick == null) {
                    true -> Modifier
                    false -> clickModifier
                }
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // Only this column is measured, so the footer's height never changes the value sent to
        // ticketShape; at density 2, a 300px height is stored as 150.dp and passed as 300f.
        Column(
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    targetHeight = with(density) {
                        coordinates.size.height.toDp()
                    }
                },
            verticalArrangement = Arrangement.Top
        ) {
            ticketHeader()
            ticketDetails()
        }

        // The footer sits outside the measured column.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top
        ) {
            ticketFooter()
        }
    }
}
