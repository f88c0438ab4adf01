/*
 * Exposes the generated binding's inflate function as a function object that takes an inflater, an
 * optional parent and an attach flag.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import `in`.redbus.android.databinding.Paymentv3FragmentAddCardBinding

internal object AddCardFragmentBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, Paymentv3FragmentAddCardBinding> by Paymentv3FragmentAddCardBinding::inflate
