/*
 * Maps a ticket status to a pair of theme colors, container first and text second. Each status is
 * a singleton of a sealed class, so a when over it must cover all three cases.
 */
package com.belvalix.rubi.rails.gem.ticketDetails.ticketCard.data

import androidx.compose.runtime.Composable

import com.belvalix.rubi.ions.ui.theme.color.RColor

sealed class TrainTicketDesignProperties (){
    @Composable
    abstract fun getTicketDesignProperties():Pair<RColor,RColor>
    /**
     * Every case uses PRIMARYTEXT as the second color, so only the first color, the container,
     * tells the statuses apart.
     */
    object CANCELLED:TrainTicketDesignProperties(){
        @Composable
        override fun getTicketDesignProperties(): Pair<RColor, RColor> {
            return Pair(RColor.PRIMARYCONTAINER,RColor.PRIMARYTEXT)
        }

    }
    object WAITING:TrainTicketDesignProperties(){
        @Composable
        override fun getTicketDesignProperties(): Pair<RColor, RColor> {
            return Pair(RColor.YELLOWCONTAINER,RColor.PRIMARYTEXT)
        }
    }
    object AVAILABLE:TrainTicketDesignProperties(){
        @Composable
        override fun getTicketDesignProperties(): Pair<RColor, RColor> {
            return Pair(RColor.SUCCESSCONTAINER,RColor.PRIMARYTEXT)
        }
    }
}
