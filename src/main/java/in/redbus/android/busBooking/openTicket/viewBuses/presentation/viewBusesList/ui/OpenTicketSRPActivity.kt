/*
 * Shows the open-ticket search results screen in the content container. When the activity is
 * launched with the FromPaymentScreen flag, it first shows a payment-success fragment, whose
 * callback swaps in the results fragment and logs analytics. A new intent either updates an
 * existing results fragment found by tag or builds a new one from the intent's extras, after
 * popping one back stack entry. Back with an empty back stack restarts the home screen in a
 * cleared task. Location permission grants are passed to the boarding point views as local
 * broadcasts chosen by request code.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.ui.BoardingPointListFragment
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.CLASS_NAME
import `in`.redbus.android.kotlinExtensionFunctions.replaceFragment
import `in`.redbus.android.root.HomeScreen

class OpenTicketSRPActivity : BaseActivityK() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigateToRespectiveScreen()
    }

    private fun initiateSRPScreen(intent: Intent?){
        // Only a found OpenTicketSRPFragment is updated in place; any other result gets a fresh
        // fragment. Missing extras become empty strings, and a null intent leaves the existing
        // fragment untouched.
        var fragment = supportFragmentManager.findFragmentByTag("OpenTicketSRPFragment")
        if (fragment != null && fragment is OpenTicketSRPFragment){
            intent?.let {
                val ticketId = it.getStringExtra("order_id") ?: ""
                val sourceScreen =it.getStringExtra("SourceScreen") ?: ""
                val dateOfOpenTkt = it.getStringExtra("DateOfCreation") ?: ""
                fragment.updateTicketDetailsScreen(ticketId,sourceScreen, dateOfOpenTkt)
            }
        }else{
            navigateToSRPFragment(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (supportFragmentManager.backStackEntryCount == 0) {
            initiateSRPScreen(intent)
        }else{
            // popBackStack only schedules the pop, so the tag lookup in initiateSRPScreen runs
            // before the entry is actually removed.
            supportFragmentManager.popBackStack()
            initiateSRPScreen(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        BusEvents.gaOpenScreen(OpenTicketSRPActivity::class.java.simpleName)
    }

    private fun launchHomeScreen() {
        val intent = Intent(this, HomeScreen::class.java)
        // Clearing the task removes this activity and everything under it, so the open-ticket flow
        // is left entirely.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    private fun navigateToRespectiveScreen() {
        // A missing intent or a missing extra counts as not coming from payment.
        val isFromPaymentScreen = intent?.getBooleanExtra("FromPaymentScreen",false) ?: false
        if (isFromPaymentScreen){
            // The success fragment invokes this lambda, which replaces it with the results
            // fragment and only then sends the confirmation events.
            replaceFragment(OpenTktPaymentSuccessFragment {
                navigateToSRPFragment(intent)
                sendOpenTktPaymentSuccess()
            }, android.R.id.content)
        }else{
            navigateToSRPFragment(intent)
        }
    }

    private fun navigateToSRPFragment(intentValue : Intent?){
        val fragment = OpenTicketSRPFragment.newInstance()
        // Every intent extra becomes a fragment argument; without extras the fragment gets no
        // arguments.
        intentValue?.extras?.let { bundle ->
            fragment.arguments = bundle
        }
        replaceFragment(fragment, android.R.id.content)
    }

    private fun sendOpenTktPaymentSuccess() {
        // Both events carry the order_id extra, or "NA" when it is absent; if the intent has no
        // extras at all, toString turns the null into "null".
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.sendOpenTktConfirmationPageShown(intent?.extras?.getString("order_id","NA").toString())
        RBAnalyticsEventDispatcher.getInstance().openTktNordaliaScreenEvents.openTktPaymentConfirmScreenLaunch(intent?.extras?.getString("order_id","NA").toString())
    }

    override fun onBackPressed() {
        if(supportFragmentManager.backStackEntryCount == 0) {
            launchHomeScreen()
        } else {
            val bpFragment = supportFragmentManager.findFragmentByTag(BoardingPointListFragment.CLASS_NAME)
            if (bpFragment != null && bpFragment is BoardingPointListFragment){
                // While the boarding point list is still loading location, back is ignored
                // completely and nothing is popped.
                if (BoardingPointListFragment.isBPListLocationLoading) {
                    return
                }
            }
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == BOARDING_POINT_LIST_SCREEN) {
            // Only a grant of the first permission is broadcast; a denial or an empty result array
            // sends nothing.
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val broadcastIntent = Intent("BOARDING_POINT_LIST_FILTER")
                broadcastIntent.putExtra("LocationEnabled", "LocationPermissionGranted")
                LocalBroadcastManager.getInstance(this@OpenTicketSRPActivity).sendBroadcast(broadcastIntent)
            }
        } else  if (requestCode == BOARDING_POINT_DIALOG_VIEW) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val broadcastIntent = Intent("BP_DIALOG_VIEW_FILTER")
                broadcastIntent.putExtra("LocationEnabled", "LocationPermissionGranted")
                LocalBroadcastManager.getInstance(this@OpenTicketSRPActivity).sendBroadcast(broadcastIntent)
            }
        }
    }
}
