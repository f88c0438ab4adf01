/*
 * Installs a dynamic feature module on demand behind a progress view that shows quotes, then
 * forwards to a destination activity. onCreate reads the module name, the destination class name
 * and the extras from the launching intent, and it starts the install. The activity listens for
 * session updates only between onResume and onPause. onStateUpdate adds each status to statusLog,
 * logs success or failure, and after a successful install opens the destination and finishes. If
 * the screen stops before success, onStop logs one exit event. The companion also starts a silent
 * install of openticket with no UI.
 */
package `in`.redbus.android.util.splitInstallManager

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.view.isVisible
import com.google.android.play.core.splitinstall.SplitInstallHelper
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import `in`.redbus.android.App
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.activities.ActivityHelper
import `in`.redbus.android.databinding.OnDemandDownloadLayoutBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.metroTicketing.MetroTicketingHelper
import `in`.redbus.android.payment.KibanaLogger
import java.lang.reflect.Modifier

class OnDemandModuleDownload : SplitBaseActivity(), SplitInstallStateUpdatedListener{
    // SplitInstallSessionState is an object providing the status of the request.
    companion object{
        //Silent Download
        fun silentDownload(context: Context) {
            // This starts the install and returns at once; no listener is registered here, so
            // progress and failure go unobserved.
            val splitInstallManagerMetroTicketing =
                SplitInstallManagerFactory.create(context)
            val request =
                SplitInstallRequest
                    .newBuilder()
                    .addModule("openticket")
                    .build()
            splitInstallManagerMetroTicketing.startInstall(request)

        }
    }
    // Status log string to be sent to logger.
    private var statusLog: String = ""
    /**
     * When the extra is missing this becomes the text "null", because toString is called on a
     * nullable String.
     */
    private lateinit var moduleName : String
    /**
     * The fully qualified activity class name, resolved with Class.forName after the install; when
     * it is null the screen only finishes.
     */
    private var destination : String? = null
    private var extras: Bundle? = null
    /**
     * This is true from the end of onCreate until INSTALLED or the first onStop, so at most one
     * exit is logged and none after success.
     */
    private var shouldLogExit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)
        binding.value.moduleDownloadProgressBar.startQuotes(this)
        extras = intent.extras
        moduleName = extras?.getString("moduleName").toString()
        destination = extras?.getString("destination")
        // Each event in this class pairs its name with a fixed DMStatusCode: 44 here, 11 on
        // success, 22 on failure and 55 on exit.
        logDynamicModuleEvent("Dynamic_module_initiated", "INITIATED",  44)
        //create the install request for the module.
        val request =
          SplitInstallRequest
            .newBuilder()
            .addModule(moduleName)
            .build()
        // The failure listener runs after onCreate returns, so shouldLogExit is already true and
        // onStop still logs the exit.
        splitInstallManager.value
            .startInstall(request)
            .addOnFailureListener { finish() }
        shouldLogExit = true
    }
    /*
     Listener callback for install state updates.
       Records each status change and, once the module is installed, opens the destination screen.
     */
    override fun onStateUpdate(state: SplitInstallSessionState) {
        for (module in state.moduleNames()) {
            when (state.status()) {
                SplitInstallSessionStatus.UNKNOWN -> {
                    statusLog += ", unknown"
                }
                SplitInstallSessionStatus.PENDING -> {
                    // PENDING and DOWNLOADING repeat across many updates, so each is added only
                    // once. A typical run builds ", Pending, DownloadingDownloadFinished,
                    // ModuleInstalled".
                    if(!statusLog.contains("Pending"))
                        statusLog += ", Pending"
                }
                SplitInstallSessionStatus.DOWNLOADING -> {
                    if(!statusLog.contains("Downloading"))
                        statusLog += ", Downloading"
                }
                SplitInstallSessionStatus.DOWNLOADED -> {
                    statusLog += "DownloadFinished"
                }
                SplitInstallSessionStatus.INSTALLED -> {
                    shouldLogExit = false
                    statusLog += ", ModuleInstalled"
                    logDynamicModuleEvent("Dynamic_module_success", statusLog, 11)
                    // App info is refreshed for both the application context and this activity's
                    // context before the destination class is loaded by name.
                    SplitInstallHelper.updateAppInfo(App.getContext())
                    SplitInstallHelper.updateAppInfo(applicationContext)
                    if(binding.value.moduleDownloadProgressBar.isVisible){
                        binding.value.moduleDownloadProgressBar.stopQuotes()
                        binding.value.moduleDownloadProgressBar.gone()
                    }
                    if(destination!=null){
                        // The activities and metroticketing modules get their communicators set
                        // before navigation. Any other module name goes straight to the
                        // destination.
                        when (moduleName) {
                            "activities" -> {
                                val activityCommunicator = ActivityHelper.getActivityCommunicatorInstance()
                                activityCommunicator?.setActivitiesModule()
                            }

                            "metroticketing" -> {
                                MetroTicketingHelper.getMetroCommunicatorInstance()?.setMetroTicketingModule()
                            }
                        }
                        val intent = Intent()
                        intent.setClass(this,
                            Class.forName(destination))
                        extras?.let {
                            // The launching extras, including moduleName and destination, are
                            // passed on unchanged.
                            intent.putExtras(extras)
                        }

                        // This screen finishes right away, so the destination hands its result
                        // back to whichever activity started this one.
                        intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                        startActivity(intent)
                    }
                    finish()
                }
                SplitInstallSessionStatus.FAILED -> {
                    statusLog += ", DownloadFailed, ERROR_CODE-" + state.errorCode()
                    logDynamicModuleEvent("Dynamic_module_failure", statusLog, 22)
                    finish()
                }

                SplitInstallSessionStatus.CANCELED -> {
                    statusLog += ", Canceled"
                    finish()
                }

                SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                    statusLog += ", RequiresUserConfirmation"
                    // After the user answers the Play confirmation dialog, the flow continues
                    // through later state updates to this listener.
                    splitInstallManager.value.startConfirmationDialogForResult(state, this, 1)
                }

            }

        }
    }

    // function to log status events, passed as params,
    // gathers data to be utilized in event log
   private fun logDynamicModuleEvent(eventName: String, status: String, dmStatusCode: Int) {
        val data: HashMap<String, Any> = HashMap()
        data["order_id"] = "NA"
        data["moduleName"] = moduleName
        // Joins manufacturer, model, release and the name of the first static VERSION_CODES field
        // equal to SDK_INT, or the bare number if none matches. For example, SDK 33 gives
        // TIRAMISU. trimMargin strips each leading "|" margin.
        data["device_model"] = """${Build.MANUFACTURER}
            |  ${Build.MODEL}
            |  ${Build.VERSION.RELEASE}   
            |  ${Build.VERSION_CODES::class.java.fields.firstOrNull { Modifier.isStatic(it.modifiers) && it.getInt(null) == Build.VERSION.SDK_INT }?.name ?: Build.VERSION.SDK_INT}""".trimMargin()
        data["app_version_name"] = "23.5.0"
        data["STATUS"] = status
        data["eventName"] = eventName
        data["DMStatusCode"] = dmStatusCode
        data["Agent"] = "APPLOGS"
        KibanaLogger().dynamicModuleLogToKibana(data)
    }

    private val binding: Lazy<OnDemandDownloadLayoutBinding> = lazyAndroid {
        OnDemandDownloadLayoutBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Created on first use, with this activity as context, and shared by onCreate, the listener
     * callbacks and the confirmation dialog.
     */
    private val splitInstallManager = lazy { SplitInstallManagerFactory.create(this) }

    override fun onPause(){
        super.onPause()
        // Because the listener is registered only while resumed, updates that arrive while paused
        // are missed. The screen reacts again only to updates that come after the next onResume.
        splitInstallManager.value.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        splitInstallManager.value.registerListener(this)
    }
    override fun onStop() {
        if(shouldLogExit){
            statusLog += "exit"
            logDynamicModuleEvent("exit", statusLog, 55)
            shouldLogExit = false
        }
        super.onStop()
    }

}
