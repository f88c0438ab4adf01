/*
 * Builds the request body for saving a passenger and runs extra form checks, overriding two hooks
 * of AddPaxSideEffect. getAddPaxReqBody combines the fields being edited in the screen state with
 * values from the first entry of the previously fetched passenger response, and wraps one PaxData
 * under the "data" key. validateFields starts from the parent's result and then adds name and ID
 * checks, which dispatch error states back into the store.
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

class AddPaxSideEffectKHM(paxRepo: PassengerInfoRepo,
                          state: StateReserve<PaxInfoScreenState>,
                          dispatch: DispatcherProvider):
    AddPaxSideEffect(paxRepo, state, dispatch) {

    private val passengerInfoRepo = paxRepo

    override fun getAddPaxReqBody(state: PaxInfoScreenState, mobileNumber: String?, phoneCode: String?): HashMap<String, ArrayList<PaxData>> {
        // A non-null mobileNumber argument means the caller is changing the phone number. That
        // also decides below whether the phoneCode argument is used.
        val isPhoneNumberUpdated = mobileNumber != null //is trying to update mobile number from action
        // This flag is true for the user's own profile when the mobile is verified (mobileVerified
        // == 1) and the email differs from its initial value. It is also true whenever a new phone
        // number is passed in.
        val isEmailForUpdation = (state.isPersonalInfo && state.personalInfo.mobileVerified == 1 && (state.personalInfo.email?.value != state.personalInfo.initialEmail?.value)) || isPhoneNumberUpdated
        val mobileNumber = mobileNumber ?: state.personalInfo.mobileNumber?.value ?: ""
        // The phoneCode argument counts only together with a new mobile number. For example, with
        // mobileNumber null and phoneCode "+1", the state's countryCode is used instead, or "" if
        // that is absent.
        val phoneCode = if(isPhoneNumberUpdated && phoneCode != null) phoneCode else state.personalInfo.countryCode?.value ?: ""
        var savedDate = state.personalInfo.dob?.value ?: ""
        // The stored date of birth is first normalised by DOBUtils and then converted from the
        // SDF_DD_MM_YYYY_V2 pattern to the SDF_YY_MM_DDV1 pattern. An absent date starts as "".
        savedDate = DOBUtils.formatDate(savedDate)
        val formattedDate = DateUtils.formatDate(
            savedDate,
            DateUtils.SDF_DD_MM_YYYY_V2, DateUtils.SDF_YY_MM_DDV1
        ).toString()
        val profileInfoReqHashMap = HashMap<String, ArrayList<PaxData>>()
        try {
            // The contact "state" value comes from the first entry of the fetched response, so the
            // existing value is sent back unchanged. If there is no response, "" is sent.
            val contactDetails = ContactDetails(
                "",
                phoneCode,
                mobileNumber,
                state.paxInfoResp?.data?.get(0)?.contactDetails?.state ?: "",
                state.personalInfo.email?.value ?: ""
            )
            val specialCategory = SpecialCategory(
                categoryType = "",
                email = "",
                isVerified = false
            )
            // Train preferences are not edited on this screen. They are copied from the fetched
            // response, with "" for any that are missing.
            val trainPrefs = TrainPreferences(
                berthPreference = state.paxInfoResp?.data?.get(0)?.trainPreferences?.berthPreference ?: "",
                seatPreference = state.paxInfoResp?.data?.get(0)?.trainPreferences?.seatPreference ?: "",
                mealPreference = state.paxInfoResp?.data?.get(0)?.trainPreferences?.mealPreference ?: ""
            )

            // ID fields are copied from the fetched response, except nationality. A selected
            // country title of "Cambodian" gives "Cambodia", "Non Cambodian" gives "Non Cambodia",
            // and any other or null title gives "".
            val idDetails = IDDetailsItem(
                idType = state.paxInfoResp?.data?.get(0)?.idDetails?.idType,
                idValue = state.paxInfoResp?.data?.get(0)?.idDetails?.idValue,
                dateOfExpiry = state.paxInfoResp?.data?.get(0)?.idDetails?.dateOfExpiry,
                dateOfIssue = state.paxInfoResp?.data?.get(0)?.idDetails?.dateOfIssue,
                nationality = if(state.khmResident.selectedCountry?.title == "Cambodian") "Cambodia" else if(state.khmResident.selectedCountry?.title == "Non Cambodian") "Non Cambodia" else "",
                placeOfIssue = state.paxInfoResp?.data?.get(0)?.idDetails?.placeOfIssue,
            )

            // Special category and email update flag are only sent for the user's own profile
            val pax = if(state.isPersonalInfo){
                // The trimmed full name is sent as is and also split by processName, with first
                // and second giving the first and last names. Age is always sent as 0. A null
                // travellerId becomes 0.
                PaxData(
                    gender = state.personalInfo.gender?.value ?: "",
                    dob = formattedDate,
                    name = state.personalInfo.name?.value?.trim() ?: "",
                    firstName = PassengerInfoHelper.processName(state.personalInfo.name?.value ?: "").first,
                    lastName = PassengerInfoHelper.processName(state.personalInfo.name?.value ?: "").second,
                    travellerId = state.personalInfo.travellerId ?: 0,
                    contactDetails = contactDetails,
                    specialCategory = specialCategory,
                    age = 0,
                    trainPreferences = trainPrefs,
                    isMobileReVerified = isEmailForUpdation,
                    idDetails = idDetails
                )
            } else {
                // For another passenger, the specialCategory and isMobileReVerified arguments are
                // left out. The other fields are built the same way as for the user's own profile.
                PaxData(
                    gender = state.personalInfo.gender?.value ?: "",
                    dob = formattedDate,
                    name = state.personalInfo.name?.value?.trim() ?: "",
                    firstName = PassengerInfoHelper.processName(state.personalInfo.name?.value ?: "").first,
                    lastName = PassengerInfoHelper.processName(state.personalInfo.name?.value ?: "").second,
                    travellerId = state.personalInfo.travellerId ?: 0,
                    contactDetails = contactDetails,
                    age = 0,
                    trainPreferences = trainPrefs,
                    idDetails = idDetails
                )
            }
            // The request holds a single "data" entry containing a one-element list.
            profileInfoReqHashMap["data"] = arrayListOf(pax)
        } catch (th: Throwable) {
            th.localizedMessage.toString()
            showGeneralError()
            throw th
        }
        // If anything above throws, the error has been shown and passed on.
        return profileInfoReqHashMap
    }

    /**
     * The result starts as the parent's result and is set to true whenever either extra check
     * below fails. Nothing in this method sets it back to false.
     */
    override fun validateFields(state: PaxInfoScreenState):Boolean{
        var shouldApiCall = super.validateFields(state)
          val passengerData = state.personalInfo
          // The name fails when it is null or empty, already marked as an error, or when
          // isTextFieldDataValid returns true for the NAME rule.
          if (passengerData.name?.value.isNullOrEmpty() || passengerData.name?.isError == true ||
              InputValidations.isTextFieldDataValid(
                  passengerData.name?.value ?: "",
                  InputValidations.getIDFieldRule(RegexFieldType.NAME)
              )
          ) {
              dispatch(PaxInfoFieldsAction.NameUpdatedAction(PaxInfoField("", true), PassengerInfoFields.NAME))  //Setting the error state of the name field to true
              shouldApiCall = true
          }

          // The ID value is only checked when an ID type is selected. Its error is dispatched
          // through NameUpdatedAction with a blank value, targeted at the ID field.
          if(state.idDetails?.idType != null && state.idDetails?.idValue?.isError == true){
              dispatch(PaxInfoFieldsAction.NameUpdatedAction(PaxInfoField("", true), PassengerInfoFields.ID))
              shouldApiCall = true
          }

          return shouldApiCall
    }
}
