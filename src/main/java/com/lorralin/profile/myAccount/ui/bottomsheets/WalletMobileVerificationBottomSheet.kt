/*
 * Shows a mobile-number verification bottom sheet for enabling the wallet and turns its results
 * into actions sent through the dispatch callback. Parent state flows in through
 * enableWalletStatus and showVerificationSheet, and every change goes back out through dispatch.
 * The verification state is reset on first composition and again after the sheet has hidden
 * following a successful verification. The sheet state is created here and shared by the success
 * effect and the child sheet.
 */
package com.lorralin.profile.myAccount.ui.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.mobileVerification.MobileVerificationBottomSheet
import com.lorralin.profile.mobileVerification.entities.states.VerificationStatus
import com.lorralin.profile.myAccount.entities.actions.ProfileApiRequestActions
import com.lorralin.profile.myAccount.entities.actions.ProfileScreenAction
import com.lorralin.profile.myAccount.entities.states.EnableWalletStatusInfo
import com.lorralin.profile.myAccount.entities.states.NudgeUiState
import kotlinx.coroutines.launch

@Composable
fun WalletMobileVerificationBottomSheet(
    referAndEarn: Boolean,
    enableWalletStatus: EnableWalletStatusInfo,
    showVerificationSheet: Boolean,
    dispatch: (Action) -> Unit,
) {
    // Remembered so the same sheet state survives recomposition; the success effect uses it to
    // hide the sheet it was passed to.
    val mobileVerificationBottomSheetState = rememberModalBottomSheetState(true)
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so this runs once when the composable enters composition and clears leftover
    // flags from an earlier verification before the user starts.
    LaunchedEffect(Unit) {
        dispatch(ProfileScreenAction.ResetWalletMobileVerification)
    }

    // Re-runs only when the success flag changes. Close and reset are dispatched only after the
    // hide animation completes and the sheet is no longer visible; invokeOnCompletion also runs if
    // the hide is cancelled, and the visibility check keeps a still-visible sheet from being
    // reported closed.
    LaunchedEffect(enableWalletStatus.verificationSuccess) {
        if (enableWalletStatus.verificationSuccess) {
            scope.launch {
                mobileVerificationBottomSheetState.hide()
            }.invokeOnCompletion {
                if (!mobileVerificationBottomSheetState.isVisible) {
                    dispatch(ProfileScreenAction.ShowVerifyMobileBottomSheet(false))
                    dispatch(ProfileScreenAction.ResetWalletMobileVerification)
                }
            }
        }
    }
    // The child sheet is composed only while this flag is true, and it reports closing through
    // bottomSheetClose.
    if (showVerificationSheet) {
        MobileVerificationBottomSheet(
            title = AppUtils.getStringResource(R.string.mob_verifiction_title),
            isEditable = enableWalletStatus.isOtpInvalid,
            desc = AppUtils.getStringResource(
                stringRsc = if (referAndEarn)
                    R.string.verify_mobile_refer_and_earn_desc
                else
                    R.string.verify_mobile_desc
            ),
            onOtpValueChange = {
                dispatch(
                    ProfileScreenAction.UpdateWalletEnableResponseAtState(
                        isVerifiedSuccessfully = false,
                        isOtpInvalid = false
                    )
                )
            },
            isVerificationInProgress = { enableWalletStatus.isVerificationInProgress },
            bottomSheetClose = {
                dispatch(ProfileScreenAction.ShowVerifyMobileBottomSheet(it))
            },
            sheetState = mobileVerificationBottomSheetState
        ) {
            // Maps each verification result to a dispatched action; statuses not listed here fall
            // through to the empty else branch and are ignored.
            when (it) {
                is VerificationStatus.OnVerifyClicked -> {
                    // The phone code, number and entered OTP from the click are passed unchanged
                    // as the wallet-enable request.
                    dispatch(
                        ProfileApiRequestActions.EnableUserWallet(
                            phoneCode = it.phoneCode,
                            mobileNo = it.mobileNumber,
                            otp = it.otp
                        )
                    )
                }

                VerificationStatus.UserAlreadyExists -> {
                    dispatch(ProfileScreenAction.ShowNudge(NudgeUiState(R.string.number_exists)))
                }

                is VerificationStatus.ApiFailed -> {
                    dispatch(ProfileScreenAction.ShowNudge(NudgeUiState(R.string.number_exists)))
                }

                // A lost connection produces an offline nudge.
                VerificationStatus.NoInternet -> {
                    dispatch(
                        ProfileScreenAction.ShowNudge(
                            NudgeUiState(R.string.your_are_offline_check_your_internet_connection)
                        )
                    )
                }

                else -> {}
            }
        }
    }
}
