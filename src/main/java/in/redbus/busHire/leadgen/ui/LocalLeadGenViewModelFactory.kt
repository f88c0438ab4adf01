/*
 * Supplies the local lead-gen view model through ViewModelProvider, called like a plain function.
 */
package `in`.redbus.busHire.leadgen.ui

import `in`.redbus.busHire.ViewModelProvider
import `in`.redbus.busHire.leadgen.viewmodel.LocalLeadGenViewModel

internal object LocalLeadGenViewModelFactory : () -> LocalLeadGenViewModel{
    override fun invoke(): LocalLeadGenViewModel {
        return ViewModelProvider.provideLocalLeadGenViewModel()
    }
}
