/*
 * Holds the immutable view state of an addon screen: which sub-screen is shown, a loading flag,
 * input data, optional addon and ticket-detail states, and an error. Addon entries and fare
 * breakup rows sit in insertion-ordered maps keyed by string, and each row gets an id and view
 * type from its ItemState base.
 */
package `in`.redbus.android.addons.entities

import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.custinfo.AddonImage
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.utils.flywheelUtils.ViewState

import `in`.redbus.android.addons.data.model.AddonScreenInputData

import java.util.LinkedHashMap

/**
 * Defaults start on HOME with loading true and every optional part null.
 */
data class AddonScreenState(
        val currentScreen: Screen = Screen.HOME,
        val loading: Boolean = true,
        val screenInputData: AddonScreenInputData? = null,
        val addonState: ScreenState.AddonState? = null,
        val ticketDetailState: ScreenState.TicketDetailState? = null,
        val exception: Exception? = null) : ViewState {

    sealed class Screen {
        object HOME : Screen()
        object NOTIFICATION : Screen()
    }

    sealed class ScreenState : ViewState {
        /**
         * The addon map may be null, but the fare breakup map is required, and totalAmount is kept
         * as a string.
         */
        data class AddonState(
                val addonItemStates: LinkedHashMap<String, ItemState.AddonItemState>?,
                val fareBreakupItemState: LinkedHashMap<String, ItemState.AddonFareBreakupItemState>,
                val response: AddonsResponse? = null,
                val totalAmount: String
        ) : ScreenState()

        data class TicketDetailState(
                val ticketData: TicketDetailPoko
        ) : ScreenState()
    }

    /**
     * Subclasses fill id and viewType from their own constructor values.
     */
    sealed class ItemState(
            val id: String,
            val viewType: Int
    ) : ViewState {

        /**
         * The base id is addonId and the base viewType is itemViewType; quantity and price default
         * to zero.
         */
        data class AddonItemState(
                val addonId: String,
                val title: String,
                val subtitle: String,
                val selectedQuantity: Int = 0,
                val images: List<AddonImage>,
                val tags: String,
                val displayPrice: Float = 0f,
                val minUnit: Int,
                val categoryIds: List<Int>?,
                val maxUnit: Int,
                val type: String,
                val rating: Double,
                val itemViewType: Int,
                val unitType: String
        ) : ItemState(id = addonId, viewType = itemViewType)

        /**
         * Fare breakup rows always report view type 0.
         */
        data class AddonFareBreakupItemState(
                val addonId: String,
                val title: String,
                val addonAmount: String,
                val isRemoveOptionEnabled: Boolean
        ) : ItemState(id = addonId, viewType = 0)
    }
}
