/*
 * Formats entered text according to a format code passed as textSize. Only AMOUNT_INDIA changes
 * anything: it strips non-digits and adds Indian-style commas. Every other code returns the text
 * unchanged.
 */
package com.belvalix.rubi.crystals.utils

object TextFormatter {
    const val DATE: Int = 1
    const val CREDIT_CARD: Int = 2
    const val CREDIT_CARD_DOTTED: Int = 3
    const val AMOUNT_INDIA: Int = 4
    const val AMOUNT_USD: Int = 5
    const val TEXT: Int = 6

    fun amountFormatter(textSize: Int, text: String): String {
        val textInput = when (textSize) {
            AMOUNT_INDIA -> {

                // A lone "0" becomes empty. Otherwise only digits survive, so "1a2" becomes "12".
                val textValue = if (text == "0") "" else text.filter { it in '0'..'9' }

                if (textValue.count() > 3) {
                    // The parity of the length picks which indices get commas. For "1234567" (odd,
                    // offset 1), commas follow indices 1 and 3, giving "12,34,567". For "123456"
                    // (even), they follow indices 0 and 2, giving "1,23,456".
                    val firstPartLength = textValue.count() % 2 == 0

                    // Indian grouping: a comma after every two digits ahead of the last three
                    val beginningString = textValue.foldIndexed(String()) { index, acc, c ->
                        if (index < (textValue.count() - 3)) {
                            val allocatedIndex = if (firstPartLength) 0 else 1
                            val appender = if (((index - allocatedIndex) % 2) == 0) "," else ""
                            acc + c + appender
                        } else {
                            // The last three digits are skipped here and appended by the substring
                            // below.
                            acc
                        }
                    }
                    beginningString + textValue.substring(
                        textValue.count() - 3,
                        textValue.count()
                    )

                } else {
                    // Three digits or fewer need no commas.
                    textValue
                }

            }

            else -> text
        }
        return textInput
    }
}
