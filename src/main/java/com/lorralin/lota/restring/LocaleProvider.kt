package com.lorralin.lota.restring

import java.util.Locale

/**
 * Tells Restring which locale's strings to serve.
 */
interface LocaleProvider {
    var currentLocale: Locale
    val isInitial: Boolean
}
