/*
 * Builds order summary and fare break-up views in code. A card holds an inner vertical
 * LinearLayout, and text rows share getTextView for appearance, color, font and optional pixel
 * size, and marginParams for full-width margins. Fare, total, passenger and count rows are all
 * horizontal layouts built by getFareBreakupText; they differ only in colors, fonts, styles and
 * top margin. Every view gets a newly generated id, so callers find cards and texts by their tags.
 * Subtitles with maxLines store their collapsed line count in the tag, which onCheckoutCardClick
 * reads back on a tap.
 */
package `in`.redbus.android.payment.paymentv3.ui.providers

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StyleRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.lorralin.core.utils.currency.CurrencyUtils

import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.BottomSheetClickHandler

/**
 * Builds the rows of the order summary and fare break-up cards (section titles, item rows, fare
 * rows, passenger rows). Margins and paddings are in pixels; a textSize of 0 keeps the style's size.
 */
object OrderSummaryScreenViewProvider {

    /** A card whose first child is the vertical layout that callers fill with rows. */
    fun getCardView(
        context: Context,
        key: Any,
        layoutParams: ViewGroup.LayoutParams? = null,
        marginBottom: Int = 16.toPx(),
        marginEnd: Int = 16.toPx(),
        cornerRadius: Int = 4.toPx(),
        elevation: Int = 2.toPx()
    ): CardView {
        // Tagging the card with key lets callers find this card among the others.
        return CardView(context).apply {
            id = View.generateViewId()
            tag = key
            radius = cornerRadius.toFloat()
            cardElevation = elevation.toFloat()
            // Parameters passed in by the caller are used as given. Default LinearLayout params
            // get a 16dp start margin, marginEnd, marginBottom and no top margin.
            this.layoutParams = (layoutParams ?: LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )).also {
                // Here layoutParams is the function parameter, which shadows the view property;
                // that is why the property is written as this.layoutParams. The margins are
                // therefore set only when this function created the params.
                if (it is ViewGroup.MarginLayoutParams && layoutParams == null) {
                    it.setMargins(16.toPx(), 0, marginEnd, marginBottom)
                }
            }
            // The inner layout is the card's first child, which callers fill with rows. Its 16dp
            // bottom padding spaces the last row from the card's edge.
            addView(LinearLayout(context).apply {
                id = View.generateViewId()
                orientation = LinearLayout.VERTICAL
                setPadding(0, 0, 0, 16.toPx())
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })
        }
    }

    fun getSectionTitle(
        context: Context,
        title: CharSequence?,
        paddingStart: Int = 16.toPx(),
        paddingEnd: Int = 16.toPx(),
        marginTop: Int = 16.toPx(),
        marginBottom: Int = 0,
        paddingTop: Int = 0
    ): TextView {
        // Section titles are bold charcoal Subhead text.
        return getTextView(
            context, title, R.color.charcoal_grey, R.style.TextAppearance_AppCompat_Subhead,
            R.font.montserrat_bold
        ).apply {
            // Bottom padding is always 0. Vertical spacing comes from marginTop and marginBottom,
            // and the margins have no start or end part.
            setPadding(paddingStart, paddingTop, paddingEnd, 0)
            layoutParams = marginParams(0, marginTop, 0, marginBottom)
        }
    }

    fun getItemTitle(
        context: Context,
        title: CharSequence?,
        @ColorRes textColor: Int = R.color.charcoal_grey,
        @StyleRes textStyle: Int = 0,
        marginStart: Int = 16.toPx(),
        marginEnd: Int = 16.toPx(),
        marginTop: Int = 12.toPx(),
        marginBottom: Int = 0,
        textSize: Float = 0f
    ): TextView {
        // A textStyle of 0 falls back to Body1. The font is always bold, whatever the style.
        return getTextView(
            context, title, textColor,
            if (textStyle != 0) textStyle else R.style.TextAppearance_AppCompat_Body1, R.font.montserrat_bold, textSize
        ).apply {
            layoutParams = marginParams(marginStart, marginTop, marginEnd, marginBottom)
        }
    }

    /**
     * A text with maxLines > 0 is ellipsized and expands or collapses on a tap ([onCheckoutCardClick]).
     */
    fun getItemSubTitle(
        context: Context,
        title: CharSequence?,
        @ColorRes textColor: Int = R.color.dusky_blue,
        @StyleRes textStyle: Int = 0,
        marginTop: Int = 0,
        paddingStart: Int = 16.toPx(),
        paddingEnd: Int = 16.toPx(),
        paddingTop: Int = 0,
        paddingBottom: Int = 0,
        marginBottom: Int = 4.toPx(),
        textSize: Float = 0f,
        maxLines: Int = 0
    ): TextView {
        // A textStyle of 0 falls back to Caption in the regular font.
        return getTextView(
            context, title, textColor,
            if (textStyle != 0) textStyle else R.style.TextAppearance_AppCompat_Caption, R.font.montserrat, textSize
        ).apply {
            setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
            layoutParams = marginParams(0, marginTop, 0, marginBottom)
            // With maxLines of 0 the text shows in full and has no click listener. Otherwise the
            // tag keeps the collapsed line count, and the click goes through
            // BottomSheetClickHandler.
            if (maxLines > 0) {
                this.maxLines = maxLines
                ellipsize = TextUtils.TruncateAt.END
                tag = maxLines
                setOnClickListener(BottomSheetClickHandler(this, 1))
            }
        }
    }

    /** The trip's layover line in the order summary. GUESS: shown as an item subtitle like the lines around it. */
    fun getItemLayoverDetails(context: Context, layoverDetails: String): TextView =
        getItemSubTitle(context, layoverDetails)

    /** Expands an ellipsized text of [getItemSubTitle] to all its lines, or collapses it back. */
    fun onCheckoutCardClick(textView: TextView, v: View) {
        // Returns without a change when the tag is not an Int. For example, with a tag of 2: a
        // first tap sets Int.MAX_VALUE lines, and a second tap sets 2 again.
        val collapsedLines = textView.tag as? Int ?: return
        textView.maxLines = if (textView.maxLines == collapsedLines) Int.MAX_VALUE else collapsedLines
    }

    /**
     * A label with its amount at the end. A sub-row is indented and smaller; a checkBoxProvider
     * (item option, checked, on change) puts a check box ahead of the label.
     */
    fun getFareBreakupText(
        context: Context,
        label: CharSequence?,
        value: CharSequence?,
        isSubtitle: Boolean = false,
        checkBoxProvider: Triple<Int, Boolean, (Boolean) -> Unit>? = null,
        topMargin: Int = 8.toPx(),
        @ColorRes fareBreakUpTextColor: Int = R.color.dusky_blue,
        @ColorRes subTitleTextColor: Int = R.color.dusky_blue,
        @FontRes labelFont: Int = R.font.montserrat,
        @FontRes valueFont: Int = R.font.montserrat,
        @StyleRes labelStyle: Int = 0,
        @StyleRes valueStyle: Int = 0,
        paddingStart: Int = 16.toPx(),
        amountPerSeat: Double? = null
    ): View {
        // Sub-rows use Caption for both label and amount, other rows Body1; labelStyle or
        // valueStyle override this when they are non-zero.
        val style = if (isSubtitle) R.style.TextAppearance_AppCompat_Caption else R.style.TextAppearance_AppCompat_Body1
        return LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // A sub-row starts 16dp further in than paddingStart. The end padding is always 16dp.
            setPadding(if (isSubtitle) paddingStart + 16.toPx() else paddingStart, 0, 16.toPx(), 0)
            layoutParams = marginParams(0, topMargin, 0, 0)
            // The first value of the triple is not used here. The check box is added before the
            // label, so it sits at the row's start.
            checkBoxProvider?.let { (_, isChecked, onChanged) ->
                addView(CheckBox(context).apply {
                    id = View.generateViewId()
                    this.isChecked = isChecked
                    // The listener is attached after isChecked is set, so the initial state does
                    // not call onChanged.
                    setOnCheckedChangeListener { _, checked -> onChanged(checked) }
                })
            }
            addView(
                getTextView(context, label, fareBreakUpTextColor, if (labelStyle != 0) labelStyle else style, labelFont).apply {
                    // Tagged with their texts: callers find the label and amount views by them (findViewWithTag).
                    tag = label
                    // Zero width with weight 1 lets the label take all the width the amount
                    // leaves, which pushes the amount to the row's end.
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                }
            )
            addView(
                // GUESS: a per-seat amount is shown on a second line under the amount ("<amount> / Seat")
                getTextView(
                    context,
                    if (amountPerSeat == null) value
                    else "$value\n${CurrencyUtils.getFormattedFareWithCurrencySymbol(amountPerSeat)} / ${context.getString(R.string.seatLabel)}",
                    subTitleTextColor, if (valueStyle != 0) valueStyle else style, valueFont
                ).apply {
                    // The tag is the plain value even when the shown text has the per-seat line
                    // added, so lookups by tag still use the amount alone.
                    tag = value
                    gravity = Gravity.END
                }
            )
        }
    }

    fun getTotalPayableText(
        context: Context,
        label: CharSequence?,
        value: CharSequence?,
        @StyleRes textStyle: Int = R.style.TextAppearance_AppCompat_Subhead,
        paddingBottom: Int = 0
    ): View {
        // Label and amount share textStyle, are bold and charcoal, and have the same 8dp top
        // margin as a fare row.
        return getFareBreakupText(
            context, label, value, topMargin = 8.toPx(),
            fareBreakUpTextColor = R.color.charcoal_grey, subTitleTextColor = R.color.charcoal_grey,
            labelFont = R.font.montserrat_bold, valueFont = R.font.montserrat_bold,
            labelStyle = textStyle, valueStyle = textStyle
        ).apply { setPadding(this.paddingLeft, 0, this.paddingRight, paddingBottom) }
    }

    /** The passenger's name with the seat at the end of the row. */
    fun getPassengerNameAndSeat(context: Context, name: CharSequence?, seat: CharSequence?): View {
        // A fare row in bold charcoal with a 12dp top margin: the name is the label and the seat
        // is the end value.
        return getFareBreakupText(
            context, name, seat, topMargin = 12.toPx(),
            fareBreakUpTextColor = R.color.charcoal_grey, subTitleTextColor = R.color.charcoal_grey,
            labelFont = R.font.montserrat_bold, valueFont = R.font.montserrat_bold
        )
    }

    /** "Gender, age" under the passenger's name; the seat stands in the name row. */
    fun getPassengerSubTitle(context: Context, gender: String?, age: String?, seat: String?): TextView {
        // Null or empty parts are dropped: ("Male", "") gives "Male", and two empty parts give an
        // empty row. The seat is not used.
        return getItemSubTitle(context, listOfNotNull(gender?.takeIf { it.isNotEmpty() }, age?.takeIf { it.isNotEmpty() }).joinToString(", "))
    }

    fun getPassengerSubTitleForBusPass(context: Context, gender: String?, age: String?, seat: String?): TextView {
        // Same row as getPassengerSubTitle.
        return getPassengerSubTitle(context, gender, age, seat)
    }

    fun getFerryPassengerSubTitle(context: Context, gender: String?, age: String?): TextView {
        // Ferry rows pass no seat.
        return getPassengerSubTitle(context, gender, age, null)
    }

    fun getPassengerCountRow(context: Context, label: CharSequence?, count: CharSequence?): View {
        // Like the passenger row in charcoal with a 12dp top margin, but in the regular font.
        return getFareBreakupText(
            context, label, count, topMargin = 12.toPx(),
            fareBreakUpTextColor = R.color.charcoal_grey, subTitleTextColor = R.color.charcoal_grey
        )
    }

    /** An image loaded from url (placeholder shown until then, errorImage on failure). */
    fun getImageView(
        context: Context,
        url: String?,
        @DrawableRes placeholder: Int,
        @DrawableRes errorImage: Int,
        width: Int,
        height: Int,
        marginStart: Int,
        marginTop: Int,
        marginEnd: Int,
        marginBottom: Int,
        scaleType: ImageView.ScaleType? = null,
        adjustViewBounds: Boolean = false
    ): ImageView {
        // Width, height and margins are in pixels. The placeholder is set before loadUrl is called
        // with the url and the error image.
        return ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(width, height).apply {
                setMargins(marginStart, marginTop, marginEnd, marginBottom)
            }
            // A null scaleType keeps the ImageView's default.
            scaleType?.let { this.scaleType = it }
            this.adjustViewBounds = adjustViewBounds
            setImageResource(placeholder)
            loadUrl(url, errorImage)
        }
    }

    private fun getTextView(
        context: Context,
        text: CharSequence?,
        @ColorRes textColor: Int,
        @StyleRes style: Int,
        @FontRes font: Int,
        textSize: Float = 0f
    ): TextView {
        return TextView(context).apply {
            id = View.generateViewId()
            // The text appearance is applied first, so the color and typeface set after it
            // override those of the style.
            TextViewCompat.setTextAppearance(this, style)
            setTextColor(ContextCompat.getColor(context, textColor))
            typeface = ResourcesCompat.getFont(context, font)
            // The size is in pixels and is applied only when positive. A size of 0 keeps the size
            // from the style.
            if (textSize > 0f) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            this.text = text
        }
    }

    /**
     * Full width and wrapped height. The start and end margins follow the layout direction, so
     * they flip in right-to-left layouts.
     */
    private fun marginParams(start: Int, top: Int, end: Int, bottom: Int): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = start
            marginEnd = end
            topMargin = top
            bottomMargin = bottom
        }
    }
}
