/*
 * Routes taps on the account deletion screen to one fixed action, picked by the integer given at
 * construction, by reaching straight into the activity's binding and view model. Action 1 swaps
 * the first layout for the second and fills in the cool-off text from the view model. Action 3
 * asks for confirmation before the view model starts deletion with the typed feedback.
 */
package `in`.redbus.android.accountdeletion.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

// Handles the clicks of the account deletion screen; actionId selects the action.
class AccountDeletionClickListener(private val activity: AccountDeletionActivity, private val actionId: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The id is fixed when the listener is built, so each instance always runs the same branch
        // and ignores which view v was clicked.
        when (actionId) {
            0 -> {
                activity.handleBackPress()
            }
            1 -> {
                activity.binding.layout1.gone()
                activity.binding.layout2.visible()
                activity.binding.toolbar.title = activity.getString(R.string.delete_account)
                // The text is computed at click time, so the date shown is 90 days from the moment
                // the second layout opens.
                activity.binding.accountCoolOffPeriod.text = activity.viewModel.getAccountCoolOffPeriod(activity)
            }
            2 -> {
                activity.finish()
            }
            3 -> {
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(activity.getString(R.string.alert_dialog_title))
                builder.setCancelable(true)
                builder.setPositiveButton(activity.getString(R.string.yes)) { _, _ ->
                    val feedback = activity.binding.etFeedback.text.toString()
                    // Feedback is read only when Yes is pressed, and an empty field is sent as an
                    // empty string.
                    activity.viewModel.initiateAccountDeletion(feedback)
                }
                builder.setNegativeButton(
                    activity.getString(R.string.no)
                ) { dialog, _ -> dialog.cancel() }

                val alertDialog = builder.create()
                alertDialog.show()
            }


            else -> {
                // Any id outside 0 to 3 behaves like action 2 and closes the activity.
                activity.finish()
            }
        }

    }
}
