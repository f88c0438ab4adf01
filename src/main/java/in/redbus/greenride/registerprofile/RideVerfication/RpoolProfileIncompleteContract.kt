package `in`.redbus.greenride.registerprofile.RideVerfication

import `in`.redbus.greenride.models.RpoolOfferItem

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface RpoolProfileIncompleteContract {

    interface View {
        fun showViewOffers(offers: List<RpoolOfferItem>)
    }

    interface Presenter {
        fun clearResources()
        fun getRpoolOffers()
    }
}
