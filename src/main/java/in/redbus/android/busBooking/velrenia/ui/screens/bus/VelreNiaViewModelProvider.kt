/*
 * Supplies the view model from VelreNiaViewModel's factory method, using the fragment's context.
 * requireContext throws if the fragment is not attached.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModel

internal class VelreNiaViewModelProvider(private val fragment: VelreNiaV3Fragment) :
    () -> VelreNiaViewModel {
    override fun invoke(): VelreNiaViewModel =
        VelreNiaViewModel.getVelreNiaV2ViewModel(fragment.requireContext())
}
