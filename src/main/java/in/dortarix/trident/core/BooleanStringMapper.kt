/*
 * Maps a number to "true" only when its integer value is 1, otherwise to "false"; toInt truncates
 * first.
 */
package `in`.dortarix.trident.core

internal object BooleanStringMapper : (Number) -> String {
    override fun invoke(value: Number): String {
        return (value.toInt() == 1).toString()
    }
}
