package com.lorralin.locationpicker.ui

import androidx.fragment.app.Fragment

/**
 * Provider der returnerer host Fragment
 */
internal class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    /**
     * Returns the fragment given at construction, the same instance on every call.
     */
    override fun invoke(): Fragment = fragment
}
