/*
 * Builds payment-screen views in code: icons, a count badge, dividers, spacers and a clickable
 * payment-instrument row. Each builder returns a new, unattached view with layout params for the
 * parent type it expects, which is LinearLayout, FrameLayout or ConstraintLayout, so callers add
 * it to a matching parent. Sizes passed in dp go through toPx, and most builders give their views
 * a generated id. getPaymentInstrument is the involved one: it adds children one by one and
 * applies a ConstraintSet after each, then relinks the bottoms when body text is given.
 */
package `in`.redbus.android.payment.paymentv3.ui.providers

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.toPx

object PaymentScreenViewProvider {

    /**
     * With the defaults the icon is 28 dp tall, its width wraps its content, and it has a 16 dp
     * end margin. A widthInDp of 0 means wrap content, and any other value becomes a fixed width,
     * so widthInDp 40 gives 40.toPx() pixels.
     */
    fun getImageView(
        context: Context,
        drawableId: Int = 0,
        margin: Int = 16,
        heightInDp: Int = 28,
        widthInDp: Int = 0
    ):
            ImageView {
        return ImageView(context).apply {
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.FIT_CENTER
            adjustViewBounds = true
            layoutParams =
                LinearLayout.LayoutParams(if (widthInDp == 0) ViewGroup.LayoutParams.WRAP_CONTENT else widthInDp.toPx(), heightInDp.toPx())
                    .apply {
                        // The margin is converted from dp and applied only on the right side.
                        setMargins(0, 0, margin.toPx(), 0)
                    }
            // The default drawableId of 0 leaves the view empty so that the caller can set the
            // image later.
            if (drawableId > 0) {
                setImageResource(drawableId)
            }
        }
    }


    fun getImageView(
        context: Context, drawableId: Int, margin: Int = 0
    ): ImageView {
        return ImageView(context).apply {
            layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply {
                        // These values are plain pixels, not converted through toPx: a 90 by 90
                        // box with 5 px on the left and 20 px on the right.
                        height = 90
                        width = 90
                        setMargins(5, 0, 20, 0)
                    }
            setImageResource(drawableId)
        }
    }

    /**
     * Builds a caption-styled badge with FrameLayout params, inset 16 dp on both sides and 4 dp
     * from the top. Its tag is the given identifier, so a caller can find the badge again by that
     * tag.
     */
    fun getNumberOfAddonsSelectedTextView(
        context: Context,
        identifier: Any
    ): TextView {
        return TextView(context).apply {
            id = View.generateViewId()
            this.tag = identifier
            setPadding(8.toPx(), 4.toPx(), 8.toPx(), 4.toPx())
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_AppCompat_Caption)
            setTextColor(ContextCompat.getColor(context, R.color.dusky_blue))
            typeface = ResourcesCompat.getFont(context, R.font.montserrat_bold)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(16.toPx(), 4.toPx(), 16.toPx(), 0)
            }

            // RoundRectShape takes eight radii, an x and y pair for each corner, and all of them
            // are 4 dp here so every corner is rounded the same. The two nulls mean there is no
            // inner cut-out, so the ShapeDrawable paints a solid rounded box in reddish_white.
            background = ShapeDrawable(
                RoundRectShape(
                    floatArrayOf(
                        4.toPx().toFloat(),
                        4.toPx().toFloat(), // Top left radius in px
                        4.toPx().toFloat(),
                        4.toPx().toFloat(), // Top right radius in px
                        4.toPx().toFloat(),
                        4.toPx().toFloat(), // Bottom right radius in px
                        4.toPx().toFloat(),
                        4.toPx().toFloat(), // Bottom left radius in px
                    ), null, null
                )
            ).apply {
                paint.color = ContextCompat.getColor(context, R.color.reddish_white)
            }
        }
    }

    /**
     * Builds a full-width LinearLayout line. The margins are used as given, in pixels, with no
     * toPx conversion. Only the default height is converted from 1 dp.
     */
    fun getDivider(
        context: Context,
        tag: String? = null,
        @ColorRes color: Int = R.color.canvas_border_light,
        startMargin: Int = 0,
        endMargin: Int = 0,
        topMargin: Int = 0,
        bottomMargin: Int = 0,
        // thickness in px; com.lorralin.payment's order summary passes thicker dividers
        height: Int = 1.toPx()
    ): View {
        return View(context).apply {
            id = View.generateViewId()
            this.tag = tag
            setBackgroundColor(ContextCompat.getColor(context, color))
            layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height).apply {
                    // Start and end follow the layout direction, so in right-to-left layouts the
                    // start margin is on the right.
                    marginStart = startMargin
                    marginEnd = endMargin
                    this.topMargin = topMargin
                    this.bottomMargin = bottomMargin
                }
        }
    }

    /**
     * Lays out an icon at the start, the heading beside it, an arrow button at the end, and an
     * optional caption. Only the arrow gets a click listener, and it passes sectionId and
     * paymentInstrumentId to callback. sectionId is also stored as the heading's tag.
     */
    fun getPaymentInstrument(
        context: Context,
        sectionId: String,
        paymentInstrumentId: String,
        paymentInstrumentName: String,
        bodyText: String? = null,
        callback: ((String, String) -> Unit)? = null
    ): View {
        return ConstraintLayout(
            context
        ).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(16.toPx(), 16.toPx(), 16.toPx(), 16.toPx())
        }.apply container@{
            // The label container lets the nested ConstraintSet lambdas, whose receiver is the
            // set, reach the layout for clone.
            val iconView = ImageView(context).apply {
                id = View.generateViewId()
            }.also { iconView ->
                iconView.layoutParams = ConstraintLayout.LayoutParams(24.toPx(), 24.toPx())
                iconView.setImageResource(R.drawable.ic_bus_buddy_return_offer)
                addView(iconView)
            }
            // set constraints

            ConstraintSet().apply {
                // clone copies the constraints of the children present now, and it needs every
                // child to have an id, which is why each view gets generateViewId before it is
                // added. Linking both top and bottom to the parent centres the icon vertically.
                clone(this@container)
                connect(iconView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(iconView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(iconView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            }.applyTo(this)

            val headingTv = TextView(context).apply {
                id = View.generateViewId()
            }.also { textView ->
                TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_AppCompat_Body1)
                textView.setTextColor(ContextCompat.getColor(context, R.color.black_3e))
                textView.typeface = ResourcesCompat.getFont(context, R.font.montserrat_bold)
                textView.tag = sectionId
                textView.text = paymentInstrumentName
                // The heading gets no explicit params, so addView gives it the ConstraintLayout's
                // default wrap-content params.
                addView(textView)
            }

            ConstraintSet().apply {
                clone(this@container)
                connect(headingTv.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(headingTv.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                // The heading's start is tied to the icon's end with a 16 dp gap.
                connect(headingTv.id, ConstraintSet.START, iconView.id, ConstraintSet.END, 16.toPx())
            }.applyTo(this)

            val rightArrowImg = ImageButton(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(24.toPx(), 24.toPx())
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_slim_right_arrow_blue))
            }.also { image ->
                addView(image)
                // With resolveRefs set to true, resourceId holds the theme's borderless selectable
                // background. The arrow uses it as its background, so it shows touch feedback
                // without a box.
                val typedValue = TypedValue()
                context.theme.resolveAttribute(
                    android.R.attr.selectableItemBackgroundBorderless, typedValue, true
                )
                image.setBackgroundResource(typedValue.resourceId)
            }

            ConstraintSet().apply {
                clone(this@container)
                connect(rightArrowImg.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(rightArrowImg.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(rightArrowImg.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }.applyTo(this)

            // When bodyText is null the row stays a single line, with the icon, the heading and
            // the arrow each centred vertically on the parent.
            if (bodyText != null) {

                val addonBody = TextView(context).apply {
                    id = View.generateViewId()
                    // MATCH_CONSTRAINT gives a width of 0, so the width spans the start and end
                    // constraints and long text wraps before the 16 dp end gap.
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    TextViewCompat.setTextAppearance(this, R.style.TextAppearance_AppCompat_Caption)
                    setTextColor(ContextCompat.getColor(context, R.color.srp_low_seat_count))
                    typeface = ResourcesCompat.getFont(context, R.font.montserrat)
                    text = bodyText
                    // TextView has no addView member, so this call resolves to the enclosing
                    // ConstraintLayout, and this is the new caption, which is added to the row.
                    addView(this)
                }

                ConstraintSet().apply {
                    clone(this@container)
                    // The caption's top sits 12 dp below the icon, its start lines up with the
                    // heading's start, and its bottom is tied to the parent.
                    connect(addonBody.id, ConstraintSet.TOP, iconView.id, ConstraintSet.BOTTOM, 12.toPx())
                    connect(addonBody.id, ConstraintSet.START, headingTv.id, ConstraintSet.START)
                    connect(addonBody.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 16.toPx())
                    connect(addonBody.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }.also { bodyCs ->
                    //rearrange
                    // set iconView constraint again
                    ConstraintSet().apply {
                        clone(this@container)
                        // clear removes the icon's link to the parent bottom before the icon's
                        // bottom is tied to the caption's top, so the view keeps only one bottom
                        // link.
                        clear(iconView.id, ConstraintSet.BOTTOM)
                        connect(iconView.id, ConstraintSet.BOTTOM, addonBody.id, ConstraintSet.TOP)
                    }.applyTo(this)

                    //                    set headingTv constrain again
                    ConstraintSet().apply {
                        clone(this@container)
                        clear(headingTv.id, ConstraintSet.BOTTOM)
                        connect(headingTv.id, ConstraintSet.BOTTOM, addonBody.id, ConstraintSet.TOP)
                    }.applyTo(this)

                    //                    set rightArrowImg constraint again
                    ConstraintSet().apply {
                        clone(this@container)
                        clear(rightArrowImg.id, ConstraintSet.BOTTOM)
                        connect(rightArrowImg.id, ConstraintSet.BOTTOM, addonBody.id, ConstraintSet.TOP)
                    }.applyTo(this)
                    bodyCs.applyTo(this)
                }
            }
            // If callback is null, a tap on the arrow does nothing; the rest of the row has no
            // click handling.
            rightArrowImg.setOnClickListener {
                callback?.invoke(sectionId, paymentInstrumentId)
            }
        }
    }

    // The arrow click of getPaymentInstrument, for ClickDispatcher.
    @JvmStatic
    fun onPaymentInstrumentClick(callback: (String, String) -> Unit, sectionId: String, paymentInstrumentId: String, v: View?) {
        // Makes the same call as the arrow listener. @JvmStatic lets Java call it as a static
        // method on PaymentScreenViewProvider.
        callback.invoke(sectionId, paymentInstrumentId)
    }

    fun getSpacer(
        context: Context, height: Int
    ): View {
        // The height is given in dp and converted to pixels, and the width matches the parent in a
        // LinearLayout. Every spacer gets the same fixed tag.
        return View(context).apply {
            id = View.generateViewId()
            tag = "tag"
            layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.toPx())
        }
    }
}
