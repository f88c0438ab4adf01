package com.lorralin.profile.passengerInfo.personalInfo.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.ErrorUiState
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassportDetails
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoField
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxMobileVerificationInfo
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxNudgeUiState

/**
 * Pure reducer that returns a new state for every handled action. Actions that are not
 * PaxInfoActions, and PaxInfoActions subtypes not listed below, return the same state instance
 * unchanged.
 */
val paxInfoReducer: (Action, PaxInfoScreenState) -> PaxInfoScreenState = { action, state ->
    if (action is PaxInfoActions) {
        when (action) {
            is PaxInfoActions.ShowLoader -> {
                state.copy(shouldShowCustomLoader = true)
            }

            is PaxInfoActions.HideLoader -> {
                state.copy(shouldShowCustomLoader = false)
            }
            is PaxInfoActions.ActionLoadingState -> {
                state.copy(actionLoadingState = action.isLoading)
            }

            is PaxInfoActions.UpdateKeyBoardStatus -> {
                state.copy(shouldCloseKeyboard = action.closeKeyboard)
            }

            is PaxInfoActions.UpdateMobileVerifyResponseAtState -> {
                // The copy arguments are positional, so they fill the first three constructor
                // properties of PaxMobileVerificationInfo in declaration order. Reordering that
                // class's properties would silently change what is stored here. The third value is
                // always reset to false.
                state.copy(
                    updateMobileInfo = state.updateMobileInfo.copy(
                        action.isVerifiedSuccessfully,
                        action.isOtpInvalid,
                        false,
                    ),
                )
            }

            is PaxInfoActions.UpdateMetaInfo ->
                state.copy(idList = action.data)

            is PaxInfoActions.OnResume ->
                state.copy(shouldOnResumeCalled = true)

            is PaxInfoActions.UpdateCountryList ->
                state.copy(shouldUpdateCountryList = action.list)

            is PaxInfoActions.UpdateStateList ->
                state.copy(shouldUpdateStateList = action.list)

            is PaxInfoActions.UpdateCountryCodeList ->
                state.copy(countryCodeList = action.list)

            is PaxInfoActions.UpdateKHMCountry ->
                state.copy(
                    khmResident = state.khmResident.copy(
                        selectedKHMCountry = action.selectedItem,
                        khmCountryList = action.data,
                    ),
                )

            is PaxInfoActions.UpdateRailsPrefFromAPI ->
                state.copy(
                    railsInfo = state.railsInfo.copy(
                        berthPreferenceList = action.berth,
                        seatPreferenceList = action.seat,
                        foodPreferenceList = action.foodPref,
                    ),
                )

            is PaxInfoActions.PermissionRequestStatus ->
                state.copy(
                    isPermissionRequested = action.permissionStatus,
                )

            is PaxInfoActions.UpdateUserInfoDataFromAPI -> {
                // A server refresh overwrites every listed personal field with a new PaxInfoField
                // whose second argument is false, so any flag set earlier on those fields is
                // dropped. emailError and phoneError are seeded with the email and mobile values
                // themselves. A null passportDetails becomes a default PassportDetails rather than
                // null. State properties not named here keep their previous values.
                state.copy(
                    showStudentVerification = action.showSpecialCategory,
                    showStudentTag = action.studentVerified,
                    personalInfo = state.personalInfo.copy(
                        isPhoneVerified = action.mobileVerified,
                        isEmailVerified = action.emailVerified,
                        travellerId = action.travellerID,
                        passengerName = PaxInfoField(action.name, false),
                        firstName = PaxInfoField(action.firstName, false),
                        lastName = PaxInfoField(action.lastName, false),
                        dob = PaxInfoField(action.dob, false),
                        gender = PaxInfoField(action.gender, false),
                        email = PaxInfoField(action.email, false),
                        countryCode = PaxInfoField(action.countryCode, false),
                        mobileNo = PaxInfoField(action.mobile, false),
                        selectedStateForResidence = PaxInfoField(action.state, false),
                        emailError = PaxInfoField(action.email, false),
                        phoneError = PaxInfoField(action.mobile, false),
                    ),
                    railsInfo = state.railsInfo.copy(
                        berthPreference = action.berthPref,
                        seatPreference = action.seatPref,
                        foodPreference = action.mealPref,
                    ),
                    newStudentEmail = action.studentMail,
                    newPhoneNumber = action.mobile,
                    isDataChanged = action.isDataChanged,
                    idDetails = action.idDetails,
                    idList = action.idDetailsList,
                    passportDetails = action.passportDetails ?: PassportDetails(),
                    khmResident = state.khmResident.copy(
                        selectedKHMCountry = action.khmSelectedCountry,
                        khmCountryList = action.khmCountryList,
                    ),
                )
            }

            is PaxInfoActions.PaxInfoResponse ->
                state.copy(paxInfoResponse = action.data)

            is PaxInfoActions.AddErrorStateToUi -> {
                // A null messageId clears errorUiData, so dispatching this action with null also
                // removes an error already on screen.
                state.copy(
                    errorUiData = action.messageId?.let {
                        // action.messageId is re-read here instead of using the let parameter, and
                        // it is the same non-null value.
                        ErrorUiState(messageString = action.messageId)
                    },
                )
            }

            is PaxInfoActions.ServerError ->
                state.copy(isError = action.error)

            is PaxInfoActions.UpdatePaxInfoFieldChanges ->
                state.copy(
                    updatedFields = action.data,
                    // only an empty, non-null change list hides the save button
                    showSaveButton = action.data?.isEmpty() != true,
                )

            is PaxInfoActions.UpdateScreenTitle ->
                state.copy(
                    screenTitle = action.title,
                    disableScreenPrimaryCta = action.btnText,
                    isPersonalInfoAlertScreen = action.isPersonalInfo,
                )

            is PaxInfoActions.StudentVerifyLoader ->
                state.copy(shouldOnResumeCalled = action.flag)

            is PaxInfoActions.ResetMobileVerificationState ->
                state.copy(updateMobileInfo = PaxMobileVerificationInfo())

            is PaxInfoActions.StudentVerificationTap ->
                state.copy(shouldRetryStudentVerify = action.flag)

            is PaxInfoActions.UpdateSeatPref ->
                state.copy(railsInfo = state.railsInfo.copy(seatPreference = action.data))

            is PaxInfoActions.UpdateBerthPref ->
                state.copy(railsInfo = state.railsInfo.copy(berthPreference = action.data))

            is PaxInfoActions.UpdateFoodPref ->
                state.copy(railsInfo = state.railsInfo.copy(foodPreference = action.data))

            is PaxInfoActions.UpdateTravellerID ->
                state.copy(travellerId = action.id)

            is PaxInfoActions.UpdateSnackBarText -> {
                // A fresh PaxNudgeUiState is built each time, so nothing carries over from the
                // previous nudge. Any action value left null or default replaces the old one.
                state.copy(
                    paxNudgeUiState = PaxNudgeUiState(
                        trialIconDrawable = action.trialIcon,
                        iconDrawable = action.icon,
                        textResStr = action.id,
                        ctaText = action.ctaText,
                        customMessageString = action.customMsg,
                        defaultDismissDuration = action.duration,
                        type = action.type,
                        dismissActivity = action.shouldDismissActivity,
                    ),
                )
            }

            is PaxInfoActions.ResetSnackBar -> {
                // A null paxNudgeUiState means no nudge is shown. The next UpdateSnackBarText
                // creates a new one from scratch.
                state.copy(
                    paxNudgeUiState = null,
                )
            }

            else -> state
        }
    } else state
}
