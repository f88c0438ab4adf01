package com.lorralin.feature.custinfo.ui.components

import androidx.compose.runtime.MutableIntState

// The insurance list id picked on the insurance card, kept in a remembered MutableIntState.
internal fun insuranceSelectedId(selectedIdState: MutableIntState): Int = selectedIdState.intValue

internal fun updateInsuranceSelectedId(selectedIdState: MutableIntState, id: Int) {
    selectedIdState.intValue = id
}
