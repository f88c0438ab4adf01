package `in`.redbus.android.analytics.ecomm

import android.os.Bundle

/**
 * Collects promotion bundles and wraps the same list into either a promo view event or a promo
 * click event.
 */
class PromoBuilder {
    private val promotions: ArrayList<Bundle>
    private val country: String
    private var currentPromo: Bundle
    private var promoPosition = 0

    init {
        country = ""
        promotions = java.util.ArrayList()
        currentPromo = Bundle()
    }

    /**
     * Adds and displays a promo ad
     *
     * @param id       : Promotion ID
     * @param name     : Display name of Promo
     * @param creative : Creative
     * @param pos      : Position. Use -1 to take the next running position, starting at 0
     */
    fun addPromo(id: String, name: String, creative: String, pos: Int = 0) {
        currentPromo = Bundle()
        currentPromo.putString("id", id)
        currentPromo.putString("name", name)
        currentPromo.putString("creative", creative)
        // Only -1 draws from the running counter, which is post-incremented, so the first such
        // promo gets 0, then 1. The default argument is 0, not -1, and explicit positions do not
        // advance the counter.
        val position = if (pos == -1) promoPosition++ else pos
        currentPromo.putInt("position", position)
        promotions.add(currentPromo)
    }

    /**
     * Clears the current promotion list
     */
    fun clear() {
        // promoPosition is not reset, so later -1 promos continue numbering after the cleared
        // ones.
        promotions.clear()
    }

    /**
     * Returns the promo view bundle
     *
     * @return : Bundle for the promo view event
     */
    val promoBundle: Bundle
        get() {
            val promoView = Bundle()
            // Both getters wrap the full accumulated list, so it should be cleared between events.
            promoView.putParcelableArrayList("promotions", promotions)
            val ecomParams = Bundle()
            ecomParams.putBundle("promoView", promoView)
            val params = Bundle()
            params.putString("country", country)
            params.putBundle("ecommerce", ecomParams)
            return params
        }

    /**
     * Returns the promo click bundle
     *
     * @return : Bundle for the promo click event
     */
    val promoClickBundle: Bundle
        get() {
            val params = Bundle()
            params.putString("country", country)
            val ecomParams = Bundle()
            val promoClick = Bundle()
            promoClick.putParcelableArrayList("promotions", promotions)
            ecomParams.putBundle("promoClick", promoClick)
            params.putBundle("ecommerce", ecomParams)
            return params
        }
}
