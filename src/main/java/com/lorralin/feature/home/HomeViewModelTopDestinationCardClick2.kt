/*
 * Callable of no arguments that returns the held HomeViewModel's getRtoData result, a
 * ReturnTripData or null.
 */
package com.lorralin.feature.home

import com.lorralin.core.entities.home.ReturnTripData
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HomeViewModelTopDestinationCardClick2(obj: Any?) : FunctionReferenceImpl(
    0, obj, HomeViewModel::class.java, "getRtoData", "getRtoData()Lcom/lorralin/core/entities/home/ReturnTripData;", 0
), Function0<Any?> {

    override fun invoke(): ReturnTripData? {
        // If the held object is not a HomeViewModel, this cast throws.
        return (this.receiver as HomeViewModel).getRtoData()
    }
}
