/*
 * Casts its argument to Int and returns its decimal text; a null or non-Int argument throws.
 */
package `in`.dortarix.trident.core

object IntToStringFunction : (Any?) -> String? {
    override fun invoke(p1: Any?): String {
        p1 as Int
        return "$p1"
    }
}
