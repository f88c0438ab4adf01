/*
 * Reduces PaxInfoScreenState for form-edit actions on the passenger info screen, writing each
 * edited value into personalInfo, idDetails, passportDetails or a top-level field. Every branch is
 * a pure copy that replaces one field, or a pair of fields written together, and leaves the rest
 * as it was. Most values are stored as the action carries them, while country code and gender are
 * built into a new PaxInfoField here. Actions outside PaxInfoFieldsAction, and its members with no
 * branch here, return the input state unchanged.
 */
package com.lorralin.profile.passengerInfo.personalInfo.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoFieldsAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoField
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassengerInfoFields

val paxInfoFieldsReducer: (Action, PaxInfoScreenState) -> PaxInfoScreenState =
    { action, state ->
        when (action) {
            is PaxInfoFieldsAction -> {
                when (action) {

                    is PaxInfoFieldsAction.NumberUpdatedAction -> {
                        // the leading flag of the screen state is cleared on every mobile edit
                        state.copy(
                            false,
                            personalInfo = state.personalInfo
                                .copy(
                                    mobileNumber = action.mobile
                                )
                        )
                    }

                    is PaxInfoFieldsAction.EmailUpdateAction -> {
                        // the leading flag of the screen state is cleared on every email edit
                        state.copy(
                            false,
                            personalInfo = state.personalInfo
                                .copy(
                                    email = action.mail
                                )
                        )
                    }

                    is PaxInfoFieldsAction.NameUpdatedAction -> {
                        // Picks the personalInfo field from the field type carried on the action,
                        // so the same NameUpdatedAction serves every name input.
                        when (action.type) {
                            PassengerInfoFields.FIRST_NAME -> {
                                state.copy(
                                    personalInfo = state.personalInfo.copy(
                                        firstName = action.name
                                    )
                                )
                            }
                            // The middle-last-name input also writes into lastName, so both inputs
                            // share one value and editing either one overwrites what the other
                            // set.
                            PassengerInfoFields.LAST_NAME, PassengerInfoFields.MIDDLE_LAST_NAME -> {
                                state.copy(
                                    personalInfo = state.personalInfo.copy(
                                        lastName = action.name
                                    )
                                )
                            }
                            // NAME and every unlisted field type both land in name; for example, a
                            // NameUpdatedAction with any type not matched above still updates
                            // personalInfo.name.
                            PassengerInfoFields.NAME -> {
                                state.copy(
                                    personalInfo = state.personalInfo.copy(
                                        name = action.name
                                    )
                                )
                            }
                            else -> {
                                state.copy(
                                    personalInfo = state.personalInfo.copy(
                                        name = action.name
                                    )
                                )
                            }
                        }
                    }

                    is PaxInfoFieldsAction.IdValueUpdateAction -> {
                        // only the id changes; the rest of idDetails, including idTypeError, is kept
                        state.copy(
                            idDetails = state.idDetails
                                .copy(
                                    idValue = action.id
                                )
                        )
                    }

                    is PaxInfoFieldsAction.UpdateSelectedID -> {
                        // Replaces the whole idDetails with the picked item, so any idValue typed
                        // earlier and any idTypeError are dropped in favour of the item's own
                        // values.
                        state.copy(
                            idDetails = action.item
                        )
                    }

                    is PaxInfoFieldsAction.CountryCodeUpdatedAction -> {
                        // Wraps the raw code in a new PaxInfoField with the error flag false, so
                        // picking a country code always clears an earlier country code error.
                        state.copy(
                            personalInfo = state.personalInfo.copy(
                                countryCode = PaxInfoField(
                                    action.data,
                                    false
                                )
                            )
                        )
                    }

                    is PaxInfoFieldsAction.CountryUpdatedAction -> {
                        // Writes action.country as given, along with whatever error flag it
                        // carries, into passportDetails.nationality; no other passport field
                        // changes.
                        state.copy(
                            passportDetails = state.passportDetails.copy(
                                nationality = action.country
                            )
                        )
                    }

                    is PaxInfoFieldsAction.CountrySelectionAction -> {
                        // stores only the picked value in selectedCountry; passportDetails.nationality
                        // is set separately by CountryUpdatedAction
                        state.copy(
                            selectedCountry = action.data.value
                        )
                    }

                    is PaxInfoFieldsAction.UpdateDOB -> {
                        // The date of birth is stored as sent, with no validation or formatting in
                        // this reducer.
                        state.copy(
                            personalInfo = state.personalInfo.copy(
                                dob = action.dob
                            )
                        )
                    }

                    is PaxInfoFieldsAction.UpdateSelectedCity -> {
                        // the city is kept twice, as the field and as its raw value in selectedState;
                        // both are written together so they cannot drift
                        state.copy(
                            personalInfo = state.personalInfo.copy(
                                stateGST = action.selectedItem
                            ),
                            selectedState = action.selectedItem.value
                        )
                    }

                    is PaxInfoFieldsAction.UpdateGender -> {
                        // Rebuilds the gender field from the action's value and isError, so the
                        // error state comes from the caller instead of being reset as in the
                        // country code branch.
                        state.copy(
                            personalInfo = state.personalInfo.copy(
                                gender = PaxInfoField(
                                    action.id.value,
                                    action.id.isError
                                )
                            )
                        )
                    }

                    is PaxInfoFieldsAction.ShouldScrollToGstOnError -> {
                        // Stores the caller's scroll request as it is; nothing else in this
                        // reducer resets it, so only a later ShouldScrollToGstOnError with false
                        // turns it off.
                        state.copy(shouldScrollToGstError = action.shouldScroll)
                    }
                    is PaxInfoFieldsAction.PassPortNoUpdateAction -> {
                        // Each passport branch from here on replaces exactly one passportDetails
                        // field and keeps the others, so a partly filled passport form stays
                        // intact between edits.
                        state.copy(
                            passportDetails = state.passportDetails.copy(passportNo = action.passNo)
                        )
                    }

                    is PaxInfoFieldsAction.IssueDateUpdateAction -> {
                        state.copy(
                            passportDetails = state.passportDetails.copy(issueDate = action.date)
                        )
                    }

                    is PaxInfoFieldsAction.ExpiryDateUpdateAction -> {
                        state.copy(
                            passportDetails = state.passportDetails.copy(expiryDate = action.date)
                        )
                    }

                    is PaxInfoFieldsAction.PlaceOfIssueUpdateAction -> {
                        state.copy(
                            passportDetails = state.passportDetails.copy(placeOfIssue = action.place)
                        )
                    }

                    is PaxInfoFieldsAction.IDTypeError -> {
                        // Sets only the ID type error flag and keeps idValue; UpdateSelectedID is
                        // the branch that replaces this flag along with the rest of idDetails.
                        state.copy(
                            idDetails = state.idDetails.copy(
                                idTypeError = action.isErr
                            )
                        )
                    }

                    else -> state

                }
            }

            else -> state
        }
    }
