/*
 * Declares the closed set of actions for passenger info fields, each a data class implementing the
 * Action type from the flywheel library. Most variants wrap one PaxInfoField with a field's new
 * value, while a few carry a plain String, an IDDetails or a Boolean instead.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.IDDetails
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassengerInfoFields
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoField

/**
 * Being sealed, every subtype lives in this module, so a when over it can be exhaustive without an
 * else branch.
 */
sealed interface PaxInfoFieldsAction: Action {

    data class UpdateDOB(val dob : PaxInfoField) : PaxInfoFieldsAction
    data class UpdateGender(val id : PaxInfoField) : PaxInfoFieldsAction
    data class UpdateSelectedID(val item: IDDetails) : PaxInfoFieldsAction

    data class PlaceOfIssueUpdateAction(val place : PaxInfoField) : PaxInfoFieldsAction

    data class PassPortNoUpdateAction(val passNo : PaxInfoField) : PaxInfoFieldsAction

    data class IssueDateUpdateAction(val date : PaxInfoField) : PaxInfoFieldsAction

    data class ExpiryDateUpdateAction(val date : PaxInfoField) : PaxInfoFieldsAction

    data class IdValueUpdateAction(val id : PaxInfoField) : PaxInfoFieldsAction

    data class CountrySelectionAction(val data : PaxInfoField) : PaxInfoFieldsAction

    /**
     * Takes a raw String rather than a PaxInfoField, unlike CountrySelectionAction.
     */
    data class CountryUpdatedAction(val country: String) : PaxInfoFieldsAction

    data class UpdateSelectedCity(val selectedItem : PaxInfoField) : PaxInfoFieldsAction

    /**
     * The only action carrying two values: the field plus a PassengerInfoFields entry.
     */
    data class NameUpdatedAction(val name : PaxInfoField, val type: PassengerInfoFields) : PaxInfoFieldsAction

    data class NumberUpdatedAction(val mobile : PaxInfoField) : PaxInfoFieldsAction

    data class EmailUpdateAction(val mail : PaxInfoField) : PaxInfoFieldsAction

    data class CountryCodeUpdatedAction(val data: String) : PaxInfoFieldsAction

    /**
     * Carries just a flag, with no field value.
     */
    data class IDTypeError(val isErr : Boolean) : PaxInfoFieldsAction

    data class ShouldScrollToGstOnError(val shouldScroll: Boolean): PaxInfoFieldsAction
}
