/*
 * Collects small standalone helpers for saving a preference, building text and price strings,
 * converting units to pixels, editing ConstraintSets, inflating layouts, writing Parcel fields,
 * building network requests and wrapping errors in Result. None keeps state of its own; they act
 * through shared singletons such as the preference manager, App and BookingDataStore, or on the
 * receiver and arguments passed in. The ActivityDetailsUtils object exposes them as @JvmStatic
 * methods so Java can call them with the receiver passed first, some under several names for one
 * helper.
 */
package com.lorralin.kmp_activity.feature.activityDetails.repository

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.Composer
import androidx.constraintlayout.widget.ConstraintSet
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.skydoves.sandwich.ApiResponse
import `in`.redbus.android.App
import `in`.redbus.android.busBooking.velrenia.data.journey.PaymentErrorMapper
import `in`.redbus.android.busBooking.velrenia.ui.screens.bus.VelreNiaV3Fragment
import `in`.redbus.android.busBooking.travelProtection.TravelProtectionInfoActivity
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.network.networkmodue.utils.BusNetworkRequestBuilderUtil
import `in`.redbus.android.util.PriceFormatter
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.reflect.typeInfoImpl
import io.ktor.util.InternalAPI
import io.reactivex.Single
import java.lang.reflect.Type
import kotlin.jvm.internal.Intrinsics
import kotlin.math.roundToInt
import kotlin.reflect.KType

/**
 * apply() updates the in-memory preferences at once and writes to disk in the background, so a
 * later read sees the value even before the write finishes.
 */
fun saveBooleanPref(key: String, value: Boolean) {
    SharedPreferenceManager.getCommonSharedPrefs().edit().putBoolean(key, value).apply()
}

/**
 * The app's currency value always goes in first and symbol right after it, both appended to
 * whatever the builder already holds.
 */
fun StringBuilder.appendCurrencySymbol(symbol: Char) {
    append(App.getAppCurrencyUnicode())
    append(symbol)
}

/**
 * The view gets the builder's whole contents, not just text: a builder holding "ab" with text "cd"
 * shows "abcd", and the builder keeps that text afterwards.
 */
fun StringBuilder.appendAndSetText(text: String, view: TextView) {
    append(text)
    view.text = toString()
}

/**
 * Uses the system display metrics rather than an Activity's, then rounds half up: 10dp at density
 * 2.75 is 27.5, giving 28.
 */
fun toPixels(unit: Int, value: Float): Int =
    TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics).roundToInt()

/**
 * Reads one object from the parcel's current position into output and returns size + step as the
 * caller's next count, e.g. size 3 and step 1 give 4. The creator must match what was written at
 * that position, since a Parcel is read in order.
 */
fun readParcelableIntoList(
    creator: Parcelable.Creator<*>,
    parcel: Parcel,
    output: ArrayList<Any?>,
    size: Int,
    step: Int
): Int {
    output += creator.createFromParcel(parcel)
    return size + step
}

/**
 * Links the same side on both ends (START to START, TOP to TOP) with the given margin, and only
 * inside set; the layout changes once the set is applied. The view's id is returned so calls can
 * chain.
 */
fun connectConstraint(
    view: TextView,
    set: ConstraintSet,
    side: Int,
    targetId: Int,
    margin: Int
): Int {
    set.connect(view.id, side, targetId, side, margin)
    return view.id
}

/**
 * Int arithmetic wraps on overflow; a set hash of 10, seed 3 and factor 31 give 403.
 */
fun combineHash(set: Set<*>, seed: Int, factor: Int): Int =
    (set.hashCode() + seed) * factor

/**
 * When viewGroup is non-null and attach is true, inflate returns viewGroup itself; otherwise it
 * returns the inflated layout's root. The receiver only supplies the context.
 */
fun ViewGroup.inflateLayout(layoutId: Int, viewGroup: ViewGroup?, attach: Boolean): View =
    LayoutInflater.from(context)
        .inflate(layoutId, viewGroup, attach)

// Null checks use the parameter names supplied by the caller.
fun startPaxInfoRestartGroup(
    state: PaxInfoScreenState?,
    stateName: String,
    onAction: Function1<*, *>?,
    onActionName: String,
    composer: Composer,
    key: Int
): Composer {
    // Each check throws NullPointerException whose message uses the supplied name; both run before
    // any group is opened, and the values are not used further.
    Intrinsics.checkNotNullParameter(state, stateName)
    Intrinsics.checkNotNullParameter(onAction, onActionName)
    // Opens a restart group under key; the caller must close it with endRestartGroup on this
    // composer.
    return composer.startRestartGroup(key)
}

/**
 * url is appended to, not reset: base URL and path land after whatever it already holds, and the
 * full string becomes the request URL, so an empty builder gives just base plus path.
 */
fun AppUrlUtil.buildBusRequest(url: StringBuilder, path: String, requestUtil: BusNetworkRequestBuilderUtil, method: HTTPRequestMethod): RequestPOJO.Builder<Any> {
    url.append(getBaseUrl())
    url.append(path)
    return requestUtil.getDefaultBusRequestBuilder<Any>(method, url.toString())
}

/**
 * On any error the Single emits the mapper's result as a success value instead of failing, with
 * default handed to the mapper. The cast only fixes generic types, which are erased at run time.
 */
@Suppress("UNCHECKED_CAST")
fun onErrorReturnDefault(default: Int, single: Single<Any>): Single<Any> =
    single.onErrorReturn(PaymentErrorMapper(default) as io.reactivex.functions.Function<Throwable, Any>)

/**
 * Wraps the response's throwable in a failed Result; T is free because a failure carries no value.
 */
fun <T> NetworkResponse.InternalError.internalErrorResult(): Result<T> =
    Result.failure(throwable)

/**
 * Same wrapping, using the NetworkError's error field.
 */
fun <T> NetworkResponse.NetworkError.networkErrorResult(): Result<T> =
    Result.failure(error)

/**
 * Returns a snapshot of the state's current value; nothing is observed, so later changes are not
 * seen.
 */
fun VelreNiaV3Fragment.getFragmentStateValue(): Any? =
    velreNiaViewModel.state.value

/**
 * Read from the BookingDataStore singleton at call time, so it reflects whatever that store holds
 * then.
 */
fun getSourceCityName(): String? =
    BookingDataStore.getInstance().sourceCity.name

fun Double.formatFare(withSymbol: Boolean, expression: String): String {
    val formattedFare = PriceFormatter.getInstance().getFormattedFare(this, withSymbol)
    // A null formatter result throws NullPointerException with expression in its message;
    // otherwise the string is returned unchanged.
    Intrinsics.checkNotNullExpressionValue(formattedFare, expression)
    return formattedFare
}

fun Int.getContextString(expression: String): String {
    // The receiver is the resource id, resolved through App's context; a null result throws
    // NullPointerException mentioning expression.
    val string = App.getContext().getString(this)
    Intrinsics.checkNotNullExpressionValue(string, expression)
    return string
}

// Null checks use the parameter names supplied by the caller.
fun createStringMap(
    first: String?,
    firstName: String,
    second: String?,
    secondName: String,
    third: String?,
    thirdName: String,
    keyOne: String,
    valueOne: String,
    keyTwo: String,
    valueTwo: String
): HashMap<String, String> {
    // All three values are checked in order, so the first null one is named, but none is stored;
    // the map holds only the two key/value pairs. If keyOne equals keyTwo, the map has one entry
    // with valueTwo.
    Intrinsics.checkNotNullParameter(first, firstName)
    Intrinsics.checkNotNullParameter(second, secondName)
    Intrinsics.checkNotNullParameter(third, thirdName)
    val map = HashMap<String, String>()
    map[keyOne] = valueOne
    map[keyTwo] = valueTwo
    return map
}

/**
 * Writes value, then the list size, and hands back the iterator so the caller writes each element
 * next; a reader must take the two ints first, then exactly size elements, e.g. value, 2, then two
 * elements.
 */
fun Parcel.writeListIterator(value: Int, list: List<*>): Iterator<*> {
    writeInt(value)
    writeInt(list.size)
    return list.iterator()
}

/**
 * Only the size is written here; the elements come from the caller's loop over the returned
 * iterator.
 */
fun List<*>.writeListSizeAndIterator(dest: Parcel): Iterator<*> {
    dest.writeInt(size)
    return iterator()
}

/**
 * Wraps this exception as a failed Result; nothing is thrown here.
 */
fun <T> Exception.exceptionResult(): Result<T> =
    Result.failure(this)

fun setTextFromResource(resId: Int, view: TextView) {
    // Resolves the string through App's context, not the view's.
    view.text = App.getContext().getString(resId)
}

fun Parcel.writeBooleanToParcel(value: Int, check: Boolean?) {
    // value is written before check is read, so a null check makes !! throw NullPointerException
    // after one int is already in the parcel; true is written as 1, false as 0.
    writeInt(value)
    writeInt(if (check!!) 1 else 0)
}

fun Parcel.writeIntegerToParcel(value: Int, number: Int?) {
    // Same order as writeBooleanToParcel with the number itself as the second int; a null number
    // throws after value is written.
    writeInt(value)
    writeInt(number!!)
}

fun TravelProtectionInfoActivity.setTextFromActivityResource(resId: Int, textView: TextView) {
    // Resolves the string through this activity's resources rather than App's context.
    val text = resources.getString(resId)
    textView.text = text
}

@OptIn(InternalAPI::class)
fun setTypedBody(
    javaClass: Class<*>,
    type: Type,
    kType: KType?,
    builder: HttpRequestBuilder
) {
    // Builds the body type info from the Java type, its class and the optional Kotlin type;
    // typeInfoImpl is marked InternalAPI, hence the opt-in.
    builder.bodyType = typeInfoImpl(type, javaClass.kotlin, kType)
}

// Null checks use the parameter names supplied by the caller.
fun requireNonNullStrings(
    first: String?,
    firstName: String,
    second: String?,
    secondName: String,
    third: String?,
    thirdName: String,
    fourth: String?,
    fourthName: String,
) {
    // Checks run in order, so when several values are null only the first one's name appears in
    // the exception.
    Intrinsics.checkNotNullParameter(first, firstName)
    Intrinsics.checkNotNullParameter(second, secondName)
    Intrinsics.checkNotNullParameter(third, thirdName)
    Intrinsics.checkNotNullParameter(fourth, fourthName)
}

/**
 * The helpers above called by name, receiver first (also from Java). Some helpers are known here
 * under a second name as well.
 */
object ActivityDetailsUtils {
    /**
     * The full package name reaches the top-level putRegex; an unqualified call here would resolve
     * to this member and call itself.
     */
    @JvmStatic fun putRegex(pattern: String, map: LinkedHashMap<Int?, Regex>, key: Int?) =
        com.lorralin.kmp_activity.feature.activityDetails.repository.putRegex(pattern, map, key)

    /**
     * Full name again, so the call reaches the top-level function rather than this member.
     */
    @JvmStatic fun saveBooleanPref(key: String, value: Boolean) =
        com.lorralin.kmp_activity.feature.activityDetails.repository.saveBooleanPref(key, value)

    /**
     * These three names all append the currency value followed by symbol.
     */
    @JvmStatic fun appendCurrencySymbol(sb: StringBuilder, symbol: Char) = sb.appendCurrencySymbol(symbol)
    @JvmStatic fun appendWithChar(sb: StringBuilder, symbol: Char) = sb.appendCurrencySymbol(symbol)
    @JvmStatic fun appendPrefix(sb: StringBuilder, symbol: Char) = sb.appendCurrencySymbol(symbol)

    /**
     * A null text becomes the string "null" through toString() and is shown that way.
     */
    @JvmStatic fun appendAndSetText(sb: StringBuilder, text: String?, view: TextView) = sb.appendAndSetText(text.toString(), view)

    @JvmStatic fun inflateLayout(parent: ViewGroup, layoutId: Int, viewGroup: ViewGroup?, attach: Boolean): View =
        parent.inflateLayout(layoutId, viewGroup, attach)
    /**
     * Same as inflateLayout under a second name.
     */
    @JvmStatic fun getLayout(parent: ViewGroup, layoutId: Int, viewGroup: ViewGroup?, attach: Boolean): View =
        parent.inflateLayout(layoutId, viewGroup, attach)

    @JvmStatic fun buildBusRequest(appUrlUtil: AppUrlUtil, url: StringBuilder, path: String, requestUtil: BusNetworkRequestBuilderUtil, method: HTTPRequestMethod) =
        appUrlUtil.buildBusRequest(url, path, requestUtil, method)
    /**
     * Same as buildBusRequest, so url is appended to as well.
     */
    @JvmStatic fun newRequestBuilder(appUrlUtil: AppUrlUtil, url: StringBuilder, path: String, requestUtil: BusNetworkRequestBuilderUtil, method: HTTPRequestMethod) =
        appUrlUtil.buildBusRequest(url, path, requestUtil, method)

    /**
     * Qualified for the same reason as putRegex, avoiding a call to this member.
     */
    @JvmStatic fun onErrorReturnDefault(default: Int, single: Single<Any>): Single<Any> =
        com.lorralin.kmp_activity.feature.activityDetails.repository.onErrorReturnDefault(default, single)

    /**
     * Each returns a failed Result; T lets the caller choose the success type.
     */
    @JvmStatic fun <T> internalErrorResult(error: NetworkResponse.InternalError): Result<T> = error.internalErrorResult()
    @JvmStatic fun <T> networkErrorResult(error: NetworkResponse.NetworkError): Result<T> = error.networkErrorResult()
    @JvmStatic fun <T> exceptionResult(exception: Exception): Result<T> = exception.exceptionResult()

    /**
     * T must match the state's real type: the cast is erased, so a mismatch shows as
     * ClassCastException where the caller uses the value, not here.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T> getFragmentStateValue(fragment: VelreNiaV3Fragment): T? = fragment.getFragmentStateValue() as T?

    @JvmStatic fun getSourceCityName(): String? =
        com.lorralin.kmp_activity.feature.activityDetails.repository.getSourceCityName()

    @JvmStatic fun formatFare(fare: Double, withSymbol: Boolean, expression: String) = fare.formatFare(withSymbol, expression)
    /**
     * formatFare and getFormattedFare are one helper under two names.
     */
    @JvmStatic fun getFormattedFare(fare: Double, withSymbol: Boolean, expression: String) = fare.formatFare(withSymbol, expression)

    @JvmStatic fun getContextString(resId: Int, expression: String) = resId.getContextString(expression)

    /**
     * All four names pass the same arguments to one buildErrorMessage extension on error.
     */
    @JvmStatic fun buildErrorMessage(error: ApiResponse.Failure.Error<*>, sb: StringBuilder, separator: Char, suffix: String, other: ApiResponse.Failure.Error<*>) =
        error.buildErrorMessage(sb, separator, suffix, other)
    @JvmStatic fun formatStatusError(error: ApiResponse.Failure.Error<*>, sb: StringBuilder, separator: Char, suffix: String, other: ApiResponse.Failure.Error<*>) =
        error.buildErrorMessage(sb, separator, suffix, other)
    @JvmStatic fun buildStatusMessage(error: ApiResponse.Failure.Error<*>, sb: StringBuilder, separator: Char, suffix: String, other: ApiResponse.Failure.Error<*>) =
        error.buildErrorMessage(sb, separator, suffix, other)
    @JvmStatic fun buildStatusCodeMessage(error: ApiResponse.Failure.Error<*>, sb: StringBuilder, separator: Char, suffix: String, other: ApiResponse.Failure.Error<*>) =
        error.buildErrorMessage(sb, separator, suffix, other)

    @JvmStatic fun buildClientErrorMessage(exception: ClientRequestException, sb: StringBuilder, suffix: String) =
        exception.buildClientErrorMessage(sb, suffix)

    /**
     * Qualified call to the top-level createStringMap, keeping the same null checks and two-entry
     * map.
     */
    @JvmStatic fun createStringMap(
        first: String?, firstName: String, second: String?, secondName: String, third: String?, thirdName: String,
        keyOne: String, valueOne: String, keyTwo: String, valueTwo: String
    ) = com.lorralin.kmp_activity.feature.activityDetails.repository.createStringMap(
        first, firstName, second, secondName, third, thirdName, keyOne, valueOne, keyTwo, valueTwo
    )

    /**
     * Qualified so the call reaches the top-level setTextFromResource, not this member.
     */
    @JvmStatic fun setTextFromResource(resId: Int, view: TextView) =
        com.lorralin.kmp_activity.feature.activityDetails.repository.setTextFromResource(resId, view)

    @JvmStatic fun setTextFromActivityResource(activity: TravelProtectionInfoActivity, resId: Int, textView: TextView) =
        activity.setTextFromActivityResource(resId, textView)
}
