/*
 * Shows a full-screen fallback error page with the action bar hidden. Its back button only
 * finishes the activity, and each onCreate sends a fallback-screen launch analytics event.
 */
package `in`.redbus.android.busBooking.openTicket.common.ui

import android.os.Bundle
import android.widget.Button

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseActivityK

class OpenTktErrorActivity: BaseActivityK() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.open_tkt_error_activity)
        supportActionBar?.hide()

        findViewById<Button>(R.id.open_ticket_error_button_back).setOnClickListener {
            finish()
        }

        RBAnalyticsEventDispatcher.getInstance().run {
            openTicketEvents.sendFallBackScreenLaunchEvent()
        }
    }
}
