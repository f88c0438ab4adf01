/*
 * Lists the inline filter categories, each tied to a lowercase string value such as "ac-nonac".
 */
package com.lorralin.feature.srp

enum class InlineFilterCategory(val value: String) {
    BOARDING_POINT("boarding"),
    DROPPING_POINT("dropping"),
    OPERATOR("operator"),
    SEATER_SLEEPER("seater-sleeper"),
    AC_NONAC("ac-nonac"),
    DEPARTURE_DURATION("departure")
}
