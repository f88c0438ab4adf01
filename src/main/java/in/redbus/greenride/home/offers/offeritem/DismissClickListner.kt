package `in`.redbus.greenride.home.offers.offeritem

/**
 * An rPool sheet that its offer pages (or status views) can close.
 */
interface DismissClickListner {
    fun onDismiss()
}
