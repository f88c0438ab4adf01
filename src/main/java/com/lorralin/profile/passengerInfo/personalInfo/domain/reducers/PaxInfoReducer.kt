/*
 * Computes the next PaxInfoScreenState from a dispatched action, as a pure function that keeps no
 * state of its own. Branches build the result with copy, naming only the properties that action
 * sets, so all others keep their previous values. Nested groups such as railsInfo, khmResident and
 * personalInfo are copied in turn, so their untouched siblings survive. Actions that are not
 * PaxInfoActions, and PaxInfoActions subtypes without a branch, return the incoming state
 * unchanged. Some flags are written by more than one action, such as studentCategoryLoader by
 * OnResume and StudentVerifyLoader, so the latest dispatch wins.
 */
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
 * This is declared as a function-typed value rather than a function, so callers pass it around as
 * an (Action, PaxInfoScreenState) -> PaxInfoScreenState. The input state is never modified, and
 * the same instance comes back when nothing applies.
 */
val paxInfoReducer: (Action, PaxInfoScreenState) -> PaxInfoScreenState = { action, state ->
    if (action is PaxInfoActions) {
        // Because of the else branch, the when compiles without being exhaustive, so a new
        // PaxInfoActions subtype is silently ignored until a branch is added here.
        // UpdateTravellerID writes the top-level travellerId, while UpdateUserInfoDataFromAPI
        // writes personalInfo.travellerId and puts mobile into both personalInfo.mobileNumber and
        // the top-level mobileNumber. For UpdatePaxInfoFieldChanges, a null list gives
        // isChangesDetected true, an empty list gives false, and a one-entry list gives true.
        when (action) {
            is PaxInfoActions.ShowLoader -> {
                // This is the screen-wide loading flag, and HideLoader clears it. It is separate
                // from btnLoadingState and studentCategoryLoader, so showing this loader leaves
                // the button and student loaders as they were.
                state.copy(isLoading = true)
            }

            is PaxInfoActions.HideLoader -> {
                // This sets isLoading to false whatever its current value, so repeated HideLoader
                // dispatches give the same result.
                state.copy(isLoading = false)
            }
            is PaxInfoActions.ActionLoadingState -> {
                // The button's loading flag follows the action value directly, so one action type
                // both starts and stops it, unlike isLoading, which needs ShowLoader and
                // HideLoader.
                state.copy(btnLoadingState = action.isLoading)
            }

            is PaxInfoActions.UpdateKeyBoardStatus -> {
                // The flag is stored as given and the reducer never resets it, so it stays at the
                // last value until another UpdateKeyBoardStatus arrives.
                state.copy(closeKeyBoardOnClick = action.closeKeyboard)
            }

            is PaxInfoActions.UpdateMobileVerifyResponseAtState -> {
                // The nested copy passes its arguments by position, so they land in the first
                // three constructor parameters of PaxMobileVerificationInfo in declaration order:
                // isVerifiedSuccessfully, then isOtpInvalid, then a literal false. Reordering that
                // class's parameters would move these values into other properties without a
                // compile error when the types match. Later properties keep their earlier values,
                // whereas ResetMobileVerificationState replaces the whole object with a default
                // PaxMobileVerificationInfo.
                state.copy(
                    updateMobileInfo = state.updateMobileInfo.copy(
                        action.isVerifiedSuccessfully,
                        action.isOtpInvalid,
                        false,
                    ),
                )
            }

            is PaxInfoActions.UpdateMetaInfo ->
                state.copy(idDetailsList = action.data)

            is PaxInfoActions.OnResume ->
                state.copy(studentCategoryLoader = true)

            is PaxInfoActions.UpdateCountryList ->
                state.copy(countryList = action.list)

            is PaxInfoActions.UpdateStateList ->
                state.copy(stateDataList = action.list)

            is PaxInfoActions.UpdateCountryCodeList ->
                state.copy(countryCodeList = action.list)

            is PaxInfoActions.UpdateKHMCountry ->
                state.copy(
                    khmResident = state.khmResident.copy(
                        selectedCountry = action.selectedItem,
                        countryList = action.data,
                    ),
                )

            is PaxInfoActions.UpdateRailsPrefFromAPI ->
                state.copy(
                    railsInfo = state.railsInfo.copy(
                        berthPrefList = action.berth,
                        seatPrefList = action.seat,
                        foodPrefList = action.foodPref,
                    ),
                )

            is PaxInfoActions.PermissionRequestStatus ->
                state.copy(
                    isPermissionRequestedOnce = action.permissionStatus,
                )

            is PaxInfoActions.UpdateUserInfoDataFromAPI -> {
                // A server refresh overwrites every listed personal field with a new PaxInfoField
                // whose second argument is false, so any flag set earlier on those fields is
                // dropped. initialEmail and initialMobile are seeded with the email and mobile values
                // themselves. A null passportDetails becomes a default PassportDetails rather than
                // null. State properties not named here keep their previous values.
                state.copy(
                    showStudentFlow = action.showSpecialCategory,
                    isStudentVerified = action.studentVerified,
                    personalInfo = state.personalInfo.copy(
                        mobileVerified = action.mobileVerified,
                        isEmailVerified = action.emailVerified,
                        travellerId = action.travellerID,
                        name = PaxInfoField(action.name, false),
                        firstName = PaxInfoField(action.firstName, false),
                        lastName = PaxInfoField(action.lastName, false),
                        dob = PaxInfoField(action.dob, false),
                        gender = PaxInfoField(action.gender, false),
                        email = PaxInfoField(action.email, false),
                        countryCode = PaxInfoField(action.countryCode, false),
                        mobileNumber = PaxInfoField(action.mobile, false),
                        stateGST = PaxInfoField(action.state, false),
                        initialEmail = PaxInfoField(action.email, false),
                        initialMobile = PaxInfoField(action.mobile, false),
                    ),
                    railsInfo = state.railsInfo.copy(
                        selectedBerthPref = action.berthPref,
                        selectedSeatPref = action.seatPref,
                        selectedMealPref = action.mealPref,
                    ),
                    studentVerifiedMail = action.studentMail,
                    mobileNumber = action.mobile,
                    isPersonalInfoUpdated = action.isDataChanged,
                    idDetails = action.idDetails,
                    idDetailsList = action.idDetailsList,
                    passportDetails = action.passportDetails ?: PassportDetails(),
                    khmResident = state.khmResident.copy(
                        selectedCountry = action.khmSelectedCountry,
                        countryList = action.khmCountryList,
                    ),
                )
            }

            is PaxInfoActions.PaxInfoResponse ->
                state.copy(paxInfoResp = action.data)

            is PaxInfoActions.AddErrorStateToUi -> {
                // A null messageId clears errorState, so dispatching this action with null also
                // removes an error already on screen.
                state.copy(
                    errorState = action.messageId?.let {
                        // A non-null id replaces any earlier ErrorUiState with a new one that
                        // carries only messageId. Other ErrorUiState properties fall back to their
                        // defaults rather than being kept.
                        ErrorUiState(messageId = action.messageId)
                    },
                )
            }

            is PaxInfoActions.ServerError ->
                state.copy(isServerError = action.error)

            is PaxInfoActions.UpdatePaxInfoFieldChanges ->
                state.copy(
                    changesList = action.data,
                    // only an empty, non-null change list hides the save button
                    isChangesDetected = action.data?.isEmpty() != true,
                )

            is PaxInfoActions.UpdateScreenTitle ->
                state.copy(
                    screenTitle = action.title,
                    btnText = action.btnText,
                    isPersonalInfo = action.isPersonalInfo,
                )

            is PaxInfoActions.StudentVerifyLoader ->
                state.copy(studentCategoryLoader = action.flag)

            is PaxInfoActions.ResetMobileVerificationState ->
                state.copy(updateMobileInfo = PaxMobileVerificationInfo())

            is PaxInfoActions.StudentVerificationTap ->
                state.copy(isStudentVerificationStarted = action.flag)

            is PaxInfoActions.UpdateSeatPref ->
                state.copy(railsInfo = state.railsInfo.copy(selectedSeatPref = action.data))

            is PaxInfoActions.UpdateBerthPref ->
                state.copy(railsInfo = state.railsInfo.copy(selectedBerthPref = action.data))

            is PaxInfoActions.UpdateFoodPref ->
                state.copy(railsInfo = state.railsInfo.copy(selectedMealPref = action.data))

            is PaxInfoActions.UpdateTravellerID ->
                state.copy(travellerId = action.id)

            is PaxInfoActions.UpdateSnackBarText -> {
                // A new PaxNudgeUiState is built on every dispatch, so no property of an earlier
                // nudge carries over. The action's names differ from the target's: trialIcon feeds
                // trailingIcon, icon feeds leadingIcon, id feeds resourceId and type feeds
                // snackbarType.
                state.copy(
                    nudgeUiState = PaxNudgeUiState(
                        trailingIcon = action.trialIcon,
                        leadingIcon = action.icon,
                        resourceId = action.id,
                        ctaText = action.ctaText,
                        customMsg = action.customMsg,
                        duration = action.duration,
                        snackbarType = action.type,
                        shouldDismissActivity = action.shouldDismissActivity,
                    ),
                )
            }

            is PaxInfoActions.ResetSnackBar -> {
                // A null nudgeUiState means no nudge is shown. The next UpdateSnackBarText
                // creates a new one from scratch.
                state.copy(
                    nudgeUiState = null,
                )
            }

            else -> state
        }
    } else state
}
