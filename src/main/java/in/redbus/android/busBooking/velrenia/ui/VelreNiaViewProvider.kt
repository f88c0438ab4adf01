/*
 * Builds views in code, and each call returns a new view that is not yet attached to any parent.
 * It builds three kinds: an icon and text laid out in a ConstraintLayout, a styled button, and an
 * inflated QR dialog body whose image is fetched from a URL. Resource ids come in as ints, and
 * only the icon-and-text builder checks each of them for 0 before using it. The callers add the
 * returned views to their own containers.
 */
package `in`.redbus.android.busBooking.velrenia.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl

/**
 * Builds the small views the trip cards add in code: an icon beside a text, a rounded button and
 * the QR code dialog body.
 */
object VelreNiaViewProvider {

    /**
     * An icon (from iconUrl, else iconDrawable) with a text to its end. iconProperty is the layout
     * params of the returned group in its parent; textProperty those of the text inside it.
     * A zero resource id leaves that attribute unset.
     */
    @JvmStatic
    @JvmOverloads
    fun getIconWithTextViewGroup(
        context: Context,
        startPadding: Int = 0,
        topPadding: Int = 0,
        endPadding: Int = 0,
        bottomPadding: Int = 0,
        textSize: Int = 0,
        text: String?,
        textSpannable: Spannable? = null,
        iconUrl: String? = null,
        iconDimension: Pair<Int, Int>,
        iconProperty: ViewGroup.LayoutParams,
        textProperty: ConstraintLayout.LayoutParams,
        @ColorRes textColor: Int,
        @StyleRes textAppearance: Int,
        @FontRes typefaceResource: Int = 0,
        @DrawableRes iconDrawable: Int = 0,
        @ColorRes iconTint: Int = 0,
        mainDrawable: Drawable? = null,
        hyperText: String? = null
    ): ViewGroup {
        val group = ConstraintLayout(context)
        group.layoutParams = iconProperty
        group.setPadding(startPadding, topPadding, endPadding, bottomPadding)
        // The group keeps its default background unless a drawable is passed.
        mainDrawable?.let { group.background = it }

        val icon = ImageView(context).apply {
            // A generated id lets the text constrain itself to this icon. Every call gets a
            // distinct id, so several groups can sit in one parent.
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(iconDimension.first, iconDimension.second).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                // With both top and bottom pinned to the parent, the icon is centred vertically in
                // the group.
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            if (iconDrawable != 0) setImageResource(iconDrawable)
            if (iconTint != 0) setColorFilter(ContextCompat.getColor(context, iconTint))
            // When both a URL and a drawable are given, the drawable is set here and is also
            // handed to loadUrl; a zero drawable is passed as null.
            if (!iconUrl.isNullOrEmpty()) loadUrl(iconUrl, if (iconDrawable != 0) iconDrawable else null)
        }
        group.addView(icon)

        val textView = TextView(context).apply {
            id = View.generateViewId()
            // The text appearance is applied first because it sets size, colour and font. The
            // explicit values below then override it.
            if (textAppearance != 0) TextViewCompat.setTextAppearance(this, textAppearance)
            // The size is in raw pixels, not sp; for example, 42 gives 42 px text on every screen
            // density.
            if (textSize != 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            if (textColor != 0) setTextColor(ContextCompat.getColor(context, textColor))
            if (typefaceResource != 0) typeface = ResourcesCompat.getFont(context, typefaceResource)
            // The text comes from the first value that is present, in this order: spannable, then
            // HTML, then plain text, then empty. If both text and hyperText are passed, only the
            // HTML is shown.
            this.text = when {
                textSpannable != null -> textSpannable
                hyperText != null -> HtmlCompat.fromHtml(hyperText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                else -> text ?: ""
            }
            // The caller's textProperty object itself is modified and becomes the text view's
            // params, so each call needs its own instance.
            layoutParams = textProperty.apply {
                startToEnd = icon.id
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                // This replaces any start margin the caller put in textProperty with a fixed 12dp
                // gap after the icon.
                marginStart = context.resources.getDimensionPixelSize(R.dimen.twelve_dp)
            }
        }
        group.addView(textView)
        return group
    }

    /**
     * A button with the given text, style, background, font and text colour.
     */
    @JvmStatic
    fun getButtonDrawable(
        context: Context,
        layoutParams: ViewGroup.LayoutParams,
        @StyleRes textAppearance: Int,
        @DrawableRes background: Int,
        text: String,
        @FontRes typefaceResource: Int,
        @ColorRes textColor: Int
    ): Button {
        return AppCompatButton(context).apply {
            this.layoutParams = layoutParams
            // Here too the appearance goes first, so the typeface and colour set after it take
            // effect. Unlike the icon-and-text builder, nothing here is checked for 0.
            TextViewCompat.setTextAppearance(this, textAppearance)
            setBackgroundResource(background)
            this.text = text
            typeface = ResourcesCompat.getFont(context, typefaceResource)
            setTextColor(ContextCompat.getColor(context, textColor))
        }
    }

    /**
     * The QR code dialog body: the code image loaded from qrCodeUrl.
     */
    @JvmStatic
    fun getQrCodeDialogCustomView(context: Context, qrCodeUrl: String): View {
        // The view is inflated without a parent, so it can be handed to whatever container shows
        // it.
        val view = View.inflate(context, R.layout.qr_code_dialog_view, null)
        // The layout must contain an ImageView with this id; the QR image is fetched from
        // qrCodeUrl into it.
        view.findViewById<ImageView>(R.id.imgView).loadUrl(qrCodeUrl)
        return view
    }
}
