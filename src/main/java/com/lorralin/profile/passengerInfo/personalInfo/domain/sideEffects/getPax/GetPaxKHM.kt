/*
 * Checks a passenger's required fields in a fixed order. It dispatches the name of the first
 * missing field as a one-item list, or an empty list when all are filled. It is one variant of the
 * GetPaxSideEffect checks and shares its repository, state and dispatcher.
 */
package com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.getPax

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.entities.profile.ContactDetails
import com.lorralin.core.entities.profile.IDDetailsItem
import com.lorralin.core.network.profile.passengerInfo.PassengerInfoRepo
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState

class GetPaxKHM(
    private val paxRepo: PassengerInfoRepo,
    state: StateReserve<PaxInfoScreenState>,
    dispatch: DispatcherProvider,
) : GetPaxSideEffect(paxRepo, state, dispatch) {
    override fun updateBtnStatus(
        name: String,
        gender: String,
        contactDetails: ContactDetails,
        dob: String,
        hasAccount: Boolean?,
        idDetails: IDDetailsItem?,
        lastName: String,
        firstName : String
    ) {
        val list = arrayListOf<String>()
        // Only the first true branch runs, so with name and gender both blank the list is ["NAME"]
        // alone; COUNTRY_CODE is added only for a non-null, empty nationality, so a null idDetails
        // adds nothing.
        when {
            name.isEmpty() -> list.add("NAME")
            gender.isEmpty() -> list.add("GENDER")
            dob.isEmpty() -> list.add("DOB")
            idDetails?.nationality?.isEmpty() == true -> {
                list.add("COUNTRY_CODE")
            }
        }
        dispatch(PaxInfoActions.UpdatePaxInfoFieldChanges(list))
    }
}
