package com.belvalix.rubi.crystals.textfield.rdobfield

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object DOBUtils {

    const val DD_MM_YYYY = "dd/MM/yyyy"
    const val dd_mm_yyyy = "dd-MM-yyyy"

    /**
     * check for valid day and month in date
     *
     * @param date current Date of Birth [date]
     * @param isBackAction to represent whether backspace is triggered or not
     *
     * @return date, with a leading zero added to the day or month where needed
     */
    internal fun checkForDayAndMonth(
        date: String,
        isBackAction: Boolean,
        onChange: (isValueReplaced: Boolean) -> Unit
    ): String {
        var newValue = date

        // On backspace the value is returned unchanged and onChange is never called.
        if (!isBackAction) {
            val charArray = date.toMutableList()
            // Only digits are expected here: a non-digit makes toInt throw NumberFormatException.
            // Length 1 is the first day digit. A digit from 4 to 9 cannot start a two-digit day,
            // so "5" becomes "05". Length 3 is the first month digit. A digit from 2 to 9 cannot
            // start a month, so "122" becomes "1202". onChange(true) runs only when a zero is
            // inserted.
            when (date.length) {
                1 -> {
                    val dayValueFirstElement = charArray[0].toString().toInt()
                    val day = (4..9).contains(dayValueFirstElement)
                    if (day) {
                        charArray.add(0, '0')
                        onChange(true)
                        newValue = charArray.joinToString("")
                    }
                }
                3 -> {
                    val monthValueFirstElement = date[2].toString().toInt()
                    val month = (2..9).contains(monthValueFirstElement)
                    if (month) {
                        charArray.add(2, '0')
                        onChange(true)
                        newValue = charArray.joinToString("")
                    }
                }
            }
        }

        return newValue
    }

    /**
     * checkForValidDate in the given format
     *
     * @param type represents the type of the date picker
     * @param dateText The [dateText] to be checked
     * @param dateSeparator The delimiter which is being used as date separate (should be '/' or '-')
     *
     * @return Boolean value representing if the date is valid
     */
    internal fun checkForValidDate(
        type: DatePickerType,
        dateText: String,
        dateSeparator: String
    ): Boolean {
        val dateFormatPattern = if (dateSeparator == "/") DD_MM_YYYY else dd_mm_yyyy
        val dateFormat = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
        // Non-lenient parsing rejects "31/02/2000" instead of rolling it over into March.
        dateFormat.isLenient = (false)
        var isValidDate = false
        try {
            val parsedDate = dateFormat.parse(dateText)
            // A date of birth must not lie in the future
            if (parsedDate != null &&
                !(type == DatePickerType.DATE_OF_BIRTH && parsedDate.time > System.currentTimeMillis())
            ) {
                isValidDate = true
            }
        } catch (e: Exception) {
        }
        return isValidDate
    }

    /**
     * Utility to convert a local time millis to UTC time-zone millis.
     */
    internal fun convertLocalTimeToUtc(localTimeMillis: Long): Long {
        val timeZone = TimeZone.getDefault()
        // The offset is taken at the given instant, so it follows DST. In a UTC+5:30 zone this
        // adds 19,800,000 ms.
        val localTimeToUtcOffsetMillis = timeZone.getOffset(localTimeMillis)
        return localTimeMillis + localTimeToUtcOffsetMillis
    }

    /**
     * Utility to format the epoch time in milliseconds into a string using [DD_MM_YYYY]
     */
    internal fun formatDate(selectedDateMillis: Long): String {
        val date = Date(selectedDateMillis)
        val dateFormat: DateFormat = SimpleDateFormat(DD_MM_YYYY, Locale.getDefault())
        return dateFormat.format(date)
    }

    /**
     * formatDateWithDelimiter based on [separator]
     *
     * @param date to be formatted with [separator]
     * @param separator to be used in the date [String]
     *
     * @return [String], or null if [date] is empty
     */
    internal fun formatDateWithDelimiter(date: String, separator: String): String? {
        if(date.isNotEmpty()){
            var formattedDate = ""
            var index = 0
            for (i in date.indices) {
                formattedDate += date[i]
                // A separator goes after the 2nd and 4th characters, so "01012000" becomes
                // "01/01/2000". Longer input is appended with no further separators.
                if (index == 1 || index == 3) formattedDate += separator
                index++
            }
            return formattedDate
        }
        return null

    }

    /**
     * provides the date formatted with [separator] if it is a valid date, else null
     */
    internal  fun getDateForPicker(value: String, separator: String): String? {
        var valid = true
        val finalDateInput = if (value.isNotEmpty()) {
            formatDateWithDelimiter(value, separator) ?: ""
        } else {
            value
        }

        val delimiterString = "/"
        val dateFormatPattern = if (separator == delimiterString) DD_MM_YYYY else dd_mm_yyyy


        try {
            val splitDate =
                finalDateInput.split(if (dateFormatPattern == DD_MM_YYYY) delimiterString else "-")
            // The year part must be non-empty and fall between 1900 and the current year. "0101"
            // becomes "01/01/", whose empty third part is rejected. A non-numeric year throws here
            // and yields false.
            if (splitDate.size == 3) {
                if (!(splitDate[2].isNotEmpty() &&
                            (splitDate[2].toInt() in (1900..Calendar.getInstance()
                        .get(Calendar.YEAR))))
                ) {
                    return null
                }
            } else {
                return null
            }
            val dateFormat =
                SimpleDateFormat(dateFormatPattern, Locale.getDefault())
            dateFormat.isLenient = (false)
            dateFormat.parse(finalDateInput)
        } catch (e: Exception) {
            valid = false
        }

        return if (valid) {
            // Re-formats the raw value, which gives the same string as finalDateInput.
            formatDateWithDelimiter(value, separator)
        } else null

    }
    internal fun getTimeInMills(format: String?, dateString: String?): Long {
        val dateFormat = SimpleDateFormat(format)
        var calendar: Calendar? = null
        try {
            // If parsing fails, an IllegalArgumentException carrying the cause is thrown.
            val date = dateFormat.parse(dateString)
            calendar = Calendar.getInstance()
            calendar.time = date
        } catch (e: Exception) {
            throw IllegalArgumentException("Unparseable date: $dateString", e)
        }
        return calendar!!.timeInMillis
    }
}
