/*
 * Click events an alert row reports to its caller: the action button or the dismiss control.
 */
package com.belvalix.rubi.crystals.alerts

sealed class AlertsCallBack {
    object OnActionButtonClicked : AlertsCallBack()
    object OnDismissClicked : AlertsCallBack()
}
