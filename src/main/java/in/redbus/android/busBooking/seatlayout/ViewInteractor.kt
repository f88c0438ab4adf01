package `in`.redbus.android.busBooking.seatlayout

/**
 * View side of SeatFlexibilitySelectionPresenter: receives the bus features meta (testimonials
 * and FAQ) once it is fetched.
 */
interface ViewInteractor {
    fun onSuccess(response: BusFeaturesMetaResponse)
}
