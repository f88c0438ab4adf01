/*
 * Contract for reporting a chosen nearby location, which may be null.
 */
package `in`.redbus.android.payment.cod

interface NearByCitySelectedCallback {

    fun onNearByCitySelected(selectedNearByCity: String?)
}
