/*
 * Defines a function type that matches the generated view-binding inflate signature, and a
 * singleton that fulfils it for the personalized home fragment's layout, so the binding can be
 * passed around as a plain function.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

import android.view.LayoutInflater
import android.view.ViewGroup
import `in`.redbus.android.databinding.PersonalizedBusCategoryHomeFragmentBinding

private typealias BindingInflater<T> = (LayoutInflater, ViewGroup?, Boolean) -> T
private typealias HomeFragmentBindingInflater = BindingInflater<PersonalizedBusCategoryHomeFragmentBinding>

private object HomeBindingInflater : HomeFragmentBindingInflater {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, isAddToParent: Boolean): PersonalizedBusCategoryHomeFragmentBinding {
        return PersonalizedBusCategoryHomeFragmentBinding.inflate(layoutInflater, viewGroup, isAddToParent)
    }
}
