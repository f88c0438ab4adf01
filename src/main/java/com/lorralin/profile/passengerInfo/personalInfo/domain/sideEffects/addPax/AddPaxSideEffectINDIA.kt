/*
 * Builds the add-passenger request body for the India variant and adds name and state checks on
 * top of the base validation. getAddPaxReqBody reads the screen state and can swap in a mobile
 * number and phone code passed by the caller. It wraps a single PaxData under the "data" key.
 * validateFields runs the base checks first, then dispatches field actions that clear and flag the
 * name or state field, so the screen can show the error.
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

internal   class AddPaxSideEffectINDIA(
    paxRepo: PassengerInfoRepo,
    state: StateReserve<PaxInfoScreenState>,
    dispatch: DispatcherProvider
) : AddPaxSideEffect(paxRepo, state, dispatch) {

    override val paxRepo = paxRepo
    override fun getAddPaxReqBody(
        state: PaxInfoScreenState,
        mobileNumber: String?,
        phoneCode: String?
    ): HashMap<String, ArrayList<PaxData>> {
        val isPersonalInfo = state.isPersonalInfo
        // This is true only on the personal-info screen, when mobileVerified is exactly 1 and the
        // email value differs from the initial email. A null mobileVerified counts as not
        // verified.
        var isEmailChanged = if (isPersonalInfo) {
            val mobileVerified =
                state.personalInfo.mobileVerified
            if (mobileVerified != null && mobileVerified == 1) {
                state.personalInfo.email?.value != state.personalInfo.initialEmail?.value
            } else {
                false
            }
        } else {
            false
        }
        var mobile = state.personalInfo.mobileNumber?.value ?: ""
        var countryCode = state.personalInfo.countryCode?.value ?: ""

        // A caller-supplied number replaces the number in state. The country code falls back from
        // phoneCode to the state value to an empty string, and re-verification is forced on.
        if (mobileNumber != null) {
            mobile = mobileNumber
            countryCode = phoneCode ?: state.personalInfo.countryCode?.value ?: ""
            isEmailChanged = true
        }
        val dob = state.personalInfo.dob?.value ?: ""
        // The DOB is first normalised by DOBUtils, then converted from SDF_DD_MM_YYYY_V2 to
        // SDF_YY_MM_DDV1. This runs before the try, so a failure here propagates without
        // showGeneralError.
        val parsedDOB = "${DateUtils.formatDate(
            DOBUtils.formatDate(
                dob
            ), DateUtils.SDF_DD_MM_YYYY_V2, DateUtils.SDF_YY_MM_DDV1
        )}"
        // Any exception while building the body is shown and passed on, so no request is sent.
        return try {
            val body = HashMap<String, ArrayList<PaxData>>()
            // City is always sent empty, and the state comes from the stateGST field.
            val contactDetails = ContactDetails(
                city = "",
                countryCode = countryCode,
                mobileNumber = mobile,
                state = state.personalInfo.stateGST?.value ?: "",
                email = state.personalInfo.email?.value ?: ""
            )
            // These are placeholder values, and they are attached only in the personal-info branch
            // below.
            val specialCategory = SpecialCategory(
                "",
                "", false
            )
            // Each preference falls back to an empty string id when nothing is selected.
            val preferences = TrainPreferences(
                state.railsInfo.selectedBerthPref?.id ?: "",
                state.railsInfo.selectedSeatPref?.id ?: "",
                state.railsInfo.selectedMealPref?.id ?: "",
            )
            // ID details are copied from the first entry of the loaded pax info. An empty data
            // list throws here and ends in the error path.
            val idDetails = IDDetailsItem(
                idType = state.paxInfoResp?.data?.get(0)?.idDetails?.idType,
                idValue = state.paxInfoResp?.data?.get(0)?.idDetails?.idValue,
                dateOfExpiry = state.paxInfoResp?.data?.get(0)?.idDetails?.dateOfExpiry,
                dateOfIssue = state.paxInfoResp?.data?.get(0)?.idDetails?.dateOfIssue,
                nationality = state.paxInfoResp?.data?.get(0)?.idDetails?.nationality,
                placeOfIssue = state.paxInfoResp?.data?.get(0)?.idDetails?.placeOfIssue
            )
            val gender = (state.personalInfo.gender?.value ?: "")

            // The full name is trimmed, but processName gets the untrimmed value both times, once
            // for the first name and once for the last name.
            val fullName = (state.personalInfo.name?.value ?: "").trim()

            val firstName = PassengerInfoHelper.processName(
                state.personalInfo.name?.value ?: ""
            ).first
            val lastName = PassengerInfoHelper.processName(
                state.personalInfo.name?.value ?: "",
            ).second

            // A missing travellerId is sent as 0.
            val passengerID = state.personalInfo.travellerId ?: 0

            // Only the personal-info branch sets specialCategory and isMobileReVerified. The other
            // branch leaves both at PaxData's defaults. Age is 0 in both branches.
            val paxData = if (isPersonalInfo) {
                PaxData(
                    gender = gender,
                    dob = parsedDOB,
                    name = fullName,
                    firstName = firstName,
                    lastName = lastName,
                    travellerId = passengerID,
                    contactDetails = contactDetails,
                    specialCategory = specialCategory,
                    age = 0,
                    trainPreferences = preferences,
                    isMobileReVerified = isEmailChanged,
                    idDetails = idDetails
                )
            } else {
                PaxData(
                    gender = gender,
                    dob = parsedDOB,
                    name = fullName,
                    firstName = firstName,
                    lastName = lastName,
                    travellerId = passengerID,
                    contactDetails = contactDetails,
                    age = 0,
                    trainPreferences = preferences,
                    idDetails = idDetails
                )
            }
            // The body always holds exactly one key, "data", with a one-element list.
            body["data"] = arrayListOf(paxData)
            body
        } catch (e: Throwable) {
            e.localizedMessage.toString()
            // The error is shown and then rethrown, so the caller never gets a partial body.
            showGeneralError()
            throw e
        }
    }

    override fun validateFields(state: PaxInfoScreenState): Boolean {
        // Starts from the base result. The checks below only ever set the flag to true, so an
        // earlier failure is never cleared.
        var isError = super.validateFields(state)

        // The name fails if it is empty, already flagged, or if isTextFieldDataValid returns true
        // under the NAME rule.
        if (state.personalInfo.name?.value.isNullOrEmpty() || state.personalInfo.name?.isError == true || InputValidations.isTextFieldDataValid(
                state.personalInfo.name?.value ?: "",
                InputValidations.getIDFieldRule(RegexFieldType.NAME)
            )
        ) {
            // This replaces the name with an empty value marked as an error, so the old text is
            // discarded.
            dispatch(
                PaxInfoFieldsAction.NameUpdatedAction(
                    PaxInfoField(value = "", isError = true),
                    type = PassengerInfoFields.NAME
                )
            )
            isError = true
        }

        // The state is required only on the personal-info screen. An existing error flag fails in
        // either mode.
        if ((state.isPersonalInfo && state.personalInfo.stateGST?.value.isNullOrEmpty()) || state.personalInfo.stateGST?.isError == true) {

            // The state field is cleared and flagged through the UpdateSelectedCity action.
            dispatch(
                PaxInfoFieldsAction.UpdateSelectedCity(
                    PaxInfoField(
                        value = "", isError = true
                    )
                )
            )
            isError = true
        }

        // Returns true when the base validation or either check here failed.
        return isError
    }
}
