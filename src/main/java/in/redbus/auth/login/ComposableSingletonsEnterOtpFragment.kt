package `in`.redbus.auth.login

import androidx.compose.runtime.Composable

import `in`.redbus.android.base.compose.theme.RedBusTheme

// Composable content of the OTP entry screen's WhatsApp message
internal object ComposableSingletonsEnterOtpFragment {

    val lambda2: @Composable () -> Unit = {
        RedBusTheme { WhatsappMessageComponent() }
    }

    /**
     * Unlike lambda2, this has no RedBusTheme wrapper, so styling comes from the caller's theme.
     */
    val lambda1: @Composable () -> Unit = {
            WhatsappMessageComponent()
    }

}
