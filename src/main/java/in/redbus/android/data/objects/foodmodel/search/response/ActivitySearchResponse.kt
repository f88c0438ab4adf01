/*
 * Wraps a search response: a success flag, the result data and a promo widget.
 */
package `in`.redbus.android.data.objects.foodmodel.search.response

import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.PromoWidget

data class ActivitySearchResponse(
    val data: Data,
    val success: Boolean,
    var promoWidget: PromoWidget
)
