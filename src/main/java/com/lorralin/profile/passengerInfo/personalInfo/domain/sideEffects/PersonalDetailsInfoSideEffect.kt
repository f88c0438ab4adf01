/*
 * Reacts to passenger-info screen actions by deriving new lists from the current state and
 * PassengerInfoHelper, then dispatching update actions back. On construction it starts collecting
 * actionStates through ActionCollector, so each action reaches handleActions together with the
 * state delivered alongside it. Most branches rebuild a picker list (country, phone code or
 * state), either around a selection or by filtering on a typed prefix. Other branches rewrite ID
 * details or the Khm resident country choices. Actions that match no branch are ignored.
 */
package com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.profile.myAccount.helper.PreferenceItem
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoFieldsAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.IDDetails
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoField
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.helper.PassengerInfoHelper

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class PersonalDetailsInfoSideEffect(state: StateReserve<PaxInfoScreenState>, dispatch: DispatcherProvider) :
    SideEffect<PaxInfoScreenState>(state, dispatch) {

    init {
        // UNDISPATCHED runs the coroutine at once on the current thread until its first
        // suspension, so collection starts before the init block returns rather than waiting for
        // the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED){
            actionStates.collect(ActionCollector(this@PersonalDetailsInfoSideEffect))

        }
    }

    /**
     * The state argument is the snapshot paired with the action, not a fresh read, so every branch
     * derives its result from that snapshot.
     */
    internal fun handleActions(action: Action, state: PaxInfoScreenState) {

        when (action){
            is PaxInfoFieldsAction.UpdateSelectedCity -> {
                // Passes the current stateDataList and the chosen item's value to
                // refreshSelectedList and publishes the result through UpdateStateList, the same
                // action the state filter and reset use.
                dispatch(
                    PaxInfoActions.UpdateStateList(
                        PassengerInfoHelper.refreshSelectedList(
                            state.stateDataList, action.selectedItem.value
                        ).toImmutableList()
                    )
                )
            }
            is PaxInfoActions.UpdateSelectedPhoneCode -> {
                // Three dispatches follow in order: the code list rebuilt around the new
                // selection, then the chosen code itself, then the country looked up from that
                // code.
                dispatch(
                    PaxInfoActions.UpdateCountryCodeList(
                        PassengerInfoHelper.getPhoneCodeListWithCountry(action.selectedItem)
                            .toImmutableList()
                    )
                )

                dispatch(
                    PaxInfoFieldsAction.CountryCodeUpdatedAction(
                        action.selectedItem
                    )
                )

                // Keeps the country field in step with the phone code; the second PaxInfoField
                // argument is always false here.
                dispatch(
                    PaxInfoFieldsAction.CountrySelectionAction(
                        PaxInfoField(
                            PassengerInfoHelper.getCountryWithPhoneCode(action.selectedItem),
                            false
                        )
                    )
                )
            }
            is PaxInfoActions.UpdateSelectedCountry -> {
                // Publishes the country list built around the chosen country, then records the
                // country itself.
                dispatch(
                    PaxInfoActions.UpdateCountryList(
                        PassengerInfoHelper.getCountryList(action.country)
                            .toImmutableList()
                    )
                )
                dispatch(
                    PaxInfoFieldsAction.CountryUpdatedAction(
                        action.country
                    )
                )
            }
            is PaxInfoActions.ResetFilterCountryList -> {

                // Rebuilds the code list around action.code with no prefix filter, replacing
                // whatever FilterCountryCodeList last published.
                dispatch(
                    PaxInfoActions.UpdateCountryCodeList(
                        PassengerInfoHelper.getPhoneCodeListWithCountry(action.code)
                            .toImmutableList()
                    )
                )
            }
            is PaxInfoActions.ResetStateList -> {
                dispatch(
                    PaxInfoActions.UpdateStateList(
                        PassengerInfoHelper.getStateList(action.selectedState)
                            .toImmutableList()
                    )
                )
            }
            is PaxInfoActions.FilterCountryCodeList -> {
                // Filtering always starts from the full list built around the stored country code
                // (which may be null), not from the last filtered list, so shortening the prefix
                // widens the results again. All three filter branches pass null as the third
                // performFiltering argument.
                dispatch(
                    PaxInfoActions.UpdateCountryCodeList(
                        PassengerInfoHelper.performFiltering(
                            action.prefix,
                            PassengerInfoHelper.getPhoneCodeListWithCountry(
                                state.personalInfo.countryCode?.value
                            ).toImmutableList(),
                            null
                        )
                            .toImmutableList()
                    )
                )
            }
            is PaxInfoActions.FilterCountryList -> {
                // The source list is built around the passport nationality; when passportDetails
                // is null, null is passed instead.
                dispatch(
                    PaxInfoActions.UpdateCountryList(
                        PassengerInfoHelper.performFiltering(
                            action.prefix,
                            PassengerInfoHelper.getCountryList(state.passportDetails?.nationality).toImmutableList(),
                            null
                        ).toImmutableList()
                    )
                )
            }
            is PaxInfoActions.UpdateIDValue -> {
                // Replaces idValue on every entry whose idType matches and keeps the others as
                // they are. For example, types [A, B] with action type B and value X give [A, B
                // with X]. A null idDetailsList dispatches an empty list.
                val idDetailsList = ArrayList<IDDetails>()
                state.idDetailsList?.forEach {
                    if (it.idType == action.idType) {
                        idDetailsList.add(
                            it.copy(
                                idValue = action.idValue
                            )
                        )
                    } else {
                        idDetailsList.add(it)
                    }
                }
                dispatch(PaxInfoActions.UpdateIDList(idDetailsList))
            }
            is PaxInfoActions.KhmCountrySelectionAction -> {
                // Copies only title and id, and sets isSelected to true just on entries whose id
                // equals the chosen item's id, which clears any earlier selection. A null
                // countryList yields an empty list.
                val countryList = arrayListOf<PreferenceItem>()
                state.khmResident.countryList?.forEach {
                    countryList.add(
                        PreferenceItem(
                            title = it.title,
                            id = it.id,
                            isSelected = it.id == action.preferenceItem.id
                        )
                    )
                }
                dispatch(
                    PaxInfoActions.UpdateKHMCountry(
                        countryList, action.preferenceItem
                    )
                )
            }
            is PaxInfoActions.FilterStateList -> {
                // Like the other filters, this starts each time from the unfiltered state list for
                // state.selectedState.
                dispatch(
                    PaxInfoActions.UpdateStateList(
                        PassengerInfoHelper.performFiltering(
                            action.prefix,
                            PassengerInfoHelper.getStateList(state.selectedState).toImmutableList(),
                            null
                        ).toImmutableList()
                    )
                )
            }
        }
    }
}
