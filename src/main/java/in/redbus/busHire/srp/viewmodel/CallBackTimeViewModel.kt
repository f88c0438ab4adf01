/*
 * Builds the half-hourly callback slots a user can pick for today or tomorrow and sends the chosen
 * time to the repository. Slots are grouped into morning (9:00–11:30), afternoon (12:00–17:30) and
 * evening (18:00–21:00) lists. The morningTimeSlots, afternoonTimeSlots and eveningTimeSlots
 * getters use selectedCallBackDay to choose today's or tomorrow's builder, and each builder clears
 * and refills one of six held lists, so callers get the same list objects back each time.
 * checkForSelectedTime flags items in the lists last filled for the selected day, so slots must be
 * read before selection is marked. sendRequestedCallback runs the request on the io scheduler and
 * reports the response or error message through LiveData on the main thread.
 */
package `in`.redbus.busHire.srp.viewmodel

import android.app.Application
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.github.kittinunf.result.Result

import `in`.redbus.android.util.DateUtils
import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.data.BushireRepository
import `in`.redbus.busHire.srp.model.tripquotes.CallBackTime
import `in`.redbus.busHire.srp.model.tripquotes.RequestCallbackTimeBody

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import okhttp3.ResponseBody

/**
 * Minute set on the current hour's calendar to make its half-past slot when the current minute is
 * below 30.
 */
const val THIRTY_MINUTES = 30

class CallBackTimeViewModel(private val busHireRepository: BushireRepository, val app: Application) : AndroidViewModel(app) {

    /**
     * Today's lists are rebuilt from the current clock on every getter read, and
     * checkForSelectedTime updates them, so they hold whatever the last read produced.
     */
    private val todayAvailableMorningCallBackTimes = arrayListOf<CallBackTime>()
    private val todayAvailableAfternoonCallBackTimes = arrayListOf<CallBackTime>()
    private val todayAvailableEveningCallBackTimes = arrayListOf<CallBackTime>()

    /**
     * Tomorrow's lists do not depend on the current hour; once built they hold the full fixed
     * ranges.
     */
    private val tomorrowAvailableMorningCallBackTimes = arrayListOf<CallBackTime>()
    private val tomorrowAvailableAfternoonCallBackTimes = arrayListOf<CallBackTime>()
    private val tomorrowAvailableEveningCallBackTimes = arrayListOf<CallBackTime>()

    /**
     * Collects each request subscription so onCleared can dispose any that are still running when
     * the ViewModel goes away.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * The slot getters compare this to "today" and treat any other value as tomorrow;
     * checkForSelectedTime acts only on "today" or "tomorrow" and ignores other values.
     */
    private var selectedCallBackDay: String = "today"

    /**
     * Read-only view of confirmCallBackTimeLD, handed out by getConfirmCallBackTimeLD while the
     * mutable property stays internal for posting.
     */
    private val confirmCallBackTimeLDState: LiveData<ResponseBody> get() = confirmCallBackTimeLD
    internal val confirmCallBackTimeLD: MutableLiveData<ResponseBody> = MutableLiveData()

    fun getConfirmCallBackTimeLD(): LiveData<ResponseBody> = confirmCallBackTimeLDState


    /**
     * Carries the message of a failed callback request, taken from the error's message, which can
     * be null for errors that have none.
     */
    val errorLDState: LiveData<String> get() = errorLD
    private val errorLD: MutableLiveData<String> = MutableLiveData()


    /**
     * Must be called before reading the slot getters or checkForSelectedTime, since both branch on
     * the stored value.
     */
    fun setSelectedCallBackDay(selectedCallbackDay: String) {
        selectedCallBackDay = selectedCallbackDay
    }

    private fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * Returns today's 9:00–11:30 slots that are still ahead of now. Before 9:00 all six are
     * listed, and from 12:00 on the list is empty. Inside the range, the current hour gives a
     * "now" entry plus its :30 slot if the minute is under 30, and each later hour gives both
     * half-hour slots. Example: at 10:15 the list is now, 10:30, 11:00, 11:30; at 10:45 it is now,
     * 11:00, 11:30.
     */
    private fun getAvailableMorningTimeSlotsForToday(): ArrayList<CallBackTime> {

        val msg = app.getString(R.string.now)
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val min = Calendar.getInstance().get(Calendar.MINUTE)

        // Clearing first makes repeated reads rebuild the list rather than append duplicate slots.
        todayAvailableMorningCallBackTimes.clear()
        when (hour) {
            in 0..8 -> {
                for (slot in 9..11) {
                    addTimeSlotsForHour(slot, todayAvailableMorningCallBackTimes, "today")
                }
            }
            in 9..11 -> {
                for (slot in hour..11) {
                    if (slot == hour) {
                        when (min) {
                            in 0..29 -> {
                                // The "now" item stores the unrounded current time in milliseconds
                                // with its own Calendar, so moving callbackTime to :30 below does
                                // not change it.
                                val callbackTime = Calendar.getInstance()
                                val callbackTimeItem = CallBackTime(callbackTime.timeInMillis, msg, Calendar.getInstance())
                                todayAvailableMorningCallBackTimes.add(callbackTimeItem)
                                // Only minute, second and millisecond are reset, so the hour stays
                                // the current one; for example, 10:15:42 becomes 10:30:00.000.
                                callbackTime.set(Calendar.MINUTE, THIRTY_MINUTES)
                                callbackTime.set(Calendar.SECOND, 0)
                                callbackTime.set(Calendar.MILLISECOND, 0)
                                val formatedTime = DateUtils.formatDate(callbackTime.timeInMillis, "hh:mm")
                                val callbackTimeItem1 = CallBackTime(callbackTime.timeInMillis, formatedTime, callbackTime)
                                todayAvailableMorningCallBackTimes.add(callbackTimeItem1)

                            }
                            in 30..60 -> {
                                //add now callback time to list, selection will be done later
                                val callbackTime = Calendar.getInstance()
                                // At half past or later only the "now" entry is offered for the
                                // current hour, because its :30 slot has passed; the loop adds the
                                // next hours' slots after it.
                                val callbackTimeItem = CallBackTime(callbackTime.timeInMillis, msg, Calendar.getInstance())
                                todayAvailableMorningCallBackTimes.add(callbackTimeItem)
                            }
                        }
                    } else {
                        addTimeSlotsForHour(slot, todayAvailableMorningCallBackTimes, "today")

                    }
                }

            }
        }

        return todayAvailableMorningCallBackTimes
    }

    /**
     * Follows the morning builder's pattern over 12:00–17:30. All twelve slots are listed before
     * noon and none from 18:00 on; otherwise the list has a "now" entry for the current hour, then
     * the remaining half-hour slots. Example: at 17:10 the list is now, 17:30.
     */
    private fun getAvailableAfternoonTimeSlotsForToday(): ArrayList<CallBackTime> {

        val msg = app.getString(R.string.now)
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val min = Calendar.getInstance().get(Calendar.MINUTE)

        todayAvailableAfternoonCallBackTimes.clear()
        when (hour) {
            in 0..11 -> {
                for (slot in 12..17) {
                    addTimeSlotsForHour(slot, todayAvailableAfternoonCallBackTimes, "today")
                }
            }
            in 12..17 -> {
                for (slot in hour..17) {
                    if (slot == hour) {
                        when (min) {
                            in 0..29 -> {
                                val callbackTime = Calendar.getInstance()
                                val callbackTimeItem = CallBackTime(callbackTime.timeInMillis, msg, Calendar.getInstance())
                                todayAvailableAfternoonCallBackTimes.add(callbackTimeItem)
                                callbackTime.set(Calendar.MINUTE, THIRTY_MINUTES)
                                callbackTime.set(Calendar.SECOND, 0)
                                callbackTime.set(Calendar.MILLISECOND, 0)
                                val formatedTime = DateUtils.formatDate(callbackTime.timeInMillis, "hh:mm")
                                val callbackTimeItem1 = CallBackTime(callbackTime.timeInMillis, formatedTime, callbackTime)
                                todayAvailableAfternoonCallBackTimes.add(callbackTimeItem1)

                            }
                            in 30..60 -> {
                                //add now callback time to list, selection will be done later
                                val callbackTime = Calendar.getInstance()
                                val callbackTimeItem = CallBackTime(callbackTime.timeInMillis, msg, Calendar.getInstance())
                                todayAvailableAfternoonCallBackTimes.add(callbackTimeItem)
                            }
                        }
                    } else {
                        addTimeSlotsForHour(slot, todayAvailableAfternoonCallBackTimes, "today")

                    }
                }

            }
        }

        return todayAvailableAfternoonCallBackTimes
    }

    /**
     * Tomorrow's evening is fixed: 18:00 to 20:30 in half-hour steps, then 21:00, seven items in
     * all. The 21:00 slot is added after the 20:00 pair so the list stays in time order.
     */
    private fun getEveningTimeSlotsForTomorrow(): ArrayList<CallBackTime> {
        tomorrowAvailableEveningCallBackTimes.clear()

        for (slot in 18..20) {
            addTimeSlotsForHour(slot, tomorrowAvailableEveningCallBackTimes, "tomorrow")
            if (slot == 20) {
                addLastTimeSlotForTomorrow()
            }
        }

        return tomorrowAvailableEveningCallBackTimes
    }

    /**
     * Adds tomorrow's 21:00 slot, the one evening slot outside the hourly pairs; adding a day
     * through DAY_OF_MONTH rolls over month and year ends.
     */
    private fun addLastTimeSlotForTomorrow() {
        val callbackTime = Calendar.getInstance()
        callbackTime.add(Calendar.DAY_OF_MONTH, 1)
        callbackTime.set(Calendar.HOUR_OF_DAY, 21)
        callbackTime.set(Calendar.MINUTE, 0)
        callbackTime.set(Calendar.SECOND, 0)
        callbackTime.set(Calendar.MILLISECOND, 0)
        val formatedTime = DateUtils.formatDate(callbackTime.timeInMillis, "hh:mm")
        val callbackTimeItem1 = CallBackTime(callbackTime.timeInMillis, formatedTime, callbackTime)
        tomorrowAvailableEveningCallBackTimes.add(callbackTimeItem1)

    }

    /**
     * Reading any of these getters rebuilds the matching list and returns that same held list, so
     * a reference a caller got earlier also shows the rebuild.
     */
    val eveningTimeSlots: ArrayList<CallBackTime>
        get() = if (selectedCallBackDay == "today") {
            getAvailableEveningTimeSlotsForToday()
        } else {
            getEveningTimeSlotsForTomorrow()
        }


    val afternoonTimeSlots: ArrayList<CallBackTime>
        get() = if (selectedCallBackDay == "today") {
            getAvailableAfternoonTimeSlotsForToday()
        } else {
            getAfternoonTimeSlotsForTomorrow()
        }

    val morningTimeSlots: ArrayList<CallBackTime>
        get() = if (selectedCallBackDay == "today") {
            getAvailableMorningTimeSlotsForToday()
        } else {
            getMorningTimeSlotsForTomorrow()
        }

    /**
     * Appends the :00 and :30 slots of hour slot, on tomorrow's date when day is "tomorrow" and on
     * today's otherwise. Each slot gets a fresh Calendar, so the two items never share a mutable
     * instance. Labels use "hh:mm", a 12-hour clock with no am/pm marker, so 13:30 is labelled
     * 01:30.
     */
    private fun addTimeSlotsForHour(slot: Int, timeSlots: ArrayList<CallBackTime>, day: String) {
        val callbackTime = Calendar.getInstance()

        if (day == "tomorrow") {
            callbackTime.add(Calendar.DAY_OF_MONTH, 1)
        }

        callbackTime.set(Calendar.HOUR_OF_DAY, slot)
        callbackTime.set(Calendar.MINUTE, 0)
        callbackTime.set(Calendar.SECOND, 0)
        callbackTime.set(Calendar.MILLISECOND, 0)
        val formatedTime = DateUtils.formatDate(callbackTime.timeInMillis, "hh:mm")
        timeSlots.add(CallBackTime(callbackTime.timeInMillis, formatedTime, callbackTime))

        val callbackTime1 = Calendar.getInstance()

        if (day == "tomorrow") {
            callbackTime1.add(Calendar.DAY_OF_MONTH, 1)
        }

        callbackTime1.set(Calendar.HOUR_OF_DAY, slot)
        callbackTime1.set(Calendar.MINUTE, 30)
        callbackTime1.set(Calendar.SECOND, 0)
        callbackTime1.set(Calendar.MILLISECOND, 0)
        val formatedTime1 = DateUtils.formatDate(callbackTime1.timeInMillis, "hh:mm")
        timeSlots.add(CallBackTime(callbackTime1.timeInMillis, formatedTime1, callbackTime1))

    }

    /**
     * Appends today's 21:00 slot to the evening list; callers add it after the 20:00 pair.
     */
    private fun addLastTimeSlotForToday() {
        val callbackTime = Calendar.getInstance()
        callbackTime.set(Calendar.HOUR_OF_DAY, 21)
        callbackTime.set(Calendar.MINUTE, 0)
        callbackTime.set(Calendar.SECOND, 0)
        callbackTime.set(Calendar.MILLISECOND, 0)
        val formatedTime = DateUtils.formatDate(callbackTime.timeInMillis, "hh:mm")
        val callbackTimeItem = CallBackTime(callbackTime.timeInMillis, formatedTime, callbackTime)
        todayAvailableEveningCallBackTimes.add(callbackTimeItem)
    }

    /**
     * Today's evening slots. Before 18:00 the list has all of 18:00–20:30 plus 21:00, and from
     * 21:00 on it is empty. Between 18:00 and 20:59 the current hour gives a "now" entry, plus its
     * :30 slot if the minute is under 30, then the later hours follow. Example: at 20:40 the list
     * is now, 21:00.
     */
    private fun getAvailableEveningTimeSlotsForToday(): ArrayList<CallBackTime> {

        val msg = app.getString(R.string.now)
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val min = Calendar.getInstance().get(Calendar.MINUTE)

        todayAvailableEveningCallBackTimes.clear()
        when (hour) {
            in 0..17 -> {
                for (slot in 18..20) {
                    addTimeSlotsForHour(slot, todayAvailableEveningCallBackTimes, "today")
                    if (slot == 20) {
                        addLastTimeSlotForToday()
                    }
                }
            }
            in 18..20 -> {
                for (slot in hour..20) {
                    if (slot == hour) {
                        when (min) {
                            in 0..29 -> {
                                val callbackTime = Calendar.getInstance()
                                val callbackTimeItem = CallBackTime(callbackTime.timeInMillis, msg, Calendar.getInstance())
                                todayAvailableEveningCallBackTimes.add(callbackTimeItem)
                                callbackTime.set(Calendar.MINUTE, THIRTY_MINUTES)
                                callbackTime.set(Calendar.SECOND, 0)
                                callbackTime.set(Calendar.MILLISECOND, 0)
                                val formatedTime = DateUtils.formatDate(callbackTime.timeInMillis, "hh:mm")
                                val callbackTimeItem1 = CallBackTime(callbackTime.timeInMillis, formatedTime, callbackTime)
                                todayAvailableEveningCallBackTimes.add(callbackTimeItem1)

                            }
                            in 30..60 -> {
                                //add now callback time to list, selection will be done later
                                val callbackTime = Calendar.getInstance()
                                val callbackTimeItem = CallBackTime(callbackTime.timeInMillis, msg, Calendar.getInstance())
                                todayAvailableEveningCallBackTimes.add(callbackTimeItem)
                            }
                        }

                        // When the current hour is 20, the loop passes through this branch only
                        // once, so 21:00 must be added here as well as in the else branch.
                        if (slot == 20) {
                            addLastTimeSlotForToday()
                        }

                    } else {
                        addTimeSlotsForHour(slot, todayAvailableEveningCallBackTimes, "today")

                        // Covers start hours 18 and 19, where slot 20 is reached through the else
                        // branch.
                        if (slot == 20) {
                            addLastTimeSlotForToday()
                        }
                    }
                }

            }
        }

        return todayAvailableEveningCallBackTimes
    }

    /**
     * Always six items, 9:00 to 11:30 tomorrow.
     */
    private fun getMorningTimeSlotsForTomorrow(): ArrayList<CallBackTime> {
        tomorrowAvailableMorningCallBackTimes.clear()

        for (slot in 9..11) {
            addTimeSlotsForHour(slot, tomorrowAvailableMorningCallBackTimes, "tomorrow")
        }

        return tomorrowAvailableMorningCallBackTimes
    }

    /**
     * Always twelve items, 12:00 to 17:30 tomorrow.
     */
    private fun getAfternoonTimeSlotsForTomorrow(): ArrayList<CallBackTime> {

        tomorrowAvailableAfternoonCallBackTimes.clear()
        for (slot in 12..17) {
            addTimeSlotsForHour(slot, tomorrowAvailableAfternoonCallBackTimes, "tomorrow")
        }
        return tomorrowAvailableAfternoonCallBackTimes
    }

    /**
     * Sends the chosen time in milliseconds with the trip id, which fills two fields of the body.
     * A failure posts the error message to errorLD and a success posts the response body to
     * confirmCallBackTimeLD, both on the main thread as set by observeOn.
     */
    fun sendRequestedCallback(tripId: String, time: Long) {
        val requestCallBackTimeBody = RequestCallbackTimeBody(true, time, tripId, tripId)
        val sub = busHireRepository.submitRequestCallBackTime(requestCallBackTimeBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is Result.Failure -> errorLD.value = it.error.message
                        is Result.Success -> confirmCallBackTimeLD.value = it.get()
                    }
                }
        // Registered so the subscription is disposed with the ViewModel and cannot post to
        // LiveData after that.
        addDisposable(sub)
    }

    /**
     * Builds a date and time label. For example, a value at 5 Mar 14:30 gives the day with the
     * suffix from DateUtils.addSuffixToDate, then "Mar", a gray " | ", then 02:30 with its am/pm
     * marker.
     */
    fun getFormattedConfirmationTime(timeInMilliSecs: Long): SpannableStringBuilder {
        val date = DateUtils.formatDate(timeInMilliSecs, "dd MMM")
        val formattedTime = DateUtils.formatDate(timeInMilliSecs, "hh:mm a")
        val ssb = SpannableStringBuilder()
        // Splitting "dd MMM" on the space puts the day digits first and the month abbreviation
        // second; toInt drops the leading zero, so "05" becomes 5.
        val dateArray = date.split(" ")
        var nDate = ""
        if (dateArray.isNotEmpty())
            nDate = DateUtils.addSuffixToDate(dateArray[0].toInt())

        val dateWithSuffix = SpannableString(String.format("%s %s", nDate, dateArray[1]))
        ssb.append(dateWithSuffix)
        val separator = SpannableString(" | ")
        // Only the separator gets the gray color span; the date and time keep the default text
        // color.
        separator.setSpan(ForegroundColorSpan(ContextCompat.getColor(app, R.color.gray_background_bh)), 0, separator.length, 0)
        ssb.append(separator)
        ssb.append(formattedTime)
        return ssb
    }

    /**
     * Marks the items whose time equals selectedTime and clears the mark on all others, across the
     * three lists of the selected day; the other day's lists are left as they were. A "now" entry
     * matches only when given its own unrounded millisecond value.
     */
    fun checkForSelectedTime(selectedTime: Long) {
        when(selectedCallBackDay) {
            "today" -> {
                todayAvailableMorningCallBackTimes.forEach {
                    it.isSelected = it.timeInMilliSec == selectedTime
                }
                todayAvailableAfternoonCallBackTimes.forEach {
                    it.isSelected = it.timeInMilliSec == selectedTime
                }
                todayAvailableEveningCallBackTimes.forEach {
                    it.isSelected = it.timeInMilliSec == selectedTime
                }
            }
            "tomorrow" -> {
                tomorrowAvailableMorningCallBackTimes.forEach {
                    it.isSelected = it.timeInMilliSec == selectedTime
                }
                tomorrowAvailableAfternoonCallBackTimes.forEach {
                    it.isSelected = it.timeInMilliSec == selectedTime
                }
                tomorrowAvailableEveningCallBackTimes.forEach {
                    it.isSelected = it.timeInMilliSec == selectedTime
                }
            }
        }
    }
}
