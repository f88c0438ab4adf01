/*
 * Marks an ImageView as an included amenity: it sets the generic amenity drawable, then tints it
 * light green.
 */
package `in`.redbus.android.foodandfun.ui.fragment

import android.content.Context
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.core.content.ContextCompat
import `in`.redbus.android.R

private class AmenityIncludedIconStyler(
    private val context: Context
) : Function1<ImageView, Unit> {
    override fun invoke(it: ImageView) {
        it.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_generic_amenity))
        // SRC_ATOP keeps the drawable's alpha, so only its opaque pixels take the green.
        it.setColorFilter(ContextCompat.getColor(context, R.color.light_green), PorterDuff.Mode.SRC_ATOP)
    }
}
