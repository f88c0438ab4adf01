/*
 * Shows one open ticket's screen: the ticket card with its QR code, the refund or redemption
 * state, the chosen boarding point, nearby bus services and safety measures, plus actions to
 * change boarding point, view refund status, rebook or redeem. Data moves one way: the fragment
 * asks OpenTicketSRPViewModel to fetch, and LiveData observers registered in onCreate redraw parts
 * of the layout as each result arrives, with hasAllDataLoaded deciding when the progress bar
 * hides. QR self-redemption lives in an on-demand Play Core split module that is requested when
 * the screen opens. Its install progress arrives through a listener registered from onResume to
 * onPause, and its activities are started by class name only after installation and a user tap.
 * Install milestones build up in one string that goes to Firebase Analytics and KibanaLogger, and
 * boarding-point distances return through distanceUpdateListener into the view model's list.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.crashlytics.android.Crashlytics
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallHelper
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lorralin.mapsdk.distance_direction.data.DistanceModel
import com.lorralin.mapsdk.distance_direction.listener.distanceUpdateListener
import com.lorralin.mapsdk.distance_direction.provider.DisDirProviderImpl

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaSafetyPlusItemModel
import `in`.redbus.android.busBooking.openTicket.common.utils.hasLocationPermissions
import `in`.redbus.android.busBooking.openTicket.common.utils.ShortRoutesMapsConfig
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBoardingPoint
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.ui.BoardingPointChooseListener
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.ui.BoardingPointListFragment
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.ui.OpenTktServiceDetailsDialog
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.ticketDetails.OpenTktDetailsFragment
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.model.OpenTicketSRPProgressCell
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.model.OpenTicketSRPViewModel
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.model.OpenTktSRPBaseCell
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui.adapter.OpenTicketSRPAdapter
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui.adapter.OpenTicketTabAdapter
import `in`.redbus.android.cancellation.ui.CancellationV2Activity
import `in`.redbus.android.data.objects.orderdetails.OrderDetails
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.addFragmentWithBackStack
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.KibanaLogger
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.DateUtils.HH_MM
import `in`.redbus.android.util.DateUtils.SDF_DD_MMM_YYY_WITH_SPACE
import `in`.redbus.android.util.DateUtils.SDF_EEEE_DD_MMM
import `in`.redbus.android.util.DateUtils.SDF_EEE_DD_MMM
import `in`.redbus.android.util.DateUtils.SDF_YYYY_MM_DD
import `in`.redbus.android.util.DateUtils.SDF_YYYY_MM_DD_T_HH_MM
import `in`.redbus.android.util.L
import `in`.redbus.android.util.PicassoUtils
import com.lorralin.core.utils.location.RbLocation

import io.fabric.sdk.android.Fabric

import java.text.ParseException
import java.util.Date

import kotlin.jvm.JvmStatic

/**
 * Serves as the callback target for four roles at once: bus list cells
 * (OpenTicketSRPEventListener), the boarding point picker (BoardingPointChooseListener), every
 * clickable view wired in setEventListeners, and the distance provider. Every view lookup goes
 * through requireView(), so these callbacks must only run while the view exists.
 */
class OpenTicketSRPFragment : Fragment(), OpenTicketSRPEventListener, BoardingPointChooseListener,
    View.OnClickListener, distanceUpdateListener {

    /**
     * Created in setUpRecyclerView with an empty list. It stays null until onViewCreated, which is
     * why every use goes through a safe call.
     */
    private var busServicesAdapter: OpenTicketSRPAdapter? = null
    /**
     * Built lazily on first access and scoped to this fragment, so it survives configuration
     * changes with the fragment. The first access is extractArguments in onCreate.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { OpenTicketSRPViewModelProvider() })
            .get(OpenTicketSRPViewModel::class.java)
    }
    /**
     * Lazy because getString needs an attached context. It is the module name both checked against
     * installedModules and requested in loadSelfRedemptionModule, so the two always agree.
     */
    private val moduleSelfRedemption by lazy { getString(R.string.module_self_redemption) }
    /**
     * Assigned in initDynamicModule from onViewCreated. That comes before onActivityCreated's call
     * to launchDynamicModuleScreen and before onResume registers the install listener.
     */
    private var splitInstallManager: SplitInstallManager? = null
    /**
     * True from the moment an install request is sent until INSTALLED arrives or onStop logs an
     * exit. A failed install leaves it true, so leaving the screen after a failure still logs the
     * exit event.
     */
    private var isDynamicModuleInitiated: Boolean = false
    /**
     * Set by showRedemptionView when the first trip is cancelled with a coupon-redeem reason. It
     * routes a scan tap to the confirmation screen instead of the QR scanner, and
     * updateTicketDetailsScreen resets it per order.
     */
    private var isCouponRedeemed: Boolean = false
    /**
     * Running log of split-install milestones, appended by the install listener and onStop and
     * sent as the STATUS of each dynamic-module event. It is never cleared, so a second install
     * attempt in the same fragment appends to the first one's history.
     */
    private var dynamicModuleState = ""
    /**
     * Stays true until the user taps scan or confirmation. The automatic launchDynamicModuleScreen
     * call from onActivityCreated therefore only downloads the module and never opens an activity
     * on its own.
     */
    private var isFreshLaunch: Boolean = true
    private var tabAdapter: OpenTicketTabAdapter? = null
    /**
     * Forwards each request map from eventLiveData to the distance provider; the answer comes back
     * later through distanceResultUpdate or distanceResultError.
     */
    private val distanceBPObserver = Observer<HashMap<String, String>> {
        processDistanceCalculation(it)
    }

    /**
     * Ignores the emitted value and redraws the header from
     * viewModel.selectedOpenTktBoardingPoint. The view model must set that field before posting.
     */
    private val bpObserver = object : Observer<String> {
        override fun onChanged(value: String) {
            constructBpView()
        }
    }

    /**
     * An error is treated as one more load finishing. The progress bar reacts to hasAllDataLoaded
     * rather than showing an error view here.
     */
    private val errorObserver = object : Observer<String> {
        override fun onChanged(value: String) {
            showOrHideProgressView()
            showOrHideSafetyMeasuresView()
        }
    }

    /**
     * The emitted string is a status message that renderOrderDetailsView compares with
     * R.string.order_fetched.
     */
    private val orderDetailsObserver = Observer<String> {
        renderOrderDetailsView(it)
    }

    /**
     * Clears the adapter and refills it, so each emission replaces the whole list. That includes
     * the progress cell added by loadRestAllOtherServices.
     */
    private val busServicesObserver = Observer<List<OpenTktSRPBaseCell>> {
        busServicesAdapter?.clearData()
        busServicesAdapter?.addData(it)
        showContentView()
        showOrHideSafetyMeasuresView()
    }

    /**
     * renderSafetyMeasuresView appends a new child each time, so repeated emissions stack views in
     * the frame. The tab strip is rebuilt here because its first tab points at this section.
     */
    private val safetyMeasuresObserver = Observer<VelreNiaItemState.VelreNiaSafetyPlusItemState> {
        renderSafetyMeasuresView(it)
        renderTabView()
        showOrHideSafetyMeasuresView()
    }


    /**
     * Play Core calls this for each session update, and it runs only while registered between
     * onResume and onPause. The loop repeats the status branch once per module name in the update;
     * one module is requested, so each branch normally runs once. For example, updates PENDING,
     * DOWNLOADING (several times) and then INSTALLED leave ", Pending, Downloading , Total Size:
     * 2048, ModuleInstalled" in dynamicModuleState.
     */
    private val listener =
        SplitInstallStateUpdatedListener { state ->
            for (module in state.moduleNames()) {
                when (state.status()) {
                    SplitInstallSessionStatus.UNKNOWN -> {
                        dynamicModuleState += ", unknown"
                    }

                    SplitInstallSessionStatus.PENDING -> {
                        // PENDING and DOWNLOADING are reported again and again while a download
                        // runs; the contains check records each one only once.
                        if (!dynamicModuleState.contains("Pending")) {
                            dynamicModuleState += ", Pending"
                        }
                    }

                    SplitInstallSessionStatus.DOWNLOADING -> {
                        if (!dynamicModuleState.contains("Downloading")) {
                            dynamicModuleState += ", Downloading , Total Size: ${state.totalBytesToDownload()}"
                        }
                        L.d("OpenTicketSRPScreen", "Downloading " + module)
                    }

                    SplitInstallSessionStatus.DOWNLOADED -> {
                        dynamicModuleState += "DownloadFinished"
                    }

                    SplitInstallSessionStatus.INSTALLED -> {
                        // Lets the app's own context see the resources and code of the newly
                        // installed split without a restart.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            SplitInstallHelper.updateAppInfo(requireContext())
                        }
                        requireView().findViewById<ProgressBar>(R.id.progress_bar_view)
                            .gone()
                        dynamicModuleState += ", ModuleInstalled"
                        sendOpenTktFirebaseLogEvents(
                            "Dynamic_module_success",
                            dynamicModuleState,
                            11
                        )

                        sendLogToKibana(
                            "Dynamic_module_success",
                            dynamicModuleState,
                            11
                        )
                        // Cleared before relaunching so that a later onStop does not log this
                        // completed install as an exit.
                        isDynamicModuleInitiated = false
                        // Runs the tap-dependent branch now that the module exists. It does
                        // nothing if the user has not tapped scan or confirmation yet
                        // (isFreshLaunch still true).
                        launchDynamicModuleScreen()
                    }

                    SplitInstallSessionStatus.INSTALLING -> L.d(
                        "OpenTicketSRPScreen",
                        "Downloading " + module
                    )

                    SplitInstallSessionStatus.FAILED -> {
                        // isDynamicModuleInitiated is left set here, so onStop will also send an
                        // exit log after this failure.
                        dynamicModuleState += ", DownloadFailed, ERROR_CODE-${state.errorCode()}"
                        sendOpenTktFirebaseLogEvents(
                            "Dynamic_module_failure",
                            dynamicModuleState,
                            22
                        )
                        sendLogToKibana(
                            "Dynamic_module_failure", dynamicModuleState,
                            22
                        )
                        requireView().findViewById<ProgressBar>(R.id.progress_bar_view)
                            .gone()
                        L.e(
                            "OpenTicketSRPScreen",
                            "Error: ${state.errorCode()} for module ${state.moduleNames()}"
                        )

                    }

                    // Happens when the install is cancelled.
                    SplitInstallSessionStatus.CANCELED -> {
                        dynamicModuleState += ", Canceled"
                    }

                    // The user has to confirm the installation.
                    SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                        dynamicModuleState += ", RequiresUserConfirmation"
                        L.d("OpenTicketSRPScreen", "Requires users confirmation " + module)
                    }
                }
            }
        }

    private fun constructBpView() {
        // Shows the header and fills name and address from the current selection. A null selection
        // leaves both texts empty rather than hiding the header.
        requireView().findViewById<View>(R.id.boarding_point_header_view)?.apply {
            visible()
            findViewById<TextView>(R.id.bp_text).text =
                viewModel.selectedOpenTktBoardingPoint?.locationName
            findViewById<TextView>(R.id.bp_address).text =
                viewModel.selectedOpenTktBoardingPoint?.address
        }
    }

    /**
     * Styles the card for a ticket redeemed with a coupon. A past journey time greys the card,
     * offers rebooking and hides redemptionDetailsGrp. Vehicle, time window and seat rows are then
     * filled only when the ticket carries redemption details.
     */
    private fun customizeRedemptionView(dateOfJourney: String) {
        // When the date cannot be parsed, isPastDate returns false, so the card keeps its normal
        // look.
        if (isPastDate(dateOfJourney)) {
            requireView().findViewById<ConstraintLayout>(R.id.ticketDetailsCard)
                .setBackgroundResource(R.drawable.bg_grey_multi_color)
            (requireView().findViewById<Button>(R.id.rebookOpenTktBtn)).visible()
            requireView().findViewById<Group>(R.id.redemptionDetailsGrp)
                .gone()
        }
        // apply returns its receiver, so the run branch below runs only when redemptionDetails
        // itself is null and hides the whole details block.
        viewModel.ticketDetails.value?.redemptionDetails?.apply {
            // With no vehicle recorded, only the travels name is shown. Otherwise both go through
            // R.string.text_with_divider, with the travels name first and the vehicle second.
            if (vehicle.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.vehicleDetails).text =
                    viewModel.ticketDetails.value?.trips?.firstOrNull()?.travelsname
            } else {
                requireView().findViewById<TextView>(R.id.vehicleDetails).text =
                    getString(
                        R.string.text_with_divider,
                        viewModel.ticketDetails.value?.trips?.firstOrNull()?.travelsname,
                        vehicle
                    )
            }

            // Start and end times are each reformatted from the SDF_YYYY_MM_DD___HH_MM_SS pattern
            // to SDF_HH_MM_A and joined with R.string.text_with_separator.
            requireView().findViewById<TextView>(R.id.vehicleTime).text =
                getString(
                    R.string.text_with_separator,
                    DateUtils.formatDate(
                        serviceStartTime,
                        DateUtils.SDF_YYYY_MM_DD___HH_MM_SS, DateUtils.SDF_HH_MM_A
                    ),
                    DateUtils.formatDate(
                        serviceEndTime,
                        DateUtils.SDF_YYYY_MM_DD___HH_MM_SS, DateUtils.SDF_HH_MM_A
                    )
                )

            // Only the first passenger of the first trip is shown.
            requireView().findViewById<TextView>(R.id.seatNumberText).text =
                getString(
                    R.string.seat_number_text,
                    viewModel.ticketDetails.value?.trips?.firstOrNull()?.paxlist?.firstOrNull()?.seatno
                )
            requireView().findViewById<View>(R.id.redemption_details_view).visible()
        }
            ?: run {
                requireView().findViewById<View>(R.id.redemption_details_view).gone()
            }
    }

    /**
     * This method will expand or collapse the safety measures component
     * */
    private fun expandOrCollapseSafetyMeasures() {
        // The button's current label is the only record of expanded or collapsed; comparing it
        // with R.string.hide_details decides which way to toggle.
        if (requireView().findViewById<TextView>(R.id.btn_know_more).text == getString(R.string.hide_details)) {
            requireView().findViewById<TextView>(R.id.btn_know_more)
                .text = getString(R.string.know_more_safety)
            requireView().findViewById<FrameLayout>(R.id.frameLayout_safety_plus)
                .gone()
        } else {
            requireView().findViewById<TextView>(R.id.btn_know_more).text =
                getString(R.string.hide_details)
            requireView().findViewById<FrameLayout>(R.id.frameLayout_safety_plus)
                .visible()
        }

    }

    private fun extractArguments() {
        // Copies the three launch values into the view model, where sendScreenLaunchEvent, the
        // logs and analytics read them with "NA" as the fallback. With no arguments, it only logs
        // an error and the fields keep whatever the view model holds.
        arguments?.apply {
            viewModel.orderId = getString(ARG_ORDER_ID)
            viewModel.sourceScreen = getString(ARG_SRC_SCREEN)
            viewModel.dateOfCreation = getString(ARG_DATE_OF_CREATION)

        } ?: L.e("fragment arguments are null")
    }

    /**
     * Builds the device_model value for both dynamic-module logs. trimMargin strips everything up
     * to each '|', so the result is the manufacturer followed by model, release version and
     * version name, each on its own line after a tab.
     */
    private fun getDeviceInfoString(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val version = Build.VERSION.RELEASE
        val javaClass = Build.VERSION_CODES::class.java
        val versioName = javaClass.fields[android.os.Build.VERSION.SDK_INT].name
        return "$manufacturer\n            |\t$model\n            |\t$version\t\n            |\t$versioName"
            .trimMargin()
    }

    /**
     * Used for the cancelled, redeemed and expired states alike. It reads
     * cancellationInitiatedTime and renders it with SDF_EEEE_DD_MMM inside
     * R.string.ticket_cancellation_date; a missing or unparseable time inserts an empty date.
     */
    private fun getTktCancelledDate(): String {
        var date = ""
        try {
            viewModel.ticketDetails.value?.cancellationInitiatedTime?.apply {
                date = SDF_YYYY_MM_DD_T_HH_MM.parse(this)
                    ?.let { SDF_EEEE_DD_MMM.format(it).toString() }.orEmpty()
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: Throwable) {
        }
        return String.format(
            getString(R.string.ticket_cancellation_date, date)
        )
    }

    /**
     * Builds the "valid till" line from the first trip's journey time. Time and date are passed to
     * R.string.valid_till_label in that order.
     */
    private fun getTktValidityInfo(): String {
        var date: String? = null
        var time: String? = null
        try {
            // first() throws on an empty trips list; the Throwable catch absorbs that, so time and
            // date stay null and are formatted as "null".
            viewModel.ticketDetails.value?.trips?.first()?.dateofjourneywithtime?.apply {
                val parsed = SDF_YYYY_MM_DD_T_HH_MM.parse(this)
                date = parsed?.let { SDF_DD_MMM_YYY_WITH_SPACE.format(it).toString() }
                time = parsed?.let { HH_MM.format(it) }
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: Throwable) {
        }
        // If the fragment is detached, the format string is empty and the result is blank.
        return String.format(
            context?.getString(R.string.valid_till_label) ?: "",
            time, date
        )
    }

    /**
     * Shows the currency symbol from App, then the fare formatted with
     * R.string.text_format_two_decimal, joined by R.string.text_with_mid_space. Returns null
     * before ticket details load, which leaves the target TextView empty.
     */
    private fun getUserPaidFare(): String? {
        viewModel.ticketDetails.value?.apply {
            return String.format(
                getString(R.string.text_with_mid_space), App.getAppCurrencyUnicode(),
                String.format(getString(R.string.text_format_two_decimal), userPaidFare)
            )
        }
        return null
    }


    /**
     * Needs the hosting activity, so it must run after attach; onViewCreated calls it before
     * anything reads splitInstallManager.
     */
    private fun initDynamicModule() {
        splitInstallManager = SplitInstallManagerFactory.create(requireActivity())
    }

    /**
     * Observers use the fragment as lifecycle owner, and LiveData only delivers to owners at least
     * STARTED. These calls therefore run in onCreate before a view exists, yet every observer's
     * requireView() runs after onViewCreated.
     */
    private fun initObserver() {
        viewModel.orderDetailsLiveData.observe(this, orderDetailsObserver)
        viewModel.busServicesLiveData.observe(this, busServicesObserver)
        viewModel.errorLiveData.observe(this, errorObserver)
        viewModel.bpLiveData.observe(this, bpObserver)
        viewModel.safetyMeasuresLiveData.observe(this, safetyMeasuresObserver)
        viewModel.eventLiveData.observe(this, distanceBPObserver)
    }


    /**
     * On API 23 and up the camera permission is needed at run time. If missing, it is requested
     * and the scanner opens from onRequestPermissionsResult only if granted; a denial does nothing
     * further.
     */
    private fun initiateScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    CAMERA_PERMISSION_REQUEST_CODE
                )
            } else {
                openSelfRedemptionModule()
            }
        } else {
            openSelfRedemptionModule()
        }
    }

    /**
     * Compares the journey timestamp with the current moment, so a journey earlier today already
     * counts as past. Parse errors give false.
     */
    private fun isPastDate(dateOfJourney: String): Boolean {
        try {
            return SDF_YYYY_MM_DD_T_HH_MM.parse(dateOfJourney).before(Date())
        } catch (ex: ParseException) {
            ex.printStackTrace()
        }
        return false
    }

    /**
     * Uses the platform DateUtils.isToday, fully qualified because the app's own DateUtils is
     * imported, which checks the device's local calendar day. Unparseable input returns false.
     */
    private fun isTodayDate(dateOfJourney: String): Boolean {
        try {
            val date = SDF_YYYY_MM_DD_T_HH_MM.parse(dateOfJourney)
            date?.let {
                if (android.text.format.DateUtils.isToday(it.time)) {
                    return true
                }
            }
        } catch (ex: ParseException) {
            ex.printStackTrace()
        }
        return false
    }


    /**
     * Opens the boarding point picker only when the view model has a non-empty list. Passing this
     * fragment to newInstance makes the picker call chooseBoardingPoint back here.
     */
    private fun launchBPListingScreen() {
        if (!viewModel.openTktBoardingPointList.isNullOrEmpty()) {
            (activity as AppCompatActivity).addFragmentWithBackStack(
                BoardingPointListFragment.newInstance(this).also {
                    // The bundle keys here are read by BoardingPointListFragment. OT_DEFAULT_BP
                    // carries the current selection so the picker can mark it.
                    it.arguments = bundleOf(
                        "OT_BP_LIST" to viewModel.openTktBoardingPointList as ArrayList<out Parcelable>,
                        "OT_SOURCE" to viewModel.ticketDetails.value?.trips?.get(0)?.sourcecity,
                        "OT_DESTINATION" to viewModel.ticketDetails.value?.trips?.get(
                            0
                        )?.destinationcity,
                        "OT_DEFAULT_BP" to viewModel.selectedOpenTktBoardingPoint?.locationName,
                        "sourcePage" to "TicketDetails"
                    )
                },
                android.R.id.content
            )
            sendOpenTktSRPChangeBPTapEvent(viewModel.selectedOpenTktBoardingPoint?.locationName)
        }
    }

    /**
     * Central gate for self-redemption. If the split is installed, a fresh launch returns at once,
     * a coupon-redeemed ticket opens the confirmation screen, and anything else goes to the camera
     * check and scanner. If not installed, the progress bar shows and a download starts; the
     * install listener calls back here after INSTALLED.
     */
    private fun launchDynamicModuleScreen() {

        splitInstallManager?.takeIf { it.installedModules.contains(moduleSelfRedemption) }?.let {
            try {
                when {
                    isFreshLaunch -> {
                        return
                    }
                    isCouponRedeemed -> {
                        launchRedemptionConfirmationScreen()
                    }
                    else -> {
                        initiateScan()
                    }
                }
            } catch (ex: Exception) {
                Toast.makeText(
                    context,
                    getString(R.string.oops_something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                ex.printStackTrace()
            }
            return //module is already installed
        }
        // This bar stays visible until the listener sees INSTALLED or FAILED, or the start request
        // itself fails.
        requireView().findViewById<ProgressBar>(R.id.progress_bar_view)
            .visible()
        loadSelfRedemptionModule()
    }

    private fun launchHomeScreen() {
        // NEW_TASK together with CLEAR_TASK clears the existing task so the home screen becomes
        // its only activity; finish() also ends the current activity.
        val intent = Intent(context, HomeScreen::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Opens the module's TicketConfirmationActivity with order id, travels name, formatted journey
     * date, vehicle number and first seat. The class is resolved by name at run time, which
     * launchDynamicModuleScreen only reaches after confirming the split is installed.
     */
    private fun launchRedemptionConfirmationScreen() {
        try {
            viewModel.ticketDetails.value?.apply {
                Intent().apply {
                    setClass(
                        requireContext(),
                        Class.forName("in.redbus.otRedemption.seatlayout.ui.TicketConfirmationActivity")
                    )
                    putExtra("orderId", orderdetails?.orderid)
                    putExtra("TRAVELS_NAME", trips?.firstOrNull()?.travelsname)
                    putExtra(
                        "doj",
                        DateUtils.formatDate(
                            trips?.firstOrNull()?.dateofjourneywithtime,
                            SDF_YYYY_MM_DD_T_HH_MM, SDF_EEE_DD_MMM
                        )
                    )
                    putExtra("VehicleNumber", redemptionDetails?.vehicle)
                    putExtra(
                        "Seatno",
                        trips?.firstOrNull()?.paxlist?.firstOrNull()?.seatno
                    )
                    activity?.startActivity(this)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Rethrown so that launchDynamicModuleScreen's catch shows the error toast.
            throw ex
        }
    }

    private fun launchRefundStatusScreen() {
        viewModel.ticketDetails.value?.apply {
            orderdetails?.apply {
                // The order id fills three of the positional arguments, with uuId in the second;
                // the first trip's email is passed, or an empty string when missing.
                CancellationV2Activity.openRefundStatusScreen(
                    activity as AppCompatActivity,
                    orderid.orEmpty(), uuId.orEmpty(), orderid.orEmpty(),
                    orderid.orEmpty(), true, viewModel.ticketDetails.value?.trips?.get(0)?.emailid
                        ?: ""
                )
            }
        }
    }

    private fun launchTicketDetailsScreen() {
        (activity as AppCompatActivity).addFragmentWithBackStack(
            OpenTktDetailsFragment.newInstance().also {
                // The details screen receives the whole OrderDetails parcelable under
                // "OrderDetails" rather than re-fetching it.
                it.arguments = Bundle().apply {
                    putParcelable(
                        "OrderDetails",
                        viewModel.ticketDetails.value
                    )
                }
            },
            android.R.id.content
        )
    }

    private fun loadQRImage(imageUrl: String) {
        PicassoUtils.loadUrl(
            requireView().findViewById<View>(R.id.tkt_details_view)
                .findViewById<ImageView>(R.id.qr_code_img),
            imageUrl,
            R.drawable.ic_placeholder
        )
    }

    /**
     * Requests the split only when it is not installed yet. It logs the initiation with code 44
     * and sets isDynamicModuleInitiated. Progress and success arrive through the state listener;
     * only a failure to start is handled on the returned task.
     */
    private fun loadSelfRedemptionModule() {
        splitInstallManager
            ?.takeIf { !it.installedModules.contains(moduleSelfRedemption) }
            ?.also {
                sendOpenTktFirebaseLogEvents(
                    "Dynamic_module_initiated",
                    "Dynamic_module_initiated",
                    44
                )
                sendLogToKibana(
                    "Dynamic_module_initiated",
                    "INITIATED",
                    44
                )
                isDynamicModuleInitiated = true
                val request = SplitInstallRequest
                    .newBuilder()
                    .addModule(moduleSelfRedemption)
                    .build()
                it.startInstall(request)
                    .addOnFailureListener { exception ->
                        showInstallationError((exception as? SplitInstallException)?.errorCode ?: SplitInstallErrorCode.INTERNAL_ERROR)
                    }
            }
    }

    /**
     * Opens the module's QRScannerActivity with order, route, phone, journey date (reformatted to
     * SDF_YYYY_MM_DD) and first passenger's gender in one bundle under "SelfRedemptionBundle".
     * Nothing happens when the fragment is detached or ticket details are not loaded.
     */
    private fun openSelfRedemptionModule() {
        val intent = Intent()
        context?.let {
            viewModel.ticketDetails.value?.apply {
                intent.setClass(
                    it,
                    Class.forName("in.redbus.otRedemption.qrscan.ui.QRScannerActivity")
                )
                val data = bundleOf(
                    "orderId" to orderdetails?.orderid,
                    "srcId" to trips?.firstOrNull()?.sourceid,
                    "destId" to trips?.firstOrNull()?.destinationid,
                    "phNumber" to trips?.firstOrNull()?.mobileno,
                    "doj" to DateUtils.formatDate(
                        trips?.firstOrNull()?.dateofjourneywithtime,
                        SDF_YYYY_MM_DD_T_HH_MM, SDF_YYYY_MM_DD
                    ),
                    "gender" to trips?.firstOrNull()?.paxlist?.firstOrNull()?.gender
                )
                intent.putExtra("SelfRedemptionBundle", data)
                activity?.startActivity(intent)
            }
        }

    }


    private fun processDistanceCalculation(data: HashMap<String, String>) {
        DisDirProviderImpl.getInstance().processDistanceMatrix(data)
    }

    /**
     * Draws the ticket once the view model reports R.string.order_fetched; any other message shows
     * the error view instead. The card, QR, redemption sections and status overlay are filled
     * first and the card made visible last, and the progress state is re-evaluated either way.
     */
    private fun renderOrderDetailsView(response: String) {
        if (response == getString(R.string.order_fetched)) {
            viewModel.ticketDetails.value?.trips?.firstOrNull()?.apply {
                updateTktDetailsCardView(this)
            }
            viewModel.ticketDetails.value?.orderdetails?.qrCode?.apply {
                // Removes CR-LF pairs so the QR code string loads as one URL.
                loadQRImage(this.replace("\r\n", ""))
            }
            viewModel.ticketDetails.value?.also { showRedemptionView(it) }
            viewModel.ticketDetails.value?.trips?.firstOrNull()?.apply {
                // The value checked in renderRefundStatusView is the trip's cancellationReason,
                // blank when null, not its status.
                renderRefundStatusView(cancellationReason.orEmpty(), dateofjourneywithtime)
            }
            requireView().findViewById<View>(R.id.tkt_details_view)
                .visible()
        } else {
            requireView().findViewById<View>(R.id.open_tkt_error_view).visible()
        }
        showOrHideProgressView()
    }

    /**
     * Overlays the card for three outcomes matched against string resources: cancelled, redeemed
     * with a coupon and expired. Each hides the title, dims the QR to half opacity, shows a status
     * line and date in refundViewGroup and, except for the redeemed case, offers rebooking and the
     * refund amount. Any other value shows the plain title and hides the refund group.
     */
    private fun renderRefundStatusView(ticketStatus: String, dateOfJourney: String) {
        if (ticketStatus == getString(R.string.cancel_success)) {
            requireView().findViewById<TextView>(R.id.titleTextView)
                .gone()
            (requireView().findViewById<Button>(R.id.rebookOpenTktBtn)).visible()
            requireView().findViewById<ImageView>(R.id.qr_code_img).alpha = 0.5f
            requireView().findViewById<ConstraintLayout>(R.id.ticketDetailsCard)
                .setBackgroundResource(R.drawable.bg_grey_multi_color)
            requireView().findViewById<TextView>(R.id.statusTextView).text =
                getString(R.string.open_ticket_cancel)
            requireView().findViewById<TextView>(R.id.text_date).text =
                getTktCancelledDate()
            requireView().findViewById<TextView>(R.id.text_refund_amount).text =
                getUserPaidFare()
            requireView().findViewById<View>(R.id.refundViewGroup).visible()
        } else if (ticketStatus == getString(R.string.coupon_redeem)) {
            requireView().findViewById<TextView>(R.id.titleTextView)
                .gone()
            requireView().findViewById<ImageView>(R.id.qr_code_img).alpha = 0.5f
            customizeRedemptionView(dateOfJourney)
            requireView().findViewById<TextView>(R.id.statusTextView).text =
                getString(R.string.open_ticket_redeem)
            requireView().findViewById<TextView>(R.id.text_date).text =
                getTktCancelledDate()
            requireView().findViewById<View>(R.id.refundViewGroup).visible()
            requireView().findViewById<Group>(R.id.redemptionGroup).gone()
            requireView().findViewById<ConstraintLayout>(R.id.constrainLayout_header_cancelled)
                .setBackgroundColor(resources.getColor(R.color.off_white))
            requireView().findViewById<ImageView>(R.id.image_ticket_cancelled)
                .setImageResource(R.drawable.ic_ticket_redeemed)
        } else if (ticketStatus == getString(R.string.text_expired)) {
            requireView().findViewById<TextView>(R.id.titleTextView)
                .gone()
            (requireView().findViewById<Button>(R.id.rebookOpenTktBtn)).visible()
            requireView().findViewById<ImageView>(R.id.qr_code_img).alpha = 0.5f
            requireView().findViewById<ConstraintLayout>(R.id.ticketDetailsCard)
                .setBackgroundResource(R.drawable.bg_grey_multi_color)
            requireView().findViewById<TextView>(R.id.statusTextView).text =
                getString(R.string.open_ticket_expired)
            requireView().findViewById<TextView>(R.id.text_date).text =
                getTktCancelledDate()
            requireView().findViewById<TextView>(R.id.text_refund_amount).text =
                getUserPaidFare()
            requireView().findViewById<View>(R.id.refundViewGroup).visible()
        } else {
            requireView().findViewById<TextView>(R.id.titleTextView)
                .visible()
            requireView().findViewById<View>(R.id.refundViewGroup).gone()
        }
    }

    /**
     * Adds the safety-plus view as a new child of the frame each time; the frame stays hidden
     * until the user expands it with btn_know_more.
     */
    private fun renderSafetyMeasuresView(safetyPlusItemState: VelreNiaItemState.VelreNiaSafetyPlusItemState) {
        requireView().findViewById<FrameLayout>(R.id.frameLayout_safety_plus)
            .addView(
                VelreNiaSafetyPlusItemModel.getVelreNiaSafetyPlusView(
                    requireView().findViewById<FrameLayout>(R.id.frameLayout_safety_plus),
                    safetyPlusItemState, true
                )
            )
    }

    /**
     * The three labels double as keys: onTabViewClick matches the tapped label against the same
     * string resources to pick a scroll target.
     */
    private fun renderTabView() {
        tabAdapter = OpenTicketTabAdapter(
            arrayListOf(
                getString(R.string.safety_measures_label),
                getString(R.string.boarding_point_details),
                getString(R.string.open_ticket_buses)
            ), this
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_tab_view).apply {
            adapter = tabAdapter
        }
    }

    /**
     * Hides every section that the render methods only ever make visible. Without this, a second
     * order loaded through updateTicketDetailsScreen could keep sections from the previous one.
     */
    private fun resetTktDetailsView() {
        requireView().findViewById<View>(R.id.refundViewGroup).gone()
        requireView().findViewById<TextView>(R.id.titleTextView)
            .gone()
        requireView().findViewById<View>(R.id.tkt_details_view)
            .gone()
        requireView().findViewById<RecyclerView>(R.id.recycler_tab_view).gone()
        requireView().findViewById<View>(R.id.self_redemption_view)
            .gone()
        requireView().findViewById<View>(R.id.redemption_details_view)
            .gone()
        requireView().findViewById<View>(R.id.redeem_online_view)
            .gone()
        requireView().findViewById<FrameLayout>(R.id.frameLayout_safety_plus).gone()
        requireView().findViewById<View>(R.id.boarding_point_header_view).gone()
        requireView().findViewById<RecyclerView>(R.id.services_recycler_view).gone()
        (requireView().findViewById<Button>(R.id.rebookOpenTktBtn)).gone()
        requireView().findViewById<View>(R.id.open_tkt_error_view).gone()

    }

    /**
     * Sends one dynamic-module log record through KibanaLogger with the order id ("NA" if unset),
     * device text, status string and the numeric code each caller passes (44 initiated, 11
     * success, 22 failure, 33 start error, 55 exit).
     */
    private fun sendLogToKibana(eventName: String, status: String, code: Int) {
        val data = HashMap<String, Any>()
        data["order_id"] = viewModel.orderId ?: "NA"
        data["device_model"] = getDeviceInfoString()
        data["app_version_name"] = "13.9.1"
        data["STATUS"] = status
        data["eventName"] = eventName
        data["DMStatusCode"] = code
        data["Agent"] = "APPLOGS"
        KibanaLogger().dynamicModuleLogToKibana(data)
    }

    private fun sendOpenTktBPChangeEvent() {
        RBAnalyticsEventDispatcher.getInstance().openTktNordaliaScreenEvents
            .openTktBoardingPointSelect(
                viewModel.selectedOpenTktBoardingPoint?.locationName ?: "NA"
            )
    }

    /**
     * Fired from showDirectionToBPDialog before the service dialog opens.
     */
    private fun sendOpenTktBusTap(
        travelsName: String,
        travelsDetails: String,
        eta: String,
        bpName: String
    ) {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents
            .openTktTripDetailsServiceTapped( // this version's name of the "OpenTktSRPBusTap" event
                travelsName,
                travelsDetails,
                eta,
                bpName
            )
    }

    /**
     * Mirrors sendLogToKibana for Firebase Analytics: eventName becomes the event name and the
     * same status and code go into the bundle.
     */
    private fun sendOpenTktFirebaseLogEvents(eventName: String, status: String, code: Int) {
        val bundle = Bundle().apply {
            putString("app_version_name", "13.9.1")
            putString("device_model", getDeviceInfoString())
            putString("order_id", viewModel.orderId ?: "NA")
            putString("STATUS", status)
            putInt("DMStatusCode", code)
        }
        App.getmFirebaseAnalytics().logEvent(eventName, bundle)
    }

    private fun sendOpenTktRedeemOnlineShownEvent() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents
            .openTktRedeemOnlineSectionShown(
                this::class.java.simpleName,
                viewModel.orderId ?: "NA",
                AuthUtils.isUserSignedIn()
            )
    }

    private fun sendOpenTktSRPChangeBPTapEvent(bpName: String?) {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents
            .openTktChangeBPTap(bpName.toString()) // this version's name of the "OpenTktSRPChangeBPTap" event
    }

    private fun sendOpenTktScanQREvent() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents
            .sendOpenTktScanQREvent(
                viewModel.ticketDetails.value?.orderdetails?.uuId ?: ("NA"),
                viewModel.ticketDetails.value?.trips?.firstOrNull()?.mobileno ?: ("NA")
            )
    }

    private fun sendOpenTktSelfRedemptionShownEvent() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents
            .openTktSelfRedemptionSectionShown(
                this::class.java.simpleName,
                viewModel.orderId ?: "NA",
                AuthUtils.isUserSignedIn()
            )
    }

    /**
     * Fires two launch events from onViewCreated, after extractArguments has filled the ids, so
     * the "NA" fallbacks apply only when arguments were missing.
     */
    private fun sendScreenLaunchEvent() {
        RBAnalyticsEventDispatcher.getInstance().openTktNordaliaScreenEvents
            .openTktPaymentConfirmScreenLaunch(viewModel.orderId ?: "NA") // this version's name of the confirm-screen launch event

        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.ticketConfirmationLaunchEvent(
            viewModel.orderId ?: "NA",
            viewModel.sourceScreen ?: "NA",
            viewModel.dateOfCreation ?: "NA"
        )
    }

    /**
     * first() throws if trips is an empty list; when ticket details are null, each value falls
     * back to "NA".
     */
    private fun sendSeeAllBusesTapEvent() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents
            .openTktSRPSeeMoreBusesTap(
                viewModel.ticketDetails.value?.trips?.first()?.sourcecity ?: "NA",
                viewModel.ticketDetails.value?.trips?.first()?.destinationcity ?: "NA",
                viewModel.ticketDetails.value?.trips?.first()?.dateofjourney ?: "NA"
            )
    }

    /**
     * Every button routes to onClick here, which dispatches on view id.
     */
    private fun setEventListeners() {
        requireView().findViewById<ImageView>(R.id.imgbackIcon).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.text_change).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tkt_details_view).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.button_view_refund_status)
            .setOnClickListener(this)
        (requireView().findViewById<Button>(R.id.rebookOpenTktBtn)).setOnClickListener(this)
        (requireView().findViewById<Button>(R.id.btn_scan_qr)).setOnClickListener(this)
        (requireView().findViewById<TextView>(R.id.confirmation_btn)).setOnClickListener(this)
        (requireView().findViewById<TextView>(R.id.btn_know_more)).setOnClickListener(this)
        (requireView().findViewById<Button>(R.id.btn_select_seat)).setOnClickListener(this)

    }

    /**
     * The adapter starts empty; busServicesObserver fills it. The fragment is passed as the cell
     * event listener.
     */
    private fun setUpRecyclerView() {
        busServicesAdapter = OpenTicketSRPAdapter(ArrayList(), this)
        requireView().findViewById<RecyclerView>(R.id.services_recycler_view).apply {
            adapter = busServicesAdapter
        }
    }

    /**
     * Uses the last known coarse location only. When none exists, the view model's latitude and
     * longitude are left untouched.
     */
    private fun setUserLocationInformation() {
        RbLocation.getInstance(activity).apply {
            this.lastCoarseLocation?.also {
                viewModel.userLatitude = it.latitude.toString()
                viewModel.userLongitude = it.longitude.toString()
            }
        }
    }

    /**
     * Called when a bus list arrives; whether the progress bar also hides still depends on
     * hasAllDataLoaded.
     */
    private fun showContentView() {
        showOrHideProgressView()
        requireView().findViewById<RecyclerView>(R.id.services_recycler_view).visible()
    }

    /**
     * Handles a failed start request: hides the progress bar, shows a network-specific or generic
     * toast, and logs the error code as the status with code 33.
     */
    private fun showInstallationError(errorCode: Int) {
        requireView().findViewById<ProgressBar>(R.id.progress_bar_view).gone()
        if (errorCode == SplitInstallErrorCode.NETWORK_ERROR) {
            Toast.makeText(
                context,
                getString(R.string.internet_error),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                context,
                getString(R.string.oops_something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }
        sendOpenTktFirebaseLogEvents(
            "Dynamic_module_SI_EXCP",
            errorCode.toString(),
            33
        )
        sendLogToKibana(
            "Dynamic_module_SI_EXCP",
            errorCode.toString(),
            33
        )
    }

    private fun showOrHideProgressView() {

        // hasAllDataLoaded is the only rule for the spinner, so every load path (orders, services,
        // errors) calls here when it finishes.
        if (viewModel.hasAllDataLoaded) {
            requireView().findViewById<ProgressBar>(R.id.progress_bar_view).gone()
        } else {
            requireView().findViewById<ProgressBar>(R.id.progress_bar_view).visible()
        }
    }

    private fun showOrHideSafetyMeasuresView() {
        // Both the safety section and the tab strip appear only when the view model marks the trip
        // safety-compliant and the safety state has a title. They hide together otherwise because
        // the first tab targets this section.
        if (viewModel.isSafetyCompliant && viewModel.safetyMeasuresLiveData.value?.title != null) {

            requireView().findViewById<View>(R.id.open_tkt_safety_measures).visible()
            requireView().findViewById<RecyclerView>(R.id.recycler_tab_view).visible()
        } else {
            requireView().findViewById<View>(R.id.open_tkt_safety_measures).gone()
            requireView().findViewById<RecyclerView>(R.id.recycler_tab_view).gone()
        }
    }

    /**
     * Decides which redemption sections to offer. Self-redemption needs the remote feature flag,
     * the order's own flag, a CONFIRMED first trip (case-insensitive) and a journey dated today.
     * Redeem-online needs its two flags and CONFIRMED status on any date. Each shown section fires
     * its analytics event.
     */
    private fun showRedemptionView(orderDetails: OrderDetails) {
        orderDetails.apply {
            if (MemCache.getFeatureConfig().isOTSelfRedeemEnable && selfRedemptionEnable) {
                if (trips?.firstOrNull()?.status.equals(getString(R.string.confirmed_caps), true)) {
                    val dateOfJourney = trips?.firstOrNull()?.dateofjourneywithtime ?: ""
                    if (isTodayDate(dateOfJourney)) {
                        requireView().findViewById<View>(R.id.self_redemption_view)
                            .visible()
                        sendOpenTktSelfRedemptionShownEvent()
                    }
                }
            }
            if (MemCache.getFeatureConfig().isRedeemOnlineEnable && redeemOnlineEnable) {
                if (trips?.firstOrNull()?.status.equals(getString(R.string.confirmed_caps), true)) {
                    requireView().findViewById<View>(R.id.redeem_online_view)
                        .visible()
                    sendOpenTktRedeemOnlineShownEvent()
                }
            }
            // apply on a nullable trip makes this nullable, hence the safe calls. isCouponRedeemed
            // is only ever set to true here; clearing it is left to updateTicketDetailsScreen.
            trips?.firstOrNull().apply {
                if (this?.status == getString(R.string.cancellation_successful) && this?.cancellationReason == getString(
                        R.string.coupon_redeem
                    )
                ) {
                    isCouponRedeemed = true
                }
            }
        }
    }


    /**
     * Drops everything from the first '(' and then from the first ',' in each city, so "Bangalore
     * (All Locations)" becomes "Bangalore" and "Pune, Maharashtra" becomes "Pune".
     */
    private fun updateTktDetailsCardView(trips: OrderDetails.Trips) {
        requireView().findViewById<TextView>(R.id.travel_place).text =
            getString(
                R.string.text_with_mid_separation,
                trips.sourcecity?.substringBefore("(")?.substringBefore(','),
                trips.destinationcity?.substringBefore("(")?.substringBefore(',')
            )
        requireView().findViewById<TextView>(R.id.validity_info).text =
            getTktValidityInfo()
        requireView().findViewById<TextView>(R.id.passenger_name).text =
            trips.paxlist?.firstOrNull()?.name
        requireView().findViewById<TextView>(R.id.ticket_id).text =
            viewModel.ticketDetails.value?.orderdetails?.orderid
        requireView().findViewById<TextView>(R.id.tkt_fare).text =
            getUserPaidFare()
    }

    /**
     * Picker callback: stores the chosen point by id, updates the header, and re-requests the
     * first BUS_LIST_MAX_COUNT (5) services with false plus the point's photos. The progress bar
     * shows until those loads report back.
     */
    override fun chooseBoardingPoint(locationId: Int, locationName: String) {
        viewModel.selectedOpenTktBoardingPoint = viewModel.getBoardPointItem(locationId)
        requireView().findViewById<TextView>(R.id.bp_text).text =
            viewModel.selectedOpenTktBoardingPoint?.locationName
        requireView().findViewById<TextView>(R.id.bp_address).text =
            viewModel.selectedOpenTktBoardingPoint?.address
        viewModel.getOpenTicketBusServices(BUS_LIST_MAX_COUNT, false)
        viewModel.getBoardingPointPhotos()
        requireView().findViewById<ProgressBar>(R.id.progress_bar_view).visible()
        sendOpenTktBPChangeEvent()
    }

    override fun distanceResultError(th: Throwable?) {
        // Crashlytics is only called once Fabric has been initialized.
        if (Fabric.isInitialized()) {
            Crashlytics.logException(th)
        }
    }

    /**
     * Matches boarding points to distance-matrix results by position in row 0. Element i gives
     * point i its distance text when its status is "OK", otherwise "NA"; points beyond the element
     * count keep their old value. For three points and elements [OK, ZERO_RESULTS], point 0 gets
     * its text, point 1 "NA" and point 2 is unchanged. The updated list is then pushed back
     * through putBpList.
     */
    override fun distanceResultUpdate(distanceModel: DistanceModel?) {
        try {
            viewModel.openTktBoardingPointList?.apply {
                var i = 0
                for (bp in this) {

                    if (distanceModel?.rows != null && distanceModel.rows[0].elements.size > i) {
                        if (distanceModel.rows[0].elements[i].status == "OK") {
                            this[i].distance =
                                distanceModel.rows[0].elements[i].distance.distanceText
                        } else {
                            this[i].distance = "NA"
                        }

                    }
                    i++
                }
                viewModel.putBpList(this)
            }

        } catch (ex: Exception) {
            if (Fabric.isInitialized()) {
                Crashlytics.logException(ex)
            }
        }
    }

    /**
     * "See all" tap from the list. It drops the adapter's trailing items, shows a progress cell
     * and asks for BUS_LIST_REST_ALL (0) with true. busServicesObserver then replaces the whole
     * list, progress cell included.
     */
    override fun loadRestAllOtherServices() {
        busServicesAdapter?.removeLastItems()
        busServicesAdapter?.addProgressView(OpenTicketSRPProgressCell())
        viewModel.getOpenTicketBusServices(
            BUS_LIST_REST_ALL,
            true
        )
        sendSeeAllBusesTapEvent()
    }

    /**
     * Runs after onViewCreated, so splitInstallManager already exists. The module download starts
     * right away on open; with isFreshLaunch still true it can never open an activity from here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.getOrderDetails()
        launchDynamicModuleScreen()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BusEvents.gaOpenScreen(OpenTicketSRPFragment::class.java.simpleName)
    }

    /**
     * Scan and confirmation both clear isFreshLaunch before the shared gate, so an install
     * finishing later, or an already installed module, opens the matching activity. Back and
     * rebook both restart at the home screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rebookOpenTktBtn -> {
                launchHomeScreen()
            }
            R.id.button_view_refund_status -> {
                launchRefundStatusScreen()
            }
            R.id.btn_scan_qr -> {
                isFreshLaunch = false
                launchDynamicModuleScreen()
                sendOpenTktScanQREvent()
            }
            R.id.confirmation_btn -> {
                isFreshLaunch = false
                launchDynamicModuleScreen()
            }
            R.id.tkt_details_view -> {
                launchTicketDetailsScreen()
            }
            R.id.imgbackIcon -> {
                launchHomeScreen()
            }
            R.id.text_change -> {
                launchBPListingScreen()
            }
            R.id.btn_know_more -> {
                expandOrCollapseSafetyMeasures()
            }
            R.id.btn_select_seat -> {
                requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)
                    .smoothScrollTo(
                        0,
                        requireView().findViewById<RecyclerView>(R.id.services_recycler_view).top
                    )
            }

        }

    }

    /**
     * Arguments must reach the view model before any observer or analytics call reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extractArguments()
        initObserver()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.open_tkt_srp_fragment, container, false)
    }

    override fun onPause() {
        // Unregistered here and re-registered in onResume, so install updates that happen while
        // paused are not seen.
        splitInstallManager?.unregisterListener(listener)
        super.onPause()

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Opens the scanner only for this screen's camera request when the first result is a
        // grant; an empty result array, as when the request is interrupted, is ignored.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            openSelfRedemptionModule()
        }
    }

    override fun onResume() {
        super.onResume()
        splitInstallManager?.registerListener(listener)
    }

    /**
     * Distance setup runs only with location permission; without it the provider is neither
     * token-checked nor configured by this screen.
     */
    override fun onStart() {
        super.onStart()
        context?.apply {
            if (hasLocationPermissions(this)) {
                DisDirProviderImpl.getInstance().disSessionTokenValidation()
                DisDirProviderImpl.getInstance()
                    .setDistanceConfig(ShortRoutesMapsConfig.getDistanceConfig(this@OpenTicketSRPFragment))
            }
        }

    }

    /**
     * When an install was started and never reached INSTALLED, the user left mid-download or after
     * a failure. The exit is logged once with code 55 and the flag cleared.
     */
    override fun onStop() {
        if (isDynamicModuleInitiated) {
            dynamicModuleState += "exit"
            sendLogToKibana(
                "exit", dynamicModuleState,
                55
            )
            isDynamicModuleInitiated = false
        }
        super.onStop()
    }

    /**
     * Scrolls the outer NestedScrollView to the top of the section matching the tapped label;
     * unknown labels do nothing.
     */
    override fun onTabViewClick(selectedTab: String) {
        if (selectedTab == getString(R.string.safety_measures_label)) {
            requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)
                .smoothScrollTo(0, requireView().findViewById<View>(R.id.open_tkt_safety_measures).top)
        } else if (selectedTab == getString(R.string.boarding_point_details)) {
            requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)
                .smoothScrollTo(0, requireView().findViewById<View>(R.id.boarding_point_header_view).top)
        } else if (selectedTab == getString(R.string.open_ticket_buses)) {
            requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)
                .smoothScrollTo(
                    0,
                    requireView().findViewById<RecyclerView>(R.id.services_recycler_view).top
                )
        }
    }

    /**
     * Order matters: the adapter and split manager must exist before onActivityCreated fetches the
     * order and calls launchDynamicModuleScreen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendScreenLaunchEvent()
        setUpRecyclerView()
        initDynamicModule()
        setEventListeners()
        setUserLocationInformation()
    }

    override fun openDialPad(phNumber: String) {
        Navigator.navigateToCall(activity, phNumber)
    }

    override fun showDirectionToBPDialog(
        travelsName: String,
        travelsDetails: String,
        eta: String,
        timeOfJourney: String,
        ratings: String,
        ratingsCount: String,
        seatsLeft: String,
        openTktBoardingPoint: OpenTktBoardingPoint?,
        routeId: Int,
        operatorId: Int,
        doj: String
    ) {
        // Logged with an empty boarding point name when none is given.
        sendOpenTktBusTap(
            travelsName, travelsDetails, eta, openTktBoardingPoint?.locationName ?: ""
        )
        (viewModel.openTktBoardingPointList as MutableList<OpenTktBoardingPoint>?).apply {


            // The redeem-online flag passed to the dialog uses the same three conditions as the
            // redeem-online section in showRedemptionView.
            OpenTktServiceDetailsDialog(
                this,
                travelsName, travelsDetails, eta, timeOfJourney,
                ratings, ratingsCount, seatsLeft, openTktBoardingPoint, viewModel.getBPImages(),
                routeId, operatorId, doj,
                viewModel.orderId ?: "",
                viewModel.ticketDetails.value?.trips?.firstOrNull()?.sourceid ?: "",
                viewModel.ticketDetails.value?.trips?.firstOrNull()?.destinationid ?: "",
                MemCache.getFeatureConfig().isRedeemOnlineEnable
                        && viewModel.ticketDetails.value?.redeemOnlineEnable == true
                        && viewModel.ticketDetails.value?.trips?.firstOrNull()?.status.equals(
                    getString(R.string.confirmed_caps),
                    true
                ), viewModel.ticketDetails.value?.trips?.firstOrNull()?.paxlist?.first(),
                viewModel.ticketDetails.value?.trips?.firstOrNull()?.emailid.orEmpty(),
                viewModel.ticketDetails.value?.trips?.firstOrNull()?.mobileno.orEmpty()
            ).show(
                activity?.supportFragmentManager!!,
                "BOTTOM_CANCELLATION_VIEW"
            )
        }

    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to recognise this screen's camera request.
         */
        const val CAMERA_PERMISSION_REQUEST_CODE = 10

        /**
         * Keys read by extractArguments.
         */
        const val ARG_ORDER_ID = "order_id"
        const val ARG_SRC_SCREEN = "SourceScreen"
        const val ARG_DATE_OF_CREATION = "DateOfCreation"
        /**
         * First-page size requested after a boarding point change; BUS_LIST_REST_ALL is the count
         * used by the "see all" request.
         */
        const val BUS_LIST_MAX_COUNT = 5
        const val BUS_LIST_REST_ALL = 0

        @JvmStatic
        fun newInstance() = OpenTicketSRPFragment()
            .apply {
                arguments = Bundle().apply {
                    putString(ARG_ORDER_ID, getString(ARG_ORDER_ID))
                    putString(ARG_SRC_SCREEN, getString(ARG_SRC_SCREEN))
                    putString(ARG_DATE_OF_CREATION, getString(ARG_DATE_OF_CREATION))
                }
            }
    }

    /**
     * Reuses the visible fragment for a different order. It swaps the ids in the view model,
     * clears the coupon flag, hides every section, shows the progress bar and refetches, and the
     * observers then redraw from scratch.
     */
    fun updateTicketDetailsScreen(
        orderId: String,
        sourceScree: String,
        dateOfCreation: String
    ) {
        viewModel.orderId = orderId
        viewModel.sourceScreen = sourceScree
        viewModel.dateOfCreation = dateOfCreation
        isCouponRedeemed = false
        resetTktDetailsView()
        requireView().findViewById<ProgressBar>(R.id.progress_bar_view).visible()
        viewModel.getOrderDetails()
    }


}
