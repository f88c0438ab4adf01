/*
 * Handles wallet requests for the profile screen by calling the wallet repository and turning each
 * network outcome into more actions dispatched back to the store. A collector started in init
 * receives every action together with the state at that moment. handleActions picks out the two
 * wallet requests and launches a coroutine for each one. Each result is then mapped to state
 * updates, navigation or an error nudge, while a null response dispatches nothing.
 */
package com.lorralin.profile.myAccount.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.profile.walletRepository.WalletRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.profile.R
import com.lorralin.profile.ProfileApiInfo
import com.lorralin.profile.myAccount.entities.actions.ProfileApiRequestActions
import com.lorralin.profile.myAccount.entities.actions.ProfileNavigationActions
import com.lorralin.profile.myAccount.entities.actions.ProfileScreenAction
import com.lorralin.profile.myAccount.entities.states.NudgeUiState
import com.lorralin.profile.myAccount.entities.states.ProfileScreenState
import com.lorralin.profile.myAccount.entities.states.ProfileUiItemId
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class ProfileWalletApiRequestSideEffect(
    val walletRepository: WalletRepository,
    stateReserve: StateReserve<ProfileScreenState>,
    dispatchers: DispatcherProviderImpl
) :
    SideEffect<ProfileScreenState>(stateReserve, dispatchers) {
    init {
        // UNDISPATCHED runs the collector at once in the constructor's thread up to its first
        // suspension, so collection is set up during construction instead of waiting for the
        // dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state)
            }
        }
    }

    /**
     * Any other action falls through the when and is ignored. Each request gets its own coroutine,
     * so the collector is not blocked while a call is pending, and overlapping requests can finish
     * in any order.
     */
    private fun handleActions(action: Action, state: ProfileScreenState) {
        when (action) {
            is ProfileApiRequestActions.GetWalletBalance -> {
                scope.launch {
                    when (val response = walletRepository.getWalletBalance()) {
                        null -> {}
                        is NetworkResponse.Success -> {
                            // The enabled flag is dispatched first for every successful response,
                            // whatever the balance.
                            dispatch(ProfileScreenAction.UpdateWalletState(response.body.isWalletEnabled))
                            // The comparison is strict: a totalBalance of 12.5 maps the response
                            // onto the card, while 0.0 or a negative value removes the card.
                            if (response.body.totalBalance > 0.0) {
                                //Positive balance, show it on the wallet card
                                dispatch(ProfileScreenAction.MapWalletBalanceApiResponse(response.body))
                            }else{
                                //No balance to show, remove the wallet card.
                                dispatch(ProfileScreenAction.RemoveItemFromUiList(ProfileUiItemId.WALLET_CARD))
                            }
                        }

                        is NetworkResponse.InternalError -> {
                            // Every failure type ends the same way as a zero balance, with the
                            // wallet card removed from the list.
                            dispatch(ProfileScreenAction.RemoveItemFromUiList(ProfileUiItemId.WALLET_CARD))
                        }

                        is NetworkResponse.NetworkError -> {
                            dispatch(ProfileScreenAction.RemoveItemFromUiList(ProfileUiItemId.WALLET_CARD))
                        }

                        is NetworkResponse.ServerError -> {
                            dispatch(ProfileScreenAction.RemoveItemFromUiList(ProfileUiItemId.WALLET_CARD))

                        }
                    }

                }
            }

            is ProfileApiRequestActions.EnableUserWallet -> {
                // The map keys are sent as written, and their values come from the action.
                val request =
                    hashMapOf(
                        "PhoneCode" to action.phoneCode,
                        "Mobile" to action.mobileNo,
                        "Otp" to action.otp
                    )
                // The flag is read from the state captured with this action before launching, so
                // the navigation choice reflects the state when the action arrived, not when the
                // response comes back.
                val isReferAndEarnFlow = state.isReferAndEarnVerifyFlow
                scope.launch {
                    when (val response =
                        walletRepository.enableWalletForUser(request)) {
                        null -> {}
                        is NetworkResponse.Success -> {
                            if (response.body.isWalletEnabled) {
                                dispatch(
                                    ProfileScreenAction.UpdateWalletEnableResponseAtState(
                                        isVerifiedSuccessfully = true
                                    )
                                )
                                // This shared flag is set only after a successful enable, never on
                                // any failure path.
                                ProfileApiInfo.isProfileUpdateRequire = true
                                if (isReferAndEarnFlow) {
                                    dispatch(ProfileNavigationActions.OpenReferAndEarnScreen)
                                } else {
                                    dispatch(ProfileNavigationActions.OpenWalletScreen)
                                }
                            } else {
                                // A successful response that reports the wallet as still disabled
                                // is handled like an internal error.
                                onWalletEnableError(R.string.api_fail_general_error_txt)
                            }
                        }

                        is NetworkResponse.InternalError -> {
                            onWalletEnableError(R.string.api_fail_general_error_txt)
                        }

                        is NetworkResponse.NetworkError -> {
                            onWalletEnableError(R.string.your_are_offline_check_your_internet_connection)
                        }

                        is NetworkResponse.ServerError -> {
                            when (response.code) {
                                // A 400 is treated as a wrong OTP: the state records both failure
                                // and an invalid OTP, and no nudge is shown. Any other server code
                                // shows the general error nudge.
                                HttpURLConnection.HTTP_BAD_REQUEST -> {
                                    dispatch(
                                        ProfileScreenAction.UpdateWalletEnableResponseAtState(
                                            isVerifiedSuccessfully = false,
                                            isOtpInvalid = true
                                        )
                                    )
                                }

                                else -> {
                                    onWalletEnableError(R.string.api_fail_general_error_txt)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches the failed verification state first, then the nudge with the given string
     * resource, always in that order.
     */
    private fun onWalletEnableError(messageResId: Int) {
        dispatch(
            ProfileScreenAction.UpdateWalletEnableResponseAtState(
                isVerifiedSuccessfully = false
            )
        )
        dispatch(ProfileScreenAction.ShowNudge(NudgeUiState(messageResId)))
    }
}
