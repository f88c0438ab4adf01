package com.lorralin.feature.home

import com.lorralin.core.entities.home.ArpBookingData
import kotlin.jvm.internal.Lambda

internal class HomeViewModelPrepareDataForCommonPageRailsWidgetPrepareBookingData1(
    @JvmField val bookingData: ArpBookingData
) : Lambda<CharSequence>(1), Function1<String, CharSequence> {

    // Marks the part matching the last title entry; every other part is trimmed.
    override fun invoke(t: String): CharSequence {
        // A null or empty title list yields null, which matches nothing, so every part is trimmed.
        val lastTitle = bookingData.title?.lastOrNull()
        return if (t.equals(lastTitle, ignoreCase = true)) "<b>" + t + "</b>" else t.trim().toString()
    }
}
