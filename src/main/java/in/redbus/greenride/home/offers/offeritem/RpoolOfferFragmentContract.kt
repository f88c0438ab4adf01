package `in`.redbus.greenride.home.offers.offeritem


/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface RpoolOfferFragmentContract {

    interface Presenter {
        fun clearResources()
        fun getOfferDetails(offerId: String)
        fun getOfferRideForNonSignedUser(offerId: String)
    }
}
