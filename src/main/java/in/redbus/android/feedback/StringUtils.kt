package `in`.redbus.android.feedback

/**
 * Text helpers of the feedback screens.
 */
object StringUtils {
    /** The list's elements as text, comma-separated (the separator is a guess). */
    fun joiningElementOfList(list: List<*>): String = list.joinToString(",")
}
