/*
 * Holds a file-private lambda that builds the view model by calling
 * ViewModelProvider.provideBusHireViewModel.
 */
package `in`.redbus.busHire.payment

import `in`.redbus.busHire.ViewModelProvider
import `in`.redbus.busHire.bushirehome.BusHireViewModel

private val viewModelInitializer: () -> BusHireViewModel = {
    ViewModelProvider.provideBusHireViewModel()
}
