/*
 * Copies plain text with a label to the system clipboard, and does nothing when the label is blank
 * or the clipboard service is not a ClipboardManager.
 */
package `in`.redbus.android.utilities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipBoardUtils {
    fun copyToClipBoard(context: Context, textToCopy: String, label: String) {
        if ((label.isNotEmpty() && !label.isBlank())) {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText(label, textToCopy)
            clipboard?.setPrimaryClip(clip)
        }
    }
}
