package com.lorralin.feature.velrenia.entities.states

import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.custinfo.Benefits
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.core.utils.CLASS_NAME
import com.lorralin.core.utils.flywheelUtils.ViewState
import java.util.ArrayList
import kotlin.Pair

// Each item passes its class name and its view type to the base state.
sealed class VelreNiaItemUIState(
    override val uniqueId: String,
    override val viewType: Int
) : ViewState {

    /**
     * policyBenefits may be null, which is distinct from an empty list.
     */
    data class VelreNiaInsuranceItemUIState(
        val title: String,
        val subTitle: String,
        val imageUrl: String,
        val policyBenefits: ArrayList<Benefits>?
    ) : VelreNiaItemUIState({}.CLASS_NAME, 18)

    data class VelreNiaMessageItemUIState(
        val htmlFormattedText: String
    ) : VelreNiaItemUIState({}.CLASS_NAME, 22)

    data class VelreNiaDownloadTicketItemUIState(
        val showProgressBar: Boolean
    ) : VelreNiaItemUIState({}.CLASS_NAME, type) {
        // The view type sits in a companion constant so other code can read it without building an
        // instance.
        companion object {
            const val type = 39
        }
    }

    data class VelreNiaGroupChatEntryItemUIState(
        val groupChatDetailPoko: TicketDetailPoko.GroupChatDetailPoko
    ) : VelreNiaItemUIState({}.CLASS_NAME, type) {
        // Exposed as a constant like the download item's, so it can be matched by type without an
        // instance.
        companion object {
            const val type = 8
        }
    }

    /**
     * Tracking details, vehicle number and tabs may be null.
     */
    data class VelreNiaLiveTrackingItemUIState(
        val vehicleTrackingDetails: VehicleLocationUpdateResponseV2?,
        val boContact: String,
        val vehicleNo: String?,
        val travelsName : String,
        val tabs: List<Pair<String, String>>?,
        val selectedTabIndex: Int
    ) : VelreNiaItemUIState({}.CLASS_NAME, 26)
}
