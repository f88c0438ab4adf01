/*
 * Defines a file-private card field listener whose change callback ignores the text it receives.
 */
package `in`.redbus.busHire.payment

import `in`.redbus.busHire.utils.CardFormatterTextWatcher

private val cardFieldChangeListener2 = object : CardFormatterTextWatcher.CardFieldChange {

    override fun onCardFieldChange(str: String) {
    }
}
