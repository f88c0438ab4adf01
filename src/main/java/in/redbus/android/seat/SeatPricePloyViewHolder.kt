/*
 * Binds one price chip: the price with a currency symbol, a colour dot tinted from the pair's
 * colour string, and selected or unselected styling. The text colours, typeface and background
 * read from the freshly inflated layout are what a selected chip is restored to, because a
 * recycled holder may still carry the unselected styling from an earlier bind. A tap reports the
 * price and position through the listener.
 */
package `in`.redbus.android.seat

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.view.PricePloySelectionListener

class SeatPricePloyViewHolder(
   itemView: View
) : RecyclerView.ViewHolder(itemView)
{
    private val priceTextView = itemView.findViewById<AppCompatTextView>(R.id.priceTextView)
    private val seatColorCircle =
        itemView.findViewById<AppCompatImageView>(R.id.seatColorCircle)
    private val pricePloyLayout =
        itemView.findViewById<ConstraintLayout>(R.id.pricePloyLayout)
    /**
     * These are read once at construction, before any bind changes them, so they hold the layout's
     * own styling.
     */
    private val defaultTextColors = priceTextView.textColors
    private val defaultTypeface = priceTextView.typeface
    private val defaultBackground = pricePloyLayout.background

    fun bindData(
        pricePloyInfo: Pair<Double, String>,
        pricePloySelectionListener: PricePloySelectionListener,
        position: Int,
        selectedPosition: Int
    )
    {
        // The text is the currency symbol appended by ActivityDetailsUtils (given ' '), followed
        // by the price from CurrencyUtils.getFormattedPriceInDecimal.
        priceTextView.text =
            buildString {
                ActivityDetailsUtils.appendCurrencySymbol(this, ' ')
                append(CurrencyUtils.getFormattedPriceInDecimal(pricePloyInfo.first))
            }

        // Fresh wrap-content params are set on every bind. setMargins takes pixels, so the 16
        // right and 8 bottom gaps are in px.
        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0,0,16,8)
        pricePloyLayout.layoutParams = layoutParams

        if(pricePloyInfo.second != null) {

            val circleDrawable = AppCompatResources.getDrawable(
                seatColorCircle.context,
                R.drawable.ic_circle_active
            )

            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such
            // as "red1". SRC_ATOP keeps the circle's shape and replaces its colour.
            circleDrawable?.colorFilter =
                PorterDuffColorFilter(Color.parseColor(pricePloyInfo.second), PorterDuff.Mode.SRC_ATOP)
            seatColorCircle.setImageDrawable(circleDrawable)
        }

        else{
            seatColorCircle.gone()
        }

        // Non-selected chips are restyled here; the selected chip gets back the styling from the
        // inflated layout.
        if(selectedPosition != position) {

            // The colour comes from the App context, while the font below uses the view's own
            // context.
            priceTextView.setTextColor(
                ContextCompat.getColor(
                    App.getContext(),
                    R.color.charcoal_grey
                )
            )
            priceTextView.setTypeface(
                ResourcesCompat.getFont(
                    priceTextView.context, R.font.montserrat
                )
            )

            pricePloyLayout.background = AppCompatResources.getDrawable(pricePloyLayout.context, R.drawable.rounded_corner_light_grey)
        }
        else {
            priceTextView.setTextColor(defaultTextColors)
            priceTextView.typeface = defaultTypeface
            pricePloyLayout.background = defaultBackground
        }

        // Reports the tapped price together with its position.
        pricePloyLayout.setOnClickListener {
            // The listener is set again on every bind, so a recycled holder reports the position
            // from its latest bind.
            pricePloySelectionListener.onSeatPricePloySelected(pricePloyInfo.first, position)
        }

    }
}
