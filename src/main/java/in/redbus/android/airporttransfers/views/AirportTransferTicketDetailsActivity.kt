/*
 * Shows the details of one booked airport transfer ticket. The ticket number comes from the
 * launching intent and is passed to the view model. The view model's ticket LiveData then fills
 * the views, while a separate screen-state LiveData switches between the progress bar and the
 * content group. Both observers are attached before the fetch is started. The activity also acts
 * as the QR code adapter's listener, opening a dialog or a share chooser for a QR URL. Back
 * navigation always ends on the home screen.
 */
package `in`.redbus.android.airporttransfers.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import `in`.redbus.android.R
import `in`.redbus.android.airporttransfers.adapters.QRCodeRecyclerViewAdapter
import `in`.redbus.android.airporttransfers.factories.ViewModelFactory
import `in`.redbus.android.airporttransfers.viewmodels.ATTicketDetailsViewModel
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.databinding.ActivityAirportTransferTicketDetailsBinding
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.DateUtils

class AirportTransferTicketDetailsActivity: BaseAirportTransferActivity<ActivityAirportTransferTicketDetailsBinding>(ActivityAirportTransferTicketDetailsBinding::inflate),
    QRCodeRecyclerViewAdapter.QRCodeRecyclerViewAdapterClickListeners {
    lateinit var ticketViewModel: ATTicketDetailsViewModel
    /**
     * Keeps its initial value when the intent has no "tin" extra or the extra is null.
     */
    private var tin: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("tin")) {
            intent.getStringExtra("tin")?.let {
                tin = it
            }
        }

        // Scoped to this activity, so the view model is built once through the shared factory and
        // survives configuration changes.
        ticketViewModel = ViewModelProviders.of(
            this,
            ViewModelFactory.getInstance()
        ).get(ATTicketDetailsViewModel::class.java)

        // Null emissions are ignored. Each non-null ticket rebuilds the views, rebinds the
        // schedule button and fires the landing analytics again.
        ticketViewModel.getTicketInfo().observe(this) {
            it?.let {
                setUpViews(it)
            }
        }

        // The progress bar and the content group are always shown in opposite states: loading
        // shows only the progress bar, anything else shows only the content.
        ticketViewModel.screenState.observe(this) {
            if (it.loading) {
                binding.progressBar.visibility = View.VISIBLE
                binding.group.visibility = View.GONE
            } else {
                binding.progressBar.visibility = View.GONE
                binding.group.visibility = View.VISIBLE
            }
        }
        ticketViewModel.getTicketDetails(tin)
        setUpActionBar(binding.toolBar)
    }

    /**
     * super finishes this screen first, then home is started with CLEAR_TOP so any activities
     * stacked above home in the task are removed. The toolbar Up arrow also ends up here through
     * the base class.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, Navigator.getHomeScreenClass())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // ORs onto the flag set above, so the intent carries both flags.
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        startActivity(intent)
    }

    /**
     * Fills every view from one ticket and wires the schedule button to that same ticket.
     */
    private fun setUpViews(ticketDetailPoko: TicketDetailPoko) {
        binding.pageTitleTV.text = ticketDetailPoko.travelsName
        binding.pageSubTitleTV.text = getString(R.string.ticket_confirmation)
        // Currency and amount joined by a space, e.g. currency "X" and amount 25 give "X 25".
        binding.fareTV.text =
            "${ticketDetailPoko.ticketFare.currencyType} ${ticketDetailPoko.ticketFare.amount}"
        binding.ticketNoTV.text = ticketDetailPoko.ticketNo

        // Validity and trip type are only filled when both the round-trip flag and the expiry date
        // are present; otherwise those views keep their layout defaults.
        if (ticketDetailPoko.isAirportTransferRoundTrip != null && ticketDetailPoko.airportTransferExpiryDate != null) {
            // Case-insensitive text check: "True" or "TRUE" means round trip, and any other value
            // means one way.
            if (ticketDetailPoko.isAirportTransferRoundTrip?.lowercase()
                    ?.contentEquals("true") == true
            ) {
                // Round trip shows a range from the first boarding date to the expiry date. The
                // two dates are parsed with different input patterns (date-time vs date only) but
                // shown in the same format.
                binding.validityTV.text =
                    "${
                        DateUtils.formatDate(
                            ticketDetailPoko.firstBoardingTime,
                            DateUtils.SDF_YYYY_MM_DD_T_HH_MM, DateUtils.SDF_EEE_DD_MMM
                        )
                    } - ${
                        DateUtils.formatDate(
                            ticketDetailPoko.airportTransferExpiryDate,
                            DateUtils.SDF_YYYY_MM_DD, DateUtils.SDF_EEE_DD_MMM
                        )
                    }"
                binding.validityTitleTV.visibility = View.GONE
                // The count is the passenger list size, and the plural form follows it, e.g. 2
                // passengers give "<round-trip label> : 2 <plural for 2>".
                binding.tripTypeTV.text =
                    getString(R.string.round_trip_payment) + " : ${ticketDetailPoko.passengerDetails.size} ${
                        this.resources.getQuantityString(
                            R.plurals.travellers,
                            ticketDetailPoko.passengerDetails.size
                        )
                    }"
            } else {
                binding.validityTV.text =
                    DateUtils.formatDate(
                        ticketDetailPoko.firstBoardingTime,
                        DateUtils.SDF_YYYY_MM_DD_T_HH_MM, DateUtils.SDF_EEE_DD_MMM
                    )
                binding.tripTypeTV.text = getString(R.string.one_way_payment) + " : ${ticketDetailPoko.passengerDetails.size} ${
                    this.resources.getQuantityString(
                        R.plurals.travellers,
                        ticketDetailPoko.passengerDetails.size
                    )
                }"
                binding.validityTitleTV.visibility = View.VISIBLE
            }
        }

        // The schedules screen receives a header, the ticket number, the boarding and drop point
        // ids (null when the address is absent) and the first boarding time as its picker date.
        binding.viewScheduleButton.setOnClickListener {
            val schedulesIntent = Intent(this, AirportTransferSchedulesActivity::class.java)
            schedulesIntent.putExtra(
                BundleConstants.SCHEDULE_HEADER_MODEL,
                Utility.createScheduleHeader(ticketDetailPoko)
            )
            schedulesIntent.putExtra(BundleConstants.TIN_NO, ticketDetailPoko.ticketNo)
            schedulesIntent.putExtra(
                BundleConstants.BOARDING_POINT_ID,
                ticketDetailPoko.getSourceAddress()?.id
            )
            schedulesIntent.putExtra(
                BundleConstants.DROP_POINT_ID,
                ticketDetailPoko.getDestinationAddress()?.id
            )
            schedulesIntent.putExtra(
                BundleConstants.INTENT_PICKER_DATE,
                ticketDetailPoko.firstBoardingTime
            )
            startActivityWithTransition(schedulesIntent)

        }

        RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents
            .onTicketDetailsPageLanded()

        // Only the presence of the extra is checked; its value is never read.
        if (intent.hasExtra("isFromPaymentScreen")) {
            RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents
                .onKliaTicketPurchase()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ticketViewModel.onCleared()
    }

    /**
     * Opens a dialog for the tapped QR URL, tagged so the fragment manager can find it.
     */
    override fun onQRCodeClickedListener(qrCodeUrl: String) {
        val addQRCodeDialogView: QRCodeDialogView = QRCodeDialogView(qrCodeUrl)
        addQRCodeDialogView.show(supportFragmentManager, "QrCodeDialogView")
    }

    /**
     * Shares the QR URL itself as plain text through the system chooser.
     */
    override fun shareQRCode(qrCodeUrl: String) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            qrCodeUrl
        )
        startActivity(Intent.createChooser(shareIntent, "Share QR Code Via"))
    }
}
