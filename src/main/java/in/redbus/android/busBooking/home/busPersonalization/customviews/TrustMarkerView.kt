/*
 * Renders a trust-marker block: optional header text, an SVG icon fetched from a URL, a
 * RecyclerView of markers laid out horizontally or vertically, and a booking-partner label.
 * displayData looks up its child views by id, so views with those ids must already exist under
 * this layout. Each section is hidden when its data is null or empty. The two inner item
 * decorations add spacing after every item except the last.
 */
package `in`.redbus.android.busBooking.home.busPersonalization.customviews

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caverock.androidsvg.SVGImageView

import `in`.redbus.android.R
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.TrustMarkerAdapter
import `in`.redbus.android.data.objects.personalisation.TrustMarkerData
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.SvgLoader

class TrustMarkerView : ConstraintLayout {

    companion object {
        /**
         * These values equal LinearLayoutManager's HORIZONTAL (0) and VERTICAL (1) and are passed
         * straight to it as the orientation.
         */
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Can be called again with new data; each section re-evaluates its visibility, so a section
     * hidden earlier is shown again when data arrives.
     */
    fun displayData(data: TrustMarkerData, markerOrientation: Int = HORIZONTAL, visibleHeader: Boolean = false) {
        data.header.apply {
            val textTitle = findViewById<TextView>(R.id.textHeader)

            if (this.isNullOrEmpty()) {
                textTitle.gone()
            } else {
                textTitle.visible()
                textTitle.text = this
            }
        }

        data.imageUrl.run {
            val imgTitle = findViewById<SVGImageView>(R.id.imgHeaderIcon)
            if (isNullOrEmpty()) {
                imgTitle.gone()
            } else {
                // The ".svg" suffix is appended to the given URL. On failure the icon is hidden;
                // otherwise getOrThrow cannot throw, because the exception was already checked to
                // be null.
                SvgLoader.parseSvgUrlDisposable("$this.svg") { result ->
                    result.exceptionOrNull()?.let { _ ->
                        imgTitle.gone()
                    } ?: run {
                        val svg = result.getOrThrow()
                        imgTitle.visible()
                        imgTitle.setSVG(svg)
                    }
                }
            }
        }

        data.slider.run {
            val recyclerMarkers = findViewById<RecyclerView>(R.id.recyclerMarkers)
            if (this.isNullOrEmpty()) {
                recyclerMarkers.gone()
            } else {
                recyclerMarkers.visible()
                recyclerMarkers.layoutManager = LinearLayoutManager(context, markerOrientation,false)
                // A decoration is added only when none exists, so repeated calls do not stack
                // spacing; the decoration chosen on the first call also stays for later calls.
                if (recyclerMarkers.itemDecorationCount == 0)
                    if (markerOrientation == HORIZONTAL) {
                        recyclerMarkers.addItemDecoration(HorizontalSpaceItemDecoration(12.toPx()))
                    } else {
                        recyclerMarkers.addItemDecoration(VerticalSpaceItemDecoration(10.toPx()))
                    }
                // A new adapter is created on each call, replacing the previous list.
                recyclerMarkers.adapter = TrustMarkerAdapter(this, markerOrientation)
            }
        }

        // The booking-partner label is shown only when visibleHeader is true and hidden otherwise.
        visibleHeader.run {
            if (this){
                findViewById<View>(R.id.textBookingPartner).visible()
            }else{
                findViewById<View>(R.id.textBookingPartner).gone()
            }

        }
    }

    override fun onViewRemoved(view: View?) {
        super.onViewRemoved(view)

    }

    /**
     * Adds right spacing to every item except the last. With three items and 12 dp converted to
     * pixels, positions 0 and 1 get that right offset, and position 2 gets 0.
     */
    inner class HorizontalSpaceItemDecoration(private val horizontalSpacePx: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val lastPosition = parent.adapter?.itemCount ?: 0

            if (position < lastPosition - 1) {
                outRect.right = horizontalSpacePx
                outRect.left = 0
            } else {
                outRect.right = 0
                outRect.left = 0
            }
        }
    }

    /**
     * Adds bottom spacing below every item except the last; for four items, positions 0 to 2 get
     * the 10 dp gap, and position 3 gets none.
     */
    inner class VerticalSpaceItemDecoration(private val verticalSpacePx: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val lastPosition = parent.adapter?.itemCount ?: 0

            if (position < lastPosition - 1) {
                outRect.top = 0
                outRect.bottom = verticalSpacePx
            } else {
                outRect.top = 0
                outRect.bottom = 0
            }
        }
    }

    /**
     * Centres the contents of the title row horizontally; this is not applied by displayData and
     * has to be called separately.
     */
    fun setTitleInHorizontalCenter() {
        val layoutTitleImg = findViewById<RelativeLayout>(R.id.layoutTitleImg)
        layoutTitleImg.gravity = Gravity.CENTER_HORIZONTAL
    }
}
