/*
 * Immutable view state for a multi-step flow: one top-level state holds nullable sub-states for an
 * input form, an OTP check and a thank-you step, each defaulting to a fresh instance. Because
 * copy() is shallow, the MutableLiveData fields keep the same instances across copies, so values
 * written into them persist.
 */
package `in`.redbus.android.temporary.notifyme.entities

import android.text.Spannable
import androidx.lifecycle.MutableLiveData
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.srp.routes.NotifyMeRegisterResponseBody
import com.lorralin.core.utils.flywheelUtils.ViewState

data class NotifyMeScreenState(
    val screenInput: ScreenInput? = null,
    val isSignedInUser: Boolean = false,
    val title: String? = null,
    val inputScreenState: InputScreenState? = InputScreenState(),
    val verifyOtpScreenState: VerifyOtpScreenState? = VerifyOtpScreenState(),
    val thankYouScreenState: ThankYouScreenState? = ThankYouScreenState()
) : ViewState {
    /**
     * loading starts true, so this step counts as loading until a copy sets it to false.
     */
    data class ThankYouScreenState(
        val loading: Boolean = true,
        val preRegistrationFormUrl: String? = null,
        val title: String? = null,
        val text: Spannable? = null,
        val response: NotifyMeRegisterResponseBody? = null
    ) : ViewState

    /**
     * email and phoneNumber start with no value (null); data class equality compares them by
     * reference, so changing their contents never makes two states unequal.
     */
    data class InputScreenState(
        val loading: Boolean = false,
        val caption: String? = null,
        val existingUserEmail: String? = null,
        val existingUserPhoneNumber: String? = null,
        val email: MutableLiveData<String> = MutableLiveData(),
        val phoneNumber: MutableLiveData<String> = MutableLiveData(),
        val countryPhoneCode: String? = null,
        val allowEditingEmail: Boolean = true,
        val allowEditingPhoneNumber: Boolean = true,
        val buttonText: String? = null,
        val buttonAction: Action? = null,
        val isButtonEnabled: Boolean = true
    ) : ViewState

    /**
     * otp is likewise a MutableLiveData with no initial value, shared by every copy of this state.
     */
    data class VerifyOtpScreenState(
        val loading: Boolean = false,
        val countryPhoneCode: String? = null,
        val phoneNumber: String? = null,
        val otp: MutableLiveData<String> = MutableLiveData(),
    ) : ViewState

    /**
     * Every field is non-null with no default, so all route names, ids and the journey date must
     * be supplied when it is built.
     */
    data class ScreenInput(
        val sourceName: String,
        val destinationName: String,
        val sourceId: Int,
        val destinationId: Int,
        val dateOfJourney: String
    )
}
