package `in`.redbus.android.communicator.appCommunicator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData
import com.lorralin.core.entities.common.postbooking.AddonInfo
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.custinfo.CustInfoData
import com.lorralin.core.entities.payment.reqres.ActivityPollingLaunchInfo
import com.lorralin.core.entities.payment.reqres.MetroPollingLaunchInfo
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.appConfig.AppSettingsDownloader
import `in`.redbus.android.busBooking.BusBookingFlow
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModelHelper
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.common.PaymentBaseActivity
import `in`.redbus.android.rails.DordeNiaHelper
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import java.util.ArrayList
import java.util.HashMap

@StabilityInferred(parameters = 0)
class AppCommunicatorHelperImpl : CommunicatorValueProvider {
    override fun launchHomeScreen(context: Context) {
        val intent = Intent(context, Navigator.getHomeScreenClass())
        // CLEAR_TOP finishes every activity above an existing home screen in the stack instead of
        // stacking a second home screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    override fun launchHomeScreenFromVelreNia(activity: AppCompatActivity) {
        val intent = Intent(activity, Navigator.getHomeScreenClass())
        // FLAG_ACTIVITY_CLEAR_TASK only has an effect together with FLAG_ACTIVITY_NEW_TASK.
        // Together they replace the whole task with the home screen, so Back cannot return to the
        // bus buddy screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        // The main store is cleared completely. The round-trip store keeps only its date of
        // journey: it is read first, the store is cleared, and then the date is written back.
        // Changing this order loses the date.
        BookingDataStore.getInstance().clearAllData()
        val dateOfJourneyData = BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData()
        BookingDataStore.getRoundTripBookingDataStore().clearAllData()
        BookingDataStore.getRoundTripBookingDataStore().setDateOfJourneyData(dateOfJourneyData)
    }

    override fun launchPaymentPage(
        activity: Activity,
        custInfoData: CustInfoData,
        packageInfo: PackageInfo?,
        rgbprogram: Int,
        addonInfoList: ArrayList<AddonInfo>,
    ) {
        PaymentCommunicatorHelper.launchPaymentActivity(
            activity,
            custInfoData,
            packageInfo,
            rgbprogram,
            addonInfoList
        )
        // The ecommerce event is sent after the payment screen is launched, whatever happens
        // inside it.
        CommunicatorUtils.sendCustInfoEcomEvent()
    }

    override fun launchRailsSrpScreen(
        context: Context,
        fromStationCode: String,
        toStationCode: String,
        src: String,
        dst: String,
        selectedDoj: String
    ) {
        // When no rails communicator instance is available, the call is skipped and no screen
        // opens.
        val dordeNiaInstance=DordeNiaHelper.getRailsCommunicatorInstance()
        dordeNiaInstance?.startRailsSrpActivity(
            context,
            fromStationCode,
            toStationCode,
            src,
            dst,
            selectedDoj,
            ""
        )
    }

    override fun launchReschedulePaymentActivity(
        activity: Activity,
        rescheduleData: CancellationReschedulableData?,
        selectedSeats: ArrayList<SeatData>,
        seatLayoutData: SeatLayoutDataV2?,
        isRefundGuaranteeAvailable: Boolean,
        selectedBoardingPointData: BoardingPointData?,
        selectedDroppingPointData: BoardingPointData?,
    ) {
        // Passenger data goes into the booking store before the bundle is built, because the
        // payment screen may read either source.
        val passengerData = BusBookingFlow.getInstance().getPassengerDataFromReschedule(rescheduleData?.getMPaxData(), selectedSeats)
        BookingDataStore.getInstance().setPassengerDatas(passengerData)
        val busCreteOrderRequest = getPassengerDataFromReschedule(rescheduleData?.getMPaxData(), selectedSeats)
        // Both points are reset so that points from an earlier booking do not carry over. They are
        // set again further down only when the seat layout has both lists non-empty.
        BookingDataStore.getInstance().setBoardingPoint(null)
        BookingDataStore.getInstance().setDroppingPoint(null)
        val bundle = Bundle()

        bundle.putBoolean("isRefundGuaranteeAvailable", isRefundGuaranteeAvailable)
        bundle.putLong(
            "remaining_time",
            VelreNiaViewModelHelper.getTimeRemaining()
        )
        bundle.putBoolean(
            "isOtbBooking",
            BookingDataStore.getInstance().isOTBBooking
        )
        bundle.putString(
            "payment_vertical",
            "BUS"
        )
        bundle.putBoolean("isSC", seatLayoutData?.isStageCarriage() ?: false)

        // The feature flag decides the payload format. Under the same keys, values go as Gson JSON
        // strings in one branch and as Parcelables in the other, so the receiving screen must read
        // the matching type. Gson writes a null value as the string "null".
        if (MemCache.getFeatureConfig().getIsRubiconRedPayEnabled()) {
            val gson = Gson()
            bundle.putString("BusCreteOrderRequest", gson.toJson(busCreteOrderRequest))
            bundle.putString("RESCHEDULEDATA", gson.toJson(rescheduleData))
            bundle.putString("SOURCE_CITY", gson.toJson(BookingDataStore.getInstance().getSourceCity()))
            bundle.putString("DESTINATION_CITY", gson.toJson(BookingDataStore.getInstance().getDestCity()))
            bundle.putString("selected_bus", gson.toJson(BookingDataStore.getInstance().getSelectedBus()))
            bundle.putString("doj", gson.toJson(BookingDataStore.getInstance().getDateOfJourneyData()))
            bundle.putString("boardingPoint", gson.toJson(BookingDataStore.getInstance().getBoardingPoint()))
            bundle.putString("droppingPoint", gson.toJson(BookingDataStore.getInstance().getDroppingPoint()))
        } else {
            // This branch keys passengers by the Passenger class name. The JSON branch carries
            // them inside the serialized order request instead.
            bundle.putParcelableArrayList(BusCreteOrderRequest.Passenger::class.java.getName(), passengerData)
            bundle.putParcelable("RESCHEDULEDATA", rescheduleData)
            bundle.putParcelable("SOURCE_CITY", BookingDataStore.getInstance().getSourceCity())
            bundle.putParcelable("DESTINATION_CITY", BookingDataStore.getInstance().getDestCity())
            bundle.putParcelable("selected_bus", BookingDataStore.getInstance().getSelectedBus())
            bundle.putParcelable("doj", BookingDataStore.getInstance().getDateOfJourneyData())
            bundle.putParcelable("boardingPoint", BookingDataStore.getInstance().getBoardingPoint())
            bundle.putParcelable("droppingPoint", BookingDataStore.getInstance().getDroppingPoint())
            bundle.putParcelable("RESCHEDULEDATA", rescheduleData)
        }

        bundle.putBoolean("IsTravelProtectPlanReschedule", BookingDataStore.getInstance().getTravelProtectPlan())
        bundle.putBoolean("IsCoverGeniusPlanReschedule", BookingDataStore.getInstance().getCoverGeniusPlan())
        bundle.putBoolean("IsGeneralInsuranceOpted", BookingDataStore.getInstance().getGeneralInsuranceOpted())
        bundle.putString("item_type", "BUS")
        bundle.putString("journey_type", "RESCHEDULE")
        bundle.putBoolean("12_hour_format", MemCache.getFeatureConfig().isAMPMTimeFormat)

        // The selected bus can be null here, and then "firstBpTime" is left out of the bundle.
        if (BookingDataStore.getInstance().getSelectedBus() != null) {
            bundle.putString("firstBpTime", BookingDataStore.getInstance().getSelectedBus().getFirstBpTime())
        }

        // Both lists must be non-null and non-empty, because the fallback below reads index 0 of
        // each list.
        if (seatLayoutData != null && seatLayoutData.getBoardingPoints() != null && seatLayoutData.getDroppingPoints() != null && seatLayoutData.getBoardingPoints().size > 0 && seatLayoutData.getDroppingPoints().size > 0) {
            val bpId = rescheduleData?.getBpId()
            val dpId = rescheduleData?.getDpId()
            var selectedBp: BoardingPointData? = null
            for (bpData in seatLayoutData.getBoardingPoints()) {
                // A null bpId never matches, so the first boarding point is used.
                if (bpId != null && bpData.getBoardingPointId() == bpId) {
                    selectedBp = bpData
                    break
                }
            }
            // When no dropping point matches dpId, this is null and the first dropping point is
            // used instead.
            val selectedDp: BoardingPointData? = seatLayoutData.getDroppingPoints()?.firstOrNull { it.getBoardingPointId() == dpId }
            // Fall back to the first point of the layout when the rescheduled one is not found
            BookingDataStore.getInstance().setBoardingPoint(selectedBp ?: seatLayoutData.getBoardingPoints()?.get(0))
            BookingDataStore.getInstance().setDroppingPoint(selectedDp ?: seatLayoutData.getDroppingPoints()?.get(0))
        }

        // The bundle is attached only after the boarding and dropping points are resolved in the
        // store.
        val intent = PaymentBaseActivity.getNewPaymentIntent(activity)
        intent.putExtras(bundle)
        activity.startActivity(intent)
        // overridePendingTransition must come right after startActivity to replace the default
        // animation.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun launchRoundTripFlow(activity: Activity) {
        // These round-trip flags and the filter reset are set before the screen starts, so it
        // opens in return-trip mode with filters loading fresh.
        BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripSelection(true)
        BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripSelection(true)
        MemCache.setIsFirstFilterLoad(true)
        val intent = Intent(
            activity,
            Navigator.getRoundTripScreenClass()
        ).apply {
            // Source, destination and "DOJ" come from the round-trip store. "returnTripDoj"
            // repeats "DOJ", and "onwardTripDoj" comes from the main store.
            putExtra("SOURCE", BookingDataStore.getRoundTripBookingDataStore().getSourceCity())
            putExtra("DESTINATION", BookingDataStore.getRoundTripBookingDataStore().getDestCity())
            putExtra("DOJ", BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData())
            putExtra("opIDFromDeeplink", BookingDataStore.getInstance().getOperatorId())
            putExtra("isReturnTripFlowEnabled", true)
            putExtra("returnTripDoj", BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData())
            putExtra("onwardTripDoj", BookingDataStore.getInstance().getDateOfJourneyData())
            putExtra("returnTripOpID", BookingDataStore.getInstance().getOperatorId())
            // A bus must already be selected in the main store. Otherwise this call throws before
            // the screen is launched.
            putExtra("returnTripRouteID", BookingDataStore.getInstance().getSelectedBus().getRouteId().toInt())
            putExtra("groupID", BookingDataStore.getInstance().getSelectedGroupId())
            putExtra("isSingleLadySelected", BookingDataStore.getInstance().isUserOptedForSingleLady)
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun launchUrlInCustomTab(url: String, activity: Activity) {
        // The toolbar uses the app's primary color. The entry and exit animations mirror each
        // other, so the tab slides in from the right and back out the same way.
        val customTabsIntent = CustomTabsIntent.Builder().apply {
            setToolbarColor(ContextCompat.getColor(activity, R.color.primaryColor))
            setStartAnimations(activity, R.anim.slide_in_right, R.anim.slide_out_left)
            setExitAnimations(activity, R.anim.slide_out_left, R.anim.slide_in_right)
        }.build()
        customTabsIntent.launchUrl(activity, Uri.parse(url))
    }

    override fun loadConfigSettings() {
        AppSettingsDownloader.loadSettings()
    }

    override fun moengageGetSrpFilterMap(): HashMap<String, Any> {
        return CLMFunnelEvent.getSearchFilterMap()
    }

    /**
     * Any user type other than "NEW" or "RETURNING", null included, reports "NA".
     */
    override fun moengageNewUserBus(): String {
        val userType = AuthUtils.getUserType()
        return when (userType) {
            "NEW" -> "Yes"
            "RETURNING" -> "No"
            else -> "NA"
        }
    }

    override fun moengageNewUserRail(): String {
        // "NA" is returned when there is no primary passenger data or the user is not signed in.
        // Only then is the rails transaction count looked at.
        val rbLoginResponse = Model.getPrimaryPassengerData() ?: return "NA"
        return if (AuthUtils.isUserSignedIn()) getUserType(rbLoginResponse.getRailsUserTxn()) else "NA"
    }

    override fun moengageNewUserRyde(): String {
        // Same rule as the rails variant, based on the ryde transaction count.
        val rbLoginResponse = Model.getPrimaryPassengerData() ?: return "NA"
        return if (AuthUtils.isUserSignedIn()) getUserType(rbLoginResponse.getRydeUserTxn()) else "NA"
    }

    override fun moengageSetSrpFilterMap(map: HashMap<String, Any>) {
        CLMFunnelEvent.setSearchFilterMap(map)
    }

    override fun navigateFromSeatLayout(
        activity: Activity,
        seatLayoutData: SeatLayoutDataV2,
        selectedSeats: ArrayList<SeatData>,
        isBpDpRequired: Boolean,
        isRefundGuaranted: Boolean,
    ) {
        SeatUtlis.navigateFromSeatLayoutScreenOnSeatSelected(activity, seatLayoutData, selectedSeats, isBpDpRequired, isRefundGuaranted)
    }

    override fun navigateOnSeatSelected(
        activity: Activity,
        isLmbFlow: Boolean,
        seatLayoutData: SeatLayoutDataV2,
        selectedSeats: ArrayList<SeatData>,
        inventory: RoutesResponse.Inventory,
        routesResponse: RoutesResponse,
        meta: RouteMetaResponse?,
        pos: Int,
        src: CityData?,
        dst: CityData?,
    ) {
        // The last argument is true only when the inventory item has sponsor listing data. Parent
        // city names and ids come from the routes response, and the parent location names from src
        // and dst, which may be null.
        SeatUtlis.navigateToSeatLayoutScreenOnSeatSelected(activity, seatLayoutData, selectedSeats,
            SeatUtlis.getBusData(isLmbFlow,inventory, null, null, -1, meta, routesResponse.getParentSrcCityName(), routesResponse.getParentSrcCityId(),
                routesResponse.getParentDstCityName(), routesResponse.getParentDstCityId(), src?.getParentLocationName(), dst?.getParentLocationName()), pos, inventory.getSponsorListingData() != null)
    }

    override fun navigateToActivityPollingScreen(
        appCompatActivity: AppCompatActivity,
        activityPollingLaunchInfo: ActivityPollingLaunchInfo,
    ) {
        Navigator.navigateToActivityPollingScreen(appCompatActivity, activityPollingLaunchInfo)
    }

    override fun navigateToBlog(context: Context, url: String) {
        Navigator.openWithChromeCustomTabBrowser(context, url)
    }

    override fun navigateToCall(activity: AppCompatActivity, phNumber: String) {
        Navigator.navigateToCall(activity, phNumber)
    }

    override fun navigateToCancellationScreen(
        activity: AppCompatActivity,
        journeyFeatureData: JourneyFeatureData,
        reqcode: Int,
        isFromVelreNia: Boolean,
    ) {
        Navigator.navigateToCancellationScreen(activity, journeyFeatureData, reqcode, isFromVelreNia)
    }

    override fun navigateToHomePage(activity: Activity, shouldOpenHelp: Boolean) {
        Navigator.navigateToHomeScreen(activity, shouldOpenHelp)
    }

    override fun navigateToMetroPollingScreen(
        appCompatActivity: AppCompatActivity,
        metroPollingLaunchInfo: MetroPollingLaunchInfo,
    ) {
        Navigator.navigateToMetroPollingScreen(appCompatActivity, metroPollingLaunchInfo)
    }

    override fun navigateToOldSrp(activity: Activity, intent: Intent, isPackageFilterApplied: Boolean, filterId: Int?) {
        CommunicatorUtils.loadOldSrp(activity, intent, isPackageFilterApplied,filterId)
    }

    override fun navigateToOnwardSRP(activity: Activity) {
        Navigator.navigateToOnwardSRP(activity)
    }

    override fun navigateToPrivacyPolicy(context: Context) {
        Navigator.navigateToPrivacyPolicy(context)
    }

    override fun navigateToReferAndEArnFAQ(context: Context) {
        Navigator.navigateToReferFaq(context)
    }
}
