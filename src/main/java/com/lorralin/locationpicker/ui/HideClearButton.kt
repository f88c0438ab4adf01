/*
 * Makes the clear button invisible when a clear action is handled; throws if the fragment's
 * binding is null.
 */
package com.lorralin.locationpicker.ui

import com.lorralin.locationpicker.entities.LocationPickerAction
import `in`.redbus.android.kotlinExtensionFunctions.invisible

internal suspend fun LocationPickerFragment.hideClearButton(action: LocationPickerAction.SearchAction.ClearAction) {
    binding!!.buttonClear.invisible()
}
