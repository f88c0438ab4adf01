/*
 * Connects the rider settings screen to its interactor. Most public methods start one request
 * through UserPreferencesInteractor and pass an anonymous ApiCommunicator, whose onSuccess,
 * onError and onInternetFailure callbacks turn the outcome into calls on the view. A method that
 * shows a progress indicator before its request hides that same indicator in all three callbacks,
 * so the indicator and its callbacks must change together. The view also supplies the Context used
 * for string resources and error messages. formVacationString and getCalenderFromString only
 * format and parse dates locally and make no request.
 */
package `in`.redbus.greenride.riderprofile.usersettings

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.data.objects.wheels.HomeOfficeAddress
import `in`.redbus.android.data.objects.wheels.MinifiedRoutesResponse
import `in`.redbus.android.data.objects.wheels.ProfessionalDetails
import `in`.redbus.android.data.objects.wheels.ProfileSettings
import `in`.redbus.android.data.objects.wheels.RideProfileDetails
import `in`.redbus.android.error.NetworkError
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.places.PlaceAutoCompleteData
import `in`.redbus.greenride.R
import java.util.Calendar

/**
 * Holds only the view and the interactor and keeps no per-request state, so overlapping calls each
 * report to the view on their own.
 */
class UserPreferencesPresenter(val view: UserPreferencesContract.View) : UserPreferencesContract.Presenter {
    private val interactor: UserPreferencesContract.Interactor

    /**
     * The interactor is created here rather than passed in, so each presenter owns its own
     * UserPreferencesInteractor. clearResources lets it release what it holds when the view goes
     * away.
     */
    init {
        interactor = UserPreferencesInteractor()
    }

    override fun clearResources() {
        interactor.clearResources()
    }

    /**
     * isHome is not sent to the interactor. It only tells the view which of the two addresses was
     * removed.
     */
    override fun deleteHomeOrOfficeAddress(id: String, isHome: Boolean) {
        interactor.deleteHomeOrOfficeAddress(id, object : ApiCommunicator<Void?> {
            override fun onSuccess(dataResp: Void?) {
                view.addressDeletionSuccessful(isHome)
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.failedToUpdateAddress()
            }

            override fun onInternetFailure() {
                view.noInternet()
            }
        })
    }

    override fun deleteVehicleInfo(id: String) {
        interactor.deleteVehicleInfo(id, object : ApiCommunicator<Void?> {
            override fun onSuccess(dataResp: Void?) {
                view.vehicleInfoDeletedSuccessful()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                // The error is cast to NetworkError to get the server's message or a default text.
                // Any other NetworkErrorType implementation would throw ClassCastException here.
                view.failedDeleteVehicleInfo((networkErrorType as NetworkError).getErrorMessageOrDeafult(view.viewContext))
            }

            override fun onInternetFailure() {
                view.noInternet()
            }
        })
    }

    override fun formVacationString(fromDate: Calendar, toDate: Calendar): String {
        // Calendar.MONTH is zero-based, hence the +1. Fields are not zero-padded, so day 5 with
        // month index 0 becomes "5/1/" followed by the year. Each half is wrapped by its own
        // string resource, and the two halves are joined with the to_label text.
        val vacationFrom = view.viewContext.getString(R.string.vacation_from, fromDate[Calendar.DATE].toString() + "/" + (fromDate[Calendar.MONTH] + 1) + "/" + fromDate[Calendar.YEAR])
        val vacationTo = view.viewContext.getString(R.string.vacation_to, toDate[Calendar.DATE].toString() + "/" + (toDate[Calendar.MONTH] + 1) + "/" + toDate[Calendar.YEAR])
        return vacationFrom + " " + view.viewContext.getString(R.string.to_label) + " " + vacationTo
    }

    // Input is a four-digit year followed by the day of the year.
    override fun getCalenderFromString(calenderString: String): Calendar {
        // Characters 0–3 are the year and everything after them is the day of year, so "2024045"
        // gives year 2024 and day 45. Input shorter than four characters throws
        // StringIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        val yearString = calenderString.substring(0, 4)
        val dayString = calenderString.substring(4, calenderString.length)
        // Starts from the current instant, so the time-of-day fields keep their current values and
        // only the day of year and the year are replaced.
        val calendar = Calendar.getInstance()
        calendar[Calendar.DAY_OF_YEAR] = dayString.toInt()
        calendar[Calendar.YEAR] = yearString.toInt()
        return calendar
    }

    override fun getRidePrefData() {
        // Uses the simple progress indicator, the same one updateRideSetting uses. Every callback
        // below hides it before reporting.
        view.showSimpleProgress()
        interactor.getRidePrefData(object : ApiCommunicator<RidePrefData> {
            override fun onSuccess(dataResp: RidePrefData) {
                view.hideSimpleProgress()
                view.setRidePrefData(dataResp)
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideSimpleProgress()
                view.unableToLoadProfileDetails()
            }

            override fun onInternetFailure() {
                view.hideSimpleProgress()
                view.noInternet()
            }
        })
    }

    override fun getRideProfileDetails() {
        view.showProgress()
        interactor.getRideProfileDetails(object : ApiCommunicator<RideProfileDetails> {
            override fun onSuccess(dataResp: RideProfileDetails) {
                view.hideProgress()
                view.showRideDetailsData(dataResp)
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideProgress()
                view.unableToLoadProfileDetails()
            }

            override fun onInternetFailure() {
                view.hideProgress()
                view.noInternet()
            }
        })
    }

    override fun getSavedRoutes(limit: Int, offset: Int) {
        // Paging request: limit and offset go straight to the interactor. Errors and connectivity
        // failures only hide the loading-more indicator and show no message, so a failed page
        // simply stops loading.
        view.showLoadingMore()
        interactor.getSavedRoutes(limit, offset, object : ApiCommunicator<MinifiedRoutesResponse> {
            override fun onSuccess(dataResp: MinifiedRoutesResponse) {
                view.hideLoadingMore()
                view.showSavedRoutes(dataResp)
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideLoadingMore()
            }

            override fun onInternetFailure() {
                view.hideLoadingMore()
            }
        })
    }

    override fun saveAddress(isHome: Boolean, id: String, placeAutoCompleteData: PlaceAutoCompleteData) {
        // The chosen place is first converted to a HomeOfficeAddress. getAddress sets the
        // home/office type code.
        interactor.updateHomeOrOfficeAddress(getAddress(placeAutoCompleteData, isHome, id), object : ApiCommunicator<Void?> {
            override fun onSuccess(dataResp: Void?) {
                view.addressUpdateSuccessful()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.failedToUpdateAddress()
            }

            override fun onInternetFailure() {
                view.noInternet()
            }
        })
    }

    override fun saveProfessionalDetails(professionalDetails: ProfessionalDetails) {
        interactor.saveProfessionalDetails(professionalDetails, object : ApiCommunicator<Void?> {
            override fun onSuccess(dataResp: Void?) {
                view.professionalUpdateSuccessful()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.failedToUpdateProfessionalInfo()
            }

            override fun onInternetFailure() {
                view.noInternet()
            }
        })
    }

    override fun saveUserPreferences(profileSettings: ProfileSettings) {
        view.showProgress()
        // The success payload is ignored; only whether the save succeeded matters.
        interactor.saveUserPreferences(profileSettings, object : ApiCommunicator<Any?> {
            override fun onSuccess(dataResp: Any?) {
                view.hideProgress()
                view.userPreferencesUpdatedSuccessfully()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideProgress()
                view.unableToSaveUserPreferences()
            }

            override fun onInternetFailure() {
                view.hideProgress()
                view.noInternet()
            }
        })
    }

    override fun sendOTPToEmail(email: String) {
        // A server error and a connectivity failure both end in failedToSendEmail, so the view
        // cannot tell them apart.
        interactor.sendEmailOTP(email, object : ApiCommunicator<Any?> {
            override fun onSuccess(dataResp: Any?) {
                view.otpSentToEmail(email)
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.failedToSendEmail(email)
            }

            override fun onInternetFailure() {
                view.failedToSendEmail(email)
            }
        })
    }

    /**
     * msg is not sent to the server. It is handed back to the view on success as the confirmation
     * text. In these callbacks the view is notified before the progress indicator is hidden.
     */
    override fun updateRideSetting(rideSettingMap: Map<String, Any>, userPreferenceMap: Map<String, Any>, msg: String) {
        view.showSimpleProgress()
        interactor.updateRideSetting(rideSettingMap, userPreferenceMap, object : ApiCommunicator<Void?> {
            override fun onSuccess(dataResp: Void?) {
                view.onUpdateRideUserSetting(msg)
                view.hideSimpleProgress()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.unableToLoadProfileDetails()
                view.hideSimpleProgress()
            }

            override fun onInternetFailure() {
                view.noInternet()
                view.hideSimpleProgress()
            }
        })
    }

    /**
     * No progress indicator is shown here, yet every callback calls hideProgress, so this relies
     * on the caller having shown it.
     */
    override fun validateOfficeEmail(email: String) {
        interactor.validateOfficeEmail(email, object : ApiCommunicator<Any> {
            override fun onSuccess(dataResp: Any) {
                view.onEmailIdSuccess()
                view.hideProgress()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                // Only HTTP 417 is shown with the server's own message. Every other status gets
                // the generic onAnyError. Both paths cast to NetworkError.
                if ((networkErrorType as NetworkError).getStatusErrorCode() == 417) {
                    view.onEmailFailure((networkErrorType as NetworkError).getErrorMessageOrDeafult(view.viewContext))
                } else {
                    view.onAnyError()
                }
                view.hideProgress()
            }

            override fun onInternetFailure() {
                view.onNetworkError()
                view.hideProgress()
            }
        })
    }

    override fun verifyCompanyEmailWithOTP(email: String, otp: String, officeName: String) {
        // The String returned on success is ignored; the view is only told that verification
        // passed.
        interactor.verifyCompanyEmailWithOTP(email, otp, officeName, object : ApiCommunicator<String> {
            override fun onSuccess(dataResp: String) {
                view.emailVerifySuccessful()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.unableToVerifyEmail((networkErrorType as NetworkError).getErrorMessageOrDeafult(view.viewContext))
            }

            override fun onInternetFailure() {
                view.noInternet()
            }
        })
    }

    /**
     * Latitude and longitude are sent as strings. The last argument is the type code, 0 for home
     * and 1 for office. A null id becomes the empty string.
     */
    private fun getAddress(placeAutoCompleteData: PlaceAutoCompleteData, isHome: Boolean, id: String?): HomeOfficeAddress {
        val s = if (id == null) "" else id
        return HomeOfficeAddress(placeAutoCompleteData.address, placeAutoCompleteData.loc.lat.toString(), placeAutoCompleteData.loc.lng.toString(), s, (if (isHome) 0 else 1))
    }
}
