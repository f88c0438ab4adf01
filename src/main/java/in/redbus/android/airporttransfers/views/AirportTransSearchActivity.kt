/*
 * Hosts a two-tab pager of airport-transfer search screens and passes selections made in them on
 * to the next booking step. The "from_search" extra decides the tab order: when it is true the
 * train tab comes first, otherwise shuttle buses come first. Whenever a page is selected, the tab
 * highlight is swapped, the date bar is shown only on the train tab, and an analytics event is
 * sent. When a train is chosen, the customer-info screen opens with the search details. When a
 * seat count is chosen, the bus's seat layout is fetched and that many seats are built for the
 * booking flow, with a progress bar covering the pager while the request runs.
 */
package `in`.redbus.android.airporttransfers.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.ViewPager

import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.utils.data.DateOfJourneyData

import `in`.redbus.android.R
import `in`.redbus.android.airporttransfers.adapters.ATHomeViewPagerAdapter
import `in`.redbus.android.airporttransfers.utils.BookingDataUtils
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.BusBookingFlow
import `in`.redbus.android.busBooking.seatlayout.SeatCountDialog
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.airport_transfers.TrainSearchDataModel
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.databinding.ActivityAirportTransSearchBinding
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.mvp.Interactor.SeatLayoutNetworkManager

import java.util.ArrayList

@StabilityInferred(parameters = 0)
class AirportTransSearchActivity :
    BaseAirportTransferActivity<ActivityAirportTransSearchBinding>(ActivityAirportTransSearchBinding::inflate),
    AirportTransferSearchFragment.OnATSearchClickListener, SeatCountDialog.SeatCountSelectedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        // Defaults to false when the intent has no extras or lacks the key; everything below that
        // depends on tab order branches on this flag.
        val fromSearch = extras?.getBoolean("from_search", false) ?: false
        binding.viewPagerAT.adapter =
            ATHomeViewPagerAdapter(supportFragmentManager, extras ?: Bundle())
        // This call creates the tabs from the adapter's pages, so the custom tab views can only be
        // attached after it, through getTabAt.
        binding.tabLayout.setupWithViewPager(binding.viewPagerAT)
        binding.pageTitleTV.text = getString(R.string.airport_transfer)
        // Each tab view holds a bold and a regular TextView with the same text; showing one and
        // hiding the other marks whether the tab is selected.
        val tabOneView =
            LayoutInflater.from(this).inflate(R.layout.custom_tablayout_textview, null)
        val tabOneTVBold: TextView = tabOneView.findViewById(R.id.tabTextViewBold)
        val tabOneTVRegular: TextView = tabOneView.findViewById(R.id.tabTextViewRegular)
        val tabTwoView =
            LayoutInflater.from(this).inflate(R.layout.custom_tablayout_textview, null)
        val tabTwoTVBold: TextView = tabTwoView.findViewById(R.id.tabTextViewBold)
        val tabTwoTVRegular: TextView = tabTwoView.findViewById(R.id.tabTextViewRegular)
        // From search, the train tab is first and the date bar starts visible; otherwise shuttle
        // buses are first and the date bar starts hidden.
        if (fromSearch) {
            tabOneTVBold.text = getString(R.string.train)
            tabOneTVRegular.text = getString(R.string.train)
            tabTwoTVBold.text = getString(R.string.shuttle_buses)
            tabTwoTVRegular.text = getString(R.string.shuttle_buses)
            binding.dateLayout.visibility = View.VISIBLE
        } else {
            tabOneTVBold.text = getString(R.string.shuttle_buses)
            tabOneTVRegular.text = getString(R.string.shuttle_buses)
            tabTwoTVBold.text = getString(R.string.train)
            tabTwoTVRegular.text = getString(R.string.train)
            binding.dateLayout.visibility = View.GONE
        }
        binding.tabLayout.getTabAt(0)?.customView = tabOneView
        // Tab two starts unhighlighted; tab one keeps whatever visibility the layout defines for
        // its two labels.
        tabTwoTVBold.visibility = View.INVISIBLE
        tabTwoTVRegular.visibility = View.VISIBLE
        binding.tabLayout.getTabAt(1)?.customView = tabTwoView
        binding.viewPagerAT.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // we are not managing this
            }

            override fun onPageScrollStateChanged(state: Int) {
                // we are not managing this
            }

            override fun onPageSelected(position: Int) {
                // The train tab sits at position 0 when fromSearch is true and at position 1
                // otherwise. On that tab the date bar shows and onKliaTabSelected fires; on the
                // other tab the bar hides and the shuttle event fires.
                if (fromSearch) {
                    if (position == 0) {
                        binding.dateLayout.visibility = View.VISIBLE
                        tabOneTVBold.visibility = View.VISIBLE
                        tabOneTVRegular.visibility = View.INVISIBLE
                        tabTwoTVBold.visibility = View.INVISIBLE
                        tabTwoTVRegular.visibility = View.VISIBLE
                        RBAnalyticsEventDispatcher.getInstance().getAirportTransferScreenEvents().onKliaTabSelected()
                    } else {
                        binding.dateLayout.visibility = View.GONE

                        tabOneTVBold.visibility = View.INVISIBLE
                        tabOneTVRegular.visibility = View.VISIBLE
                        tabTwoTVBold.visibility = View.VISIBLE
                        tabTwoTVRegular.visibility = View.INVISIBLE
                        RBAnalyticsEventDispatcher.getInstance().getAirportTransferScreenEvents().onShuttleBusTabSelected()
                    }
                } else {
                    if (position == 1) {
                        binding.dateLayout.visibility = View.VISIBLE
                        tabOneTVBold.visibility = View.INVISIBLE
                        tabOneTVRegular.visibility = View.VISIBLE
                        tabTwoTVBold.visibility = View.VISIBLE
                        tabTwoTVRegular.visibility = View.INVISIBLE
                        RBAnalyticsEventDispatcher.getInstance().getAirportTransferScreenEvents().onKliaTabSelected()
                    } else {
                        binding.dateLayout.visibility = View.GONE
                        tabOneTVBold.visibility = View.VISIBLE
                        tabOneTVRegular.visibility = View.INVISIBLE
                        tabTwoTVBold.visibility = View.INVISIBLE
                        tabTwoTVRegular.visibility = View.VISIBLE
                        RBAnalyticsEventDispatcher.getInstance().getAirportTransferScreenEvents().onShuttleBusTabSelected()
                    }

                }
            }

        })
        val toolbar = binding.toolBar
        setUpActionBar(toolbar)
    }

    override fun onSeatCountSelected(count: Int, bus: BusData?) {
        // Stores the chosen bus and reads the stored journey date, which the layout request below
        // is sent with.
        BookingDataStore.getInstance().setSelectedBus(bus)
        val dateOfJourneyData =
            BookingDataStore.getInstance().getDateOfJourneyData()
        val listner = SeatLayoutNetworkManager(object : SeatLayoutNetworkManager.SeatLayoutApiCallback {
            override fun onSeatLayoutResponse(seatLayoutResponse: SeatLayoutDataV2) {
                val selectedSeats = ArrayList<SeatData>()
                // Builds count seat objects that carry only a fare and a base fare, both equal to
                // the bus's minfr. For example, count 3 with minfr 25 gives three seats priced at
                // 25.0 each.
                for (i in 0 until count) {
                    val selectedSeat = SeatData()
                    selectedSeat.fare = bus!!.minfr.toFloat()
                    selectedSeat.baseFare = bus.minfr.toFloat()
                    selectedSeats.add(selectedSeat)
                }
                BookingDataUtils.setIdProofRequired(seatLayoutResponse.isIdReqd)
                BookingDataUtils.setSelectedSeats(selectedSeats)
                // The booking flow is started even if the activity was destroyed while waiting;
                // only the view updates below are guarded.
                BusBookingFlow.getInstance().onSeatSelected(this@AirportTransSearchActivity, seatLayoutResponse,selectedSeats, bus, false, null, null)
                // The response can arrive after the activity is gone, so the progress bar and
                // pager are touched only while it still exists.
                if (!isDestroyed) {
                    binding.searchProgressBar.visibility = View.GONE
                    binding.viewPagerAT.visibility = View.VISIBLE
                }

            }

            // On failure, the pager is restored and a toast asks the user to pick a different bus;
            // no seats are stored.
            override fun onSeatLayoutErrorObject(networkErrorType: NetworkErrorType) {
                if (!isDestroyed) {
                    binding.searchProgressBar.visibility = View.GONE
                    binding.viewPagerAT.visibility = View.VISIBLE
                    Toast.makeText(
                        this@AirportTransSearchActivity,
                        "Unable to select seats. Please try different bus",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        })
        // The progress bar replaces the pager before the request starts; both callbacks undo this.
        binding.searchProgressBar.visibility = View.VISIBLE
        binding.viewPagerAT.visibility = View.GONE
        listner.getSeatLayoutNetwork(bus!!, dateOfJourneyData)
    }

    override fun onTrainSelected(
        model: TrainSearchDataModel,
        isRoundTrip: Boolean,
        source: CityData,
        destination: CityData,
        date: DateOfJourneyData
    ) {
        // The receiving screen reads these extras by these exact key names, so the keys must stay
        // in step with it.
        val intent = Intent(
            this@AirportTransSearchActivity,
            AirportTransferCustomerInfoActivity::class.java
        )
        intent.putExtra("trainDetails", model)
        intent.putExtra("isRoundTrip", isRoundTrip)
        intent.putExtra("source", source)
        intent.putExtra("destination", destination)
        intent.putExtra("dateOfJourney", date)
        startActivityWithTransition(intent)
    }

}
