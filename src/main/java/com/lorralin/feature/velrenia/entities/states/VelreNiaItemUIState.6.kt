package com.lorralin.feature.velrenia.entities.states

import com.belvalix.rubi.common.gems.redtv.RedTvDataProperties
import com.lorralin.core.entities.velrenia.RestStopsPoko
import com.lorralin.core.utils.CLASS_NAME
import com.lorralin.core.utils.flywheelUtils.ViewState

/**
 * Each subclass passes a fixed type number to this constructor, so every instance of one subclass
 * reports the same type.
 */
sealed class VelreNiaItemUIState(val id: String, val type: Int) : ViewState {

    data class VelreNiaRedTvContentItemUIState(
        val redTvContentState: RedTvDataProperties,
    ) : VelreNiaItemUIState({}.CLASS_NAME, 40) {
        // Must equal the 40 passed to the superclass; change both together.
        companion object {
            const val type = 40
        }
    }

    data class VelreNiaRefundGuaranteeItemUIState(
            val title: String,
            val subTitle: String,
            val footerText: String,
            val buttonText: String,
            val items: List<Pair<StartItem, EndItem>>
        ) : VelreNiaItemUIState({}.CLASS_NAME, 43) {

            // Must match the 43 given to the superclass constructor.
            companion object {
                const val type = 43
            }

            data class StartItem(
                val text: String,
                val active: Boolean
            )

            data class EndItem(
                val text: String,
                val strikeOffText: String?
            )
        }


    data class VelreNiaRestStopsItemUIState(
        val restStops: List<Pair<RestStopsPoko.RSDetailPoko, Boolean>>
        ) : VelreNiaItemUIState({}.CLASS_NAME, 15) {
            // Kept equal to the superclass argument 15.
            companion object {
                const val type = 15
            }
        }

    /**
     * Has no companion type constant; 49 appears only in the superclass call.
     */
    data class VelreNiaReturnTripItemUIState(
            val title: String,
            val source: String,
            val destination: String,
            val offerMessage: String?,
            val imageURL: String,
            val btnText: String,
            val offerCode: String?
        ) : VelreNiaItemUIState({}.CLASS_NAME, 49)

}
