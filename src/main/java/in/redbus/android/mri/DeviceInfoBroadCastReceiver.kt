/*
 * Turns device broadcasts into MRI app events: low battery, connectivity changes, low storage and
 * screen on or off. The first three are sent at most once per receiver instance, guarded by the
 * flags; screen events are sent every time.
 */
package `in`.redbus.android.mri

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import `in`.redbus.android.util.Utils

class DeviceInfoBroadCastReceiver:BroadcastReceiver() {
    private var batteryLowSent = false
    private var networkChangeSent = false
    private var storageLowSent = false
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let{
            val action = intent.action
            if(action != null){
                if(action == Intent.ACTION_BATTERY_LOW && !batteryLowSent){
                    batteryLowSent = true
                    MRIEvents.sendBatteryStateEvent()
                }
                val event = HashMap<String, Any>()
                // Only the first connectivity broadcast is reported, with the network type from
                // Utils under "network_type"; later changes are ignored until a new receiver
                // instance is created.
                if(action == ConnectivityManager.CONNECTIVITY_ACTION && !networkChangeSent){
                    val networkType = Utils.getNetworkType(context)
                    event["network_type"] = networkType
                    networkChangeSent = true
                    MRIEvents.sendNetworkChangeEvent(event)
                }
                if(action == Intent.ACTION_DEVICE_STORAGE_LOW && !storageLowSent){
                    storageLowSent = true
                    MRIEvents.sendStorageStateEvent()
                }
                if(action == Intent.ACTION_SCREEN_ON){
                    MRIEvents.sendPhoneUnlockEvent()
                }else if(action == Intent.ACTION_SCREEN_OFF){
                    MRIEvents.sendPhoneLockEvent()
                }
            }
        }
    }
}
