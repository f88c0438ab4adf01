/*
 * Dagger component that builds its graph from LeadGenModule and fills the injectable members of
 * seven lead-gen view models. A caller passes a view model instance to the matching inject
 * overload. Dagger then sets that instance's injected fields from the module's providers.
 */
package `in`.redbus.busHire.leadgen.injections

import dagger.Component
import `in`.redbus.busHire.leadgen.viewmodel.AirportLeadGenViewModel
import `in`.redbus.busHire.leadgen.viewmodel.LeadGenOTPVerificationViewModel
import `in`.redbus.busHire.leadgen.viewmodel.LeadGenSearchViewModel
import `in`.redbus.busHire.leadgen.viewmodel.LeadGenTripSummaryViewModel
import `in`.redbus.busHire.leadgen.viewmodel.LeadGenViewModel
import `in`.redbus.busHire.leadgen.viewmodel.LocalLeadGenViewModel
import `in`.redbus.busHire.leadgen.viewmodel.OutStationLeadGenViewModel

/**
 * The component has no scope annotation and neither does the module's provider, so each injection
 * gets a freshly built LeadGenDataSource rather than a shared one.
 */
@Component(modules = [LeadGenModule::class])
interface LeadGenComponent {
    fun inject(viewModel: LeadGenSearchViewModel)
    fun inject(viewModel: LeadGenViewModel)
    fun inject(viewModel: LeadGenOTPVerificationViewModel)
    fun inject(viewModel: OutStationLeadGenViewModel)
    fun inject(viewModel: LocalLeadGenViewModel)
    fun inject(viewModel: AirportLeadGenViewModel)
    fun inject(viewModel: LeadGenTripSummaryViewModel)
}
