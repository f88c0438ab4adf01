/*
 * Turns InitiateFetchOtp actions into OTP requests to the repository and reports each outcome as a
 * MobileVerificationApiResponse action. The reducer maps that action to verificationStatus and the
 * current sheet. Collection starts in init, so the side effect is live as soon as it is
 * constructed. Every request runs in its own child coroutine, so several requests can be in flight
 * at once, and whichever finishes last sets the status.
 */
package com.lorralin.profile.mobileVerification.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.profile.mobileverification.MobileVerificationRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.mobileVerification.entities.actions.MobileVerificationActions
import com.lorralin.profile.mobileVerification.entities.actions.MobileVerificationApiActions
import com.lorralin.profile.mobileVerification.entities.states.MobileVerificationState
import com.lorralin.profile.mobileVerification.entities.states.VerificationStatus
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class MobileVerificationApiRequestSideEffect(
    private val repository: MobileVerificationRepository,
    stateReserve: StateReserve<MobileVerificationState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<MobileVerificationState>(stateReserve, dispatchers)  {

    init{
        // UNDISPATCHED runs the coroutine on the calling thread up to its first suspension, so
        // collection is set up during construction.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                when(val action = it.action){
                    is MobileVerificationApiActions.InitiateFetchOtp -> {
                        val phone = action.phoneCode
                        val mobile = action.mobileNo
                        val whatsapp = action.isWhatsAppOtp
                        val queryMap = hashMapOf<String, Any>()
                        // The server gets the code without a plus sign, e.g. "+44" becomes "44".
                        queryMap.put("phoneCode", phone.replace("+", ""))
                        queryMap.put("mobile", mobile)
                        // The WhatsApp flag is optional; when it is null the key is left out of
                        // the query entirely.
                        if (whatsapp != null) {
                            queryMap.put("whatsAppOtpIn", whatsapp)
                        }
                        // This flag is always sent as true.
                        queryMap.put("userexistcheck", true)
                        // The call runs in a separate coroutine so the collector does not stop
                        // receiving actions while the request suspends.
                        scope.launch {
                            val response = repository.initiateOtp(queryMap)

                            when(response){
                                is NetworkResponse.InternalError -> {
                                    // No message is passed, so ApiFailed uses its default.
                                    dispatch(MobileVerificationActions.MobileVerificationApiResponse(VerificationStatus.ApiFailed()))
                                }

                                is NetworkResponse.NetworkError -> {
                                    dispatch(MobileVerificationActions.MobileVerificationApiResponse(VerificationStatus.NoInternet))
                                }

                                is NetworkResponse.ServerError -> {
                                    // The server error code "10.21" selects the number_exists
                                    // string. Any other error uses the server's detailedMessage,
                                    // or the generic string when that is missing.
                                    val errorMessage = if(response.body?.code == "10.21"){
                                        AppUtils.getStringResource(R.string.number_exists)
                                    } else{
                                        response.body?.detailedMessage?:AppUtils.getStringResource(R.string.something_wrong)
                                    }
                                    dispatch(MobileVerificationActions.MobileVerificationApiResponse(VerificationStatus.ApiFailed(errorMessage)))

                                }

                                is NetworkResponse.Success -> {
                                    // Verifying is dispatched first, which switches the sheet to
                                    // VERIFY; only after that is the OTP button's loading state
                                    // cleared.
                                    dispatch(MobileVerificationActions.MobileVerificationApiResponse(VerificationStatus.Verifying))
                                    dispatch(MobileVerificationActions.UpdateGetOtpButtonState(false))

                                }
                            }
                        }

                    }
                    else -> Unit
                }
            }

        }
    }
}
