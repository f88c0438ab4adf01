/*
 * Callback through which a fare chip selection is reported as a Float.
 */
package `in`.redbus.android.view.priceployview

interface PricePloyItemChangeListner {
    fun getFareSelected(fare : Float)
}
