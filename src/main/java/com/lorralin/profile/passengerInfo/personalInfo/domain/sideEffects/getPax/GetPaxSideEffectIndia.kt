/*
 * Variant of the GetPaxSideEffect field check for name, gender, date of birth and, for account
 * holders, the contact state. It dispatches a list with the key of the first missing field, or an
 * empty list when nothing is missing.
 */
package com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.getPax

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.entities.profile.ContactDetails
import com.lorralin.core.entities.profile.IDDetailsItem
import com.lorralin.core.network.profile.passengerInfo.PassengerInfoRepo
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState

class GetPaxSideEffectIndia(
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
        when {
            name.isEmpty() -> list.add("NAME")
            gender.isEmpty() -> list.add("GENDER")
            dob.isEmpty() -> list.add("DOB")
            // STATE is added only when hasAccount is exactly true and state is a non-null empty
            // string; a null hasAccount or a null state adds nothing.
            hasAccount == true && contactDetails.state?.isEmpty() == true -> {
                list.add("STATE")
            }
        }
        dispatch(PaxInfoActions.UpdatePaxInfoFieldChanges(list))
    }
}
