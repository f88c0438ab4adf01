/*
 * Function object that sets the excluded-amenity drawable on any ImageView it is invoked with,
 * resolving the drawable from the held context.
 */
package `in`.redbus.android.foodandfun.ui.fragment

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import `in`.redbus.android.R

private class AmenityExcludedIconStyler(
    private val context: Context
) : Function1<ImageView, Unit> {
    override fun invoke(it: ImageView) {
        it.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_amenities_excluded))
    }
}
