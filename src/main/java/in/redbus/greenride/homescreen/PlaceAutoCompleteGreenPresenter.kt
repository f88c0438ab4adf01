package `in`.redbus.greenride.homescreen

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.data.objects.wheels.HomeOfficeAddress
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.places.PlaceAutoCompleteData
import `in`.redbus.greenride.riderprofile.usersettings.UserPreferencesInteractor

/**
 * Saves the home (updateFor 0) or office (1) address picked in the place search, through the same call
 * the preferences screen uses; the search screen closes right away, so nothing is reported back.
 */
class PlaceAutoCompleteGreenPresenter : PlaceAutoCompleteGreenContract.Presenter {
    private val interactor = UserPreferencesInteractor()

    override fun createOrUpdateTheAddress(id: String?, address: PlaceAutoCompleteData, updateFor: Int) {
        val homeOfficeAddress = HomeOfficeAddress(address.address, address.loc.lat.toString(), address.loc.lng.toString(), id ?: "", updateFor)
        interactor.updateHomeOrOfficeAddress(homeOfficeAddress, object : ApiCommunicator<Void?> {
            override fun onSuccess(response: Void?) {}
            override fun onError(networkErrorType: NetworkErrorType) {}
            override fun onInternetFailure() {}
        })
    }
}
