/*
 * Gives BaseViewModelFactory a function that creates the airport form's view model from the shared
 * provider.
 */
package `in`.redbus.busHire.leadgen.ui

import `in`.redbus.busHire.ViewModelProvider
import `in`.redbus.busHire.leadgen.viewmodel.AirportLeadGenViewModel

internal object AirportLeadGenViewModelProvider : () -> AirportLeadGenViewModel {
    override fun invoke() = ViewModelProvider.provideAirportLeadGenViewModel()
}
