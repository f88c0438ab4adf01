package com.lorralin.feature.velrenia.entities.states

import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.CLASS_NAME
import com.lorralin.core.utils.flywheelUtils.ViewState

/**
 * Each subclass hands the superclass its own class name and a fixed type number: 9, 20 or 82.
 */
sealed class VelreNiaItemUIState(className: String, val type: Int) : ViewState {
    data class VelreNiaReturnTripRedDealItemUIState(
        val source: String,
        val destination: String,
        val travelsName: String,
        val offerMsg: String,
        val validityMsg: String
    ) : VelreNiaItemUIState(::VelreNiaReturnTripRedDealItemUIState.CLASS_NAME, type) {
        /**
         * The type sits in a companion constant so the superclass constructor call can read it
         * before an instance exists, and so it can be read without an instance.
         */
        companion object {
            const val type = 9
        }
    }

    data class VelreNiaSafetyPlusItemUIState(
        val title: Pair<String, String>?,
        val temperature: TicketDetailPoko.Temperature?,
        val measuresSectionTitle: String,
        val measures: List<Pair<String, String>>?,
        val guidelinesSectionTitle: String?,
        val guidelines: List<Triple<String, String, String>>?,
        val footer: Pair<String, String>?
    ) : VelreNiaItemUIState(::VelreNiaSafetyPlusItemUIState.CLASS_NAME, 20)
    data class VelreNiaRtoItemUIState(
        val headerCollapsed: String,
        val header: String,
        val subHeader: String,
        val offerCodeString: String,
        val title: String,
        val subTitle: String,
        val buttonCtaText: String,
        val isScratched: Boolean,
        val expiryHours: Int,
        val dateOfIssue: Long
    ) : VelreNiaItemUIState(::VelreNiaRtoItemUIState.CLASS_NAME, 82)

}
