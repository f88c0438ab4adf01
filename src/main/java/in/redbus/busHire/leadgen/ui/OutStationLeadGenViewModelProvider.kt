/*
 * A function-typed singleton that returns the lead-gen view model by calling the shared
 * ViewModelProvider factory each time it is invoked.
 */
package `in`.redbus.busHire.leadgen.ui

import `in`.redbus.busHire.ViewModelProvider
import `in`.redbus.busHire.leadgen.viewmodel.OutStationLeadGenViewModel

object OutStationLeadGenViewModelProvider : (() -> OutStationLeadGenViewModel) {
    override fun invoke(): OutStationLeadGenViewModel {
        return ViewModelProvider.provideOutStationLeadGenViewModel()
    }
}
