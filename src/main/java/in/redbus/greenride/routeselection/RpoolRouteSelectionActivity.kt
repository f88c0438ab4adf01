/*
 * Shows candidate routes for a ride and lets the user confirm one as a new route plan or as an
 * update to an existing plan. onCreate gets the trip details either from a CreateRoutePlan passed
 * for editing or from separate intent extras. When the map reports ready, the presenter is asked
 * for routes, and displayRoutes draws them as polylines and as a horizontal chip list. The map and
 * the chips stay in step by index: polyLines[i] and chip i stand for routes[i], and selecting
 * either one highlights the other. Presenter callbacks then open the results screen, return a
 * result, or show errors and dialogs.
 */
package `in`.redbus.greenride.routeselection

import android.os.Bundle
import android.os.Parcelable
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.MarkerOptions
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.rpool.RpoolNordaliaEvent
import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.android.places.PlaceAutoCompleteData
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.MapUtils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.editroute.WayPointChipsAdapter
import `in`.redbus.greenride.models.CreateRoutePlanResponse
import `in`.redbus.greenride.models.DetailPolylineData
import `in`.redbus.greenride.models.RoutesItem
import `in`.redbus.greenride.root.GoGreenMap
import `in`.redbus.greenride.root.GoGreenMapsFragment
import `in`.redbus.greenride.root.RpoolGenricDialog
import `in`.redbus.greenride.utils.DialogUtils
import `in`.redbus.greenride.utils.getRoutePlan
import `in`.redbus.greenride.utils.navigateToEditRoute
import `in`.redbus.greenride.utils.navigateToSRPActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class RpoolRouteSelectionActivity : SplitBaseActivity(), GoGreenRouteSelectionContract.View,
        GoGreenMap.GoGreenMapConsumer, View.OnClickListener, WayPointChipsAdapter.OnItemClickListener {


    /**
     * Used both as the plural quantity for the subtitle and as the seat count sent in every route
     * plan built here.
     */
    private var seatCount: Int = 0
    private lateinit var sourceAddress: PlaceAutoCompleteData
    private lateinit var destinationAddress: PlaceAutoCompleteData
    private var dateTime: Long = 0
    /**
     * Defaults to 1; onEditRideConfirmed treats a value of 2 as the passenger case when it picks
     * analytics labels.
     */
    private var rideFor: Int = 1
    /**
     * Filled inside the mapview.post block of displayRoutes, so it exists only after that runnable
     * has run; its order matches the routes list given to the chip adapter.
     */
    private lateinit var polyLines: List<com.google.android.gms.maps.model.Polyline>

    private lateinit var vehicleType: String

    /**
     * Starts as the first route in displayRoutes and is replaced whenever a polyline is selected;
     * the confirm and edit handlers read its name, saved route key and way points.
     */
    private lateinit var selectedRoute: RoutesItem
    /**
     * True when the screen was opened without EDIT_ROUTE_PLAN_DATA; it is forwarded to the
     * edit-route screen.
     */
    private var shouldCreateRoutePlan = false
    /**
     * Assigned from the plan's schedule in edit mode (only when that is non-null) or from the
     * RIDE_SELECTED_DAYS extra otherwise.
     */
    private lateinit var scheduledplan: List<Int>
    private var rideFare: Float = 0F
    private lateinit var goGreenMap: GoGreenMapsFragment
    private lateinit var presenter: GoGreenRouteSelectionContract.Presenter
    private var haveHelmet: Boolean = false
    private var isInterCity: Boolean = false
    private lateinit var adapter: WayPointChipsAdapter
    private var vehicleId: String= ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_go_green_route_selection)
        title = getString(R.string.find_rides)
        // The presence of EDIT_ROUTE_PLAN_DATA chooses edit mode; processConfirmRoute checks the
        // same extra again to choose between update and create.
        if (null != intent.getParcelableExtra<Parcelable>("EDIT_ROUTE_PLAN_DATA")) {
            shouldCreateRoutePlan = false
            val createPlanData = intent.getParcelableExtra<CreateRoutePlan>("EDIT_ROUTE_PLAN_DATA")
            // The plan's stored addresses are converted to PlaceAutoCompleteData so that both
            // modes fill the same fields that the presenter and getRoutePlan use.
            sourceAddress = RpoolUtils.getPlaceDataFromAddress(createPlanData.sourceAddress!!)
            destinationAddress = RpoolUtils.getPlaceDataFromAddress(createPlanData.destinationAddress!!)

            isInterCity = intent.getBooleanExtra("IS_INTERCITY", false)

            seatCount = createPlanData.maxSeats
            rideFor = createPlanData.rideFor
            dateTime = createPlanData.creationDate

            if (createPlanData.schedulePlan != null) {
                scheduledplan = createPlanData.schedulePlan!!
            }

            vehicleId = createPlanData.vehicleId
            vehicleType = createPlanData.vehicleType
            haveHelmet = createPlanData.haveHelmet
            // City rides use the per-km fare, intercity rides the per-seat fare
            rideFare = (!isInterCity).ternary(createPlanData.farePKM) ?: createPlanData.farePerSeat
            // In edit mode the confirm button is relabelled because it sends an update rather than
            // a create.
            confirmroute.text = getString(R.string.update_route)
        } else {
            shouldCreateRoutePlan = true
            sourceAddress = intent.getParcelableExtra("SOURCE")
            destinationAddress = intent.getParcelableExtra("DESTINATION")
            seatCount = intent.getIntExtra("NO_OF_SEATS", 0)
            rideFor= intent.getIntExtra("IS_IT_DRIVER", 1)
            dateTime = intent.getLongExtra("DATE_TIME", 0)
            scheduledplan = intent.getIntegerArrayListExtra("RIDE_SELECTED_DAYS")
            vehicleId = intent.getStringExtra("VEHICLE_ID")
            // Falls back to "CAR" when the VEHICLE_TYPE extra is absent.
            vehicleType = intent.hasExtra("VEHICLE_TYPE").ternary<String>(intent.getStringExtra("VEHICLE_TYPE")) ?: "CAR"
            haveHelmet = intent.getBooleanExtra("HAVE_HELMET", false)
            rideFare = intent.getFloatExtra("RideFare", 0F)
            isInterCity = intent.getBooleanExtra("IS_INTERCITY", false)
        }

        // Runs after both branches so that dateTime and seatCount are set.
        setDateAndSeatsForSubtitle()

        // Built only after sourceAddress and destinationAddress are assigned, because the
        // presenter takes them at construction.
        presenter = GoGreenRouteSelectionPresenter(this, sourceAddress, destinationAddress)

        backbutton.setOnClickListener(this)
        // The analytics call after processConfirmRoute reads selectedRoute, falling back to an
        // empty name when the route has none.
        confirmroute.setOnClickListener {
            processConfirmRoute()
            RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEventWithData("rPoolDriverRouteSelectionChange", selectedRoute.name ?: "")
        }

        editRoute.setOnClickListener {
            // Forwards the current plan, including the selected route's way points and the
            // presenter's selected id, plus the ROUTE_PLAN_ID and IS_SEEDING extras, so the
            // edit-route screen can rebuild or update the same plan.
            navigateToEditRoute(this, sourceAddress, destinationAddress, selectedRoute, getRoutePlan(sourceAddress,
                    destinationAddress,
                    seatCount, rideFor,
                    dateTime, scheduledplan,
                    presenter.selectedId, vehicleId,
                    vehicleType = vehicleType, haveHelmet = haveHelmet, isInterCity = isInterCity,
                    wayPointsPass = selectedRoute.wayPoints, rideFare = rideFare),
                    shouldCreateRoutePlan, intent.getStringExtra("ROUTE_PLAN_ID"), null, false, intent.getBooleanExtra("IS_SEEDING", false))
        }

    }

    /**
     * Create mode sends the selected route's savedRouteKey with the new plan. Update mode sends
     * the existing ROUTE_PLAN_ID instead, and its trailing false is the same flag that
     * onEditRideConfirmed sets to true through isRideFromEditRouteScreen.
     */
    private fun processConfirmRoute() {
        RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendEventFromAllScreens(sourceAddress.address, sourceAddress.name, isInterCity)
        if (null == intent.getParcelableExtra<Parcelable>("EDIT_ROUTE_PLAN_DATA")) {
            presenter.createRoutePlan(
                    getRoutePlan(sourceAddress,
                            destinationAddress,
                            seatCount, rideFor,
                            dateTime, scheduledplan,
                            presenter.selectedId, vehicleId,
                            vehicleType = vehicleType, haveHelmet = haveHelmet,
                            savedRouteKey = selectedRoute.savedRouteKey, rideFare = rideFare, isInterCity = isInterCity
                    )
            )
        } else {
            presenter.updateRideOption(
                    intent.getStringExtra("ROUTE_PLAN_ID"),
                    getRoutePlan(sourceAddress,
                            destinationAddress,
                            seatCount, rideFor,
                            dateTime, scheduledplan,
                            presenter.selectedId, vehicleId,
                            vehicleType = vehicleType, haveHelmet = haveHelmet,
                            rideFare = rideFare, isInterCity = isInterCity), false
            )
        }
    }

    /**
     * seatCount is passed twice: first as the quantity that picks the plural form (1 takes the
     * singular form, 3 the plural), then as a format argument after the formatted date.
     */
    private fun setDateAndSeatsForSubtitle() {
        val textOfDate = DateUtils.convertEpochToExpectedDateAndTimeFormat(dateTime, "dd MMM yyyy, hh:mm a")
        val text = resources.getQuantityString(R.plurals.date_with_seats_count, seatCount, textOfDate, seatCount)
        subtitle.text = text
    }

    /**
     * With an empty list nothing is preselected and the confirm and edit buttons stay hidden, so
     * their handlers, which read selectedRoute, can only be reached after a route exists.
     */
    override fun displayRoutes(options: List<MarkerOptions>, polylines: List<DetailPolylineData>, routes: List<RoutesItem>) {
        if (routes.isNotEmpty())
            selectedRoute = routes[0]

        // Posting to mapview defers the drawing until the view is laid out, so the height and
        // width used to fit the polylines are real sizes. Saving the polylines together with the
        // routes lets the presenter later map a tapped polyline back to its route.
        mapview.post(Runnable {
            polyLines = goGreenMap.addMarkersAndPolyLineToGoogleMap(options, polylines, heightInPixels = mapview.height, widthInPixels = mapview.width)
            presenter.savePolyLine(polyLines, routes)
        })

        // The adapter gets the same routes list, so chip positions line up with the indexes of
        // polyLines.
        adapter = WayPointChipsAdapter(this, routes, this)
        wayPoints.addItemDecoration(WayPointChipsAdapter.MarginItemDecoration(40))
        wayPoints.adapter = adapter
        wayPoints.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        if (routes.isNotEmpty()) {
            confirmroute.visibility = View.VISIBLE
            editRoute.visibility = View.VISIBLE
        }
    }

    /**
     * The progress overlay and the map are shown alternately; showProgress reverses this.
     */
    override fun hideProgress() {
        progresswrapper.visibility = View.GONE
        mapview.visibility = View.VISIBLE
    }

    override fun ifRideLimitExceededForADayShowDialog(msg: String) {
        // Skips the dialog once the activity is finishing or destroyed, because the fragment
        // manager can no longer show it. Both dialog buttons close the screen.
        if (isFinishing.not().and(isDestroyed.not())) {
            DialogUtils.showRideLimitExceededDialog(this, supportFragmentManager, msg ,object : RpoolGenricDialog.RpoolGenricDialogCallback{
                override fun onPositiveButtonClicked() {
                    this@RpoolRouteSelectionActivity.finish()
                }
                override fun onNegativeButtonClick() {
                    this@RpoolRouteSelectionActivity.finish()
                }
            })
        }
    }

    override fun intiateMaps() {
        // The map fragment is placed into the mapview container; GoGreenMapConsumer callbacks
        // reach this activity through the consumer registered in onResume.
        goGreenMap = GoGreenMapsFragment.getPolyLineMap(this, true, false)
        supportFragmentManager.beginTransaction().add(`in`.redbus.android.greenride.R.id.mapview, goGreenMap).commit()
    }

    override fun noInternet() {
        Toast.makeText(this, getString(R.string.wheels_internet_error), Toast.LENGTH_SHORT).show()
    }

    /**
     * Only the back button is handled; clicks from any other id are ignored.
     */
    override fun onClick(view: View?) {
        when(view?.id) {
            `in`.redbus.android.greenride.R.id.backbutton -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter resources are released after the activity's own teardown.
        presenter.clearResources()
    }

    /**
     * A null message falls back to a generic confirmation text. The "after patch" event is sent at
     * once, while the confirmation label is sent only on the positive button, together with the
     * update that is flagged as coming from the edit-route screen.
     */
    override fun onEditRideConfirmed(msg: String?, createplan: CreateRoutePlan, rideOptionId: String) {
        val message = msg ?: getString(R.string.are_you_sure_want_to_confirm)
        var label = "rPoolDriverEditRideConfirmationClick"
        var getGaEvent = "rPoolDriverEditRideAfterPatchClick"
        if (createplan.rideFor == 2) {
            label = "rPoolPaxEditRideConfirmationClick"
            getGaEvent = "rPoolPaxEditRideAfterPatchClick"
        }
        RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent(getGaEvent)

        DialogUtils.showConfirmationForEditRide(this, message,supportFragmentManager, object : RpoolGenricDialog.RpoolGenricDialogCallback {
            override fun onPositiveButtonClicked() {
                presenter.updateRideOption(rideOptionId, createplan, isRideFromEditRouteScreen = true)
                RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent(label)
            }

            override fun onNegativeButtonClick() {}
        })
    }

    /**
     * The position serves as an index for both the chips and polyLines, so tapping chip 2 selects
     * polyLines[2] and runs the same path as a tap on the map.
     */
    override fun onItemClick(position: Int) {
        adapter.setActivePosition(position)
        wayPoints.smoothScrollToPosition(position)
        onPolylineSelected(polyLines[position])
    }

    override fun onMapReady() {
        presenter.getPossibleRoutes()
    }

    /**
     * Highlights the polyline among the presenter's saved polylines, lets the presenter record the
     * choice, and takes the matching route as selectedRoute. It then scrolls to and highlights the
     * chip at the polyline's index, so a tap on the map is mirrored in the list.
     */
    override fun onPolylineSelected(polyline: com.google.android.gms.maps.model.Polyline) {
        MapUtils.selectThePolyLine(this, polyline, presenter.savedPolylines)
        presenter.onSelectedpolyLine(polyline)
        selectedRoute = presenter.getSelectedPolyDistanceTime(polyline)
        wayPoints.smoothScrollToPosition(polyLines.indexOf(polyline))
        adapter.setActivePosition(polyLines.indexOf(polyline))
    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume so that map callbacks go to this activity.
        GoGreenMapsFragment.setMapConsumer(this)

    }

    override fun onStart() {
        // Analytics for opening the screen are sent before super.onStart.
        BusEvents.gaOpenScreenWithEvdezo(RpoolRouteSelectionActivity::class.java.simpleName)
        RpoolNordaliaEvent.sendOfferRideRouteSelectionEventToNordalia()
        super.onStart()
    }

    /**
     * Opens the results screen for the new ride option and finishes, so going back does not return
     * to route selection.
     */
    override fun routePlanCreatedSuccessfully(dataResp: CreateRoutePlanResponse) {
        val isSeeding = intent.getBooleanExtra("IS_SEEDING", false)
        navigateToSRPActivity(this, dataResp.rideOptionId, null, isSeeding, true, dataResp.isInterCity, dataResp.isEpassNeeded, dataResp.destState, dataResp.rideNotes, false)
        finish()
    }

    override fun setSourceDestination(source: String, destination: String) {
        sourcetext.text = source
        destinationtext.text = destination
    }

    override fun showProgress(msg: String) {
        progresswrapper.visibility = View.VISIBLE
        mapview.visibility = View.GONE
        progressmsg.text = msg
    }

    /**
     * An empty message from the presenter falls back to a generic string.
     */
    override fun unableToFetchRoutes(msg: String) {
        if (msg.isEmpty())
            Toast.makeText(this, getString(R.string.unable_to_fetch_route), Toast.LENGTH_SHORT).show()
        else
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun unableToLoadLocation() {
        // Uses getPolyLineMap's other arguments; unlike intiateMaps, this adds no fragment
        // transaction.
        goGreenMap = GoGreenMapsFragment.getPolyLineMap(this)
    }

    override fun unableToUpdate() {
        Toast.makeText(this, getString(R.string.unable_update_route), Toast.LENGTH_SHORT).show()
    }

    /**
     * Same fallback as unableToFetchRoutes, but shown as a long toast.
     */
    override fun unableTocreateRoutePlan(msg: String) {
        if (msg.isEmpty())
            Toast.makeText(this, getString(R.string.unable_to_find_ride), Toast.LENGTH_LONG).show()
        else
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    override fun updateSuccessful(createPlan: CreateRoutePlan, dataResp: CreateRoutePlanResponse) {
        // When opened from bookings, the caller gets RESULT_OK instead of a new results screen;
        // the screen finishes in both cases.
        if (intent.getBooleanExtra("IS_FROM_MY_BOOKINGS", false)) {
            setResult(RESULT_OK)
        } else {
            val isSeeding = intent.getBooleanExtra("IS_SEEDING", false)
            navigateToSRPActivity(this, dataResp.rideOptionId, null, isSeeding, true, dataResp.isInterCity, dataResp.isEpassNeeded, dataResp.destState, dataResp.rideNotes, false)
        }
        finish()
    }

    override fun getViewContext(): Context {
        return this
    }
}

// Views of activity_go_green_route_selection, looked up by id in place of the synthetic view properties.
private val RpoolRouteSelectionActivity.backbutton get() = findViewById<View>(R.id.backbutton)
private val RpoolRouteSelectionActivity.confirmroute get() = findViewById<TextView>(R.id.confirmroute)
private val RpoolRouteSelectionActivity.destinationtext get() = findViewById<TextView>(R.id.destinationtext)
private val RpoolRouteSelectionActivity.editRoute get() = findViewById<View>(R.id.editRoute)
/**
 * Each of these properties runs findViewById on every access; mapview serves as the map fragment's
 * container and as the view whose size and post queue displayRoutes uses.
 */
private val RpoolRouteSelectionActivity.mapview get() = findViewById<View>(R.id.mapview)
private val RpoolRouteSelectionActivity.progressmsg get() = findViewById<TextView>(R.id.progressmsg)
private val RpoolRouteSelectionActivity.progresswrapper get() = findViewById<View>(R.id.progresswrapper)
private val RpoolRouteSelectionActivity.sourcetext get() = findViewById<TextView>(R.id.sourcetext)
private val RpoolRouteSelectionActivity.subtitle get() = findViewById<TextView>(R.id.subtitle)
private val RpoolRouteSelectionActivity.wayPoints get() = findViewById<RecyclerView>(R.id.wayPoints)
