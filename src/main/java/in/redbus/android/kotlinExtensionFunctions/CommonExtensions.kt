/*
 * Extension helpers shared across Android screens: unit conversion from system display density,
 * fragment transactions, view visibility and margins, image loading through Picasso, LiveData
 * seeding, numeric comparison and rounding, player volume, and font setting. The helpers keep no
 * shared state; each acts on its receiver or the given arguments. The four fragment helpers all
 * commit through inTransaction and tag each fragment with its class name.
 */
package `in`.redbus.android.kotlinExtensionFunctions

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.Typeface
import android.media.MediaPlayer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import com.belvalix.rubi.crystals.utils.greyScale
import com.squareup.picasso.Picasso

inline fun <reified T : Enum<T>> enumContains(name: String): Boolean {
	return enumValues<T>().any { it.name == name }
}

/**
 * Converts with the system display density, not any window's, and truncates: 75 px at density 2.0
 * gives 37.
 */
fun Int.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Float.toPx(): Float = (this * Resources.getSystem().displayMetrics.density)

val Any.CLASS_NAME: String
	get() = javaClass.name

/**
 * Widens the touch area of this view through its parent's touch delegate once it is laid out.
 */
fun View.accessibleTouchTarget() {
	// Posting waits for layout, so the hit rect has a real size; a 40 px view at density 2.0 needs
	// 96 px, so it grows by 28 px on each side.
	post {
		val hitRect = Rect()
		getHitRect(hitRect)
		val minSize = 48.toPx()
		// Negative shortfalls clamp to zero, so views already at least 48 dp are never shrunk.
		val extraWidth = (minSize - hitRect.width()).coerceAtLeast(0) / 2
		val extraHeight = (minSize - hitRect.height()).coerceAtLeast(0) / 2
		hitRect.inset(-extraWidth, -extraHeight)
		(parent as? View)?.touchDelegate = TouchDelegate(hitRect, this)
	}
}

/**
 * The lambda must return the transaction it built, because that returned transaction is the one
 * committed.
 */
inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
	beginTransaction().func().commit()
}

fun AppCompatActivity.addFragment(fragment: Fragment, frameId: Int){
	// The class-name tag lets findFragmentByTag locate the fragment by its class name.
	supportFragmentManager.inTransaction{add(frameId, fragment, fragment.CLASS_NAME)}
}

fun AppCompatActivity.addFragmentWithBackStack(fragment: Fragment, frameId: Int){
	supportFragmentManager.inTransaction {add(frameId, fragment, fragment.CLASS_NAME).addToBackStack(fragment.CLASS_NAME)}
}

fun AppCompatActivity.replaceFragment(fragment: Fragment, frameId: Int){
	supportFragmentManager.inTransaction { replace(frameId, fragment, fragment.CLASS_NAME) }
}

fun AppCompatActivity.replaceFragmentWithBackStack(fragment: Fragment, frameId: Int){
	supportFragmentManager.inTransaction { replace(frameId, fragment, fragment.CLASS_NAME).addToBackStack(fragment.CLASS_NAME) }
}

fun SpannableString.bold(start: Int, end: Int) : SpannableString{
	setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
	return  this
}

fun View.invisible() {
	visibility = View.INVISIBLE
}

fun View.gone() {
	visibility = View.GONE
}

fun View.visible() {
	visibility = View.VISIBLE
}


fun ViewGroup.inflate(layoutRes: Int): View {
	return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

/**
 * The error drawable is applied only when one is passed; otherwise a failed load shows nothing
 * extra.
 */
fun ImageView.loadUrl(url: String?, @DrawableRes onErrorImage: Int? = null) {
	onErrorImage?.run {
		Picasso.with(this@loadUrl.context).load(url).error(onErrorImage).into(this@loadUrl)
	} ?: run { Picasso.with(this@loadUrl.context).load(url).into(this@loadUrl) }
}

fun String.isEmptyAndWhitespace(): Boolean {
	return isEmpty() && isBlank()
}

fun String.isNotEmptyAndNotWhitespace(): Boolean {
	return isNotEmpty() && !isBlank()
}

/**
 * composed builds the modifier per composition, and the grey-scale layer is appended only while d
 * is true.
 */
fun Modifier.isGreyView(d: Boolean): Modifier = composed {
	if (d) then(Modifier.greyScale()) else this
}

/**
 * Uses no locking, so the value must be read from a single thread.
 */
fun <T> lazyAndroid(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

fun Context.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) =
		Toast.makeText(this, text, duration).show()

fun View.setBottomMargin(marginInPx:Int) {
	when(layoutParams) {
		is ConstraintLayout.LayoutParams -> {
			val params = layoutParams as ConstraintLayout.LayoutParams
			params.bottomMargin = marginInPx
		}
		is LinearLayout.LayoutParams -> {
			val params = layoutParams as LinearLayout.LayoutParams
			params.bottomMargin = marginInPx
		}
	}
}

/**
 * setValue delivers at once and must run on the main thread; defaultPost uses postValue, which any
 * thread may call but which only takes effect later.
 */
fun <T> MutableLiveData<T>.default(initialValue: T): MutableLiveData<T> = apply { setValue(initialValue) }
fun <T> MutableLiveData<T>.defaultPost(initialValue: T): MutableLiveData<T> = apply { postValue(initialValue) }

fun Double.equalsDelta(other: Double) : Boolean{
	// The tolerance is twice the larger ULP, so only values a couple of representable steps apart
	// count as equal.
	return  Math.abs(this - other) < Math.max(Math.ulp(this), Math.ulp(other)) * 2
}

fun MediaPlayer.mute() {
	// Log 100 divided by itself is 1, so the volume is 0; unMute works out to 1, full volume.
	val volume = (1 - Math.log(100.0) / Math.log(100.0)).toFloat()
	setVolume(volume, volume)
}

fun MediaPlayer.unMute() {
	val volume = (1 - 0.0 / Math.log(100.0)).toFloat()
	setVolume(volume, volume)
}

fun Double.round(decimals: Int): Double {
	var multiplier = 1.0
	repeat(decimals) { multiplier *= 10 }
	// rint rounds halves to even: 3.14159.round(2) gives rint(314.159) = 314, so 3.14. A decimals
	// value of zero or less keeps the multiplier at 1.
	return Math.rint(this * multiplier) / multiplier
}

fun TextView.setSafeTypeface(fontId: Int){
	try {
		// A missing font leaves the current typeface as it is, and the exception is only printed.
		ResourcesCompat.getFont(context, fontId)?.let { typeface = it }
	}catch (e: Resources.NotFoundException)
	{
		e.printStackTrace()
	}
}
