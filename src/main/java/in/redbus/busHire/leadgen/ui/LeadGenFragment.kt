/*
 * Shows the bus-hire journey-type list and opens the matching lead form when a card is tapped.
 * onViewCreated logs the screen view, builds the list with an empty adapter and the toolbar,
 * starts observing the view model, and then asks it for the journey types. When the types arrive,
 * the observer passes them to the adapter already set on the list. The order matters because the
 * observer finds that adapter through the view, so initViews has to run before any data can
 * arrive.
 */
package `in`.redbus.busHire.leadgen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.LocationSettingsRequest
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.BusBaseFragment
import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.adapter.DestinationListListener
import `in`.redbus.busHire.leadgen.adapter.JourneyTypeRecyclerAdapter
import `in`.redbus.busHire.leadgen.model.JourneyInfo
import `in`.redbus.busHire.leadgen.viewmodel.LeadGenViewModel

class LeadGenFragment : BusBaseFragment(), DestinationListListener {

    private var builder: LocationSettingsRequest.Builder? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Set in onCreate, so every later lifecycle call can use it.
     */
    private lateinit var viewModel: LeadGenViewModel

    private fun initObservers() {
        viewModel.journeyTypesLDState.observe(viewLifecycleOwner, Observer<List<JourneyInfo>> {
            // The list is looked up by id on each update. The safe cast turns the update into a
            // no-op when a different adapter is set.
            val journeyTypeRecyclerView = requireView().findViewById<RecyclerView>(R.id.journey_type_recyclerview)
            (journeyTypeRecyclerView.adapter as? JourneyTypeRecyclerAdapter)?.setData(it as ArrayList<JourneyInfo>)
        })
    }

    private fun initViews() {
        setUpToolBar()
        val list: ArrayList<JourneyInfo> = arrayListOf()
        // The click lambda gets the tapped card's title and compares it with the localized
        // outstation, local and airport strings. Each match logs its own tap event and opens that
        // form; a title that matches none does nothing. Because the comparison is on text, card
        // titles must equal these strings exactly.
        JourneyTypeRecyclerAdapter(list, {
            if(it == context?.getString(R.string.outstation_bh)) {
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendOutstationCardTap()
                navigationController?.launchOutStationLeadGenScreen()
            }
            else if(it == context?.getString(R.string.local_bh)) {
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendLocalCardTap()
                navigationController?.launchLocalLeadGenScreen()
            }
            else if(it == context?.getString(R.string.airport_bh)) {
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendAirportCardTap()
                navigationController?.launchAirportLeadGenScreen()
            }

        }).also {
            (requireView().findViewById(R.id.journey_type_recyclerview) as RecyclerView).apply {
                // The fragment's context is used, so the list is set up only while the fragment is
                // attached.
                layoutManager = LinearLayoutManager(this@LeadGenFragment.context)
                adapter = it
            }
        }

    }

    private fun setUpToolBar() {
        (requireView().findViewById<TextView>(R.id.tool_bar_title_tv)).text = context?.getString(R.string.redbus_hire_bh)
        (requireView().findViewById<ImageView>(R.id.back_btn)).setOnClickListener {
            navigationController?.popTopFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes straight from the application-wide factory, not from a provider
        // tied to this fragment. Each onCreate therefore builds a new instance that this
        // fragment's ViewModelStore does not hold.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance()).create(LeadGenViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lead_gen_fragment, container, false)
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder != null) {
            itemTouchHelper?.startDrag(viewHolder)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireJourneyTypeScreenScreenView()
        initViews()
        initObservers()
        viewModel.getJourneyTypes()

    }

    companion object {

        /**
         * Takes no arguments, because this screen needs nothing from its caller.
         */
        fun newInstance(): LeadGenFragment {
            val fragment = LeadGenFragment()
            return fragment
        }
    }

}
