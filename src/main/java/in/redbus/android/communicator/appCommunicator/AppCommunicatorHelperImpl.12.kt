package `in`.redbus.android.communicator.appCommunicator

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import com.google.gson.Gson
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.autoResponse.VoucherReminderData
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.EventType
import com.lorralin.core.entities.common.PromotionItem
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData
import com.lorralin.core.entities.common.voucher.VoucherReminderModel
import com.lorralin.core.entities.seat.SeatDataResponse
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.activities.ActivityHelper
import `in`.redbus.android.analytics.GA4.GA4FunnelEvent
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.busBooking.velrenia.VelreNiaUtilsV3
import `in`.redbus.android.busBooking.voucher_reminder.VoucherReminderSession
import `in`.redbus.android.busBooking.voucher_reminder.VoucherReminderSessionImpl
import `in`.redbus.android.crowdSourcing.CrowdSourcingQuestionRetreiver
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.ferry.FerryHelper
import `in`.redbus.android.homeV2.HomeV2Events
import `in`.redbus.android.myBookings.LocalAmenitiesPushScheduler
import `in`.redbus.android.myBookings.LocalUgcPushHelper
import `in`.redbus.android.notification.localnotifier.LocalPushNotificationWorkScheduler
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.pokus.PokusDataStore
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.ET
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import java.util.Calendar

/**
 * Implements CommunicatorValueProvider by forwarding each call to app-side singletons, schedulers
 * and analytics dispatchers, so that callers depend only on the interface.
 */
class AppCommunicatorHelperImpl : CommunicatorValueProvider {

    override fun saveVoucherReminderSession(
        voucherReminderData: VoucherReminderData,
        doj: DateOfJourneyData?
    ) {
        // The bus data is serialised to JSON and rebuilt by getSeatLayoutBusData. The cast then
        // requires the result to be the search-package BusData that VoucherReminderSession
        // expects. Any other type throws ClassCastException here.
        val gson = Gson()
        val json: String = gson.toJson(getBusDataFromBookingDataStore())
        val s = getSeatLayoutBusData(json) as `in`.redbus.android.data.objects.search.BusData
        val voucherReminderSession: VoucherReminderSession = VoucherReminderSessionImpl()
        // A null doj falls back to the date of journey held in BookingDataStore, so the reminder
        // still gets a journey date.
        voucherReminderSession.onVoucherTicketConfirmed(
            s,
            voucherReminderData.source,
            voucherReminderData.dest,
            doj ?: BookingDataStore.getInstance().dateOfJourneyData,
            voucherReminderData.selectedSeat,
            voucherReminderData.amount,
            voucherReminderData.currency,
            voucherReminderData.tin,
            voucherReminderData.timeRemaining,
            voucherReminderData.lastTime,
            voucherReminderData.displayType,
            voucherReminderData.paymentMethod,
            voucherReminderData.voucherId,
            voucherReminderData.hasCIPCode,
            voucherReminderData.orderId,
            voucherReminderData.voucherURL,
            voucherReminderData.bankCode,
            voucherReminderData.pgTypeId,
            voucherReminderData.displayPiName,
            voucherReminderData.paymentToken,
            voucherReminderData.dbtId,
            voucherReminderData.isBusPass
        )
    }

    override fun saveVoucherSessiTime(timeRemaining: Long, countryName: String, selectedCurrency: String) {
        SharedPreferenceManager.saveVoucherSessionTime(timeRemaining, countryName, selectedCurrency)
    }

    override fun saveVoucherSession(
        voucherReminderModel: VoucherReminderModel?,
        countryName: String,
        selectedCurrency: String
    ) {
        SharedPreferenceManager.saveVoucherSession(voucherReminderModel, countryName, selectedCurrency)
    }

    override fun scheduleCrowdSourcing(ticketDetailPoko: TicketDetailPoko) {
        // Returns unless crowd sourcing and MMR are both enabled and the user is signed in. The
        // repeated isCrowdSourcingEnabled check does not change the result.
        if (!MemCache.getFeatureConfig().isCrowdSourcingEnabled ||
            (!MemCache.getFeatureConfig().isCrowdSourcingEnabled ||
                !MemCache.getFeatureConfig().isMMREnabled) ||
            !AuthUtils.isUserSignedIn()
        ) {
            return
        }
        val crowd_sourcing_question_url = Bundle()
        // The question URL is passed under this exact key, spaces included. Whatever reads the
        // intent has to use the same string.
        crowd_sourcing_question_url.putString(
            "crowd sourcing question url",
            MemCache.getCountryServerConfiguration().urlConfig
                .crowdSourcingQuestionsUrl
        )
        val intent = Intent("android.intent.action.SYNC")
        intent.putExtras(crowd_sourcing_question_url)
        CrowdSourcingQuestionRetreiver.enqueueWork(getAppContext(), intent)
    }

    override fun scheduleJourneyReminderNotification(ticketDetailPoko: TicketDetailPoko) {
        LocalPushNotificationWorkScheduler.scheduleJourneyReminderService(
            getAppContext(),
            ticketDetailPoko.bPDetails.dateTimeValue,
            ticketDetailPoko.ticketNo,
            ticketDetailPoko.source,
            ticketDetailPoko.destination,
            ticketDetailPoko.uuid
        )
    }

    override fun scheduleLocalPushForAmenities(ticketDetailPoko: TicketDetailPoko) {
        // A ticket with null or empty amenities schedules no amenities push.
        if (ticketDetailPoko.amenities.isNullOrEmpty()) {
            return
        }
        var name = ""
        // The push uses the first passenger's name. With no passengers the name stays blank rather
        // than causing an index error.
        if (ticketDetailPoko.passengerDetails.isNotEmpty()) {
            name = ticketDetailPoko.passengerDetails[0].name
        }
        val localPushForAmenities = LocalAmenitiesPushScheduler(getAppContext())
        localPushForAmenities
            .scheduleAmenitiesPush(
                name, ticketDetailPoko.ticketNo,
                ticketDetailPoko.uuid,
                ticketDetailPoko.routeId,
                ticketDetailPoko.bPDetails.dateTimeValue
            )
    }

    override fun scheduleLocalPushForUgc(ticketDetailPoko: TicketDetailPoko) {
        val localUgcPushHelper = LocalUgcPushHelper(getAppContext())
        val legacyJourneyFeatureData: JourneyFeatureData =
            VelreNiaUtilsV3.getLegacyJourneyFeatureData(ticketDetailPoko)
        val country: String = ticketDetailPoko.country
        val app_country_lang: String = Utils.getCountryLanguageCode(
            ticketDetailPoko.country,
            App.getLocalNewServerConfigurationMap()
        )
        localUgcPushHelper.scheduleUgcPush(legacyJourneyFeatureData, country, app_country_lang)
    }

    override fun scheduleRestStopPush(
        userName: String,
        tin: String,
        ticketUUID: String,
        restStopId: String,
        timeToSchedule: String,
        restStopDuration: Int
    ) {
        // Nothing is scheduled when timeToSchedule is empty or rest-stop feedback is disabled.
        if (timeToSchedule.isNotEmpty() &&
            MemCache.getFeatureConfig().isRestStopFeedbackEnabled
        ) {
            val restStopFeedbackSharedPrefs: SharedPreferences =
                SharedPreferenceManager.getRestStopFeedbackSharedPrefs()
            // The same "<uuid>_<restStopId>" string is both the preference key and the unique work
            // name. Each rest stop on a ticket therefore has one stored time and one pending push,
            // and a later call replaces it.
            val scheduledTime = restStopFeedbackSharedPrefs
                .getString("${ticketUUID}_${restStopId}", null)
            val calendar = Calendar.getInstance()
            val sdfInput = DateUtils.YYYY_MM_DD_T_HH_MM_SS
            try {
                // The end of the stop is the start time plus restStopDuration minutes. An
                // unparseable start time returns without scheduling.
                calendar.time = sdfInput.parse(timeToSchedule)
                calendar.add(Calendar.MINUTE, restStopDuration)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            // If a time is already stored, a push goes out only when the new end time is strictly
            // earlier than that stored time. Equal or later returns early, and so does an
            // unparseable stored value.
            if (!scheduledTime.isNullOrEmpty()) {
                val scheduledCalendar = Calendar.getInstance()
                try {
                    scheduledCalendar.time = sdfInput.parse(scheduledTime)
                    // Only reschedule when the new time is earlier than the stored one
                    if (calendar.time.time >= scheduledCalendar.time.time) {
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
            // The configured delay is added after the end of the stop. For example, a 10:00 start
            // with a 20-minute stop and a 15-minute delay gives a push at 10:35.
            calendar.add(
                Calendar.MINUTE,
                MemCache.getFeatureConfig().restStopFeedbackPushDelay
            )
            // The push time is formatted with the minute-precision formatter, not the input
            // formatter.
            val sdf = DateUtils.SDF_YYYY_MM_DD_T_HH_MM
            val scheduledTimeRestStopPush = sdf.format(calendar.time)
            LocalPushNotificationWorkScheduler.scheduleOrReplaceRestStopPush(
                getAppContext(),
                userName, tin,
                ticketUUID, restStopId, scheduledTimeRestStopPush,
                "${ticketUUID}_$restStopId"
            )
            // The stored value is the raw timeToSchedule, not the computed push time. The
            // comparison above therefore checks a new end time against an earlier start time.
            restStopFeedbackSharedPrefs
                .edit()
                .putString("${ticketUUID}_${restStopId}", timeToSchedule)
                .apply()
        }
    }

    override fun sendActivitiesPaymentLoadCLMEvent(
        totalFare: String,
        email: String,
        mobileNo: String,
        name: String
    ) {
        ActivityHelper.getActivityCommunicatorInstance().sendActivitiesPaymentLoadCLMEvent(
            totalFare,
            email,
            mobileNo,
            name
        )
    }

    override fun sendBranchStandardEventForVelreNia(
        eventName: String,
        eventDataPurchase: HashMap<String, Any>?,
        eventAliasName: String?
    ) {
        ET.sendEventBranch(eventName, eventDataPurchase, eventAliasName)
    }

    override fun sendCLMWomenFunnelToggleOnClickEvent() {
        CLMFunnelEvent.onWomenFunnelToggleOnClick()
    }

    override fun sendEcomEventForRemove() {
        RBAnalyticsEventDispatcher.getInstance().enhancedEcomEvents.removeCartNewEvent()
    }

    override fun sendEconEventOnSeatLoad(busData: BusData) {
        // Each call starts a new thread, so the caller does not wait for postPurchaseEvent. No
        // ordering between calls is guaranteed.
        Thread { RBAnalyticsEventDispatcher.getInstance().postPurchaseEvent(busData) }
            .start()
    }

    override fun sendFerryPaymentLoadCLMEvent(
        source: CityData?,
        destination: CityData?,
        adultCount: Int,
        childCount: Int,
        isRoundTrip: Boolean,
        onwardDoj: DateOfJourneyData?,
        returnDoj: DateOfJourneyData?,
        onwardTime: String?,
        returnTime: String?,
        operatorName: String?,
        operatorId: String,
        routeId: String,
        ferryClass: String,
        totalFare: String,
        travellerName: String?,
        travellerGender: String,
        travellerMobile: String?,
        travellerEmail: String?,
        seatCount: Int?,
        travellerNationality: String?,
        duration: String?
    ) {
        FerryHelper.getBusPassCommunicatorInstance().onCLMPaymentLoad(
            source, destination, adultCount, childCount, isRoundTrip,
            onwardDoj, returnDoj, onwardTime, returnTime,
            operatorName, operatorId, routeId, ferryClass, totalFare, travellerName, travellerGender, travellerMobile,
            travellerEmail, seatCount, travellerNationality, duration
        )
    }

    override fun sendFerryPaymentLoadEvent(
        source: CityData?,
        destination: CityData?,
        isRoundTrip: Boolean,
        onwardDoj: DateOfJourneyData?,
        tuplePosition: String,
        operatorName: String,
        rating: String,
        ferryClass: String
    ) {
        GA4FunnelEvent.onFerryPaymentLoad(
            source, destination, isRoundTrip,
            onwardDoj, tuplePosition, operatorName, rating, ferryClass
        )
    }

    override fun sendLanguageSwitchEvent(name: String, payload: String?, once: Boolean) {
        HomeV2Events.sendLanguageSwitchEvent(name, payload, once)
    }

    override fun sendMinimalCustInfoGAEvents(
        action: String,
        extras: String?,
        isCityStatePrefilled: Boolean,
        isStageCarrier: Boolean
    ) {
        val selectedSeatCount = BookingDataStore.getInstance().selectedSeats.size.toString()
        val hasPreFilledData: Boolean
        val passengerDetailsV2Array: List<BusCreteOrderRequest.Passenger>? =
            SharedPreferenceManager.getPassengerDetailsV2()
        // Data counts as prefilled when saved passenger details exist. Failing that, a non-empty
        // saved phone number is enough.
        hasPreFilledData = if (passengerDetailsV2Array == null || passengerDetailsV2Array.isEmpty()) {
            val phoneNumberSaved = AuthUtils.getPhoneNumber()
            !phoneNumberSaved.isNullOrEmpty()
        } else {
            true
        }

        GA4FunnelEvent.minimalCustInfoABEvent(
            action,
            extras,
            selectedSeatCount,
            hasPreFilledData,
            BookingDataStore.getInstance().selectedBus.getSourceDest() ?: "",
            isCityStatePrefilled,
            isStageCarrier
        )
    }

    override fun sendOfferPromotionEcomEvents(
        promotionList: List<PromotionItem>,
        eventType: EventType
    ) {
        RBAnalyticsEventDispatcher.getInstance().enhancedEcomEvents
            .sendOfferPromotionImpressions(promotionList, eventType)
    }

    override fun sendPaymentCLMEvent(busDataString: String) {
        val gson = Gson()
        val jsonString: String = busDataString
        // The string must be JSON for the search-package BusData. Gson throws on malformed JSON.
        val selectedBusData =
            gson.fromJson(jsonString, `in`.redbus.android.data.objects.search.BusData::class.java)
        CLMFunnelEvent.onPaymentPageLoad(selectedBusData)
    }

    override fun sendPaymentFailureCLMEvent(map: HashMap<String, Any>) {
        CLMFunnelEvent.onPaymentFailure(map)
    }

    override fun sendPokusExperimentInitiatedEvent(pokusKey: String) {
        val experimentValue = PokusDataStore.getActualPokusExpValue(pokusKey)
        // The event is sent only when a Pokus response is cached and the key has an experiment
        // value. Otherwise the call does nothing.
        if (MemCache.getPokusResponse() != null && experimentValue != null) {
            Pokus.sendExperimentInitiatedEvent(pokusKey, experimentValue)
        }
    }

    override fun sendPurchaseEcommEvent(
        tin: String,
        discount: Float,
        insuranceCharge: Float,
        addonsCharge: Float?
    ) {
        RBAnalyticsEventDispatcher.getInstance().enhancedEcomEvents
            .sendPurchaseEvent(tin, discount, insuranceCharge, addonsCharge)
    }

    override fun sendRedPassABEvent(action: String?, optType: String?, isRedPassAvbl: Boolean) {
        GA4FunnelEvent.redPassABEvent(action, optType, isRedPassAvbl)
    }

    override fun sendReferAndEarnClmEvent(successfulReferralCount: Int?, referralAmountEarned: Float?) {
        CLMFunnelEvent.onReferralLaunch(successfulReferralCount, referralAmountEarned)
    }

    override fun sendSeatLayoutCLMEvent(
        dateOfJourney: DateOfJourneyData?,
        seatDataResponse: SeatDataResponse?,
        seatLayoutData: SeatLayoutDataV2?,
        isBTTFlow: Boolean?
    ) {
        BusEvents.sendSeatLayoutLoadEventNewRDl(
            dateOfJourney,
            seatDataResponse,
            seatLayoutData,
            isBTTFlow
        )
    }

    override fun sendSrpBottomNavEvent() {
        val events_map: MutableMap<String, Any> = HashMap()
        events_map.put("screenName", "SRP")
        // There are three wallet states. Any value other than WALLET_NOT_VISIBLE or WALLET_SHOWN
        // is reported as the wallet having been clicked.
        if (BookingDataStore.getInstance().walletEnumValue == BookingDataStore.Wallet_Change.WALLET_NOT_VISIBLE) {
            events_map.put("home_values", "Nav wallet not shown")
            events_map.put("sectionName", "Profile wallet not clicked")
        } else if (BookingDataStore.getInstance().walletEnumValue == BookingDataStore.Wallet_Change.WALLET_SHOWN) {
            events_map.put("home_values", "Nav wallet shown")
            events_map.put("sectionName", "Profile wallet not clicked")
        } else {
            events_map.put("home_values", "Nav wallet shown")
            events_map.put("sectionName", "Profile wallet clicked")
        }
        events_map.put("home_clicks", "SRP load")
        events_map.put("userType", AuthUtils.getUserType())
        events_map.put("lob", "bus")
        events_map.put("selected_country", AppUtils.getAppCountry())
        val rbAnalyticsEngine: AnalyticsEngine = AnalyticsEngine.getInstance()
        rbAnalyticsEngine.pushEvent("srpLoad", events_map)
    }

    override fun sendSrpOfferABEvent(
        screenName: String,
        src: String?,
        dst: String?
    ) {
        val hashMap: MutableMap<String, Any?> = HashMap()

        val activityCommunicatorInstance = AppCommunicatorHelper.getCoreCommunicatorInstance()

        // No event is sent when there is no core communicator or no SRP offer variant.
        if (activityCommunicatorInstance != null) {
            val variant: String =
                activityCommunicatorInstance.getSrpOfferVariant() ?: return
            hashMap.put("screenName", screenName)
            hashMap.put("ab_exp_clicks", screenName)
            // The value is "src_dst" only when both ends are present, otherwise "NA".
            hashMap.put(
                "source_destination",
                (if (src != null && dst != null) "${src}_${dst}" else "NA")
            )
            hashMap.put("variant", variant)
            hashMap.put("selected_country", AppUtils.getAppCountry())
            val activityCommunicatorInstance2 = AppCommunicatorHelper.getCoreCommunicatorInstance()
            // userType may be null, which is why the map takes nullable values.
            hashMap.put("userType", activityCommunicatorInstance2?.getUserType())
            AnalyticsEngine.getInstance().pushEvent("ab_exp_srpoffer", hashMap)
        }
    }

}
