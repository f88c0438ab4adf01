/*
 * Wraps BpDpViewModelCreator in a BaseViewModelFactory; each invocation constructs a new factory
 * instance.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import androidx.lifecycle.ViewModelProvider

import `in`.redbus.android.di.BaseViewModelFactory

object BpDpViewModelFactory : () -> ViewModelProvider.Factory {
    override fun invoke() = BaseViewModelFactory(BpDpViewModelCreator)
}
