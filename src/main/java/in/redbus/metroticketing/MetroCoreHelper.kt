package `in`.redbus.metroticketing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.shared.metro.communicator.metroServicesInput
import com.lorralin.shared.metro.redux.states.metroModuleConfig
import `in`.redbus.android.App
import `in`.redbus.android.metroTicketing.CoreMetroCommunicator
import `in`.redbus.android.util.Utils
import `in`.redbus.metroticketing.ui.MetroTicketingActivity

/**
 * The metro module's entry, which the app loads by name (MetroTicketingHelper): its home over the shared metro
 * module (com.lorralin.shared.metro) and that module's setup with the app's server and headers.
 */
class MetroCoreHelper {

    fun getMetroCommunicator(): CoreMetroCommunicator = communicator

    private val communicator = object : CoreMetroCommunicator {
        override fun getMetroTicketHomeIntent(activity: Activity) = Intent(activity, MetroTicketingActivity::class.java)

        // The metro screen; it doesn't poll an order's status (the polling screen's extras go unread).
        override fun getMetroPollingIntent(activity: Activity) = Intent(activity, MetroTicketingActivity::class.java)

        @Composable
        override fun getMetroTicketHomeComposable(activity: Activity, source: String?, cityName: String?) {
            // The tab opens the installed module without the download screen that sets it up.
            remember { setMetroTicketingModule() }
            MetroHomeScreen(activity, cityName)
        }

        // The module's own analytics events: this build sends none of them.
        override fun pushLoadEvent(eventName: String?, screenName: String?, metroClicks: String?, metroValues: String?) {}

        override fun pushMyBookingMetroEvent() {}

        override fun pushMyBookingMetroClickEvent(status: String?, cityName: String?) {}

        override fun setMetroTicketingModule() {
            // Headers the app has no value for yet are left out (Ktor takes none without a value).
            val headers = Utils.getHeaderAsMap().filterValues { it != null }.toMutableMap()
            headers["BusinessUnit"] = BusinessUnit.METRO.name
            headers.remove("Accept-Encoding")
            metroModuleConfig = metroServicesInput {
                baseUrl = Uri.parse(AppUrlUtil.getBaseUrl()).host
                mriSessionId = App.getMriSessionId()
                headerMap = headers
            }
        }
    }
}
