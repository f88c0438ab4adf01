/*
 * Makes the clear button visible for a query action; throws if the binding is null.
 */
package com.lorralin.locationpicker.ui

import com.lorralin.locationpicker.entities.LocationPickerAction
import `in`.redbus.android.kotlinExtensionFunctions.visible

internal suspend fun LocationPickerFragment.showClearButton(action: LocationPickerAction.SearchAction.QueryAction) {
    binding!!.buttonClear.visible()
}
