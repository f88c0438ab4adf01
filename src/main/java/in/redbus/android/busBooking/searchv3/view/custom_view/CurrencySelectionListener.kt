/*
 * Callback through which a chosen currency string reaches its implementer.
 */
package `in`.redbus.android.busBooking.searchv3.view.custom_view

interface CurrencySelectionListener {
    fun onCurrencySelected(selectedCurrency : String)
}
