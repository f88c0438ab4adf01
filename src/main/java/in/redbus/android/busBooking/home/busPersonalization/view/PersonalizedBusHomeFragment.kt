package `in`.redbus.android.busBooking.home.busPersonalization.view

import android.content.Context
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.BusBookingFlow
import `in`.redbus.android.busBooking.BusBookingFlowInterface
import `in`.redbus.android.busBooking.home.BusHomeFragmentInterface
import `in`.redbus.android.busBooking.home.BusHomeFragmentPresenter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedBusOffersAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedRecentSearchAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.data.PersonalizedBusPreference
import `in`.redbus.android.busBooking.otbBooking.view.OTBCardView
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.DateOfJourneyData
import `in`.redbus.android.data.objects.Events
import `in`.redbus.android.data.objects.Offer
import `in`.redbus.android.data.objects.bpdSearch.CityData
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBooking
import `in`.redbus.android.data.objects.rbnow.UserCityData
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.myBookings.model.BookingModel
import `in`.redbus.android.rbfirebase.RBFirebaseController
import `in`.redbus.android.root.RedbusFragment
import `in`.redbus.android.util.MPermission
import `in`.redbus.android.util.SharedPreferenceManager
import io.evdezo.pebbletracesdk.EvdezoCrashReporter
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint
import java.util.Calendar

/**
 * Home screen for bus booking. It is the presenter's view and also receives callbacks from the
 * offers list, recent searches, the OTB card, the app bar and the bookings model. Every override
 * first asks EvdezoCrashReporter for a patch; when one exists and does not ask for super, the
 * patch runs instead of the body.
 */
@EvdezoInclude
class PersonalizedBusHomeFragment : RedbusFragment(), View.OnClickListener,
    BusHomeFragmentInterface.BusHomeView, PersonalizedBusOffersAdapter.BusOfferClick,
    AppBarLayout.OnOffsetChangedListener, PersonalizedRecentSearchAdapter.PersonalizedRecentSearchCallback, OTBCardView.OTBCardListener,
    BookingModel.GetMyBookingsCallback<List<MyBooking>> {

    private lateinit var presenter: BusHomeFragmentInterface.Presenter
    private var busBookingFlow: BusBookingFlowInterface? = null
    private var permission: MPermission? = null
    /**
     * Set in onCreate and read in onResume, so onCreate must run first.
     */
    private lateinit var restoreSession: RestoreSessionView
    /**
     * Set in onViewCreated; onResume passes it to updateDateViews, so a view must have been
     * created before resume.
     */
    private lateinit var calendar: Calendar
    private var source: CityData? = null
    private var destination: CityData? = null
    private var offers: ArrayList<Offer>? = null
    private lateinit var dateOfJourney: DateOfJourneyData
    private var userCityData: UserCityData? = null
    private var isAppBarCollapsed: Boolean = false
    private var selectedPreference: PersonalizedBusPreference.Data? = null
    private val className = this.javaClass.simpleName
    private val layoutId = 1

    private var dayOfMonth: Int = 0
    private var month: Int = 0
    private var year: Int = 0
    private var cardIndex = 0
    private var cardOrder = ""
    private val params = HashMap<String, String>()

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onCreateView", LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java)
        return if (patch != null) {
            if (!patch.callSuper()) {
                // When a patch asks for super, only the superclass method runs and the inflation
                // below is skipped.
                patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf(inflater, container, savedInstanceState)).toPatchJoinPoint()) as View?
            }
            else {
                super.onCreateView(inflater, container, savedInstanceState)
            }
        }
        else {
            val v = when {
                // Without a container nothing is inflated, and the fragment has no view.
                container == null -> null
                else -> inflate(container, R.layout.personalized_bus_home_fragment)
            }
            v
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onCreate", Bundle::class.java)
        if (patch != null) {
            // As in onCreateView, a patch that asks for super skips the presenter and session
            // setup below. Later methods then meet uninitialised lateinit fields.
            if (!patch.callSuper()) {
                patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf(savedInstanceState)).toPatchJoinPoint())
            }
            else {
                super.onCreate(savedInstanceState)
            }
        }
        else {
            super.onCreate(savedInstanceState)
            // The presenter must exist before the preference order is requested on the next line.
            presenter = BusHomeFragmentPresenter(this)
            presenter.getPreferenceOrder(BookingDataStore.getInstance().shouldHitPreferenceAPI())
            // The cast needs the fragment to be attached; a null activity throws here.
            restoreSession = RestoreSessionView(activity as Context)
            // Without a saved session, busBookingFlow stays null.
            if (SharedPreferenceManager.getSession() != null)
                busBookingFlow = BusBookingFlow.getInstance()
            scheduleRatingPrompt()
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onViewCreated", View::class.java, Bundle::class.java)
        // Unlike onCreate, a patch that asks for super still runs the normal body here.
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf(view, savedInstanceState)).toPatchJoinPoint())
        }
        else {
            restoreBookingCities()
            calendar = Calendar.getInstance()
            bindClickListeners()
            refreshViews()
            checkUserLocation()
            BusEvents.sendBusHomeLoadedEvent()
            // The cast holds because onCreate always assigns a BusHomeFragmentPresenter. The false
            // flag is passed through unchanged.
            inflatePersonalizedViews((presenter as BusHomeFragmentPresenter).dataFromAvailSource, false)
        }
    }

    override fun onStart() {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onStart", null)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf()).toPatchJoinPoint())
        }
        else {
            super.onStart()
            BusEvents.sendScreenStartEvent(this.javaClass.simpleName)
        }
    }

    override fun onResume() {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onResume", null)
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf()).toPatchJoinPoint())
            }
            else {
                super.onResume()
            }
        }
        else {
            super.onResume()
            // Every resume resets the booking type to NORMAL, so a type set elsewhere does not
            // carry back into this screen.
            BookingDataStore.getInstance().bookingType = BookingDataStore.BookingType.NORMAL
            // The preference order is fetched again only when the data store asks for it.
            if (BookingDataStore.getInstance().shouldHitPreferenceAPI()) {
                presenter.getPreferenceOrder(BookingDataStore.getInstance().shouldHitPreferenceAPI())
            }
            updateRecentSearch()
            updateDateViews(calendar)
            checkOtbError()
            if (SharedPreferenceManager.getSession() == null)
                restoreSession.hideSession()
        }
    }

    private fun checkOtbError() {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "a", null)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf()).toPatchJoinPoint())
        }
        else {
            if (activity != null) {
                // The card name is reported before clearAllData runs, because clearing first would
                // lose it.
                if (activity!!.intent.getBooleanExtra("OTB_ERROR", false)) {
                    RBFirebaseController.onOtbCardError(BookingDataStore.getInstance().cardName)
                    BookingDataStore.getInstance().clearAllData()
                    updateFireBaseCards()
                }
            }
        }
    }

    companion object

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, i: Int) {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onOffsetChanged", AppBarLayout::class.java, Int::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf(appBarLayout, i)).toPatchJoinPoint())
        }
        else {
            appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                // Called when the collapsing toolbar layout's state changed.
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    // Here javaClass and the patch target refer to the anonymous listener, not to
                    // the fragment.
                    var patch = EvdezoCrashReporter.getPatch(javaClass, "onOffsetChanged", AppBarLayout::class.java, Int::class.java)
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf(appBarLayout, verticalOffset)).toPatchJoinPoint())
                    }
                    else {
                        // Collapsed is set only at full scroll and expanded only at zero. Any
                        // offset in between keeps the last state. With totalScrollRange 300, -300
                        // collapses, -150 changes nothing and 0 expands.
                        if (Math.abs(verticalOffset) == appBarLayout!!.totalScrollRange) {
                            isAppBarCollapsed = true
                        }
                        else if (verticalOffset == 0) {
                            isAppBarCollapsed = false
                        }
                    }
                }
            })
        }
    }

    fun onEventMainThread(userLocationUpdated: Events.UserLocationUpdated) {
        var patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onEventMainThread", Events.UserLocationUpdated::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arrayOf(userLocationUpdated)).toPatchJoinPoint())
        }
        else {
            // Handles Events.UserLocationUpdated by passing the event's city data to
            // applyUserCity.
            applyUserCity(userLocationUpdated.userCityData)
        }
    }
}
