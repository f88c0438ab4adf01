package `in`.redbus.android.inappupdate

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.OnFailureListener
import `in`.redbus.android.R
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import java.lang.ref.WeakReference

/**
 * Runs Play's in-app update for one screen. The home screen passes an [InAppUpdateListener] and is
 * offered optional updates; the splash screen passes an [InAppForceUpdateListener] while the app
 * version is one that must update (Utils.isAppForceUpdateRequired), and every way out of that
 * flow that does not install the update ends in the listener's Play Store fallback.
 */
class InAppUpdateHelper private constructor(
    val appUpdateManager: AppUpdateManager,
    val inAppUpdateListener: InAppUpdateListener?,
    val inAppForceUpdateListener: InAppForceUpdateListener?,
    private var appUpdateInfo: AppUpdateInfo?
) {

    constructor(appUpdateManager: AppUpdateManager, inAppUpdateListener: InAppUpdateListener?, appUpdateInfo: AppUpdateInfo?) :
            this(appUpdateManager, inAppUpdateListener, null, appUpdateInfo)

    constructor(appUpdateManager: AppUpdateManager, appUpdateInfo: AppUpdateInfo?, inAppForceUpdateListener: InAppForceUpdateListener) :
            this(appUpdateManager, null, inAppForceUpdateListener, appUpdateInfo)

    var availableVersionCode: Int = appUpdateInfo?.availableVersionCode() ?: 0
        private set

    private var activityRef: WeakReference<Activity>? = null

    /**
     * Update info could not be had: the pending state is cleared, and a required update falls
     * back to the force-update listener.
     */
    private val updateInfoFailureListener = OnFailureListener {
        inAppUpdateListener?.onUpdatePending(false)
        if (Utils.isAppForceUpdateRequired()) {
            inAppForceUpdateListener?.onInAppApiFailure()
        }
    }

    private val installStateListener = InstallStateUpdatedListener { state ->
        when (state.installStatus()) {
            InstallStatus.PENDING -> inAppUpdateListener?.onUpdatePending(true)
            InstallStatus.DOWNLOADING ->
                inAppUpdateListener?.onUpdateDownloading(state.bytesDownloaded(), state.totalBytesToDownload())
            InstallStatus.DOWNLOADED -> notifyDownloaded()
            InstallStatus.FAILED -> {
                inAppUpdateListener?.onFailedToStartUpdate()
                inAppForceUpdateListener?.onInAppApiFailure()
            }
            InstallStatus.CANCELED -> {
                inAppUpdateListener?.onUpdateCancelled()
                inAppForceUpdateListener?.onUpdateCancelled()
            }
            InstallStatus.INSTALLED -> unregister()
            else -> Unit
        }
    }

    init {
        appUpdateManager.registerListener(installStateListener)
        if (appUpdateInfo == null) {
            checkForUpdate()
        }
    }

    private fun checkForUpdate() {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                appUpdateInfo = info
                availableVersionCode = info.availableVersionCode()
                when {
                    info.installStatus() == InstallStatus.DOWNLOADED -> notifyDownloaded()
                    info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> {
                        inAppForceUpdateListener?.onUpdateAvailable()
                        inAppUpdateListener?.let {
                            it.onUpdateAvailable()
                            if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                                it.onFlexibleUpdateAvailable(availableVersionCode)
                            } else if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                it.onImmediateUpdateAvailable(availableVersionCode)
                            }
                        }
                    }
                    // Play offers no update although this version must update: the store is the
                    // only way on.
                    Utils.isAppForceUpdateRequired() -> inAppForceUpdateListener?.onInAppApiFailure()
                }
            }
            .addOnFailureListener(updateInfoFailureListener)
    }

    /**
     * Starts Play's update screen for [updateType] (AppUpdateType.FLEXIBLE or IMMEDIATE); the
     * result arrives in the activity's onActivityResult under [REQUEST_CODE].
     */
    fun startUpdateFlow(activity: Activity, updateType: Int) {
        activityRef = WeakReference(activity)
        val info = appUpdateInfo
        if (info == null) {
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener {
                    appUpdateInfo = it
                    availableVersionCode = it.availableVersionCode()
                    startFlow(activity, it, updateType)
                }
                .addOnFailureListener(updateInfoFailureListener)
        } else {
            startFlow(activity, info, updateType)
        }
    }

    /**
     * Starts Play's update screen with [options]; a failure to start is thrown to the caller.
     */
    fun startUpdateFlow(activity: Activity, options: AppUpdateOptions) {
        activityRef = WeakReference(activity)
        val info = appUpdateInfo ?: throw IllegalStateException("No update info")
        if (appUpdateManager.startUpdateFlowForResult(info, activity, options, REQUEST_CODE)) {
            inAppUpdateListener?.onStartUpdateFlow()
        } else {
            notifyNotStarted()
        }
    }

    /**
     * Resumes an immediate update that Play reports as already in progress.
     */
    fun startUpdateFlow(appUpdateManager: AppUpdateManager, appUpdateInfo: AppUpdateInfo) {
        this.appUpdateInfo = appUpdateInfo
        val activity = currentActivity() ?: return notifyNotStarted()
        startFlow(activity, appUpdateInfo, AppUpdateType.IMMEDIATE, appUpdateManager)
    }

    fun startImmediateUpdate() {
        val activity = currentActivity() ?: return
        startUpdateFlow(activity, AppUpdateType.IMMEDIATE)
    }

    /**
     * Installs a downloaded update; the app restarts.
     */
    fun installUpdate() {
        appUpdateManager.completeUpdate()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode != REQUEST_CODE || resultCode == Activity.RESULT_OK) return
        if (resultCode == Activity.RESULT_CANCELED) {
            inAppUpdateListener?.onUpdateCancelled()
            inAppForceUpdateListener?.onUpdateCancelled()
        } else {
            inAppUpdateListener?.onFailedToStartUpdate()
            inAppForceUpdateListener?.onInAppApiFailure()
        }
    }

    /**
     * Tells the user the downloaded update waits to be installed; the next download notice
     * installs it without asking again.
     */
    fun showUpdatePendingAlert(fragmentManager: FragmentManager) {
        SharedPreferenceManager.getCommonSharedPrefs().edit().putBoolean("INSTALL_PENDING", true).apply()
        UpdatePendingDialog().show(fragmentManager, UpdatePendingDialog::class.java.simpleName)
    }

    fun unregister() {
        appUpdateManager.unregisterListener(installStateListener)
    }

    private fun startFlow(activity: Activity, info: AppUpdateInfo, updateType: Int, manager: AppUpdateManager = appUpdateManager) {
        val started = try {
            manager.startUpdateFlowForResult(info, updateType, activity, REQUEST_CODE)
        } catch (e: Exception) {
            false
        }
        if (started) {
            inAppUpdateListener?.onStartUpdateFlow()
        } else {
            notifyNotStarted()
        }
    }

    private fun notifyDownloaded() {
        inAppUpdateListener?.onUpdateDownloaded()
        inAppForceUpdateListener?.let {
            // A required update is installed as soon as it is downloaded.
            appUpdateManager.completeUpdate()
            it.onUpdateDownloaded()
        }
    }

    private fun notifyNotStarted() {
        inAppUpdateListener?.onFailedToStartUpdate()
        inAppForceUpdateListener?.onInAppApiFailure()
    }

    private fun currentActivity(): Activity? = (inAppUpdateListener as? Activity) ?: activityRef?.get()

    class UpdatePendingDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.flexible_update_install)
                .setPositiveButton(R.string.flexible_update_restart_now) { _, _ ->
                    AppUpdateManagerFactory.create(requireContext()).completeUpdate()
                }
                .setNegativeButton(R.string.flexible_update_restart_later, null)
                .create()
    }

    companion object {
        const val REQUEST_CODE = 5000
    }
}
