/*
 * Names the three preference kinds: country, language and currency.
 */
package com.lorralin.profile.myAccount.helper

enum class PreferenceType {
    COUNTRY,
    LANGUAGE,
    CURRENCY
}
