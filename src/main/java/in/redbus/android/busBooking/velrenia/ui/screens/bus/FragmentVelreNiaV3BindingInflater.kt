/*
 * Wraps the generated binding's static inflate method as a function value that takes an inflater,
 * an optional parent and an attach flag, and returns the inflated binding.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import android.view.LayoutInflater
import android.view.ViewGroup
import `in`.redbus.android.databinding.FragmentVelreNiaV3Binding

internal object FragmentVelreNiaV3BindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentVelreNiaV3Binding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentVelreNiaV3Binding {
        return FragmentVelreNiaV3Binding.inflate(p1, p2, p3)
    }
}
