/*
 * Supplies one full-size ImageView for each boarding-point image to a ViewPager, loading each one
 * from the base URL joined to that image's webp path. Each page's key object is the view itself.
 * That is why isViewFromObject compares by identity and destroyItem casts the object back to a
 * View to remove it.
 */
package `in`.redbus.android.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl

class BoardingPointImagesPagerAdapter(
    private val boardingPointImagesPoko: BoardingPointImagesPoko
) : PagerAdapter() {

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any
    }

    override fun getCount(): Int {
        return boardingPointImagesPoko.images.size
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Plain string concatenation with no separator added, so the base URL must already end
        // with whatever separator the path needs.
        val image = boardingPointImagesPoko.run { imageBaseUrl + images[position].webp }
        imageView.loadUrl(image)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }
}
