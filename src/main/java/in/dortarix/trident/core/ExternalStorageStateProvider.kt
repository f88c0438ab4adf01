/*
 * Returns the current external storage state string on each call.
 */
package `in`.dortarix.trident.core

import android.os.Environment

internal object ExternalStorageStateProvider : () -> Any? {
    override fun invoke() = Environment.getExternalStorageState()
}
