package com.lorralin.feature.custinfo.entities.states

/**
 * Builds a new map on every call, so callers never share or mutate one instance.
 */
fun bottomSheetStates() : HashMap<String, BottomSheetData> {
    return hashMapOf(
        "FemaleErrorBottomSheet" to BottomSheetData(false),
    )
}
