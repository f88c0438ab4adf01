package `in`.redbus.android.kotlinExtensionFunctions

/**
 * value when this is true, else null; e.g. `isSignedIn.ternary("LoggedIn") ?: "Guest"`.
 */
fun <T> Boolean.ternary(value: T): T? = if (this) value else null

/**
 * value when condition is true, else null; e.g. `ternary(count > 0, View.VISIBLE) ?: View.GONE`.
 */
@JvmName("ternaryOf")
fun <T> ternary(condition: Boolean, value: T): T? = if (condition) value else null

/** The same as ternary, under the name the hotel screens use. */
fun <T> Boolean.then(value: T): T? = ternary(value)
