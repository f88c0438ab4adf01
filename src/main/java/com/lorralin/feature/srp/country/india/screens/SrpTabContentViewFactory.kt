/*
 * Returns the same prebuilt fragment container for every Context passed in, so each view creation
 * reuses that one instance.
 */
package com.lorralin.feature.srp.country.india.screens

import android.content.Context
import androidx.fragment.app.FragmentContainerView

internal class SrpTabContentViewFactory(
    private val container: FragmentContainerView,
) : (Context) -> FragmentContainerView {
    override fun invoke(context: Context): FragmentContainerView = container
}
