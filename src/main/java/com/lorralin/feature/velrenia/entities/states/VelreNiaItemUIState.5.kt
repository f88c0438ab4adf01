package com.lorralin.feature.velrenia.entities.states

import com.lorralin.core.entities.velrenia.PartnerOfferDetails
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse
import com.lorralin.core.utils.flywheelUtils.ViewState
import com.lorralin.core.utils.getCLASS_NAME

// UI state variants of the bus buddy screen; each passes its class name and view type to the base class.
sealed class VelreNiaItemUIState(className: String, val viewType: Int) : ViewState {
    /**
     * No two variants shown share a viewType (2, 10, 28, 29, 31, 45, 55, 305); a new variant needs
     * an unused number.
     */
    data class VelreNiaPartnerOffersItemUIState(
        val title: String,
        val subTitle: String,
        val partnerOffers: List<PartnerOfferDetails.PartnerOffer>
    ) : VelreNiaItemUIState(
        className = getCLASS_NAME(VelreNiaPartnerOffersItemUIState::javaClass),
        viewType = 55,
    )

    data class VelreNiaPrimoItemUIState(
        val primoTrip: TicketDetailPoko.PrimoVideo?,
        val travelsName: String?
    ) : VelreNiaItemUIState(
        className = getCLASS_NAME(VelreNiaPrimoItemUIState::javaClass),
        viewType = 10,
    )

    data class VelreNiaRatedTripItemUIState(val tripReviewDetails: UgcReviewCardResponse) :
        VelreNiaItemUIState(
            className = getCLASS_NAME(VelreNiaRatedTripItemUIState::javaClass),
            viewType = 45,
        ) {
        /**
         * type repeats viewType 45 as a compile-time constant, so the value can be read without an
         * instance; the two must stay equal.
         */
        companion object {
            const val type = 45
        }
    }

    /**
     * Carries no data, so one shared object serves every occurrence of this item.
     */
    object VelreNiaRedBuddyItemUIState :
        VelreNiaItemUIState(
            className = getCLASS_NAME(VelreNiaRedBuddyItemUIState::javaClass),
            viewType = 305
        )

    object VelreNiaPackageSurveyLinkInfoItemUIState :
        VelreNiaItemUIState(
            className = getCLASS_NAME(VelreNiaPackageSurveyLinkInfoItemUIState::javaClass),
            viewType = 29
        )

    data class VelreNiaPackageSendEmailSmsInfoItemUIState(
        val emailId: String,
        val phoneNumber: String,
        val ticket: String
    ) : VelreNiaItemUIState(
        className = getCLASS_NAME(VelreNiaPackageSendEmailSmsInfoItemUIState::javaClass),
        viewType = 31
    )

    data class VelreNiaPhoneInstructionItemUIState(
        val message: String,
        val phoneNumber: String,
        val showBackground: Boolean,
    ) : VelreNiaItemUIState(
        className = getCLASS_NAME(VelreNiaPhoneInstructionItemUIState::javaClass),
        viewType = 2,
    ) {
        /**
         * type mirrors viewType 2 as a compile-time constant; change both together or they will
         * disagree.
         */
        companion object {
            const val type = 2
        }
    }

    object VelreNiaRedPassItemUIState :
        VelreNiaItemUIState(
            className = getCLASS_NAME(VelreNiaRedPassItemUIState::javaClass),
            viewType = 28
        )
}
