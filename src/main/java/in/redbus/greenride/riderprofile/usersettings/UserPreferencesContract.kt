/*
 * The three interfaces split the preferences work: the View receives results and error states, the
 * Presenter takes screen actions, and the Interactor makes the requests and returns each result
 * through an ApiCommunicator. Most Presenter methods share a name with an Interactor method, which
 * adds the communicator parameter; the Presenter's versions have none, since their outcomes reach
 * the View through its callbacks.
 */
package `in`.redbus.greenride.riderprofile.usersettings

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.data.objects.wheels.HomeOfficeAddress
import `in`.redbus.android.data.objects.wheels.MinifiedRoutesResponse
import `in`.redbus.android.data.objects.wheels.ProfessionalDetails
import `in`.redbus.android.data.objects.wheels.ProfileSettings
import `in`.redbus.android.data.objects.wheels.RideProfileDetails
import `in`.redbus.android.places.PlaceAutoCompleteData
import java.util.Calendar

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface UserPreferencesContract {

    // The preferences screen's side, as UserPreferencesPresenter calls it.
    interface View {
        /**
         * The screen's Context; RpoolUserPreferencesActivity returns itself.
         */
        val viewContext: android.content.Context
        /**
         * isHome tells which of the two addresses was removed, matching the flag that the
         * Presenter's deleteHomeOrOfficeAddress takes.
         */
        fun addressDeletionSuccessful(isHome: Boolean)
        fun addressUpdateSuccessful()
        fun emailVerifySuccessful()
        fun failedDeleteVehicleInfo(msg: String)
        fun failedToSendEmail(email: String)
        fun failedToUpdateAddress()
        fun failedToUpdateProfessionalInfo()
        /**
         * Three pairs of progress calls, for simple, screen and loading-more progress; a screen
         * may map them all to one indicator, as RpoolUserPreferencesActivity does.
         */
        fun hideLoadingMore()
        fun hideProgress()
        fun hideSimpleProgress()
        fun noInternet()
        fun onAnyError()
        fun onEmailFailure(msg: String)
        fun onEmailIdSuccess()
        fun onNetworkError()
        /**
         * Gets a confirmation text for a setting change; RpoolUserPreferencesActivity shows it as
         * a toast.
         */
        fun onUpdateRideUserSetting(msg: String)
        fun otpSentToEmail(email: String)
        fun professionalUpdateSuccessful()
        fun setRidePrefData(ridePrefData: RidePrefData)
        fun showLoadingMore()
        fun showProgress()
        fun showRideDetailsData(rideProfileDetails: RideProfileDetails)
        fun showSavedRoutes(minifiedRoutesResponse: MinifiedRoutesResponse)
        fun showSimpleProgress()
        fun unableToLoadProfileDetails()
        fun unableToSaveUserPreferences()
        fun unableToVerifyEmail(msg: String)
        fun userPreferencesUpdatedSuccessfully()
        fun vehicleInfoDeletedSuccessful()
    }

    interface Interactor {
        fun clearResources()
        /**
         * Calls whose success carries no body use ApiCommunicator<Void?>; the others name the type
         * they return.
         */
        fun deleteHomeOrOfficeAddress(id: String, apiCommunicator: ApiCommunicator<Void?>)
        fun deleteVehicleInfo(id: String, apiCommunicator: ApiCommunicator<Void?>)
        fun getRidePrefData(apiCommunicator: ApiCommunicator<RidePrefData>)
        fun getRideProfileDetails(apiCommunicator: ApiCommunicator<RideProfileDetails>)
        /**
         * Paged by limit and offset.
         */
        fun getSavedRoutes(limit: Int, offset: Int, apiCommunicator: ApiCommunicator<MinifiedRoutesResponse>)
        fun saveProfessionalDetails(professionalDetails: ProfessionalDetails, apiCommunicator: ApiCommunicator<Void?>)
        fun saveUserPreferences(profileSettings: ProfileSettings, apiCommunicator: ApiCommunicator<Any?>)
        fun sendEmailOTP(email: String, networkComunicator: ApiCommunicator<Any?>)
        fun updateHomeOrOfficeAddress(address: HomeOfficeAddress, apiCommunicator: ApiCommunicator<Void?>)
        /**
         * Takes the two separate maps the screen builds, one for ride settings and one for user
         * preferences; either may be empty.
         */
        fun updateRideSetting(rideSettingMap: Map<String, Any>, userPreferenceMap: Map<String, Any>, apiCommunicator: ApiCommunicator<Void?>)
        fun validateOfficeEmail(email: String, apiCommunicator: ApiCommunicator<Any>)
        fun verifyCompanyEmailWithOTP(email: String, otp: String, officeName: String, apiCommunicator: ApiCommunicator<String>)
    }

    interface Presenter {
        fun clearResources()
        /**
         * The Interactor's delete takes only the id; isHome has its counterpart in
         * View.addressDeletionSuccessful.
         */
        fun deleteHomeOrOfficeAddress(id: String, isHome: Boolean)
        fun deleteVehicleInfo(id: String)
        /**
         * These two return their answers directly instead of through a View callback: one turns
         * two Calendar dates into a vacation string, and the other turns a string back into a
         * Calendar.
         */
        fun formVacationString(fromDate: Calendar, toDate: Calendar): String
        fun getCalenderFromString(calenderString: String): Calendar
        fun getRidePrefData()
        fun getRideProfileDetails()
        fun getSavedRoutes(limit: Int, offset: Int)
        fun saveAddress(isHome: Boolean, id: String, placeAutoCompleteData: PlaceAutoCompleteData)
        fun saveProfessionalDetails(professionalDetails: ProfessionalDetails)
        fun saveUserPreferences(profileSettings: ProfileSettings)
        fun sendOTPToEmail(email: String)
        /**
         * msg has no Interactor counterpart; RpoolUserPreferencesActivity passes its "changes
         * saved" text here.
         */
        fun updateRideSetting(rideSettingMap: Map<String, Any>, userPreferenceMap: Map<String, Any>, msg: String)
        fun validateOfficeEmail(email: String)
        fun verifyCompanyEmailWithOTP(email: String, otp: String, officeName: String)
    }
}
