package `in`.dortarix.trident.ui

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Calls [TextChallengeFragment.updateUi] when the result is true, nothing is busy or submitting,
 * and the SMS permissions are granted or auto-fill is pending; a true result also clears
 * [TextChallengeFragment.bottomSheet].
 */
internal class PermissionCheckHandler(
    private val fragment: TextChallengeFragment,
) : (Boolean?) -> Unit {
    override fun invoke(fetchResponsePermissions: Boolean?) {
        // A null result does nothing. False skips the UI update and leaves bottomSheet set.
        if (fetchResponsePermissions != null) {
            try {
                // isAdded guards requireContext, which throws when detached. autoFillPending lets
                // the update run without the permissions.
                if (
                    !fragment.smsViewModel.isBusy &&
                    fetchResponsePermissions &&
                    fragment.otpState != AutoSubmitStatus.SUBMITTING &&
                    (TextChallengeFragment.SMS_PERMISSIONS.all { permission ->
                        fragment.isAdded &&
                            ContextCompat.checkSelfPermission(
                                fragment.requireContext(),
                                permission,
                            ) == PackageManager.PERMISSION_GRANTED
                    } || fragment.autoFillPending)
                ) {
                    fragment.updateUi()
                }
            } catch (e: Exception) {
                // Failures here are ignored.
            }
            // Runs on a true result even if the conditions failed or updateUi threw.
            if (fetchResponsePermissions) fragment.bottomSheet = null
        }
    }
}
