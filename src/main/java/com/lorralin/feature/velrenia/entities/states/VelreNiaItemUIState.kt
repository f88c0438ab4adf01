package com.lorralin.feature.velrenia.entities.states

import com.lorralin.core.entities.velrenia.AllianceOfferResponse
import com.lorralin.core.utils.flywheelUtils.ViewState
import com.lorralin.core.utils.getCLASS_NAME
import com.lorralin.core.entities.velrenia.TicketDetailPoko

/**
 * Every state carries an id and an integer type.
 */
sealed class VelreNiaItemUIState(val id: String, val type: Int): ViewState {

    object WidgetViewItemUIState : VelreNiaItemUIState(getCLASS_NAME(WidgetViewItemUIState::class.java), 41)

    data class VelreNiaHeaderItemUIState(val state: HeaderState): VelreNiaItemUIState(getCLASS_NAME(VelreNiaHeaderItemUIState::class.java),365) {
        sealed class HeaderState{
            object Loading: HeaderState()
            /**
             * Loaded and Failed are plain classes, so two instances compare equal only when they
             * are the same object, even with equal contents.
             */
            class Loaded(val data: VelreNiaHeaderData): HeaderState()
            class Failed(val message: String): HeaderState()
        }
    }

    object VelreNiaLoadingStateItemUIState: VelreNiaItemUIState(  getCLASS_NAME(VelreNiaLoadingStateItemUIState::class.java),1)
    object VelreNiaEmptyStateItemUIState: VelreNiaItemUIState(  getCLASS_NAME(VelreNiaEmptyStateItemUIState::class.java),3)
    object VelreNiaAddToCalendarItemUIState : VelreNiaItemUIState(getCLASS_NAME(VelreNiaAddToCalendarItemUIState::javaClass),4)
    data class VelreNiaErrorStateItemUIState(val message: String): VelreNiaItemUIState( getCLASS_NAME(VelreNiaErrorStateItemUIState::class.java),5)
    data class VelreNiaGarveVoItemUIState(val contextId: List<String>): VelreNiaItemUIState( getCLASS_NAME(VelreNiaGarveVoItemUIState::javaClass),666)

    /**
     * LinkedHashMap keeps offers in insertion order when iterated.
     */
    data class VelreNiaAllianceOfferItemUIState(val allianceOfferResponse: AllianceOfferResponse, val allianceOffersList: LinkedHashMap<String, AllianceOfferItemUIState>):
        VelreNiaItemUIState(getCLASS_NAME(VelreNiaAllianceOfferItemUIState::javaClass),47){
        /**
         * Offers use their own title as id, so two offers with the same title share an id; unlike
         * the other states, type 470 is shared by every offer.
         */
        data class AllianceOfferItemUIState(
            val title: String,
            val img: String?,
            val thumbnailImg: String?,
            val subtitle: String?,
            val buttonAction: String?,
            val tncLink: String?,
            val buttonText: String?,
            val description: HashMap<String, List<String>>?,
            val size: Int,
        ): VelreNiaItemUIState(title, 470)
    }

    data class VelreNiaBannerItemUIState(val image: String?, val title: String?, val description: String?, val buttonText: String?, val redirectionUrl: String?): VelreNiaItemUIState(
        getCLASS_NAME(VelreNiaBannerItemUIState::javaClass), 30)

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
