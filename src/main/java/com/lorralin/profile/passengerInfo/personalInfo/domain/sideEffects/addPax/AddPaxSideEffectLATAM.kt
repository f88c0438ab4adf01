/*
 * Builds the request body for adding or updating a traveller, and adds name and ID checks on top
 * of the inherited field validation. getAddPaxReqBody reads a PaxInfoScreenState snapshot. It
 * combines form fields with values from the first entry of the last passenger-info response and
 * wraps one PaxData under the "data" key. validateFields starts from the parent's result, then
 * checks the first name, last name and ID value, sending field actions through dispatch as it
 * goes. Neither method changes the state passed in; the store is updated only through dispatch.
 */
package com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.addPax

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.entities.profile.ContactDetails
import com.lorralin.core.entities.profile.IDDetailsItem
import com.lorralin.core.entities.profile.PaxData
import com.lorralin.core.entities.profile.SpecialCategory
import com.lorralin.core.entities.profile.TrainPreferences
import com.lorralin.core.network.profile.passengerInfo.PassengerInfoRepo
import com.lorralin.core.utils.DateUtils
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoFieldsAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassengerInfoFields
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoField
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.helper.DOBUtils
import com.lorralin.profile.passengerInfo.personalInfo.helper.InputValidations
import com.lorralin.profile.passengerInfo.personalInfo.helper.PassengerInfoHelper
import com.lorralin.profile.passengerInfo.personalInfo.helper.RegexFieldType

/**
 * Subclass of AddPaxSideEffect that replaces only body building and validation; the repo, state
 * store and dispatcher go straight to the parent constructor.
 */
class AddPaxSideEffectLATAM(
  override val paxRepo: PassengerInfoRepo,
    state: StateReserve<PaxInfoScreenState>,
    dispatch: DispatcherProvider
) :AddPaxSideEffect(paxRepo, state, dispatch){

    /**
     * Returns a map with the single key "data" holding a one-element list; a build failure is
     * thrown rather than returning a partial map.
     */
    override fun getAddPaxReqBody(
        state:PaxInfoScreenState,
        mobileNumber: String?,
        phoneCode: String?
    ): HashMap<String, ArrayList<PaxData>> {
        // True only when editing personal info, mobileVerified equals 1 and the email differs from
        // initialEmail; for example, verified with email "a" and initial "b" gives true, while the
        // same email gives false.
        var isExistingEmail = state.isPersonalInfo && state.personalInfo.mobileVerified?.equals(1) == true && state.personalInfo.email?.value != state.personalInfo.initialEmail?.value

        var mobile: String = state.personalInfo.mobileNumber?.value ?: ""
        // Defaults to "" here, but the override below may set it to null; orEmpty in
        // ContactDetails turns that back into "".
        var countryCode: String? = state.personalInfo.countryCode?.value ?: ""
        var idType = ""
        var idValue = ""
        // The ID type and value are filled only when an ID name is chosen and its value is
        // non-empty; otherwise both reach IDDetailsItem as "".
        if (state.idDetails.name != null) {
            if (state.idDetails.idValue?.value?.isNotEmpty() == true) {
                idType =
                    PassengerInfoHelper.getIDTypeFromList(
                        state.idDetailsList,
                        state.idDetails.name
                    )
                idValue = state.idDetails.idValue.value
            }
        }

        // An explicitly supplied mobile number is always sent as an email update
        if (mobileNumber != null) {
            // A null phoneCode falls back to the country code typed in the form.
            countryCode = phoneCode ?: state.personalInfo.countryCode?.value
            mobile = mobileNumber
        } else {
            isExistingEmail = isExistingEmail
        }
        if (mobileNumber != null) {
            isExistingEmail = true
        }
        // The date of birth is first normalised by DOBUtils, then converted from SDF_DD_MM_YYYY_V2
        // to SDF_YY_MM_DDV1; a missing dob enters as "".
        val formattedDOB = DOBUtils.formatDate(state.personalInfo.dob?.value ?: "")
        val pattern = DateUtils.SDF_DD_MM_YYYY_V2
        val excpectedPattern = DateUtils.SDF_YY_MM_DDV1
        val modifiedDob = DateUtils.formatDate(formattedDOB, pattern, excpectedPattern).toString()

        val bO = HashMap<String, ArrayList<PaxData>>()

        try {
            // State, train preferences and ID dates all come from the first response entry; a
            // missing response or field falls back to "" or null.
            val contactDetails = ContactDetails(
                "",
                countryCode = countryCode.orEmpty(),
                mobileNumber = mobile,
                state = state.paxInfoResp?.data?.get(0)?.contactDetails?.state
                    ?: "",
                email = state.personalInfo.email?.value.orEmpty()
            )
            // Special category is always sent empty with its flag false, whatever the form holds.
            val specialCategory = SpecialCategory("", "",false)
            val trainPreferences = TrainPreferences(
                berthPreference =
                state.paxInfoResp?.data?.get(
                    0
                )?.trainPreferences?.berthPreference
                    ?: "",
                seatPreference =
                state.paxInfoResp?.data?.get(0)?.trainPreferences?.seatPreference
                    ?: "",
                mealPreference =
                state.paxInfoResp?.data?.get(0)?.trainPreferences?.mealPreference
                    ?: ""
            )
            val idDetails = IDDetailsItem(
                idType = idType,
                idValue = idValue,
                dateOfExpiry = state.paxInfoResp?.data?.get(0)?.idDetails?.dateOfExpiry,
                dateOfIssue = state.paxInfoResp?.data?.get(0)?.idDetails?.dateOfIssue,
                nationality = state.paxInfoResp?.data?.get(0)?.idDetails?.nationality,
                placeOfIssue = state.paxInfoResp?.data?.get(0)?.idDetails?.placeOfIssue
            )
            // The two branches differ only in that the personal-info branch sets specialCategory
            // and isMobileReVerified; the other branch leaves both to PaxData's defaults. In both,
            // name joins the trimmed first and last names with one space, so two empty names give
            // " ".
            val pax = if (state.isPersonalInfo) {
                PaxData(
                    gender = state.personalInfo.gender?.value.orEmpty(),
                    dob = modifiedDob,
                    name = "${state.personalInfo.firstName?.value?.trim().orEmpty()} ${state.personalInfo.lastName?.value?.trim().orEmpty()}",
                    firstName = state.personalInfo.firstName?.value?.trim().orEmpty(),
                    lastName = state.personalInfo.lastName?.value?.trim().orEmpty(),
                    travellerId = state.personalInfo.travellerId ?: 0,
                    contactDetails = contactDetails,
                    specialCategory = specialCategory,
                    age = 0,
                    trainPreferences = trainPreferences,
                    isMobileReVerified = isExistingEmail,
                    idDetails = idDetails
                )
            } else {
                PaxData(
                    gender = state.personalInfo.gender?.value.orEmpty(),
                    dob = modifiedDob,
                    name = "${state.personalInfo.firstName?.value?.trim().orEmpty()} ${state.personalInfo.lastName?.value?.trim().orEmpty()}",
                    firstName = state.personalInfo.firstName?.value?.trim().orEmpty(),
                    lastName = state.personalInfo.lastName?.value?.trim().orEmpty(),
                    travellerId = state.personalInfo.travellerId ?: 0,
                    contactDetails = contactDetails,
                    age = 0,
                    trainPreferences = trainPreferences,
                    idDetails = idDetails
                )
            }
            bO["data"] = arrayListOf(pax)
        } catch (e: Throwable) {
            // Any failure while building is shown and passed on, so no request is sent.
            e.localizedMessage.toString()
            // The generic error is shown before rethrowing, so the caller's own handling runs
            // after the UI already shows the failure.
            showGeneralError()
            throw e
        }
        return bO
    }

    /**
     * Returns true when any error was found; the parent's result is the starting value, so this
     * override can add errors but never clears one.
     */
    override fun validateFields(state: PaxInfoScreenState): Boolean {
        var isError = super.validateFields(state)
        // The LATAM_NAME rule runs only for a non-empty first name not already flagged; an empty
        // or flagged name yields false without any regex check.
        val isFirstNameInvalid = if (state.personalInfo.firstName?.value?.isNotEmpty() == true && state.personalInfo.firstName?.isError == false) {
            !InputValidations.isTextFieldDataValid(
                state.personalInfo.firstName?.value ?: "",
                InputValidations.getIDFieldRule(RegexFieldType.LATAM_NAME)
            )
        } else {
            false
        }
        // When the flag is false, this dispatches NameUpdatedAction for FIRST_NAME with value ""
        // and error true and marks the result as an error; for example, "Ana" passing the rule
        // gives false and takes this path.
        if(!isFirstNameInvalid){
            dispatch(
                PaxInfoFieldsAction.NameUpdatedAction(PaxInfoField("", true), PassengerInfoFields.FIRST_NAME)
            )
            isError = true
        }


        // Same gating as the first name: non-empty, not flagged, then the LATAM_NAME rule.
        val isLastNameInvalid = if (state.personalInfo.lastName?.value?.isNotEmpty() == true && state.personalInfo.lastName?.isError == false) {
            !InputValidations.isTextFieldDataValid(
                state.personalInfo.lastName?.value ?: "",
                InputValidations.getIDFieldRule(RegexFieldType.LATAM_NAME)
            )
        } else {
            false
        }

        // Mirrors the first-name step for LAST_NAME: dispatches an empty value with error true and
        // sets isError.
        if(!isLastNameInvalid){
            dispatch(
                PaxInfoFieldsAction.NameUpdatedAction(PaxInfoField("", true), PassengerInfoFields.LAST_NAME)
            )
            isError = true
        }

        // An ID type error from an earlier step counts as an error without any new dispatch.
        if (state.idDetails.idTypeError) {
            isError = true
        }
        // This runs only when the ID value is already flagged as an error and its text still
        // matches the state's regex. It then re-dispatches that same value with error true and
        // marks the result as an error.
        if ((state.idDetails.idValue?.isError == true && InputValidations.isTextFieldDataValid(
                state.idDetails.idValue.value ?: "",
                state.idDetails.regex.toString()
            ))
        ) {
            isError = true
            dispatch(
                PaxInfoFieldsAction.IdValueUpdateAction(
                    PaxInfoField(state.idDetails.idValue.value, true)
                )
            )
        }

        return isError
    }
}
