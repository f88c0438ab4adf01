/*
 * Builds the add-passenger request body and validates the form for the PERU variant of
 * AddPaxSideEffect. getAddPaxReqBody reads the screen state, works out the ID type and number,
 * picks which phone number to submit and reformats the date of birth. It copies contact state,
 * train preferences and ID dates from the first entry of the stored passenger-info response into
 * one PaxData under the "data" key. validateFields starts from the base class result and adds name
 * and ID checks, dispatching a NameUpdatedAction for each failing field.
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
 * The constructor arguments go straight to AddPaxSideEffect, which also supplies the dispatch and
 * showGeneralError calls used below.
 */
class AddPaxPERU(
    paxRepo: PassengerInfoRepo,
    state: StateReserve<PaxInfoScreenState>,
    dispatch: DispatcherProvider,
) : AddPaxSideEffect(paxRepo, state, dispatch) {

     /**
      * Keeps the repository as a property of this class, because the constructor parameter itself
      * is only passed on to the base class.
      */
     private val paxRepo2: PassengerInfoRepo = paxRepo

    override fun getAddPaxReqBody(
        state: PaxInfoScreenState,
        mobileNumber: String?,
        phoneCode: String?,
    ): HashMap<String, ArrayList<PaxData>> {

        // For the user's own profile, the flag is true only when the mobile is verified (1) and
        // the email differs from initialEmail; a verified user changing "a@x" to "b@x" gets true.
        val shouldUpdateDefaultMobileNumber = if (state.isPersonalInfo) {
            (state.personalInfo.mobileVerified == 1 && state.personalInfo.email?.value != state.personalInfo.initialEmail?.value)
        } else false

        val idType: String
        val idNumber: String

        // An ID is sent only when both a selected name and a non-empty value exist; otherwise type
        // and number are both empty strings, so a half-filled ID is never sent.
        if (state.idDetails?.name == null || state.idDetails.idValue?.value.isNullOrEmpty()
        ) {
            idType = ""
            idNumber = ""
        } else {
            // Turns the selected ID name into its type by looking it up in idDetailsList.
            idType = PassengerInfoHelper.getIDTypeFromList(
                state.idDetailsList,
                state.idDetails.name
            )
            idNumber = state.idDetails.idValue?.value ?: ""
        }

        var mobileNo = state.personalInfo.mobileNumber?.value ?: ""
        var phoneCodeVal = state.personalInfo.countryCode?.value ?: ""

        // The raw DOB is first normalised by DOBUtils, then converted from the SDF_DD_MM_YYYY_V2
        // pattern to SDF_YY_MM_DDV1 for the request.
        val dob = DOBUtils.formatDate(state.personalInfo.dob?.value ?: "")
        val formattedDOB =
            DateUtils.formatDate(dob, DateUtils.SDF_DD_MM_YYYY_V2, DateUtils.SDF_YY_MM_DDV1)
                .toString()
        // An explicit mobileNumber argument overrides the number in state and forces the flag to
        // true; the phone code falls back to the state country code, then "". For example,
        // mobileNumber "999" with phoneCode null is sent with the country code taken from state.
        val shouldSubmitDefaultMobileNumber = if (mobileNumber != null) {
            phoneCodeVal = phoneCode ?: state.personalInfo.countryCode?.value ?: ""
            mobileNo = mobileNumber
            true
        } else shouldUpdateDefaultMobileNumber

        val add = HashMap<String, ArrayList<PaxData>>()
        try {
            // Values from paxInfoResp data[0] default to "" when any link is null, but an empty
            // data list makes get(0) throw, which ends up in the catch below.
            val contactDetails = ContactDetails("",
                phoneCodeVal,
                mobileNo,
                state = state.paxInfoResp?.data?.get(0)?.contactDetails?.state?: "",
                email = state.personalInfo.email?.value ?: "")
            val specialCategory = SpecialCategory(categoryType = "", "", false)
            val trainPreferences = TrainPreferences(berthPreference = state.paxInfoResp?.data?.get(0)?.trainPreferences?.berthPreference?:"",
                seatPreference = state.paxInfoResp?.data?.get(0)?.trainPreferences?.seatPreference?:"",
                mealPreference = state.paxInfoResp?.data
                    ?.get(0)?.trainPreferences?.mealPreference?:"")
            val idDetails = IDDetailsItem(idType,
                idNumber,
                dateOfExpiry = state.paxInfoResp?.data?.get(0)?.idDetails?.dateOfExpiry,
                dateOfIssue = state.paxInfoResp?.data?.get(0)?.idDetails?.dateOfIssue,
                nationality = state.paxInfoResp?.data?.get(0)?.idDetails?.nationality,
                placeOfIssue = state.paxInfoResp?.data?.get(0)?.idDetails?.placeOfIssue
                )
            // Special category and default mobile flag are only sent for the user's own profile
            val paxData = if (state.isPersonalInfo) {
                // The name joins the trimmed first and last names with one space, so " Ana " and
                // "Ruiz " become "Ana Ruiz"; age is always 0 and a missing travellerId becomes 0.
                PaxData(
                    gender = state.personalInfo.gender?.value ?: "",
                    dob = formattedDOB,
                    name = "${(state.personalInfo.firstName?.value ?: "").trim()} ${(state.personalInfo.lastName?.value ?: "").trim()}",
                    firstName = (state.personalInfo.firstName?.value ?: "").trim(),
                    lastName = (state.personalInfo.lastName?.value ?: "").trim(),
                    travellerId = state.personalInfo.travellerId ?: 0,
                    contactDetails = contactDetails,
                    specialCategory = specialCategory,
                    age = 0,
                    trainPreferences = trainPreferences,
                    isMobileReVerified = shouldSubmitDefaultMobileNumber,
                    idDetails = idDetails)
            } else {
                // This branch passes neither specialCategory nor isMobileReVerified, so PaxData
                // uses its own defaults for them.
                PaxData(
                    gender = state.personalInfo.gender?.value ?: "",
                    dob = formattedDOB,
                    name = "${(state.personalInfo.firstName?.value ?: "").trim()} ${(state.personalInfo.lastName?.value ?: "").trim()}",
                    firstName = (state.personalInfo.firstName?.value ?: "").trim(),
                    lastName = (state.personalInfo.lastName?.value ?: "").trim(),
                    travellerId = state.personalInfo.travellerId ?: 0,
                    contactDetails = contactDetails,
                    age = 0,
                    trainPreferences = trainPreferences,
                    idDetails = idDetails)
            }
            // The body always holds a single passenger, wrapped in a one-element list under
            // "data".
            add["data"] = arrayListOf(paxData)
        } catch (e: Throwable) {
           // If building throws, the error is shown and passed on, so no request is sent.
           e.localizedMessage.toString()
           showGeneralError()
           throw e
        }
        return add
    }

    /**
     * Returns true when the form is invalid. Each check below can only set the flag to true, so a
     * failure already reported by the base class is kept.
     */
    override fun validateFields(state: PaxInfoScreenState): Boolean {
        var isDataInvalid = super.validateFields(state)

        // The first name fails when it is empty, already flagged, or when isTextFieldDataValid
        // returns true for the LATAM_NAME rule; the dispatched field has an empty value and the
        // error flag set.
        if (state.personalInfo.firstName?.value.isNullOrEmpty() || state.personalInfo.firstName?.isError == true ||
            InputValidations.isTextFieldDataValid(
                state.personalInfo.firstName?.value ?: "",
                InputValidations.getIDFieldRule(RegexFieldType.LATAM_NAME)
            )
        ) {
            isDataInvalid = true
            dispatch(
                PaxInfoFieldsAction.NameUpdatedAction(
                    name = PaxInfoField("", true),
                    PassengerInfoFields.FIRST_NAME
                )
            )
        }

        // Same test for the last name, using the MIDDLE_LAST rule and reported under
        // MIDDLE_LAST_NAME.
        if (state.personalInfo.lastName?.value.isNullOrEmpty() || state.personalInfo.lastName?.isError == true ||
            InputValidations.isTextFieldDataValid(
                state.personalInfo.lastName?.value ?: "",
                InputValidations.getIDFieldRule(RegexFieldType.MIDDLE_LAST)
            )
        ) {
            isDataInvalid = true
            dispatch(
                PaxInfoFieldsAction.NameUpdatedAction(
                    name = PaxInfoField("", true),
                    PassengerInfoFields.MIDDLE_LAST_NAME
                )
            )
        }

        // An ID type error only marks the form invalid; no action is dispatched for it.
        if (state.idDetails?.idTypeError == true) {
            isDataInvalid = true
        }
        val isIDError = state.idDetails?.idValue?.isError == true
        // The ID value is reported only when it already carries an error and isTextFieldDataValid
        // also returns true for the ID's own regex.
        if (isIDError &&
            InputValidations.isTextFieldDataValid(
                state.idDetails?.idValue?.value ?: "",
                state.idDetails?.regex.toString()
            )
        ) {
            dispatch(
                PaxInfoFieldsAction.NameUpdatedAction(
                    name = PaxInfoField("", true),
                    PassengerInfoFields.ID
                )
            )
            isDataInvalid = true
        }

        // True if the base class or any check above flagged a problem.
        return isDataInvalid
    }
}
