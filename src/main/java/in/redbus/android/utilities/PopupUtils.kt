/*
 * Builds highlight popups as Balloon tooltips and wraps each one in a Popup that carries the click
 * and outside-touch callbacks. The two Java-facing factories fill defaults and forward to the
 * lambda-based createPopup, which holds all builder configuration. createPopupType0 then fills its
 * fixed layout's title, caption, button and image after the balloon is built. The Balloon library
 * keeps show counts in a preferences file, and the remaining helpers clear or read that same file.
 */
package `in`.redbus.android.utilities

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.overlay.BalloonOverlayRect
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import `in`.redbus.android.R

object PopupUtils {

    const val TAG = "POPUP"
    /**
     * Entry point for Java callers. It wraps the listener interface in a lambda, passes no
     * lifecycle owner and uses a no-op outside-touch callback.
     */
    @JvmStatic
    fun createPopup(
        context: Context,
        @LayoutRes layoutRes: Int,
        @ColorRes backgroundColorResource: Int,
        highlightedViewClickListener: HighlightedViewClickListener,
        highlightedViewPaddingInDp: Float = 0f,
        highlightShape: Int? = null,
        autoDismissDurationInMilliSeconds: Long? = null,
        name: String? = null,
        showCount: Int? = null,
    ): Popup = createPopup(
        context = context,
        lifecycle = null,
        layoutRes = layoutRes,
        backgroundColorResource = backgroundColorResource,
        highlightedViewClickListener = {
            highlightedViewClickListener.onHighlightedViewClick()
        },
        highlightedViewPaddingInDp = highlightedViewPaddingInDp,
        highlightShape = highlightShape,
        autoDismissDurationInMilliSeconds = autoDismissDurationInMilliSeconds,
        nameShowCount = if (name != null && showCount != null) {
            // A show limit is set only when both values are present: name "intro" with showCount 3
            // becomes Pair("intro", 3). If either is null, no limit is set.
            Pair(name, showCount)
        } else {
            null
        },
        balloonOutsideTouchListener = {},
    )
    /**
     * Applies the fixed style: wrap-size content, a visible overlay around the anchor, and an
     * arrow aligned to the anchor. A touch outside never dismisses the balloon. Clicking it,
     * showing it again, or the owner pausing does dismiss it. The optional arguments below only
     * adjust this base.
     */
    fun createPopup(
        context: Context,
        lifecycle: LifecycleOwner?,
        @LayoutRes layoutRes: Int,
        @ColorRes backgroundColorResource: Int,
        highlightedViewClickListener: () -> Unit,
        highlightedViewPaddingInDp: Float = 0f,
        highlightShape: Int? = null,
        autoDismissDurationInMilliSeconds: Long? = null,
        nameShowCount: Pair<String, Int>? = null,
        arrowOrientation: ArrowOrientation? = null,
        balloonOutsideTouchListener: () -> Unit,
        @ColorRes overlayColorResource: Int = R.color.charcoal_grey_a70,
        arrowPosition: Float? = null,
        topMargin: Int? = null
    ): Popup = Balloon.Builder(context)
        .setLifecycleOwner(lifecycle)
        .setWidth(BalloonSizeSpec.WRAP)
        .setHeight(BalloonSizeSpec.WRAP)
        .setLayout(layoutRes)
        .setIsVisibleOverlay(true)
        .setOverlayPadding(highlightedViewPaddingInDp)
        .setOverlayColorResource(overlayColorResource)
        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        .setCornerRadius(6f)
        .setElevation(12)
        .setBackgroundColorResource(backgroundColorResource)
        .setDismissWhenTouchOutside(false)
        .setDismissWhenLifecycleOnPause(true)
        .setDismissWhenShowAgain(true)
        .setDismissWhenClicked(true)
        .apply {
            // When no orientation is given, the library's default orientation is kept.
            if (arrowOrientation != null) {
                setArrowOrientation(arrowOrientation)
            }
            // Each highlightShape code is checked on its own. 1 gives a sharp rectangle and 2 a
            // rectangle with 12-pixel corners. Null or any other value leaves the library's
            // default overlay shape.
            if (highlightShape == 1) {
                setOverlayShape(BalloonOverlayRect)
            }
            if (highlightShape == 2) {
                setOverlayShape(BalloonOverlayRoundRect(12f, 12f))
            }
            // Shape 4 replaces the earlier corner radius of 6 with 16. It also resets the overlay
            // padding to 0, so highlightedViewPaddingInDp is ignored for this shape.
            if (highlightShape == 4) {
                setCornerRadius(16f)
                setOverlayPadding(0f)
                setOverlayShape(BalloonOverlayRoundRect(24f, 24f))
            }
            // A custom arrow position always adds 4 of arrow top padding as well.
            if (arrowPosition != null) {
                setArrowPosition(arrowPosition)
                setArrowTopPadding(4)
            }
            if (topMargin != null) {
                setMarginTop(topMargin)
            }
            if (autoDismissDurationInMilliSeconds != null) {
                setAutoDismissDuration(autoDismissDurationInMilliSeconds)
            }
            // The library records shows under this preference name and stops showing once the
            // count is reached. This is the data that clearAllPreferences wipes.
            if (nameShowCount != null) {
                setPreferenceName(nameShowCount.first)
                setShowCounts(nameShowCount.second)
            }
        }
        .build()
        .let { balloon ->
            Popup(
                balloon = balloon,
                highlightedViewClickListener = highlightedViewClickListener,
                onOutSideBalloonClickListener = balloonOutsideTouchListener
            )
        }

    /**
     * Same flow as the Java-facing createPopup, but with the fixed popup_type_0 layout. The
     * listener may be null, in which case a highlighted-view click does nothing.
     */
    @JvmStatic
    fun createPopupType0(
        context: Context,
        @ColorRes backgroundColorResource: Int,
        @ColorRes imageBackgroundColorResource: Int,
        @DrawableRes drawable: Int,
        title: String,
        caption: String,
        buttonText: String,
        highlightedViewClickListener: HighlightedViewClickListener?,
        highlightedViewPaddingInDp: Float = 0f,
        highlightShape: Int? = null,
        autoDismissDurationInMilliSeconds: Long? = null,
        name: String? = null,
        showCount: Int? = null,
        arrowOrientation: ArrowOrientation? = null,
    ): Popup = createPopup(
        context = context,
        lifecycle = null,
        layoutRes = R.layout.popup_type_0,
        backgroundColorResource = backgroundColorResource,
        highlightedViewClickListener = {
            highlightedViewClickListener?.onHighlightedViewClick()
        },
        highlightedViewPaddingInDp = highlightedViewPaddingInDp,
        highlightShape = highlightShape,
        autoDismissDurationInMilliSeconds = autoDismissDurationInMilliSeconds,
        nameShowCount = if (name != null && showCount != null) {
            Pair(name, showCount)
        } else {
            null
        },
        arrowOrientation = arrowOrientation,
        balloonOutsideTouchListener = {},
    ).apply {
        // Runs only after the balloon is built, because the layout's views exist only then. Each
        // id must be present in popup_type_0, or findViewById returns null and setting its text
        // fails.
        getContentView().run {
            // The content root also gets backgroundColorResource, on top of the balloon's own
            // background colour.
            setBackgroundResource(backgroundColorResource)
            findViewById<TextView>(R.id.text_title_pu_0).text = title
            findViewById<TextView>(R.id.text_caption_pu_0).text = caption
            findViewById<TextView>(R.id.button_trial_pu_0).text = buttonText

            // The same ImageView receives a coloured background and, over it, the drawable.
            findViewById<ImageView>(R.id.image_pu_0).setBackgroundResource(
                imageBackgroundColorResource
            )
            findViewById<ImageView>(R.id.image_pu_0).setImageResource(drawable)
        }
    }

    /**
     * Clears every entry in the library's preferences file, which resets every stored show count
     * at once.
     */
    fun clearAllPreferences(context: Context) {
        context.getSharedPreferences(
            "com.skydoves.balloon",
            Context.MODE_PRIVATE
        ).edit().clear().apply()
    }

    /**
     * Returns the stored count, not a yes/no flag. The result is 0 when the context is null or the
     * key has never been written.
     */
    fun isPrimoPopUpCounterCompleted(context: Context?): Int {
        return context?.getSharedPreferences(
            "com.skydoves.balloon",
            Context.MODE_PRIVATE,
        )?.getInt("SHOWED_UP21", 0).run { this ?: 0 }
    }

    /**
     * Same lookup as above, but under a different key. It returns 0 when the context is null or
     * the key is missing.
     */
    fun isPvbPopUpCounterCompleted(context: Context?): Int {
        return context?.getSharedPreferences(
            "com.skydoves.balloon",
            Context.MODE_PRIVATE,
        )?.getInt("SHOWED_UPonlyShow23", 0).run { this ?: 0 }
    }

    /**
     * Lets Java code pass a listener where the Kotlin overload expects a lambda.
     */
    interface HighlightedViewClickListener {
        fun onHighlightedViewClick()
    }
}
