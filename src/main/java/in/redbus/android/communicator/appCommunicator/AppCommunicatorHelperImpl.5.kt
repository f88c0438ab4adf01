package `in`.redbus.android.communicator.appCommunicator

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorralin.core.entities.common.PersuasionTag
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.common.postbooking.MPaxData
import com.lorralin.core.entities.common.resume.RbSessionModel
import com.lorralin.core.entities.home.RecentSearchUnits
import com.lorralin.core.entities.notificationPermission.UserNotificationPreferenceResponse
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.data.ProfileWalletAnimation
import com.lorralin.core.utils.data.SrpRescheduleData
import com.lorralin.feature.payment.offlinevouchers.ui.OfflineVoucherDetailsActivity
import com.lorralin.feature.payment.payatbus.PayAtBusVoucherActivityV2
import com.lorralin.feature.payment.statusCheck.PaymentRedirectionActivity
import com.lorralin.feature.srp.helpers.SrpUtils
import `in`.redbus.android.App
import `in`.redbus.android.common.GarveVoView
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.repository.location.LocationDataStore
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.RailsHttpHeaderInterceptor
import `in`.redbus.android.offersV2.OfferScreenV2Activity
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.bus.voucher.OfflineVoucherActivity
import `in`.redbus.android.payment.bus.voucher.PayAtBusVoucherActivity
import `in`.redbus.android.payment.gft.ui.activity.PaymentGFTActivity
import `in`.redbus.android.payment.tng.PaymentAppLinkRedirectionActivity
import `in`.redbus.android.persistance.AppMemCache
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.pokus.PokusDataStore
import `in`.redbus.android.rails.DordeNiaHelper
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.NPSWebViewActivity
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain
import okhttp3.OkHttpClient

class AppCommunicatorHelperImpl : CommunicatorValueProvider {

    companion object {
        /**
         * SYNCHRONIZED lazy creates a single instance even if several threads read INSTANCE for
         * the first time at once.
         */
        @JvmStatic
        val INSTANCE: CommunicatorValueProvider by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AppCommunicatorHelperImpl() }
    }

    override fun getMriSessionId(): String? {
        return App.getMriSessionId()
    }

    override fun getMyAccountGarveVoIds(): List<String>? {
        return GarveVoView.getContextIdForCardAd(GarveVoView.AdSource.MY_ACCOUNTS_CARD_VIEW)
    }

    override fun getMyPerzVariant(): String {
        // This returns an empty string instead of null when the "perz_sort_MY" key has no value.
        return Pokus.getNullablePokusValue("perz_sort_MY") ?: ""
    }

    override fun getNewUserOfferCode(): String? {
        return BookingDataStore.getInstance().newUserOfferCode
    }

    override fun getNotificationConsentResponse(): UserNotificationPreferenceResponse? {
        return SharedPreferenceManager.getNotificationConsentCacheResponse()
    }

    override fun getNpsWebViewActivityIntent(activity: AppCompatActivity) :Intent {
        return Intent(activity, NPSWebViewActivity::class.java)
    }

    override fun getNullablePokusValue(key: String): String? {
        return Pokus.getNullablePokusValue(key)
    }

    override fun getOIBucketType(): String {
        return SrpUtils.getBucketType()
    }

    override fun getOfferScreenIntent(context: Context): Intent {
        return Intent(context, OfferScreenV2Activity::class.java)
    }

    override fun getOfflineVoucherIntent(activity: Activity): Intent {


        // The Rubicon RedPay flag decides which offline-voucher screen opens. The same flag drives
        // getPaymentRedirectionActivity, so both follow one switch.
        return if (MemCache.getFeatureConfig().getIsRubiconRedPayEnabled()) {
            Intent(activity, OfflineVoucherDetailsActivity::class.java)
        } else {
            Intent(activity, OfflineVoucherActivity::class.java)
        }
    }

    override fun getOkHttpClient(): OkHttpClient {
        return App.getAppComponent().provideOkHttpClient()
    }

    override fun getOnwardSelectedSeatsCount(): Int {
        // This counts the onward seats currently held in BookingDataStore.
        return BookingDataStore.getInstance().getSelectedSeats().size
    }

    override fun getPackageName(): String {
        return ""
    }

    // Pairs each rescheduled passenger with a selected seat; all passengers go into a single group.
    fun getPassengerDataFromReschedule(
        mpaxListData: List<MPaxData>?,
        selectedSeats: ArrayList<SeatData>
    ): ArrayList<ArrayList<BusCreteOrderRequest.Passenger>> {
        // The result always holds exactly one inner list, even when mpaxListData is null or empty,
        // so callers can index [0] without a size check.
        val passengers = ArrayList<ArrayList<BusCreteOrderRequest.Passenger>>()
        passengers.add(ArrayList())
        if (mpaxListData.isNullOrEmpty()) {
            return passengers
        }
        // Only as many passengers as there are seats are paired, and any surplus on either side is
        // dropped. For example, 3 passengers and 2 seats give 2 entries.
        val count = Math.min(mpaxListData.size, selectedSeats.size)
        for (i in 0 until count) {
            val paxData = mpaxListData.getOrNull(i)
            val passenger = BusCreteOrderRequest.Passenger()
            passenger.setPaxList(paxData?.mPax)
            // A passenger entry with no isPrimary value is sent as non-primary.
            passenger.setIsPrimaryPassenger(paxData?.isPrimary ?: false)
            passenger.setSeatNumber(selectedSeats[i].id)
            passengers[0].add(passenger)
        }
        return passengers
    }

    override fun getPayAtBusIntent(activity: Activity): Intent {
        // The new-pay-at-bus flag selects the V2 voucher screen. Otherwise the older activity
        // opens.
        return if (MemCache.getFeatureConfig().isNewPayAtBus()) {
            Intent(activity, PayAtBusVoucherActivityV2::class.java)
        } else {
            Intent(activity, PayAtBusVoucherActivity::class.java)
        }
    }

    override fun getPaymentGFTActivity(activity: Activity): Intent {
        return Intent(activity, PaymentGFTActivity::class.java)
    }

    override fun getPaymentPokusExpValue(): String {
        // This returns "NA" when the experiment has no value.
        return PokusDataStore.getActualPokusExpValue("SEAT_PAYMENT_RDL_AB") ?: "NA"
    }

    override fun getPaymentRedirectionActivity(): Class<AppCompatActivity> {
        // Class is invariant, so the two activity class literals need an unchecked cast to match
        // the declared return type. The feature flag picks which screen is used.
        return (
                if (MemCache.getFeatureConfig().getIsRubiconRedPayEnabled()) {
                    PaymentRedirectionActivity::class.java
                } else {
                    PaymentAppLinkRedirectionActivity::class.java
                }
                ) as Class<AppCompatActivity>
    }

    override fun getPersuasionTags(): Map<String, PersuasionTag> {
        // This returns a new map built from the cached tags. Entries with a null or empty key or a
        // null value are skipped.
        val persuasionTag: MutableMap<String, PersuasionTag> = HashMap()
        val appMemCachePersuasionTag = AppMemCache.getPersuasionTag()
        for ((key, value) in appMemCachePersuasionTag) {
            if (key.isNullOrEmpty() == false && value != null) {
                persuasionTag[key] = PersuasionTag(value.id, value.type, value.title, value.desc, value.level, value.isfilterable, value.icon, value.geo)
            }
        }
        return persuasionTag
    }

    override fun getPigeonID(): String? {
        // An unset device id comes back as the empty-string default rather than null.
        return SharedPreferenceManager.getCommonSharedPrefs().getString("PIGEON_DEVICEID", "")
    }

    override fun getPokusHeaderValue(): String? {
        val actualPokusValues = PokusDataStore.getActualPokusValues()
        var expt = ""
        actualPokusValues?.let {
            // This builds "key:value" pairs joined by commas. For example, {a=1, b=2} gives
            // "a:1,b:2". Pairs with an empty key or value are left out, and a null map yields "".
            it.entries.forEachIndexed { index, entry ->
                if (entry.key.isNotEmpty() && entry.value.isNotEmpty()) {

                    expt += entry.key + ":" + entry.value
                    // The comma check compares against the size of the whole map, not the count of
                    // pairs actually written.
                    if (index < it.size - 1) {
                        expt += ','
                    }
                }
            }
        }
        return expt
    }

    override fun getPokusValue(key: String): String {
        return Pokus.getPokusValueForKey(key)
    }

    override fun getPrimoVariant(): String? {
        return Pokus.getSinglePrimoScreenABVariant("primo_in_funnel_exp_v4")
    }

    override fun getProfileWalletAnimationConfig(): ProfileWalletAnimation? {
        // The safe call yields null when no feature config is loaded.
        return MemCache.getFeatureConfig()?.getProfileWalletAnimation()
    }

    override fun getRBLoginCountryCode(): String {
        return AuthUtils.rbLoginCountryCode()
    }

    override fun getRBLoginCountryISO(): String {
        return AuthUtils.rbLoginCountryISO()
    }

    override fun getRailSRPFragment(): Fragment? {
        // This yields null when no rails communicator instance is available.
        return DordeNiaHelper.getRailsCommunicatorInstance()?.getRailsSRPFragment()
    }

    override fun getRailsCommonHomeWidget(): String? {
        val pokusExp = PokusDataStore.getActualPokusExpValue("RAILS_COMMON_HOME_WIDGET")
        // The match is case-insensitive, so "v3" also gives "3". A null or unrecognised experiment
        // value falls back to "1".
        return when {
            pokusExp.equals("V2", true) -> "2"
            pokusExp.equals("V3", true) -> "3"
            pokusExp.equals("V4", true) -> "4"
            else -> "1"
        }
    }
    override fun getRailsHttpHeaderInterceptor(): NetworkInterceptorChain<*> {
        return RailsHttpHeaderInterceptor(App.getInstance())
    }

    override suspend fun getRecentSearchFromCache(score: String?): String? {
        // When the location picker is off, this returns null without reading the recent-journey
        // store.
        if (!MemCache.getFeatureConfig().isLocationPickerEnabled()) return null
        val recentJourneyResult = LocationDataStore.getRecentJourneysLegacy(App.getContext(), BusinessUnit.BUS)
        val recentSearchItems = CommunicatorUtils.convertRecentJourneyToRecentSearchUnits(recentJourneyResult, "BUS", score)
        return recentSearchItems?.let {
            // The anonymous TypeToken keeps the List<RecentSearchUnits> element type for Gson's
            // serialisation. The result is null when the conversion gives null.
            Gson().toJson(it, object : TypeToken<List<RecentSearchUnits>>() {}.type)
        }
    }

    override fun getRedDealABTupleStatus(isRbCampaignEnabled: Boolean): String {
        return SeatUtlis.getRedDealABTupleStatus(isRbCampaignEnabled)
    }

    override fun getRedDealABVariant(): String? {
        return PokusDataStore.getActualPokusExpValue("RED_DEAL_AB")
    }

    override fun getRedDealConfirmBottomSheetStatus(): Int {
        return SharedPreferenceManager.getRedDealConfirmBottomSheetStatus()
    }

    override fun getRedDealForOnwardTrip(): Float {
        val redDealBooking = BookingDataStore.getInstance().getOnwardRedDealData()
        // The onward red-deal value is converted to Float for the caller, so any precision beyond
        // Float is lost.
        return redDealBooking.toFloat()
    }

    override fun getRedPassABVariant(): String? {
        return Pokus.getRedPassABVariant()
    }

    override fun getRefCode(): String {
        return App.getRedbusInstallReferrerDetails().referrerReferralCode
    }

    override fun getRegID(): String {
        return Model.getInstance().regID
    }

    override fun getRescheduleAmount(intent: Intent): Double {
        val rescheduleData = intent.getParcelableExtra<CancellationReschedulableData>("RESCHEDULEDATA")
        // The amount stays 0.0 when the extra is missing or the breakup list is empty.
        var rescheduleAmount = 0.0

        rescheduleData?.rescheduleFareBreakUp?.takeIf { it.isNotEmpty() }?.forEach { fareBreakUp ->
            val (name, _, value) = fareBreakUp
            // The match is case-sensitive. If several entries contain "Reschedule", the last one's
            // amount is returned.
            if (name.contains("Reschedule")) {
                rescheduleAmount = value.amount
            }
        }

        return rescheduleAmount
    }

    override fun getRescheduleIntentData(intent: Intent): SrpRescheduleData? {
        val reschedulableData =
            intent.getParcelableExtra<CancellationReschedulableData>("RESCHEDULEDATA")

        // This returns null when the intent carries no "RESCHEDULEDATA" extra. oldBpId and oldDpId
        // are filled from the same bpId and dpId as the new points.
        return reschedulableData?.let { data ->
            SrpRescheduleData(
                bpId = data.bpId,
                dpId = data.dpId,
                operatorId = data.operatorId,
                toCity = data.toCityName,
                fromCity = data.fromCityName,
                doj = data.dateOfJourney,
                travelsName = data.travelsName,
                busType = data.busType,
                boardingTime = data.boardingTime,
                arrivalTime = data.arrivalTime,
                duration = data.duration,
                paymentMode = data.paymentMode,
                cardNumber = data.cardNumber,
                cardType = data.cardType,
                totalAmountPaid = data.totalAmountPaid,
                insuranceCharges = data.insuranceCharges,
                serviceTax = data.serviceTax,
                gst = data.GST,
                cashCouponValue = data.cashCouponValue,
                baseFare = data.baseFare,
                message = data.message,
                partialCancellation = data.isPartialCancellation,
                ticketCancellable = data.isTicketCancellable,
                discount = data.discount,
                refundTypeCSV = data.refundTypeCSV,
                lstPassengerInfo = data.lstPassengerInfo,
                totalDiscount = data.totalDiscount,
                ticketFare = data.ticketFare,
                totalTax = data.totalTax,
                operatorDiscount = data.operatorDiscount,
                refundableAmount = data.refundableAmount,
                cancellationcharges = data.cancellationcharges,
                rescheduleFareBreakUp = data.rescheduleFareBreakUp,
                mPaxData = data.mPaxData,
                sourceId = data.sourceId,
                primaryPassengerCancellable = data.isPrimaryPassengerCancellable,
                oldBpId = data.bpId,
                oldDpId = data.dpId,
                oldTin = data.oldTin,
                rescheduleTo = data.rescheduleTo,
                routeId = data.routeId
            )
        }
    }

    override fun getResumeBookingSession(countryName: String): RbSessionModel? {
        return SharedPreferenceManager.getDetailSession(countryName)
    }

    override fun getRoundTripJourney(): String? =
        runCatching {
        BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(3)
    }.getOrNull()
}
