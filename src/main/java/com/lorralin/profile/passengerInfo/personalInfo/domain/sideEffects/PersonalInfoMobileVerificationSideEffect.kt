/*
 * Verifies a passenger's mobile number with an OTP whenever a mobile verification action is
 * dispatched. An init-time collector feeds each action and its state into handleActions, which
 * starts an io coroutine per request. The coroutine strips "+" from the phone code, builds the
 * request map and calls the passenger info repository. Each network response kind becomes a
 * verify-response state action. General and offline failures also show a nudge, and success adds
 * the passenger with the unstripped code.
 */
package com.lorralin.profile.passengerInfo.personalInfo.domain.sideEffects

import androidx.annotation.StringRes
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.profile.passengerInfo.PassengerInfoRepo
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.profile.R
import com.lorralin.profile.myAccount.entities.actions.ProfileScreenAction
import com.lorralin.profile.myAccount.entities.states.NudgeUiState
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoAPIAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class PersonalInfoMobileVerificationSideEffect(
    val paxRepo: PassengerInfoRepo,
    state: StateReserve<PaxInfoScreenState>, dispatch: DispatcherProvider
) : SideEffect<PaxInfoScreenState>(state, dispatch) {
    /**
     * Builds the verification body under the fixed keys "Mobile", "Otp" and "PhoneCode", holding
     * the values exactly as passed in.
     */
    private fun getRequestMap(
        mobileNo: String,
        otp: String,
        countryCode: String
    ): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["Mobile"] = mobileNo
        map["Otp"] = otp
        map["PhoneCode"] = countryCode
        return map
    }

    init {
        // UNDISPATCHED runs the collector in the constructing thread up to its first suspension,
        // so collection is attached while init runs rather than at a later dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }

    /**
     * Only PaxMobileVerification is acted on; every other action falls through the when and is
     * ignored.
     */
    private fun handleActions(action: Action, state: PaxInfoScreenState) {
        when (action) {
            is PaxInfoAPIAction.PaxMobileVerification -> {
                val mobileNo = action.mobileNo
                val otp = action.otp
                val countryCode = action.phoneCode
                // Each verification gets its own coroutine. A thrown exception is only printed, so
                // no verify-response action is dispatched for it.
                scope.launch(
                    dispatchers.io +
                            CoroutineExceptionHandler { _, exception ->
                                exception.printStackTrace()
                            }
                ) {
                    // Every "+" is removed, not only a leading one: "+44" is sent as "44".
                    val phoneCode = countryCode.replace("+","")
                    val reqMap = getRequestMap(mobileNo, otp, phoneCode)
                    when (val response = paxRepo.verifyMobileNumber(reqMap)) {
                        is NetworkResponse.InternalError -> {
                            dispatch(PaxInfoActions.UpdateMobileVerifyResponseAtState(false))
                            onVerificationError(R.string.api_fail_general_error_txt)
                        }

                        is NetworkResponse.NetworkError -> {
                            // Offline failures route through onVerificationError, which also
                            // reports the verification as failed.
                            onVerificationError(R.string.your_are_offline_check_your_internet_connection)
                        }

                        is NetworkResponse.ServerError -> {
                            // HTTP 400 is read as a wrong OTP and flagged at state without a
                            // nudge. Any other server code shows the general error nudge.
                            if (response.code == 400) {
                                dispatch(PaxInfoActions.UpdateMobileVerifyResponseAtState(false, isOtpInvalid = true))
                            } else {
                                onVerificationError(R.string.api_fail_general_error_txt)
                            }
                        }

                        is NetworkResponse.Success -> {
                            dispatch(PaxInfoActions.UpdateMobileVerifyResponseAtState(true))
                            // AddPax receives the original countryCode with its "+" (for example
                            // "+44"), not the stripped value sent to the server.
                            dispatch(PaxInfoActions.AddPax(mobileNo, countryCode))
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports a failed verification first and then shows a nudge built from the given string
     * resource.
     */
    private fun onVerificationError(@StringRes errorRes: Int) {
        dispatch(PaxInfoActions.UpdateMobileVerifyResponseAtState(false))
        dispatch(
            ProfileScreenAction.ShowNudge(
                NudgeUiState(errorRes)
            )
        )
    }

}
