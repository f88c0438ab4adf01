/*
 * Card holds a payment card brand's id, display name, logo resource and number-length rules, and
 * only the companion can build one because the constructor is private. getReorderedRegexData turns
 * a map of id strings to regex patterns into an ordered list. getCard then picks the first pattern
 * that fully matches the entered number and builds the Card for that id. When no handled id
 * results, a "62" or "88" prefix, then the given brand name, then a generic LOCAL card decide the
 * result.
 */
package com.lorralin.redpay.foundation.entities.data

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.lorralin.redpay.foundation.R

/**
 * Both function fields take the current number text: maxAllowedCardNumberLength gives the input
 * cap and isNumberLengthValid decides whether the length is complete. Only JCB's versions look at
 * the number's digits.
 */
@Keep
class Card private constructor(
    val id: Int,
    val name: String,
    @DrawableRes val logo: Int,
    val maxAllowedCardNumberLength : (String) -> Int,
    val isNumberLengthValid : (String) -> Boolean
) {

   /**
    * Takes the first six characters as the BIN and checks for an exact entry in items. A shorter
    * number yields the whole string, so "4111" is found only if items holds "4111". No Card state
    * is used.
    */
   fun isCvvOptional(cardNumber: String, items : List<String>) : Boolean {
        val bin = cardNumber.take(6)
        return items.contains(bin)
    }

    /**
     * Runs the same six-character BIN lookup as isCvvOptional, against whichever list the caller
     * passes.
     */
    fun isExpiryDateOptional(cardNumber: String, items : List<String>) : Boolean {
        val bin = cardNumber.take(6)
        return items.contains(bin)
    }

    /**
     * Equality compares id, name and the isNumberLengthValid function object by that object's own
     * equals. Logo and maxAllowedCardNumberLength are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Card

        if (id != other.id) return false
        if (name != other.name) return false
        if (isNumberLengthValid != other.isNumberLengthValid) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, so equal cards get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + isNumberLengthValid.hashCode()
        return result
    }

    override fun toString(): String {
        return "Card(id=$id, name='$name')"
    }

    companion object {
        /**
         * Every key must parse as Int, and toInt throws NumberFormatException for a key like
         * "visa". Keys such as "7" and "07" collapse into one entry, and the later value wins.
         */
        fun getReorderedRegexData(regexResponse: Map<String, String>): List<Pair<Int, Regex>> {
            val regexDataWithOutPriority: MutableList<Pair<Int, Regex>> = mutableListOf()
            val regexDataWithPriority: MutableList<Pair<Int, Regex>> = mutableListOf()
            // LinkedHashMap keeps insertion order, and that order becomes the matching order of
            // the returned list.
            val cardTypeRegex: MutableMap<Int, Regex> = LinkedHashMap()
            val cardTypeRegexData: MutableMap<Int, String> = LinkedHashMap()
            for (entry in regexResponse.entries) {
                cardTypeRegexData[entry.key.toInt()] = entry.value
            }
            // Known card types are matched first, in this order
            cardTypeRegexData[7]?.let { // AMEX
                // Here and in the lines below, an invalid pattern throws PatternSyntaxException
                // while the Regex is being compiled.
                cardTypeRegex[7] = Regex(it)
            }
            cardTypeRegexData[18]?.let { // ELECTRON
                cardTypeRegex[18] = Regex(it)
            }
            cardTypeRegexData[8]?.let { // VISA
                cardTypeRegex[8] = Regex(it)
            }
            cardTypeRegexData[13]?.let { // CODENSA
                cardTypeRegex[13] = Regex(it)
            }
            cardTypeRegexData[11]?.let { // DINERS
                cardTypeRegex[11] = Regex(it)
            }
            cardTypeRegexData[9]?.let { // MASTERCARD
                cardTypeRegex[9] = Regex(it)
            }
            cardTypeRegexData[19]?.let { // DANKORT
                cardTypeRegex[19] = Regex(it)
            }
            cardTypeRegexData[12]?.let { // RUPAY
                cardTypeRegex[12] = Regex(it)
            }
            cardTypeRegexData[14]?.let { // EXITO
                cardTypeRegex[14] = Regex(it)
            }
            cardTypeRegexData[15]?.let { // ALKOSTO
                cardTypeRegex[15] = Regex(it)
            }
            cardTypeRegexData[10]?.let { // MAESTRO
                cardTypeRegex[10] = Regex(it)
            }
            cardTypeRegexData[16]?.let { // DISCOVER
                cardTypeRegex[16] = Regex(it)
            }

            cardTypeRegexData[17]?.let { // JCB
                cardTypeRegex[17] = Regex(it)
            }
            // Ids not in the fixed list are appended after it, in the order the response gave
            // them. For input {"20": a, "8": b, "7": c} the result order is 7, 8, 20.
            cardTypeRegexData.entries.map {
                if (!cardTypeRegex.containsKey(it.key)) {
                    cardTypeRegex[it.key] = Regex(it.value)
                }
            }
            for (entry in cardTypeRegex.entries) {
                val item = Pair(entry.key, entry.value)
                regexDataWithOutPriority.add(item)
            }
            // The result is a new list built from the ordered map's entries.
            regexDataWithPriority.addAll(regexDataWithOutPriority)
            return regexDataWithPriority
        }

        fun getCard(cardNumber: String, brand: String?,
                    regexData : List<Pair<Int, Regex>>) : Card {
            // matches requires the whole number to fit a pattern, and firstOrNull stops at the
            // earliest one. So when both the 18 and 8 patterns match, ELECTRON is chosen. An empty
            // regexData gives null.
            val type = regexData.firstOrNull{it.second.matches(cardNumber)}?.first

            // A null type, or an id with no case below such as 20, goes to the else branch.
            return when (type) {
                12 -> Card(
                    id = 12,
                    name = "RUPAY",
                    logo = R.drawable.ic_logo_rupay,
                    maxAllowedCardNumberLength = { _ ->  16},
                    isNumberLengthValid = { cardNumber -> cardNumber.length == 16 }
                )

                8 -> getVisaCard()

                9 -> getMasterCard()

                10 -> getMaestro()

                // AMEX is capped at 15 digits and valid only at exactly 15.
                7 -> Card(
                    id = 7,
                    name = "AMEX",
                    logo = R.drawable.ic_logo_amex,
                    maxAllowedCardNumberLength = { _ ->  15},
                    isNumberLengthValid = { cardNumber -> cardNumber.length == 15 }
                )

                15 -> Card(
                    id = 15,
                    name = "ALKOSTO",
                    logo = R.drawable.ic_card_generic,
                    maxAllowedCardNumberLength = { _ ->  16},
                    isNumberLengthValid = { cardNumber -> cardNumber.length == 16 }
                )

                14 -> Card(
                    id = 14,
                    name = "EXITO",
                    logo = R.drawable.ic_card_generic,
                    maxAllowedCardNumberLength = { _ ->  16},
                    isNumberLengthValid = { cardNumber -> cardNumber.length == 16 }
                )

                16 -> Card(
                    id = 16,
                    name = "DISCOVER",
                    logo = R.drawable.ic_card_generic,
                    maxAllowedCardNumberLength = { _ ->  16},
                    isNumberLengthValid = { cardNumber -> cardNumber.length == 16 }
                )

                // A JCB number starting with "2131" or "1800" is capped at, and valid only at, 15
                // digits, for example "180012345678901". Any other JCB number needs exactly 16.
                17 -> Card(
                    id = 17,
                    name = "JCB",
                    logo = R.drawable.ic_card_generic,
                    maxAllowedCardNumberLength = { cardNumber ->  if (cardNumber.startsWith("2131") || cardNumber.startsWith("1800")) 15 else 16},
                    isNumberLengthValid = { cardNumber ->
                        if (cardNumber.startsWith("2131") || cardNumber.startsWith("1800")) cardNumber.length == 15
                        else cardNumber.length == 16
                    }
                )

                18 -> Card(
                    id = 18,
                    name = "ELECTRON",
                    logo = R.drawable.ic_logo_visa,
                    maxAllowedCardNumberLength = { _ ->  16},
                    isNumberLengthValid = { cardNumber -> cardNumber.length == 16 }
                )

                // DINERS is capped at 14 digits and valid only at exactly 14.
                11 -> Card(
                    id = 11,
                    name = "DINERS",
                    logo = R.drawable.ic_logo_diners_club,
                    maxAllowedCardNumberLength = { _ ->  14},
                    isNumberLengthValid = { cardNumber -> cardNumber.length == 14 }
                )

                19 -> Card(
                    id = 19,
                    name = "DANKORT",
                    logo = R.drawable.ic_card_generic,
                    maxAllowedCardNumberLength = { _ ->  16},
                    isNumberLengthValid = { cardNumber -> cardNumber.length == 16 }
                )

                13 -> Card(
                    id = 13,
                    name = "CODENSA",
                    logo = R.drawable.ic_card_generic,
                    maxAllowedCardNumberLength = { _ ->  16},
                    isNumberLengthValid = { cardNumber -> cardNumber.length == 16 }
                )

                else -> when {
                    // Reached only when no pattern matched. A number starting with "62" or "88"
                    // selects UNION_PAY before brand is consulted.
                    cardNumber.startsWith("62") || cardNumber.startsWith("88") -> Card(
                        id = 0,
                        name = "UNION_PAY",
                        logo = R.drawable.ic_card_generic,
                        maxAllowedCardNumberLength = { _ ->  18},
                        isNumberLengthValid = { cardNumber -> cardNumber.length in 13..18 }
                    )
                    // brand is uppercased before comparing, so "visa" gives VISA. A null brand
                    // fails all three tests and produces LOCAL.
                    brand?.uppercase() == "VISA" -> getVisaCard()
                    brand?.uppercase() == "MASTERCARD" -> getMasterCard()
                    brand?.uppercase() == "MAESTRO" -> getMaestro()
                    else -> getLocal()
                }
            }
        }

        /**
         * VISA caps input at 16 digits but also accepts a 13-digit number as valid.
         */
        private fun getVisaCard() = Card(
            id = 8,
            name = "VISA",
            logo = R.drawable.ic_logo_visa,
            maxAllowedCardNumberLength = { _ ->  16},
            isNumberLengthValid = { cardNumber -> cardNumber.length == 13 || cardNumber.length == 16 }
        )

        /**
         * MASTERCARD is capped at 16 digits and valid only at exactly 16.
         */
        private fun getMasterCard() = Card(
            id = 9,
            name = "MASTERCARD",
            logo = R.drawable.ic_logo_mastercard,
            maxAllowedCardNumberLength = { _ ->  16},
            isNumberLengthValid = { cardNumber -> cardNumber.length == 16 }
        )

        /**
         * MAESTRO caps input at 19 digits and accepts any length from 16 to 19.
         */
        private fun getMaestro() = Card(
            id = 10,
            name = "MAESTRO",
            logo = R.drawable.ic_logo_maestro,
            maxAllowedCardNumberLength = { _ ->  19},
            isNumberLengthValid = { cardNumber -> cardNumber.length in 16..19 }
        )

        /**
         * LOCAL shares id 0 with UNION_PAY, and the two differ by name, which equals compares.
         * LOCAL accepts 9 to 19 digits.
         */
        private fun getLocal() = Card(
            id = 0,
            name = "LOCAL",
            logo = R.drawable.ic_card_generic,
            maxAllowedCardNumberLength = { _ ->  19},
            isNumberLengthValid = { cardNumber -> cardNumber.length in 9..19 }
        )

    }
}
