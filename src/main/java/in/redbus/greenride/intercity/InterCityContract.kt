/*
 * Splits the intercity preference screen into three roles. The activity implements View, calls the
 * Presenter, and the Presenter calls the Interactor. Interactor results come back through
 * ApiCommunicator, and the presenter turns them into View calls.
 */
package `in`.redbus.greenride.intercity

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.greenride.models.IntercityPreferenceResponse
import `in`.redbus.greenride.models.StateTravelGuidelinesResponse

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface InterCityContract {

    /**
     * Every interactor method reports only through the ApiCommunicator it is given.
     */
    interface Interactor {
        fun addInterCityPreference(preference: Map<String, Any?>, apiCommunicator: ApiCommunicator<Void?>)
        /**
         * The two flags are sent as query values with the same names, on both the read and the
         * update.
         */
        fun getInterCityPreference(getRideSetting: Boolean, getUserRidePreference: Boolean, apiCommunicator: ApiCommunicator<IntercityPreferenceResponse>)
        /**
         * destState is sent as the "state" query value.
         */
        fun getStateTravelGuideLine(destState: String, apiCommunicator: ApiCommunicator<StateTravelGuidelinesResponse>)
    }

    // The preference screen's calls (RpoolIntercityPreferenceActivity).
    interface Presenter {
        fun getInterCityPreference(getRideSetting: Boolean, getUserRidePreference: Boolean)
        fun addInterCityPreference(preference: Map<String, Any?>)
    }

    interface View {
        fun hideProgress()
        fun noInternet()
        /**
         * Same signature as PreferenceChipPrefillsAdapter's listener, so the activity can forward
         * chip picks directly.
         */
        fun onChipSelected(chipKey: String, selectedChipValue: Int, preferenceType: Int)
        fun onGetPreferenceSuccess(data: IntercityPreferenceResponse)
        fun onGetStateTravelGuideLineSuccess(data: StateTravelGuidelinesResponse)
        fun onUpdatePreferenceSuccess()
        fun showProgress()
        fun unableToGetData(msg: String)
        /**
         * The presenter uses this context to build error messages.
         */
        fun viewGetContext(): RpoolIntercityPreferenceActivity
    }
}
