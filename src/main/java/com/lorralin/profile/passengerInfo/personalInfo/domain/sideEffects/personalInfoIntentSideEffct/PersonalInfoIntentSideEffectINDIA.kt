/*
 * Sets up the passenger info screen from its launch intent. It reads the extras, dispatches the
 * title and button text, and then loads rail food, seat and berth preferences. The preferences
 * come from the shared RailsInfoPreferences.data cache when it is filled, or else from a
 * background fetch through paxRepo that fills the cache. Both paths then hand the intent to
 * parseIntentData from the base class.
 */
package com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.personalInfoIntentSideEffct

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.network.profile.passengerInfo.PassengerInfoRepo
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.profile.R
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoIntentAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.helper.PassengerInfoHelper
import com.lorralin.profile.passengerInfo.personalInfo.helper.RailsInfoPreferences
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Passes the repo, state reserve and dispatcher provider straight to PersonalInfoIntentSideEffect
 * and overrides its paxRepo.
 */
class PersonalInfoIntentSideEffectINDIA(override val paxRepo: PassengerInfoRepo, state: StateReserve<PaxInfoScreenState>, dispatch: DispatcherProvider) : PersonalInfoIntentSideEffect(paxRepo,state,dispatch)  {

    /**
     * Only SetIntentAction does anything; SetNewIntentAction and every other action fall into the
     * empty else branch.
     */
    override fun handleIntentActions(action: Action) {
        when(action){
            is PaxInfoIntentAction.SetIntentAction ->{
                // A missing "PERSONAL_INFO" extra counts as false.
                val isPersonalInfo : Boolean = action.intent.getBooleanExtra("PERSONAL_INFO", false)
                // An absent extra becomes the text "null" here, because toString() on a null
                // String? returns "null"; the same holds for TITLE.
                val actionText : String = action.intent.getStringExtra("BTN_TEXT").toString()
                val title : String = action.intent.getStringExtra("TITLE").toString()
                // This is dispatched before any preference work on both branches, so the title
                // never waits on the network.
                dispatch(PaxInfoActions.UpdateScreenTitle(title, actionText, isPersonalInfo))
                // The static cache decides the path: the first visit fetches, and later visits
                // reuse the stored body with no request.
                if(RailsInfoPreferences.data == null) {
                    // The fetch runs on the IO dispatcher, and the attached handler only prints
                    // the stack trace of a thrown exception.
                    scope.launch(dispatchers.IO + object : CoroutineExceptionHandler,
                        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
                        override fun handleException(context: CoroutineContext, exception: Throwable) {
                            exception.printStackTrace()
                        }
                    }) {
                        val response =  paxRepo.getRailsPref()
                        // Only Success touches the cache; NetworkError dispatches the offline
                        // message, while ServerError and InternalError dispatch nothing.
                        if (response is NetworkResponse.Success) {
                            // The body is cached before dispatching, so the next SetIntentAction
                            // takes the else branch.
                            RailsInfoPreferences.data = response.body
                            val foodPref =
                                PassengerInfoHelper.getRailsPreferenceList(response.body.foodPref)
                            val seatPref =
                                PassengerInfoHelper.getRailsPreferenceList(response.body.seatPref)
                            val berthPref =
                                PassengerInfoHelper.getRailsPreferenceList(response.body.berthPref)
                            dispatch(
                                PaxInfoActions.UpdateRailsPrefFromAPI(
                                    foodPref,
                                    seatPref,
                                    berthPref
                                )
                            )
                        } else if (response is NetworkResponse.NetworkError) {
                            dispatch(
                                PaxInfoActions.AddErrorStateToUi(
                                    R.string.your_are_offline_check_your_internet_connection
                                )
                            )
                        } else if (response is NetworkResponse.ServerError) {

                        } else if (response is NetworkResponse.InternalError) {

                        }
                    }
                    // launch returns at once, so this parse runs without waiting for the fetch;
                    // the preference update may arrive afterwards.
                    parseIntentData(action.intent, isPersonalInfo)
                }else {
                    // The cache was non-null at the check, and each !! further asserts that its
                    // list is present.
                    val foodPref =
                            PassengerInfoHelper.getRailsPreferenceList(RailsInfoPreferences.data?.foodPref!!)
                    val seatPref =
                        PassengerInfoHelper.getRailsPreferenceList(RailsInfoPreferences.data?.seatPref!!)
                    val berthPref =
                        PassengerInfoHelper.getRailsPreferenceList(RailsInfoPreferences.data?.berthPref!!)
                    dispatch(
                        PaxInfoActions.UpdateRailsPrefFromAPI(
                            foodPref,
                            seatPref,
                            berthPref
                        )
                    )
                    // Only the cached path passes true as the third argument.
                    parseIntentData(action.intent, isPersonalInfo,true)
                }
            }
            else ->{

            }

        }
    }

}
