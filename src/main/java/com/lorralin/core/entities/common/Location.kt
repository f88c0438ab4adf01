/*
 * Describes a place and converts its one-letter typePrefix into names. The instance getType and
 * the companion getTypePrefix are exact inverses over seven letters, while the companion
 * getType(Char) gives longer display wording.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Location(
    val countryCode: String? = null,
    val id: Long = 0,
    val locationType: String = "CITY",
    val name: String = "",
    val parentLocation: Long = 0,
    val parentLocationName: String? = null,
    val rank: Int? = 0,
    val requestType: RequestType = RequestType.SOURCE,
    val typePrefix: Char? = null,
    val sectionType: String? = null,
    val region: String? = null
) : Parcelable {

    /**
     * A null or unmapped prefix yields "unknown"; for example 't' gives "transaction", which
     * getTypePrefix maps back to 't'.
     */
    fun getType() = when (typePrefix) {
        'r' -> "recent"
        'n' -> "nearby"
        't' -> "transaction"
        'c' -> "closest"
        'o' -> "top"
        'p' -> "personalised"
        's' -> "solr"
        else -> "unknown"
    }

    companion object {
        fun getTypePrefix(type: String?): Char? = when (type) {
            "nearby" -> 'n'
            "closest" -> 'c'
            "recent" -> 'r'
            "solr" -> 's'
            "transaction" -> 't'
            "personalised" -> 'p'
            "top" -> 'o'
            else -> null
        }

        /**
         * Uses the same letters as the instance getType but other wording, e.g. 't' gives
         * "popular", so some outputs do not round-trip through getTypePrefix.
         */
        fun getType(typePrefix: Char): String = when (typePrefix) {
            'r' -> "recently searched"
            'n' -> "nearby"
            't' -> "popular"
            'c' -> "closest"
            'o' -> "top cities"
            'p' -> "personalised"
            's' -> "SOLR"
            else -> "unknown"
        }

    }
}
