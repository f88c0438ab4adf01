// Some of these helpers call library members that are only published for inlining.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package `in`.redbus.android.busBooking.search

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding

import com.google.protobuf.nano.CodedOutputByteBufferNano

import `in`.redbus.android.App
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyTrips
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.myBookings.busBooking.cancellation_refund.view.CancellationRefundFragment
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.ExitPaymentScreenBottomSheetDialog

import io.branch.referral.BranchLogger
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.http.Url
import io.ktor.http.takeFrom
import io.ktor.utils.io.core.prematureEndOfStream
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker

import kotlinx.coroutines.flow.noImpl

import org.json.JSONException

/**
 * Appends the app's currency symbol, the separator and the price to whatever the builder already
 * holds, then shows the builder's whole content in the TextView; with an empty builder, separator
 * ' ' and price "450", the text is the symbol followed by " 450".
 */
fun StringBuilder.setPriceText(separator: Char, price: String, textView: TextView) {
    append(App.getAppCurrencyUnicode())
    append(separator)
    append(price)
    textView.text = toString()
}

/**
 * The exception message is added after the text already in the buffer, and the whole buffer is
 * logged as one warning; a null message is appended as the text "null".
 */
fun logJsonError(error: JSONException, buffer: StringBuilder) {
    buffer.append(error.message)
    BranchLogger.w(buffer.toString())
}

/**
 * Compares the runtime class of the current value, so the result is true when clazz is that class
 * or a supertype of it; a null value throws NullPointerException through the !! operator.
 */
fun LiveData<*>.isLiveDataOfType(clazz: Class<*>): Boolean {
    return clazz.isAssignableFrom(this.value!!::class.java)
}

/**
 * Passes absolutePos to get as the packed flags value and returns the bit this field reads from
 * it.
 */
fun Flags.BooleanFlagField.getBooleanFlag(absolutePos: Int, flagName: String): Boolean {
    return get(absolutePos)
}

/**
 * The receiver is the value being encoded; its encoded bool-field size is added to the running
 * total size.
 */
fun Boolean.computeBoolFieldSize(fieldNumber: Int, size: Int): Int {
    return CodedOutputByteBufferNano.computeBoolSize(fieldNumber, this) + size
}

/**
 * Reads one Parcelable with the receiver class's class loader and appends it, null included, to
 * the list; the return value is the index moved forward by step.
 */
fun Class<*>.readParcelableToList(source: Parcel, list: ArrayList<Any?>, index: Int, step: Int): Int {
    list.add(source.readParcelable<Parcelable>(classLoader))
    return index + step
}

fun Float.computeFloatFieldSize(fieldNumber: Int, size: Int): Int {
    return CodedOutputByteBufferNano.computeFloatSize(fieldNumber, this) + size
}

/**
 * The receiver is the encoded value and the value parameter is the running total it is added to.
 */
fun Int.computeInt32FieldSize(fieldNumber: Int, value: Int): Int {
    return CodedOutputByteBufferNano.computeInt32Size(fieldNumber, this) + value
}

/**
 * For 0..4 and one = 1 the result is 5.
 */
fun IntRange.endOfRangePlus(one: Int): Int {
    return endInclusive + one
}

/**
 * Only hiddenView changes here; the binding returned is the dialog's own.
 */
fun hideAndGetBinding(
    textView: TextView,
    expression: String,
    hiddenView: TextView,
    dialog: ExitPaymentScreenBottomSheetDialog
): ViewBinding {
    hiddenView.gone()
    return dialog.binding
}

/**
 * The URL is set before the block runs, so the block can still change it.
 */
fun createRequestBuilder(url: String, block: HttpRequestBuilder.() -> Unit) = HttpRequestBuilder().apply {
    this.url(url)
    block()
}

/**
 * Returns the shared RxJava IO scheduler whatever the receiver and arguments are.
 */
fun Context.getIoScheduler(contextExpression: String, schedulerExpression: String): Scheduler = Schedulers.io()

/**
 * Replaces any earlier value for the key, a null key included, and hands back result unchanged.
 */
fun putIntoMap(value: Int, map: HashMap<Int?, Int>, key: Int?, result: Int): Int? {
    map.put(key, value)
    return result
}

/**
 * Throws NoSuchElementException when the trip has no buses.
 */
fun MyTrips.getLastBus(expression: String): Any? {
    return buses.last()
}

/**
 * Throws IndexOutOfBoundsException when index is outside the text.
 */
fun <R> CharSequence.applyToCharAt(index: Int, block: (Char) -> R): R {
    return block(this[index])
}

/**
 * An Int passed to StringBuilder sets its capacity, not its content, so 16.buildNumberString(5,
 * "km") gives "5km"; a negative receiver throws.
 */
fun Int.buildNumberString(number: Int, appended: String): String {
    return StringBuilder(this).append(number).append(appended).toString()
}

/**
 * Resolves the resource id through the application context; an id that isn't a string resource
 * throws.
 */
fun Int.getAppString(expression: String): String {
    return App.getContext().resources.getString(this)
}

/**
 * The pair is appended through its toString, so Pair(1, 2) with ';' adds "(1, 2);" after the
 * builder's existing content.
 */
fun StringBuilder.appendPairAndChar(pair: Pair<*, *>, separator: Char): String {
    append(pair)
    append(separator)
    return toString()
}

fun buildTypeString(prefix: String, marker: SimpleTypeMarker, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(marker).append(suffix)
}

/**
 * Any list already stored under the key is replaced by the new empty one, which is returned for
 * the caller to fill.
 */
fun LinkedHashMap<Any?, ArrayList<Any?>>.putNewList(key: Any?): ArrayList<Any?> {
    return ArrayList<Any?>().also {
        this[key] = it
    }
}

fun Iterable<*>.iteratorOf(receiverName: String, transform: (Any?) -> Any?, transformName: String): Iterator<*> {
    return iterator()
}

fun Sequence<*>.sequenceIteratorOf(receiverName: String, transform: (Any?) -> Any?, transformName: String): Iterator<*> {
    return iterator()
}

// Always throws; the declared return type only lets callers write "throw".
fun throwFlowNotImplemented(): Nothing {
    noImpl()
}

// Always throws; the declared return type only lets callers write "throw".
fun throwPrematureEnd(count: Int): Nothing {
    prematureEndOfStream(count)
}

/**
 * The colour comes from the fragment's helper using the layout's context and is applied to the
 * given TextView, not to the layout.
 */
fun RelativeLayout.setTextColorFromLayout(contextExpression: String, textView: TextView) {
    textView.setTextColor(CancellationRefundFragment.getDeemphasizedTextColor(context))
}

fun TextView.setTextColorRes(colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

/**
 * The URL is copied into the receiver, but the block runs on target, which can be a different
 * builder.
 */
fun HttpRequestBuilder.takeUrlFrom(url: Url, block: HttpRequestBuilder.() -> Unit, target: HttpRequestBuilder) {
    this.url.takeFrom(url)
    target.block()
}

// Only null may pass; any other value fails the cast.
fun Any?.checkIsNull() {
    if (this != null) throw ClassCastException()
}

// Each value is checked against null and reported under the name that follows it.
fun checkNonNullSixPairs(
    first: String?, firstName: String?,
    second: String?, secondName: String?,
    third: String?, thirdName: String?,
    fourth: String?, fourthName: String?,
    fifth: String?, fifthName: String?,
    sixth: String?, sixthName: String?
) {
    // The checks run in order, so the first null throws and the later values are not checked.
    Intrinsics.checkNotNullParameter(first, firstName)
    Intrinsics.checkNotNullParameter(second, secondName)
    Intrinsics.checkNotNullParameter(third, thirdName)
    Intrinsics.checkNotNullParameter(fourth, fourthName)
    Intrinsics.checkNotNullParameter(fifth, fifthName)
    Intrinsics.checkNotNullParameter(sixth, sixthName)
}

// Each value is checked against null and reported under the name that follows it.
fun checkNonNullSevenPairs(
    first: String?, firstName: String?,
    second: String?, secondName: String?,
    third: String?, thirdName: String?,
    fourth: String?, fourthName: String?,
    fifth: String?, fifthName: String?,
    sixth: String?, sixthName: String?,
    seventh: String?, seventhName: String?
) {
    // As with six pairs, the first null value throws before any later pair is checked.
    Intrinsics.checkNotNullParameter(first, firstName)
    Intrinsics.checkNotNullParameter(second, secondName)
    Intrinsics.checkNotNullParameter(third, thirdName)
    Intrinsics.checkNotNullParameter(fourth, fourthName)
    Intrinsics.checkNotNullParameter(fifth, fifthName)
    Intrinsics.checkNotNullParameter(sixth, sixthName)
    Intrinsics.checkNotNullParameter(seventh, seventhName)
}

/**
 * The helpers above as static calls, for callers that pass the receiver as the first argument.
 */
object SearchUtils {

    @JvmStatic
    fun setPriceText(builder: StringBuilder, separator: Char, price: String, textView: TextView) =
        builder.setPriceText(separator, price, textView)

    @JvmStatic
    fun isLiveDataOfType(liveData: LiveData<*>, clazz: Class<*>): Boolean = liveData.isLiveDataOfType(clazz)

    /**
     * Reads the list directly instead of calling the extension, with the same result and the same
     * exception on an empty list.
     */
    @JvmStatic
    fun getLastBus(myTrips: MyTrips, expression: String) = myTrips.buses.last()

    /**
     * Repeats the extension's logic inline rather than calling it.
     */
    @JvmStatic
    fun setTextColorRes(textView: TextView, @ColorRes colorRes: Int) =
        textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))

    /**
     * Throws ClassCastException for a non-null value.
     */
    @JvmStatic
    fun checkIsNull(value: Any?) = value.checkIsNull()
}
