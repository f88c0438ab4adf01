package `in`.redbus.android.view.ratingsAndFeedback

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Texts of a plain alert the rating sheet shows (another version's dialog helper; none is in the tree).
 * No screen here listens for the dialog's buttons: each one only closes the alert.
 */
class Builder {
    var dialogId = 0
        private set
    private var title: String? = null
    private var message: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var neutralText: String? = null
    private var cancellable = true

    fun setDialogId(dialogId: Int) = apply { this.dialogId = dialogId }
    fun setDialogTitle(title: String) = apply { this.title = title }
    fun setDialogMsg(message: String) = apply { this.message = message }
    fun setDialogPositiveText(text: String) = apply { positiveText = text }
    fun setDialogNegativeText(text: String) = apply { negativeText = text }
    fun setDialogInvertButtonNeutral(text: String) = apply { neutralText = text }
    fun setCancellable(cancellable: Boolean) = apply { this.cancellable = cancellable }
    fun create() = this

    internal fun show(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancellable)
            .apply {
                positiveText?.let { setPositiveButton(it, null) }
                negativeText?.let { setNegativeButton(it, null) }
                neutralText?.let { setNeutralButton(it, null) }
            }
            .show()
    }
}

fun showAlertDialog(activity: Activity, dialog: Builder) = dialog.show(activity)

fun Fragment.showAlertDialog(dialog: Builder) = dialog.show(requireActivity())

/** Flags the rating sheet records about the rating prompt. */
object GlobalData {
    @JvmField var fromBookedHome = false
    @JvmField var isRatingDialogShown = false
    @JvmField var isReviewSubmitted = false
}
