package com.lorralin.redpay.foundationv2.entities.data

import com.lorralin.kmp_activity.feature.activityDetails.repository.putRegex
import com.lorralin.redpay.foundationv2.R

/**
 * Class representing a payment card with its properties and validation rules.
 *
 * @property id Unique identifier for the card type
 * @property name Display name of the card type
 * @property logo Resource ID for the card logo
 * @property maxAllowedCardNumberLength Function that returns maximum allowed length for card number
 * @property isNumberLengthValid Function that validates if the provided card number length is valid
 */
class Card private constructor(
    val id: Int,
    val name: String,
    val logo: Int,
    val maxAllowedCardNumberLength: (String) -> Int,
    val isNumberLengthValid: (String) -> Boolean,
) {
    companion object {
        /**
         * Determines the card type based on the card number and regex patterns.
         *
         * @param cardNumber The card number to identify
         * @param brand Optional brand name, used when no card type id could be determined
         * @param regexData List of regex patterns to match card types
         * @return Card object representing the identified card type
         */
        fun getCard(
            cardNumber: String,
            brand: String?,
            regexData: List<Pair<Int, Regex>>,
            cardIdentiferIdFromAPI: Int = 0
        ): Card {
            // A positive id from the API always wins over regex matching. Zero or a negative value
            // falls back to the regex list.
            val returnId = if (cardIdentiferIdFromAPI > 0) {
                cardIdentiferIdFromAPI
            } else {
                // The first pattern in list order that matches the whole number wins, so the order
                // from getReorderedRegexData decides ties. No match yields 0, which reaches the
                // else branch.
                regexData.firstOrNull { it.second.matches(cardNumber) }?.first ?: 0
            }

            return when (returnId) {
                7 -> Card(
                    7,
                    "AMEX",
                    R.drawable.ic_logo_amex,
                    { 15 },
                    { l: String -> l.length == 15 })

                // VISA accepts 13 or 16 digits, but input is capped at 16.
                8 -> Card(
                    8,
                    "VISA",
                    R.drawable.ic_logo_visa,
                    { 16 },
                    { l: String -> l.length == 13 || l.length == 16 })

                9 -> Card(
                    9,
                    "MASTERCARD",
                    R.drawable.ic_logo_mastercard,
                    { 16 },
                    { l: String -> l.length == 16 })

                // MAESTRO accepts any length from 16 to 19 and caps input at 19.
                10 -> Card(
                    10,
                    "MAESTRO",
                    R.drawable.ic_logo_maestro,
                    { 19 },
                    { l: String -> l.length in 16..19 })

                11 -> Card(
                    11,
                    "DINERS",
                    R.drawable.ic_logo_diners_club,
                    { 14 },
                    { l: String -> l.length == 14 })

                12 -> Card(
                    12,
                    "RUPAY",
                    R.drawable.ic_logo_rupay,
                    { 16 },
                    { l: String -> l.length == 16 })

                13 -> Card(
                    13,
                    "CODENSA",
                    R.drawable.ic_generic_card_type,
                    { 16 },
                    { l: String -> l.length == 16 })

                14 -> Card(
                    14,
                    "EXITO",
                    R.drawable.ic_generic_card_type,
                    { 16 },
                    { l: String -> l.length == 16 })

                15 -> Card(
                    15,
                    "ALKOSTO",
                    R.drawable.ic_generic_card_type,
                    { 16 },
                    { l: String -> l.length == 16 })

                16 -> Card(
                    16,
                    "DISCOVER",
                    R.drawable.ic_generic_card_type,
                    { 16 },
                    { l: String -> l.length == 16 })

                // For JCB, a number starting with "2131" or "1800" switches the expected length
                // from 16 to 15.
                17 -> Card(
                    17,
                    "JCB",
                    R.drawable.ic_generic_card_type,
                    { cardNumber ->
                        if (cardNumber.startsWith("2131") || cardNumber.startsWith("1800")) 15 else 16
                    },
                    { cardNumber ->
                        if (cardNumber.startsWith("2131") || cardNumber.startsWith("1800")) {
                            cardNumber.length == 15
                        } else {
                            cardNumber.length == 16
                        }
                    }
                )

                18 -> Card(
                    18,
                    "ELECTRON",
                    R.drawable.ic_logo_visa,
                    { 16 },
                    { l: String -> l.length == 16 })

                19 -> Card(
                    19,
                    "DANKORT",
                    R.drawable.ic_generic_card_type,
                    { 16 },
                    { l: String -> l.length == 16 })

                else -> when {
                    // This matches a number starting with "62" or "88". It is checked before
                    // brand, so a given brand is ignored for such a number.
                    cardNumber.startsWith("62") || cardNumber.startsWith("88") -> {
                        return Card(
                            0,
                            "UNION_PAY",
                            R.drawable.ic_generic_card_type,
                            { _: String -> 18 },
                            { cardNumber: String -> cardNumber.length in 13..18 }
                        )
                    }

                    brand != null -> {
                        // The brand is compared case-insensitively. An unrecognised brand gives
                        // the same LOCAL card as a null brand.
                        when (brand.uppercase()) {
                            "VISA" -> {
                                Card(
                                    8,
                                    "VISA",
                                    R.drawable.ic_logo_visa,
                                    { 16 },
                                    { l: String -> l.length == 13 || l.length == 16 })
                            }

                            "MASTERCARD" -> {
                                Card(
                                    9,
                                    "MASTERCARD",
                                    R.drawable.ic_logo_mastercard,
                                    { 16 },
                                    { l: String -> l.length == 16 })
                            }

                            "MAESTRO" -> {
                                Card(
                                    10,
                                    "MAESTRO",
                                    R.drawable.ic_logo_maestro,
                                    { 19 },
                                    { l: String -> l.length in 16..19 })

                            }

                            else -> {
                                // LOCAL uses id 0 and the widest range: any length from 9 to 19
                                // passes.
                                Card(
                                    0,
                                    "LOCAL",
                                    R.drawable.ic_generic_card_type,
                                    { 19 },
                                    { l: String -> l.length in 9..19 })

                            }
                        }
                    }

                    else -> {
                        Card(
                            0,
                            "LOCAL",
                            R.drawable.ic_generic_card_type,
                            { 19 },
                            { l: String -> l.length in 9..19 })
                    }
                }
            }
        }

        /**
         * Retrieves and reorders regex patterns for card validation.
         * Known card types are placed first in a fixed order, followed by the remaining entries.
         *
         * @param regexResponse Map of card type id strings to regex patterns
         * @return List of reordered regex patterns
         */
        fun getReorderedRegexData(regexResponse: Map<String, String>): List<Pair<Int, Regex>> {
            // A key that is not a decimal integer throws NumberFormatException here. Keys that
            // parse to the same number, such as "7" and "07", collapse to one entry.
            val originalRegexResponse = regexResponse.mapKeys { it.key.toInt() }

            // LinkedHashMap keeps insertion order, and that order becomes the matching priority in
            // getCard. ELECTRON (18) is tried before VISA (8).
            val regexResponseMap = LinkedHashMap<Int?, Regex>()
            originalRegexResponse[7]?.let { putRegex(it, regexResponseMap, 7) }
            originalRegexResponse[18]?.let { putRegex(it, regexResponseMap, 18) }
            originalRegexResponse[8]?.let { putRegex(it, regexResponseMap, 8) }
            originalRegexResponse[13]?.let { putRegex(it, regexResponseMap, 13) }
            originalRegexResponse[11]?.let { putRegex(it, regexResponseMap, 11) }
            originalRegexResponse[9]?.let { putRegex(it, regexResponseMap, 9) }
            originalRegexResponse[19]?.let { putRegex(it, regexResponseMap, 19) }
            originalRegexResponse[12]?.let { putRegex(it, regexResponseMap, 12) }
            originalRegexResponse[14]?.let { putRegex(it, regexResponseMap, 14) }
            originalRegexResponse[15]?.let { putRegex(it, regexResponseMap, 15) }
            originalRegexResponse[10]?.let { putRegex(it, regexResponseMap, 10) }
            originalRegexResponse[16]?.let { putRegex(it, regexResponseMap, 16) }
            originalRegexResponse[17]?.let { putRegex(it, regexResponseMap, 17) }

            // Ids outside the fixed list are appended after it, in the response map's iteration
            // order. Ids already placed are skipped.
            originalRegexResponse.forEach {
                if (!regexResponseMap.containsKey(it.key)) {
                    putRegex(it.value, regexResponseMap, it.key)
                }
            }

            // Each entry becomes (id, regex), in the insertion order built above.
            return regexResponseMap.mapValues { Pair(it.key!!, it.value) }.values.toList()
        }
    }

    /**
     * Checks if expiry date can be left blank for a given card number.
     *
     * @param cardNumber Number of the card
     * @param items List of bin numbers where expiry can be blank
     * @return true if expiry date can be left blank, false otherwise
     */
    fun isExpiryDateOptional(cardNumber: String, items: List<String>): Boolean {
        // The BIN is the first 6 characters. A shorter number is compared whole, and only an exact
        // string match in items counts.
        return items.contains(cardNumber.take(6))
    }

    /**
     * Checks if CVV/CVC can be left blank for a given card number.
     *
     * @param cardNumber Number of the card
     * @param items List of bin numbers where CVC can be blank
     * @return true if CVV/CVC can be left blank, false otherwise
     */
    fun isCvvOptional(cardNumber: String, items: List<String>): Boolean {
        return items.contains(cardNumber.take(6))
    }

    /**
     * Equality covers id, name and the isNumberLengthValid function object. Logo and
     * maxAllowedCardNumberLength are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Card

        if (id != other.id) return false
        if (name != other.name) return false
        // Function values are compared with their own equals, so two Cards with the same id and
        // name can still differ here.
        if (isNumberLengthValid != other.isNumberLengthValid) return false

        return true
    }

    /**
     * This uses the same three fields as equals, so equal Cards get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + isNumberLengthValid.hashCode()
        return result
    }

    override fun toString(): String {
        // The two functions are left out because a function's text form carries no card data.
        return "Card(id=$id, name='$name')"
    }
}
