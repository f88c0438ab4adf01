/*
 * Copies text to the clipboard through AppUtils with the flag set to true, and does nothing when
 * text is null.
 */
package com.lorralin.feature.home.countryscreen.idn

import android.content.Context
import com.lorralin.core.utils.AppUtils

@Suppress("ComplexCondition")
private class BusScreenIDNDisplayComponents2_3_3 internal constructor(
    private val text: String?,
    private val context: Context,
) {
    operator fun invoke()
    {
        text?.let { AppUtils.copyToClipboard(context, it, true) }
    }
}
