/*
 * Shows the passenger's mobile-number verification bottom sheet and turns its results into actions
 * sent through dispatch. All input comes from the parameters, and every outcome leaves through
 * dispatch. On first composition the verification state is reset. When verificationSuccess turns
 * true, the sheet animates hidden and then close and reset actions are sent. A verify tap becomes
 * an API action carrying phone code, number and OTP, and error statuses become snackbar text.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.bottomSheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.mobileVerification.MobileVerificationBottomSheet
import com.lorralin.profile.mobileVerification.entities.states.VerificationStatus
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoAPIAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoNavigateActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxMobileVerificationInfo
import kotlinx.coroutines.launch

@Composable
fun PaxMobileVerificationBottomSheet(
    phoneCode: String?,
    mobileNumber: String?,
    mobileVerification: PaxMobileVerificationInfo,
    isVisible: Boolean,
    dispatch: (Action) -> Unit
) {
    // skipPartiallyExpanded = true means the sheet is only hidden or fully expanded, so hide() has
    // no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so this runs once when the composable enters composition, clearing leftover
    // success or invalid-OTP flags.
    LaunchedEffect(Unit) {
        dispatch(PaxInfoActions.ResetMobileVerificationState)
    }

    // Once verified, hide the sheet and close it when it is no longer visible
    LaunchedEffect(mobileVerification.verificationSuccess) {
        // verificationSuccess is nullable; null and false both skip.
        if (mobileVerification.verificationSuccess == true) {
            // Runs in the remembered scope, not the effect's own, so a change of
            // verificationSuccess that restarts this effect does not cancel the hide animation.
            coroutineScope.launch {
                sheetState.hide()
            }.invokeOnCompletion {
                // invokeOnCompletion also fires on cancellation, so close and reset are only sent
                // once the sheet has really ended hidden. The reset clears the success flag so
                // reopening does not close at once.
                if (!sheetState.isVisible) {
                    dispatch(PaxInfoNavigateActions.CloseMobileVerificationBottomSheet)
                    dispatch(PaxInfoActions.ResetMobileVerificationState)
                }
            }
        }
    }

    if (isVisible) {
        // isEditable follows isOtpInvalid, and a null mobileNumber is passed as an empty string.
        MobileVerificationBottomSheet(
            title = AppUtils.getStringResource(R.string.mob_verifiction_title),
            isEditable = mobileVerification.isOtpInvalid,
            defaultCountryCode = mobileNumber.orEmpty(),
            desc = AppUtils.getStringResource(R.string.verify_number),
            showBack = true,
            initialPhoneCode = phoneCode,
            onOtpValueChange = {
                dispatch(PaxInfoActions.UpdateMobileVerifyResponseAtState(false, false))
            },
            isVerificationInProgress = { mobileVerification.isVerificationInProgress },
            bottomSheetClose = {
                dispatch(PaxInfoNavigateActions.CloseMobileVerificationBottomSheet)
            },
            sheetState = sheetState,
            verificationStatus = { verificationStatus ->
                when (verificationStatus) {
                    // Known failures map to fixed string resources, while ApiFailed passes a null
                    // resource with the server's message.
                    VerificationStatus.UserAlreadyExists -> {
                        dispatch(PaxInfoActions.UpdateSnackBarText(R.string.number_exists))
                    }
                    is VerificationStatus.ApiFailed -> {
                        dispatch(PaxInfoActions.UpdateSnackBarText(null, verificationStatus.msg))
                    }
                    VerificationStatus.NoInternet -> {
                        dispatch(PaxInfoActions.UpdateSnackBarText(R.string.your_are_offline_check_your_internet_connection))
                    }
                    is VerificationStatus.OnVerifyClicked -> {
                        // Only this branch starts verification, and statuses not listed fall into
                        // the empty else and are ignored.
                        dispatch(
                            PaxInfoAPIAction.PaxMobileVerification(
                                phoneCode = verificationStatus.phoneCode,
                                mobileNo = verificationStatus.mobileNumber,
                                otp = verificationStatus.otp,
                            )
                        )
                    }
                    else -> {}
                }
            }
        )
    }
}
