/*
 * Schedules local feedback pushes for a finished trip and cancels them by ticket number.
 * scheduleUgcPush builds a TripDetailsModel from the booking and picks an end time. It then calls
 * scheduleDroppingPointPush for the first push and, when enabled, for a second one. Each push is
 * also stored in UGC shared preferences as a comma-separated record keyed by its minute-resolution
 * time. getSplitString writes that record and getTripDetailsModel reads it back, so both must keep
 * the same field order.
 */
package `in`.redbus.android.myBookings

import android.content.Context
import android.text.TextUtils
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.feedback.storage.TripDetailsModel
import `in`.redbus.android.feedback.storage.TripDetailsWithCountry
import `in`.redbus.android.notification.localnotifier.LocalPushNotificationWorkScheduler
import `in`.redbus.android.util.SharedPreferenceManager
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic

class LocalUgcPushHelper (private val context: Context) {

    enum class PushType(val value: Int) {
        FIRST_PUSH(1), SECOND_PUSH(2)
    }
    companion object {

        @JvmStatic
        fun getSplitString(tripDetailsModel: TripDetailsModel, countryIso: String, countryLanguage: String, pushType: Int): String {
            val orderItemUuid = tripDetailsModel.orderItemUUID ?: ""
            return tripDetailsModel.source + "," + tripDetailsModel.destination + "," +
                    tripDetailsModel.journeyDate?.time + "," + tripDetailsModel.busOperator + "," +
                    tripDetailsModel.tin + "," + orderItemUuid + "," + countryIso + "," + countryLanguage + "," +
                    tripDetailsModel.userName + "," + pushType
        }

        @JvmStatic
        fun getTripDetailsModel(csvString: String): TripDetailsWithCountry {
            val tripDetailsWithCountry = TripDetailsWithCountry()
            val tripDetailsModel = TripDetailsModel()
            // Fields are matched by position, and missing trailing fields keep their defaults. A
            // "null" date becomes null through toLongOrNull.
            val list = csvString.split(",")
            for (i in list.indices) {
                when (i) {
                    0 -> {
                        tripDetailsModel.source = list[0]
                    }
                    1 -> {
                        tripDetailsModel.destination = list[1]
                    }
                    2 -> {
                        tripDetailsModel.journeyDate = list[2].toLongOrNull()?.let { Date(it) }
                    }
                    3 -> {
                        tripDetailsModel.busOperator = list[3]
                    }
                    4 -> {
                        tripDetailsModel.tin = list[4]
                    }
                    5 -> {
                        tripDetailsModel.orderItemUUID = list[5]
                    }
                    6 -> {
                        tripDetailsWithCountry.countryISO = list[6]
                    }
                    7 -> {
                        tripDetailsWithCountry.countryLanguage = list[7]
                    }
                    8 -> {
                        tripDetailsModel.userName = list[8]
                    }
                    9 -> {
                        // Any number other than 1 maps to SECOND_PUSH; a non-numeric value throws.
                        tripDetailsModel.pushType = if (list[9].toInt() == LocalUgcPushHelper.PushType.FIRST_PUSH.value) LocalUgcPushHelper.PushType.FIRST_PUSH else LocalUgcPushHelper.PushType.SECOND_PUSH
                    }
                }
            }
            tripDetailsWithCountry.tripDetailsModel = tripDetailsModel
            return tripDetailsWithCountry
        }
    }


    /**
     * For SECOND_PUSH the given calendar is overwritten in place, so callers must schedule
     * FIRST_PUSH with it first.
     */
    fun scheduleDroppingPointPush(cal: Calendar, countryISO: String, countryLanguage: String, tripDetailsModel: TripDetailsModel, pushType: PushType) {
        if(pushType == PushType.SECOND_PUSH) {
            // Works in UTC: it keeps the date of cal and sets the configured hour with zero
            // minutes and seconds. It then moves one day ahead, or two when that UTC day is
            // Saturday, so a Saturday lands on Monday.
            val secondPushCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            secondPushCalendar.time = cal.time
            secondPushCalendar.set(Calendar.HOUR_OF_DAY, MemCache.getFeatureConfig().feedbackSecondPushTimeUtc)
            secondPushCalendar.set(Calendar.MINUTE, 0)
            secondPushCalendar.set(Calendar.SECOND, 0)
            //In case of Saturday, add 2 days.
            if (secondPushCalendar[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY) {
                secondPushCalendar.add(Calendar.DAY_OF_MONTH, 2)
            } else secondPushCalendar.add(Calendar.DAY_OF_MONTH, 1)
            cal.time = secondPushCalendar.time
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
        val timeToSchedule = sdf.format(cal.time)
        val visitedValue = getSplitString(tripDetailsModel, countryISO, countryLanguage, pushType.value)
        // The record is saved even when no work is scheduled and is keyed by the time string, so
        // another push at the same minute replaces it.
        SharedPreferenceManager.getUGCSharedPrefs().edit().putString(timeToSchedule, visitedValue).apply()
        // Only pushes due within 216000000 ms (60 hours) from now are handed to the work
        // scheduler.
        if (cal.timeInMillis - System.currentTimeMillis() <= 216000000L) LocalPushNotificationWorkScheduler.scheduleOrReplaceDroppingPointPush(context, tripDetailsModel, timeToSchedule, countryISO, countryLanguage, pushType)
    }



    fun scheduleUgcPush(journeyFeatureData: JourneyFeatureData, countryIso: String, countryLANGUAGE: String) {
        var countryIso = countryIso
        var countryLANGUAGE = countryLANGUAGE
        if (!MemCache.getFeatureConfig().isFeedbackLocalPushEnabled) return
        val tripDetailsModel = TripDetailsModel()
        tripDetailsModel.busOperator = journeyFeatureData.travelsName
        tripDetailsModel.destination = journeyFeatureData.destination
        tripDetailsModel.source = journeyFeatureData.source
        tripDetailsModel.journeyDate = journeyFeatureData.journeyDateObject
        tripDetailsModel.orderItemUUID = journeyFeatureData.orderItemUUID
        tripDetailsModel.tin = journeyFeatureData.ticketNo
        // Takes the first passenger's name and shortens it to one word. If the first word has a
        // dot or at most three letters, the last word is used; otherwise the first word is used.
        // Example: "Mr. Foo Bar" gives "Bar" and "Annie Foo" gives "Annie".
        var name = journeyFeatureData.passengerDetails[0].name

        val names = name.split(" ")
        if (names.size > 1) {
            name = if (names[0].contains(".") || names[0].length <= 3) {
                names[names.size - 1]
            } else {
                names[0]
            }
        }
        tripDetailsModel.userName = name
        var dateString: String? = ""
        var fmt: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        var isBoardingPoint = false
        val calendar = Calendar.getInstance()
        // The dropping point time, parsed with seconds, is preferred. The boarding point time is
        // parsed without seconds and gets 14 hours added. With neither, nothing is scheduled.
        if (journeyFeatureData.dpDetails != null && !TextUtils.isEmpty(journeyFeatureData.dpDetails?.dateTimeValue)) {
            dateString = journeyFeatureData.dpDetails?.dateTimeValue
        } else if (journeyFeatureData.bpDetails != null && !TextUtils.isEmpty(journeyFeatureData.bpDetails?.dateTimeValue)) {
            fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
            dateString = journeyFeatureData.bpDetails?.dateTimeValue
            isBoardingPoint = true
        }
        if (TextUtils.isEmpty(dateString)) return
        try {
            calendar.time = fmt.parse(dateString!!) as Date
            if (isBoardingPoint) calendar.add(Calendar.HOUR, 14)
            // The configured delay in minutes is then added to either base time.
            calendar.add(Calendar.MINUTE, MemCache.getFeatureConfig().droppingPointPushDelay + 0)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // Blank country and language default to "IND" and "en" before both pushes.
        if (TextUtils.isEmpty(countryIso)) countryIso = "IND"
        if (TextUtils.isEmpty(countryLANGUAGE)) countryLANGUAGE = "en"
        scheduleDroppingPointPush(calendar, countryIso, countryLANGUAGE, tripDetailsModel, PushType.FIRST_PUSH)
        if (MemCache.getFeatureConfig().isFeedbackSecondLocalPushEnabled) {
            scheduleDroppingPointPush(calendar, countryIso, countryLANGUAGE, tripDetailsModel, PushType.SECOND_PUSH)
        }
    }

    /**
     * Cancels four work names for the ticket: the journey reminder, the unsuffixed dropping point
     * push, and the dropping point pushes suffixed with the value of each PushType.
     */
    fun cancelUgcPush(tin: String) {
        LocalPushNotificationWorkScheduler.cancelScheduledPushNotification(context, "journey_reminder_service_" + tin)
        LocalPushNotificationWorkScheduler.cancelScheduledPushNotification(context, "dropping_point_push_service_" + tin)
        LocalPushNotificationWorkScheduler.cancelScheduledPushNotification(context, "dropping_point_push_service_" + tin + "_" + PushType.FIRST_PUSH.value)
        LocalPushNotificationWorkScheduler.cancelScheduledPushNotification(context, "dropping_point_push_service_" + tin + "_" + PushType.SECOND_PUSH.value)
    }

}
