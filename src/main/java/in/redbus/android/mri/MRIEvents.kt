/*
 * Names the MRI app events and forwards them to NetworkManagerImpl under the "APP" category. Every
 * public method calls sendAppEvent with a fixed event name and, for some, a map of details.
 */
package `in`.redbus.android.mri

import android.os.Bundle
import com.lorralin.core.utils.L
import `in`.redbus.networkmodule.NetworkManagerImpl

object MRIEvents {
    private fun sendAppEvent(eventName: String, data: HashMap<String, Any>?) {
        // Every value is stored as its toString form, so an Int 4 under "network_type" becomes the
        // string "4"; a null map sends an empty Bundle.
        val extras = Bundle()
        data?.let{
            for (item in data) {
                extras.putString(item.key, item.value.toString())
            }
        }
        L.d("MRI APP EVENT -> $eventName", extras.toString())
        NetworkManagerImpl.getInstance().setUxEventsValues(eventName, extras, "APP")
    }
    fun sendAppBackgroundEvent() {
        sendAppEvent("app_background", null)
    }

    fun sendAppForegroundEvent() {
        sendAppEvent("app_foreground", null)
    }

    fun sendAppInstallEvent(data: HashMap<String, Any>) {
        sendAppEvent("app_install", data)
    }

    fun sendAppUpdateEvent(data: HashMap<String, Any>) {
        sendAppEvent("app_update", data)
    }

    fun sendBatteryStateEvent() {
        sendAppEvent("battery_state_low", null)
    }

    fun sendNetworkChangeEvent(data: HashMap<String, Any>) {
        sendAppEvent("network_change", data)
    }

    fun sendPageCloseEvent(data: HashMap<String, Any>) {
        sendAppEvent("current_close_screen", data)
    }

    fun sendPageOpenEvent(data: HashMap<String, Any>) {
        sendAppEvent("current_open_screen", data)
    }

    fun sendPhoneLockEvent() {
        sendAppEvent("phone_lock", null)
    }

    fun sendPhoneUnlockEvent() {
        sendAppEvent("phone_unlock", null)
    }

    fun sendStorageStateEvent() {
        sendAppEvent("storage_state_low", null)
    }
}
