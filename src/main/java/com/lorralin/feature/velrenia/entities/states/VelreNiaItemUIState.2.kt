package com.lorralin.feature.velrenia.entities.states

import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.flywheelUtils.ViewState
import com.lorralin.core.utils.getCLASS_NAME

/**
 * Each subclass passes its class name and a numeric type tag.
 */
sealed class VelreNiaItemUIState(
    val name: String,
    val type: Int? = null,
) : ViewState {

    /**
     * itemType defaults to 27, but any value a caller passes becomes the inherited type.
     */
    data class VelreNiaBpDpDetailsItemUIState(
        val itemType: Int = 27,
        val title: String,
        val bpDpDetails: TicketDetailPoko.BPDetailsPoko,
        val showCallBPDPButton: Boolean,
        val isBpSection: Boolean = false,
        val boContact: String,
        val tin: String,
        val orderUuid: String,
        val username: String,
        val showBpFeedbackCta: Boolean = false
    ) : VelreNiaItemUIState(getCLASS_NAME(VelreNiaBpDpDetailsItemUIState::class),itemType)



    /**
     * Always reports type 87, because this item takes no type parameter.
     */
    data class VelreNiaCrossSellBottomFixedBanner(
        val lob : String,
        val mainText : String?,
        val subText : String?,
        val imageType : String,
        val imageUrl : String,
        val deepLink : String,
        val backgroundColor : List<String>,
        val latLong : String?,
        val locationIdentifier : String,
        val city : String?
    ) : VelreNiaItemUIState(getCLASS_NAME(VelreNiaCrossSellBottomFixedBanner::class), 87)

    data class VelreNiaDiscountFareInfoItemUIState(
        val discountFareInfo: String,
        val showBackground: Boolean,
    ) : VelreNiaItemUIState(getCLASS_NAME(VelreNiaDiscountFareInfoItemUIState::class), type) {

        companion object {
            /**
             * The superclass constructor call reads this constant as `type`, so every instance
             * reports 38.
             */
            const val type = 38
        }
    }

}
