/*
 * Bottom sheet with two modes, chosen by isUpdateDownloaded. Before the download, it lists the
 * what's-new lines and the available version, and Update Now starts an immediate update through
 * the helper. After the download, it becomes a restart prompt whose primary button completes the
 * update through the helper's app update manager. Cancelling and choosing remind-later both record
 * a shared-preference flag keyed by the available version code. Cancelling after the download also
 * sets INSTALL_PENDING. The view binding exists only between onCreateView and onDestroyView.
 */
package `in`.redbus.android.inappupdate

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.databinding.BottomsheetInappUpdateBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.SharedPreferenceManager

class InAppUpdateBottomSheet(private val inAppUpdateHelper: InAppUpdateHelper, private val isUpdateDownloaded: Boolean, private val latestAppFeatureList:List<String>?) : BottomSheetDialogFragment() {
    private var _binding: BottomsheetInappUpdateBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so every access must stay inside
     * the view lifecycle.
     */
    private val binding get() = _binding!!
    /**
     * The common prefs are fetched on first use and reused after that.
     */
    private val sharedPreferences by  lazy { SharedPreferenceManager.getCommonSharedPrefs() }
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    /**
     * Runs on a back press or an outside tap, not when the buttons call dismiss(). That is why
     * remind-later writes the same version flag itself.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        RBAnalyticsEventDispatcher.getInstance().inAppUpdateEvents.sendInAppUpdateDialogClosedEvent()
        if (isUpdateDownloaded) {
            sharedPreferences.edit()?.putBoolean("INSTALL_PENDING", true)?.apply()
        }
        // The key is the version code as text. For example, version code 1234 stores "1234" =
        // true.
        sharedPreferences.edit()?.putBoolean(inAppUpdateHelper.availableVersionCode.toString(),true)?.apply()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomsheetInappUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isUpdateDownloaded) {
            if (latestAppFeatureList != null) {
                // One row is inflated and appended per feature string, in list order. A null or
                // empty list adds no rows.
                for (list in latestAppFeatureList) {
                    val layout = LayoutInflater.from(activity)
                        .inflate(R.layout.appupdate_whats_new_container, null, false)
                    val textWhatsNew = layout.findViewById<View>(R.id.textWhatsNew) as TextView
                    textWhatsNew.text = list
                    binding.updateInfoContainer.addView(layout)
                }
            }
            // The helper is non-null, so this block always runs. It labels the version as "V "
            // followed by the code, for example "V 1234".
            inAppUpdateHelper.let {
                binding.inappUpdateContainer?.isVisible = true
                binding.textVersionCode.text = "V ${it.availableVersionCode}"
            }
            binding.buttonUpdateNow.setOnClickListener{
                RBAnalyticsEventDispatcher.getInstance().inAppUpdateEvents.sendInAppUpdateBottomSheetClickEvent(true)
                inAppUpdateHelper.startImmediateUpdate()
            }
            binding.buttonRemindLater.setOnClickListener{
                RBAnalyticsEventDispatcher.getInstance().inAppUpdateEvents.sendInAppUpdateBottomSheetClickEvent(false)
                // Sets the same flag as onCancel, so both remind-later and cancel mark this
                // version.
                sharedPreferences.edit()?.putBoolean(inAppUpdateHelper.availableVersionCode.toString(),true)?.apply()
                dismiss()
            }
        } else {
            // This mode reuses the same layout. It hides the feature list, the titles and the
            // version text, and relabels both buttons as restart choices.
            binding.titleUpdateDownloaded.visible()
            binding.titleUpdate.gone()
            binding.subTileUpdate.gone()
            binding.updateInfoContainer.gone()
            binding.imageRocketUpdate.setImageDrawable(context?.getDrawable(R.drawable.ic_rocket_update_min))
            binding.textVersionCode.gone()
            binding.buttonRemindLater.text = context?.getString(R.string.flexible_update_restart_later)
            binding.buttonUpdateNow.text = context?.getString(R.string.flexible_update_restart_now)
            binding.inappUpdateContainer?.isVisible = true
            binding.buttonUpdateNow.setOnClickListener{
                RBAnalyticsEventDispatcher.getInstance().inAppUpdateEvents.sendEventFlexibleUpdateCompleted(true)
                // Installs the already-downloaded update.
                inAppUpdateHelper.appUpdateManager.completeUpdate()
            }
            binding.buttonRemindLater.setOnClickListener{
                RBAnalyticsEventDispatcher.getInstance().inAppUpdateEvents.sendEventFlexibleUpdateCompleted(false)
                dismiss()
                // The sheet is dismissed first, and the helper then gets this fragment's
                // childFragmentManager to show the install-pending alert.
                inAppUpdateHelper.showUpdatePendingAlert(childFragmentManager)
            }
        }
    }
}
