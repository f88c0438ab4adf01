package com.lorralin.feature.velrenia.entities.states

import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.CLASS_NAME
import com.lorralin.core.utils.flywheelUtils.ViewState

// Every item state is built with its own class name and a numeric view type.
sealed class VelreNiaItemUIState(val className: String, val type: Int) : ViewState {

    data class HeaderActionItemUIState(val showCancel: Boolean?, val showReschedule: Boolean) :
        VelreNiaItemUIState(HeaderActionItemUIState::javaClass.CLASS_NAME, 3) {
        /**
         * Keep this equal to the 3 passed to the base constructor; the constant and the instance's
         * type are separate values.
         */
        companion object {
            const val type = 3
        }
    }

    data class LayoverItemUIState(
        val title: String,
        val subtitle: String,
        val layOverItems: List<LayoverData>,
        val bpDpDetails: TicketDetailPoko.BPDetailsPoko,
        val phoneNumbers: String,
        val showCallBPDPButton: Boolean
    ) : VelreNiaItemUIState(LayoverItemUIState::javaClass.CLASS_NAME, 32) {

        data class LayoverData(
            val headerTag: String,
            val headerCaption: String,
            val primaryText: String,
            val secondaryText: String,
            val footerTag: String?
        )
    }

    /**
     * One shared instance with no data, so all loading rows compare equal.
     */
    object LoadingItemUIState : VelreNiaItemUIState(LoadingItemUIState::javaClass.CLASS_NAME, 1)
}
