package `in`.redbus.android.busBooking

import android.content.Context

/**
 * Told by Utils.showConsentDialog once the user has made a choice in the consent dialog, so the
 * booking can go on from that screen.
 */
interface ConsentDialogInterface {
    fun onConsentSelected(context: Context)
}
