/*
 * Gson model of a DFD record's payload: session, device, app, locale, network, location and token
 * details, each stored as a string under the exact JSON key in its annotation.
 */
package `in`.redbus.android.data.mri

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys case by case and sets fields without running this constructor, so any missing
 * key leaves its field null, including the non-null eventSource.
 */
data class DFDPayload(@SerializedName("MriSessionId") val mriSessionId:String?,
                      @SerializedName("EventSource") val eventSource:String,
                      @SerializedName("DeviceId" )val deviceId:String?,
                      @SerializedName("AppVersion") val appVersion:String?,
                      @SerializedName("AppVersionCode") val appVersionCode:String?,
                      @SerializedName("PigeonDID") val pigeonDID:String?,
                      @SerializedName("Google_Aid") val google_Aid:String?,
                      @SerializedName("Device_language") val device_language:String?,
                      @SerializedName("OSVersion") val osVersion:String?,
                      @SerializedName("Manufacturer") val manufacturer:String?,
                      @SerializedName("model") val model:String?,
                      @SerializedName("SDK_Version") val sdk_Version:String?,
                      @SerializedName("Device_network") val device_network:String?,
                      @SerializedName("lat_lng") val lat_lng:String?,
                      @SerializedName("AppInfo") val appInfo:String?,
                      @SerializedName("fcmToken") val fcmToken:String?,
                      @SerializedName("ClientIp") val clientIp:String?)
