/*
 * Lists countries with a display name, a three-letter ISO code and a dialling prefix. getCountry
 * looks one up by ISO code, ignoring case.
 */
package com.lorralin.core.utils.enums

enum class Country(val countryName: String, val iso: String, val code: String) {
    INDIA ("India", "IND", "+91"),
    SINGAPORE("Singapore", "SGP", "+65"),
    MALAYSIA("Malaysia", "MYS", "+60"),
    PERU("Peru", "PER", "+51"),
    COLOMBIA("Colombia", "COL", "+57"),
    INDONESIA("Indonesia", "IDN", "+62"),
    CAMBODIA("Cambodia", "KHM", "+855"),
    VIETNAM("Vietnam", "VNM","+84");

    companion object {
        /**
         * "sgp" returns SINGAPORE, while a code not listed, such as "usa", makes first throw
         * NoSuchElementException.
         */
        fun getCountry(country: String) = values().first { it.iso.equals(country, true) }
    }
}
