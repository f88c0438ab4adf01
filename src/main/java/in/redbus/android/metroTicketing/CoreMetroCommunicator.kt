/*
 * Defines what the core app can ask of the metro ticketing module: intents for its home and
 * polling screens, a home composable, analytics events and module setup.
 */
package `in`.redbus.android.metroTicketing

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable

interface CoreMetroCommunicator {
    fun getMetroTicketHomeIntent(activity: Activity): Intent
    fun getMetroPollingIntent(activity: Activity): Intent

    @Composable
    fun getMetroTicketHomeComposable(activity: Activity,source:String?,cityName:String?)
    fun pushLoadEvent(eventName: String? = null, screenName: String? = null, metroClicks: String? = null, metroValues: String? = null)
    fun pushMyBookingMetroEvent()
    fun pushMyBookingMetroClickEvent(status: String? = null,cityName:String?)
    fun setMetroTicketingModule()
}
