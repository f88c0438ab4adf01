/*
 * Entry activity for the bus hire flow: it creates the navigation controller, opens the bus hire
 * home screen on every onCreate, then routes push and deep-link extras to further screens. Push
 * extras are routed by screenName, deep links by busHirePageType when frompush is true, and both
 * run on the same intent if its extras match. A newly delivered intent re-runs only the deep-link
 * routing. Back presses consult the same push extras to choose between the app home screen and
 * normal back handling.
 */
package `in`.redbus.busHire

import android.content.Intent
import android.os.Bundle
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.busHire.utils.NavigationController

class BusHireActivity : BusHireBaseActivity() {

    private fun checkAndHandleDeepLink() {
        if (intent != null) {
            // Nothing is routed unless the intent carries frompush set to true.
            if (intent.getBooleanExtra("frompush", false)) {
                when (intent?.getStringExtra("busHirePageType")) {
                    BusHirePageType.SRP -> {
                        if (intent != null) {
                            val tripId = intent?.getStringExtra("tripId")
                            if (tripId != null) {
                                // Same split in the GPS cases below: signed-in users go through
                                // the launch call with false, signed-out users through the add
                                // call.
                                if (AuthUtils.isUserSignedIn())
                                    navigationController.launchSRPQuotesScreen(tripId, false)
                                else
                                    navigationController.addSRPQuotesScreen(tripId)

                            }
                        }
                    }
                    BusHirePageType.GPS -> {
                        if (intent != null) {
                            val orderId: String? = intent?.getStringExtra("id")
                            if (orderId != null) {
                                if (AuthUtils.isUserSignedIn())
                                    navigationController.launchGPSTrackingPage("", orderId, false, false)
                                else
                                    navigationController.addGPSTrackingPage("", orderId)

                            }
                        }
                    }
                    BusHirePageType.GPS_ALTERNATE -> {
                        if (intent != null) {
                            val orderId: String? = intent?.getStringExtra("id")
                            if (orderId != null) {
                                if (AuthUtils.isUserSignedIn())
                                    // Differs from the GPS case only by passing true as the third
                                    // argument, and as the extra argument to addGPSTrackingPage.
                                    navigationController.launchGPSTrackingPage("", orderId, true, false)
                                else
                                    navigationController.addGPSTrackingPage("", orderId, true)

                            }
                        }
                    }
                    else -> intent?.getStringExtra("extra_url")
                            ?.let {
                                // Any other or missing page type opens the extra_url value as a
                                // deep link; without extra_url nothing happens.
                                navigationController.launchDeepLinkScreen(it)
                            }
                }


            }
        }
    }

    private fun handlePushNotification() {


        // Without a screenName extra, or with one not listed below, no screen is opened here.
        val mScreenName = intent.getStringExtra("screenName") ?: return
        when (mScreenName) {
            "BUS_HIRE_HOME" -> {
                // The home screen is already launched in onCreate
            }
            "SRP_QUOTE_SCREEN" -> {
                // Missing ids fall back to empty strings here and in the cases below, so the
                // screen is still launched.
                val tripId = intent.getStringExtra("tripId") ?: ""
                navigationController.launchSRPQuotesScreen(plainTripId = tripId)
            }
            "SRP_PAYMENT_CONFIRMATION_SCREEN" -> {
                val orderId = intent.getStringExtra("orderId") ?: ""
                val quoteCode = intent.getStringExtra("QuoteCode") ?: ""
                navigationController.launchGPSTrackingPage(orderId, quoteCode, false, false)
            }
            "SRP_QUOTE_DETAIL_SCREEN" -> {
                val quoteCode = intent.getStringExtra("QuoteCode") ?: ""
                // Reads the key trip_id, unlike tripId in the SRP_QUOTE_SCREEN case.
                val trip_id = intent?.getStringExtra("trip_id") ?: ""
                navigationController.launchQuoteDetailScreen(quoteCode = quoteCode, plainTripId = trip_id)
            }
        }
    }


    private fun launchBusHireHome() {
        navigationController.launchBusHireHomeScreen()
    }

    private fun shouldLaunchHomeScreen(): Boolean {
        // Becomes true for a signed-in SRP, GPS or GPS_ALTERNATE push with an empty back stack, or
        // for a launchfrom push intent opened as task root with an empty back stack.
        var launchHome = false
        val intent = intent
        if (intent.getBooleanExtra("frompush", false)) {
            when (intent?.getStringExtra("busHirePageType")) {
                BusHirePageType.SRP, BusHirePageType.GPS, BusHirePageType.GPS_ALTERNATE -> {
                    if (AuthUtils.isUserSignedIn()) {
                        launchHome = supportFragmentManager.backStackEntryCount == 0
                    } else {
                        // launchHome stays false here, so onBackPressed still calls super after
                        // finish.
                        finish()
                    }
                }
                else -> {
                }
            }
        }
        // Opened from a push as the task root with nothing on the back stack
        if ("push" == intent.getStringExtra("launchfrom") && isTaskRoot && supportFragmentManager.backStackEntryCount == 0) {
            launchHome = true
        }
        return launchHome
    }

    override fun onBackPressed() {
        if (shouldLaunchHomeScreen()) {
            navigationController.launchAppHomeScreen()
        } else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationController = NavigationController(this, supportFragmentManager)
        // Home goes first so the push and deep-link navigations below happen after it.
        launchBusHireHome()
        if ("push" == intent.getStringExtra("launchfrom")) {
            handlePushNotification()
        }
        checkAndHandleDeepLink()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkAndHandleDeepLink()
    }
}
