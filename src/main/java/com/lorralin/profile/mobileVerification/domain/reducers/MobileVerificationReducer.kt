/*
 * Builds the next mobile verification state from an action and the current state as a pure
 * function, copying only the fields each action names. Only MobileVerificationActions are handled,
 * and any other action returns the state unchanged. Network calls and country filtering happen in
 * the side effects, which report back through the Update* and MobileVerificationApiResponse
 * actions handled here.
 */
package com.lorralin.profile.mobileVerification.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.mobileVerification.domain.sideeffects.getPhoneCodeListWithCountry
import com.lorralin.profile.mobileVerification.entities.actions.MobileVerificationActions
import com.lorralin.profile.mobileVerification.entities.actions.MobileVerificationApiActions
import com.lorralin.profile.mobileVerification.entities.states.MobileVerificationState
import com.lorralin.profile.mobileVerification.entities.states.SheetType
import com.lorralin.profile.mobileVerification.entities.states.VerificationStatus
import com.lorralin.profile.mobileVerification.ui.getCountryWithPhoneCode
import kotlinx.collections.immutable.toImmutableList

val mobileVerificationReducer : (Action, MobileVerificationState) -> MobileVerificationState = { action, state ->
    when(action){
        is MobileVerificationActions -> {
            when(action){
                is MobileVerificationApiActions.CheckIfUserExists -> {
                    state.copy(userMobileNumber = action.mobileNo, phoneCode = action.phoneCode)
                }

                is MobileVerificationActions.MobileVerificationApiResponse -> {
                    // Only Verifying moves the sheet to VERIFY; every other status, failures
                    // included, puts the sheet back to FETCH.
                    state.copy(verificationStatus = action.verificationStatus, currentSheetState = if(action.verificationStatus == VerificationStatus.Verifying) SheetType.VERIFY else SheetType.FETCH)
                }

                is MobileVerificationActions.OnVerifyClick -> {
                    state.copy(verificationStatus = action.verificationStatus)
                }
                is MobileVerificationActions.OpenCountryCodeBottomSheet -> {
                    state.copy(showCountryCodeSheet = action.showSheet)
                }
                is MobileVerificationActions.ResetState -> {
                    // Clears the number and the loading flag, and falls back to an empty phone
                    // code when there is no default country code. showCountryCodeSheet,
                    // displayPhoneCode and countryListData are left as they are.
                    state.copy(verificationStatus = VerificationStatus.NotVerified, userMobileNumber = "", currentSheetState = SheetType.FETCH, phoneCode = AppUtils.getDefaultCountryPhoneCode() ?: "", isOtpButtonLoading = false)
                }
                is MobileVerificationActions.UpdatePhoneCodeAtState -> {
                    // Rebuilds the whole country list from the cache so that the entry matching
                    // the new code is the one marked selected.
                    state.copy(phoneCode = action.phoneCode, countryListData = getPhoneCodeListWithCountry(action.phoneCode).toImmutableList())
                }
                is MobileVerificationActions.UpdateDisplayPhoneCodeAtState -> {
                    // Only displayPhoneCode changes here; phoneCode needs its own
                    // UpdatePhoneCodeAtState action.
                    state.copy(displayPhoneCode = getCountryWithPhoneCode(action.phoneCode))
                }
                is MobileVerificationActions.UpdateCountryListAtState -> {
                    // Replaces the list wholesale; filtered results from
                    // MobileVerificationSideEffect arrive through this action.
                    state.copy(countryListData = action.list)
                }
                is MobileVerificationActions.UpdateGetOtpButtonState -> {
                    // The API side effect sets this back to false after a successful OTP request,
                    // and ResetState clears it as well.
                    state.copy(isOtpButtonLoading = action.isLoading)
                }
                else -> state
            }
        }


        else -> state
    }
}
