/*
 * A zero-argument function object that returns the open-ticket results view model from
 * ViewModelProvider on each call, so it can be used wherever a factory lambda is expected.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui

import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.model.OpenTicketSRPViewModel
import `in`.redbus.android.di.providers.ViewModelProvider

internal object OpenTicketSRPViewModelProvider : () -> OpenTicketSRPViewModel {
    override fun invoke(): OpenTicketSRPViewModel {
        return ViewModelProvider.provideOpenTicketSRPViewModel()
    }
}
