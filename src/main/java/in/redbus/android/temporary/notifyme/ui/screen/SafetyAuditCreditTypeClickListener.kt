/*
 * Handles a tap on one of two cashback options in the safety audit credit-type fragment by reading
 * and changing that fragment's state directly. Each tap first checks sign-in and then wallet
 * activation, and applies the selection only when both checks pass. Option 0 hands the selection
 * to the fragment's selectWalletMode. The other option sets the radios, backgrounds, mode string
 * and view model cash-back mode itself.
 */
package `in`.redbus.android.temporary.notifyme.ui.screen

import android.content.Intent
import android.view.View
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.wallets.WalletEntryActivity

// actionIndex 0 handles the wallet option, any other value the redBus care option
class SafetyAuditCreditTypeClickListener(val fragment: SafetyAuditCreditTypeFragment, val creditType: Int, val cashBackType: Int, val isSelected: Boolean, val actionIndex: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionIndex) {
            // Sign-in is checked before wallet activation, so a signed-out user whose wallet is
            // also inactive sees the login dialog first, and nothing is selected on this path.
            0 -> if (fragment.isLoginRequired && !AuthUtils.isUserSignedIn()) {
                val intent = AuthModuleHelper.getAuthCommunicatorInstance().getLoginAsDialogIntent(fragment.requireContext()).apply {
                    // Plain assignment replaces any flags already on the returned intent, leaving
                    // only REORDER_TO_FRONT.
                    flags =Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("fromSafetyAudit", true)
                }
                // The intent is started from the host activity rather than the fragment, so the
                // result for request code 102 goes to the activity's onActivityResult.
                fragment.requireActivity().startActivityForResult(intent, 102)
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            } else {
                if (App.isWalletActivationRequired()) {
                    val walletActivationIntent = Intent(fragment.context, WalletEntryActivity::class.java)
                    walletActivationIntent.putExtra("ACTIVATE_WALLET", true)
                    // Request code 101 keeps the wallet activation result apart from the 102 login
                    // result.
                    fragment.requireActivity().startActivityForResult(walletActivationIntent, 101)
                    fragment.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                } else {
                    fragment.showCongratsMessage(creditType, cashBackType, isSelected)
                    fragment.selectWalletMode()
                    // The completion button is enabled only after an option is actually applied,
                    // and stays unchanged on the login and activation paths.
                    fragment.binding!!.btnCompleted?.isEnabled = true
                }
            }
            else -> if (fragment.isLoginRequired && !AuthUtils.isUserSignedIn()) {
                val intent = AuthModuleHelper.getAuthCommunicatorInstance().getLoginAsDialogIntent(fragment.requireContext()).apply {
                    flags =Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("fromSafetyAudit", true)
                }
                fragment.requireActivity().startActivityForResult(intent, 102)
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            } else {
                if (App.isWalletActivationRequired()) {
                    val walletActivationIntent = Intent(fragment.context, WalletEntryActivity::class.java)
                    walletActivationIntent.putExtra("ACTIVATE_WALLET", true)
                    fragment.requireActivity().startActivityForResult(walletActivationIntent, 101)
                    fragment.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                } else {
                    // The mode string, radio pair and dotted backgrounds are set together so they
                    // stay consistent with each other.
                    fragment.selectedMode = "REDBUSCARE"
                    fragment.binding!!.radio1.isChecked = false
                    fragment.binding!!.radio2.isChecked = true
                    fragment.binding!!.radio1Layout.setBackgroundResource(R.drawable.safety_dotted_un_selected)
                    fragment.binding!!.radio2Layout.setBackgroundResource(R.drawable.safety_dotted_selected)
                    // getValue throws NoSuchElementException if cashBackModeMap has no REDBUSCARE
                    // key, so the map must hold that key before this path runs.
                    fragment.safetyAuditViewModel.value.selectedCashBackMode = fragment.safetyAuditQuestions.cashBackModeMap.getValue("REDBUSCARE")
                    fragment.binding!!.btnCompleted?.isEnabled = true
                    fragment.showCongratsMessage(creditType, cashBackType, isSelected)
                }
            }
        }
    }
}
