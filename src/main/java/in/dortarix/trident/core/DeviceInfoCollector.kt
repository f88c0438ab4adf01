/*
 * Collects device, telephony, Wi-Fi, Bluetooth, settings and build properties into JSON keyed by
 * short codes such as C003 or A040. collectDeviceInfo is the main path: it fills deviceDetails
 * with values it can read and notApplicableReasons with a reason code for values it cannot. Most
 * of that goes through putOrNotApplicable, which runs one lookup lambda at a time. At the end it
 * builds payload from a format version, both maps when non-empty and the SDK version list, and
 * records their key lists in summary. The maps are fields, so repeated calls add to the same
 * objects, and addTransactionId writes into the same deviceDetails.
 */
package `in`.dortarix.trident.core

import android.Manifest
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.biometrics.BiometricManager
import android.location.LocationManager
import android.media.AudioManager
import android.media.MediaDrm
import android.media.RingtoneManager
import android.net.wifi.WifiManager
import android.nfc.NfcAdapter
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.os.Parcel
import android.os.StatFs
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import `in`.dortarix.trident.analytics.AnalyticsEventTracker
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class DeviceInfoCollector(internal val context: Context, private val tracker: AnalyticsEventTracker) {
    /**
     * Assembled only at the end of collectDeviceInfo, under the keys DV, DD, DPNA and SW.
     */
    private val payload: JSONObject = JSONObject()
    /**
     * Maps a code to its collected value; through putOrNotApplicable a code lands here only when
     * its lookup returned something that is neither null nor an empty string.
     */
    private val deviceDetails: JSONObject = JSONObject()
    /**
     * Maps a code to a reason string; it is internal, so other code in the module can read it or
     * add entries.
     */
    internal val notApplicableReasons: JSONObject = JSONObject()
    /**
     * Holds the key lists of DD and DPNA and the SDK version list; it is filled even when those
     * maps are empty.
     */
    private val summary: JSONObject = JSONObject()

    /**
     * Below Q it returns null, which A098 records as RE02. From Q up to TIRAMISU it reads the
     * system setting as "true"/"false". From TIRAMISU it asks AudioManager and yields null when
     * that service is unavailable.
     */
    private fun isRampingRingerEnabled(): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                getSystemSetting("apply_ramping_ringer")
            } else {
                (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.isRampingRingerEnabled?.toString()
            }
        } else null

    /**
     * Always null, so A152 always ends in notApplicableReasons with RE02.
     */
    private fun noValue(): String? = null

    /**
     * Returns null for an absent key, which putOrNotApplicable turns into the caller's reason
     * code.
     */
    internal fun getGlobalSetting(key: String): String? = Settings.Global.getString(context.contentResolver, key)

    internal fun getSecureSetting(key: String): String? = Settings.Secure.getString(context.contentResolver, key)

    /**
     * An absent key reads as 0, so callers get "0" rather than a not-applicable entry; for
     * example, an unset accessibility_enabled makes A066 "0".
     */
    private fun getSecureSettingMapped(key: String, transform: (value: Int) -> String? = { it.toString() }): String? =
        transform(Settings.Secure.getInt(context.contentResolver, key, 0))

    /**
     * Uses the same default of 0 as the secure variant, so an unset airplane_mode_on gives A094
     * the value "0".
     */
    private fun getGlobalSettingMapped(key: String, transform: (value: Int) -> String? = { it.toString() }): String? =
        transform(Settings.Global.getInt(context.contentResolver, key, 0))

    // Whole numbers are reported without a fractional part.
    internal fun formatNumber(value: Float): String? {
        // value % 1 tests for a fractional part: 2.0f becomes the Int 2 and prints "2", while
        // 1.15f keeps its Float form and prints "1.15".
        val number: Number = if (value.toDouble() % 1 == 0.0) value.toInt() else value
        return number.toString()
    }

    /**
     * The permission that guards the Bluetooth name and bonded devices: BLUETOOTH_CONNECT from S
     * on, BLUETOOTH below it.
     */
    private val bluetoothPermission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Manifest.permission.BLUETOOTH_CONNECT else Manifest.permission.BLUETOOTH

    /**
     * Returns "true" only when the stored int is 1. Anything else, including an absent key read as
     * 0, gives "false", so this never returns null.
     */
    internal fun getSystemSetting(key: String): String? =
        (Settings.System.getInt(context.contentResolver, key, 0) == 1).toString()

    /**
     * Lint's permission check is suppressed for this method. Some lookups check permissions first;
     * others rely on putOrNotApplicable turning any thrown exception into RE03. sdkVersions goes
     * into payload only when non-empty but always into summary.
     */
    @SuppressLint("MissingPermission")
    fun collectDeviceInfo(sdkVersions: ArrayList<String?>) {
        deviceDetails.put("C001", "Android")
        // Manufacturer and model are concatenated with no separator between them.
        putOrNotApplicable("C002", "RE04") { Build.MANUFACTURER + Build.MODEL }
        try {
            // Reflects on VERSION_CODES' public fields and takes the one at index SDK_INT. Any
            // exception, such as an index past the field count, records RE04 for C003.
            val versionCode = Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT].name
            deviceDetails.put("C003", "Android $versionCode ${Build.VERSION.RELEASE} API ${Build.VERSION.SDK_INT}")
        } catch (e: Exception) {
            notApplicableReasons.put("C003", "RE04")
        }
        deviceDetails.put("C004", Build.VERSION.RELEASE)
        // Configuration.locale gives the primary locale in the form "en_US".
        putOrNotApplicable("C005", "RE04") { context.resources.configuration.locale.toString() }
        putOrNotApplicable("C006", "RE04") { Build.MANUFACTURER }
        putOrNotApplicable("C008", "RE04") {
            // Produces width x height in pixels from the current resources, for example
            // "1080x2340".
            val metrics = context.resources.displayMetrics
            "${metrics.widthPixels}x${metrics.heightPixels}"
        }
        try {
            // Without BLUETOOTH_CONNECT (BLUETOOTH below S), or if the lookup throws, C009 records
            // RE03. A null adapter or name records RE04.
            if (ContextCompat.checkSelfPermission(context, bluetoothPermission) == PackageManager.PERMISSION_GRANTED) {
                val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
                putOrNotApplicable("C009", "RE04") { adapter?.name }
            } else {
                notApplicableReasons.put("C009", "RE03")
            }
        } catch (e: Exception) {
            notApplicableReasons.put("C009", "RE03")
        }
        putOrNotApplicable("C010", "RE04") {
            (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.connectionInfo?.ipAddress?.let { Formatter.formatIpAddress(it) }
        }
        try {
            // If the location service is absent, the cast throws and the catch records RE04 for
            // both C011 and C012.
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Both permissions are compared with 0, which is PERMISSION_GRANTED, and both must
                // pass before the coordinates are read.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 0 &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == 0) {
                    // getLastKnownLocation can return null, which makes both coordinates RE04.
                    val lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    putOrNotApplicable("C011", "RE04") { lastLocation?.latitude?.toString() }
                    putOrNotApplicable("C012", "RE04") { lastLocation?.longitude?.toString() }
                }
            } else {
                // When the GPS provider is disabled, both coordinates get RE03 without any
                // location read.
                notApplicableReasons.put("C011", "RE03")
                notApplicableReasons.put("C012", "RE03")
            }
        } catch (e: Exception) {
            notApplicableReasons.put("C011", "RE04")
            notApplicableReasons.put("C012", "RE04")
        }
        val appPackageName = context.packageName
        deviceDetails.put("C013", appPackageName)
        // This value bypasses putOrNotApplicable, so an exception from SdkAppIdProvider propagates
        // out of collectDeviceInfo.
        deviceDetails.put("C014", SdkAppIdProvider.obtainSdkAppId(context))
        deviceDetails.put("C015", "1.0.0")
        deviceDetails.put("C016", "3DS_LOA_SDK_JTPL_020200_00788")
        // Produces a 14-digit yyyyMMddHHmmss string in GMT, independent of the device time zone;
        // Locale.US keeps the digits ASCII.
        putOrNotApplicable("C017", "RE04") { SimpleDateFormat("yyyyMMddHHmmss", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date()) }

        // This manager is nullable, so every telephony lookup below yields null, and thus its
        // reason code, when the service is absent.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Without READ_PHONE_STATE, A003 and A019 get RE03 up front. The other telephony lookups
        // still run, and any that throw also become RE03 through putOrNotApplicable.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            notApplicableReasons.put("A003", "RE03")
            notApplicableReasons.put("A019", "RE03")
        } else {
            // "true" means phoneType above 0, which is anything but PHONE_TYPE_NONE. For A019,
            // "true" means simState above 0, which is anything but SIM_STATE_UNKNOWN.
            putOrNotApplicable("A003", "RE04") { telephonyManager?.phoneType?.let { if (it > 0) "true" else "false" } }
            putOrNotApplicable("A019", "RE04") { telephonyManager?.simState?.let { if (it > 0) "true" else "false" } }
        }
        // These codes, like A017 and A020 below, are always marked with a fixed reason and no
        // lookup.
        notApplicableReasons.put("A001", "RE04")
        notApplicableReasons.put("A002", "RE04")
        notApplicableReasons.put("A004", "RE03")
        notApplicableReasons.put("A005", "RE03")
        putOrNotApplicable("A006", "RE04") { telephonyManager?.mmsUAProfUrl }
        putOrNotApplicable("A007", "RE04") { telephonyManager?.mmsUserAgent }
        putOrNotApplicable("A008", "RE04") { telephonyManager?.networkCountryIso }
        putOrNotApplicable("A009", "RE04") { telephonyManager?.dataState?.toString() }
        putOrNotApplicable("A010", "RE04") { telephonyManager?.callState?.toString() }
        // getImei exists only from O, so below O the lambda returns null and records RE04, not
        // RE02.
        putOrNotApplicable("A011", "RE04") { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) telephonyManager?.getImei(0) else null }
        putOrNotApplicable("A012", "RE04") { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) telephonyManager?.activeModemCount?.toString() else null }
        putOrNotApplicable("A013", "RE04") { telephonyManager?.simCountryIso }
        putOrNotApplicable("A014", "RE04") { telephonyManager?.simOperator }
        putOrNotApplicable("A015", "RE04") { telephonyManager?.networkOperator }
        putOrNotApplicable("A016", "RE04") { telephonyManager?.networkOperatorName }
        notApplicableReasons.put("A017", "RE04")
        putOrNotApplicable("A018", "RE04") { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) telephonyManager?.simState?.toString() else null }
        notApplicableReasons.put("A020", "RE03")
        putOrNotApplicable("A021", "RE04") { telephonyManager?.hasIccCard()?.toString() }
        putOrNotApplicable("A022", "RE04") { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) telephonyManager?.isHearingAidCompatibilitySupported?.toString() else null }
        putOrNotApplicable("A023", "RE04") { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) telephonyManager?.isNetworkRoaming?.toString() else null }
        putOrNotApplicable("A024", "RE04") { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) telephonyManager?.isSmsCapable?.toString() else null }
        putOrNotApplicable("A025", "RE04") { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) telephonyManager?.isTtyModeSupported?.toString() else null }
        putOrNotApplicable("A026", "RE04") { telephonyManager?.isVoiceCapable?.toString() }
        putOrNotApplicable("A027", "RE04") { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) telephonyManager?.isWorldPhone?.toString() else null }
        // In this block a too-low API level gives RE02, while a null value on a supported level
        // gives RE04. A145 below R is the exception and uses RE04.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // simCarrierId is stored as an Int. UNKNOWN_CARRIER_ID (-1) is not null, so it is
            // stored rather than marked.
            putOrNotApplicable("A138", "RE04") { telephonyManager?.simCarrierId }
        } else {
            notApplicableReasons.put("A138", "RE02")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The network type constant is stored as an Int, not a string.
            putOrNotApplicable("A139", "RE04") { telephonyManager?.dataNetworkType }
        } else {
            notApplicableReasons.put("A139", "RE02")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            putOrNotApplicable("A140", "RE04") { telephonyManager?.voiceNetworkType }
        } else {
            notApplicableReasons.put("A140", "RE02")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            putOrNotApplicable("A141", "RE04") { telephonyManager?.carrierIdFromSimMccMnc?.toString() }
        } else {
            notApplicableReasons.put("A141", "RE02")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            putOrNotApplicable("A142", "RE04") { telephonyManager?.simSpecificCarrierId?.toString() }
        } else {
            notApplicableReasons.put("A142", "RE02")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            putOrNotApplicable("A143", "RE04") { telephonyManager?.isRttSupported?.toString() }
        } else {
            notApplicableReasons.put("A143", "RE02")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            putOrNotApplicable("A145", "RE04") { telephonyManager?.subscriptionId?.toString() }
        } else {
            notApplicableReasons.put("A145", "RE04")
        }
        // Every Wi-Fi code below reads from this possibly-null manager; with no manager each
        // lookup gives null and its reason code.
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        notApplicableReasons.put("A028", "RE03")
        notApplicableReasons.put("A029", "RE03")
        notApplicableReasons.put("A030", "RE03")
        putOrNotApplicable("A031", "RE04") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) wifiManager?.connectionInfo?.ssid else wifiManager?.connectionInfo?.ssid
        }
        putOrNotApplicable("A032", "RE04") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) wifiManager?.connectionInfo?.bssid else wifiManager?.connectionInfo?.bssid
        }
        // Unlike C010, this dereferences connectionInfo with no null check, so a null
        // connectionInfo throws and records RE03 instead of RE04.
        putOrNotApplicable("A033", "RE04") {
            wifiManager?.let {
                val ip = it.connectionInfo.ipAddress
                Formatter.formatIpAddress(ip)
            }
        }
        // A real address passes through unchanged, and a null address gives RE04. The placeholder
        // 02:00:00:00:00:00 is kept from N on and becomes "unknown" on older releases.
        putOrNotApplicable("A034", "RE04") {
            val macAddress = wifiManager?.connectionInfo?.macAddress
            if ("02:00:00:00:00:00" != macAddress) macAddress else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) "02:00:00:00:00:00" else "unknown"
        }
        putOrNotApplicable("A035", "RE04") {
            // From Q it reports receive and transmit speeds as "rx/tx" in Mbps, for example
            // "433/866". Earlier releases report the single linkSpeed value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wifiManager?.connectionInfo?.let { "${it.rxLinkSpeedMbps}/${it.txLinkSpeedMbps}" }
            } else {
                wifiManager?.connectionInfo?.linkSpeed?.toString()
            }
        }
        putOrNotApplicable("A036", "RE04") {
            // Below LOLLIPOP the lambda yields null and records RE04.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) wifiManager?.connectionInfo?.frequency?.toString() else null
        }
        putOrNotApplicable("A037", "RE04") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) wifiManager?.connectionInfo?.rssi?.toString() else wifiManager?.connectionInfo?.rssi?.toString()
        }
        putOrNotApplicable("A038", "RE04") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) wifiManager?.isWifiEnabled?.toString() else wifiManager?.isWifiEnabled?.toString()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // wifiStandard is an Int constant, stored here as its decimal string.
            putOrNotApplicable("A146", "RE04") { wifiManager?.connectionInfo?.wifiStandard?.toString() }
        } else {
            notApplicableReasons.put("A146", "RE02")
        }
        putOrNotApplicable("A147", "RE04") { wifiManager?.connectionInfo?.hiddenSSID?.toString() }
        // Stores the count of configured networks as a string; a null list gives RE04.
        putOrNotApplicable("A148", "RE04") { wifiManager?.configuredNetworks?.size?.toString() }
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        val bluetoothAdapter = bluetoothManager?.adapter
        notApplicableReasons.put("A039", "RE03")
        // A041 is read with no permission check, so any exception here is recorded as RE03 by
        // putOrNotApplicable.
        putOrNotApplicable("A041", "RE04") { bluetoothAdapter?.let { it.name } }
        // A040 and A149 are gated on whichever permission bluetoothPermission selects for this API
        // level.
        if (ContextCompat.checkSelfPermission(context, bluetoothPermission) != PackageManager.PERMISSION_GRANTED) {
            notApplicableReasons.put("A040", "RE03")
            notApplicableReasons.put("A149", "RE03")
        } else {
            bluetoothAdapter?.let { adapter ->
                val bondedDevices = adapter.bondedDevices
                val deviceAddresses = JSONArray()
                val deviceNames = JSONArray()
                bondedDevices!!.forEach { device ->
                    deviceAddresses.put(device.address)
                    // Aliases are read only from R. Below R, or with no bonded devices, the names
                    // array stays empty and A149 gets RE02, while A040 still stores the address
                    // array, possibly empty.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        deviceNames.put(device.alias)
                    }
                }
                deviceDetails.put("A040", deviceAddresses)
                if (deviceNames.length() == 0) {
                    notApplicableReasons.put("A149", "RE02")
                } else {
                    deviceDetails.put("A149", deviceNames)
                }
            } ?: run {
                notApplicableReasons.put("A040", "RE04")
                notApplicableReasons.put("A149", "RE04")
            }
        }
        // Build constants are written directly rather than through putOrNotApplicable, so an empty
        // string is stored as it is.
        deviceDetails.put("A042", Build.BOARD)
        deviceDetails.put("A043", Build.BOOTLOADER)
        deviceDetails.put("A044", Build.BRAND)
        deviceDetails.put("A045", Build.DEVICE)
        deviceDetails.put("A046", Build.DISPLAY)
        deviceDetails.put("A047", Build.FINGERPRINT)
        deviceDetails.put("A048", Build.HARDWARE)
        deviceDetails.put("A049", Build.ID)
        deviceDetails.put("A050", Build.MANUFACTURER)
        deviceDetails.put("A051", Build.PRODUCT)
        deviceDetails.put("A052", Build.getRadioVersion())
        notApplicableReasons.put("A053", "RE03")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            deviceDetails.put("A153", Build.SKU)
        } else {
            notApplicableReasons.put("A153", "RE02")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            deviceDetails.put("A154", Build.SOC_MANUFACTURER)
        } else {
            notApplicableReasons.put("A154", "RE02")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            deviceDetails.put("A155", Build.SOC_MODEL)
        } else {
            notApplicableReasons.put("A155", "RE02")
        }
        // Each ABI list is stored here as a JSON array and again under A085/A086 as a comma-joined
        // string.
        deviceDetails.put("A054", JSONArray(Build.SUPPORTED_32_BIT_ABIS))
        deviceDetails.put("A055", JSONArray(Build.SUPPORTED_64_BIT_ABIS))
        deviceDetails.put("A056", Build.TAGS)
        // Build.TIME is milliseconds since the epoch, stored as a string.
        deviceDetails.put("A057", Build.TIME.toString())
        deviceDetails.put("A058", Build.TYPE)
        deviceDetails.put("A059", Build.USER)
        deviceDetails.put("A060", Build.VERSION.CODENAME)
        deviceDetails.put("A061", Build.VERSION.INCREMENTAL)
        deviceDetails.put("A062", Build.VERSION.PREVIEW_SDK_INT.toString())
        deviceDetails.put("A063", Build.VERSION.SDK_INT.toString())
        deviceDetails.put("A064", Build.VERSION.SECURITY_PATCH)
        // A065 to A083 repeat several Build values already stored under A042 to A061, this time
        // through putOrNotApplicable, so empty strings become RE04.
        putOrNotApplicable("A065", "RE04") { Build.BOARD }
        putOrNotApplicable("A066", "RE04") { getSecureSettingMapped("accessibility_enabled") }
        // getSystemSetting never returns null, so from LOLLIPOP_MR1 on this is always "true" or
        // "false"; only older releases get RE04.
        putOrNotApplicable("A067", "RE04") { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) getSystemSetting("end_button_behavior") else null }
        putOrNotApplicable("A068", "RE04") { Build.DEVICE }
        putOrNotApplicable("A069", "RE04") { Build.DISPLAY }
        putOrNotApplicable("A071", "RE04") { Build.FINGERPRINT }
        putOrNotApplicable("A073", "RE04") {
            val accessibilityServices = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            // Yields a list of accessibility service labels. An empty list is neither null nor an
            // empty string, so it is stored rather than marked.
            accessibilityServices?.getInstalledAccessibilityServiceList()?.map { accessibilityServiceInfo ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    accessibilityServiceInfo.resolveInfo.loadLabel(context.packageManager).toString()
                } else {
                    @Suppress("DEPRECATION")
                    accessibilityServiceInfo.resolveInfo.loadLabel(context.packageManager).toString()
                }
            }
        }
        putOrNotApplicable("A074", "RE04") { Build.ID }
        putOrNotApplicable("A075", "RE04") { Build.PRODUCT }
        // Reads install_non_market_apps only from O; A099 reads the same setting from LOLLIPOP on.
        putOrNotApplicable("A076", "RE04") { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getSecureSetting("install_non_market_apps") else null }
        putOrNotApplicable("A077", "RE04") { getSecureSetting("location_mode") }
        putOrNotApplicable("A078", "RE04") { Build.TYPE }
        // A079 is always marked RE02 and never looked up.
        notApplicableReasons.put("A079", "RE02")
        putOrNotApplicable("A080", "RE04") { Build.USER }
        putOrNotApplicable("A081", "RE04") { Build.VERSION.CODENAME }
        putOrNotApplicable("A082", "RE04") { Build.VERSION.INCREMENTAL }
        putOrNotApplicable("A083", "RE04") { Build.VERSION.PREVIEW_SDK_INT.toString() }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            putOrNotApplicable("A150", "RE04") { getSecureSettingMapped("rtt_calling_mode") }
        } else {
            notApplicableReasons.put("A150", "RE02")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            putOrNotApplicable("A151", "RE04") { getGlobalSettingMapped("frp_unlock_enabled") }
        } else {
            notApplicableReasons.put("A151", "RE02")
        }
        // From S it uses SOC_MODEL. Earlier releases use the global soc_model setting and fall
        // back to Build.HARDWARE when that is null or empty.
        putOrNotApplicable("A084", "RE04") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Build.SOC_MODEL
            } else {
                val socModel = getGlobalSetting("soc_model")
                if (!socModel.isNullOrEmpty()) socModel else Build.HARDWARE
            }
        }
        putOrNotApplicable("A085", "RE04") { Build.SUPPORTED_32_BIT_ABIS.joinToString(",") }
        putOrNotApplicable("A086", "RE04") { Build.SUPPORTED_64_BIT_ABIS.joinToString(",") }
        putOrNotApplicable("A087", "RE04") { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Build.SKU else null }
        putOrNotApplicable("A088", "RE04") { Build.getRadioVersion() }
        putOrNotApplicable("A089", "RE04") { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Build.VERSION.RELEASE_OR_CODENAME else null }
        putOrNotApplicable("A070", "RE04") { getGlobalSetting("device_name") }
        putOrNotApplicable("A090", "RE04") { 
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                getGlobalSettingMapped("development_settings_enabled")
            } else null
        }
        putOrNotApplicable("A072", "RE04") { Build.BRAND }
        // This is a JVM system property; it is null when no proxy host is set, which gives RE04.
        putOrNotApplicable("A091", "RE04") { System.getProperty("http.proxyHost") }
        putOrNotApplicable("A092", "RE04") { getSecureSetting("lockscreen.lockedoutpermanently") }
        try {
            // The default of -1 lets an absent key be told apart from 0: -1 records RE04, while 0
            // or a value such as 3 is stored as "0" or "3".
            val stayOnWhilePluggedIn = Settings.System.getInt(context.contentResolver, "stay_on_while_plugged_in", -1).toString()
            if (stayOnWhilePluggedIn == "-1") {
                notApplicableReasons.put("A093", "RE04")
            } else {
                deviceDetails.put("A093", stayOnWhilePluggedIn)
            }
        } catch (e: Exception) {
            notApplicableReasons.put("A093", "RE04")
        }
        putOrNotApplicable("A094", "RE04") { getGlobalSettingMapped("airplane_mode_on") }
        putOrNotApplicable("A095", "RE04") { getGlobalSettingMapped("auto_time") }
        putOrNotApplicable("A096", "RE04") { getGlobalSettingMapped("auto_rotate") }
        // font_scale defaults to 1, so 1.0 becomes "1" and 1.15 stays "1.15"; A106 stores the same
        // value.
        putOrNotApplicable("A097", "RE04") { formatNumber(Settings.System.getFloat(context.contentResolver, "font_scale", 1f)) }
        // RE02 is used because isRampingRingerEnabled returns null below Q, and also from TIRAMISU
        // on when AudioManager is unavailable.
        putOrNotApplicable("A098", "RE02") {
            isRampingRingerEnabled()
        }
        putOrNotApplicable("A152", "RE02") { noValue() }
        putOrNotApplicable("A099", "RE04") { 
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getSecureSetting("install_non_market_apps") 
            } else null 
        }
        putOrNotApplicable("A100", "RE04") { getSecureSetting("default_input_method") }
        putOrNotApplicable(
            "A101",
            "RE04"
        ) {
            // Maps each installed package to its label and stores the list's toString form, for
            // example "[Calendar, Camera]". A package with no applicationInfo contributes "null".
            context.packageManager.getInstalledPackages(PackageManager.GET_META_DATA).map {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.applicationInfo?.loadLabel(context.packageManager).toString()
                } else {
                    it.applicationInfo?.let { application -> context.packageManager.getApplicationLabel(application) }.toString()
                }
            }.toString()
        }
        notApplicableReasons.put("A102", "RE02")
        // Yields the name of the first account of the queried type, or null (RE04) when the device
        // has none.
        putOrNotApplicable("A103", "RE04") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager).getAccountsByType("com.google")
                    .filter { it.type == "com.google" }.let {
                        if (it.isNotEmpty()) it[0].name else null
                    }
            } else {
                (context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager).getAccountsByType("com.google")
                    .filter { it.type == "com.google" }.let {
                        if (it.isNotEmpty()) it[0].name else null
                    }
            }
        }
        putOrNotApplicable("A104", "RE04") { context.resources.configuration.locale.language }
        // Default time zone ID, for example "Europe/Paris".
        putOrNotApplicable("A105", "RE04") { java.util.TimeZone.getDefault().getID() }
        putOrNotApplicable("A106", "RE04") { formatNumber(Settings.System.getFloat(context.contentResolver, "font_scale", 1f)) }
        // The service bind runs only below TIRAMISU; from TIRAMISU on, A107 is RE02.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            putOrNotApplicable("A107", "RE04") {
                val GOOGLE_PLAY_SERVICES_PACKAGE_NAME = "com.google.android.gms"
                val ADVERTISING_ID_SERVICE = "com.google.android.gms.ads.identifier.service.START"
                // The latch lets the calling thread wait up to 500 ms for onServiceConnected. That
                // callback is delivered on the main thread, so the wait can succeed only when this
                // runs off the main thread.
                val latch = CountDownLatch(1)
                val intentToBind = Intent(ADVERTISING_ID_SERVICE)
                var advertisingId: String? = null
                val serviceConnection = object : ServiceConnection {
                    override fun onServiceConnected(name: ComponentName, service: IBinder) {
                        try {
                            // Sends a raw binder transaction carrying the interface token and
                            // reads a single string from the reply.
                            advertisingId = service?.let {
                                val parcel = Parcel.obtain()
                                val reply = Parcel.obtain()
                                parcel.writeInterfaceToken("android.advertising.IInterface")
                                it.transact(140, parcel, reply, 0)
                                reply.readString()
                            }
                            // The latch is counted down only after the reply is read. If transact
                            // throws, the callback returns without counting down, and the wait
                            // runs to its timeout.
                            latch.countDown()
                        } catch (e: Exception) {
                            return
                        }
                    }

                    override fun onServiceDisconnected(name: ComponentName?) {
                    }
                }
                intentToBind.setPackage(GOOGLE_PLAY_SERVICES_PACKAGE_NAME)
                // If bindService fails, no wait happens and null (RE04) is returned. After the
                // wait, the service is unbound whether or not the callback ran.
                if (context.bindService(intentToBind, serviceConnection, Context.BIND_AUTO_CREATE)) {
                    latch.await(500, TimeUnit.MILLISECONDS)
                    context.unbindService(serviceConnection)
                }
                advertisingId
            }
        } else {
            notApplicableReasons.put("A107", "RE02")
        }
        // The raw adb_enabled setting string; an absent key gives null and RE04.
        putOrNotApplicable("A108", "RE04") { getGlobalSetting("adb_enabled") }
        // The volume is stored as an Int. A missing audio service makes the cast throw, which
        // gives RE03.
        putOrNotApplicable("A109", "RE04") {
            (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_NOTIFICATION)
        }
        putOrNotApplicable("A110", "RE04") {
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) "true" else "false"
        }
        putOrNotApplicable("A111", "RE04") {
            // Title of the default ringtone. A null ringtone makes getTitle throw, which is
            // recorded as RE03.
            RingtoneManager.getRingtone(
                context,
                RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
            ).getTitle(context)
        }
        putOrNotApplicable("A112", "RE04") {
            (context.getSystemService(Context.SENSOR_SERVICE) as SensorManager).getSensorList(Sensor.TYPE_ALL).size
        }
        putOrNotApplicable("A113", "RE04") {
            // Has three outcomes: "enabled", "disabled", or "false" when the device has no NFC
            // adapter.
            if (NfcAdapter.getDefaultAdapter(context) != null) {
                val state = NfcAdapter.getDefaultAdapter(context).isEnabled()
                if (state) "enabled" else "disabled"
            } else "false"
        }
        putOrNotApplicable("A114", "RE04") {
            // From R, strong biometrics that can authenticate give "enabled" and anything else
            // gives "false". Below R, fingerprint hardware and enrollment decide "enabled",
            // "disabled" or "false", and a missing USE_FINGERPRINT permission gives null (RE04).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val biometrics = context.getSystemService(Context.BIOMETRIC_SERVICE) as BiometricManager
                if (biometrics.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
                    "enabled"
                } else {
                    "false"
                }
            } else {
                val biometrics = FingerprintManagerCompat.from(context)
                if (ContextCompat.checkSelfPermission(context,Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                    null
                } else {
                    if (biometrics.isHardwareDetected) {
                        if (biometrics.hasEnrolledFingerprints()){
                            "enabled"
                        } else {
                            "disabled"
                        }
                    } else {
                        "false"
                    }
                }
            }
        }
        putOrNotApplicable("A115", "RE04") {
            // Only from R: without face hardware this gives "false". Otherwise it is "enabled" or
            // "disabled" by the same BIOMETRIC_STRONG check used for A114. Below R, null gives
            // RE04.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val biometrics = context.getSystemService(Context.BIOMETRIC_SERVICE) as BiometricManager
                val faceHardwarePresent = context.packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)
                if (faceHardwarePresent) {
                    if (biometrics.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
                        "enabled"
                    } else {
                        "disabled"
                    }
                } else {
                    "false"
                }
            } else {
                null
            }
        }
        // registerReceiver with a null receiver returns the last sticky battery intent without
        // registering anything. A level of -1 means the extra was missing, and it is still stored.
        putOrNotApplicable("A116", "RE04") { IntentFilter(Intent.ACTION_BATTERY_CHANGED).let { context.registerReceiver(null, it)?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) } }
        // Battery temperature is in tenths of a degree Celsius, for example 285 for 28.5; -1 is
        // stored when the extra is missing.
        putOrNotApplicable("A117", "RE04") { IntentFilter(Intent.ACTION_BATTERY_CHANGED).let { context.registerReceiver(null, it)?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) } }
        putOrNotApplicable("A118", "RE04") {
            // Gives "true" when the status is charging or the plug is AC or USB; for example, a
            // full battery on USB still gives "true" through the USB check.
            val data = IntentFilter(Intent.ACTION_BATTERY_CHANGED).let { context.registerReceiver(null, it) }
            val batteryStatus = data?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
            val isAC = batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING ||
                    data?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) == BatteryManager.BATTERY_PLUGGED_AC
            val isUSB = data?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) == BatteryManager.BATTERY_PLUGGED_USB
            if (isAC || isUSB) {
                "true"
            } else {
                "false"
            }
        }
        putOrNotApplicable("A119", "RE04") {
            var totalDiskSpace = StatFs(Environment.getDataDirectory().path).totalBytes
            val list = listOf("K", "M", "G", "T", "P")
            val temp = totalDiskSpace * 10

            list.fold(temp) { value, name ->
                if (value >= 1024 * 10) {
                    totalDiskSpace = value / 1024
                }
                totalDiskSpace / 10
            }
        }
        putOrNotApplicable("A120", "RE04") {
            // Formats a fixed instant with the user's time pattern. An am or pm marker in the text
            // means 12-hour; anything else is reported as 24-hour.
            DateFormat.getTimeFormat(context).format(Date(0)).let {
                when {
                    it.contains("am", ignoreCase = true) || it.contains("pm", ignoreCase = true) -> "12-hour-format"
                    else -> "24-hour-format"
                }
            }
        }
        // Joins SUPPORTED_ABIS with ", " and appends CPU_ABI/CPU_ABI2; trim removes only the
        // surrounding whitespace.
        putOrNotApplicable("A121", "RE04") { "${Build.SUPPORTED_ABIS.joinToString(", ")} ${Build.CPU_ABI}/${Build.CPU_ABI2}".trim()   }
        putOrNotApplicable("A122", "RE04") { context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY).toString() }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            putOrNotApplicable("A123", "RE04") {
                // The DRM scheme UUID is built from three concatenated pieces. A device that does
                // not support the scheme makes the MediaDrm constructor throw, which is recorded
                // as RE03.
                val uuid = UUID.fromString("EDEF8BA9" + "-79D6-4ACE" + "-A3C8-27DCD51D21ED")
                @Suppress("DEPRECATION") val drm = MediaDrm(uuid)
                // finally frees the MediaDrm whether or not the property read succeeds, using
                // close from P and release before it.
                try {
                    val securityLevel: String = drm.getPropertyString("securityLevel")
                    securityLevel.uppercase(Locale.US)
                } finally {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        drm.close()
                    } else {
                        @Suppress("DEPRECATION")
                        drm.release()
                    }
                }
            }
        } else {
            notApplicableReasons.put("A123", "RE02")
        }
        val packageManager = context.packageManager
        // Whether the device booted in safe mode, stored as "true" or "false".
        putOrNotApplicable("A124", "RE04") { packageManager.isSafeMode.toString() }
        notApplicableReasons.put("A125", "RE02")
        // From R it reports the installing package name; null, when no installer is recorded,
        // gives RE04.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            putOrNotApplicable("A126", "RE04") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    packageManager.getInstallSourceInfo(context.packageName).installingPackageName
                } else {
                    packageManager.getInstallerPackageName(context.packageName)
                }
            }
        } else {
            notApplicableReasons.put("A126", "RE02")
        }
        // Both counts are stored as Ints; a null shared-library array gives RE04 for A128.
        putOrNotApplicable("A127", "RE04") { packageManager.systemAvailableFeatures.size }
        putOrNotApplicable("A128", "RE04") { packageManager.systemSharedLibraryNames?.size }
        // Stores the storage state string, for example "mounted".
        putOrNotApplicable("A129", "RE04") { Environment.getExternalStorageState() }
        putOrNotApplicable("A130", "RE04") { Environment.isExternalStorageEmulated().toString() }
        val displayMetrics = context.resources.displayMetrics
        // Density values go through formatNumber, so 3.0 gives "3" while 2.625 stays "2.625";
        // widthPixels is stored as an Int.
        putOrNotApplicable("A131", "RE04") { formatNumber(displayMetrics.density) }
        putOrNotApplicable("A132", "RE04") { displayMetrics.widthPixels }
        putOrNotApplicable("A133", "RE04") { formatNumber(displayMetrics.scaledDensity) }
        putOrNotApplicable("A134", "RE04") { formatNumber(displayMetrics.xdpi) }
        putOrNotApplicable("A135", "RE04") { formatNumber(displayMetrics.ydpi) }
        // Total size of the data partition in bytes, stored as a Long.
        putOrNotApplicable("A136", "RE04") { StatFs(Environment.getDataDirectory().path).totalBytes }
        // Any exception while building the default user agent is recorded as RE03.
        putOrNotApplicable("A137", "RE04") { android.webkit.WebSettings.getDefaultUserAgent(context) }
        // DV labels the payload format version.
        payload.put("DV", "1.6")
        // DD and DPNA are added only when they hold entries, while summary always gets their key
        // lists, possibly empty.
        if (deviceDetails.length() > 0) {
            payload.put("DD", deviceDetails)
        }
        summary.put("DD", JSONArray(deviceDetails.keys().asSequence().toList()))
        if (notApplicableReasons.length() > 0) {
            payload.put("DPNA", notApplicableReasons)
        }
        summary.put("DPNA", JSONArray(notApplicableReasons.keys().asSequence().toList()))
        // SW is added to payload only for a non-empty list; summary always records it.
        if (sdkVersions.isNotEmpty()) {
            payload.put("SW", JSONArray(sdkVersions))
        }
        summary.put("SW", JSONArray(sdkVersions))
    }

    /**
     * Writes C018 into deviceDetails after collection. Summary's DD key list, taken when
     * collectDeviceInfo finished, does not include C018 unless collection runs again.
     */
    fun addTransactionId(transactionId: String) {
        deviceDetails.put("C018", transactionId)
    }

    // Empty strings count as missing; a failing lookup is reported as RE03.
    private fun putOrNotApplicable(code: String, reason: String, valueAction: () -> Any?) {
        // The caller's reason applies only to null or empty-string results; whitespace-only
        // strings, zero numbers and empty lists are stored. For example, a simOperator of "" gives
        // A014 RE04, while a dataState of 0 is stored as "0".
        try {
            val value = valueAction().let { if (it is String && it == "") null else it }
            if (value == null) {
                notApplicableReasons.put(code, reason)
            } else {
                deviceDetails.put(code, value)
            }
        } catch (e: Exception) {
            notApplicableReasons.put(code, "RE03")
        }
    }
}
