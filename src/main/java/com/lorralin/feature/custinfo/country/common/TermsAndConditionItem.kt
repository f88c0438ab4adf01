/*
 * Shows TermsAndConditionComponent with no item state, passing the callback as its dispatch
 * parameter.
 */
package com.lorralin.feature.custinfo.country.common

import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable

import com.lorralin.feature.custinfo.ui.components.TermsAndConditionComponent

@Composable
fun TermsAndConditionItem(callback: (Action?) -> Unit) {
    TermsAndConditionComponent(dispatch = callback)
}
