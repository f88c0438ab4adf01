/*
 * Formats and checks what the user types into one EditText, picking the card-number or expiry-date
 * logic from that field's view id and otherwise only reporting the text. Android calls the watcher
 * methods in order: beforeTextChanged stores the old text, onTextChanged sets the delete flag and
 * formats the expiry, and afterTextChanged sends the current text to the callback and then spaces
 * the card number. Formatting rewrites the field with setText and puts the cursor at the end.
 */
package `in`.redbus.android.payment.paymentv3.ui.textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import `in`.redbus.android.R
import java.util.Calendar

class CardFormatterTextWatcher constructor(private val editText: EditText, val callback: CardFieldChange) : TextWatcher {
    /**
     * Set in beforeTextChanged, which runs before onTextChanged, so the expiry logic always sees
     * the text as it was before the edit.
     */
    private lateinit var oldString: String
    private var isDelete: Boolean = false
    private val space = ' '
    val stringBuilder = StringBuilder()

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            callback.onCardFieldChange(editText.text.toString())
            if (editText.id == R.id.et_CardNumber) {
                formatCardNumber1(it.toString())
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.let {
            // Any edit that removes or replaces characters counts as a delete, including a paste
            // over a selection.
            isDelete = before != 0
            if (editText.id == R.id.et_Expiry) {
                validateAndFormatExpiryDate(it, start, before, count)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        oldString = s.toString()
    }


    // Adds or removes the separating space whenever the length reaches a multiple of five
    private fun formatCardNumber1(source: String) {
        val charCount = source.length
        val sb = StringBuilder(source)
        // Typing "12345" gives length 5, so a space goes in at index 4 and the field shows "1234
        // 5". Deleting back to "1234 " leaves a trailing space, which is then removed.
        if (charCount > 0 && charCount % 5 == 0 && (!isDelete || source[charCount - 1] == space)) {
            if (isDelete) {
                sb.deleteCharAt(charCount - 1)
            } else {
                sb.insert(charCount - 1, " ")
            }
            editText.setText(sb)
            editText.setSelection(editText.text.length)
        }
    }


    private fun validateAndFormatExpiryDate(s: CharSequence, start: Int, before: Int, count: Int) {
        try {
            // A first digit from 2 to 9 can only start a month, so "5" becomes "05/". A non-digit
            // makes parseInt throw, which clears the field.
            if (s.length == 1 && Integer.parseInt(s.toString()) >= 2) {
                editText.setText("0$s" + "/")
            } else {
                val length = s.length
                // Runs only when the text grows to two characters. "12" becomes "12/", while "13"
                // or "00" clears the field.
                if (length == 2 && length > oldString.length) {
                    if (Integer.parseInt(s.toString()) <= 12 && Integer.parseInt(s.toString()) != 0)
                        editText.setText(s.toString() + "/")
                    else
                        editText.setText("")
                }
            }
        } catch (e: NumberFormatException) {
            editText.setText("")
        }

        // A character typed at index 2 after a bare month gets the slash put before it, so "12"
        // plus "3" gives "12/3".
        if (start == 2) {
            if (oldString.length == 2) {
                editText.setText(oldString + '/' + s.subSequence(oldString.length, s.length))
                editText.setSelection(editText.text.length)
                return
            }
        }
        if (s.toString().length == 5) {
            try {
                // Two-digit year, for example 2024 % 2000 = 24.
                val two_digit_year = year % 2000

                val year_substring = s.toString().substring(3)
                val getyear_int = Integer.parseInt(year_substring)

                // A year before the current one keeps only "MM/". The same year with an earlier
                // month clears the field.
                if (getyear_int < two_digit_year) {
                    val correct_format = s.toString().substring(0, 3)
                    editText.setText(correct_format)
                }
                val month_string = s.toString().substring(0, 2)
                val my_month = Integer.parseInt(month_string)

                if (getyear_int == two_digit_year && my_month < currentMonth) {
                    editText.setText("")
                }
            } catch (e: NumberFormatException) {
                editText.setText("")
            }

        }
        editText.setSelection(editText.text.length)
    }

    /**
     * Read once when the instance is built. Calendar.MONTH is zero-based, which is why one is
     * added to it.
     */
    internal val calendar = Calendar.getInstance()
    internal val year = calendar.get(Calendar.YEAR)
    private val currentMonth = 1 + calendar.get(Calendar.MONTH)

    interface CardFieldChange {
        fun onCardFieldChange(s: String)
    }

}
