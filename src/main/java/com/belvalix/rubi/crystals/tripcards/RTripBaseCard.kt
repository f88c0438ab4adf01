/*
 * Wraps trip-card content in a frame sized from TripDesign, with a card container, component
 * background and 16 dp padding; a click sends TripAction.ItemClicked with the card's position to
 * the optional ActionProvider.
 */
package com.belvalix.rubi.crystals.tripcards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.extensions.tripCustomCard
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * RTripBaseCard does not read this width; its sizing comes from tripCustomCard.
 */
val DEFAULT_TRIP_CARD_WIDTH: Dp = 296.dp

@Composable
fun RTripBaseCard(
    modifier: Modifier,
    actionProvider: ActionProvider?,
    position: Int,
    design: TripDesign = TripDesign(),
    content: @Composable () -> Unit
) {
    // The same source feeds cardBaseContainer and clickable, so both react to one press; remember
    // keeps it across recompositions.
    val source = remember { MutableInteractionSource() }
    // Padding is applied last, so the click area and ripple span the whole card while only the
    // content is inset.
    Box(
        modifier = modifier
            .tripCustomCard(
                isFullWidth = design.isFullWidth,
                size = design.customSize
            )
            .cardBaseContainer(
                interactionSource = source,
                shadowProperties = design.shadowProperties
            )
            .background(color = RColor.COMPONENT.getColor())
            .clickable(interactionSource = source,
                indication = ripple(),
                onClick = {
                    actionProvider?.performedAction(
                        TripAction.ItemClicked(position = position)
                    )
                }
            )
            .padding(16.dp)
    ) {
        content()
    }
}
