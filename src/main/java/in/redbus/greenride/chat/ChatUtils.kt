/*
 * Turns epoch-millisecond timestamps into display strings for the chat screens, using the device's
 * default time zone and locale through Calendar and SimpleDateFormat. formatChatHistoryDate and
 * formatConversationDate share one test: a timestamp in the current calendar year is classed by
 * its day-of-year difference from now, and any other year falls back to a plain "dd MMM yyyy"
 * date. isDateChanged applies the same year and day-of-year comparison to two arbitrary
 * timestamps.
 */
package `in`.redbus.greenride.chat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ChatUtils {
    companion object {
        /**
         * Returns the clock time from formatMessageDate for today's messages, "Yesterday" when the
         * day-of-year difference is exactly 1, and the full date otherwise; with today as day 150,
         * a message from day 149 shows "Yesterday" and one from day 140 shows its date.
         */
        fun formatChatHistoryDate(timeStampInMillis: Long): String {
            val currentDate = Calendar.getInstance()
            val messageDate = Calendar.getInstance()
            messageDate.timeInMillis = timeStampInMillis
            var displayDate: String
            val sdf: SimpleDateFormat
            // Day-of-year arithmetic only holds within one year, so a message from 31 Dec viewed
            // on 1 Jan takes the outer else branch and shows its full date instead of "Yesterday".
            if (currentDate.get(Calendar.YEAR) == messageDate.get(Calendar.YEAR)) {
                sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                displayDate = sdf.format(Date(timeStampInMillis))
                displayDate = displayDate.run {
                    if (currentDate.get(Calendar.DAY_OF_YEAR) - messageDate.get(Calendar.DAY_OF_YEAR) == 0) {
                        formatMessageDate(timeStampInMillis)
                    } else if (currentDate.get(Calendar.DAY_OF_YEAR) - messageDate.get(Calendar.DAY_OF_YEAR) == 1) {
                        "Yesterday"
                    } else {
                        // A difference of 2 or more, or a negative one from a future timestamp,
                        // keeps the formatted date.
                        this
                    }
                }
            } else {
                displayDate = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(timeStampInMillis))
            }
            return displayDate
        }
        /**
         * Unlike formatChatHistoryDate, this always keeps the full date and only prefixes "Today,
         * " or "Yesterday, " for differences of 0 or 1 within the current year.
         */
        fun formatConversationDate(timeStampInMillis: Long): String {
            val currentDate = Calendar.getInstance()
            val messageDate = Calendar.getInstance()
            messageDate.timeInMillis = timeStampInMillis
            var displayDate: String
            val sdf: SimpleDateFormat
            if (currentDate.get(Calendar.YEAR) == messageDate.get(Calendar.YEAR)) {
                sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                displayDate = sdf.format(Date(timeStampInMillis))
                displayDate = displayDate.let {
                    if (currentDate.get(Calendar.DAY_OF_YEAR) - messageDate.get(Calendar.DAY_OF_YEAR) == 0) {
                        "Today, $displayDate"
                    } else if (currentDate.get(Calendar.DAY_OF_YEAR) - messageDate.get(Calendar.DAY_OF_YEAR) == 1) {
                        "Yesterday, $displayDate"
                    } else {
                        it
                    }
                }
            } else {
                displayDate = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(timeStampInMillis))
            }
            return displayDate
        }

        /**
         * "hh" is a zero-padded 12-hour clock and "a" adds the AM/PM marker, so the result reads
         * like "09:05 PM" in an English locale.
         */
        fun formatMessageDate(timeStampInMillis: Long): String{
            return SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(timeStampInMillis))
        }

        /**
         * Checking the year first stops the same day-of-year in two different years from being
         * treated as the same day.
         */
        fun isDateChanged(time1: Long, time2: Long): Boolean {
            val t1 = Calendar.getInstance()
            val t2 = Calendar.getInstance()
            t1.timeInMillis = time1
            t2.timeInMillis = time2
            if (t1.get(Calendar.YEAR) != t2.get(Calendar.YEAR)) {
                return true
            }
            return t1.get(Calendar.DAY_OF_YEAR) != t2.get(Calendar.DAY_OF_YEAR)
        }
    }
}
