package com.lorralin.feature.velrenia.entities.states

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.CLASS_NAME
import com.lorralin.core.utils.flywheelUtils.ViewState

// Item states shown on the bus buddy screen; each one passes its id and its view type.
sealed class VelreNiaItemUIState(
    id: String,
    val viewType: Int,
) : ViewState {
    object VelreNiaWomenHelplineItemUIState : VelreNiaItemUIState(::javaClass.CLASS_NAME, 77)
    data class VelreNiaScratchCardItemUIState(
        val imgUrl: String?,
        val title: String?,
        val instructions: String?
    ) : VelreNiaItemUIState(::javaClass.CLASS_NAME, 35)

    /**
     * The companion type repeats the 42 passed to the superclass, so it can be read without an
     * instance; change both together or they will disagree.
     */
    data class VelreNiaStudentValidationUIState(
        val webUrl: String,
        val imageUrl: String
    ) : VelreNiaItemUIState(::javaClass.CLASS_NAME, 42) {
        companion object {
            const val type: Int = 42
        }
    }

    data class VelreNiaTravelTipsItemUIState(
        val travelTips: TicketDetailPoko.TravelTipsPoko,
    ) : VelreNiaItemUIState(
        ::javaClass.CLASS_NAME,
        14,
    ) {
        /**
         * Must stay equal to the 14 given to the superclass above.
         */
        companion object {
            const val type: Int = 14
        }
    }

    data class VelreNiaWakeUpItemUIState(
        val phoneNumber: String,
        val isWakeUpCallEnabled: Boolean = false
    ) : VelreNiaItemUIState(::javaClass.CLASS_NAME, 12) {
        /**
         * Must stay equal to the 12 given to the superclass above.
         */
        companion object {
            const val type: Int = 12
        }
    }

    /**
     * Unlike the other states, this passes its own itemId as the id rather than the class name.
     */
    data class GenericOneItemUIState(
        val itemId: String,
        val title: String,
        val caption: String,
        val imageUrl: String?,
        val buttonText: String,
        val action: Action,
        @DrawableRes
        val drawableId: Int?,
        @ColorRes val titleTextColor: Int,
        @ColorRes val captionTextColor: Int,
        @ColorRes val buttonTextColor: Int,
        @ColorRes val backgroundColor: Int,
        @ColorRes val buttonBackgroundColor: Int,
    ) : VelreNiaItemUIState(itemId, 24)
}
