/*
 * Helpers that tint a drawable or load one with fixed bounds.
 */
package `in`.redbus.android.util

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

object DrawableUtils {
    @JvmStatic
    fun changeDrawableColor(mDrawable: Drawable, newColor: Int): Drawable {
        // mutate() keeps the tint from spreading to other drawables that share this one's state.
        // SRC_IN replaces the colour and keeps the alpha.
        mDrawable.mutate().colorFilter = PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN)
        return mDrawable
    }

    fun getDrawable(brandIcon: Int, context: Context): Drawable? {
        val drawable =
            ResourcesCompat.getDrawable(
                context.resources,
                brandIcon,
                null
            )
        // Fixed bounds of 100 by 55 pixels, so the drawable has a size without being measured by a
        // view.
        drawable?.setBounds(0, 0, 100, 55)
        return drawable
    }
}
