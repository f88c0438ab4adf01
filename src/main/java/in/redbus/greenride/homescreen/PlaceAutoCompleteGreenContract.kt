package `in`.redbus.greenride.homescreen

import `in`.redbus.android.places.PlaceAutoCompleteData

// The place search screen's call (RpoolPlaceAutoCompleteActivity): save a picked place as the home or office address.
interface PlaceAutoCompleteGreenContract {
    interface Presenter {
        fun createOrUpdateTheAddress(id: String?, address: PlaceAutoCompleteData, updateFor: Int)
    }
}
