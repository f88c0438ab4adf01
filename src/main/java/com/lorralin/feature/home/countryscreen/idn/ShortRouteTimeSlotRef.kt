/*
 * Binds HomeViewModel.getShortRouteTimeSlot as a function object that takes only a Context.
 */
package com.lorralin.feature.home.countryscreen.idn

import android.content.Context
import com.lorralin.feature.home.HomeViewModel
import kotlin.jvm.internal.AdaptedFunctionReference

internal class ShortRouteTimeSlotRef(model: HomeViewModel) : AdaptedFunctionReference(
    1,
    model,
    HomeViewModel::class.java,
    "getShortRouteTimeSlot",
    "getShortRouteTimeSlot(Landroid/content/Context;Lcom/lorralin/core/entities/home/RTPromoData;)V",
    0
), (Context) -> Any? {

    /**
     * Only the Context is passed. The signature string names a second RTPromoData parameter, so
     * this call depends on getShortRouteTimeSlot accepting the context alone.
     */
    override fun invoke(p1: Context) {
        (this.receiver as HomeViewModel).getShortRouteTimeSlot(p1)
    }
}
