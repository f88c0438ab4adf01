/*
 * Shows a safety detail screen with an auto-advancing image carousel, two lists filled from the
 * view model, and back and hire buttons. onCreateView inflates the layout and obtains the view
 * model. onActivityCreated registers observers, builds the views with empty adapters, then asks
 * the view model to load both lists, and the observers push the results into those adapters. A
 * java.util.Timer advances the ViewPager on a fixed schedule; onPause cancels it and onResume
 * restarts it.
 */
package `in`.redbus.busHire.safetyplus.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.events.BusEvents
import `in`.redbus.busHire.BusBaseFragment
import `in`.redbus.busHire.OldBusHireFragment
import `in`.redbus.busHire.R
import `in`.redbus.busHire.safetyplus.adapter.OperatorMeasureAdapter
import `in`.redbus.busHire.safetyplus.adapter.PassengerGuidelineAdapter
import `in`.redbus.busHire.safetyplus.adapter.SafetyPlusCarousalPagerAdapter
import `in`.redbus.busHire.safetyplus.model.OperatorMeasure
import `in`.redbus.busHire.safetyplus.model.PassengerGuideLine
import `in`.redbus.busHire.safetyplus.util.ScreenUtil
import `in`.redbus.busHire.safetyplus.viewmodel.SafetyPlusDetailViewModel
import java.util.Timer
import java.util.TimerTask

/**
 * Milliseconds before the first automatic page change.
 */
const val DELAY = 3000L

/**
 * Milliseconds between later page changes.
 */
const val INTERVAL = 3000L

class SafetyPlusDetailFragment : BusBaseFragment(), View.OnClickListener {
    /**
     * A cancelled Timer cannot schedule again, so startCarousel replaces this with a new instance
     * each time; isInitialized checks guard use before the first assignment.
     */
    lateinit var timer: Timer

    private lateinit var viewModel : SafetyPlusDetailViewModel

    /**
     * Each observer looks up its RecyclerView's current adapter; if it is not the expected type,
     * the safe cast yields null and that update is skipped.
     */
    private fun initObservers(){
        viewModel.operatorMeasuresLDState.observe(viewLifecycleOwner, Observer { operatorMeasures ->
            val operatorMeasuresRecyclerAdapter = requireView().findViewById<RecyclerView>(R.id.measures_recyclerview).adapter as? OperatorMeasureAdapter
            operatorMeasuresRecyclerAdapter?.setData(operatorMeasures as ArrayList<OperatorMeasure>)
        })
        viewModel.passengerGuidelinesLDState.observe(viewLifecycleOwner, Observer { passengerGuidelines ->
            val passengerGuideLineAdapter = requireView().findViewById<RecyclerView>(R.id.passenger_guidelines_recyclerview).adapter as? PassengerGuidelineAdapter
            passengerGuideLineAdapter?.setData(passengerGuidelines as ArrayList<PassengerGuideLine>)
        })
    }


    /**
     * Calls requireView, so it must run after onCreateView has returned a view.
     */
    private fun initViews(){
        setCarousel()
        setOperatorMeasures()
        setPassengerGuidelines()
        requireView().findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.hire_vehicle).setOnClickListener(this)
    }


    private fun setCarousel(){
        setCarouselAspectRatio()
        val carouselImages = arrayListOf(
                R.drawable.safety_plus_image1,
                R.drawable.safety_plus_image2,
                R.drawable.safety_plus_image3,
                R.drawable.safety_plus_image4,
                R.drawable.safety_plus_image5
        )

        // The pager gets an adapter only when the fragment is attached to an activity, whose
        // fragment manager the adapter is given.
        activity?.supportFragmentManager?.let {
            val adapter = SafetyPlusCarousalPagerAdapter(carouselImages, it)
            requireView().findViewById<ViewPager>(R.id.safety_images_viewpager).adapter = adapter
        }

        startCarousel()
    }


    private fun setCarouselAspectRatio(){
        // Multiplying by 100.0 and dividing by 100.0 leaves the full screen width, converted to
        // Double.
        val screenWidth = ScreenUtil.screenWidth * 100.0 / 100.0
        // Height is width / 1.8, so a 1080-wide screen gives a 600-high carousel.
        ScreenUtil.setViewSize(requireView().findViewById<ViewPager>(R.id.safety_images_viewpager), screenWidth, screenWidth / 1.8)
    }


    private fun setOperatorMeasures(){
        // The adapter starts with an empty list; the operatorMeasuresLDState observer supplies the
        // rows later.
        requireView().findViewById<TextView>(R.id.redBus_safety_info_text).text = viewModel.getFormattedSafetyText()
        val operatorMeasures = ArrayList<OperatorMeasure>()
        val operatorMeasuresAdapter = OperatorMeasureAdapter(operatorMeasures)
        requireView().findViewById<RecyclerView>(R.id.measures_recyclerview).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.measures_recyclerview).adapter = operatorMeasuresAdapter
    }


    private fun setPassengerGuidelines(){
        val passengerGuidelines = ArrayList<PassengerGuideLine>()
        val passengerGuidelineAdapter = PassengerGuidelineAdapter(passengerGuidelines)
        requireView().findViewById<RecyclerView>(R.id.passenger_guidelines_recyclerview).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.passenger_guidelines_recyclerview).adapter = passengerGuidelineAdapter
    }

    private fun startCarousel(){
        // Cancelling the old timer first keeps a single task advancing the pager, so pages never
        // skip ahead twice per interval.
        if (this::timer.isInitialized) {
            timer.purge()
            timer.cancel()
            timer = Timer()
        } else {
            timer = Timer()
        }
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // TimerTask.run executes on the timer's background thread, so the page change is
                // posted to the view's UI thread.
                requireView().findViewById<ViewPager>(R.id.safety_images_viewpager).post {
                    // Wrap around to the first image after the last one
                    if (requireView().findViewById<ViewPager>(R.id.safety_images_viewpager).currentItem >= (requireView().findViewById<ViewPager>(R.id.safety_images_viewpager).adapter?.getCount() ?: 0) - 1) {
                        // With five images, index 4 is at least 4 and goes back to 0; with no
                        // adapter the limit is -1, so the pager is always set to 0.
                        requireView().findViewById<ViewPager>(R.id.safety_images_viewpager).currentItem = 0
                    } else {
                        // Otherwise step forward one page, for example from index 2 to 3.
                        val t = requireView().findViewById<ViewPager>(R.id.safety_images_viewpager).currentItem
                        requireView().findViewById<ViewPager>(R.id.safety_images_viewpager).currentItem = t + 1
                    }
                }
            }
        }, DELAY, INTERVAL)
    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers and adapters are in place before the load requests, so the results have
        // somewhere to go.
        initObservers()
        initViews()
        viewModel.getOperatorSafetyMeasures()
        viewModel.getPassengerGuideline()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view=  inflater.inflate(R.layout.safety_plus_fragment, container, false)
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
        // configuration changes while the fragment does.
        viewModel = ViewModelProviders.of(this)[SafetyPlusDetailViewModel::class.java]
        return view
    }

    override fun onPause() {
        super.onPause()
        // Stops page changes while the fragment is not in the foreground.
        if(this::timer.isInitialized){
            timer.purge()
            timer.cancel()
        }
      
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the timer already exists from onActivityCreated, so the carousel
        // restarts with a fresh timer and a new DELAY wait.
        if(this::timer.isInitialized){
            startCarousel()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            `in`.redbus.android.busHire.R.id.back_btn -> activity?.onBackPressed()
            // Sends the hire-button analytics event and records the screen open before launching
            // the lead-gen screen; launching is skipped when navigationController is null.
            `in`.redbus.android.busHire.R.id.hire_vehicle ->{
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireHireABtnClickEvent()
                BusEvents.gaOpenScreen(OldBusHireFragment::class.java.simpleName)
                navigationController?.launchLeadGenScreen()
            }
        }
    }
}
