/*
 * Exposes HomeViewModel.getOffersLabel as a bound function object that maps an OfferData to its
 * label string.
 */
package com.lorralin.feature.home.countryscreen.idn

import com.lorralin.core.entities.home.OfferData
import com.lorralin.feature.home.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The model is typed Any, but invoke casts it to HomeViewModel, so any other object fails with
 * ClassCastException only when the function is first called.
 */
internal class HomeUIStateViewOffersLabel(model: Any) : FunctionReferenceImpl(
    1,
    model,
    HomeViewModel::class.java,
    "getOffersLabel",
    "getOffersLabel(Lcom/lorralin/core/entities/home/OfferData;)Ljava/lang/String;",
    0
), (OfferData) -> Any? {

    override fun invoke(
        p0: OfferData
    ): String = (this.receiver as HomeViewModel).getOffersLabel(p0)

}
