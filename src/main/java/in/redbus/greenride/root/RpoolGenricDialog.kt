/*
 * Wraps an AlertDialog in a DialogFragment. getInstance stores the texts in the arguments bundle,
 * and onCreateDialog rebuilds the dialog from that bundle each time it is created. Each button
 * click goes to the callback, and AlertDialog dismisses itself after the click.
 */
package `in`.redbus.greenride.root

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Title, message and one or two buttons, each reported to the callback. Without a negative text
 * only the positive button shows.
 */
class RpoolGenricDialog : DialogFragment() {

    interface RpoolGenricDialogCallback {
        fun onPositiveButtonClicked()

        fun onNegativeButtonClick()
    }

    // Not kept across recreation: a recreated dialog closes without calling back.
    private var callback: RpoolGenricDialogCallback? = null

    /**
     * The texts are read back from the arguments here rather than kept in fields, so they come
     * back after recreation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE))
            .setMessage(args.getString(MESSAGE))
            .setPositiveButton(args.getString(POSITIVE)) { _, _ -> callback?.onPositiveButtonClicked() }
        // A negative text stored as null is read back as null, and the button is then left out.
        // Any non-null text adds the button.
        args.getString(NEGATIVE)?.let { builder.setNegativeButton(it) { _, _ -> callback?.onNegativeButtonClick() } }
        return builder.create()
    }

    companion object {
        private const val TITLE = "TITLE"
        private const val MESSAGE = "MESSAGE"
        private const val POSITIVE = "POSITIVE"
        private const val NEGATIVE = "NEGATIVE"

        /**
         * This passes null as the negative text to the five-argument form, so the dialog gets a
         * single button.
         */
        fun getInstance(title: String, message: String, positiveText: String, callback: RpoolGenricDialogCallback): RpoolGenricDialog =
            getInstance(title, message, positiveText, null, callback)

        fun getInstance(title: String, message: String, positiveText: String, negativeText: String?,
                        callback: RpoolGenricDialogCallback): RpoolGenricDialog =
            RpoolGenricDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                    putString(POSITIVE, positiveText)
                    putString(NEGATIVE, negativeText)
                }
                this.callback = callback
            }
    }
}
