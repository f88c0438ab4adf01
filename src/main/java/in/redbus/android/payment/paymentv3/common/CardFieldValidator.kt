package `in`.redbus.android.payment.paymentv3.common

import androidx.annotation.StringRes
import `in`.redbus.android.R
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardIdentifier
import java.util.Calendar

/**
 * Checks and formats of the add-card form fields: card number, holder name, expiry ("MM/YY"),
 * CVV, Tuya secure key and DNI.
 */
object CardFieldValidator {

    fun removeCardNumberSpaces(cardNumber: String?): String = cardNumber?.replace(" ", "") ?: ""

    /** "4111111111111111" gives "4111 1111 1111 1111". */
    fun formatCardWithFourDigitSeparation(cardNumber: String?): String =
        removeCardNumberSpaces(cardNumber).chunked(4).joinToString(" ")

    fun isCardNumberValid(cardNumber: String, identifier: CardIdentifier): Boolean {
        val digits = removeCardNumberSpaces(cardNumber)
        return identifier.getCardBrand(digits).isValidCard(digits)
    }

    /** Letters, spaces and dots, with at least one letter. */
    fun isCardHolderNameValid(cardHolderName: String): Boolean {
        val name = cardHolderName.trim()
        return name.any { it.isLetter() } && name.all { it.isLetter() || it == ' ' || it == '.' }
    }

    @StringRes
    fun getCardHolderNameInValidMessage(cardHolderName: String?): Int =
        if (cardHolderName.isNullOrBlank()) R.string.please_enter_card_holders_name_as_on_card
        else R.string.card_holder_name_invalid

    /** "MM/YY" with a month 01-12, not before the current month. */
    fun isExpiryDateValid(expiryDate: String): Boolean {
        val parts = expiryDate.split("/")
        if (parts.size != 2 || parts[0].length != 2 || parts[1].length != 2) return false
        val month = parts[0].toIntOrNull() ?: return false
        val year = parts[1].toIntOrNull() ?: return false
        if (month !in 1..12) return false
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR) % 100
        val currentMonth = now.get(Calendar.MONTH) + 1
        return year > currentYear || (year == currentYear && month >= currentMonth)
    }

    fun isCvvValid(cvv: String): Boolean = cvv.length in 3..4 && cvv.all { it.isDigit() }

    /** The Tuya card's secure key: four digits. */
    fun isTuyaKeyValid(tuyaKey: String): Boolean = tuyaKey.length == 4 && tuyaKey.all { it.isDigit() }

    /** DNI: eight digits. */
    fun isDniValid(dni: String): Boolean = dni.length == 8 && dni.all { it.isDigit() }

    /** The card's BIN (first six digits) is one of the BINs the server exempts from CVV. */
    fun isCvvOptional(cardBin: String?, cvvExemptedBins: List<String>?): Boolean =
        !cardBin.isNullOrEmpty() && cvvExemptedBins?.contains(cardBin.take(6)) == true
}
