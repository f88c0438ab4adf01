/*
 * Returns the total size in bytes of the filesystem at root, as a decimal string.
 */
package `in`.dortarix.trident.core

import android.os.StatFs

object StorageTotalBytesProvider : () -> String {
    override fun invoke(): String {
        val stat = StatFs("/")
        return stat.totalBytes.toString()
    }
}
