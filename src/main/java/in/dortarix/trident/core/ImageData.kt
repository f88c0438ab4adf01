/*
 * Holds three optional image values; isEmpty is computed once and is true only if all three are
 * null.
 */
package `in`.dortarix.trident.core

data class ImageData(
    val medium: String?,
    val high: String?,
    val extraHigh: String?
) {
    val isEmpty: Boolean by lazy {
        medium == null && high == null && extraHigh == null
    }
}
