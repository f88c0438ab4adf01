/*
 * Returns "true" only when the integer part is 1, so 1.9 gives "true", and a non-number throws.
 */
package `in`.dortarix.trident.core

internal object BooleanStringConverter : (Any) -> String {
    override fun invoke(value: Any) = ((value as Number).toInt() == 1).toString()
}
