/*
 * Defines callbacks that a promo view's owner implements for overlay, expand, dismiss, click and
 * analytics events.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

interface PromoEventListener {
    fun showOverlay()
    fun primoViewExpanded()
    fun sendPromoExpandEvent()
    fun onPrimoViewDismiss(ctaType: String)
    fun onPrimoClick(isExpanded: Boolean)
}
