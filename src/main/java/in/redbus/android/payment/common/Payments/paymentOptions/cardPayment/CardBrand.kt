package `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment

import androidx.annotation.DrawableRes
import `in`.redbus.android.R
import `in`.redbus.android.util.Luhn

/**
 * Card networks the card forms tell apart. [cardId] is the payment service's card type id (the
 * keys of its card regex answer), [cardBrandName] the name it uses for the brand, [maxLength] the
 * longest number the brand issues and [validLengths] the lengths it issues. UNKNOWN stands for
 * local/unrecognised cards ("LOCAL").
 */
enum class CardBrand(
    val cardBrandName: String,
    val cardId: Int,
    @DrawableRes val activeBrandIcon: Int,
    val maxLength: Int,
    private val validLengths: IntRange
) {
    AMEX("AMEX", 7, R.drawable.ic_logo_amex, 15, 15..15),
    VISA("VISA", 8, R.drawable.ic_logo_visa, 16, 13..16),
    MASTER("MASTERCARD", 9, R.drawable.mastercard_active_min, 16, 16..16),
    MAESTRO("MAESTRO", 10, R.drawable.maestro_active_min, 19, 12..19),
    DINERS("DINERS", 11, R.drawable.ic_logo_diners_club, 14, 14..16),
    RUPAY("RUPAY", 12, R.drawable.ic_logo_rupay, 16, 16..16),
    CODENSA("CODENSA", 13, R.drawable.debit_card_min, 16, 16..16),
    EXITO("EXITO", 14, R.drawable.debit_card_min, 16, 16..16),
    ALKOSTO("ALKOSTO", 15, R.drawable.debit_card_min, 16, 16..16),
    DISCOVER("DISCOVER", 16, R.drawable.debit_card_min, 16, 16..16),
    JCB("JCB", 17, R.drawable.debit_card_min, 16, 15..16),
    UNKNOWN("LOCAL", 0, R.drawable.debit_card_min, 19, 9..19);

    /** Digits only, a length this brand issues, and a valid Luhn check digit. */
    fun isValidCard(cardNumber: String?): Boolean {
        val digits = cardNumber?.filterNot { it.isWhitespace() } ?: return false
        return digits.length in validLengths && Luhn.luhnTest(digits)
    }
}
