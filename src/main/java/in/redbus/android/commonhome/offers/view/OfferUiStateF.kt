/*
 * Screen states for offers: loading, error, or a possibly null offer list.
 */
package `in`.redbus.android.commonhome.offers.view

import com.lorralin.core.entities.home.OfferData

sealed class OfferUiStateF {
    object Loading : OfferUiStateF()
    data class Offers(val offers: List<OfferData>? = emptyList()) : OfferUiStateF()
    object Error : OfferUiStateF()
}
