package `in`.redbus.android.common.actions.dialogs

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.alrovex.flywheel.Action
import `in`.redbus.android.navigate.Navigator

/**
 * Dialogs shared by the trip screens.
 */
object CommonDialogs {

    /**
     * Lists the numbers to call, each as "name: number" when named, and dials the one picked.
     * phoneNumbersWithNames (name, number) is used when given, else phoneNumbers.
     */
    @JvmStatic
    fun showPhoneNumbersDialog(
        activity: AppCompatActivity,
        title: String?,
        phoneNumbers: List<String>?,
        phoneNumbersWithNames: List<Pair<String, String>>?,
        dispatchAction: (Action) -> Unit
    ) {
        val numbers = phoneNumbersWithNames ?: phoneNumbers.orEmpty().map { "" to it }
        if (numbers.isEmpty()) return
        val labels = numbers.map { (name, number) -> if (name.isEmpty()) number else "$name: $number" }
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(labels.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                Navigator.navigateToCall(activity, numbers[which].second)
            }
            .show()
    }
}
