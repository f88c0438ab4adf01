/*
 * Assorted numeric, string, Android and LiveData helpers. Each is a standalone top-level function
 * or extension with no shared state. The Android helpers read system services or resources through
 * the given Context or the system Resources.
 */
package com.lorralin.core.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Build
import androidx.lifecycle.MutableLiveData
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.ulp

fun Double.truncateToDecimalPlaces(decimalPlaces: Int): Double {
    val factor = 10.0.pow(decimalPlaces)
    // toInt drops the fraction toward zero: 3.14159 with 2 gives 314.159, then 314, then 3.14;
    // -1.239 gives -1.23.
    return ((this * factor).toInt()) / factor
}

/**
 * Going through the decimal string turns 0.1f into 0.1 rather than the double nearest the float's
 * binary value.
 */
fun Float.toExactDouble() = toString().toDouble()
fun Float.truncateToDecimalPlaces(decimalPlaces: Int): Double {
    val factor = 10.0.pow(decimalPlaces)
    return ((this * factor).toInt()) / factor
}

val Any.CLASS_NAME: String get() = javaClass.name

fun String.titleCase(locale: Locale): String {
    // Return the String as is if it is empty.
    if (isEmpty()) return this

    // Get titleCase first character of the String.
    var text = lowercase(locale)
    // Lowercasing first turns "hELLO" into "Hello", whereas capitalize leaves the rest of the
    // string untouched.
    text = text.first().titlecase(locale) + text.substring(1)

    return text
}

fun Context.registerBroadCastReceiver(receiver: BroadcastReceiver, intentFilter: IntentFilter, receiverType: Int? = null) {
    // From API 33 an export flag is required; it defaults to not exported when no type is passed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, intentFilter, receiverType ?: Context.RECEIVER_NOT_EXPORTED)
    } else {
        registerReceiver(receiver, intentFilter)
    }
}

fun Double.roundOfValue(): Double {
    // Built from the string form so the decimal digits are kept; HALF_EVEN turns 2.345 into 2.34
    // and 2.355 into 2.36.
    return BigDecimal(this.toString())
        .let {
            it.setScale(2, RoundingMode.HALF_EVEN)
        }
        .toDouble()
}

fun capitalize(input: String?): String {
    if (input.isNullOrEmpty()) return ""
    val firstChar = input[0]
    return if (firstChar.isUpperCase()) input else "${firstChar.uppercaseChar()}${input.substring(1)}"
}

fun Activity.isRootActivity(): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    val taskList = activityManager.appTasks
    if (taskList.size > 0) {
        // Elvis binds tighter than >, so missing task info gives -1 and counts as root; only more
        // than one activity in the first task returns false.
        if (taskList.get(0)?.taskInfo?.numActivities ?: -1 > 1) {
            return false
        }
    }

    return true
}

/**
 * Values within two ulps of the larger operand count as equal.
 */
fun Double.equalsDelta(other: Double) = abs(this - other) < 2 * max(this.ulp, other.ulp)

fun List<String>?.separateByComma(): String {
    val builder = StringBuilder()
    this?.forEachIndexed { index, str ->
        if (str.isNotEmpty()) {
            // Empty entries are skipped, so ["a", "", "b"] gives "a, b"; a null list gives an
            // empty string.
            if (builder.isNotEmpty()) builder.append(", ")
            builder.append(str)
        }
    }
    return builder.toString()
}

inline fun <T> Boolean.ternary(param: T) = if (this) param else null

/**
 * Multiplies by screen density and truncates: 10 at density 2.75 gives 27.
 */
fun Int.toPx() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun <T> MutableLiveData<T>.default_(initialVal: T) = apply { setValue(initialVal) }
fun <T> MutableLiveData<T>.defaultPost(initialVal: T) = apply { postValue(initialVal) }

/**
 * Skips synchronization, so concurrent first access could run the initializer more than once.
 */
inline fun <T> lazyAndroid(noinline initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
