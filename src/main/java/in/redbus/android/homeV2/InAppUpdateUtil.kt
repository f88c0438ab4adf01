/*
 * Connects in-app update callbacks to UI lambdas supplied by the host screen and sends an
 * analytics event for most of them. The update manager and helper are created only at
 * construction, and only when the feature config allows it, so a null helper quietly disables most
 * of the flow. Each callback hides or shows progress, reports download progress or asks for a
 * display state. The shared "INSTALL_PENDING" flag decides whether a finished download asks the
 * user through an install sheet or installs at once; both availability callbacks reset that flag
 * to false.
 */
package `in`.redbus.android.homeV2

import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.lorralin.core.utils.data.MemCache
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.inappupdate.InAppUpdateBottomSheet
import `in`.redbus.android.inappupdate.InAppUpdateHelper
import `in`.redbus.android.inappupdate.InAppUpdateListener
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils

class InAppUpdateUtil(
    val showAppUpdateProgress: (Boolean) -> Unit,
    val progressUpdate: (Float) -> Unit,
    val displayAppUpdate: (AppUpdateState) -> Unit,
    val updateDisplayState:(AppUpdateState) -> Unit,
    val context: FragmentActivity,
) :
    InAppUpdateListener {
    /**
     * Holds the most recently built sheet so a later install sheet can dismiss it before replacing
     * it.
     */
    var inAppUpdateBottomSheet: InAppUpdateBottomSheet? = null
    /**
     * Keeps the download toast to once per instance; nothing here sets it back to false.
     */
    private var downloadToastShown = false
    private var appUpdateManager: AppUpdateManager? = null
    var inAppUpdateHelper: InAppUpdateHelper? = null

    init {
        // Both the feature switch and a non-null feature list are needed, because the sheets are
        // built with that list.
        if (MemCache.getFeatureConfig()
                .isAppUpdateBottomSheetEnabled() && MemCache.getCSVConfig().latestAppFeatureList != null
        ) {
            appUpdateManager = AppUpdateManagerFactory.create(context)
            inAppUpdateHelper = InAppUpdateHelper(appUpdateManager!!, this, null)
        }
    }

    private fun showInstallUpdateBottomSheet() {
        try {
            // Skips work on a finishing or destroyed activity, and when an install is already
            // marked pending; an IllegalStateException from the sheet calls is ignored.
            if (!context.isFinishing && !context.isDestroyed && (!SharedPreferenceManager.getCommonSharedPrefs().getBoolean(
                    "INSTALL_PENDING",
                    false
                ))
            ) {
                if (inAppUpdateHelper != null) {
                    inAppUpdateBottomSheet?.dismiss()
                    inAppUpdateBottomSheet = InAppUpdateBottomSheet(
                        inAppUpdateHelper!!,
                        true,
                        MemCache.getCSVConfig().latestAppFeatureList
                    )
                   // The sheet is only built here; this asks the host for the INSTALL_UPDATE state
                   // through updateDisplayState rather than displayAppUpdate.
                   updateDisplayState(AppUpdateState.INSTALL_UPDATE)
                }
            }
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Returns false at once when the manager was never created.
     */
    fun isUpdateAvailable(): Boolean {
        var isUpdateAvailable = false
        // The success listener runs asynchronously, so the result only reflects an already completed task.
        with(appUpdateManager)
        {
            this?.appUpdateInfo?.addOnSuccessListener {

                it.updateAvailability()

                if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    isUpdateAvailable = true
                }
            }
        }
        return isUpdateAvailable
    }


    override fun onFailedToStartUpdate() {
        showAppUpdateProgress(false)
        RBAnalyticsEventDispatcher.getInstance().inAppUpdateEvents.sendFailedToStartUpdateEvent()
    }

    override fun onFlexibleUpdateAvailable(availableVersionCode: Int) {

        ActivityDetailsUtils.saveBooleanPref(
            "INSTALL_PENDING",
            false
        )

        // The available version code is used as a preference key, so version 1234 is skipped when
        // the boolean stored under "1234" is true.
        if (context.isFinishing || context.isDestroyed || (SharedPreferenceManager.getCommonSharedPrefs()
                .getBoolean(
                    availableVersionCode.toString(),
                    false
                ))
        ) return
        RBAnalyticsEventDispatcher.getInstance().inAppUpdateEvents
            .sendFlexibleUpdateAvailableEvent(availableVersionCode)

        inAppUpdateBottomSheet = InAppUpdateBottomSheet(
            inAppUpdateHelper!!,
            false,
            MemCache.getCSVConfig().latestAppFeatureList
        )

        displayAppUpdate(AppUpdateState.INITIATE_DOWNLOAD)

    }

    override fun onImmediateUpdateAvailable(availableVersionCode: Int) {
        // Clears INSTALL_PENDING as the flexible path does, but here writes through the common
        // preferences editor directly.
        SharedPreferenceManager.getCommonSharedPrefs().edit().apply {
            putBoolean("INSTALL_PENDING", false)
            apply()
        }
        RBAnalyticsEventDispatcher.getInstance().inAppUpdateEvents.sendImmediateUpdateAvailableEvent()
    }

    override fun onInAppApiFailure() {

    }

    override fun onStartUpdateFlow() {
        showAppUpdateProgress(true)
    }

    override fun onUpdateAvailable() {
    }

    /**
     * Cancelling hides the progress indicator before the event is sent.
     */
    override fun onUpdateCancelled() {
        showAppUpdateProgress(false)
        RBAnalyticsEventDispatcher.getInstance().inAppUpdateEvents.sendUpdateCancelledEvent()

    }

    override fun onUpdateDownloaded() {
        showAppUpdateProgress(false)
        RBAnalyticsEventDispatcher.getInstance().inAppUpdateEvents.sendUpdateDownloadedEvent()

        // The progress is hidden and the event is sent even when the activity is going away; only
        // the install step is skipped.
        if (context.isFinishing || context.isDestroyed) return

        if (inAppUpdateHelper != null) {
            try {
                // With no install pending the user is offered the install sheet; with the flag
                // set, the install starts without asking.
                if (!SharedPreferenceManager.getCommonSharedPrefs()
                        .getBoolean("INSTALL_PENDING", false)
                )
                    showInstallUpdateBottomSheet()
                else {
                    inAppUpdateHelper?.installUpdate()
                }
            } catch (e: IllegalStateException) {
            }
        }
    }

    override fun onUpdateDownloading(bytesDownloaded: Long, totalBytesToDownload: Long) {

        // Progress is a fraction, so 25 of 100 bytes gives 0.25; when both counts are 0 the result
        // is NaN and the update is ignored.
        val progress = bytesDownloaded / totalBytesToDownload.toFloat()
        if (progress.isNaN()) return
        showAppUpdateProgress(true)
        if (!downloadToastShown) {
            Utils.showToast(
                context,
                "Downloading.."
            )
            downloadToastShown = true
        }
        progressUpdate(progress)

    }

    override fun onUpdatePending(showProgressBar: Boolean) {

    }
}
