package `in`.redbus.greenride.home


/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface RpoolLandingScreenContract {

    // The rides landing screen's side, as RpoolLandingScreenPresenter calls it.
    interface View {
        fun getViewContext(): android.content.Context
        fun showProgress()
        fun hideProgress()
        fun addUserSuccess()
        fun unableToAddUser(msg: String)
        fun showOffersShimmerLoaders()
        fun hideOffersShimmerLoaders()
        fun showOffers(offers: List<`in`.redbus.greenride.models.RpoolOfferItem>)
        fun hideOffers()
    }

    interface Presenter {
        fun addRideUser(latitude: Double, longitude: Double)
        fun getRideOfferConfig()
    }
}
