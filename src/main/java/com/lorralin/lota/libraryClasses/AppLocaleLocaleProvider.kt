/*
 * Lets Restring read and set its locale through LotaHelper's shared locale field, and always
 * reports itself as initial.
 */
package com.lorralin.lota.libraryClasses

import com.lorralin.lota.restring.LocaleProvider
import java.util.Locale

object AppLocaleLocaleProvider : LocaleProvider {
    override var currentLocale: Locale
        get() = LotaHelper.getCurrentLocale()
        set(value) {
            LotaHelper.setLocaleForLota(value)
        }

    override val isInitial: Boolean = true
}
