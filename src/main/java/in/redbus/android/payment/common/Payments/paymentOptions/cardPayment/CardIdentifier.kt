package `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment

/**
 * Tells a card's brand from its number (spaces ignored). The payment service may send its own
 * patterns, keyed by card type id ([CardBrand.cardId]); those are tried first, then the networks'
 * well-known number prefixes.
 */
class CardIdentifier @JvmOverloads constructor(regexResponse: Map<String, String>? = null) {

    private val serverPatterns: List<Pair<CardBrand, Regex>> =
        regexResponse.orEmpty().mapNotNull { (id, pattern) ->
            val brand = CardBrand.values().firstOrNull { it.cardId.toString() == id.trim() }
            val regex = try {
                Regex(pattern)
            } catch (e: Exception) {
                null
            }
            if (brand != null && brand != CardBrand.UNKNOWN && regex != null) brand to regex else null
        }

    fun getCardBrand(cardNumber: CharSequence?): CardBrand {
        val digits = cardNumber?.filterNot { it.isWhitespace() }?.toString().orEmpty()
        if (digits.isEmpty()) return CardBrand.UNKNOWN
        serverPatterns.firstOrNull { it.second.containsMatchIn(digits) }?.let { return it.first }
        return DEFAULT_PATTERNS.firstOrNull { it.second.containsMatchIn(digits) }?.first ?: CardBrand.UNKNOWN
    }

    @androidx.annotation.DrawableRes
    fun getCardBrandIcon(cardNumber: CharSequence?): Int = getCardBrand(cardNumber).activeBrandIcon

    /** The brand a saved card names (e.g. "VISA", "MASTERCARD", "LOCAL"), case-insensitive. */
    fun getCardBrandFromName(name: String?): CardBrand {
        val key = name?.trim()?.uppercase() ?: return CardBrand.UNKNOWN
        return CardBrand.values().firstOrNull { it.cardBrandName == key || it.name == key } ?: CardBrand.UNKNOWN
    }

    companion object {
        /** Prefixes, most specific first (AMEX and JCB before Diners, RuPay before Discover/Maestro). */
        private val DEFAULT_PATTERNS: List<Pair<CardBrand, Regex>> = listOf(
            CardBrand.AMEX to Regex("^3[47]"),
            CardBrand.JCB to Regex("^35"),
            CardBrand.DINERS to Regex("^3(0[0-5]|[689])"),
            CardBrand.VISA to Regex("^4"),
            CardBrand.MASTER to Regex("^(5[1-5]|2(2[2-9]|[3-6][0-9]|7[01]|720))"),
            CardBrand.RUPAY to Regex("^(508|60|65|81|82)"),
            CardBrand.DISCOVER to Regex("^6(011|4[4-9])"),
            CardBrand.MAESTRO to Regex("^(5[06-9]|6[37])")
        )
    }
}
