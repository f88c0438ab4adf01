/*
 * Holds the passenger info screen state as one value that implements State. It covers loading and
 * button flags, the fetched co-passenger response, form fields, picker lists, bottom-sheet, nudge,
 * mobile-verification and error sub-states, and ID, passport and resident data. Every field has a
 * default, so a constructor call with no arguments gives a starting state that is loading, with
 * empty lists and null selections.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.entities.profile.CoPassengersListResp
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.passengerInfo.personalInfo.helper.PassengerInfoHelper
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * As a data class it gets copy(), so an update can change some fields and keep the rest. The
 * personalInfo default is computed on each construction that leaves it out. It looks up the
 * default country phone code through AppUtils, maps it with PassengerInfoHelper, and wraps the
 * result in a PaxInfoField with false as its second argument.
 */
data class PaxInfoScreenState(

    val isLoading:Boolean = true,
    val screenTitle: String="",
    val btnText:String="",
    val changesList:ArrayList<String>? = null,
    val isChangesDetected:Boolean = false,
    val paxInfoResp: CoPassengersListResp? = null,
    val btnLoadingState:Boolean=false,
    val isPersonalInfo:Boolean=false,
    val travellerId:Int?=null,
    val isStudentVerificationStarted:Boolean = false,
    val studentCategoryLoader:Boolean = false,
    val showStudentFlow:Boolean = false,
    val studentVerifiedMail:String? = null,
    val isPermissionRequestedOnce:Boolean=false,
    val isStudentVerified:Boolean=false,
    val mobileNumber:String?=null,
    val closeKeyBoardOnClick:Boolean=false,
    val personalInfo: PersonalInfo= PersonalInfo(
        countryCode = PaxInfoField(
            PassengerInfoHelper.getCountryWithPhoneCode(
                AppUtils.getDefaultCountryPhoneCode()
            ),
            false
        )
    ),
    val stateDataList:ImmutableList<PaxGenericBottomSheetData> = persistentListOf(),
    val originalStateList:ImmutableList<PaxGenericBottomSheetData> = persistentListOf(),
    val countryCodeList:ImmutableList<PaxGenericBottomSheetData> = persistentListOf(),
    val countryList:ImmutableList<PaxGenericBottomSheetData> = persistentListOf(),
    val selectedState:String?=null,
    val selectedCountry:String?=null,
    val railsInfo: RailsInfoPax = RailsInfoPax(),
    val bottomSheetState: PreferenceSheetState = PreferenceSheetState(),
    val nudgeUiState:PaxNudgeUiState?=null,
    val updateMobileInfo: PaxMobileVerificationInfo=PaxMobileVerificationInfo(),
    val showMobVerificationSheet:Boolean=false,
    val isPersonalInfoUpdated:Boolean=false,
    val errorState: ErrorUiState? = null,
    val shouldScrollToGstError:Boolean=false,
    val isServerError:Boolean=false,

    val idDetails :  IDDetails = IDDetails(),
    val idDetailsList :  ArrayList<IDDetails>? = null,
    val passportDetails: PassportDetails = PassportDetails(),
    val khmResident: KHMCountryList = KHMCountryList()
) : State
