/*
 * Groups the visual settings of a ticket card as a Design value: the header brush, text colors and
 * the card's outline shape.
 */
package com.belvalix.rubi.crystals.ticketCard.data

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Only headerBackground and seatNoTextColor must be given; journeyTextColor stays an RColor theme
 * token, while seatNoTextColor is an already resolved Color.
 */
data class TicketDesignProperties(
    val headerBackground: Brush,
    val journeyTextColor: RColor = RColor.INVERSETEXT,
    val shape: Shape = RoundedCornerShape(16.dp),
    val seatNoTextColor: Color
) : Design
