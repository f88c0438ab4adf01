/*
 * Builds and launches the intent for the bus payment screen. launchPaymentActivity calls
 * getPaymentIntent, which takes a fresh intent from PaymentBaseActivity and merges in the bundle
 * from getRubiconPaymentBundle. That bundle combines customer-info fields with state read from the
 * shared BookingDataStore singletons, feature flags from MemCache, and reschedule data from the
 * calling activity's own intent. Most objects go in as Gson JSON strings rather than parcelables.
 * The payment countdown from getTimeRemaining goes into the bundle and is computed again after
 * launch to be saved in shared preferences.
 */
package `in`.redbus.android.communicator.appCommunicator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.common.postbooking.AddonInfo
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.custinfo.CustInfoData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.R
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.payment.common.PaymentBaseActivity
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils

object PaymentCommunicatorHelper {

    /**
     * The context must really be an Activity, or the cast throws ClassCastException. The result is
     * null when the launching intent carries no such extra.
     */
    private fun getIfRescheduleDataAvailable(context: Context): CancellationReschedulableData? {
        return (context as Activity).intent.getParcelableExtra("RESCHEDULEDATA")
    }

    private fun getPaymentIntent(
        activity: Activity,
        custInfoData: CustInfoData,
        packageInfo: PackageInfo?,
        rgbProgram: Int,
        addonInfoList: ArrayList<AddonInfo>?
    ): Intent {
        return PaymentBaseActivity.getNewPaymentIntent(activity).apply {
            // putExtras below runs after this. When packageInfo is non-null, the bundle's JSON
            // string under the same key replaces this parcelable. When it is null, the extra stays
            // null.
            if (packageInfo != null && packageInfo.id > 0) putExtra(
                "package_info",
                packageInfo
            )
            else putExtra("package_info", packageInfo)
            putExtras(
                getRubiconPaymentBundle(
                    activity,
                    custInfoData,
                    rgbProgram,
                    addonInfoList,
                    packageInfo
                )
            )
        }
    }

    /**
     * Returns the countdown in milliseconds that the payment screen starts from.
     */
    private fun getTimeRemaining(): Long {
        // Configured minutes in milliseconds, otherwise 7 minutes
        val paymentTimerDuration =
            MemCache.getFeatureConfig().paymentTimerDuration.takeIf { it > 0 }
                ?.times(60)?.times(1000) ?: 420000L
        // Positive only while the stored estimated arrival time is still in the future.
        val finalTimeLeft =
            SharedPreferenceManager.getBusEstimatedTimeOfArrival() - System.currentTimeMillis()
        // The arrival-based time is used only when short routes are enabled and it is shorter than
        // the configured window. For example, with a 10 minute config (600000 ms) and arrival
        // 300000 ms away, this returns 300000. If arrival has already passed, finalTimeLeft is
        // negative and the full 600000 is returned.
        return if (finalTimeLeft > 0 && Utils.isShortRoutesEnabled() && finalTimeLeft < paymentTimerDuration) finalTimeLeft
        else paymentTimerDuration
    }

    /**
     * Picks the round-trip store when a return journey is being selected. Only firstBpTime and
     * eligibleNudges below read through this. Every other booking field reads
     * BookingDataStore.getInstance() directly.
     */
    fun getBookingDataStore(): BookingDataStore {
        return if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) BookingDataStore.getRoundTripBookingDataStore()
        else BookingDataStore.getInstance()
    }

    fun getRubiconPaymentBundle(
        context: Context,
        custInfoData: CustInfoData,
        rgbProgram: Int,
        addonInfoList: ArrayList<AddonInfo>?,
        packageInfo: PackageInfo?
    ): Bundle {
        // One Gson instance serializes every object put into this bundle.
        val gson = Gson()
        val bd = Bundle().apply {
            // Captured at bundle build time. launchPaymentActivity recomputes the value after
            // starting the activity, so the saved and passed values can differ by the elapsed
            // time.
            putLong("remaining_time", getTimeRemaining())
            putString("BusCreteOrderRequest", gson.toJson(custInfoData.passengers))
            putString("genericPromotion", gson.toJson(custInfoData.genericPromotion))
            putString("insurance_id", custInfoData.insuranceId)
            putBoolean("isLoyaltyPass", custInfoData.isLoyaltyPass)
            putBoolean("IsOptIn", custInfoData.isEmailOptin)
            putBoolean(
                "isRefundGuaranteeSelected",
                custInfoData.isRefundInsuranceSelected
            )
            putInt("isRapConsentSelected", custInfoData.isRapConsentSelected)
            putBoolean(
                "isWhatsAppConsentSelected",
                custInfoData.isOptInForWhatsApp
            )
            putBoolean("isAddOnSelected", custInfoData.isAddonSelected)
            putBoolean(
                "isOtbBooking",
                BookingDataStore.getInstance().isOTBBooking
            )
            putBoolean("isSC", custInfoData.isStageCarrier)
            putBoolean(
                "isStreakAvailable",
                custInfoData.isStreakAvailable
            )
            putBoolean(
                "isStreakOptin",
                custInfoData.isStreakOptin
            )
            putBoolean(
                "isRefundGuaranteeShown",
                custInfoData.isRefundGuaranteeShown
            )
            putBoolean(
                "isShortRoute",
                BookingDataStore.getInstance().isShortRouteFlow
            )
            putString(
                "payment_vertical",
                "BUS"
            )
            putInt(
                "payment_pax_count", custInfoData.paxCount
            )
            putInt(
                "payment_new_pax_count", custInfoData.newPaxCount
            )
            // The coupon branch needs both boarding and dropping identifiers present. If either is
            // null or empty, the unchanged cities are sent instead.
            if (custInfoData.isBPDPCoupon && !custInfoData.bpIdentifier.isNullOrEmpty() && !custInfoData.dpIdentifier.isNullOrEmpty()
            ) {
                // These city objects belong to the shared store and are modified in place, so
                // later readers of BookingDataStore also see the coupon's ids and names. toLong
                // throws NumberFormatException if an identifier is not numeric.
                val sourceCity = BookingDataStore.getInstance().sourceCity
                sourceCity.cityId = custInfoData.bpIdentifier!!.toLong()
                sourceCity.name = custInfoData.bpIdentifierName
                val destCity = BookingDataStore.getInstance().destCity
                destCity.cityId = custInfoData.dpIdentifier!!.toLong()
                destCity.name = custInfoData.dpIdentifierName
                putString("SOURCE_CITY", gson.toJson(sourceCity))
                putString("DESTINATION_CITY", gson.toJson(destCity))
            } else {
                putString(
                    "SOURCE_CITY",
                    gson.toJson(BookingDataStore.getInstance().sourceCity)
                )
                putString(
                    "DESTINATION_CITY",
                    gson.toJson(BookingDataStore.getInstance().destCity)
                )
            }
            putString(
                "selected_bus",
                gson.toJson(BookingDataStore.getInstance().selectedBus)
            )
            putString(
                "doj",
                gson.toJson(BookingDataStore.getInstance().dateOfJourneyData)
            )
            putString(
                "boardingPoint",
                gson.toJson(BookingDataStore.getInstance().boardingPoint)
            )
            putString(
                "droppingPoint",
                gson.toJson(BookingDataStore.getInstance().droppingPoint)
            )
            putBoolean(
                "isAddonInsuranceSelected",
                custInfoData.isAddonInsuranceSelected
            )
            putString("bt_retry_booking", BookingDataStore.getInstance().bt)
            putBoolean(
                "isAddonTravelProtectionPlanSelected",
                custInfoData.isAddonTravelProtectionPlanSelected
            )
            putBoolean(
                "isAddonCoverGeniusPlanSelected",
                custInfoData.isAddonCoverGeniusPlanSelected
            )
            // The null check guards the property read. Without it, a missing bus would throw
            // before the bundle is returned.
            if (getBookingDataStore().selectedBus != null) putString(
                "firstBpTime",
                getBookingDataStore().selectedBus.firstBpTime
            )
            // When no reschedule data was passed, Gson serializes null as the string "null", so
            // this key is always present.
            putString(
                "RESCHEDULEDATA", gson.toJson(getIfRescheduleDataAvailable(context))
            )
            putBoolean("inFunnel", custInfoData.addonInFunnel)
            putInt("rbprogram_555", rgbProgram)
            putBoolean("inFunnel", custInfoData.addonInFunnel)
            putBoolean(
                "isRAPShownToUser",
                custInfoData.isRAPShown
            )
            putString("item_type", "BUS")
            putString(
                "journey_type",
                if (BookingDataStore.getInstance().isShortRouteFlow) "SHORT_ROUTE" else "ONWARD"
            )
            putBoolean(
                "12_hour_format",
                MemCache.getFeatureConfig().isAMPMTimeFormat
            )
            putBoolean("IsCovidOptIn", custInfoData.isCustInfoGuideLinesOptIn)
            // Added only for a non-null package, as a JSON string. Because the bundle is merged
            // after the intent's own extra, this value is what the payment screen receives under
            // this key.
            packageInfo?.let { putString("package_info", gson.toJson(it)) }
            putInt("rbprogram_555", rgbProgram)
            // The nudges string is copied only when the chosen store has one, so the key is absent
            // otherwise.
            if (getBookingDataStore().eligibleNudges != null) putString(
                "eligibleNudges",
                getBookingDataStore().eligibleNudges
            )
            // Omitted for both null and empty lists, so receivers must treat a missing key as no
            // add-ons.
            if (!addonInfoList.isNullOrEmpty()) putString(
                "addon_info_list",
                gson.toJson(addonInfoList)
            )
            // A bus pass in the funnel sets three boolean flags together alongside the package
            // JSON and operator name.
            if (custInfoData.isBusPassInFunnel) {
                putString("busPassPackage", gson.toJson(custInfoData.busPassPackage))
                putBoolean("isOpenTicket", true)
                putBoolean("isBusPass", true)
                putBoolean("busPassInFunnel", true)
                putString("travelsName", custInfoData.travelsName)
            }
            // The "_R" keys describe the return leg. They are written only when a return bus is
            // chosen and either round-trip flow flag is on. Otherwise the receiver gets onward
            // data alone.
            if (BookingDataStore.getRoundTripBookingDataStore().selectedBus != null) {
                if (BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripFlowEnabled || BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled) {
                    putString(
                        "SOURCE_CITY_R",
                        gson.toJson(BookingDataStore.getRoundTripBookingDataStore().sourceCity)
                    )
                    putString(
                        "DESTINATION_CITY_R",
                        gson.toJson(BookingDataStore.getRoundTripBookingDataStore().destCity)
                    )
                    putString(
                        "selected_bus_R",
                        gson.toJson(BookingDataStore.getRoundTripBookingDataStore().selectedBus)
                    )
                    putString(
                        "doj_R",
                        gson.toJson(BookingDataStore.getRoundTripBookingDataStore().dateOfJourneyData)
                    )
                    putString(
                        "boardingPoint_R",
                        gson.toJson(BookingDataStore.getRoundTripBookingDataStore().boardingPoint)
                    )
                    putString(
                        "droppingPoint_R",
                        gson.toJson(BookingDataStore.getRoundTripBookingDataStore().droppingPoint)
                    )
                }
            }
            // The value is null when there is no seat layout or it has no services, and a null
            // list is still stored under the key. Otherwise it holds one route id per service, in
            // service order.
            putStringArrayList(
                "connectingRouteIds", BookingDataStore.getInstance()
                    .seatLayoutDataV2
                    ?.let { seatLayoutData ->
                        seatLayoutData.services?.map {
                            it.routeId
                        }?.let { ArrayList(it) }
                    })
        }
        return bd
    }

    /**
     * Entry point for the payment screen. It starts the activity, applies the slide animation, and
     * persists the payment timer for the current app country.
     */
    fun launchPaymentActivity(
        activity: Activity,
        custInfoData: CustInfoData,
        packageInfo: PackageInfo?,
        rgbProgram: Int,
        addonInfoList: ArrayList<AddonInfo>
    ) {
        getPaymentIntent(activity, custInfoData, packageInfo, rgbProgram, addonInfoList).apply {
            extras?.keySet()?.joinToString() ?: ""
        }.also {
            // overridePendingTransition must follow startActivity directly to apply to this
            // transition.
            activity.startActivity(it)
            activity.overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
            // Recomputes the remaining time at launch and saves it per app country, so other
            // screens can read the same countdown later.
            SharedPreferenceManager.saveDetailSessionTime(
                getTimeRemaining(),
                AppUtils.getAppCountry()
            )
        }
    }

}
