package `in`.redbus.greenride.detail.passengerdetail

/** Clicks on the ride detail header (TripInfoView): back and the options menu. */
interface DetailsViewClickListener {
    fun onBackOptionClick()
    fun onMenuOptionClick()
}
