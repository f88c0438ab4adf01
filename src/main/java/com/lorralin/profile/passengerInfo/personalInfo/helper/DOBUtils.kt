/*
 * Formats and checks passenger dates typed as bare digits. formatDate and formatDateWithDelimeter
 * turn "ddMMyyyy" input into a delimited string. getStatYearAndEndYEar gives the allowed year
 * window per field. isValidDate checks the window and the calendar with a strict parse.
 * validateDate compares the date against the current time. The two validators expect the "/" form
 * that formatDate produces.
 */
package com.lorralin.profile.passengerInfo.personalInfo.helper

import com.lorralin.core.utils.L
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.DobFields
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.DobType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DOBUtils {
    /**
     * Only an 8-character string without any "/" is rewritten, e.g. "25121990" becomes
     * "25/12/1990"; any other input comes back unchanged. The null fallback cannot occur here,
     * because the length check already rules out an empty string.
     */
    fun formatDate(date: String): String {
        var result = date
        if (!result.contains("/") && result.length == 8) {
            result = formatDateWithDelimeter(result)?: ""
        }
        return result
    }

    /**
     * Adds the delimiter after the second and fourth characters whatever the length, so "2512"
     * gives "25/12/" with a trailing delimiter. An empty input returns null. tmp always equals the
     * loop index.
     */
    fun formatDateWithDelimeter(date: String, type: DobType = DobType.NORMAL): String? {
        val delimeter = when (type) {
            DobType.NORMAL -> { "/" }
            DobType.SPEACIAL_CATEGORY -> { "-" }
        }

        if (date.isEmpty()) {
            return null
        }
        var result = ""
        var tmp = 0
        for (i in date.indices) {
            result += date[i]
            if (tmp == 1 || tmp == 3) {
                result += delimeter
            }
            tmp++
        }
        return result
    }

    /**
     * DOB and ISSUE_DATE allow 1800 through the current year Y. EXPIRY_DATE allows Y through
     * Y+100, which bars past years but not a past day within the current year.
     */
    fun getStatYearAndEndYEar(type: DobFields): Pair<Int, Int> {
        val calendar: Calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        return when (type) {
            DobFields.DOB -> {Pair(1800, currentYear)}
            DobFields.ISSUE_DATE -> { Pair(1800, currentYear) }
            DobFields.EXPIRY_DATE -> {
                val endYear = currentYear + 100
                Pair(currentYear, endYear)
            }
        }as Pair<Int, Int>
    }

    /**
     * The year is read from the third "/"-separated part whatever format is passed. A non-numeric
     * year throws, and the outer catch turns that into false. With lenient parsing off, an
     * impossible day such as 31/02/2000 is rejected even when the year is in range.
     */
    fun isValidDate(date: String, format: String = "dd/MM/yyyy", startEndYear:Pair<Int,Int>): Boolean {
        try {
            val parts = date.split("/")
            if (parts.size == 3 && parts[2].isNotEmpty()) {
                var year = parts[2].toInt()
                if (year <= startEndYear.second && startEndYear.first <= year) {
                    val sdf = SimpleDateFormat(format, Locale.getDefault())
                    sdf.isLenient = false
                    try {
                        sdf.parse(date)
                    } catch (e: Exception) {
                        return false
                    }
                    return true
                } else {
                    return false
                }
            } else {
                return false
            }
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Only a lower year bound of 1800 applies, borrowed from the ISSUE_DATE window. An expiry date
     * is tested at 23:59:59 of its day, so today still passes. Any other date is tested at
     * 00:00:00, so today passes but tomorrow fails.
     */
    fun validateDate(date: String, isExpiryDate:Boolean = false): Boolean {
        try {
            val parts = date.split("/")
            if (parts.size == 3 && parts[2].isNotEmpty()) {
                var year = parts[2].toInt()
                if (year >= getStatYearAndEndYEar(DobFields.ISSUE_DATE).first) {
                    try {
                        val calendar = Calendar.getInstance()
                        if (isExpiryDate){
                            val formatter = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
                            val parsed = formatter.parse("$date 23:59:59")
                            calendar.time = parsed!!
                            if(calendar.timeInMillis < System.currentTimeMillis())
                                return false
                        }else{
                            val formatter = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
                            val parsed = formatter.parse("$date 00:00:00")
                            calendar.time = parsed!!
                            if(calendar.timeInMillis > System.currentTimeMillis())
                                return false
                        }
                    } catch (e: ParseException) {
                        // A parse failure is logged and rejected. Other failures, such as a
                        // non-numeric year or a null parse result, fall through to the outer catch
                        // and also return false.
                        L.e(e)
                        return false
                    }

                    return true
                } else {
                    return false
                }
            } else {
                return false
            }
        } catch (e: Throwable) {
            return false
        }
    }
}
