/*
 * Formats card-number and expiry fields as the user types, choosing the format by the EditText's
 * id, and reports each change to a callback. Call order matters: beforeTextChanged saves the old
 * text, onTextChanged records whether characters were removed and where the change began, and
 * afterTextChanged formats using both. Formatting calls setText, which runs this watcher again on
 * the new text, so the callback also receives the formatted value.
 */
package `in`.redbus.busHire.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import `in`.redbus.android.busHire.R

import java.util.Calendar

class CardFormatterTextWatcher(
    private val editText: EditText,
    val callback: CardFieldChange
) : TextWatcher {
    /**
     * True when the latest edit removed or replaced characters, as set in onTextChanged.
     */
    private var isDelete: Boolean = false
    private var changeStart: Int = 0
    private val space = ' '
    private lateinit var oldString: String
    val stringBuilder = StringBuilder()

    /**
     * The year and month are read once when the watcher is built, so limits stay fixed for its
     * lifetime. Calendar months start at 0, hence the +1.
     */
    internal val calendar: Calendar = Calendar.getInstance()
    internal val year = calendar.get(Calendar.YEAR)
    private val currentMonth = calendar.get(Calendar.MONTH) + 1

    interface CardFieldChange {
        fun onCardFieldChange(value: String)
    }

    private fun formatCardNumber1(source: String) {
        var len = source.length
        val sourceStringBuilder = StringBuilder()
        sourceStringBuilder.append(source)

        // At each fifth character a space is inserted before it while typing, so "12345" becomes
        // "1234 5". When a deletion leaves a trailing space, as "1234 5" to "1234 ", the space is
        // removed as well, giving "1234".
        if (len > 0 && len % 5 == 0 && (!isDelete || source[len - 1] == space)) {
            if (isDelete) {
                len--
                sourceStringBuilder.deleteCharAt(len)
            } else {
                len--
                sourceStringBuilder.insert(len, " ")
            }

            editText.setText(sourceStringBuilder)
            editText.setSelection(editText.text.length)
        }
    }

    private fun validateAndFormatExpiryDate(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        try {
            // A first digit of 2 to 9 can only be a one-digit month, so "3" becomes "03/". A 0 or
            // 1 waits for a second digit.
            if (s.length == 1 && s.toString().toInt() >= 2) {
                editText.setText(StringBuilder().append('0').append(s).append('/').toString())
            } else if (s.length == 2 && s.length > oldString.length) {
                if (s.toString().toInt() <= 12 && s.toString().toInt() != 0)
                    editText.setText(StringBuilder().append(s).append('/').toString())
                else
                    editText.setText("")
            }
        } catch (e: NumberFormatException) {
            editText.setText("")
        }

        // A character typed right after a two-character month gets the missing slash, so "12" plus
        // "5" becomes "12/5".
        if (start == 2 && oldString.length == 2) {
            editText.setText(oldString + '/' + s.subSequence(oldString.length, s.length))
            editText.setSelection(editText.text.length)
            return
        }

        if (s.toString().length == 5) {
            try {
                // This is the two-digit year. A past year cuts the text back to "MM/". In the
                // current year, a month before the current one clears the field.
                val cardYear = year % 2000
                // In "MM/YY" the year is the text from index 3 and the month is indices 0 and 1.
                val enteredCardYear = s.toString().substring(3).toInt()
                if (enteredCardYear < cardYear)
                    editText.setText(s.toString().substring(0, 3))

                val enteredMonth = s.toString().substring(0, 2).toInt()
                if (enteredCardYear == cardYear && enteredMonth < currentMonth)
                    editText.setText("")
            } catch (e: NumberFormatException) {
                editText.setText("")
            }
        }

        editText.setSelection(editText.text.length)
    }

    override fun afterTextChanged(s: Editable?) {
        // Empty or null text reports "" and skips formatting.
        if (s != null && s.toString().isNotEmpty()) {
            callback.onCardFieldChange(s.toString())
            when (editText.id) {
                R.id.credit_card_number ->
                    formatCardNumber1(s.toString())

                R.id.debit_card_number ->
                    formatCardNumber1(s.toString())

                R.id.credit_expiry ->
                    validateAndFormatExpiryDate(s.toString(), changeStart, 3, 5)

                R.id.debit_expiry ->
                    validateAndFormatExpiryDate(s.toString(), changeStart, 3, 5)
            }
        } else callback.onCardFieldChange("")
    }

    /**
     * Runs before every change, so oldString is set before afterTextChanged reads it.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        oldString = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.let {
            isDelete = before != 0
            changeStart = start

            editText.id
        }
    }
}
