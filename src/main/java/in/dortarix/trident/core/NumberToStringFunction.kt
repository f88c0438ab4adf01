/*
 * Stateless function object that turns any Number into its toString form, for example 3.5 into
 * "3.5".
 */
package `in`.dortarix.trident.core

object NumberToStringFunction : (Number) -> String {
    override fun invoke(number: Number): String {
        return number.toString()
    }
}
