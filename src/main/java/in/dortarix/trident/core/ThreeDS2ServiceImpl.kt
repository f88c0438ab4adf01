/*
 * Runs the SDK lifecycle through an atomic state that moves from INSTANTIATED to INITIATE_STARTED
 * to INITIATE_COMPLETED during initialise. initialise publishes the file helper, tracker and UI
 * customization through SdkGlobals and requests a bundle refresh. It then rebuilds the warning
 * list from root, emulator and debugger checks and hands the warning IDs to a new
 * DeviceInfoCollector. createTransaction needs the completed state, reuses the stored context and
 * collector, and keeps the new transaction so cleanup can close it. The lazily built analytics
 * tracker is shared by every method, and each method logs a lifecycle event.
 */
package `in`.dortarix.trident.core

import android.content.Context
import android.os.Build
import android.os.Debug
import `in`.dortarix.trident.analytics.AnalyticsEventTracker
import `in`.dortarix.trident.customization.UiCustomization
import `in`.dortarix.trident.data.DeviceSeverity
import `in`.dortarix.trident.data.Warning
import `in`.dortarix.trident.exception.InvalidInputException
import `in`.dortarix.trident.exception.SDKNotInitializedException
import `in`.dortarix.trident.exception.SDKRuntimeException
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

/**
 * Entry point of the 3DS SDK.
 */
class ThreeDS2ServiceImpl(val sdkHelper: SdkHelper) : ThreeDS2Service {
    /**
     * Set by initialise; reading it earlier throws UninitializedPropertyAccessException, and the
     * isInitialised check in createTransaction prevents that.
     */
    private lateinit var context: Context
    /**
     * Holds the latest transaction from createTransaction so cleanup can close it; each new
     * transaction replaces the reference.
     */
    private var activeTransaction: ChallengeTransaction? = null
    /**
     * Rebuilt on every initialise with the new context and tracker, then handed to each
     * transaction.
     */
    private lateinit var deviceDetails: DeviceInfoCollector
    /**
     * Cleared and refilled by initialise; getWarnings returns this same list object, so callers
     * see later refills.
     */
    private val warnings: MutableList<Warning> = ArrayList()
    /**
     * Atomic, so a state written by initialise on one thread is visible to isInitialised reads on
     * another thread.
     */
    private val state: AtomicReference<SdkState> = AtomicReference<SdkState>(SdkState.INSTANTIATED)
    /**
     * Default lazy is synchronized, so the tracker is built once, from sdkHelper.logger, on the
     * first getAnalyticsTracker call.
     */
    private val analyticsTracker = lazy(AnalyticsTrackerFactory(this))

    /**
     * Counts only an initialise that has finished as initialised.
     */
    val isInitialised: Boolean
        get() = state.get() == SdkState.INITIATE_COMPLETED

    fun getAnalyticsTracker(): AnalyticsEventTracker {
        return analyticsTracker.value
    }

    override fun getSDKVersion(): String {
        // Every call emits a lifecycle event before the version string is returned.
        getAnalyticsTracker().trackLifecycle("trident", "info", "sdk_version", JsonUtils.jsonObjectOf("sdk_version", "1.0.0"))
        return "1.0.0"
    }

    @Throws(JSONException::class)
    override fun initialise(context: Context, configParameters: ConfigParameters, locale: String?, uiCustomization: UiCustomization?) {
        // If a later step throws, the state stays INITIATE_STARTED and createTransaction keeps
        // rejecting calls; a repeated initialise also reads as not initialised until it finishes.
        this.state.set(SdkState.INITIATE_STARTED)
        val fileHelper: FileHelper = sdkHelper.fileHelper
        val tracker = getAnalyticsTracker()
        // Published through SdkGlobals before any other step, so code that reads SdkGlobals can
        // reach them during and after this call.
        SdkGlobals.fileHelper = fileHelper
        SdkGlobals.tracker = tracker
        this.context = context
        // Requests a refresh of the bundle at FILE_URL into FILE_SAVE_LOCATION, stamped with the
        // current time in milliseconds.
        sdkHelper.fileHelper.renewFile(FileHelper.FILE_URL, FileHelper.FILE_SAVE_LOCATION, System.currentTimeMillis())
        val jSONObject = JSONObject()
        jSONObject.put("started", "Started initialising the SDK")
        jSONObject.put("sdk_version", "1.0.4")
        jSONObject.put("certification_version", "1.0.0")
        getAnalyticsTracker().trackLifecycle("trident", "info", "initialise", jSONObject)
        warnings.clear()
        // SW01 is raised when isDeviceRooted finds an su binary.
        if (isDeviceRooted) {
            warnings.add(Warning("SW01", "The device is Jail broken.", DeviceSeverity.HIGH))
        }
        // Emulator checks run in three tiers: sdk_gphone images, then sdk_gphone64 images, then
        // generic markers; a match in one tier skips the later tiers.
        var isEmulator = false
        if (Build.MANUFACTURER == "Google" && Build.BRAND == "google") {
            var FINGERPRINT: String? = Build.FINGERPRINT
            if (FINGERPRINT!!.startsWith("google/sdk_gphone_")) {
                if (FINGERPRINT.endsWith(":user/release-keys")) {
                    var PRODUCT: String? = Build.PRODUCT
                    if (PRODUCT!!.startsWith("sdk_gphone_")) {
                        var MODEL: String? = Build.MODEL
                        if (MODEL!!.startsWith("sdk_gphone_")) {
                            isEmulator = true

                        }
                    }
                }
            }
        }
        var emulatorDetected = isEmulator
        if (!isEmulator) {
            // The second tier accepts sdk_gphone64 builds signed with either userdebug/dev-keys or
            // user/release-keys.
            var isGphone64Emulator = isEmulator
            if (Build.MANUFACTURER == "Google" && Build.BRAND == "google") {
                var FINGERPRINT: String? = Build.FINGERPRINT
                if (FINGERPRINT!!.startsWith("google/sdk_gphone64_")) {
                    if ((FINGERPRINT.endsWith(":userdebug/dev-keys") || FINGERPRINT.endsWith(":user/release-keys"))) {
                        var PRODUCT: String? = Build.PRODUCT
                        if (PRODUCT!!.startsWith("sdk_gphone64_")) {
                            var MODEL: String? = Build.MODEL
                            if (MODEL!!.startsWith("sdk_gphone64_")) {
                                isGphone64Emulator = true

                            }
                        }
                    }
                }
            }

            emulatorDetected = isGphone64Emulator
            // Third tier: any one marker sets the flag, for example a fingerprint starting with
            // "generic" or a build host starting with "Build".
            if (!isGphone64Emulator) {
                if (Build.FINGERPRINT!!.startsWith("generic")) {
                    emulatorDetected = true
                } else if (Build.FINGERPRINT!!.startsWith("unknown")) {
                    emulatorDetected = true
                } else if (Build.MODEL!!.contains("google_sdk")) {
                    emulatorDetected = true
                } else if (Build.MODEL!!.contains("Emulator")) {
                    emulatorDetected = true
                } else if (Build.MODEL!!.contains("Android SDK built for x86")) {
                    emulatorDetected = true
                } else if (Build.BOARD == "QC_Reference_Phone" && !Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)) {
                    emulatorDetected = true
                } else if (Build.MANUFACTURER!!.contains("Genymotion")) {
                    emulatorDetected = true
                } else if (Build.HOST!!.startsWith("Build")) {
                    emulatorDetected = true
                } else if (Build.BRAND!!.startsWith("generic") && Build.DEVICE!!.startsWith("generic")) {
                    emulatorDetected = true
                } else {
                    emulatorDetected = isGphone64Emulator
                    // Last check: the product name is exactly "google_sdk".
                    if (Build.PRODUCT == "google_sdk") {
                        emulatorDetected = true
                    }
                }
            }
        }

        if (emulatorDetected) {
            warnings.add(Warning("SW03", "An emulator is being used to run the App.", DeviceSeverity.HIGH))
        }

        // Any exception from the debugger query counts as no debugger, so it never aborts
        // initialise.
        if (try {
                    Debug.isDebuggerConnected()
                } catch (e: Exception) {
                    false
                }
        ) {
            warnings.add(Warning("SW04", "A debugger is attached to the App.", DeviceSeverity.MEDIUM))
        }

        // Shadows the field and carries only the warning IDs, for example ["SW01", "SW04"] on a
        // rooted device with a debugger attached.
        val warnings = ArrayList<String>()
        // Warnings are cleared at the start of each initialise, so a repeated initialise does not
        // duplicate entries.
        for (warning in this.warnings) {
            warnings.add(warning.id)
        }

        // Runs after all checks, so the collector receives the complete ID list; it replaces any
        // collector from an earlier initialise.
        this.deviceDetails = DeviceInfoCollector(context, getAnalyticsTracker())
        this.deviceDetails.collectDeviceInfo(warnings)
        SdkGlobals.uiCustomization = uiCustomization
        // Set last, so isInitialised turns true only once the collector and UI customization are
        // in place.
        this.state.set(SdkState.INITIATE_COMPLETED)
    }

    @Throws(JSONException::class)
    override fun getWarnings(): List<Warning> {
        // Each call logs the current warnings as an analytics event before returning them.
        val jSONObject = JSONObject()
        jSONObject.put("device_warnings", warnings)
        getAnalyticsTracker().trackLifecycle("trident", "info", "get_warnings", jSONObject)
        return warnings
    }

    override fun createTransaction(directoryServerID: String, messageVersion: String?): Transaction {
        getAnalyticsTracker().trackLifecycle("trident", "info", "create_transaction", JsonUtils.jsonObjectOf("called", "createTransaction called"))
        var challengeTransaction: ChallengeTransaction
        // These catches log the three SDK exception types under the initialise label and rethrow
        // them unchanged; other exceptions pass through without being logged.
        try {
            // Throws when initialise has not completed.
            if (!this.isInitialised) {
                throw SDKNotInitializedException()
            }
            // Uses the context and collector from the last completed initialise.
            challengeTransaction = ChallengeTransaction(this.context, this.deviceDetails, directoryServerID, messageVersion, this.getAnalyticsTracker())
            this.activeTransaction = challengeTransaction
        } catch (sDKNotInitializedException: SDKNotInitializedException) {
            getAnalyticsTracker().trackException("lifecycle", "trident", "initialise", "SDK not initialized", sDKNotInitializedException)
            throw sDKNotInitializedException
        } catch (invalidInputException: InvalidInputException) {
            getAnalyticsTracker().trackException("lifecycle", "trident", "initialise", "Invalid Input", invalidInputException)
            throw invalidInputException
        } catch (sDKRuntimeException: SDKRuntimeException) {
            getAnalyticsTracker().trackException("lifecycle", "trident", "initialise", "SDK Runtime Exception", sDKRuntimeException)
            throw sDKRuntimeException
        }
        return challengeTransaction
    }

    override fun cleanup(context: Context) {
        getAnalyticsTracker().trackLifecycle("trident", "info", "cleanup", JsonUtils.jsonObjectOf("state", "cleanup called"))
        // The state stays INITIATE_COMPLETED, so createTransaction still works after cleanup; with
        // no active transaction, only the log event happens.
        activeTransaction?.close()
        activeTransaction = null
    }

    companion object {
        /**
         * Counts the device as rooted when an su binary exists in /system/bin or /system/xbin; any
         * exception from these checks, such as a SecurityException, yields false.
         */
        val isDeviceRooted: Boolean
            @Suppress("DEPRECATION")
            @JvmStatic
            get() {
                try {
                    if (!File("/system/bin/su").exists()) {
                        if (!File("/system/xbin/su").exists()) {
                            return false
                        }
                    }
                    return true
                } catch (e: Exception) {
                    return false
                }
            }
    }
}
