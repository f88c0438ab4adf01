/*
 * Validates the Indonesian add-passenger form and builds its request body, on top of
 * AddPaxSideEffect. validateFields keeps the base class result and adds name and ID checks. Each
 * failed check can dispatch an action that marks the field as an error on screen. getAddPaxReqBody
 * merges the edited form fields with the first entry of the passenger response already loaded into
 * the state. It returns that single PaxData in a list under the key "data".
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
 * Takes the same three collaborators as the base class and passes them all straight to its
 * constructor.
 */
class AddPaxSideEffectIDN(
    paxRepo: PassengerInfoRepo,
    state: StateReserve<PaxInfoScreenState>,
    dispatch: DispatcherProvider
) : AddPaxSideEffect(paxRepo, state, dispatch){

    /**
     * Keeps a second, public reference to the repo that is also handed to the base class.
     */
    val passengerInfoRepo: PassengerInfoRepo = paxRepo

    /**
     * A true result means the form is invalid. A failure found by the base class survives, because
     * the checks below only ever set the flag to true.
     */
    override fun validateFields(state: PaxInfoScreenState): Boolean {
        var isInValid = super.validateFields(state)
        //Name validate
        var tempField: PaxInfoField? = state.personalInfo.name
        // The name is flagged when it is null or empty, is already in error, or when
        // isTextFieldDataValid returns true for the NAME rule.
        if(tempField?.value.isNullOrEmpty() || tempField?.isError==true || InputValidations.isTextFieldDataValid(tempField?.value?:"", InputValidations.getIDFieldRule(
                RegexFieldType.NAME))){
            isInValid = true
            // Replaces the name with an empty value marked as an error, so the typed name is
            // cleared from the field.
            dispatch(PaxInfoFieldsAction.NameUpdatedAction(PaxInfoField("",true), PassengerInfoFields.NAME))
        }

        //ID Details validate
        if(state.idDetails.idTypeError == true){
            isInValid = true
        }
        tempField = state.idDetails.idValue
        // Both conditions must hold: the field is already in error and isTextFieldDataValid
        // returns true against the selected ID type's regex. The dispatch keeps the typed value
        // and marks it as an error again.
        if(tempField?.isError==true && InputValidations.isTextFieldDataValid(tempField.value?:"", state.idDetails.regex.toString())){
            isInValid = true
            dispatch(PaxInfoFieldsAction.IdValueUpdateAction(PaxInfoField(tempField.value,true)))
        }

        return isInValid
    }

    override fun getAddPaxReqBody(
        state: PaxInfoScreenState,
        newPhoneNumber: String?,
        tempCode: String?
    ): HashMap<String, ArrayList<PaxData>> {

        // For the user's own profile with mobileVerified equal to 1, the flag is true only when
        // the email differs from initialEmail. In every other case it starts as false.
        var passMobileVerified = false
        if(state.isPersonalInfo && state.personalInfo.mobileVerified==1){
            passMobileVerified = state.personalInfo.email?.value != state.personalInfo.initialEmail?.value
        }

        var mobileNumber = state.personalInfo.mobileNumber?.value ?: ""
        var countryCode = state.personalInfo.countryCode?.value ?: ""

        // A new phone number replaces the form's number and forces the flag to true. A null
        // tempCode falls back to the form's country code, then to an empty string.
        if(newPhoneNumber!=null){
            passMobileVerified = true
            mobileNumber = newPhoneNumber
            countryCode = tempCode ?: (state.personalInfo.countryCode?.value ?: "")
        }

        var idDetailType = ""

        // The ID type and value are sent only when an ID name is set and its value is non-empty.
        // Otherwise both are empty strings. The type comes from looking up the name in
        // idDetailsList.
        val idDetailTypeName = if(state.idDetails?.name != null && state.idDetails?.idValue?.value?.isNotEmpty() == true){
            idDetailType = PassengerInfoHelper.getIDTypeFromList(state.idDetailsList,state.idDetails?.name)
            state.idDetails?.idValue?.value
        }
        else{
            ""
        }

        // DOBUtils normalises the typed date first, then it is converted from SDF_DD_MM_YYYY_V2 to
        // SDF_YY_MM_DDV1.
        val dateOfBirth = DateUtils.formatDate(
            DOBUtils.formatDate(state.personalInfo.dob?.value ?: ""),
            DateUtils.SDF_DD_MM_YYYY_V2,
            DateUtils.SDF_YY_MM_DDV1
        ).toString()
        // If anything below throws, the error is shown and passed on.
        val json = HashMap<String, ArrayList<PaxData>>()
        try {
            // A null response yields null paxData, and the copied fields fall back to empty
            // strings or null.
            val paxData = state.paxInfoResp?.data?.get(0)
            // The first contact field is always empty. The state comes from the saved record,
            // while number, code and email come from the form.
            val contactDetails = ContactDetails(
                "",
                countryCode,
                mobileNumber,
                paxData?.contactDetails?.state ?: "",
                state.personalInfo.email?.value ?: ""
            )
            // Always an empty, unset special category.
            val specialCategory = SpecialCategory("","",false)
            // Train preferences are copied unchanged from the saved record.
            val trainPreferences = TrainPreferences(
                berthPreference = paxData?.trainPreferences?.berthPreference ?: "",
                seatPreference = paxData?.trainPreferences?.seatPreference ?: "",
                mealPreference = paxData?.trainPreferences?.mealPreference ?: ""
            )
            // Expiry, issue date, nationality and place of issue are carried over from the saved
            // record and may be null.
            val idDetails = IDDetailsItem(
                idDetailType,
                idDetailTypeName ?: "",
                paxData?.idDetails?.dateOfExpiry,
                paxData?.idDetails?.dateOfIssue,
                paxData?.idDetails?.nationality,
                paxData?.idDetails?.placeOfIssue
            )

            // Special category and verification flag are only sent for the user's own profile
            val paxListUiData = if(state.isPersonalInfo){
                // The name is trimmed, but processName receives the untrimmed value. Age is always
                // 0, and a null travellerId becomes 0.
                PaxData(
                    gender = state.personalInfo.gender?.value ?:"",
                    name =  state.personalInfo.name?.value?.trim()?:"",
                    firstName = PassengerInfoHelper.processName(state.personalInfo.name?.value?:"").first,
                    lastName = PassengerInfoHelper.processName(state.personalInfo.name?.value?:"").second,
                    dob = dateOfBirth,
                    travellerId = state.personalInfo.travellerId ?: 0,
                    contactDetails = contactDetails,
                    specialCategory = specialCategory,
                    age = 0,
                    trainPreferences = trainPreferences,
                    isMobileReVerified = passMobileVerified,
                    idDetails = idDetails
                )
            }
            else{
                // Leaves specialCategory and isMobileReVerified to the PaxData defaults.
                PaxData(
                    gender = state.personalInfo.gender?.value ?:"",
                    name =  state.personalInfo.name?.value?.trim()?:"",
                    firstName = PassengerInfoHelper.processName(state.personalInfo.name?.value?:"").first,
                    lastName = PassengerInfoHelper.processName(state.personalInfo.name?.value?:"").second,
                    dob = dateOfBirth,
                    travellerId = state.personalInfo.travellerId ?: 0,
                    contactDetails = contactDetails,
                    age = 0,
                    trainPreferences = trainPreferences,
                    idDetails = idDetails
                )
            }

            // The body always holds exactly one passenger.
            val personalDetailsList = arrayListOf<PaxData>()
            personalDetailsList.add(paxListUiData)
            json["data"] = personalDetailsList
        } catch (e: Throwable) {
            e.localizedMessage.toString()
            // The general error is shown before the rethrow, so callers still receive the
            // exception.
            showGeneralError()
            throw e
        }
        return json
    }


}
