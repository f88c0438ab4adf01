/*
 * Variant of the GetPaxSideEffect field check that tests first name, last name, gender and date of
 * birth. It dispatches a list holding the key of the first blank one, or an empty list when none
 * is blank.
 */
package com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.getPax

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.entities.profile.ContactDetails
import com.lorralin.core.entities.profile.IDDetailsItem
import com.lorralin.core.network.profile.passengerInfo.PassengerInfoRepo
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState

class GetPaxLatamVnm(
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
        firstName: String
    ) {
        val list = arrayListOf<String>()
        // Branch order sets priority: with firstName "Ana", lastName "" and dob "", only LAST_NAME
        // is reported, and DOB is not reported until lastName is filled.
        when {
            firstName.isEmpty() -> list.add("FIRST_NAME")
            lastName.isEmpty() -> list.add("LAST_NAME")
            gender.isEmpty() -> list.add("GENDER")
            dob.isEmpty() -> list.add("DOB")
        }
        dispatch(PaxInfoActions.UpdatePaxInfoFieldChanges(list))
    }
}
