package `in`.redbus.greenride.home


/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface RpoolLandingScreenContract {

    interface Presenter {
        fun addRideUser(latitude: Double, longitude: Double)
        fun getRideOfferConfig()
    }
}
