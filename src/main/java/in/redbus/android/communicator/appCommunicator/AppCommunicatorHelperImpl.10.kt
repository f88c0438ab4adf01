package `in`.redbus.android.communicator.appCommunicator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import com.lorralin.core.entities.velrenia.VelreNiaV3LaunchInfo
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RTOSearchData
import com.lorralin.core.entities.common.resume.RbSessionModel
import com.lorralin.core.entities.home.Verticals
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.activities.ActivityHelper
import `in`.redbus.android.analytics.GA4.GA4FunnelEvent
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.common.uicomponents.CustomCalenderBottomSheet
import `in`.redbus.android.communicator.CancellationCommunicator
import `in`.redbus.android.communicator.RedTvCommunicator
import `in`.redbus.android.communicator.RtcCommunicator
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.CalendarOfferData
import `in`.redbus.android.data.objects.ResumeBookingProgress
import `in`.redbus.android.homeV2.HomeV2Activity
import `in`.redbus.android.homeV2.utils.BottomSheetUtil
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.root.BottomNavigationFragments.LoyaltyPassActivity
import `in`.redbus.android.root.licenses.LicenseActivity
import `in`.redbus.android.util.Module.Navigate
import `in`.redbus.android.util.Utils
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import `in`.redbus.android.util.splitInstallManager.SplitManagerUtils
import `in`.redbus.android.view.ratingsAndFeedback.PlayStoreRatingNewBottomSheetFragment
import java.util.Calendar
import java.util.Date

/**
 * The constructor is private, so INSTANCE is the only instance. It is created on first access.
 */
class AppCommunicatorHelperImpl private constructor() : CommunicatorValueProvider {
    companion object {
        val INSTANCE: CommunicatorValueProvider by lazy { AppCommunicatorHelperImpl() }
    }

    override fun onTicketConfirmationLoadCLMEvent(
        ticket: TicketDetailPoko,
        busData: BusData,
        instrumentName: String?,
    ) {
        CLMFunnelEvent.onTicketConfirmationLoadRDLNew(ticket, busData, instrumentName)
        // The red-deal flag defaults to false when no bus is selected. The grid event below is
        // sent only when a bus is selected.
        GA4FunnelEvent.redDealABEvents("bus buddy", "Transaction completed", BookingDataStore.getInstance().selectedBus?.redDealAbStatus, BookingDataStore.getInstance().selectedBus?.rfmAffinity)
        GA4FunnelEvent.sendBBRedDealEvent(BookingDataStore.getInstance().selectedBus?.isRedDealPresent?:false)
        GA4FunnelEvent.sendBottomNavEvent()
        if(BookingDataStore.getInstance().selectedBus!=null)
            GA4FunnelEvent.perzGridABEvents("bus buddy", "Transaction completed", if(BookingDataStore.getInstance().selectedBus.isPerzGridPresent()) "Grid point present" else "Grid point absent",BookingDataStore.getInstance().selectedBus.expTypeList?.toString(),BookingDataStore.getInstance().selectedBus.tuplePos)

    }

    override fun onWhatsNewCardClick(context: Context, pos: Int, redirectUrl: String, title: String, isOpenApp: Boolean) {
        if (isOpenApp) {
            CommunicatorUtils.openUnreservedScreen(context)
        } else {
            CommunicatorUtils.openWebContentDetail(context, redirectUrl, title)
        }
    }

    override fun openActivitiesCityScreen(activity: AppCompatActivity, cityId: String, countryId: String, cityName: String) {
        // When the module is not installed, the user is routed through the on-demand download
        // screen with the target activity and module name. cityId and countryId must be numeric,
        // or toInt throws.
        if (SplitManagerUtils.isModuleAvailable("activities", activity)) {
            ActivityHelper.getActivityCommunicatorInstance().navigateToCityScreen(
                activity,
                cityId.toInt(),
                countryId.toInt(),
                cityName,
                true,
                false
            )
        } else {
            val bundle = Bundle().apply {
                putString("destination", "com.lorralin.kmp_activity.android.MainActivity")
                putString("moduleName", "activities")
            }
            val intent = Intent(activity, OnDemandModuleDownload::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    override fun openActivitiesHomeScreen(context: Context, extras: Bundle?) {
        if (SplitManagerUtils.isModuleAvailable("activities", context)) {
            // If no activity communicator is available, nothing is opened even though the module
            // is present. The context must be an Activity, or the cast throws.
            ActivityHelper.getActivityCommunicatorInstance()?.let {
                val intent = Intent(context as Activity, Navigator.getHomeScreenClass())
                intent.putExtra("vertical", Verticals.ACTIVITIES.getVerticalTag())
                if (extras != null)
                    intent.putExtras(extras)
                context.startActivity(intent)
            }
        } else {
            val intent = Intent(context, OnDemandModuleDownload::class.java)
            // The caller's extras Bundle is reused, so the download keys are added to it.
            val bundle = extras ?: Bundle()
            bundle.putString("destination", "com.lorralin.kmp_activity.android.MainActivity")
            bundle.putString("moduleName", "activities")
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun openActivityDetailsScreen(activity: AppCompatActivity, cardId: Int) {
        ActivityHelper.getActivityCommunicatorInstance()
            .openActivityDetailScreen(activity, cardId)
    }

    override fun openBusResumeBookinngActionnClick(context: Context, rbSessionModel: RbSessionModel) {
        // The stored session state is clamped to the configured maximum before matching. For
        // example, with a maximum of 3 and a session state of 5, resumption uses 3. A null
        // sessState throws here. Only the bus-details and seat-details stages resume anything;
        // every other state is a no-op.
        val desState = if (rbSessionModel.sessState!! > MemCache.getFeatureConfig().resumeBookingMaxState)
            MemCache.getFeatureConfig().resumeBookingMaxState else rbSessionModel.sessState
        val isMatched = (desState == ResumeBookingProgress.BUS_DETAILS.progress
                || desState == ResumeBookingProgress.SEAT_DETAILS.progress)
        if (isMatched) {
            // Existing bus details are kept. The session is restored into the store only when no
            // bus is selected yet.
            if (BookingDataStore.getInstance().selectedBus == null) {
                restoreBusDetails(BookingDataStore.getInstance(), rbSessionModel)
            }
            restoreBusSelection(context)
        }
    }

    override fun openBusSearchScreenForReturnTrip(activity: AppCompatActivity, ticketDetailPoko: TicketDetailPoko?, data: Intent) {
        // Missing extras default to 0. Calendar is lenient, so a day of 0 rolls back to the last
        // day of the previous month. Month is zero-based, as in Calendar.
        val dateOfJourneyDay = data.getIntExtra("dayOfMonth", 0)
        val dateOfJourneyMonth = data.getIntExtra("month", 0)
        val dateOfJourneyYear = data.getIntExtra("year", 0)
        val rtoCalender = Calendar.getInstance()
        rtoCalender[dateOfJourneyYear, dateOfJourneyMonth] = dateOfJourneyDay
        // The fields are read back after the set call, so any rolled-over values and the matching
        // DAY_OF_WEEK are what get stored.
        val busDateOfJourneyData = DateOfJourneyData(
            rtoCalender[Calendar.DAY_OF_MONTH],
            rtoCalender[Calendar.MONTH],
            rtoCalender[Calendar.YEAR],
            rtoCalender[Calendar.DAY_OF_WEEK]
        )

        val bookingDataStore = BookingDataStore.getInstance()
        // The journey date is written to the shared store even when ticketDetailPoko is null and
        // no screen is opened.
        bookingDataStore.dateOfJourneyData = busDateOfJourneyData
        if (ticketDetailPoko != null) {
            val destinationCity = CityData(
                ticketDetailPoko.destinationId.toLong(), ticketDetailPoko.destination
            )
            val sourceCity = CityData(
                ticketDetailPoko.sourceId.toLong(), ticketDetailPoko.source
            )
            // The return trip starts at the original destination
            bookingDataStore.sourceCity = destinationCity
            bookingDataStore.destCity = sourceCity

            val busIntent = Intent(activity, Navigator.getSrpScreenClass())

            busIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            )
            // These extras read the store after the swap above, so SOURCE is the original
            // destination.
            busIntent.putExtra(
                "SOURCE",
                bookingDataStore.sourceCity
            )
            busIntent.putExtra(
                "DESTINATION",
                bookingDataStore.destCity
            )
            busIntent.putExtra(
                "DOJ",
                bookingDataStore.dateOfJourneyData
            )
            val isCalendarWithInRange =
                data.getBooleanExtra("isCalendarWithInRange", false)
            // The booking type is switched to RTO only when the caller marks the date as within
            // range. Otherwise the existing booking type is left unchanged.
            if (isCalendarWithInRange) {
                busIntent.putExtra(
                    "rtoSearchData",
                    RTOSearchData(
                        ticketDetailPoko.travelsName,
                        ticketDetailPoko.operatorId.toInt()
                    )
                )
                bookingDataStore.bookingType = BookingDataStore.BookingType.RTO
                busIntent.putExtra(
                    "rtoSearchVelreNia",
                    true
                )
            }
            // The current activity is finished right after launching search, so back does not
            // return to it.
            activity.startActivity(busIntent)
            activity.finish()
        }
    }

    override fun openBusUpcomingTripActionClick(context: Context, isOpenTckt: Boolean, uuid: String, tin: String) {
        if (isOpenTckt) {
            Navigator.navigateToOpenTicketSRPScreen(context, uuid, "", "NA" , false)
        } else {
            Navigator.navigateToVelreNiaScreen(context , VelreNiaV3LaunchInfo(tin, true, true, "", false, false, null, origin = "upcoming_trips", uuid = uuid))
        }

    }

    /**
     * Guards against stacking calendar sheets. Because this object is a process-wide singleton,
     * the flag is shared by every caller.
     */
    private var isCalendarOpen: Boolean = false
    override fun openCalendarDialog(
        context: Context,
        enableRoundTrip: Boolean,
        initialSelectedDate: Date?,
        minAllowedDate: Date?,
        src: CityData?,
        dst: CityData?,
        dateToDiscountTextMap: Map<Date, String>?,
        @DrawableRes bottomContentIconDrawable: Int?,
        bottomContentText: String?,
        eventListener: (Any) -> Unit
    ) {
        // A repeat call while a sheet is open is ignored. The flag is cleared only when the sheet
        // reports an event.
        if (isCalendarOpen) return
        val calendarBottomSheet = CustomCalenderBottomSheet.newInstance(
            initialSelectedDate,
            roundTripReturnMinDate = minAllowedDate,
            enableRoundTrip = false,
            showMonthLableInHeaderTitle = true,
            source = src,
            destination = dst,
            calendarOffer = CalendarOfferData(
                dateToDiscountText = dateToDiscountTextMap,
                bottomContentIconDrawable = bottomContentIconDrawable,
                bottomContentText = bottomContentText
            ),
            onEvent = { event ->
                isCalendarOpen = false
                if(event is Intent) {
                    // Every event clears the flag, but only Intent events reach the caller.
                    eventListener(event)
                }
            }
        )
        ((context as? AppCompatActivity)?.supportFragmentManager)?.let {
            // The flag is set only when the context has a fragment manager. With any other context
            // nothing is shown, and later calls are not blocked.
            isCalendarOpen = true
            calendarBottomSheet.show(it, "BOTTOM_CALENDER_VIEW")
        }
    }

    override fun openCancellationV2Screen(activity: AppCompatActivity, ticketId: String, uuId: String, orderId: String, orderUuid: String, emailId: String, mobileNo: String, ticketDetailPoko: TicketDetailPoko) {
        CancellationCommunicator.openCancellationScreen(activity, ticketDetailPoko.ticketNo, ticketDetailPoko.uuid, ticketDetailPoko.orderId, ticketDetailPoko.orderUuid, ticketDetailPoko.emailId, ticketDetailPoko.mobileNo, ticketDetailPoko)
    }

    override fun openGamificationScreen(activity: AppCompatActivity) {
        Navigate.openGamificationScreen(activity)
    }

    override fun openGroupChatScreen(activity: AppCompatActivity, userId: String, groupPath: String, isInAppChat: Boolean, isFromVelreNia: Boolean) {
        val bundle = Bundle()
        bundle.putString("userId", userId)
        bundle.putString("groupPath", groupPath)
        bundle.putBoolean("isInAppChat", isInAppChat)

        val intent = Intent(activity, Navigator.getHomeScreenClass())
        // The bundle extras are merged after these, so a bundle key with the same name would
        // replace them.
        intent.putExtra("feature_id", "4")
        intent.putExtra("IS_FROM_BUS_BUDDY", isFromVelreNia)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    override fun openHelpScreen(activity: Activity, ticketId: String?, uuId: String?, orderUuid: String?, source: String?, destination: String?, isFromVelreNia: Boolean?) {
        val bundle = Bundle()
        bundle.putString("tin", ticketId)
        bundle.putString("UUID_V2", uuId)
        bundle.putString("OrderUUID", orderUuid)
        bundle.putString("Source", source)
        bundle.putString("Destination", destination)

        val intent = Intent(activity, Navigator.getHomeScreenClass())
        intent.putExtra("feature_id", "3")
        intent.putExtra("IS_FROM_BUS_BUDDY", isFromVelreNia)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    override fun openHomeScreen(context: Context, intent: Intent) {
        // This overrides any component already set on the caller's intent and changes that intent
        // in place.
        intent.setClass(context, HomeV2Activity::class.java)
        context.startActivity(intent)
    }

    override fun openLicenseActivity(context: Context) {
        context.startActivity(Intent(context, LicenseActivity::class.java))
    }

    override fun openLocationPermissionScreen(context: Context, isFromHome: Boolean) {
        val intent =
            AuthModuleHelper.authCommunicatorInstance.getLocationPermissionIntent(context)
        intent.putExtra(
            "isFromHome",
            isFromHome
        )
        // Assigning flags replaces any flags already set on the returned intent.
        intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        context.startActivity(intent)
    }

    override fun openLoyaltyPassActivity(context: Context) {
        val loyaltyConnector = BookingDataStore.getInstance().loyaltyPassConnectorData
        // This is a no-op when no loyalty pass data is stored.
        if (loyaltyConnector != null) {
            context.startActivity(Intent(context, LoyaltyPassActivity::class.java))
        }
    }


    override fun openPlayStore(activity: Activity) {
        Utils.openPlayStore(activity)
    }

    override fun openRatingBottomSheet(context: Context, fromCommonHome: Boolean) {
        // The context must be a HomeV2Activity, or the cast throws.
        BottomSheetUtil.openPlayStoreBottomSheet((context as HomeV2Activity), null, "COMMON_HOME",fromCommonHome)
    }

    override fun openRatingPromptForPlayStore(activity: AppCompatActivity) {
        val instance = PlayStoreRatingNewBottomSheetFragment.newInstance("Thank You")
        // The sheet cannot be dismissed by back press or an outside tap.
        instance.isCancelable = false
        instance.show(activity.supportFragmentManager,"javaClass")
    }

    override fun openRedTvActivity(context: Context) {
        RedTvCommunicator.openRedTvScreen(context)

    }

    override fun openRefundStatusScreen(activity: AppCompatActivity, ticketId: String, uUID : String, orderUUID: String,  ticketDetailPoko: TicketDetailPoko) {
        CancellationCommunicator.openRefundStatusScreen(activity, ticketId, uUID, ticketDetailPoko.orderId, orderUUID, false, ticketDetailPoko.emailId,  ticketDetailPoko.mobileNo, false)
    }

    override fun openRtcHomeScreen(activity: Activity, id: String, name: String, vernacularName: String, nudges: List<String>, logoUrl: String) {
        RtcCommunicator.openRtcHomeScreen(activity,id, name, vernacularName,nudges,logoUrl, false)
    }

}
