package `in`.redbus.android.busBooking.searchv3.view.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.widget.CheckBox
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.hotel.view.tooltip.SimpleTooltipUtils
import `in`.redbus.android.util.DrawableUtils

// Tints the drawable with the brand colour when selected, white otherwise
private fun getDrawable(isSelected: Boolean, drawable: Drawable?) =
    if (isSelected) {
        // A null drawable throws here in either branch, so callers must always pass one.
        DrawableUtils.changeDrawableColor(drawable!!, ContextCompat.getColor(App.getContext(), R.color.brand_color_light))
    } else {
        DrawableUtils.changeDrawableColor(drawable!!, ContextCompat.getColor(App.getContext(), R.color.white))
    }

fun getBestPriceIcon(enabled:Boolean):Int{
    // Only the exact code "en" picks the English icons; any other language value falls back to the
    // "es" set.
    if (AppUtils.appLanguage.equals("en")){
       return if (enabled) R.drawable.bestprice_en_sel else R.drawable.bestprice_en_uns
    }else {
        return if (enabled) R.drawable.bestprice_es_sel else R.drawable.bestprice_es_uns
    }
}

/**
 * Tints every non-null compound drawable (start, top, end, bottom). SRC_IN keeps each drawable's
 * shape and replaces its colour.
 */
fun CheckBox.setDrawableColor(@ColorRes color: Int) {
    compoundDrawables
        .filterNotNull()
        .forEach { it.colorFilter = PorterDuffColorFilter(SimpleTooltipUtils.getColor(context, color), PorterDuff.Mode.SRC_IN) }
}
