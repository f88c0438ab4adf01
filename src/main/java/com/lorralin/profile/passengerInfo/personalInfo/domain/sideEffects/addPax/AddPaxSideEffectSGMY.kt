/*
 * Extends the shared add-passenger side effect with extra validation and its own request body
 * builder. validateFields starts from the inherited result, then dispatches error actions for the
 * name and for passport fields already marked in error. It returns true when any check, inherited
 * or local, failed. getAddPaxReqBody builds a map whose "data" key holds one PaxData, drawn from
 * the form state, an optional newly supplied mobile number and phone code, and the first entry of
 * the previously fetched passenger response. Dates are converted from the DD_MM_YYYY_V2 layout to
 * the YY_MM_DDV1 layout before they go into the body.
 */
package com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects.addPax

import androidx.compose.runtime.internal.StabilityInferred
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

@StabilityInferred(parameters = 0)
class AddPaxSideEffectSGMY(
    paxRepo: PassengerInfoRepo,
    state: StateReserve<PaxInfoScreenState>,
    dispatch: DispatcherProvider
) : AddPaxSideEffect(paxRepo, state, dispatch) {

    /**
     * Returns true when at least one field is invalid. Because the flag starts from the superclass
     * result and is only ever set to true here, a failure found by the base checks cannot be
     * cleared by the checks below.
     */
    override fun validateFields(state: PaxInfoScreenState): Boolean {
        var isAnyInvalid = super.validateFields(state)
        // The name field is flagged when it is empty, already in error, or rejected by the name rule
        if (state.personalInfo.name?.value.isNullOrEmpty()
            || state.personalInfo.name?.isError == true
            || InputValidations.isTextFieldDataValid(
                state.personalInfo.name?.value ?: "",
                InputValidations.getIDFieldRule(RegexFieldType.NAME)
            )
        ) {
            // The dispatched action replaces the name with an empty value as well as setting the
            // error, so the text the user typed is cleared from the field.
            dispatch(
                PaxInfoFieldsAction.NameUpdatedAction(
                    name = PaxInfoField(value = "", isError = true),
                    type = PassengerInfoFields.NAME
                )
            )
            isAnyInvalid = true
        }
        // Each passport check below acts only on a field that is present, non-empty and already
        // flagged. An empty or absent field passes here. Once the field is present its value must
        // not be null, or the !! throws a NullPointerException. The dispatch keeps the current
        // value and only re-asserts isError = true.
        if (state.passportDetails.passportNo != null && state.passportDetails.passportNo.value!!.isNotEmpty() && state.passportDetails.passportNo.isError) {
            dispatch(
                PaxInfoFieldsAction.PassPortNoUpdateAction(
                    PaxInfoField(
                        state.passportDetails.passportNo.value!!,
                        true
                    )
                )
            )
            isAnyInvalid = true
        }
        if (state.passportDetails.issueDate != null
            && state.passportDetails.issueDate.value!!.isNotEmpty()
            && state.passportDetails.issueDate.isError
        ) {
            dispatch(
                PaxInfoFieldsAction.IssueDateUpdateAction(
                    PaxInfoField(
                        state.passportDetails.issueDate.value!!,
                        true
                    )
                )
            )
            isAnyInvalid = true
        }
        if (state.passportDetails.expiryDate != null && state.passportDetails.expiryDate.value!!.isNotEmpty() && state.passportDetails.expiryDate.isError) {
            dispatch(
                PaxInfoFieldsAction.ExpiryDateUpdateAction(
                    PaxInfoField(
                        state.passportDetails.expiryDate.value!!,
                        true
                    )
                )
            )
            isAnyInvalid = true
        }
        if (state.passportDetails.placeOfIssue != null && state.passportDetails.placeOfIssue.value!!.isNotEmpty() && state.passportDetails.placeOfIssue.isError) {
            dispatch(
                PaxInfoFieldsAction.PlaceOfIssueUpdateAction(
                    PaxInfoField(
                        state.passportDetails.placeOfIssue.value!!,
                        true
                    )
                )
            )
            isAnyInvalid = true
        }
        return isAnyInvalid
    }

    /**
     * Exposes the constructor's repository through the overridden property of the base class.
     */
    override val paxRepo: PassengerInfoRepo = paxRepo
    override fun getAddPaxReqBody(
        state: PaxInfoScreenState,
        mobileNumber: String?,
        phoneCode: String?
    ): HashMap<String, ArrayList<PaxData>> {
        // Sets the re-verification flag. It is true whenever a new mobile number is passed in.
        // Otherwise, for the user's own profile with mobileVerified == 1, it is true only if the
        // email differs from initialEmail, for example an email changed from a@x to b@x. In every
        // other case it is false.
        val mobVeri =
            if (mobileNumber != null) true
            else if (state.isPersonalInfo && state.personalInfo.mobileVerified == 1) state.personalInfo.email?.value != state.personalInfo.initialEmail?.value
            else false
        // A supplied mobile number wins; otherwise the number already in the form is used, or ""
        // when there is none.
        val mobileNumberNew = if (mobileNumber != null) mobileNumber
        else state.personalInfo.mobileNumber?.value ?: ""
        // The passed phone code is used only when both a mobile number and a code are supplied.
        // Both remaining branches fall back to the form's country code, or "" when it is missing.
        val countryCodeNew = if (mobileNumber != null && phoneCode != null) phoneCode
        else if (mobileNumber != null && phoneCode == null) state.personalInfo.countryCode?.value ?: ""
        else state.personalInfo.countryCode?.value ?: ""

        // The date of birth is first normalised by DOBUtils, then reformatted from DD_MM_YYYY_V2
        // to YY_MM_DDV1. toString() turns the result into the string that goes into the request.
        val dobSDF =
            DateUtils.formatDate(
                dateInString = DOBUtils.formatDate(state.personalInfo.dob?.value ?: ""),
                fromFormat = DateUtils.SDF_DD_MM_YYYY_V2,
                toFormat = DateUtils.SDF_YY_MM_DDV1
            ).toString()

        // Any throw while building below is shown and passed on to the caller.
        val paxData: HashMap<String, ArrayList<PaxData>> = hashMapOf()
        try {
            // Contact state, train preferences and ID type come from the first entry of the
            // fetched response, or "" when there is none. An empty data list makes get(0) throw,
            // which ends in the error path.
            val contactDetails = ContactDetails(
                "",
                countryCodeNew,
                mobileNumberNew,
                state.paxInfoResp?.data?.get(0)?.contactDetails?.state ?: "",
                state.personalInfo.email?.value ?: ""
            )
            // Sent with empty values and false; it is attached only in the own-profile branch
            // below.
            val specialCategory = SpecialCategory("", "", false)
            val trainPreferences = TrainPreferences(
                berthPreference = state.paxInfoResp?.data?.get(0)?.trainPreferences?.berthPreference
                    ?: "",
                seatPreference = state.paxInfoResp?.data?.get(0)?.trainPreferences?.seatPreference
                    ?: "",
                mealPreference = state.paxInfoResp?.data?.get(0)?.trainPreferences?.mealPreference
                    ?: ""
            )
            // The ID type comes from the fetched response, while the number, dates, nationality
            // and place of issue come from the passport form fields. Both dates go through the
            // same two-step conversion as the date of birth.
            val idDetailsItem = IDDetailsItem(
                idType = state.paxInfoResp?.data?.get(0)?.idDetails?.idType ?: "",
                idValue = state.passportDetails.passportNo?.value ?: "",
                dateOfExpiry = DateUtils.formatDate(
                    dateInString = DOBUtils.formatDate(state.passportDetails.expiryDate?.value ?: ""),
                    fromFormat = DateUtils.SDF_DD_MM_YYYY_V2,
                    toFormat = DateUtils.SDF_YY_MM_DDV1
                ).toString(),
                dateOfIssue = DateUtils.formatDate(
                    dateInString = DOBUtils.formatDate(state.passportDetails.issueDate?.value ?: ""),
                    fromFormat = DateUtils.SDF_DD_MM_YYYY_V2,
                    toFormat = DateUtils.SDF_YY_MM_DDV1
                ).toString(),
                nationality = state.passportDetails.nationality ?: "",
                placeOfIssue = state.passportDetails.placeOfIssue?.value ?: ""
            )
            // The two PaxData branches differ only in two fields. specialCategory and
            // isMobileReVerified are set only when isPersonalInfo is true, that is, when the user
            // edits their own profile. Both branches send age 0 and fall back to travellerId 0
            // when none is set. The name is trimmed, and processName splits the untrimmed name
            // into its first and second parts.
            paxData["data"] = arrayListOf(
                if (!state.isPersonalInfo) PaxData(
                    gender = state.personalInfo.gender?.value ?: "",
                    dob = dobSDF,
                    name = (state.personalInfo.name?.value ?: "").trim().toString(),
                    firstName = PassengerInfoHelper.processName(state.personalInfo.name?.value ?: "").first,
                    lastName = PassengerInfoHelper.processName(state.personalInfo.name?.value ?: "")
                        .second,
                    travellerId = state.personalInfo.travellerId ?: 0,
                    contactDetails = contactDetails,
                    age = 0,
                    idDetails = idDetailsItem,
                    trainPreferences = trainPreferences,
                )
                else PaxData(
                    gender = state.personalInfo.gender?.value ?: "",
                    dob = dobSDF,
                    name = (state.personalInfo.name?.value ?: "").trim().toString(),
                    firstName = PassengerInfoHelper.processName(state.personalInfo.name?.value ?: "").first,
                    lastName = PassengerInfoHelper.processName(state.personalInfo.name?.value ?: "")
                        .second,
                    travellerId = state.personalInfo.travellerId ?: 0,
                    contactDetails = contactDetails,
                    specialCategory = specialCategory,
                    age = 0,
                    idDetails = idDetailsItem,
                    trainPreferences = trainPreferences,
                    isMobileReVerified = mobVeri,
                )
            )
        } catch (ex: Throwable) {
            ex.localizedMessage.toString()
            // The general error is shown before the exception is rethrown, so the screen reports
            // the failure and the caller still has to handle it.
            showGeneralError()
            throw ex
        }
        // On success the map holds exactly one key, "data", whose list has a single passenger
        // entry.
        return paxData
    }
}
