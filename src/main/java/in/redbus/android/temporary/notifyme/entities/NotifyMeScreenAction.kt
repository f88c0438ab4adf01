/*
 * Lists the actions of the notify-me flow as one sealed Action hierarchy. Data classes carry
 * entered text, titles, tokens and loading flags, while objects carry nothing. Some subtypes also
 * implement NavigateAction, EventAction or UserAction, and a `when` over the sealed class can be
 * exhaustive.
 */
package `in`.redbus.android.temporary.notifyme.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.utils.flywheelUtils.UserAction

sealed class NotifyMeScreenAction : Action {

    /**
     * Null is accepted here, as it is for the email and OTP text.
     */
    data class UpdatePhoneNumberTextAction(val phoneNumber: CharSequence?) : NotifyMeScreenAction()

    data class UpdateEmailTextAction(val email: CharSequence?) : NotifyMeScreenAction()

    data class UpdateScreenTitleAction(val title: String) : NotifyMeScreenAction()

    /**
     * The input screen and the OTP screen each have their own loading flag, so one screen's
     * loading state does not change the other's.
     */
    data class UpdateInputScreenLoadingState(val loading: Boolean) : NotifyMeScreenAction()

    data class UpdateVerifyOtpScreenLoadingState(val loading: Boolean) : NotifyMeScreenAction()

    data class UpdateOtpTextAction(val otp: CharSequence?) : NotifyMeScreenAction()

    data class ShareUrlAction(val title: String, val content: String) : NotifyMeScreenAction(), NavigateAction

    data class SaveAuthTokenAction(val authToken: String) : NotifyMeScreenAction(), EventAction

    /**
     * The data-less actions are singleton objects, so every dispatch reuses one instance and
     * equality is identity.
     */
    object GenerateOtpAction : NotifyMeScreenAction(), UserAction

    object ReSendOtpAction : NotifyMeScreenAction(), UserAction

    object VerifyOtpAction : NotifyMeScreenAction(), UserAction

    object RegisterAction : NotifyMeScreenAction(), UserAction

    object OpenOtpVerificationScreen : NotifyMeScreenAction(), NavigateAction

    object OpenThankYouScreen : NotifyMeScreenAction(), NavigateAction

    object ShareWithOthersAction : NotifyMeScreenAction(), UserAction

    object FetchUserProfileDetailsAction : NotifyMeScreenAction(), EventAction

}
