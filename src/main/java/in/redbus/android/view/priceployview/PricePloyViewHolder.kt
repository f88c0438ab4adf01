/*
 * Binds one fare chip: a checkbox whose text is the fare, plus a second text for a struck-out
 * original price. The first bind handles the header chip and discounted fares, and the second
 * shows a fare alone with an optional dot colour. Both set the checked state and then call
 * applyItemStyle, which reads that state to pick the background, text colour, typeface and dot
 * according to two feature flags. Fares are formatted with "#.##" and the app's currency symbol.
 */
package `in`.redbus.android.view.priceployview

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.util.Utils
import java.text.DecimalFormat

class PricePloyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var pricePloyItem: AppCompatCheckBox = itemView.findViewById(R.id.priceployitem)
    private val originalPriceText: TextView = itemView.findViewById(R.id.orgpriceitem)

    fun bind(discountedPrice: Double,originalPrice: Double, isSelected: Boolean, isTextViewType: Boolean, drawableImageColor: String?) {

        if (isTextViewType) {
            pricePloyItem.setText(pricePloyItem.context.getString(R.string.all_text))
            originalPriceText.setVisibility(View.GONE)
        } else {
            // A positive discounted price with an original of 0.0 is shown as a plain fare.
            if(discountedPrice>0 && originalPrice==0.0){
                bindFareOnly(discountedPrice)
            }
            else{
                pricePloyItem.text = CurrencyUtils.getCountryFareFormat(decimalFormat.format(discountedPrice), App.getAppCurrencyUnicode())
                // Example: discounted 400.0 and original 450.0 show 400 with a struck-out 450,
                // each currency-formatted. Equal prices hide the second text.
                if(discountedPrice != originalPrice){
                    originalPriceText.visibility = View.VISIBLE
                    originalPriceText.text = CurrencyUtils.getCountryFareFormat(decimalFormat.format(originalPrice),App.getAppCurrencyUnicode())
                    // Assigning the flag replaces any other paint flags on that text.
                    originalPriceText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    originalPriceText.visibility = View.GONE
                }
            }
        }
        // Must come before applyItemStyle, which styles the chip from isChecked.
        pricePloyItem.isChecked = isSelected
        applyItemStyle(drawableImageColor)


    }

    fun bind(originalPrice : Double, isSelected: Boolean, drawableImageColor : String?) {
        bindFareOnly(originalPrice)
        pricePloyItem.isChecked = isSelected
        applyItemStyle(drawableImageColor)
    }

    private fun bindFareOnly(rtPrice: Double) {
        pricePloyItem.text = CurrencyUtils.getCountryFareFormat(decimalFormat.format(rtPrice), App.getAppCurrencyUnicode())
        originalPriceText.visibility = View.GONE

    }

    private fun applyItemStyle(drawableImageColor : String?) {
        // Holders are reused, so a dot left from an earlier row is cleared before the style may
        // add one.
        pricePloyItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        if (Utils.isNewRedDealsSRPV4Enabled()) {
           pricePloyItem.setBackgroundDrawable(ContextCompat.getDrawable(pricePloyItem.context, R.drawable.price_ploy_v4_selector))
            if (pricePloyItem.isChecked) {
                pricePloyItem.setTextColor(ContextCompat.getColor(pricePloyItem.context, R.color.revamp_black))
            } else {
                pricePloyItem.setTextColor(ContextCompat.getColor(pricePloyItem.context, R.color.steel_color))
            }
        }else{
            // In this branch the checked chip gets the red selector over the one set just before,
            // with bold white text. Unchecked chips are reset to a normal typeface because a
            // recycled holder may still be bold.
            if (MemCache.getFeatureConfig().isSeatColoringEnabled) {
                pricePloyItem.setBackgroundDrawable(ContextCompat.getDrawable(pricePloyItem.context, R.drawable.price_ploy_v4_selector))
                if (pricePloyItem.isChecked) {
                    pricePloyItem.setTypeface(pricePloyItem.typeface, Typeface.BOLD)
                    pricePloyItem.setTextColor(ContextCompat.getColor(pricePloyItem.context, R.color.white))
                    pricePloyItem.setBackgroundDrawable(ContextCompat.getDrawable(pricePloyItem.context, R.drawable.price_ploy_selector_red))
                } else {
                    pricePloyItem.setTypeface(Typeface.create(pricePloyItem.typeface, Typeface.NORMAL))
                    pricePloyItem.setTextColor(ContextCompat.getColor(pricePloyItem.context, R.color.steel_color))
                }
                if(drawableImageColor!=null){
                    val redotDrawable = AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_circle_active)
                    // The colour string must be one Color.parseColor accepts, such as "#RRGGBB",
                    // or it throws IllegalArgumentException.
                    redotDrawable?.setColorFilter(PorterDuffColorFilter(Color.parseColor(drawableImageColor), PorterDuff.Mode.SRC_ATOP))
                    pricePloyItem.setCompoundDrawablesWithIntrinsicBounds(redotDrawable, null, null, null)
                }

            } else {
                pricePloyItem.setBackgroundDrawable(ContextCompat.getDrawable(pricePloyItem.context, R.drawable.price_ploy_selector))
                if (pricePloyItem.isChecked) {
                    pricePloyItem.setTextColor(ContextCompat.getColor(pricePloyItem.context, R.color.white))
                } else {
                    pricePloyItem.setTextColor(ContextCompat.getColor(pricePloyItem.context, R.color.revamp_black))
                }
            }
        }
    }

    /**
     * Initialised during construction, so it is ready before any bind call even though it is
     * declared last. "#.##" drops trailing zeros and keeps at most two decimals, so 450.0 prints
     * "450" and 299.5 prints "299.5".
     */
    private val decimalFormat: DecimalFormat = DecimalFormat("#.##")
}
