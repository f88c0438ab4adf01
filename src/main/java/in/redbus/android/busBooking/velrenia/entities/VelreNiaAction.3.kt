package `in`.redbus.android.busBooking.velrenia.entities

import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.AllianceOfferResponse
import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.UserAction

sealed interface VelreNiaAction : Action {


    /**
     * Extends Action rather than VelreNiaAction, so a `when` over VelreNiaAction never has to
     * cover these addon actions and will not receive them.
     */
    sealed class AddonAction : Action {
        data class ViewDetailClickAction(val addon: AddOnsData, val isRowAddon: Boolean) : AddonAction()
        data class UpdatePriceAction(val addon: AddOnsData) : AddonAction()

        /**
         * Each subtype passes its addonId up as id, so handlers can read the addon id from the
         * base type without matching the subtype.
         */
        sealed class UpdatePostFunnelAddonAction(val id: String) :
            AddonAction(),
            UserAction {
            data class AddPostFunnelAddonAction(val addonId: String) : UpdatePostFunnelAddonAction(addonId)

            data class RemovePostFunnelAddonAction(val addonId: String) : UpdatePostFunnelAddonAction(addonId)

            data class ShowAddonDetailPostFunnelAction(val addonId: String) : UpdatePostFunnelAddonAction(addonId)
        }
    }

    /**
     * Entries may be null, so consumers must skip or handle null elements.
     */
    data class AmenitiesLoadedAction(val amenities: List<Triple<Int, String, String>?>, val showAmenityFeedbackButton: Boolean) : VelreNiaAction

    data class BoardingPointImagesLoadedAction(val bpImages: BoardingPointImagesPoko) : VelreNiaAction

    data class BpDpFeedbackAction(
        val name: String?,
        val uuid: String,
        val questionType: String,
        val answerText: String,
        val gaTag: String,
        val questionSegmentGA: String
    ) : VelreNiaAction, UserAction, NavigateAction

    data class AllianceOfferTilesLoadedAction(val allianceOfferResponse: AllianceOfferResponse?) : VelreNiaAction

    object BookReturnTicketAction : VelreNiaAction, UserAction, NavigateAction

    object BookReturnTripCardClickEvent : VelreNiaAction, AnalyticsAction
}
