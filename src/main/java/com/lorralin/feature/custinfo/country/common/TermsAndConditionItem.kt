package com.lorralin.feature.custinfo.country.common

import androidx.compose.runtime.Composable

import com.lorralin.feature.custinfo.ui.components.TermsAndConditionComponent

@Composable
fun TermsAndConditionItem(callback: (BaseEvent?) -> Unit) {
    // Takes no item state; only the callback is passed, by name.
    TermsAndConditionComponent(callback = callback)
}
