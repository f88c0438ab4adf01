/*
 * Enumerates the three kinds of preference this package switches.
 */
package com.lorralin.core.preferenceSwitch.helpers

enum class PreferenceType {
    COUNTRY,
    LANGUAGE,
    CURRENCY
}
