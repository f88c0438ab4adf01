/*
 * Maps each ticket state to the design a ticket card uses for it. Each state is a singleton whose
 * composable getTicketDesignProperties builds a TicketDesignProperties from theme colors. Because
 * the hierarchy is sealed, a when over the five states can be exhaustive without an else branch.
 */
package com.belvalix.rubi.crystals.ticketCard.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.belvalix.rubi.ions.ui.theme.color.RColor

sealed class TicketStatus {

    @Composable
    abstract fun getTicketDesignProperties(): TicketDesignProperties

    object UPCOMING : TicketStatus() {
        @Composable
        override fun getTicketDesignProperties(): TicketDesignProperties {
            // Both gradient stops are PRIMARY, so the header draws as a flat fill; IN_JOURNEY
            // returns exactly the same values.
            return TicketDesignProperties(
                headerBackground = Brush.horizontalGradient(
                    listOf(RColor.PRIMARY.getColor(), RColor.PRIMARY.getColor())
                ),
                journeyTextColor = RColor.INVERSETEXT,
                seatNoTextColor = RColor.LINK.getColor()
            )
        }
    }

    object UPCOMING_PRIMO : TicketStatus() {
        @Composable
        override fun getTicketDesignProperties(): TicketDesignProperties {
            // The only state with two different gradient stops, running left to right from
            // ALWAYSPRIMO to a fixed literal color.
            return TicketDesignProperties(
                headerBackground = Brush.horizontalGradient(
                    listOf(RColor.ALWAYSPRIMO.getColor(), Color(0xFF9A3A54))
                ),
                journeyTextColor = RColor.INVERSETEXT,
                seatNoTextColor = RColor.LINK.getColor()
            )
        }
    }

    object IN_JOURNEY : TicketStatus() {
        @Composable
        override fun getTicketDesignProperties(): TicketDesignProperties {
            return TicketDesignProperties(
                headerBackground = Brush.horizontalGradient(
                    listOf(RColor.PRIMARY.getColor(), RColor.PRIMARY.getColor())
                ),
                journeyTextColor = RColor.INVERSETEXT,
                seatNoTextColor = RColor.LINK.getColor()
            )
        }
    }

    object COMPLETED : TicketStatus() {
        @Composable
        override fun getTicketDesignProperties(): TicketDesignProperties {

            // Text colors match the upcoming states; only the header changes, to a flat OUTLINE
            // fill.
            return TicketDesignProperties(
                headerBackground = Brush.horizontalGradient(listOf(RColor.OUTLINE.getColor(), RColor.OUTLINE.getColor())),
                journeyTextColor = RColor.INVERSETEXT,
                seatNoTextColor = RColor.LINK.getColor()
            )
        }
    }

    object CANCELLED : TicketStatus() {
        @Composable
        override fun getTicketDesignProperties(): TicketDesignProperties {

            // The only state that changes the text colors, using SECONDARYTEXT and
            // PRIMARYTEXTDISABLED instead of INVERSETEXT and LINK.
            return TicketDesignProperties(
                headerBackground = Brush.horizontalGradient(
                    listOf(RColor.BACKGROUNDDISABLED.getColor(), RColor.BACKGROUNDDISABLED.getColor())
                ),
                journeyTextColor = RColor.SECONDARYTEXT,
                seatNoTextColor = RColor.PRIMARYTEXTDISABLED.getColor()
            )
        }
    }
}
