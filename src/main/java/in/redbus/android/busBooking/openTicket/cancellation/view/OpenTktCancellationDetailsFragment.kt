/*
 * Shows the cancelled-ticket confirmation inside OpenTktCancellationActivity. It fills its texts
 * from the arguments bundle the activity sets: source, destination, passenger name, formatted
 * refund amount and ticket number. The ticket number is kept in orderId so the back icon can open
 * the ticket screen for that order and finish the host activity. The buy-ticket button instead
 * restarts the app at HomeScreen in a fresh task. A launch analytics event is sent each time the
 * view is created.
 */
package `in`.redbus.android.busBooking.openTicket.cancellation.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.root.HomeScreen

class OpenTktCancellationDetailsFragment : Fragment(), View.OnClickListener {

    /**
     * Set from TICKET_NUMBER in initViews. It stays null when that argument is absent, and then
     * the back icon does nothing.
     */
    private var orderId: String? = null

    companion object {
        @JvmStatic
        fun newInstance(): OpenTktCancellationDetailsFragment {
            // Callers can replace these arguments; showCancellationDetailsScreen assigns its own
            // bundle right after this call.
            val fragment = OpenTktCancellationDetailsFragment()
            val bundle = Bundle().apply {
                putString("Source", this.getString("Source"))
                putString("Destination", this.getString("Destination"))
                putString("UserName", this.getString("UserName"))
                putString(
                    "REFUND_AMOUNT",
                    this.getString("REFUND_AMOUNT")
                )
                putString("TICKET_NUMBER", this.getString("TICKET_NUMBER"))
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initViews(view: View) {
        // The title is fixed. Every other text comes from the arguments, with the name, refund and
        // order wrapped in their label format strings.
        view.findViewById<TextView>(R.id.imgToolbarTitle).text =
            resources.getString(R.string.ticket_cancelled)
        view.findViewById<TextView>(R.id.txt_source).text =
            arguments?.get("Source").toString()
        view.findViewById<TextView>(R.id.txt_destination).text =
            arguments?.get("Destination").toString()
        view.findViewById<TextView>(R.id.txt_user_name).text = getString(
            R.string.custom_passenger_label,
            arguments?.get("UserName").toString()
        )
        view.findViewById<TextView>(R.id.txt_refund_amt).text = getString(
            R.string.custom_refund_label,
            arguments?.get("REFUND_AMOUNT").toString()
        )
        // Inside apply, this is the ticket-number string, so the same value both fills orderId and
        // formats the order label.
        arguments?.getString("TICKET_NUMBER")?.apply {
            orderId = this
            view.findViewById<TextView>(R.id.txt_order_label).text =
                getString(R.string.custom_orderId_label, this)
        }
    }


    private fun launchHomeScreen() {
        val homeIntent = Intent(activity, HomeScreen::class.java)
        // CLEAR_TASK together with NEW_TASK drops the existing task, so HomeScreen becomes its
        // root and back cannot return to the cancellation screens.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(homeIntent)
        activity?.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    private fun launchTicketDetailScreen() {
        // Only runs when a ticket number was read in initViews.
        orderId?.let {
            Navigator.navigateToOpenTicketSRPScreen(
                context, it, "CancellationConfirmScreen",
                "NA", false
            )
            // The host activity is closed after navigating, so the cancelled screen is not left
            // behind the ticket screen.
            activity?.finish()
        }
    }


    private fun sendCancelScreenLaunch(
        sourceName: String,
        destinationName: String,
        userName: String,
        orderId: String
    ) {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.cancelOpenTktConfirmationScreenLaunch(
            sourceName,
            destinationName,
            userName,
            orderId
        )
    }

    private fun sendScreenLaunchEvent() {
        // The same arguments as initViews are read again for the launch event.
        val sourceName = arguments?.get("Source").toString()
        val destinationName = arguments?.get("Destination").toString()
        val userName = arguments?.get("UserName").toString()
        val orderId = arguments?.get("TICKET_NUMBER").toString()
        sendCancelScreenLaunch(sourceName, destinationName, userName, orderId)
    }

    private fun setEventListener(view: View) {
        view.findViewById<Button>(R.id.btn_buy_tkt).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.imgBack).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_buy_tkt -> launchHomeScreen()
            R.id.imgBack -> launchTicketDetailScreen()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.open_tkt_cancellation_fragment, container, false)
        initViews(view)
        setEventListener(view)
        // Called from onCreateView, so the event is sent again whenever the fragment's view is
        // recreated, not only once per fragment.
        sendScreenLaunchEvent()
        return view
    }
}
