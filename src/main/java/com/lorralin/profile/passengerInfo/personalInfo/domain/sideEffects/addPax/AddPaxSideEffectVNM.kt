/*
 * Builds the add-passenger request body and runs extra name checks, both as overrides of
 * AddPaxSideEffect hooks. getAddPaxReqBody merges the fields edited on screen (names, gender, date
 * of birth, phone, email) with the stored first passenger record from paxInfoResp (state, train
 * preferences, ID details). The result is a map holding one PaxData under "data". validateFields
 * starts from the base result and checks first and last names against the VNM_NAME rule,
 * dispatching name update actions through the shared dispatcher.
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
import com.lorralin.profile.passengerInfo.personalInfo.helper.RegexFieldType

/**
 * Uses the same PassengerInfoRepo, state reserve and dispatcher as the base class and changes only
 * the request body and the field checks.
 */
class AddPaxSideEffectVNM(
    override val paxRepo: PassengerInfoRepo,
    state: StateReserve<PaxInfoScreenState>,
    dispatch: DispatcherProvider
) : AddPaxSideEffect(paxRepo, state, dispatch) {

    override fun getAddPaxReqBody(
        state: PaxInfoScreenState,
        mobileNumber: String?,
        phoneCode: String?
    ): HashMap<String, ArrayList<PaxData>> {
        // Reverification is needed only on the personal-info screen, when the profile's mobile is
        // verified (mobileVerified == 1) and the email differs from the initial email.
        val ismobileVerificationRequired =
            if (state.isPersonalInfo) {
                state.personalInfo.mobileVerified == 1 && state.personalInfo.email?.value != state.personalInfo.initialEmail?.value
            } else {
                false
            }

        // Also true whenever the caller passes a new mobile number, even when the email is
        // unchanged.
        val ismobileNumberFieldChanged =
            ismobileVerificationRequired || mobileNumber != null
        val phone = state.personalInfo.mobileNumber?.value ?: ""
        val phoneC = state.personalInfo.countryCode?.value ?: ""

        // A passed mobile number takes the passed phone code, or the stored code if that is null.
        // For example, with stored code "84", mobileNumber "912" and phoneCode null, the result is
        // code "84" and phone "912". With mobileNumber null, both values come from state.
        val personalPhoneC = if (mobileNumber == null) phoneC else phoneCode ?: phoneC
        val personalPhone = mobileNumber ?: phone
        val dob = state.personalInfo.dob?.value ?: ""
        // DOBUtils first normalises the entered date, then DateUtils converts it from the
        // SDF_DD_MM_YYYY_V2 layout to SDF_YY_MM_DDV1 for the request.
        val dob_ymd =
            DateUtils.formatDate(DOBUtils.formatDate(dob), DateUtils.SDF_DD_MM_YYYY_V2, DateUtils.SDF_YY_MM_DDV1)
                .toString()

        val addPaxAPIMap = hashMapOf<String, ArrayList<PaxData>>()
        try {
            // Only the first record of the stored response is read. Every value taken from it
            // falls back to "" or null when the record or the field is missing.
            val paxInfo = state.paxInfoResp?.data?.getOrNull(0)

            // The phone and email come from the screen or caller, but the state comes from the
            // stored record.
            val contactData = ContactDetails(
                "",
                personalPhoneC,
                personalPhone,
                paxInfo?.contactDetails?.state ?: "",
                state.personalInfo.email?.value ?: ""
            )

            // Special category is always sent with empty values and false, and only the
            // personal-info branch attaches it.
            val specialCategory = SpecialCategory("", "", false)

            val trainPrefData = TrainPreferences(
                paxInfo?.trainPreferences?.berthPreference ?: "",
                paxInfo?.trainPreferences?.seatPreference ?: "",
                paxInfo?.trainPreferences?.mealPreference ?: ""
            )

            val idDetails = paxInfo?.idDetails

            // ID details are copied field by field, so every field stays null when there is no
            // stored record.
            val idDetailsObj = IDDetailsItem(
                idDetails?.idType,
                idDetails?.idValue,
                idDetails?.dateOfExpiry,
                idDetails?.dateOfIssue,
                idDetails?.nationality,
                idDetails?.placeOfIssue,
            )

            // The two branches differ only in that personal info also sends specialCategory and
            // isMobileReVerified. The other branch leaves both to PaxData's defaults.
            val paxObject = if (state.isPersonalInfo) {
                PaxData(
                    gender = state.personalInfo.gender?.value ?: "",
                    dob = dob_ymd,
                    name = "${state.personalInfo.firstName?.value?.trim() ?: ""} ${state.personalInfo.lastName?.value?.trim() ?: ""}",
                    firstName = state.personalInfo.firstName?.value?.trim() ?: "",
                    lastName = state.personalInfo.lastName?.value?.trim() ?: "",
                    travellerId = state.personalInfo.travellerId ?: 0,
                    contactDetails = contactData,
                    specialCategory = specialCategory,
                    age = 0,
                    trainPreferences = trainPrefData,
                    isMobileReVerified = ismobileNumberFieldChanged,
                    idDetails = idDetailsObj
                )
            } else {
                PaxData(
                    gender = state.personalInfo.gender?.value ?: "",
                    dob = dob_ymd,
                    name = "${state.personalInfo.firstName?.value?.trim() ?: ""} ${state.personalInfo.lastName?.value?.trim() ?: ""}",
                    firstName = state.personalInfo.firstName?.value?.trim() ?: "",
                    lastName = state.personalInfo.lastName?.value?.trim() ?: "",
                    travellerId = state.personalInfo.travellerId ?: 0,
                    contactDetails = contactData,
                    age = 0,
                    trainPreferences = trainPrefData,
                    idDetails = idDetailsObj
                )
            }

            // The body always holds a list of exactly one passenger under the "data" key.
            addPaxAPIMap["data"] = arrayListOf(paxObject)

        } catch (t: Throwable) {
            // Any failure while building is shown and passed on, so no request is sent.
            t.localizedMessage.toString()
            showGeneralError()
            throw t
        }
        return addPaxAPIMap
    }

    override fun validateFields(state: PaxInfoScreenState): Boolean {
        var allFieldsValid = super.validateFields(state)

        // A name counts as invalid only when it is non-empty, not already flagged as an error, and
        // fails the VNM_NAME rule. Empty or already-errored names are left to the base checks.
        val invalidFName =
            if (!state.personalInfo.firstName?.value.isNullOrEmpty() && state.personalInfo.firstName?.isError != true &&
                !InputValidations.isTextFieldDataValid(
                    state.personalInfo.firstName?.value ?: "",
                    InputValidations.getIDFieldRule(
                        RegexFieldType.VNM_NAME
                    )
                )) true else false
        // When the name is not invalid, a NameUpdatedAction with PaxInfoField("", true) is
        // dispatched for FIRST_NAME and the result is set to true.
        if (!invalidFName) {
            dispatch(
                PaxInfoFieldsAction.NameUpdatedAction(
                    PaxInfoField("", true),
                    PassengerInfoFields.FIRST_NAME
                )
            )
            allFieldsValid = true
        }

        val invalidLName =
            if (!state.personalInfo.lastName?.value.isNullOrEmpty() && state.personalInfo.lastName?.isError != true &&
                !InputValidations.isTextFieldDataValid(
                    state.personalInfo.lastName?.value ?: "",
                    InputValidations.getIDFieldRule(
                        RegexFieldType.VNM_NAME
                    )
                )) true else false
        // This mirrors the first-name step for LAST_NAME, and it runs after it, so the last-name
        // outcome is applied last.
        if (!invalidLName) {
            dispatch(
                PaxInfoFieldsAction.NameUpdatedAction(
                    PaxInfoField("", true),
                    PassengerInfoFields.LAST_NAME
                )
            )
            allFieldsValid = true
        }

        return allFieldsValid
    }
}
