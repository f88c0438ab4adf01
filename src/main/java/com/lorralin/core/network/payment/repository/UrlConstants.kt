/*
 * Collects endpoint paths and one base address as compile-time constants, plus an enum with four
 * GenderTentativeFailureAction values.
 */
package com.lorralin.core.network.payment.repository

object UrlConstants {
    /**
     * The constants live in the companion object of this nested interface, so they are read as
     * UrlConstants.Bus.NAME, the form PaymentNetworkDataStore uses.
     */
    interface Bus {
        companion object {
            const val USER_ELIGIBILITY_CHECK_API: String = "Payment/v1/UserEligibilty"
            const val DISCARD_ADDONS_URL: String = "Order/v1/DiscardItem/{OrderUuid}"
            const val GET_BOOKING_ORDER_DETAILS: String = "Order/v1/Details/{orderId}"
            const val BUS_GET_BANK_CARD_OFFER :String = "OfferAPI/v2/GetBankCardOffer"
            const val BANK_IMAGES_DETAILS = "bank/GetVietQRBanks"
        }
    }

    const val GET_USER_SPECIFIC_PAYMENTS: String = "Payment/v1/UserSpecificInstrument"
    const val DELETE_SAVED_CARDS: String = "User/v1/DeleteSavedCard/{cardToken}"
    const val BUS_GET_SAVED_CARDS: String = "User/v1/SavedCards"
    /**
     * This constant and DISCARD_ADDONS_URL below repeat the Bus companion values at object level;
     * the two copies are separate and must be edited together to stay equal.
     */
    const val BUS_GET_BANK_CARD_OFFER :String = "OfferAPI/v2/GetBankCardOffer"
    const val DISCARD_ADDONS_URL: String = "Order/v1/DiscardItem/{OrderUuid}"
    const val BASE_URL_HOW_TO_PAY: String = "http://origin-st.bookings.example/apps/offline_payment/"

    enum class GenderTentativeFailureAction {
        DISABLE_NON_FEMALE_SEATS,
        NO_ACTION,
        MARK_MALE_SEAT,
        DISABLE_SELECTED_SEAT
    }
}
