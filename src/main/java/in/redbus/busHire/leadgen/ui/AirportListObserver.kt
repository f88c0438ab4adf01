/*
 * A single shared Observer for airport-data lists; onChanged accepts each list without acting on
 * it.
 */
package `in`.redbus.busHire.leadgen.ui

import androidx.lifecycle.Observer
import `in`.redbus.busHire.leadgen.model.AirportListResponse

object AirportListObserver : Observer<List<AirportListResponse.Data.Response.AirportData>> {
    override fun onChanged(airports: List<AirportListResponse.Data.Response.AirportData>) {
    }
}
