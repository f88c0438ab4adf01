/*
 * Declares the closed set of action messages for the passenger-info screen as subtypes of a sealed
 * interface that extends the library's Action type. Each case is either a data class carrying its
 * payload or a singleton object with none. Data classes compare by their constructor values, so
 * two actions with equal payloads are equal, while objects are single shared instances. Nothing
 * here handles the actions or fixes an order among them.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.actions

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent
import com.lorralin.core.entities.profile.CoPassengersListResp
import com.lorralin.profile.myAccount.helper.PreferenceItem
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.IDDetails
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassengerInfoFields
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassportDetails
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxGenericBottomSheetData
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoField
import kotlinx.collections.immutable.ImmutableList

/**
 * Because the interface is sealed, every subtype must be declared in this module and package, so a
 * `when` over PaxInfoActions can be exhaustive, and adding a case makes each such exhaustive
 * `when` fail to compile until it handles the new case.
 */
sealed interface PaxInfoActions : Action {

    data class PaxInfoResponse(val data: CoPassengersListResp) : PaxInfoActions
    data class FilterCountryList(val prefix: String) : PaxInfoActions
    data class FilterStateList(val prefix: String) : PaxInfoActions
    data class FilterCountryCodeList(val prefix: String) : PaxInfoActions
    data class ResetFilterCountryList(val code: String) : PaxInfoActions
    data class UpdateScreenTitle(
        val title: String,
        val btnText: String,
        val isPersonalInfo: Boolean
    ) : PaxInfoActions

    data class UpdateSelectedPhoneCode(val selectedItem: String) : PaxInfoActions
    data class UpdateSelectedCountry(val country: String) : PaxInfoActions
    data class ResetCountryList(val country: String) : PaxInfoActions
    data class ResetStateList(val selectedState: String) : PaxInfoActions
    /**
     * Plain objects rather than data objects, so their toString is the class name plus a hash, not
     * just the name.
     */
    object ResetSnackBar : PaxInfoActions
    /**
     * Only id is required. Because mobileVerified is a nullable Boolean defaulting to false, it
     * has three states (true, false, null), while getState and isDataUpdated are plain flags
     * defaulting to false.
     */
    data class GetPaxData(
        val id: Int,
        val category: String? = null,
        val mobileVerified: Boolean? = false,
        val getState: Boolean = false,
        val isDataUpdated:Boolean = false
    ) : PaxInfoActions

    object OnResume : PaxInfoActions
    data class UpdateIDValue(val idType: String, val idValue: PaxInfoField) : PaxInfoActions
    /**
     * The verification fields differ in type: mobileVerified and emailVerified are Int while
     * studentVerified is Boolean. idDetails gets a fresh IDDetails() for each instance when
     * omitted, and the nullable lists and preferences default to null.
     */
    data class UpdateUserInfoDataFromAPI(
        val showSpecialCategory: Boolean,
        val studentVerified: Boolean,
        val travellerID: Int,
        val mobileVerified: Int,
        val emailVerified: Int,
        val name: String,
        val firstName: String,
        val lastName: String,
        val gender: String,
        val mobile: String,
        val email: String,
        val countryCode: String,
        val dob: String,
        val state: String,
        val studentMail: String,
        val seatPref: PreferenceItem? = null,
        val mealPref: PreferenceItem? = null,
        val berthPref: PreferenceItem? = null,
        val isDataChanged: Boolean,
        val passportDetails: PassportDetails? = null,
        val idDetails: IDDetails = IDDetails(),
        val idDetailsList: ArrayList<IDDetails>? = null,
        val khmSelectedCountry: PreferenceItem? = null,
        val khmCountryList: ArrayList<PreferenceItem>? = null,
    ) : PaxInfoActions

    /**
     * Both arguments default to null, so AddPax() can be sent with no mobile number or phone code.
     */
    data class AddPax(val mobileNumber: String? = null, val phoneCode: String? = null) :
        PaxInfoActions

    /**
     * The list is nullable, and the data-class equality compares its contents.
     */
    data class UpdatePaxInfoFieldChanges(val data: ArrayList<String>?) : PaxInfoActions
    data class UpdateTravellerID(val id: Int? = null) : PaxInfoActions
    data class PermissionRequestStatus(val permissionStatus: Boolean) : PaxInfoActions
    data class ServerError(val error: Boolean) : PaxInfoActions
    object ShowLoader : PaxInfoActions
    object HideLoader : PaxInfoActions
    data class ActionLoadingState(val isLoading: Boolean) : PaxInfoActions
    /**
     * Only the type (DESTRUCTIVE) and duration (4000) have non-null defaults; id and customMsg are
     * both optional, and nothing here requires either to be set.
     */
    data class UpdateSnackBarText(
        val id: Int? = null, val customMsg: String? = null, val icon: RContent? = null,
        val trialIcon: RContent? = null, val type: SnackBarType = SnackBarType.DESTRUCTIVE,
        val ctaText: String? = null, val duration: Long = 4000,
        val shouldDismissActivity: Boolean = false
    ) : PaxInfoActions

    data class UpdateSeatPref(val data: PreferenceItem) : PaxInfoActions

    data class UpdateFoodPref(val data: PreferenceItem) : PaxInfoActions
    data class UpdateBerthPref(val data: PreferenceItem) : PaxInfoActions
    /**
     * These list payloads use kotlinx ImmutableList, which cannot be changed through this
     * reference, unlike the ArrayList payloads elsewhere in this interface.
     */
    data class UpdateStateList(val list: ImmutableList<PaxGenericBottomSheetData>) :
        PaxInfoActions

    data class UpdateCountryList(val list: ImmutableList<PaxGenericBottomSheetData>) :
        PaxInfoActions

    data class UpdateCountryCodeList(val list: ImmutableList<PaxGenericBottomSheetData>) :
        PaxInfoActions

    data class UpdateIDList(val data: ArrayList<IDDetails>) : PaxInfoActions
    data class UpdateMetaInfo(val data: ArrayList<IDDetails>) : PaxInfoActions
    data class UpdateKeyBoardStatus(val closeKeyboard: Boolean) : PaxInfoActions
    data class AddErrorStateToUi(val messageId : Int?) : PaxInfoActions
    data class UpdateRailsPrefFromAPI(
        val foodPref: ArrayList<PreferenceItem>,
        val seat: ArrayList<PreferenceItem>,
        val berth: ArrayList<PreferenceItem>
    ) : PaxInfoActions

    /**
     * isOtpInvalid defaults to false, so callers reporting a plain success or failure need pass
     * only the first flag.
     */
    data class UpdateMobileVerifyResponseAtState(
        val isVerifiedSuccessfully: Boolean,
        val isOtpInvalid: Boolean = false
    ) : PaxInfoActions

    data class StudentVerificationTap(val flag : Boolean) : PaxInfoActions
    /**
     * Carries both the new and previous text for one field, so a handler can compare them without
     * reading the stored state.
     */
    data class UpdateFieldChangeState(
        val updatedText: String,
        val existingText: String,
        val field: PassengerInfoFields
    ) : PaxInfoActions

    object ValidateFields : PaxInfoActions
    object ValidateStudent : PaxInfoActions
    /* KHM */
    data class KhmCountrySelectionAction(val preferenceItem: PreferenceItem):PaxInfoActions
    /**
     * The selected item is passed alongside the list, and nothing here checks that it is one of
     * the list's entries.
     */
    data class UpdateKHMCountry(val data: ArrayList<PreferenceItem>, val selectedItem: PreferenceItem):PaxInfoActions
    data class StudentVerifyLoader(val flag: Boolean) : PaxInfoActions
    object ResetMobileVerificationState : PaxInfoActions
}
